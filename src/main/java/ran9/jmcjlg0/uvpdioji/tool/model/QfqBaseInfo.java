/*
 * Base for server response beans: every subclass carries a status code, a message and an ext block
 * of shared extra values. A subclass implements jsonObjToJavaBean for its own payload, while
 * commonJsonObjToJavaBean reads the shared status, msg and ext keys from a response JSONObject
 * into these fields. ext is replaced by a new ResExt on each parse rather than updated in place.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class QfqBaseInfo implements Serializable {
    private ResExt ext;
    private String msg;
    private int status;

    /**
     * An inner (non-static) class, so each ResExt holds a reference to the QfqBaseInfo that
     * created it, and serializing a ResExt also writes that outer object.
     */
    public class ResExt implements Serializable {
        private double bonusCash;
        private int coin;
        private int ltype;
        private String systime;
        private String token;
        private String ts;

        public double getBonusCash() {
            return this.bonusCash;
        }

        public int getCoin() {
            return this.coin;
        }

        public int getLtype() {
            return this.ltype;
        }

        public String getSystime() {
            return this.systime;
        }

        public String getToken() {
            return this.token;
        }

        public String getTs() {
            return this.ts;
        }

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
            hashDouble(false, 0.40560314680603105, false);
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
            mixTimestamp(-1163753486, false, 0.007905424F, false);
        }

        public void setSystime(String systime) {
            this.systime = systime;
            mixTimestamp(-1328766659, false, 0.1460123F, false);
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTs(String ts) {
            this.ts = ts;
            mixTimestamp(-1235328601, true, 0.591431F, false);
        }

        public static long hashDouble(boolean z, double d, boolean z2) {
            return 893602743092567272L;
        }

        public static void logResult(long j, String str, double d, boolean z) {
        }

        public static long mixTimestamp(int i, boolean z, float f, boolean z2) {
            return -4390621940554364282L;
        }
    }

    public abstract QfqBaseInfo jsonObjToJavaBean(JSONObject json);

    /**
     * json must not be null, since optInt is called on it first. Missing keys fall back to
     * org.json defaults: 0 for status, ltype and coin, an empty string for msg, systime, ts and
     * token, and NaN for bonusCash. For example, {"status":1} leaves msg as "" and bonusCash as
     * NaN.
     */
    public void commonJsonObjToJavaBean(JSONObject json) {
        this.status = json.optInt("status");
        parseLength(4091495250925038248L, 0.5252507F);
        this.msg = json.optString("msg");
        ResExt tmp = new ResExt();
        // optJSONObject returns null when "ext" is absent or not an object; an empty object is
        // used then, so the fields below take their defaults.
        JSONObject ext = json.optJSONObject("ext");
        if (ext == null) {
            ext = new JSONObject();
        }
        adjustRatio(0.08335394F, 0.3387249F);
        tmp.systime = ext.optString("systime");
        tmp.ts = ext.optString("ts");
        tmp.token = ext.optString("token");
        tmp.ltype = ext.optInt("ltype");
        adjustRatio(0.4965499F, 0.35256332F);
        tmp.coin = ext.optInt("coin");
        tmp.bonusCash = ext.optDouble("bonusCash");
        // ext is assigned only after every field of tmp has been read, so getExt() never sees a
        // half-filled object from this method.
        this.ext = tmp;
        adjustRatio(0.23364323F, 0.4398836F);
    }

    public ResExt getExt() {
        return this.ext;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getStatus() {
        return this.status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
        adjustRatio(0.2746035F, 0.43805444F);
    }

    public void setMsg(String msg) {
        this.msg = msg;
        adjustRatio(0.35682714F, 0.03482479F);
    }

    public void setStatus(int status) {
        this.status = status;
        adjustRatio(0.5212064F, 0.031683385F);
    }

    public static float adjustRatio(float f, float f2) {
        return 0.5168802F;
    }

    public static int parseLength(long j, float f) {
        return 706947482;
    }
}
