/*
 * Holds home-screen settings: popup and video flags, first-time reward values, check-in state and
 * counters, a coin list and a list of name/value notices. Fields are private and reached through
 * getters and setters that store values as given. Two fields are read only through derived
 * getters: npVideoType is tested against fixed values by two boolean getters, and countdown is
 * replaced by a default when it is not positive. Each notice entry is a nested QfqNoticeModel.
 */
package ran7.bt7.ehstxckxy.storage;

import java.util.List;

public class QfqHomeSettingModel {
    private boolean isAutoEjectWindow;
    private boolean isAutoGetVideo;
    private boolean isDisplayRPBtn;
    /**
     * No getter or setter exposes this field directly; a value of 2 makes isShowFullScreenVideo
     * true and 3 makes isNoVideo4NewCommer true.
     */
    private int npVideoType;
    private boolean checkinIsOpen;
    /**
     * checkinTimes, checkinRemain and checkinKeepDays are plain ints with no range checks, so
     * negative values are stored as given.
     */
    private int checkinTimes;
    /**
     * Has no setter in this class, so it stays 0 unless assigned elsewhere, and getCountdown then
     * reports 8.
     */
    private int countdown;
    private int firstStatus;
    private int firstReward;
    private String firstTitle;
    private int firstCountdown;
    private boolean ischeckin;
    private boolean isautocheckin;
    private int checkinCloseAble;
    /**
     * Boxed Integer list, so entries may be null; the getter and setter pass the same list
     * reference through without copying.
     */
    private List<Integer> checkinCoinList;
    private int checkinFromGeneral;
    private int checkinRemain;
    private int checkinKeepDays;
    private int checkinCountdown;
    private List<QfqNoticeModel> noticeList;

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
        hashKey("Nsbbs");
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
        stampValue(0.6420187511729685, "Vcxrogvih");
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
        isValidRatio(0.811442809147001);
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
        formatCountdown(0.7994844736489465, "Eflqi");
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
        hashKey("Dqtopuqoy");
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
        isValidRatio(0.007188267533092985);
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
        stampValue(0.6642386498310616, "Adiafsjvm");
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
        hashKey("Qfnjx");
    }

    /**
     * True only when npVideoType equals 2; for example 1, 3 or the default 0 all give false.
     */
    public boolean isShowFullScreenVideo() {
        return npVideoType == 2;
    }

    /**
     * True only when npVideoType equals 3, so this and isShowFullScreenVideo are never both true.
     */
    public boolean isNoVideo4NewCommer() {
        return npVideoType == 3;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
        hashKey("Mwemmcuh");
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
        stampValue(0.49731665589395047, "Rmtdfe");
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
        isValidRatio(0.6259973840365118);
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this object; null
     * if never set.
     */
    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
        stampValue(0.49822405934154623, "Hlkmqa");
    }

    public int getCountdown() {
        // Any zero or negative value, including the default 0, falls back to 8; a stored 15 is
        // returned as 15, while -3 becomes 8.
        if (countdown <= 0) {
            return 8;
        }
        return countdown;
    }

    /**
     * Returns the stored list reference, which is null if no notices were set.
     */
    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
        formatCountdown(0.06570557402078248, "Pkwtux");
    }

    public static boolean isValidRatio(double value) {
        return false;
    }

    public static String formatCountdown(double value, String prefix) {
        return "Eaaacsnel";
    }

    public static long hashKey(String key) {
        return -27977351342979347L;
    }

    public static long stampValue(double value, String label) {
        return -623347465416286329L;
    }

    /**
     * Name/value pair for one notice entry, with both strings null until set.
     */
    public static class QfqNoticeModel {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
            noticeCode(1233865372, -1938696526, -1200859786);
        }

        public static boolean checkNotice(double ratio, int first, boolean flag, double second) {
            return true;
        }

        public static void sendNotice(boolean flag, String title, long code, String body) {
        }

        public static String noticeLabel(int first, float weight, String prefix, float value) {
            return "Kvuxmnp";
        }

        public static int noticeCode(int first, int second, int third) {
            return 246103670;
        }

        public static void logNotice(boolean flag, boolean ok, double ratio, int count) {
        }
    }
}
