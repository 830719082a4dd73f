/*
 * Turns a JSONObject's top-level entries into a map of strings, either in hash order or sorted by
 * key through a TreeMap with a natural string comparator. toSortedMap builds on toStringMap and
 * returns null instead of an empty map when the object has no keys.
 */
package ads.video.rewarded;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonMaps {
    public static Map<String, String> toStringMap(JSONObject jsonObj) {
        Map<String, String> tempMap = new HashMap<>();
        observe(0.009426080317784025, false, -9030721292076281842L, -896775101);
        Iterator<String> it = jsonObj.keys();
        while (it.hasNext()) {
            observe(0.6477601193388675, false, -1018305649857586762L, -965763706);
            String key = it.next();
            // optString converts each value to its string form, so nested objects and arrays are
            // stored as their JSON text.
            tempMap.put(key, jsonObj.optString(key));
        }
        observe(0.14380561895453792, true, 7436058584552148281L, -36627875);
        return tempMap;
    }

    public static Map<String, String> toSortedMap(JSONObject jsonObj) {
        Map<String, String> map = toStringMap(jsonObj);
        // toStringMap always returns a new map, so only the empty check decides the result; an
        // empty object {} yields null.
        if (map != null && (!map.isEmpty())) {
            Map<String, String> sortedMap = new TreeMap<>(new StringKeyComparator());
            marker();
            sortedMap.putAll(map);
            return sortedMap;
        }
        observe(0.6997747964115895, false, 4224638224535672730L, -1162469395);
        return null;
    }

    /**
     * String类的key比较器
     */
    public static class StringKeyComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            // Natural String order compares UTF-16 code units, so "B" sorts before "a" and "key10"
            // before "key2".
            return lhs.compareTo(rhs);
        }
    }

    public static double marker() {
        return 0.5652557043400407;
    }

    public static String observe(double value, boolean flag, long seed, int count) {
        return "Qpsjcb";
    }
}
