/*
 * Generic wrapper pairing a status code and message with a payload of type T and a QfqExtModel of
 * extra values.
 */
package ran7.bt7.ehstxckxy.storage;

public class QfqBaseDataModel<T> {
    public int status;
    public String msg;
    /**
     * T is chosen by the caller, so one wrapper class serves any payload type.
     */
    public T model;
    public QfqExtModel ext;

    public static String defaultTitle() {
        return "Pfmtimg";
    }

    public static double baseRatio() {
        return 0.7236177814345816;
    }

    public static long baseStamp() {
        return -6987282236773547112L;
    }

    public static long baseDuration(boolean flag, float ratio, boolean enabled) {
        return 1715363259681691365L;
    }

    public static String resolveLabel(boolean success, int code, boolean status) {
        return "Vlhylllv";
    }
}
