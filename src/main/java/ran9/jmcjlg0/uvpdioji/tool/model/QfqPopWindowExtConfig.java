/*
 * Holds the content of an extended reward pop-up: the fields of QfqPopWindowConfig plus an icon
 * URL. All seven are set by the constructor and can be changed one by one through setters. Each
 * setter assigns its field and then calls one of the static helpers at the bottom. Those helpers
 * return fixed values, read no fields and have their results ignored, so the stored values are
 * exactly what callers passed in.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

public class QfqPopWindowExtConfig {
    private String adCode;
    private String iconUrl;
    private int multipleCount;
    private String rewardCount;
    private String rewardUnit;
    private String text;
    private String title;

    /**
     * The argument order differs from QfqPopWindowConfig: iconUrl comes first, then title, adCode,
     * multipleCount, text, rewardCount and rewardUnit. Six of the seven parameters are Strings, so
     * code that switches between the two classes can shift every String by one place and still
     * compile.
     */
    public QfqPopWindowExtConfig(String str, String str2, String str3, int i, String str4, String str5, String str6) {
        this.iconUrl = str;
        buildPopExtKey(true, -7355819857186550988L, true);
        this.title = str2;
        this.adCode = str3;
        this.multipleCount = i;
        this.text = str4;
        // The literal strings passed here are only helper arguments and are never stored in any
        // field.
        scalePopExtWeight(0.49585426F, 1370153711, "Wouyjw", "Knduvpf");
        this.rewardCount = str5;
        this.rewardUnit = str6;
    }

    public String getAdCode() {
        return this.adCode;
    }

    public String getIconUrl() {
        return this.iconUrl;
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
        scalePopExtWeight(0.8913998F, 359622733, "Eyhmcqvs", "Onkodss");
    }

    public void setIconUrl(String str) {
        this.iconUrl = str;
        // setIconUrl and setTitle both call the same helper, which gives a constant and changes
        // nothing, so the two setters are independent of each other.
        computeIconSlot();
    }

    public void setMultipleCount(int i) {
        this.multipleCount = i;
        scalePopExtWeight(0.41025305F, -788500661, "Csynwgso", "Prscqvpnw");
    }

    public void setRewardCount(String str) {
        this.rewardCount = str;
        scalePopExtWeight(0.2289666F, -1873873654, "Lrjmpxix", "Eajgnl");
    }

    public void setRewardUnit(String str) {
        this.rewardUnit = str;
        computePopExtDelay(0.5171133719695997d);
    }

    public void setText(String str) {
        this.text = str;
        buildPopExtKey(true, 2492991267218841461L, true);
    }

    public void setTitle(String str) {
        this.title = str;
        computeIconSlot();
    }

    public static String buildPopExtLabel(int i, float f, long j, String str) {
        return "Crcsr";
    }

    public static long computePopExtDelay(double d) {
        return -2357498536373805092L;
    }

    public static int computeIconSlot() {
        return 1464505813;
    }

    public static String buildPopExtKey(boolean z, long j, boolean z2) {
        return "Hcrwwh";
    }

    public static double scalePopExtWeight(float f, int i, String str, String str2) {
        return 0.19133845537037542d;
    }
}
