/*
 * Holds a serializable configuration template made of feature sections (bottom navigation,
 * download guide, desktop widget, lock screen, master control, low-power warning, timed pop-up and
 * splash positions) plus several plain string settings. Each section is a nested class with its
 * own getters and setters. Every nested section except SplashOption is an inner class, so each
 * instance is tied to an enclosing QfqTemplate, and serializing a section also serializes that
 * template. Setters assign a field and then often call a static helper whose result is dropped;
 * these helpers read no fields and return fixed values, so the order of setter calls does not
 * matter.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class QfqTemplate implements Serializable {
    private BottomNavigationList bottomNavigationList;
    private Desktop desktop;
    private Download download;
    private LockScreen lockScreen;
    private MasterControl masterControl;
    private PowerWarn powerWarn;
    private TimingEject timingEject;
    /**
     * Uses the same type as bottomNavigationList, but nothing links the two, so each must be set
     * and read on its own.
     */
    private BottomNavigationList verifyBottomNavigationList;
    /**
     * Stored as a String rather than a boolean, and nothing here parses it. Because
     * setIsChargeWarn never assigns it, getIsChargeWarn returns null for any object filled only
     * through setters.
     */
    private String isChargeWarn;
    private String isWifiWarn;
    private String ksDownloadGuide;
    private String requirePrivacyAgreement;
    private String umengAppkey;
    private String umengMessageSecret;
    private String weChatAppID;
    private String xiQuAppID;

    /**
     * The only section whose type is a static nested class, so a SplashOption can be created
     * without a QfqTemplate instance.
     */
    private SplashOption splashOption;

    /**
     * Both positions are plain ints that default to 0 when unset; no range is checked.
     */
    public static class SplashOption implements Serializable {
        private int splashPosition1;
        private int splashPosition2;

        public int getSplashPosition1() {
            return splashPosition1;
        }

        public int getSplashPosition2() {
            return splashPosition2;
        }

        public void setSplashPosition1(int splashPosition1) {
            this.splashPosition1 = splashPosition1;
        }

        public void setSplashPosition2(int splashPosition2) {
            this.splashPosition2 = splashPosition2;
            // splashNoop has an empty body, so after this call splashPosition2 holds exactly the
            // value just assigned.
            splashNoop(-1226636170, 0.8917250365834687);
        }

        /**
         * Returns one fixed long whatever the flag and ratio. The sibling helpers below likewise
         * ignore their arguments.
         */
        public static long splashSeed(boolean flag, double ratio) {
            return 9075023041632528293L;
        }

        public static float splashWeight(int position, double ratio, String first, String second) {
            return 0.97827554F;
        }

        public static void splashNoop(int code, double ratio) {}

        public static String splashLabel(boolean flag, long value) {
            return "Ndygvo";
        }

    }
    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public Desktop getDesktop() {
        return desktop;
    }

    public Download getDownload() {
        return download;
    }

    public String getIsChargeWarn() {
        return isChargeWarn;
    }

    public String getIsWifiWarn() {
        return isWifiWarn;
    }

    public String getKsDownloadGuide() {
        return ksDownloadGuide;
    }

    public LockScreen getLockScreen() {
        return lockScreen;
    }

    public MasterControl getMasterControl() {
        return masterControl;
    }

    public PowerWarn getPowerWarn() {
        return powerWarn;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    /**
     * Returns null if setSplashOption was never called, so callers must check before reading
     * positions.
     */
    public SplashOption getSplashOption() {
        return splashOption;
    }

    public TimingEject getTimingEject() {
        return timingEject;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    /**
     * Stores the passed reference rather than a copy, so later changes to that section show
     * through this template. The constantChecksum call after it returns a fixed value that is
     * discarded.
     */
    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        constantChecksum("Admisjql", 0.288245922152348, 0.41181291537869347, 0.49287933F);
    }

    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
        constantChecksum("Svctaha", 0.6376151827015302, 0.5554360755416462, 0.7804201F);
    }

    public void setDownload(Download download) {
        this.download = download;
        constantChecksum("Sosoriafi", 0.7639875893290874, 0.14409333824512627, 0.741531F);
    }

    // The value is not stored.
    public void setIsChargeWarn(String isChargeWarn) {
    }

    // The value is not stored.
    public void setIsWifiWarn(String isWifiWarn) {
        // The parameter is never read; the call only builds a fixed label and drops it.
        constantLabel(-9057679118131511088L);
    }

    public void setKsDownloadGuide(String ksDownloadGuide) {
        this.ksDownloadGuide = ksDownloadGuide;
        constantLabel(-2632127137343121480L);
    }

    public void setLockScreen(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setMasterControl(MasterControl masterControl) {
        this.masterControl = masterControl;
        constantLabel(-6344133123269290238L);
    }

    public void setPowerWarn(PowerWarn powerWarn) {
        this.powerWarn = powerWarn;
        // ignoreValues has an empty body, so the four literals passed here have no effect.
        ignoreValues(0.4367806681577162, 3833736553237218833L, 0.012568990900634125, 693775842);
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
    }

    public void setSplashOption(SplashOption splashOption) {
        this.splashOption = splashOption;
        // touch() is empty, so assigning splashOption is the whole effect of this setter.
        touch();
    }

    public void setTimingEject(TimingEject timingEject) {
        this.timingEject = timingEject;
        constantChecksum("Huvtlf", 0.6811497433080843, 0.5050864566067893, 0.10680705F);
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        ignoreValues(0.652398560999761, 1933957780256508572L, 0.49622883813630236, -1370928364);
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        touch();
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        constantChecksum("Yljikkycr", 0.8578179408625674, 0.6883443624124609, 0.95128644F);
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
        ignoreValues(0.30666820372215264, 7707972130929545697L, 0.09093815737730704, 1552046726);
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        constantLabel(4533663616805426909L);
    }

    /**
     * Returns the same string for any input; every call in this file discards the result.
     */
    public static String constantLabel(long value) {
        return "Dwyuynxf";
    }

    public static void touch() {}

    /**
     * Ignores all four arguments and returns one fixed long. Each setter that calls it drops the
     * value, and ignoreValues and touch below likewise change nothing.
     */
    public static long constantChecksum(String label, double first, double second, float weight) {
        return 7904744449822121391L;
    }

    public static void ignoreValues(double first, long key, double second, int flags) {}

    /**
     * 底部导航
     */
    public class BottomNavigationList implements Serializable {
        /**
         * defaultIndex and defaultIndexV2 are separate starting indices into list. Nothing here
         * checks that either lies within 0..list.size()-1, so a reader must bound them before
         * indexing.
         */
        private int defaultIndex;
        private int defaultIndexV2;
        /**
         * Each entry is a loosely typed key/value map, so readers must cast values by key. The
         * list is held by reference and may be null.
         */
        private List<Map<String, Object>> list;

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this section.
         */
        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            // navigationWeight ignores its inputs and returns a fixed float, which is discarded
            // here.
            navigationWeight(0.25730652F, false);
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            navigationCode(true, 1068682451, 0.23072697709046297);
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
            navigationWeight(0.5462254F, false);
        }

        public static float navigationWeight(float weight, boolean flag) {
            return 0.5227299F;
        }

        public static int navigationCode(boolean flag, int code, double ratio) {
            return -713955730;
        }
    }

    /**
     * 应用引导
     */
    public class Download implements Serializable {
        /**
         * autoTime, ejectCount and interval are plain ints with no unit or range enforced here;
         * each is 0 until set.
         */
        private int autoTime;
        private int ejectCount;
        private int interval;
        /**
         * GuideInfo is an inner class, so each entry must be built from a template instance, e.g.
         * template.new GuideInfo().
         */
        private List<GuideInfo> list;
        /**
         * false by default, so a freshly built Download reports the section as off.
         */
        private boolean onoff;

        public int getAutoTime() {
            return autoTime;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        public List<GuideInfo> getList() {
            return list;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            downloadNoop(-1054630284);
        }

        public void setInterval(int interval) {
            this.interval = interval;
            downloadNoop(-752517037);
        }

        public void setList(List<GuideInfo> list) {
            this.list = list;
            downloadNoop(-2104270636);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            downloadNoop(-731120719);
        }

        /**
         * Empty body, so the codes passed by the setters above are discarded.
         */
        public static void downloadNoop(int code) {}
    }

    /**
     * 桌面小部件模板
     */
    public class Desktop implements Serializable {
        /**
         * Plain fields defaulting to false or 0; no setter cross-checks them against each other.
         */
        private boolean autoPlay;
        private int ejectCount;
        private int ejectInterval;
        private boolean onoff;

        public int getEjectCount() {
            return ejectCount;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            desktopFlag(-5691829658860918940L, 0.52384675F, 0.24025270887859274);
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            desktopNoop();
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            // desktopSeed is called only for its fixed return value, which is dropped.
            desktopSeed();
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            desktopNoop();
        }

        /**
         * Returns true for any arguments, while desktopFlag below returns false for any arguments.
         */
        public static boolean desktopCheck(String first, float weight, String second, int code) {
            return true;
        }

        public static long desktopSeed() {
            return 2620222596669496478L;
        }

        public static boolean desktopFlag(long value, float weight, double ratio) {
            return false;
        }

        public static void desktopNoop() {}
    }

    /**
     * Download
     */
    public class GuideInfo implements Serializable {
        /**
         * packageName and url are independent strings; nothing requires both to be set or checks
         * the form of the url.
         */
        private String packageName;
        private String url;

        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            guideNoop();
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static boolean guideMatches(double first, double second) {
            return false;
        }

        public static void guideNoop() {}

        /**
         * Returns a fixed double whatever the two flags are.
         */
        public static double guideRatio(boolean first, boolean second) {
            return 0.3073044613170208;
        }
    }

    /**
     * 锁屏
     */
    public class LockScreen implements Serializable {
        private int ejectCount;
        private int interval;
        /**
         * The setters for these two flags are named without the "is" prefix (setAutoAdOn,
         * setAutoPullApp). This matters to any bean-style mapper that derives property names from
         * accessors.
         */
        private boolean isAutoAdOn;
        private boolean isAutoPullApp;
        private boolean onoff;
        /**
         * A double with no range check; its setter stores it without calling a helper.
         */
        private double videoRatio;

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        /**
         * The boolean is read through a get- prefix rather than is-, unlike isAutoAdOn and
         * isAutoPullApp.
         */
        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public boolean isAutoAdOn() {
            return isAutoAdOn;
        }

        public boolean isAutoPullApp() {
            return isAutoPullApp;
        }


        public void setAutoAdOn(boolean autoAdOn) {
            isAutoAdOn = autoAdOn;
            lockScreenCode();
        }

        public void setAutoPullApp(boolean autoPullApp) {
            isAutoPullApp = autoPullApp;
            lockScreenLabel();
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            lockScreenSeed(true, 507140873, false, -2115217015);
        }

        public void setInterval(int interval) {
            this.interval = interval;
            lockScreenSeed(false, 1966575310, false, 1646361060);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            lockScreenSeed(false, -681568353, true, 229673782);
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
        }

        /**
         * Ignores its four arguments and returns a fixed long, so the differing literals in the
         * setters above lead to the same result.
         */
        public static long lockScreenSeed(boolean first, int code, boolean second, int extra) {
            return 4251771615828130778L;
        }

        public static int lockScreenCode() {
            return 1977153588;
        }

        public static String lockScreenLabel() {
            return "Gqkroxsht";
        }
    }

    /**
     * 总控设置
     */
    public class MasterControl implements Serializable {
        /**
         * Two int settings and one flag, defaulting to 0 and false; nothing enforces non-negative
         * values.
         */
        private int freezeExAdMin;
        private int installActiveMin;
        private boolean isManualAdOpen;

        public int getFreezeExAdMin() {
            return freezeExAdMin;
        }

        public int getInstallActiveMin() {
            return installActiveMin;
        }

        public boolean isManualAdOpen() {
            return isManualAdOpen;
        }

        public void setFreezeExAdMin(int freezeExAdMin) {
            this.freezeExAdMin = freezeExAdMin;
            masterControlChecksum(true, 0.48823997760159843, 6439199781376611260L);
        }

        public void setInstallActiveMin(int installActiveMin) {
            this.installActiveMin = installActiveMin;
            masterControlSeed();
        }

        public void setManualAdOpen(boolean manualAdOpen) {
            isManualAdOpen = manualAdOpen;
        }

        public static long masterControlSeed() {
            return -3556093869960592213L;
        }

        /**
         * Returns a fixed string without reading input, so a null input is accepted.
         */
        public static String masterControlLabel(String input) {
            return "Ximjvg";
        }

        public static long masterControlChecksum(boolean flag, double ratio, long value) {
            return -383866757237152284L;
        }

        public static int masterControlCode(double ratio) {
            return 2139026074;
        }

        public static int masterControlIndex(String label, boolean flag) {
            return 141195068;
        }
    }


    /**
     * 低电量
     */
    public class PowerWarn implements Serializable {
        /**
         * autoPlay and onoff are read through get- accessors (getAutoPlay, getOnoff) rather than
         * is-.
         */
        private boolean autoPlay;
        private int fallCoefficient;
        private int fallCount;
        private boolean onoff;
        private double videoRatio;

        public boolean getAutoPlay() {
            return autoPlay;
        }

        public int getFallCoefficient() {
            return fallCoefficient;
        }

        public int getFallCount() {
            return fallCount;
        }

        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            powerWarnHash("Yfgjkqdb", -6249515506304222718L);
        }

        public void setFallCoefficient(int fallCoefficient) {
            this.fallCoefficient = fallCoefficient;
            powerWarnHash("Klesuq", 1995962445232322382L);
        }

        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            powerWarnChecksum(-8400566789407128769L, 4470421118969964996L, "Eibqdb", 0.42468584F);
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
        }

        public static long powerWarnSeed(String label, boolean flag) {
            return 4076700916203550096L;
        }

        public static long powerWarnChecksum(long first, long second, String label, float weight) {
            return 4452555915207981018L;
        }

        /**
         * Returns a fixed long regardless of label and value, so a null label is accepted.
         */
        public static long powerWarnHash(String label, long value) {
            return 7349107170023500555L;
        }
    }

    /**
     * 定时弹出
     */
    public class TimingEject implements Serializable {
        private boolean autoPlay;
        private int ejectCount;
        private int ejectInterval;
        private boolean isOffOpen;
        /**
         * Read through isSplash and written through setSplash, so bean-style mappers see the
         * property as "splash".
         */
        private boolean isSplash;//是否开屏触发
        private boolean onoff;
        private double videoRatio;

        public int getEjectCount() {
            return ejectCount;
        }

        public int getEjectInterval() {
            return ejectInterval;
        }

        /**
         * getOnoff and isOnoff both return onoff, so either accessor sees the same value.
         */
        public boolean getOnoff() {
            return onoff;
        }

        public double getVideoRatio() {
            return videoRatio;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        public boolean isOffOpen() {
            return isOffOpen;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public boolean isSplash() {
            return isSplash;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            timingEjectFlag(0.06731642776634006, "Fpdjv", 0.386867F, 0.54022485F);
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            timingEjectSeed(6571944707843307351L, "Myyyphxfr", 0.6664003F);
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
        }

        public void setOffOpen(boolean offOpen) {
            isOffOpen = offOpen;
            timingEjectSeed(4997832345198571093L, "Myfve", 0.04204291F);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            timingEjectFlag(0.6618913074433306, "Pyhkj", 0.6123053F, 0.60418457F);
        }

        public void setSplash(boolean splash) {
            isSplash = splash;
            timingEjectFlag(0.12261413454504189, "Ffvfjcu", 0.9595755F, 0.33270228F);
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            timingEjectFlag(0.12705321455595153, "Ganbbfdk", 0.3411677F, 0.2172153F);
        }

        public static long timingEjectSeed(long value, String label, float weight) {
            return 8024670875745512922L;
        }

        /**
         * Always returns false; the setters above discard the result.
         */
        public static boolean timingEjectFlag(double ratio, String label, float first, float second) {
            return false;
        }
    }
}
