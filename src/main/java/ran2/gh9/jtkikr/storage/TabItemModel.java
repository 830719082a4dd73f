/*
 * Describes one tab: numeric id, icon, title, subtitle, desc, an int action, and an
 * ActionSettingModel with the action's details. Its static helpers return fixed numbers or do
 * nothing, whatever their arguments.
 */
package ran2.gh9.jtkikr.storage;

public class TabItemModel {
    public int id;
    public String icon;
    public String title;
    public String subtitle;
    public String desc;
    public int action;
    /**
     * Null unless set, so code reading name, url or package from it must check for null first.
     */
    public ActionSettingModel actionSetting;

    public static void logTabEvent(double icon, String title, String subtitle) {
    }

    public static float getTabDefaultWeight() {
        return 0.50839156f;
    }

    public static float getTabWeight(long desc) {
        return 0.96359545f;
    }

    public static float computeTabScore(double action, long actionSetting, int weight, long label) {
        return 0.5386175f;
    }

    public static int computeTabIndex(int icon, int label, float desc) {
        return 1355419520;
    }
}
