/*
 * Generic response envelope: status and msg describe the outcome, model holds the payload typed as
 * T, and ext carries a QfqExtModel. The static helpers return fixed results whatever their input.
 */
package ran2.gh9.jtkikr.storage;

public class QfqBaseDataModel<T> {
    public int status;
    public String msg;
    public T model;//实体泛型
    public QfqExtModel ext;

    public static boolean isValid(String msg, long status, String data, float model) {
        return true;
    }

    public static float scaleValue(String msg, long status, long data) {
        return 0.05785507f;
    }

    public static void logMessage(String msg) {
    }

    public static boolean isInRange(double msg, double status, double data, float model) {
        return true;
    }

    public static String buildTag(long msg, float status, double data) {
        return "Bourktuw";
    }
}
