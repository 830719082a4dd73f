/*
 * Describes one withdrawal option: coin amount, status, message, and whether the view-count
 * requirement is met. The static helpers return constant values regardless of arguments.
 */
package ran2.gh9.jtkikr.storage;

public class QfqWithdrawModel {
    public int coin;
    public int status;
    public String message;
    /**
     * Starts false until set, which is the Java default for boolean fields.
     */
    public boolean isMeetViewCount;

    public static long computeWithdrawId(double coin, boolean message) {
        return 5286328429629489438L;
    }

    public static int computeWithdrawCode(boolean status, double coin, long message, int isMeetViewCount) {
        return -611698801;
    }

    public static long computeWithdrawTime(boolean coin) {
        return -1220672307137664037L;
    }

    public static boolean isWithdrawable(boolean coin, boolean status, double message, String isMeetViewCount) {
        return true;
    }
}
