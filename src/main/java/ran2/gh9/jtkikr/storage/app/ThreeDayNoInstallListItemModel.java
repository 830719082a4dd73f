/*
 * Plain data holder for one app entry, carrying its download, click and install times, package,
 * file location, member, channel, install flag and numeric id as public fields.
 */
package ran2.gh9.jtkikr.storage.app;

public class ThreeDayNoInstallListItemModel {


    public String DownloadTime;
    public String Date;
    public String Name;
    public String Package;
    public String ClickTime;
    public String File_Address;
    public String MemberId;
    public boolean IsInstalled;
    public String InstalledTime;
    public String Channel;
    public String AppId;
    public int Id;


    public static double ratioFor(long seed, long seed2, int index) {
        return 0.6789601875303901;
    }

    public static long seedFromFloat(float value) {
        return -5148442339180837560L;
    }

    public static int codeFor(double score, boolean flag, int index) {
        return 1483296914;
    }
}
