/*
 * Runs reward and full-screen video ads behind a dialog flow and reports the outcome through one
 * stored AdLoadCallback. loadAd accepts only types 1 and 2, stores the callback, creates a Handler
 * on the calling thread and calls launchRewardActivity. That method parses targetUrl as JSON into
 * a dialog model, opens the matching dialog activity and schedules loadAdByType after the model's
 * delay. loadAdByType takes the reward path for ad type 4 or the full-screen path for 5, or
 * reports success at once when ads are off. Listeners read the callback field when they fire, so
 * cancel, which clears it along with pending handler messages, silences later results.
 */
package ad.cache;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import ad.manager.AdManager;
import app.device.util.DeviceInfoUtil;
import ad.VideoAdLoader;
import ad.AdProvider;
import ad.FullScreenVideoAd;
import ad.RewardVideoAd;
import ran9.jmcjlg0.uvpdioji.tool.activity.dialog.QfqVideoDialog1Activity;
import ran9.jmcjlg0.uvpdioji.tool.activity.dialog.QfqVideoDialog2Activity;
import app.reward.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.deliver.QfqPullVideoDialog2Model;
import ran9.jmcjlg0.uvpdioji.tool.model.deliver.QfqPullVideoDialogModel;

public class RewardVideoLoader implements VideoAdLoader {

    /**
     * Created in loadAd on the caller's thread and used to post the delayed load; loadAdByType
     * drops it once that load runs.
     */
    public Handler handler;
    /**
     * Set by loadAd and cleared by cancel; every result path checks it for null before using it.
     */
    public AdLoadCallback callback;

    @Override
    public void loadAd(final Activity activity, final int type, final String targetUrl, AdLoadCallback callback) {
        // Type 2 also needs a non-empty targetUrl. For type 1, an empty string reaches the JSON
        // parser and fails there, so both cases end with the same parameter error.
        if (type == 1 || type == 2) {
            if (type == 2) {
                if (DeviceInfoUtil.isNullOrEmpty(targetUrl)) {
                    if (callback != null) {
                        callback.onError("参数出错");
                    }
                    return;
                }
            }

            // The callback and handler must be set before launchRewardActivity, which posts to the
            // handler and reports parse failures through the field.
            this.callback = callback;
            handler = new Handler();

            launchRewardActivity(activity, type, targetUrl);
        } else {
            if (callback != null) {
                callback.onError("参数出错");
            }
        }
    }

    /**
     * Returns the field rather than a captured value, so listeners see the callback as it is when
     * they fire, including null after cancel.
     */
    private AdLoadCallback getCallback() {
        return callback;
    }

    /**
     * targetUrl holds JSON here, not a URL. If parsing fails or the model is incomplete, the
     * stored callback receives an error.
     */
    public void launchRewardActivity(final Activity activity, int type, String targetUrl) {
        // 跳转激励广告视频页面
        if (type == 1) try {
            JSONObject jsonObject = new JSONObject(targetUrl);
            final QfqPullVideoDialogModel videoDialogModel = new QfqPullVideoDialogModel();
            videoDialogModel.jsonToObject(jsonObject);

            Intent intent = new Intent();
            intent.putExtra("ext_pull_video_dialog_model", videoDialogModel);
            intent.setClass(activity, QfqVideoDialog1Activity.class);
            activity.startActivity(intent);

            // 未配置时长时默认延迟 3 秒再加载广告
            int delayTime = videoDialogModel.adConfig.time;
            // A configured time of 5 waits 5 * 1000 = 5000 ms; 0 or a negative value becomes 3,
            // giving 3000 ms.
            if (delayTime <= 0) {
                delayTime = 3;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The model's adType picks the reward (4) or full-screen (5) path, and adCode
                    // becomes the target passed to that path.
                    loadAdByType(activity, videoDialogModel.adConfig.adType, videoDialogModel.adConfig.adCode, null);
                }
            }, delayTime * 1000);

        } catch (Exception ignore) {
            // Bad JSON and an incomplete model both end here with the same parameter error.
            if (callback != null) {
                callback.onError("参数出错");
            }
        } else if (type == 2) try {
            JSONObject jsonObject = new JSONObject(targetUrl);
            final QfqPullVideoDialog2Model videoDialogModel = new QfqPullVideoDialog2Model();
            videoDialogModel.jsonToObject(jsonObject);

            Intent intent = new Intent();
            intent.putExtra("ext_pull_video_dialog_2_model", videoDialogModel);
            intent.setClass(activity, QfqVideoDialog2Activity.class);
            activity.startActivity(intent);

            // Same delay rule as the type 1 branch: a value of zero or less falls back to 3
            // seconds.
            int delayTime = videoDialogModel.adConfig.time;
            if (delayTime <= 0) {
                delayTime = 3;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAdByType(activity, videoDialogModel.adConfig.adType, videoDialogModel.adConfig.adCode, null);
                }
            }, delayTime * 1000);
        } catch (Exception ignore) {
            if (callback != null) {
                callback.onError("参数出错");
            }
        }
    }

    /**
     * Serves as the retry path from loadRewardVideoAction. The provider gets the slot of the
     * failed attempt plus the target and action strings that the error callback supplied.
     */
    public final void loadRewardVideo(Activity activity, QfqAdSlot slot, String targetUrl, String actionJson) {
        RewardVideoAd rewardVideoAd = AdProvider.getProvider().loadRewardVideo(slot, targetUrl, actionJson, activity);
        // A null ad means the provider could not start a load, and the error is reported at once.
        if (rewardVideoAd == null) {
            if (getCallback() != null) {
                getCallback().onError("激励视频加载失败");
            }
            return;
        }
        rewardVideoAd.setAdEventListener(new RewardVideoAd.AdEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete(String msg) {
                // Only a completed video counts as success; show, click, skip and reward-verify
                // events are ignored.
                if (getCallback() != null) {
                    getCallback().onSuccess();
                }
            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onError(int adIndex, String platform, String codeId, String msg) {
                // This path does not retry, so a second failure ends the flow with an error.
                if (getCallback() != null) {
                    getCallback().onError("激励视频加载失败");
                }
            }

            @Override
            public void onAdError(int code, String message) {

            }
        });
    }

    /**
     * The second argument becomes the slot's ad code; the slot's user id comes from AdManager
     * instead.
     */
    public final void loadFullScreenVideo(Activity activity, String userId, String actionJson) {
        String taskId = "";
        String actionId = "";
        // Unparsable actionJson is logged and leaves both ids empty; a missing key also yields an
        // empty string through optString.
        if (!DeviceInfoUtil.isNullOrEmpty(actionJson)) {
            try {
                JSONObject jsonObject = new JSONObject(actionJson);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        QfqAdSlot slot = new QfqAdSlot.Builder().adCode(userId).adViewAcceptedSize(1080, 1920).userId(AdManager.getInstance().getUserId()).actionId(actionId).taskId(taskId).build();
        FullScreenVideoAd fullScreenVideoAd = AdProvider.getProvider().loadFullScreenVideo(slot, activity);
        if (fullScreenVideoAd == null) {
            if (this.callback != null) {
                this.callback.onError("全屏视频加载失败");
            }
            return;
        }
        fullScreenVideoAd.setCallbackListener(new FullScreenVideoAd.FullScreenCallbackListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onVideoComplete(String msg) {
                // Reads the outer callback field, so after cancel this listener reports nothing.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError("全屏视频加载失败");
                }
            }
        });
    }

    @Override
    public void cancel() {
        // With the field cleared, any listener still attached to a loading ad finds null and stays
        // silent.
        if (this.callback != null) {
            this.callback = null;
        }
        if (handler != null) {
            // Passing null removes every pending runnable and message, including the delayed
            // loadAdByType posted by launchRewardActivity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    // 加载激励视频，出错时按回调给出的参数重新加载
    public final void loadRewardVideoAction(Activity activity, String targetUrl, String actionJson) {
        String taskId = "";
        String actionId = "";
        if (!DeviceInfoUtil.isNullOrEmpty(actionJson)) {
            try {
                JSONObject jsonObject = new JSONObject(actionJson);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // targetUrl is used as the ad code here, in the same way loadFullScreenVideo uses its
        // second argument.
        final QfqAdSlot slot = new QfqAdSlot.Builder().adCode(targetUrl).adViewAcceptedSize(1080, 1920).userId(AdManager.getInstance().getUserId()).actionId(actionId).taskId(taskId).build();
        // The activity and slot are captured for the retry in onError below.
        final Activity localActivity = activity;
        RewardVideoAd rewardVideoAd = AdProvider.getProvider().loadRewardVideo(slot, localActivity);
        if (rewardVideoAd == null) {
            if (callback != null) {
                callback.onError("激励视频加载失败");
            }
            return;
        }
        rewardVideoAd.setAdEventListener(new RewardVideoAd.AdEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete(String msg) {
                if (getCallback() != null) {
                    getCallback().onSuccess();
                }
            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onError(int code, String msg, String userId, String actionJson) {
                // A failed load retries once through loadRewardVideo with the same slot and the
                // strings the error supplies, instead of reporting the error directly.
                loadRewardVideo(localActivity, slot, userId, actionJson);
            }

            @Override
            public void onAdError(int code, String message) {

            }
        });
    }

    public final void loadAdByType(Activity activity, int type, String targetUrl, String actionJson) {
        // Once the delayed load runs, the handler is dropped, so a later cancel has nothing of
        // this object's left to remove from it.
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
        // With ads switched off, the callback gets onSuccess at once and no ad is requested.
        if (DeviceInfoUtil.isAdTurnOn()) {
            // Ad types other than 4 and 5 start nothing and never notify the callback.
            if (type == 4) {
                loadRewardVideoAction(activity, targetUrl, actionJson);
            } else if (type == 5) {
                loadFullScreenVideo(activity, targetUrl, actionJson);
            }

        } else {
            if (this.callback != null) {
                this.callback.onSuccess();
            }
        }
    }
}
