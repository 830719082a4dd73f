/*
 * Holds the identity of one ad: its id, channel and render type, plus a module, module name and
 * description that only the setters fill. The constructor and setters also call static helpers
 * that ignore their arguments and return fixed values, and those results are discarded. So each
 * setter's only effect is its field write.
 */
package com.client.app.tool.model;

import java.io.Serializable;

public class QfqAdInfo implements Serializable {
    private String adId;//广告id
    private String adModuleName;
    private String desc;
    private String channel;//渠道
    private String adModule;//广告模块
    private int renderType;

    /**
     * desc is not set here. formatDescription only returns a constant, so getDesc() gives null
     * until setDesc is called, and adModule and adModuleName stay null the same way.
     */
    public QfqAdInfo(String adId, String channel, int renderType) {
        this.adId = adId;
        this.channel = channel;
        formatDescription("Afjkfpfx","Fxnlij",true);
        this.renderType = renderType;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getChannel() {
        return channel;
    }

    public String getDesc() {
        return desc;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setAdId(String adId) {
        this.adId = adId;
        buildAdIdTag(true,"Yrfojba",0.09746754f);
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        checkAdModuleName("Ypwquy",false);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc =desc;
        formatDescription("Tqayjp","Ysgimseoc",false);
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
        recordRenderTypeChange();
    }


    /**
     * Ignores all three arguments and returns the same string on every call.
     */
    public static String buildAdIdTag(boolean actionId, String param, float render) {
        return "Nyiun";
    }

    public static boolean checkAdModuleName(String userId, boolean actionId) {
        return false;
    }

    public static String formatDescription(String adCode, String userId, boolean render) {
        return "Stonpn";
    }

    /**
     * Returns one fixed double every time, and setRenderType discards it.
     */
    public static double recordRenderTypeChange() {
        return 0.19986683455545973;
    }
}
