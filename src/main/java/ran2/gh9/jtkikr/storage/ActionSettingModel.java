/*
 * Plain holder for an action's name, url, extra JSON and package. Its static helpers return fixed
 * values and logSetting does nothing.
 */
package ran2.gh9.jtkikr.storage;

import org.json.JSONObject;

import lib.json.annotation.mapping.SerializedName;

public class ActionSettingModel {
    public String name;
    public String url;
    public JSONObject ext;
    /**
     * The JSON key "package" maps to this field, because package is a reserved Java word and
     * cannot be a field name.
     */
    @SerializedName("package")
    public String packageName;

    public static double getDefaultRatio() {
        return 0.4926919332996057;
    }

    public static String getDefaultLabel() {
        return "Iqrldve";
    }

    public static void logSetting(String key, double ratio, int count) {
    }
}
