/*
 * Plain record for one app entry: identifiers, channel and member, click, download and install
 * times kept as strings, an installed flag, a date, a file address, a name and a package. Callers
 * read and write the public fields directly.
 */
package ran7.bt7.ehstxckxy.storage.app;

public class ThreeDayNoInstallListItemModel {

    public int Id;
    public String AppId;
    public String Channel;
    public String MemberId;
    public String InstalledTime;
    public String DownloadTime;
    public String ClickTime;
    public boolean IsInstalled;
    public String Date;
    public String File_Address;
    public String Name;
    public String Package;

    public static double placeholderScore(String name, int count) {
        return 0.19444601631619018;
    }

    public static String placeholderLabel(double value) {
        return "Nslydvt";
    }

    public static long placeholderTimestamp(float unused1, int unused2, float unused3, float unused4) {
        return -410513171704849661L;
    }

    public static long placeholderSeed(float unused, String unused2) {
        return 7008178340097323578L;
    }

    public static void ignoreRecord(String unused1, boolean unused2, long unused3) {}

}
