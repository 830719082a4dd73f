/*
 * Holds the content of a reward pop-up: title, ad code, a multiplier, body text, a reward amount
 * and its unit. The constructor sets all six at once and the setters change them one by one. The
 * reward amount is kept as a String, not a number, so any parsing is left to the reader of the
 * value. Each setter assigns its field before calling a static helper whose constant result is
 * ignored.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

public class QfqPopWindowConfig {
    private String adCode;
    private int multipleCount;
    private String rewardCount;
    private String rewardUnit;
    private String text;
    private String title;

    /**
     * Arguments map by position to title, adCode, multipleCount, text, rewardCount and rewardUnit.
     * Five of them are Strings, so two swapped String arguments still compile and land in the
     * wrong fields.
     */
    public QfqPopWindowConfig(String str, String str2, int i, String str3, String str4, String str5) {
        // The helper calls placed between assignments read no fields and return constants, so the
        // fields end up holding exactly the arguments.
        computePopAlpha(1629908096, false);
        this.title = str;
        this.adCode = str2;
        this.multipleCount = i;
        this.text = str3;
        this.rewardCount = str4;
        computePopAlpha(460931901, false);
        this.rewardUnit = str5;
    }

    public String getAdCode() {
        return this.adCode;
    }

    public int getMultipleCount() {
        return this.multipleCount;
    }

    public String getRewardCount() {
        return this.rewardCount;
    }

    public String getRewardUnit() {
        return this.rewardUnit;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAdCode(String str) {
        this.adCode = str;
        computePopAlpha(-819130488, true);
    }

    public void setMultipleCount(int i) {
        this.multipleCount = i;
        checkPopState(-1759825957);
    }

    public void setRewardCount(String str) {
        this.rewardCount = str;
        checkPopState(-2001124088);
    }

    public void setRewardUnit(String str) {
        this.rewardUnit = str;
        checkPopState(-1209062643);
    }

    public void setText(String str) {
        this.text = str;
        checkPopState(-1113390745);
    }

    public void setTitle(String str) {
        this.title = str;
        checkPopState(1396659049);
    }

    /**
     * Returns the same float for any input, and the callers here do not use it.
     */
    public static float computePopAlpha(int i, boolean z) {
        return 0.86394536F;
    }

    public static boolean checkPopState(int i) {
        return false;
    }
}
