/*
 * Holds one ad's identity as a Serializable value object. The constructor fixes the ad id, channel
 * and render type, and the description and module fields stay null until their setters run.
 * AppCompatEventReporter.create reads the ad id and channel from it into a report.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import java.io.Serializable;

public class AppCompatAdInfo implements Serializable {

    private String adId;
    private String desc;
    private int renderType;
    private String adModule;
    private String adModuleName;
    private String channel;

    /**
     * Only adId, channel and renderType are set here, so desc, adModule and adModuleName start out
     * null.
     */
    public AppCompatAdInfo(String adId,String channel, int renderType) {
        this.adId = adId;
        this.channel = channel;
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
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }
}
