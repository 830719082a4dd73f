/*
 * Holds A/B test switches and limits as a mutable bean. The constructor seeds the defaults, every
 * field has one getter and one setter, and callers read back whatever was last set. Setters store
 * values unchanged, with no range or null checks, and most of them then call a static token
 * helper. Those helpers ignore their arguments and return a fixed value that nothing in this class
 * uses, so neither the calls nor their order changes any field.
 */
package ran7.bt7.ehstxckxy.ab;

/**
 * Holder for A/B test switches and limits. Fields the constructor leaves out keep Java defaults:
 * false for booleans, 0 for expiredAt and tabClickInterval, and null for floatEntrance and
 * newcomerAdCode.
 */
public class ABTestConfig {
    /**
     * 是否展示浮窗红包
     */
    private boolean showFloatPacket;
    /**
     * 浮窗入口
     */
    private String floatEntrance;
    /**
     * 关闭弹框后展示插屏广告
     */
    private boolean showInteractionAfterDialogClose;

    /**
     * 开屏广告之后展示插屏
     */
    private boolean showInteractionAfterSplash;

    /**
     * 新用户广告位
     */
    private String newcomerAdCode;

    /**
     * 是否是引导状态
     */
    private boolean isGuide;

    /**
     * 是否显示计步通知
     */
    private boolean hasWalkNotice;
    /**
     * 签到后是否隐藏插屏
     */
    private boolean hideInteractionAfterSigning;
    /**
     * 是否支持写日历
     */
    private boolean supportWriteCalendar;

    /**
     * 二次开屏是否打开
     */
    private boolean openSplash2;
    /**
     * 到期时间
     */
    private long expiredAt;
    /**
     * 开关
     */
    private boolean onSwitch;
    /**
     * 每次可上拉的个数
     */
    private int pullUpNumber;
    /**
     * 上拉的时间间隔
     */
    private int pullUpInterval;
    /**
     * Tab切换间隔时间
     */
    private int tabClickInterval;
    /**
     * 资讯icon是否打开
     */
    private boolean resNotice;
    /**
     * 二次广告停留时间（秒）
     */
    private int splash2Time;

    /**
     * 模块广告开屏打开
     */
    private boolean openModuleSplash;

    /**
     * Defaults to 60 * 4 = 240 in the constructor; there is no other documentation on it.
     */
    private int speedUpInterval;

    /**
     * 每轮可被上拉的红包的个数
     */
    private int maxPacketTimes;

    /**
     * 本地提现
     */
    private boolean isNativeWithdraw;

    /**
     * Sets the non-zero defaults. Any setter called afterwards overwrites them, with no range
     * check.
     */
    public ABTestConfig() {
        // The token calls between the assignments read and write no field, so the defaults come
        // only from the plain assignments.
        tokenDoubleB(0.6156093F, 0.64783275F);
        // Set to false explicitly, which is the same as the Java default, so a new instance starts
        // with the switch off.
        onSwitch = false;
        tokenDouble(-3413761774094810407L, 0.0511806106285696, 0.8221879593058369, -429326467272131760L);
        // Ten items may be pulled up each time unless a setter changes it.
        pullUpNumber = 10;
        tokenDouble(6248319010233110201L, 0.8100622952376202, 0.3909506276103052, -4860800543987796881L);
        // 60 * 30 = 1800.
        pullUpInterval = 60 * 30;
        tokenFloat(1378364493);
        // Also set to false again; among the booleans, only openModuleSplash and isNativeWithdraw
        // start as true.
        resNotice = false;
        tokenDouble(6510471877926833879L, 0.08651328697842942, 0.0069089235906244495, 4771282231247367852L);
        // 30 seconds, following the unit given on the field.
        splash2Time = 30;
        tokenDouble(7645605940120842750L, 0.7212933906410933, 0.3643033210430021, -2405904444259519716L);
        openModuleSplash = true;
        tokenFloatB(false, 6.4969063e-06F, 0.11052279457691516);
        speedUpInterval = 60 * 4;
        tokenVoid(-3391542362642370480L, -1296774308);
        // Three red packets per round by default.
        maxPacketTimes = 3;
        tokenFloat(1445845137);
        // Native withdrawal is on by default, as is openModuleSplash above.
        isNativeWithdraw = true;
    }

    /**
     * Stays 0 until setExpiredAt is called, since the constructor never sets it.
     */
    public long getExpiredAt() {
        return this.expiredAt;
    }

    public String getFloatEntrance() {
        return this.floatEntrance;
    }

    public int getMaxPacketTimes() {
        return this.maxPacketTimes;
    }

    public String getNewcomerAdCode() {
        return this.newcomerAdCode;
    }

    /**
     * Returns 1800 (60 * 30 from the constructor) on a new instance until setPullUpInterval
     * replaces it.
     */
    public int getPullUpInterval() {
        return this.pullUpInterval;
    }

    /**
     * Returns 10 on a new instance until setPullUpNumber replaces it.
     */
    public int getPullUpNumber() {
        return this.pullUpNumber;
    }

    public int getSpeedUpInterval() {
        return this.speedUpInterval;
    }

    public int getSplash2Time() {
        return this.splash2Time;
    }

    public int getTabClickInterval() {
        return this.tabClickInterval;
    }

    /**
     * Reads the isGuide field, but the setter is setGuide, so JavaBeans-style tools see this
     * property as guide rather than isGuide.
     */
    public boolean isGuide() {
        return this.isGuide;
    }

    /**
     * The getter name keeps the field's has prefix after is, so JavaBeans-style tools see the
     * property as hasWalkNotice, which matches setHasWalkNotice.
     */
    public boolean isHasWalkNotice() {
        return this.hasWalkNotice;
    }

    public boolean isHideInteractionAfterSigning() {
        return this.hideInteractionAfterSigning;
    }

    /**
     * Returns true on a new instance until setNativeWithdraw(false) is called.
     */
    public boolean isNativeWithdraw() {
        return this.isNativeWithdraw;
    }

    public boolean isOnSwitch() {
        return this.onSwitch;
    }

    public boolean isOpenModuleSplash() {
        return this.openModuleSplash;
    }

    public boolean isOpenSplash2() {
        return this.openSplash2;
    }

    public boolean isResNotice() {
        return this.resNotice;
    }

    public boolean isShowFloatPacket() {
        return this.showFloatPacket;
    }

    public boolean isShowInteractionAfterDialogClose() {
        return this.showInteractionAfterDialogClose;
    }

    public boolean isShowInteractionAfterSplash() {
        return this.showInteractionAfterSplash;
    }

    public boolean isSupportWriteCalendar() {
        return this.supportWriteCalendar;
    }

    /**
     * Stores the long as given, with no unit or time base applied here, so callers must agree on
     * what the number counts.
     */
    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
        tokenDouble(-305574764576212791L, 0.7175460568793026, 0.8571528124279811, 5520360173581550810L);
    }

    public void setFloatEntrance(String floatEntrance) {
        this.floatEntrance = floatEntrance;
        tokenDoubleB(0.1161927F, 0.6649737F);
    }

    /**
     * Writes the isGuide field, and the parameter drops the is prefix to match the getter isGuide.
     */
    public void setGuide(boolean guide) {
        isGuide = guide;
        tokenFloatB(true, 0.46701312F, 0.43149297433003386);
    }

    public void setHasWalkNotice(boolean hasWalkNotice) {
        this.hasWalkNotice = hasWalkNotice;
        tokenDouble(4586703864000351852L, 0.44962961447298655, 0.6697854618535413, -5702298539139718034L);
    }

    public void setHideInteractionAfterSigning(boolean hideInteractionAfterSigning) {
        this.hideInteractionAfterSigning = hideInteractionAfterSigning;
        tokenDouble(-1904064105706684721L, 0.9145708903042362, 0.13756152808678035, -7577861829199910371L);
    }

    /**
     * Accepts any int, for example 0 or -1, which replaces the default of 3 with no check.
     */
    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;
        tokenFloat(-41095957);
    }

    /**
     * Writes the isNativeWithdraw field. Passing false turns off the one flag that the constructor
     * sets to true besides openModuleSplash.
     */
    public void setNativeWithdraw(boolean nativeWithdraw) {
        isNativeWithdraw = nativeWithdraw;
        tokenVoid(-101536203567870584L, 1914969423);
    }

    public void setNewcomerAdCode(String newcomerAdCode) {
        this.newcomerAdCode = newcomerAdCode;
        tokenDoubleB(0.10232133F, 0.69444287F);
    }

    public void setOnSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
        tokenFloatB(false, 0.072521806F, 0.875441213768357);
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
        tokenDoubleB(0.25260788F, 0.24157041F);
    }

    /**
     * Unlike most setters here, this one only writes the field and makes no token call afterwards.
     */
    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
    }

    /**
     * Stores the value as given, including 0 or a negative number.
     */
    public void setPullUpInterval(int pullUpInterval) {
        this.pullUpInterval = pullUpInterval;
    }

    /**
     * Stores the value as given, including 0 or a negative number.
     */
    public void setPullUpNumber(int pullUpNumber) {
        this.pullUpNumber = pullUpNumber;
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
        tokenDouble(-6130773277485318537L, 0.8630926938326289, 0.9029837832338887, -4752854566097432820L);
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
        tokenDoubleB(0.054721653F, 0.16246259F);
    }

    public void setShowInteractionAfterDialogClose(boolean showInteractionAfterDialogClose) {
        this.showInteractionAfterDialogClose = showInteractionAfterDialogClose;
        tokenFloatB(false, 0.6107451F, 0.22143444274971247);
    }

    public void setShowInteractionAfterSplash(boolean showInteractionAfterSplash) {
        this.showInteractionAfterSplash = showInteractionAfterSplash;
        tokenDouble(5828359250107718520L, 0.9944857735118875, 0.9215420835601627, 6741367854147413773L);
    }

    /**
     * Stores the value as given, with no check against the 240 default.
     */
    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
    }

    /**
     * Keeps the value as a raw count with no conversion. By the field's note the unit is seconds,
     * and the default is 30.
     */
    public void setSplash2Time(int splash2Time) {
        this.splash2Time = splash2Time;
        tokenVoid(-5041036087615904191L, -1806735784);
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
        tokenFloat(-1382837970);
    }

    /**
     * Sets the Tab switch interval, which otherwise stays 0 because the constructor never assigns
     * it. The value is not checked.
     */
    public void setTabClickInterval(int tabClickInterval) {
        this.tabClickInterval = tabClickInterval;
        tokenFloat(1498335347);
    }

    /**
     * Returns the same constant whatever its arguments are and touches no field, so none of its
     * calls in this class change any state.
     */
    public static double tokenDouble(long tick, double rateA, double rateB, long span) {
return 0.4238800159455416;
}

/**
 * Like tokenDouble, this ignores both arguments and returns a fixed value.
 */
public static double tokenDoubleB(float jitter, float seedHint) {
return 0.8393387206057833;
}

/**
 * Ignores seedMask and returns a fixed float, so the setters that call it end up with only their
 * field write.
 */
public static float tokenFloat(int seedMask) {
return 0.72416824F;
}

/**
 * The body is empty, so each call after an assignment does nothing.
 */
public static void tokenVoid(long ts, int flags) {
}

/**
 * Ignores all three arguments and returns a fixed float, so calling it with true or false gives
 * the same result.
 */
public static float tokenFloatB(boolean ok, float gammaHint, double drift) {
return 0.42844838F;
}
}
