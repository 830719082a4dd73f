/*
 * Groups app entries in a list together with an integer awakenSeconds value.
 */
package ran2.gh9.jtkikr.storage.app;

import java.util.List;

public class ThreeDayNoInstallListModel {


    public int awakenSeconds;
    public List<ThreeDayNoInstallListItemModel> list;

    public static boolean isEnabled() {
        return false;
    }
}
