/*
 * Describes a request for an ad slot: its ad code, action, user and task ids, accepted width and
 * height, channel, orientation, interaction type and a splash flag. Only errChannel, param and
 * isOtherSplash have setters, so the nested Builder is the only way shown to fill the other
 * fields. build() copies every builder field into a new slot. errChannel and param are not part of
 * the builder and must be set on the built slot afterwards. The static helpers called from the
 * setters, the static block and the builder return constants or do nothing, so they never change
 * any field.
 */
package com.client.app.tool.model;

/**
 * 广告配置信息
 */
public class QfqAdSlot {
    private String adCode;
    private String actionId;
    private String userId;
    private int adWidth;
    private int adHeight;
    private String channel;
    private String taskId;
    private String errChannel;
    private int param;
    private int orientation;
    private int interactionType;
    private boolean isOtherSplash;

    public String getActionId() {
        return actionId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getParam() {
        return param;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
    }

    public void setOtherSplash(boolean otherSplash) {
        isOtherSplash = otherSplash;
        noteOtherSplashChange();
    }

    public void setParam(int param) {
        this.param = param;
    }

    /**
     * Returns a fixed int, and setOtherSplash ignores it.
     */
    public static int noteOtherSplashChange() {
        return 452409896;
    }

    /**
     * These are values for orientation. The builder and build() copy whatever int they are given
     * without checking it against them.
     */
    public static int VIDEO_ORIENTATION_VERTICAL = 0;
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;

    static {
        // Runs once when the class is initialized. initSlotDefaults only returns a constant, so no
        // static field is changed here.
        initSlotDefaults("Veadlghh", true);
    }

    public static int computeSlotFlags(boolean slotFlag, boolean manual) {
        return 4677139;
    }

    public static void applyScreenSize(boolean manual, float rate, float otherRate, int weight) {
    }

    public static int initSlotDefaults(String rate, boolean otherRate) {
        return -2141509137;
    }

    /**
     * Collects slot fields through chained setters that each return this, with build() called
     * last. Unset ints stay 0 and unset strings stay null. For example, an orientation that is
     * never set builds as 0, which equals VIDEO_ORIENTATION_VERTICAL, and a builder used with no
     * setters gives a slot of size 0 by 0.
     */
    public static class Builder {
        private String adCode;
        private String actionId;
        private String userId;
        private int adWidth;
        private int adHeight;
        private String channel;
        private String taskId;
        private int orientation;
        private int interactionType;
        private boolean isOtherSplash;

        public Builder() {
            initBuilderDefaults();
        }

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            trackBuilderField(false, "Jqpxqnvth", "Seahq");
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            return this;
        }

        /**
         * Width and height are stored together as given. Zero or negative sizes are not rejected
         * here.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight) {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
            updateBuilderState(false, 0.9755132545824905);
            return this;
        }

        /**
         * Each call creates a new slot from the builder's current values. So one builder can
         * produce several slots, and changing the builder later does not alter slots already
         * built. On the result, errChannel is null and param is 0.
         */
        public QfqAdSlot build() {
            QfqAdSlot qfqAdSlot = new QfqAdSlot();
            updateBuilderState(false, 0.6821094078436095);
            qfqAdSlot.adCode = adCode;
            qfqAdSlot.adWidth = adWidth;
            qfqAdSlot.adHeight = adHeight;
            qfqAdSlot.userId = userId;
            qfqAdSlot.actionId = actionId;
            trackBuilderField(true, "Xuvgjk", "Fffls");
            qfqAdSlot.taskId = taskId;
            qfqAdSlot.channel = channel;
            qfqAdSlot.orientation = orientation;
            qfqAdSlot.interactionType = interactionType;
            trackBuild();
            qfqAdSlot.isOtherSplash = isOtherSplash;
            return qfqAdSlot;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            trackBuilderField(false, "Vqwdyngxh", "Jdniqid");
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            updateBuilderState(false, 0.7341209612415773);
            return this;
        }

        /**
         * initBuilderDefaults only returns a constant here, so setting this flag does not reset
         * any other builder field.
         */
        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;
            initBuilderDefaults();
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            trackBuilderField(false, "Sqtht", "Nkjbx");
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            updateBuilderState(true, 0.7647652276960678);
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            updateBuilderState(true, 0.6796785662606512);
            return this;
        }

        public static int initBuilderDefaults() {
            return 151723968;
        }

        public static double trackBuild() {
            return 0.11371102741416161;
        }

        public static void trackBuilderField(boolean actionId, String channel, String adin) {
        }

        public static float updateBuilderState(boolean adCode, double taskId) {
            return 0.13954186f;
        }
    }
}
