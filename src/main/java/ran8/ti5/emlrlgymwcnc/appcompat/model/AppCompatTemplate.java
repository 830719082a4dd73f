/*
 * Holds a remote app configuration as a serializable tree of beans. At the top level are string
 * values such as push keys, app IDs and yes/no settings. Nested groups cover splash slots,
 * download prompts, lock-screen, desktop and timed pop-ups, power warnings, navigation lists, risk
 * thresholds and master controls. Every field is private and exposed through getters and setters,
 * so a deserializer or caller fills the tree and other code reads it back. Many setters also call
 * static helpers of their class, and the returned values are thrown away. Those helpers either
 * have empty bodies or return a fixed value, so a setter's only lasting effect is what it assigns,
 * if anything.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * LockScreen, Download, Desktop, TimingEject, PowerWarn, BottomNavigationList, GuideInfo and
 * MasterControl are inner (non-static) classes. Each keeps a hidden reference to an enclosing
 * template, so it is built as template.new LockScreen(), and serializing it also serializes that
 * template. SplashOption and RiskIndicator are static and can be created and serialized on their
 * own.
 */
public class AppCompatTemplate implements Serializable {

    private String umengMessageSecret; // 友盟 消息推送
    private String umengAppkey;//友盟appkey
    /**
     * Kept as a String rather than a boolean, as are isWifiWarn and isChargeWarn. Nothing here
     * parses them, so callers decide which string values count as yes.
     */
    private String requirePrivacyAgreement; // 是否要求同意隐私协议
    private String isWifiWarn; // 再Wi-Fi环境下是否需要提示
    private String isChargeWarn;
    private String weChatAppID;
    private String xiQuAppID;

    private SplashOption splashOption;
    private Download download;
    private LockScreen lockScreen;
    private Desktop desktop;
    private TimingEject timingEject;
    private BottomNavigationList bottomNavigationList;
    /**
     * Holds one BottomNavigationList per entry. The list reference is stored and returned as is,
     * so a caller that edits the returned list changes this template's state.
     */
    private List<BottomNavigationList> channelNavigationList;
    private BottomNavigationList verifyBottomNavigationList; // 审核列表
    private PowerWarn powerWarn;
    private String ksDownloadGuide; // 快手广告app下载指导弹窗
    private RiskIndicator riskIndicator;
    // 直播间检测间隔
    private int[] liveStateInterval;
    private MasterControl masterControl;

    /**
     * Returns the stored array itself, not a copy, so writing into it changes the template's
     * interval values.
     */
    public int[] getLiveStateInterval() {
        return liveStateInterval;
    }

    /**
     * Keeps the caller's array reference, so later writes by the caller show through here. Null
     * and empty arrays are accepted as given.
     */
    public void setLiveStateInterval(int[] liveStateInterval) {
        this.liveStateInterval = liveStateInterval;
        logUpdate(1616408139, 6.201696558120565E-1, "Eraaykv", 1.7387976198620203E-1);
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    /**
     * Returns the same constant whatever the arguments. Setters that call it discard the result.
     */
    public static float calcScore(double weight, float scale, float offset) {
        return 4.3077993E-1f;
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        logUpdate(-745378775, 8.702819454020126E-1, "Kmseq", 5.912554671293437E-1);
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        logUpdate(1141162944, 7.46505689651623E-1, "Gcumeisr", 8.651211840886619E-2);
    }

    public String getIsWifiWarn() {
        return isWifiWarn;
    }

    // the value is not stored here
    public void setIsWifiWarn(String isWifiWarn) {
    }

    public String getIsChargeWarn() {
        return isChargeWarn;
    }

    // the value is not stored here
    public void setIsChargeWarn(String isChargeWarn) {
        calcScore(6.991118147100683E-1, 5.136955E-1f, 8.848518E-1f);
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
        logUpdate(249365035, 6.530771917862394E-1, "Pafgvypvq", 3.4463605791822427E-1);
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
    }

    /**
     * Has an empty body, so each setter's call to it after assigning changes no state.
     */
    public static void logUpdate(int flag, double weight, String time, double duration) {
    }


    public String getKsDownloadGuide() {
        return ksDownloadGuide;
    }

    public void setKsDownloadGuide(String ksDownloadGuide) {
        this.ksDownloadGuide = ksDownloadGuide;
    }

    /**
     * Main navigation config. The same BottomNavigationList type also holds each channel entry and
     * the verify list, and all three are set independently.
     */
    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        logUpdate(-1853642434, 3.758097898397195E-2, "Fgtin", 4.8506612664067983E-1);
    }

    public List<BottomNavigationList> getChannelNavigationList() {
        return channelNavigationList;
    }

    public void setChannelNavigationList(List<BottomNavigationList> channelNavigationList) {
        this.channelNavigationList = channelNavigationList;
        logUpdate(916301974, 1.7292791576203748E-1, "Diehneyqv", 3.8263689578185633E-1);
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    /**
     * Independent of bottomNavigationList, so setting one leaves the other unchanged.
     */
    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
        logUpdate(935358924, 1.1921706630585449E-2, "Jvlkp", 1.7746499149462025E-2);
    }

    public Download getDownload() {
        return download;
    }

    public void setDownload(Download download) {
        this.download = download;
        logUpdate(2026548385, 4.178205377758837E-2, "Sxmurjlnn", 4.359887572799511E-1);
    }

    public LockScreen getLockScreen() {
        return lockScreen;
    }

    public void setLockScreen(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
        logUpdate(241259812, 3.0047922218322975E-1, "Llqvxppyt", 8.660540593512152E-1);
    }

    public MasterControl getMasterControl() {
        return masterControl;
    }

    public void setMasterControl(MasterControl masterControl) {
        this.masterControl = masterControl;
    }

    public PowerWarn getPowerWarn() {
        return powerWarn;
    }

    public void setPowerWarn(PowerWarn powerWarn) {
        this.powerWarn = powerWarn;
    }

    public RiskIndicator getRiskIndicator() {
        return riskIndicator;
    }

    public void setRiskIndicator(RiskIndicator riskIndicator) {
        this.riskIndicator = riskIndicator;
        calcScore(7.294699903432266E-1, 8.0383307E-1f, 3.4144342E-2f);
    }

    public SplashOption getSplashOption() {
        return splashOption;
    }

    public void setSplashOption(SplashOption splashOption) {
        this.splashOption = splashOption;
        logUpdate(571338969, 2.0669960436252766E-1, "Yokearbe", 8.856053145994537E-1);
    }

    public TimingEject getTimingEject() {
        return timingEject;
    }

    public void setTimingEject(TimingEject timingEject) {
        this.timingEject = timingEject;
        calcScore(4.2584575914592737E-1, 4.8594582E-1f, 1.4755553E-1f);
    }

    /**
     * Lock-screen pop-up settings: switch, interval, pop-up count, auto-ad and auto-pull flags,
     * and video ratio. Values are stored without checks, so zero or negative intervals and counts
     * pass through to readers unchanged.
     */
    public class LockScreen implements Serializable {
        private boolean onoff; // 开关
        private int interval; // 间隔时间
        private int ejectCount; // 弹出次数
        private boolean isAutoAdOn;
        private boolean isAutoPullApp; // 广告页面拉起app
        private double videoRatio;

        /**
         * Uses the get prefix rather than is. Bean introspection accepts both for a boolean, so
         * the property is still named onoff.
         */
        public boolean getOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            checkLockScreen(7.95463664338801E-1, "Aqktnhlc");
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
            formatLockScreen("Navuxql", false, 3.637886E-2f);
        }

        public int getEjectCount() {
            return ejectCount;
        }

        /**
         * Returns false for any input. The setters that call it ignore the result.
         */
        public static boolean checkLockScreen(double ratio, String tag) {
            return false;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            checkLockScreen(7.246205523508507E-1, "Qjbsr");
        }

        /**
         * The accessor pair is isAutoAdOn/setAutoAdOn, so bean introspection sees a property named
         * autoAdOn while the field is named isAutoAdOn. A mapper that binds by field and one that
         * binds by accessor therefore look for different keys. The same split applies to
         * isAutoPullApp.
         */
        public boolean isAutoAdOn() {
            return isAutoAdOn;
        }

        /**
         * Returns the same string literal whatever the arguments. Its callers discard it.
         */
        public static String formatLockScreen(String tag, boolean flag, float scale) {
            return "Amsxoowb";
        }

        public void setAutoAdOn(boolean autoAdOn) {
            isAutoAdOn = autoAdOn;
            checkLockScreen(6.083247123427943E-1, "Xcwtvmmx");
        }

        public boolean isAutoPullApp() {
            return isAutoPullApp;
        }

        public void setAutoPullApp(boolean autoPullApp) {
            isAutoPullApp = autoPullApp;
            formatLockScreen("Ainerdr", true, 4.0252322E-1f);
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
        }

        public static int computeLockDelay(float weight, float scale) {
            return -966593205;
        }
    }

    /**
     * Static nested class, so it can be built without a template. The two slot values are plain
     * ints stored with no range check.
     */
    public static class SplashOption implements Serializable {
        private int splashPosition1;
        private int splashPosition2;

        public int getSplashPosition1() {
            return splashPosition1;
        }

        public void setSplashPosition1(int splashPosition1) {
            this.splashPosition1 = splashPosition1;
            adjustPosition(true, 5985232698200572713L, 1120344208, 5.8418846E-1f);
        }

        public int getSplashPosition2() {
            return splashPosition2;
        }

        public void setSplashPosition2(int splashPosition2) {
            this.splashPosition2 = splashPosition2;
            adjustPosition(false, 5285493454899814668L, -1858896593, 4.316728E-1f);
        }

        /**
         * Returns one fixed int regardless of its arguments, and both setters drop it.
         */
        public static int adjustPosition(boolean enabled, long stamp, int index, float scale) {
            return -1871595597;
        }

    }

    /**
     * Download-prompt settings plus a list of GuideInfo entries. GuideInfo is also an inner class,
     * so each entry needs its own template instance, as in template.new GuideInfo().
     */
    public class Download implements Serializable {
        private boolean onoff; // 开关
        private int interval; // 间隔
        private int ejectCount; // 弹出次数
        private int autoTime;
        private List<GuideInfo> list;

        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            applyDownloadRule(9.030688026737177E-1, 4.716533901739316E-1, true, "Svhcx");
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
            applyDownloadRule(2.571252471236234E-1, 1.204706015697632E-2, true, "Hsiqi");
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            applyDownloadRule(6.880013638531709E-1, 9.827055863834668E-1, true, "Ecpiuundr");
        }

        public int getAutoTime() {
            return autoTime;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
        }

        public static long computeListDelay(double weight, int index, float scale) {
            return 2124039683830265275L;
        }

        /**
         * Returns a fixed int for any input. The three setters that call it ignore that value.
         */
        public static int applyDownloadRule(double weight, double ratio, boolean flag, String tag) {
            return 889812542;
        }

        public List<GuideInfo> getList() {
            return list;
        }

        /**
         * Stores the list reference itself. Null and empty lists are accepted, and later edits
         * through either reference are shared.
         */
        public void setList(List<GuideInfo> list) {
            this.list = list;
            computeListDelay(9.968883455787844E-1, 888167157, 1.6139913E-1f);
        }


    }

    /**
     * Desktop pop-up settings. The count and interval are ints stored unchecked, and autoPlay is a
     * plain flag with no side call in its setter.
     */
    public class Desktop implements Serializable {
        private int ejectCount;//弹框次数
        private boolean onoff;//开关
        private int ejectInterval;//弹框间隔
        private boolean autoPlay;

        public int getEjectCount() {
            return ejectCount;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            computeDesktopScore(3.1086224E-1f, 1908554703, 7.4659693E-1f);
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            checkDesktopState(-3061311369876468265L, 1.1850543086810195E-1, "Hdcplg");
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        /**
         * Returns one constant double for any arguments, and its caller drops it.
         */
        public static double computeDesktopScore(float scale, int index, float offset) {
            return 8.656510125279915E-2;
        }

        public static float checkDesktopState(long stamp, double ratio, String tag) {
            return 1.1730409E-1f;
        }
    }

    /**
     * Timed pop-up settings. The setters for onoff, ejectCount, ejectInterval, isSplash and
     * isOffOpen each call checkEjectTiming after assigning, and the setters for autoPlay and
     * videoRatio only assign.
     */
    public class TimingEject implements Serializable {
        private boolean onoff; // 开关
        private int ejectCount; // 已弹次数
        private int ejectInterval; // 间隔时间
        private boolean isSplash;
        private boolean isOffOpen;
        private boolean autoPlay;
        private double videoRatio;

        /**
         * getOnoff and isOnoff read the same field, so introspection finds one onoff property with
         * two readers. Keep both in step if the field changes.
         */
        public boolean getOnoff() {
            return onoff;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            checkEjectTiming(-2021316818, -123239958, 2142609781, "Nlabv");
        }

        public int getEjectCount() {
            return ejectCount;
        }

        /**
         * Returns true for any input. The result is not used by its callers.
         */
        public static boolean checkEjectTiming(int first, int second, int third, String tag) {
            return true;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            checkEjectTiming(1301783384, 988125373, -1185658951, "Kcens");
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            checkEjectTiming(958947344, -1595830424, 1030887001, "Ysbtnwehm");
        }

        /**
         * Property name seen by introspection is splash, while the field is isSplash. isOffOpen
         * follows the same pattern with property offOpen.
         */
        public boolean isSplash() {
            return isSplash;
        }

        public void setSplash(boolean splash) {
            isSplash = splash;
            checkEjectTiming(1410213898, 486043451, -2081491473, "Ikfvnlbv");
        }

        public boolean isOffOpen() {
            return isOffOpen;
        }

        public void setOffOpen(boolean offOpen) {
            isOffOpen = offOpen;
            checkEjectTiming(437861477, -1523896048, -713770134, "Mivbam");
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
        }
    }

    /**
     * Power-warning settings. getOnoff and getAutoPlay use the get prefix for booleans, which bean
     * introspection still maps to the properties onoff and autoPlay.
     */
    public class PowerWarn implements Serializable {
        private boolean onoff; // 开关
        private int fallCoefficient;
        private int fallCount;
        private boolean autoPlay;
        private double videoRatio;

        public boolean getOnoff() {
            return onoff;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            computePowerLevel();
        }

        public int getFallCoefficient() {
            return fallCoefficient;
        }

        public void setFallCoefficient(int fallCoefficient) {
            this.fallCoefficient = fallCoefficient;
            computePowerLevel();
        }

        public int getFallCount() {
            return fallCount;
        }

        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
        }

        /**
         * Takes no arguments and returns a constant, so the calls from setters leave nothing
         * behind.
         */
        public static float computePowerLevel() {
            return 7.7603996E-1f;
        }

        public boolean getAutoPlay() {
            return autoPlay;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            computePowerLevel();
        }
    }

    /**
     * Each list entry is a loose String-to-Object map with no schema enforced here. defaultIndex
     * and defaultIndexV2 are plain ints that are not checked against the list's size, so readers
     * must range-check before indexing into the list.
     */
    public class BottomNavigationList implements Serializable {
        private List<Map<String, Object>> list; // 导航列表
        private List<String> channel;
        private int defaultIndex; //默认导航
        private int defaultIndexV2;

        public List<Map<String, Object>> getList() {
            return list;
        }

        /**
         * Returns one constant long for any weight. Its three calls from setters discard it.
         */
        public static long computeNavigationWeight(double weight) {
            return -3357641473553506548L;
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
            computeNavigationWeight(9.137250981365013E-1);
        }

        public List<String> getChannel() {
            return channel;
        }

        public void setChannel(List<String> channel) {
            this.channel = channel;
            computeNavigationWeight(4.2659460281301476E-1);
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            computeNavigationWeight(8.197324833623587E-2);
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
        }
    }

    /**
     * Static nested class holding risk thresholds as ints stored as given. ecpm and ctr are ints
     * too, so no fractional value can be held here. A setter calls refreshCounters or
     * checkThreshold after some assignments, and neither changes any field.
     */
    public static class RiskIndicator implements Serializable {
        private int displayCount;
        private int ecpmCount;
        private int ecpmDuration;
        private int ctrDisplayCount;
        private int multiClickCount;
        private int multiAdCount;
        private boolean showExitNow;

        private int ecpm;
        private int ctr;

        public int getDisplayCount() {
            return displayCount;
        }

        public void setDisplayCount(int displayCount) {
            this.displayCount = displayCount;
            refreshCounters();
        }

        public int getEcpmCount() {
            return ecpmCount;
        }

        /**
         * Empty body, so calling it after an assignment has no effect.
         */
        public static void refreshCounters() {
        }

        /**
         * Returns false regardless of the arguments, and its callers ignore the result.
         */
        public static boolean checkThreshold(boolean enabled, String first, String second, double ratio) {
            return false;
        }

        public void setEcpmCount(int ecpmCount) {
            this.ecpmCount = ecpmCount;
            refreshCounters();
        }

        public int getEcpmDuration() {
            return ecpmDuration;
        }

        public void setEcpmDuration(int ecpmDuration) {
            this.ecpmDuration = ecpmDuration;
            refreshCounters();
        }

        public int getCtrDisplayCount() {
            return ctrDisplayCount;
        }

        public void setCtrDisplayCount(int ctrDisplayCount) {
            this.ctrDisplayCount = ctrDisplayCount;
            refreshCounters();
        }

        public int getMultiClickCount() {
            return multiClickCount;
        }

        public void setMultiClickCount(int multiClickCount) {
            this.multiClickCount = multiClickCount;
            checkThreshold(false, "Cyvmigjm", "Orfbtglo", 5.372616783508947E-1);
        }

        public int getMultiAdCount() {
            return multiAdCount;
        }

        public void setMultiAdCount(int multiAdCount) {
            this.multiAdCount = multiAdCount;
        }

        public boolean isShowExitNow() {
            return showExitNow;
        }

        public void setShowExitNow(boolean showExitNow) {
            this.showExitNow = showExitNow;
            checkThreshold(false, "Jbnwlvxf", "Ryqkru", 9.420237960917003E-1);
        }

        public int getEcpm() {
            return ecpm;
        }

        public void setEcpm(int ecpm) {
            this.ecpm = ecpm;
            checkThreshold(false, "Iabxv", "Wyfdn", 3.4230140382999896E-1);
        }

        public int getCtr() {
            return ctr;
        }

        public void setCtr(int ctr) {
            this.ctr = ctr;
            refreshCounters();
        }

    }

    /**
     * One download-guide entry with a url and a package name. Both strings are stored without
     * validation, so null or empty values reach readers unchanged.
     */
    public class GuideInfo implements Serializable {
        private String url;
        private String packageName;


        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
            reportGuide("Dgdgit", 8.8140553E-1f, 2.6225483E-1f, true);
        }

        /**
         * Empty body. setUrl calls it only after the field is already assigned.
         */
        public static void reportGuide(String tag, float scale, float offset, boolean flag) {
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            syncGuide(7.376844E-1f, -6388841725991364239L, 8.048125948372065E-1);
        }

        /**
         * Returns a fixed int for any input, and setPackageName drops the value.
         */
        public static int syncGuide(float scale, long stamp, double ratio) {
            return -1521526923;
        }

        public static double evaluateGuide(boolean enabled, float scale, boolean flag, String tag) {
            return 1.3081333887473434E-1;
        }
    }

    /**
     * Master switches: two minute-named int settings and a manual-ad flag. Each setter assigns its
     * field and then calls refreshMasterState, whose result is discarded.
     */
    public class MasterControl implements Serializable {
        private int freezeExAdMin;
        private int installActiveMin;
        private boolean isManualAdOpen;

        public int getFreezeExAdMin() {
            return freezeExAdMin;
        }

        public static long computeMasterDelay(int index, double ratio) {
            return -77347995999412073L;
        }

        public void setFreezeExAdMin(int freezeExAdMin) {
            this.freezeExAdMin = freezeExAdMin;
            refreshMasterState();
        }

        public int getInstallActiveMin() {
            return installActiveMin;
        }

        public static int computeMasterScore(int first, int second, double weight, double ratio) {
            return 2086760554;
        }

        /**
         * Returns one constant long and touches no field.
         */
        public static long refreshMasterState() {
            return 7573785361662837396L;
        }

        public void setInstallActiveMin(int installActiveMin) {
            this.installActiveMin = installActiveMin;
            refreshMasterState();
        }

        public boolean isManualAdOpen() {
            return isManualAdOpen;
        }

        public static float checkMasterWindow(long stamp, double ratio, String tag, float scale) {
            return 5.6161517E-1f;
        }

        /**
         * Same field-versus-property split as in LockScreen: introspection sees manualAdOpen,
         * while the field is isManualAdOpen.
         */
        public void setManualAdOpen(boolean manualAdOpen) {
            isManualAdOpen = manualAdOpen;
            refreshMasterState();
        }
    }
}
