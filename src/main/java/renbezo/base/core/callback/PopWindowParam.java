/*
 * Holds the settings for a reward pop-up window and serializes them to a JSON string in toString.
 * Chainable setters fill the fields one at a time. style picks the layout: 0 and 1 carry reward,
 * channel and task fields, while other values carry up to three text lines. The close-button block
 * is added for every style and the top-button block whenever it has text or a multiplier. Blank
 * optional texts fall back to fixed defaults.
 */
package renbezo.base.core.callback;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class PopWindowParam {

    public String channel;
    public String taskId;
    public String actionId;
    public String noIntercept;
    public int adType;
    public String coinDesc;
    public String iconUrl;

    public String extraButtonText;
    public String extraButtonData;

    public boolean visible;
    /**
     * Sent as closeButtonInfo.time; 3 unless setCloseTime changes it.
     */
    public int closeTime = 3;
    public String closeButtonData;

    public int topButtonAble;
    public String topButtonText;
    /**
     * Sent as the top button's data unless setTopButtonData replaces it.
     */
    public String topButtonData = "click-double";

    public String title;
    public String text1;
    public String text2;
    public String text3;
    public String desc;
    /**
     * Stored as text; the int setter stores its decimal form, and any non-empty value makes
     * hasReward 1.
     */
    public String rewardCount;
    public String rewardUnit;
    public String adCode;
    public boolean isVideo;
    /**
     * Serialized one higher, so 1 becomes 2 in topButtonInfo.multipleCount.
     */
    public int multipleCount;
    public boolean noCache;
    /**
     * 0 and 1 select the reward layout, and only 1 can add the bottom button; any other value uses
     * text1 to text3.
     */
    public int style;

    /**
     * Picks the key of the close-button block: topCloseButton when true, closeButton otherwise.
     */
    public boolean topCloseButton;
    public boolean bottomButtonVisible;
    public String bottomButtonText;
    public String bottomButtonData;
    /**
     * Values above 0 set the bottom button's hasTimer to 1.
     */
    public int bottomButtonTime = 3;

    @Override
    public String toString() {
        // The org.json put with a null value stores nothing, so unset string fields such as adCode
        // are left out of the output.
        JSONObject data = new JSONObject();
        try {
            data.put("title", title != null ? title : "恭喜获得");
            data.put("adCode", adCode);
            data.put("noCache", noCache ? 1 : 0);

            if (style == 0 || style == 1) {
                data.put("hasReward", !TextUtils.isEmpty(rewardCount) ? 1 : 0);
                data.put("desc", desc);
                data.put("rewardCount", rewardCount); // 奖励数量
                data.put("rewardUnit", TextUtils.isEmpty(rewardUnit) ? "金币" : rewardUnit);
                data.put("noIntercept", noIntercept);
                data.put("channel", channel); // 广告渠道
                data.put("taskId", taskId); // 任务ID
                data.put("actionId", actionId);
                data.put("adType", adType); // 广告类型
                data.put("coinDesc", coinDesc);
                data.put("iconUrl", iconUrl);
                // Added when either the text or the data is set; a null half is left out of the
                // nested object.
                if (!TextUtils.isEmpty(extraButtonText) || !TextUtils.isEmpty(extraButtonData)) {
                    JSONObject extraButton = new JSONObject();
                    extraButton.put("text", extraButtonText);
                    extraButton.put("data", extraButtonData);
                    data.put("extraButton", extraButton);
                }

                // The bottom button needs both style 1 and bottomButtonVisible; its blank text and
                // data fall back to fixed defaults.
                if (style == 1 && bottomButtonVisible) {
                    JSONObject bottomButtonInfo = new JSONObject();
                    bottomButtonInfo.put("text", TextUtils.isEmpty(bottomButtonText) ? "关闭" : bottomButtonText);
                    bottomButtonInfo.put("hasTimer", bottomButtonTime > 0 ? 1 : 0);
                    bottomButtonInfo.put("time", bottomButtonTime);
                    bottomButtonInfo.put("data", TextUtils.isEmpty(bottomButtonData) ? "inherit" : bottomButtonData);
                    data.put("bottomButtonInfo", bottomButtonInfo);
                }
            } else {
                if (!TextUtils.isEmpty(text1)) {
                    data.put("text1", text1);
                }
                if (!TextUtils.isEmpty(text2)) {
                    data.put("text2", text2);
                }
                if (!TextUtils.isEmpty(text3)) {
                    data.put("text3", text3);
                }
            }

            // With multipleCount 0 and no text there is no topButtonInfo; with multipleCount 1 and
            // no text the block carries multipleCount 2 and the default text.
            if (!TextUtils.isEmpty(topButtonText) || multipleCount > 0) {
                JSONObject topButtonInfo = new JSONObject();

                topButtonInfo.put("multipleCount", (multipleCount + 1)); // 奖励倍数
                topButtonInfo.put("text", TextUtils.isEmpty(topButtonText) ? "奖励翻倍" : topButtonText);
                topButtonInfo.put("data", topButtonData);
                // able is sent only for the text-line styles.
                if (style != 1 && style != 0) {
                    topButtonInfo.put("able", topButtonAble);
                }
                topButtonInfo.put("isVideo", isVideo ? 1 : 0);
                data.put("topButtonInfo", topButtonInfo);
            }

            // Built for every style, with data defaulting to inherit when closeButtonData is
            // blank.
            JSONObject closeButtonInfo = new JSONObject();
            closeButtonInfo.put("visible", visible ? 1 : 0); // 是否可见
            closeButtonInfo.put("time", closeTime); // 关闭时间
            closeButtonInfo.put("data", !TextUtils.isEmpty(closeButtonData) ? closeButtonData : "inherit");
            data.put(topCloseButton ? "topCloseButton" : "closeButton", closeButtonInfo);

        } catch (Exception e) {
            // A failing put is logged and the JSON built so far is still returned, so later blocks
            // can be missing.
            Log.e("iws", e.getMessage());
        }
        return data.toString();
    }

    /**
     * Each setter returns this so calls can be chained before toString.
     */
    public PopWindowParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public PopWindowParam setTopButtonData(String topButtonData) {
        this.topButtonData = topButtonData;
        return this;
    }

    public PopWindowParam setTopButtonText(String topButtonText) {
        this.topButtonText = topButtonText;
        return this;
    }

    /**
     * For example, 50 is stored as the string 50.
     */
    public PopWindowParam setRewardCount(int rewardCount) {
        this.rewardCount = String.valueOf(rewardCount);
        return this;
    }

    public PopWindowParam setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public PopWindowParam setNoCache(boolean noCache) {
        this.noCache = noCache;
        return this;
    }

    public PopWindowParam setCloseTime(int closeTime) {
        this.closeTime = closeTime;
        return this;
    }

    public PopWindowParam setCloseButtonData(String closeButtonData) {
        this.closeButtonData = closeButtonData;
        return this;
    }

    public PopWindowParam setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PopWindowParam setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    public PopWindowParam setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        return this;
    }

    public PopWindowParam setTopCloseButton(boolean topCloseButton) {
        this.topCloseButton = topCloseButton;
        return this;
    }

    public PopWindowParam setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        return this;
    }

    public PopWindowParam setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
        return this;
    }

    /** The pop-up window's style, which picks the window. */
    public int getType() {
        return this.style;
    }
}
