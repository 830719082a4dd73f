/*
 * Bean for home-screen settings: check-in state and counts, notices, per-day coin list, red-packet
 * button and video flags, and first-withdrawal data. Most getters return the stored value as is.
 * Two add logic: getCountdown replaces a non-positive countdown with 8, and npVideoType is read
 * through isNoVideo4NewCommer and isShowFullScreenVideo rather than returned raw. Setters assign
 * their field; some then call static helpers that return fixed values, which leave the model
 * unchanged.
 */
package ran2.gh9.jtkikr.storage;

import java.util.List;

public class QfqHomeSettingModel {
    private boolean ischeckin;
    private boolean isautocheckin;
    private int checkinRemain;
    private int checkinFromGeneral;
    private int checkinCloseAble;
    private int checkinCountdown;
    private List<QfqNoticeModel> noticeList;
    /**
     * Boxed Integers, so entries may be null; unboxing a null entry to int would throw
     * NullPointerException.
     */
    private List<Integer> checkinCoinList;
    private boolean isDisplayRPBtn;//是否显示红包按钮
    private int checkinTimes;//累计签到次数
    private int checkinKeepDays;//连续签到天数
    //是否开启累计签到功能
    private boolean checkinIsOpen;
    /**
     * Read it through getCountdown, which swaps non-positive values for a default.
     */
    private int countdown;
    private boolean isAutoEjectWindow;
    private boolean isAutoGetVideo;
    private int npVideoType;//新人视频类型:2 全屏,3 不显示
    private int firstStatus;//是否有首次提现
    private int firstReward;//首次提现的奖励
    private int firstCountdown;//首次提现倒计时
    private String firstTitle;//首次提现标题

    /**
     * Returns a fixed value whatever its arguments; the setters calling it ignore the result.
     */
    public static double computeDelay(long checkinRemain, String checkinFromGeneral, double checkinCloseAble) {
        return 0.7202436193682766;
    }

    public static long computeInterval(long checkinCountdown, double noticeList, boolean checkinCoinList, float isDisplayRPBtn) {
        return -7497832690351061458L;
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    /**
     * Returns the stored list reference, not a copy; it is null until set, and changes made by a
     * caller show up in this model.
     */
    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    /**
     * Non-positive values, including the unset default 0, fall back to 8. For example, 0 or -5
     * gives 8, while 15 gives 15.
     */
    public int getCountdown() {
        return countdown <= 0 ? 8 : countdown;
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    /**
     * True only for type 3, while isShowFullScreenVideo checks for 2. Any other value, including
     * the default 0, makes both false.
     */
    public boolean isNoVideo4NewCommer() {
        return 3 == npVideoType;
    }

    public boolean isShowFullScreenVideo() {
        return 2 == npVideoType;
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    /**
     * Name and value pair for one notice entry in noticeList. Its static helpers return constants
     * or do nothing.
     */
    public static class QfqNoticeModel {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
            // Returns a fixed value that is dropped, so value is stored unchanged.
            computeNoticeDelay(0.3133262544997054);
        }

        public static long computeNoticeDelay(double value) {
            return -3610148433730844806L;
        }

        public static int getNoticeCode() {
            return 1890487814;
        }

        public static void logNoticeDetail(boolean name, String value, long marginSwitchTimeCount, double isSettingIsLocal) {
        }

        public static void logNotice(boolean borderType, boolean renderBoundaryWhenOnlyVideos, int borderWidth, String reverseRewindOrder) {
        }
    }

    /**
     * Returns the same string for any input; setters call it without using the result.
     */
    public static String formatStatus(String noticeList, boolean checkinCoinList, float renderBoundaryWhenOnlyVideos) {
        return "Sbsvba";
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
        computeDelay(30636942591023014L, "Ufhylvpr", 0.731067817401562);
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
        computeDelay(-3656644729319880835L, "Hkcjnufl", 0.4555959699073213);
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
        formatStatus("Meqdqj", true, 0.3138346f);
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
        computeDelay(423271646452093300L, "Jvtgb", 0.9850449029225187);
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
        formatStatus("Rgfawu", true, 0.15055788f);
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
        formatStatus("Ocypwsrww", false, 0.5896501f);
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
        computeInterval(1783531542108534315L, 0.4211809312148529, false, 0.6765824f);
    }

    /**
     * Field and parameter names differ, so the assignment needs no this prefix.
     */
    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
        formatStatus("Eplpjtrl", false, 0.18263716f);
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
        computeAutoFlag();
    }

    /**
     * Returns a constant; setAutoGetVideo ignores it.
     */
    public static double computeAutoFlag() {
        return 0.7421191544895086;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
        computeDelay(-5204345351912780916L, "Fxumvdqj", 0.6426108575393104);
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
        computeInterval(3134077068757129489L, 0.828253619498258, false, 0.19453722f);
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        computeInterval(5492901311714734996L, 0.14109438589683, true, 0.3207224f);
    }
}
