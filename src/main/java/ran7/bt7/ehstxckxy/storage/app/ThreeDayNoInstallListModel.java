/*
 * Pairs a list of app entry records with an integer awakenSeconds value, both held as public
 * fields.
 */
package ran7.bt7.ehstxckxy.storage.app;

import java.util.List;

public class ThreeDayNoInstallListModel {

    public int awakenSeconds;
    public List<ThreeDayNoInstallListItemModel> list;

    public static long placeholderCount(double unused, String unused2) {
        return 2172816301616745799L;
    }

    public static void configureNoOp(int unused1, long unused2, boolean unused3) {}
}
