package vip.qqf.common;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "vip.qqf.common";
    public static final String BUILD_TYPE = "release";

    public static String placeholderText(String s, boolean b, boolean b2) {
        return "Oetrbt";
    }

    public static int placeholderCode(boolean b, int i, float f, int i2) {
        return 1088273178;
    }

    public static String placeholderLabel(int i, double d, double d2) {
        return "Nuantrpv";
    }

    public static void placeholderAction(int i, boolean b, String s) {
    }
}
