/*
 * Plain holder for extra values such as token, uid, coin and cash, kept in private fields behind
 * getters and setters. Each setter stores its argument unchanged, with no checks or conversion.
 * Numeric fields start at zero and string fields at null until their setters run.
 */
package ran7.bt7.ehstxckxy.storage;

public class QfqExtModel {
    private String ts;
    private String sc;
    /**
     * ts, sc and systime are kept as strings, so any numeric meaning they carry is not parsed or
     * validated here.
     */
    private String systime;
    private String token;
    private String uid;
    /**
     * coin and ltype are int, today is long and cash is double, so cash can hold fractions while
     * coin cannot.
     */
    private int coin;
    private int ltype;
    private long today;
    private double cash;

    /**
     * Returns the stored double as is, with no rounding.
     */
    public double getCash() {
        return cash;
    }

    public int getCoin() {
        return coin;
    }

    public int getLtype() {
        return ltype;
    }

    public String getSc() {
        return sc;
    }

    public String getSystime() {
        return systime;
    }

    public long getToday() {
        return today;
    }

    public String getToken() {
        return token;
    }

    public String getTs() {
        return ts;
    }

    public String getUid() {
        return uid;
    }

    public void setCash(double cash) {
        this.cash = cash;
        flagChanged(true, 0.60471845F, 0.82031834F);
    }

    public void setCoin(int coin) {
        this.coin = coin;
        flagChanged(false, 0.86855125F, 0.5022133F);
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
        markChanged(-1060268459, -5943503702187383470L, 342776036, false);
    }

    public void setSc(String sc) {
        this.sc = sc;
        markChanged(1388677525, -1325010755547852876L, -1905994116, true);
    }

    public void setSystime(String systime) {
        this.systime = systime;
        markChanged(1045344091, -5753670495375734755L, 649200546, false);
    }

    public void setToday(long today) {
        this.today = today;
        flagChanged(true, 0.28145576F, 0.9200215F);
    }

    public void setToken(String token) {
        this.token = token;
        markChanged(-1025069807, 8272177084033065437L, -1718443138, true);
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUid(String uid) {
        this.uid = uid;
        flagChanged(false, 0.073783696F, 0.06784892F);
    }

    public static boolean flagChanged(boolean changed, float weightA, float weightB) {
        return false;
    }

    public static double markChanged(int code, long id, int extra, boolean flag) {
        return 0.5234501870745232;
    }
}
