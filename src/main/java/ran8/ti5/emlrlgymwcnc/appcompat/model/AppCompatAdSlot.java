/*
 * Describes an ad request slot: an ad code, the accepted view size, task, action and user ids, a
 * channel, an orientation and an interaction type. Instances come from the nested Builder, whose
 * build() copies its fields into a new slot. The slot has no setters for those fields, so they
 * stay fixed once built. Only errChannel, param and the splash flag have setters on the slot
 * itself, so only those can change after building. AppCompatEventReporter.create reads the action
 * id, task id and ad code from a slot.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

public class AppCompatAdSlot {
    /**
     * This field is not initialized, so it holds 0 by default. With HORIZONTAL at 1, the two
     * orientation values are 0 and 1.
     */
    public static int VIDEO_ORIENTATION_VERTICAL;
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;
    private String adCode;
    private int adHeight;
    private int adWidth;
    private String channel;
    private String taskId;
    private int orientation;
    private int interactionType;
    private String actionId;
    private String userId;
    private int param;

    /**
     * The Builder never sets errChannel, so it stays null until setErrChannel is called on the
     * built slot.
     */
    private String errChannel;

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
    }

    public void setParam(int param) {
        this.param = param;
    }

    /**
     * Collects slot values through chained setters, each of which returns this. Any field never
     * set keeps its Java default (null, 0 or false) in the built slot. errChannel and param are
     * not copied here, so they must be set on the slot after build().
     */
    public static class Builder {
        private String adCode;
        private int adWidth;
        private int adHeight;
        private String taskId;
        private String actionId;
        private String userId;
        private String channel;
        private int orientation;
        private int interactionType;
        private boolean isOtherSplash;

        public Builder actionId(String actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            return this;
        }

        /**
         * Width and height are set together. For example, adViewAcceptedSize(640, 360) gives
         * adWidth 640 and adHeight 360.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight) {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
            return this;
        }

        /**
         * Each call returns a new slot holding the builder's current values, so one builder can
         * produce several slots.
         */
        public AppCompatAdSlot build() {
            AppCompatAdSlot adSlot = new AppCompatAdSlot();
            adSlot.adCode = this.adCode;
            adSlot.adWidth = this.adWidth;
            adSlot.adHeight = this.adHeight;
            adSlot.userId = this.userId;
            adSlot.actionId = this.actionId;
            adSlot.taskId = this.taskId;
            adSlot.channel = this.channel;
            adSlot.orientation = this.orientation;
            adSlot.interactionType = this.interactionType;
            adSlot.isOtherSplash=this.isOtherSplash;
            return adSlot;
        }


        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            return this;
        }

        public Builder isOtherSplash(boolean isOtherSplash) {
            this.isOtherSplash = isOtherSplash;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
