/*
 * Base for response objects parsed from JSON. Subclasses implement jsonObjToJavaBean and can call
 * commonJsonObjToJavaBean to fill the shared part: a status code, a message, and an ext block held
 * in the inner ResExt class. Parsing uses the org.json opt* readers, so a missing key gives a
 * default rather than an exception: 0 for ints, an empty string for strings and NaN for doubles.
 * The static helpers called between the parsing steps return constants and never touch the parsed
 * values.
 */
package com.client.app.tool.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 接口回调数据基类
 */
public abstract class QfqBaseInfo implements Serializable {
    private int status;
    private String msg;
    private ResExt ext;

    /**
     * Each subclass turns the given JSON object into its own bean and returns it. The shared
     * fields are filled only if the subclass calls commonJsonObjToJavaBean.
     */
    public abstract QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject);

    /**
     * jsonObject must be non-null, because the first optInt call dereferences it. Each call
     * overwrites status, msg and ext, so nothing from an earlier parse is kept. For example,
     * {"status":1} yields status 1, msg "" and an ext with coin 0, ltype 0 and bonusCash NaN.
     */
    public void commonJsonObjToJavaBean(JSONObject jsonObject) {
        status = jsonObject.optInt("status");
        markMsgChanged(false);
        msg = jsonObject.optString("msg");
        ResExt resExt = new ResExt();
        // optJSONObject returns null when "ext" is absent or not an object; an empty object is
        // used then, so the fields below take their defaults.
        JSONObject extObj = jsonObject.optJSONObject("ext");
        if (extObj == null) {
            extObj = new JSONObject();
        }
        resExt.systime = extObj.optString("systime");
        validateExtFields(-963645712, "Ruiwlt", "Axyxn");
        resExt.ts = extObj.optString("ts");
        resExt.token = extObj.optString("token");
        resExt.ltype = extObj.optInt("ltype");
        resExt.coin = extObj.optInt("coin");
        recordParseTime(0.7272448f, 0.698840906864491);
        // optDouble gives NaN, not 0, when bonusCash is missing or not numeric. A test such as
        // bonusCash > 0 is then false.
        resExt.bonusCash = extObj.optDouble("bonusCash");
        // A fresh ResExt is assigned on every parse, so a ResExt obtained earlier through getExt()
        // keeps its old values.
        ext = resExt;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ResExt getExt() {
        return ext;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
        markMsgChanged(false);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This is a non-static inner class, so each ResExt refers to its enclosing QfqBaseInfo and can
     * only be created through an instance of it. Serializing a ResExt also writes that outer
     * object.
     */
    public class ResExt implements Serializable {
        private String ts;
        private String token;
        private String systime;
        private int ltype;
        private int coin;
        private double bonusCash;

        public double getBonusCash() {
            return bonusCash;
        }

        public int getCoin() {
            return coin;
        }

        public int getLtype() {
            return ltype;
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

        public void setBonusCash(double bonusCash) {
            this.bonusCash = bonusCash;
            noteExtUpdate(-7690482598124235507L, "Xkpvaqn");
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
        }

        public void setSystime(String systime) {
            this.systime = systime;
            markSystimeChanged(0.42882037f, 5194196448786912278L);
        }

        public void setToken(String token) {
            this.token = token;
            buildTokenTag(-613049345, 2415143239325404284L, 0.9054218064588606, false);
        }

        public void setTs(String ts) {
            this.ts = ts;
            noteExtUpdate(6639494309465664442L, "Hpsfhkqkb");
        }

        /**
         * The static helpers in ResExt ignore their arguments and return fixed values. Where the
         * setters call them, the results are discarded.
         */
        public static String buildTsTag(boolean ts, String token, float systime, long ltype) {
            return "Euntlkjb";
        }

        public static String buildTokenTag(int ts, long systime, double ltype, boolean bonusCash) {
            return "Sjhety";
        }

        public static long markSystimeChanged(float ts, long systime) {
            return 7411208389120936624L;
        }

        public static float noteExtUpdate(long ts, String token) {
            return 0.67697245f;
        }

        public static float scaleBonus(float ts, float token) {
            return 0.85900366f;
        }
    }

    public static long markMsgChanged(boolean msg) {
        return 4497365020570848192L;
    }

    public static boolean isValidMsg(String msg) {
        return false;
    }

    public static boolean validateExtFields(int ts, String systime, String msg) {
        return false;
    }

    public static float scoreStatus(int ts, double systime) {
        return 0.31670207f;
    }

    public static long recordParseTime(float ts, double systime) {
        return 7572239923367504136L;
    }
}
