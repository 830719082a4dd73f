/*
 * Bean for per-user extra values carried as the ext part of QfqBaseDataModel, read and written
 * through getters and setters. Several setters also call static helpers such as notifyChange,
 * recordCashChange or clearTimestamp. These only return fixed values or do nothing, so each
 * setter's sole effect is its assignment. Until set, fields keep Java defaults: null strings and
 * zero numbers.
 */
package ran2.gh9.jtkikr.storage;

public class QfqExtModel {
    private String uid;
    private double cash;
    private int coin;
    private String systime;
    private String token;
    private String ts;
    private long today;
    private String sc;
    private int ltype;

    public String getUid() {
        return uid;
    }

    public double getCash() {
        return cash;
    }

    public int getCoin() {
        return coin;
    }

    public String getSystime() {
        return systime;
    }

    public String getToken() {
        return token;
    }

    public String getTs() {
        return ts;
    }

    public long getToday() {
        return today;
    }

    public String getSc() {
        return sc;
    }

    public int getLtype() {
        return ltype;
    }

    public void setUid(String uid) {
        this.uid = uid;
        notifyChange(0.77782863f, 0.6180005420001713, "Bgvcqtmn");
    }

    /**
     * Returns the same constant for any arguments and touches no field, so the setters that call
     * it gain nothing from it.
     */
    public static double notifyChange(float uid, double cash, String coin) {
        return 0.39175528912143165;
    }

    public void setCash(double cash) {
        this.cash = cash;
        recordCashChange();
    }

    /**
     * Returns a fixed value; setCash ignores it, so the stored cash is whatever was passed in.
     */
    public static long recordCashChange() {
        return -6823262688642873077L;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        notifyChange(0.91570866f, 0.9140262833160826, "Bgdqva");
    }

    public void setSystime(String systime) {
        this.systime = systime;
        markSystimeDirty(false);
    }

    /**
     * Always returns false, whatever the flag passed in.
     */
    public static boolean markSystimeDirty(boolean systime) {
        return false;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(String ts) {
        this.ts = ts;
        notifyChange(0.019289136f, 0.4674343643538259, "Alucfp");
    }

    public void setToday(long today) {
        this.today = today;
    }

    public void setSc(String sc) {
        this.sc = sc;
        clearTimestamp(3062148829955439901L);
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
        notifyChange(0.11559743f, 0.4252504892046257, "Uyocwo");
    }

    public static double getRate() {
        return 0.5067960850578254;
    }

    /**
     * Empty body, so setSc's call with a fixed number changes nothing.
     */
    public static void clearTimestamp(long systime) {
    }
}
