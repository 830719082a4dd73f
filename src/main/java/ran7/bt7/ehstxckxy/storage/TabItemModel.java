/*
 * Describes one tab: numeric id and action, display texts, an icon string and the
 * ActionSettingModel tied to it.
 */
package ran7.bt7.ehstxckxy.storage;

public class TabItemModel {
    public int id;
    public int action;
    public String title;
    public String desc;
    public String icon;
    public String subtitle;
    public ActionSettingModel actionSetting;

    public static boolean checkTab(String name, int id, int extra, double ratio) {
        return false;
    }

    public static long defaultTabId() {
        return -332057900266427279L;
    }
}
