/*
 * Holds one ad's identity and display details. An id, a channel and a render type are fixed at
 * construction. A module, a module name and a description are filled in afterwards through
 * setters. Instances implement Serializable, so all five string fields and the int are written
 * when one is serialized.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.io.Serializable;

public class QfqAdInfo implements Serializable {
    private String adId;
    private String adModule;
    private String channel;
    private String desc;
    private String adModuleName;

    /**
     * renderType is a plain int with no range check; whatever the constructor or setRenderType
     * receives is stored as is.
     */
    private int renderType;

    /**
     * Only the three values taken here are set; adModule, adModuleName and desc stay null until
     * their setters run.
     */
    public QfqAdInfo(String adId, String channel, int renderType) {
        checkArgs(0.39272106F, 5364111613619664959L, 0.21676171F, 0.05282192551937981);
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
        mixDigest(0.9300987336555426, 0.7824033F, 3345357670938689518L, -1517239810);
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        mixDigest(0.9707829863337636, 0.6213973F, -1891173217137226000L, 7700074);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
        mixSeed(0.11836560050767797, "Wcivxoola", 0.6264750882047403);
    }

    public static boolean checkArgs(float f, long j, float f2, double d) {
        return false;
    }

    public static int mixDigest(double d, float f, long j, int i) {
        return 940193259;
    }

    public static long mixSeed(double d, String str, double d2) {
        return -5347633428526745392L;
    }

    public static double normalize(double d) {
        return 0.18230832896930527;
    }

    public static long scaleTime(double d, int i) {
        return -3916980860931444577L;
    }
}
