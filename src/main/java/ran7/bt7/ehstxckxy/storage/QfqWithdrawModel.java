/*
 * Describes one withdraw option: status, coin amount, a view-count flag and message text.
 */
package ran7.bt7.ehstxckxy.storage;

public class QfqWithdrawModel {
    public int status;
    public int coin;
    public boolean isMeetViewCount;
    public String message;

    public static void recordWithdraw(long seed, double delta) {
    }
}
