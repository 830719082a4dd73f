package app.ads.reward;

import android.app.Activity;

import com.client.app.tool.model.QfqAdInfo;

/**
 * Shows a reward video and reports its lifecycle through AdDisplayCallback.
 */
public interface AdDisplay {

    /**
     * 打开视频回调
     */
    interface AdDisplayCallback{
        // -------------------- start ----------------------
        // 视频广告支持的回调方法
        void onAdShow();

        void onAdClicked();

        void onAdClose();

        void onVideoComplete();

        /**
         * The methods above are the ones video ads fire. onMessage and onLoaded are extra
         * notifications.
         */
        void onError(int code, String msg);
        // -------------------- end ----------------------

        /**
         * 消息回调
         * @param msg
         */
        void onMessage(String msg);

        /**
         * 加载完成回调
         * @param path
         */
        void onLoaded(String path);
    }


    /**
     * 展示视频广告
     * @param context
     * @param actionId
     * @param adInfo
     */
    void showRewardVideo(Activity context, String actionId, QfqAdInfo adInfo);

    /**
     * An implementation may keep one shared callback, as RewardVideoLauncher does with a static
     * field.
     */
    void setCallback(AdDisplayCallback callback);
}
