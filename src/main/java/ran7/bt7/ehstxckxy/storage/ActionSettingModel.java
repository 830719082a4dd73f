/*
 * Holds an action's URL, name, package name and extra JSON object as public fields, null until
 * assigned.
 */
package ran7.bt7.ehstxckxy.storage;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ActionSettingModel {
    public String url;
    public String name;
    /**
     * Gson uses the JSON key "package" for this field, since package is a reserved word in Java.
     */
    @SerializedName("package")
    public String packageName;
    public JSONObject ext;

    public static void applyTiming(float ratio, int count, long duration) {
    }
}
