/*
 * Serializable value object holding the five fields that QfqAppUpdateInfo reads from a "model"
 * JSON object. Each field has a plain getter and setter.
 */
package ran9.qehd7.wadgunho.tool.inner.entities;

import java.io.Serializable;

public class QfqUpdateInfoModel implements Serializable {

    /**
     * Filled with optInt when parsed, so it is 0 when the key is absent; what the values mean is
     * left to callers.
     */
    private int must;
    /**
     * Parsing gives "" rather than null when the JSON lacks the key.
     */
    private String version;
    private String content;
    private String apk;
    private int ignore;

    public String getApk() {
        return apk;
    }

    public String getContent() {
        return content;
    }

    public int getIgnore() {
        return ignore;
    }

    public int getMust() {
        return must;
    }

    public String getVersion() {
        return version;
    }


    public void setApk(String apk) {
        this.apk = apk;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIgnore(int ignore) {
        this.ignore = ignore;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setVersion(String version) {
        this.version = version;
        // onVersionChanged has an empty body, so setting a version has no further effect.
        onVersionChanged();
    }

    public static void onVersionChanged() {}

    /**
     * The default helpers and fallbackLabel ignore their arguments and return fixed values.
     */
    public static double defaultScale(long value, boolean first, boolean second) {
        return 0.3452036419911422;
    }

    public static double defaultOffset(String key, long value) {
        return 0.11232138904410205;
    }

    public static String defaultLabel(float value) {
        return "Mrlrmfmke";
    }

    public static String fallbackLabel(long value, boolean flag, String key, float weight) {
        return "Fjkhgukho";
    }

}
