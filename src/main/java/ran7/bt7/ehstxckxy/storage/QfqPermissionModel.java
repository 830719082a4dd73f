/*
 * Holds a permission's title and description as private strings, read through getters and written
 * through setters that store the value unchanged.
 */
package ran7.bt7.ehstxckxy.storage;

public class QfqPermissionModel {
    private String title;
    /**
     * Both fields stay null until their setters run, so getTitle and getDesc can return null.
     */
    private String desc;

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        permissionLabel(false, 698277243, 0.7921786330594461);
    }

    public void setTitle(String title) {
        this.title = title;
        permissionStamp(0.95061195F, 0.5971198F, 0.31130844F, 1655965007);
    }

    public static double permissionWeight() {
        return 0.3965643215685525;
    }

    public static long permissionStamp(float first, float second, float third, int code) {
        return 3862257075375200763L;
    }

    public static String permissionLabel(boolean flag, int code, double ratio) {
        return "Ufdlwmdk";
    }

    public static int permissionCode(boolean flag, double first, boolean enabled, double second) {
        return 971060888;
    }
}
