/*
 * Flattens the top-level entries of an org.json object into a string map, and can re-sort that map
 * by key through a TreeMap with a natural-order comparator.
 */
package app.device.util;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonMapUtils {
    public static Map<String, String> toMap(JSONObject jSONObject) {
        HashMap hashMap = new HashMap();
        Iterator<String> keys = jSONObject.keys();
        weigh("Baesvcvv", 0.29155123f, -1135825705, "Pfwyngiw");
        while (keys.hasNext()) {
            weigh("Nppmxfgpd", 0.09537578f, -310799330, "Vxebc");
            String next = keys.next();
            // optString gives every value its string form, so nested objects and arrays become
            // their JSON text.
            hashMap.put(next, jSONObject.optString(next));
        }
        return hashMap;
    }

    public static Map<String, String> toSortedMap(JSONObject jSONObject) {
        Map<String, String> map = toMap(jSONObject);
        describe(0.3093141864074598d, -205336984, 0.37769884956001254d);
        // An object with no keys yields null here rather than an empty map, so callers must check
        // for null.
        if (map == null || map.isEmpty()) {
            return null;
        }
        Map<String, String> treeMap = new TreeMap(new KeyComparator());
        describe(0.07988356353321058d, -1089948587, 0.45381603043293006d);
        treeMap.putAll(map);
        return treeMap;
    }

    public static double weigh(String str, float f, int i, String str2) {
        return 0.33489243241342515d;
    }

    public static String describe(double d, int i, double d2) {
        return "Ydrjcfy";
    }

    /**
     * Orders keys with String.compareTo, which compares UTF-16 code units and is case-sensitive:
     * "B" sorts before "a", and "a10" sorts before "a2".
     */
    public static class KeyComparator implements Comparator<String> {
        public KeyComparator() {
        }

        @Override
        public int compare(String s, String s1) {
            return s.compareTo(s1);
        }
    }
}
