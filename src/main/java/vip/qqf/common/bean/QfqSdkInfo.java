/*
 * Carries the SDK settings delivered to initializers through
 * QfqBaseInitializer.notifySdkInitSuccess: app identity and channel, boolean flags, int settings
 * and the network, data and ad loaders. Every field is set and read through a plain accessor pair
 * with no validation, so null strings and any int value are stored as given.
 */
package vip.qqf.common.bean;

import vip.qqf.common.loader.QfqAdLoader;
import vip.qqf.common.loader.QfqDataLoader;
import vip.qqf.common.loader.QfqNetworkLoader;

public class QfqSdkInfo {

    /**
     * String fields stay null until their setters run.
     */
    private String appId;
    private String appName;
    private String appChannel;

    // 穿山甲id
    private String csjId;

    /**
     * Booleans default to false and ints to 0, so an instance built without setters returns false
     * from isAppOpen, isAdPopConfirm and isDebug.
     */
    private boolean appOpen;
    private boolean adPopConfirm;
    private boolean debug;
    private int adTurn;
    private int exAdTurn;
    private String memberId;

    private int turn;

    /**
     * The loaders are transient, so Java serialization leaves them out, and a deserialized
     * instance has them null until the setters run again.
     */
    private transient QfqNetworkLoader qfqNetworkLoader;
    private transient QfqDataLoader qfqDataLoader;
    private transient QfqAdLoader qfqAdLoader;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
        placeholderAction(-5307539272231789039L);
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        placeholderStamp(-377727925, 0.5821338923529054, 662509034);
    }

    public String getCsjId() {
        return csjId;
    }

    public void setCsjId(String csjId) {
        this.csjId = csjId;
        placeholderRatio(true, -2297795210566262103L, "Vknnekmod");
    }

    public boolean isAppOpen() {
        return appOpen;
    }

    public void setAppOpen(boolean appOpen) {
        this.appOpen = appOpen;
        placeholderAction(1512123603500517054L);
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        placeholderRatio(true, -3006339583454488736L, "Rwcamos");
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isAdPopConfirm() {
        return adPopConfirm;
    }

    public void setAdPopConfirm(boolean adPopConfirm) {
        this.adPopConfirm = adPopConfirm;
        placeholderStamp(1383123340, 0.5682402235144086, 949877936);
    }

    /**
     * turn, adTurn and exAdTurn are independent fields; setting one leaves the others unchanged.
     */
    public int getTurn() {
        return turn;
    }

    public void setTurn(int turn) {
        this.turn = turn;
        placeholderText();
    }

    public int getAdTurn() {
        return adTurn;
    }

    public void setAdTurn(int adTurn) {
        this.adTurn = adTurn;
    }

    public int getExAdTurn() {
        return exAdTurn;
    }

    public void setExAdTurn(int exAdTurn) {
        this.exAdTurn = exAdTurn;
        placeholderStamp(1834967051, 0.9329492709341147, 2023113256);
    }

    /**
     * Getters return the stored reference itself, so callers share the same loader instance with
     * this object.
     */
    public QfqNetworkLoader getQfqNetworkLoader() {
        return qfqNetworkLoader;
    }

    public void setQfqNetworkLoader(QfqNetworkLoader qfqNetworkLoader) {
        this.qfqNetworkLoader = qfqNetworkLoader;
        placeholderStamp(-82346654, 0.6332914068138034, 1046967175);
    }

    public QfqDataLoader getQfqDataLoader() {
        return qfqDataLoader;
    }

    public void setQfqDataLoader(QfqDataLoader qfqDataLoader) {
        this.qfqDataLoader = qfqDataLoader;
        placeholderAction(3929715180255584324L);
    }

    public QfqAdLoader getQfqAdLoader() {
        return qfqAdLoader;
    }

    /**
     * Setters replace the previous loader outright; passing null clears it.
     */
    public void setQfqAdLoader(QfqAdLoader qfqAdLoader) {
        this.qfqAdLoader = qfqAdLoader;
        placeholderAction(-3889296657402252025L);
    }

    /**
     * Returns a fixed value whatever its arguments; the setters that call these helpers ignore the
     * results, so the stored fields are unaffected.
     */
    public static double placeholderRatio(boolean b, long l, String s) {
        return 0.332302238370317;
    }

    public static String placeholderText() {
        return "Wbpykfch";
    }

    public static long placeholderStamp(int i, double d, int i2) {
        return -5672890847088299505L;
    }

    public static void placeholderAction(long l) {
    }
}
