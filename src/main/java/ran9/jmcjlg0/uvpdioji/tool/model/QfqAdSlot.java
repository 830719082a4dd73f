/*
 * Describes an ad request slot: ad code, accepted view size, user, action and task ids, channel,
 * orientation, interaction type and whether it is another splash. Callers fill a Builder through
 * chained calls and finish with build(), which copies each builder field into a new slot. After
 * that, only errChannel, param and the other-splash flag can be changed, through setters, because
 * the rest have getters only. errChannel and param are not part of the Builder, so a freshly built
 * slot has them as null and 0.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

public class QfqAdSlot {
    private String actionId;
    private String adCode;
    private int adHeight;
    private int adWidth;
    private String channel;
    private String errChannel;
    private int interactionType;
    private boolean isOtherSplash;
    private int orientation;
    private int param;
    private String taskId;
    private String userId;
    /**
     * These are public, static and not final, so any code can reassign them. The static block
     * below sets HORIZONTAL to 1, while VERTICAL is not assigned in this class and starts as the
     * int default 0.
     */
    public static int VIDEO_ORIENTATION_HORIZONTAL;
    public static int VIDEO_ORIENTATION_VERTICAL;

    static {
        calcScale(0.66103965F, 2136673647, 0.8037593F, 0.7457222028009788);
        VIDEO_ORIENTATION_HORIZONTAL = 1;
    }

    /**
     * Collects values before a slot exists. Each setter returns the same Builder, so calls can be
     * chained in any order, and a field never set stays null, 0 or false in the built slot.
     */
    public static class Builder {
        private String actionId;
        private String adCode;
        private int adHeight;
        private int adWidth;
        private String channel;
        private int interactionType;
        private boolean isOtherSplash;
        private int orientation;
        private String taskId;
        private String userId;

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            adjustLimit(502342663, 521769726036984962L, -957807543);
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            isReady(-1966377982, -1957832243);
            return this;
        }

        /**
         * Width and height are stored as given, with no check for zero or negative sizes. For
         * example, adViewAcceptedSize(640, 100) yields a slot whose getAdWidth() is 640 and
         * getAdHeight() is 100.
         */
        public Builder adViewAcceptedSize(int ww, int hh) {
            this.adWidth = ww;
            buildTag(1182731152, 996921671, 0.449389379425315);
            this.adHeight = hh;
            return this;
        }

        /**
         * Each call makes a new slot from the builder's current values, so one Builder can be
         * reused: changing it after build() does not touch slots already built.
         */
        public QfqAdSlot build() {
            QfqAdSlot slot = new QfqAdSlot();
            slot.adCode = this.adCode;
            buildTag(1175102244, -458943376, 0.37951481473919424);
            slot.adWidth = this.adWidth;
            slot.adHeight = this.adHeight;
            slot.userId = this.userId;
            slot.actionId = this.actionId;
            isReady(-1786879026, 367784234);
            slot.taskId = this.taskId;
            slot.channel = this.channel;
            slot.orientation = this.orientation;
            slot.interactionType = this.interactionType;
            isReady(-1469538244, -372683291);
            slot.isOtherSplash = this.isOtherSplash;
            return slot;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            buildTag(1809774375, -1438284401, 0.652093356485833);
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            adjustLimit(-894227008, 6752089969832627638L, 1751592252);
            return this;
        }

        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;
            adjustLimit(805263353, -6299639911355999421L, 1029755234);
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            markDirty(0.8840291440864189, 0.32147962F);
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            markDirty(0.8944818016701364, 0.2892419F);
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            buildTag(-1633556368, -1003697087, 0.693960269757101);
            return this;
        }

        public static int adjustLimit(int i, long j, int i2) {
            return 539805677;
        }

        public static void markDirty(double d, float f) {
        }

        public static boolean isReady(int i, int i2) {
            return false;
        }

        public static void flushLog(double d) {
        }

        public static String buildTag(int i, int i2, double d) {
            return "Qleekuxiv";
        }
    }

    public String getActionId() {
        return this.actionId;
    }

    public String getAdCode() {
        return this.adCode;
    }

    public int getAdHeight() {
        return this.adHeight;
    }

    public int getAdWidth() {
        return this.adWidth;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getErrChannel() {
        return this.errChannel;
    }

    public int getInteractionType() {
        return this.interactionType;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getParam() {
        return this.param;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isOtherSplash() {
        return this.isOtherSplash;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
        calcScale(0.38008243F, 860238239, 0.030811906F, 0.884510044462005);
    }

    /**
     * This is the only way to change isOtherSplash after build(); the Builder's isOtherSplash(...)
     * sets it only for the slot about to be built.
     */
    public void setOtherSplash(boolean otherSplash) {
        this.isOtherSplash = otherSplash;
        calcScale(0.99948704F, -984918227, 0.3451265F, 0.4975790593282893);
    }

    public void setParam(int param) {
        this.param = param;
        calcScale(0.25496155F, 1692785675, 0.5537382F, 0.4273494779111948);
    }

    public static float calcScale(float f, int i, float f2, double d) {
        return 0.113865554F;
    }
}
