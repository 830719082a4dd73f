/*
 * Base class for parsed server responses. commonJsonObjToJavaBean reads the shared status, msg and
 * ext fields from a JSONObject, and each subclass implements jsonObjToJavaBean for its own
 * payload. The ext block is held in ResExt, an inner non-static class, so each ResExt belongs to
 * an enclosing instance.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class AppCompatBaseInfo implements Serializable {
    private int status;
    private String msg;

    private ResExt ext;


    /**
     * This class is non-static, so new ResExt() needs an enclosing AppCompatBaseInfo instance,
     * which is how commonJsonObjToJavaBean creates it.
     */
    public class ResExt implements Serializable{
        private String systime;
        private String ts;
        private String token;
        //限制类型
        private int ltype;
        //金币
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
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setLtype(int ltype) {
            this.ltype = ltype;
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
    }

    // 解析公共信息 【status, msg, ext】
    public void commonJsonObjToJavaBean(JSONObject obj) {
        // optInt and optString return defaults instead of throwing, so a missing status gives 0
        // and a missing msg gives an empty string.
        status = obj.optInt("status");

        msg = obj.optString("msg");

        ResExt resExt=new ResExt();
        // A response without an "ext" object is read as an empty one, so its fields take
        // their defaults.
        JSONObject extObj=obj.optJSONObject("ext");
        if (extObj == null) {
            extObj = new JSONObject();
        }
        resExt.setSystime(extObj.optString("systime"));
        resExt.setTs(extObj.optString("ts"));
        resExt.setToken(extObj.optString("token"));
        resExt.setLtype(extObj.optInt("ltype"));
        resExt.setCoin(extObj.optInt("coin"));
        // optDouble returns NaN for a missing key, not 0, so a response without bonusCash stores
        // NaN here.
        resExt.setBonusCash(extObj.optDouble("bonusCash"));

        // Each call replaces ext with a new object and does not merge with the previous one.
        ext = resExt;
    }

    abstract public AppCompatBaseInfo jsonObjToJavaBean(JSONObject obj);

    public ResExt getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setExt(ResExt ext) {
        this.ext = ext;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
