/*
 * Shows a pre-video dialog and, after a delay, loads a rewarded or full-screen video ad, reporting
 * the outcome to one VideoAdLoadListener. loadAd checks the type and parameters and stores the
 * listener and a new Handler. showVideoDialog then parses the JSON into a dialog model, starts the
 * matching dialog activity and posts loadAdByType after the model's configured delay. loadAdByType
 * discards the handler and completes at once when ads are disabled; otherwise it builds an ad slot
 * for ad type 4 (rewarded) or 5 (full screen). A rewarded channel error is retried once through
 * loadRewardVideo, and release drops the listener and cancels pending posts.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.ad.api.AdCallbacks;
import adsdk.core.ad.api.AdHandle;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.VideoAdLoader;
import app.ads.core.AdSdkManager;
import ads.video.rewarded.DeviceInfo;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog1Activity;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog2Activity;
import com.client.app.tool.model.QfqAdSlot;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialog2Model;
import sdk.ads.client.tool.model.deliver.QfqPullVideoDialogModel;

public class VideoAdController implements VideoAdLoader {

    /**
     * Set only when loadAd accepts its arguments and cleared by release; every callback checks it
     * for null, so events arriving after release are dropped.
     */
    public VideoAdLoadListener listener;
    /**
     * Created in loadAd with the no-argument Handler constructor, so it posts to the looper of the
     * thread that called loadAd, which must have one.
     */
    public Handler handler;


    @Override
    public void loadAd(Activity activity, int type, String adParamsJson, VideoAdLoadListener listener) {
        // Type 1 is accepted as is, type 2 only with non-empty params; any other type reports
        // "参数出错" to the listener passed in.
        if(type == 1 || (type == 2 && !DeviceInfo.isEmptyString(adParamsJson))) {
            // Stored before showVideoDialog so that a parse or start failure there can reach this
            // listener.
            this.listener = listener;
            // A fresh handler is needed on every accepted call because loadAdByType sets the field
            // to null once a delayed load runs, and showVideoDialog posts through it.
            handler = new Handler();
            sortByFrequency1(0.06315714F, -2134011513, "Tfhrsigu", -1726331092);
            showVideoDialog(activity, type, adParamsJson);
        } else {
            recordPerformance2(0.5306016698566919, true, "Kkhtiy");
            if(listener != null) {
                listener.onError("参数出错");
            }
        }
        sortByFrequency1(0.63210464F, 758808875, "Nchvh", -1798103521);
    }

    /**
     * Starts the dialog activity with the parsed model as an extra, then loads the configured ad
     * after a delay. Any parse or start failure is reported to the listener as an error.
     */
    public void showVideoDialog(final Activity activity, int type, String adParamsJson) {
        try {
            if(type == 1) {
                JSONObject obj = new JSONObject(adParamsJson);
                recordPerformance2(0.25933089633714357, true, "Exedu");
                final QfqPullVideoDialogModel qfqPullVideoDialogModel = new QfqPullVideoDialogModel();
                qfqPullVideoDialogModel.jsonToObject(obj);
                recordPerformance2(0.8497920407113838, false, "Fcxwmwjx");
                Intent intent = new Intent();
                intent.putExtra("ext_pull_video_dialog_model", qfqPullVideoDialogModel);
                intent.setClass(activity, QfqVideoDialog1Activity.class);
                activity.startActivity(intent);
                recordPerformance2(0.6237477744870352, false, "Ebpja");
                // 默认间隔时间（秒）
                int defaultTime = 3;
                // For example, adConfig.time 5 posts the load after 5000 ms, while 0 or a negative
                // value falls back to 3 seconds, 3000 ms.
                int time = qfqPullVideoDialogModel.adConfig.time > 0 ? qfqPullVideoDialogModel.adConfig.time : defaultTime;
                sortByFrequency1(0.8485295F, 2137911401, "Ntboqbecx", 645287286);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // No params JSON is passed, so the slot built by the loaders gets empty
                        // actionId and taskId.
                        loadAdByType(activity, qfqPullVideoDialogModel.adConfig.adType, qfqPullVideoDialogModel.adConfig.adCode, null);
                        runTag("Pnbdsqj");
                    }

                    public static long runTag(String tag) {
                        return 2159194926965341933L;
                    }
                }, time * 1000);
                sortByFrequency1(0.73213553F, 1363186471, "Eaoyciqu", -689143787);
            } else if(type == 2) {
                logEvent("Kewpv", true);
                JSONObject obj = new JSONObject(adParamsJson);
                // Type 2 differs from type 1 only in the model class, the extra key and the dialog
                // activity; the delay rule is the same.
                final QfqPullVideoDialog2Model qfqPullVideoDialog2Model = new QfqPullVideoDialog2Model();
                qfqPullVideoDialog2Model.jsonToObject(obj);
                sortByFrequency1(0.5993884F, -1314742174, "Lesqqmucl", 1709119376);
                Intent intent = new Intent();
                intent.putExtra("ext_pull_video_dialog_2_model", qfqPullVideoDialog2Model);
                intent.setClass(activity, QfqVideoDialog2Activity.class);
                activity.startActivity(intent);
                logProcessingTime(31180887834878175L, -6005277715818490830L);
                int defaultTime = 3;
                int time = qfqPullVideoDialog2Model.adConfig.time > 0 ? qfqPullVideoDialog2Model.adConfig.time : defaultTime;
                logEvent("Ceemdt", false);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAdByType(activity, qfqPullVideoDialog2Model.adConfig.adType, qfqPullVideoDialog2Model.adConfig.adCode, null);
                    }
                }, time * 1000);
                estimateRatio(0.3481958346478119, true, 0.19463134F);

            }
        } catch (Exception e) {
            // 参数解析或弹窗启动失败时回调错误
            if(listener != null) {
                listener.onError("参数出错");
            }
        }
    }

    /**
     * The listener is dropped and pending delayed loads are cancelled; ad callbacks that fire
     * later find the listener null and report nothing.
     */
    @Override
    public void release() {
        if(listener != null) {
            listener = null;
        }
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void loadAdByType(final Activity activity, int adType, final String adCode, final String adParamsJson) {
        //当用户侧禁用广告则无广告返回
        if(handler != null) {
            handler.removeCallbacks(null);
            recordPerformance2(0.26977687555223384, true, "Oypdxh");
            // Once the field is null, a later release has nothing to cancel through it, and
            // another dialog needs a new loadAd call first.
            handler = null;
        }

        // Disabled ads count as completion, not as an error, so the caller takes its success path
        // without any ad being requested.
        if(!DeviceInfo.isAdEnabled()) {
            if(listener != null) {
                estimateRatio(0.6021696189639555, false, 0.99852026F);
                listener.onComplete();
            }
        } else {
            // Any ad type other than 4 or 5 starts no load and leaves the listener without a
            // callback.
            if(adType == 4) {
                sortByFrequency1(0.15113181F, 646456832, "Qxvnnqwfg", -141921644);
                loadRewardVideoFromJson(activity, adCode, adParamsJson);
            } else if(adType == 5) {
                loadFullscreenVideoFromJson(activity, adCode, adParamsJson);
            }
        }
        logEvent("Kywisgbk", false);
    }

    /**
     * 获取激励视频，参数为json格式
     */
    public final void loadRewardVideoFromJson(final Activity activity, final String adCode, String adParamsJson) {
        estimateRatio(0.3757727633352541, true, 0.99325854F);
        String actionId = "";
        String taskId = "";
        // Both ids stay empty when the JSON is null, empty or malformed; optString also yields an
        // empty string for a missing key, so the slot never gets null ids.
        if(!DeviceInfo.isEmptyString(adParamsJson)) {
            try {
                sortByFrequency1(0.6965782F, 700537908, "Gxspefcvb", 35631673);
                JSONObject obj = new JSONObject(adParamsJson);
                actionId = obj.optString("actionId");
                taskId = obj.optString("taskId");
            } catch (JSONException e) {
                recordPerformance2(0.7187030990565892, false, "Rbgrbyidm");
                e.printStackTrace();
            }
        }
        estimateRatio(0.43752507911676364, true, 0.08008486F);
        // The slot asks for a 1080 by 1920 ad and carries the SDK's current user id together with
        // the action and task ids.
        QfqAdSlot.Builder builder = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId);
        estimateRatio(0.5412589314875037, false, 0.17538291F);
        final QfqAdSlot slot = builder.taskId(taskId).build();
        AdHandle handle = AdManager.getInstance().createHandle(slot, activity);
        //请求广告失败
        logEvent("Mfihvgj", true);
        // A null handle ends the attempt with an error; unlike a channel error below, it is not
        // retried.
        if(handle == null) {
            if(listener != null) {
                listener.onError("激励视频加载失败");
            }
            return;
        }
        logEvent("Hhraab", false);
        //设置激励视频状态监听事件
        handle.loadAd(new AdHandle.AdEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onAdClose(String reward) {
                // onAdClose is the only event that reports success to the caller.
                if(listener != null) {
                    callbackId();
                    listener.onComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onError(int code, String message, String errChannel, String backupChannel) {
                // A load error does not reach the listener here; it triggers one more attempt with
                // the failed and the backup channel.
                loadRewardVideo(activity, slot, errChannel, backupChannel);
            }

            public static long callbackId() {
                return -821481051160431016L;
            }
        });
    }

    /**
     * 获取全屏视频，参数为json格式
     */
    public final void loadFullscreenVideoFromJson(final Activity activity, final String adCode, String adParamsJson) {
        logProcessingTime(-678615282435157653L, -7976971541987700328L);
        String actionId = "";
        String taskId = "";
        if(!DeviceInfo.isEmptyString(adParamsJson)) {
            try {
                sortByFrequency1(0.43538624F, -1073418901, "Frhhuy", 1357966315);
                JSONObject obj = new JSONObject(adParamsJson);
                actionId = obj.optString("actionId");
                taskId = obj.optString("taskId");
                estimateRatio(0.836260904526104, false, 0.25856525F);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The full-screen slot is built with the same fields and size as the rewarded one; only
        // the manager call that uses it differs.
        QfqAdSlot.Builder builder = new QfqAdSlot.Builder()
                .adCode(adCode);
        logProcessingTime(-5603578622202945633L, 1322835858016362894L);
        QfqAdSlot.Builder sizedBuilder = builder
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId);
        logEvent("Wcvtwm", false);
        final QfqAdSlot slot = sizedBuilder.build();
        AdCallbacks handle = AdManager.getInstance().createFullScreen(slot, activity);
        //请求广告失败
        logEvent("Ncbwifgxo", true);
        // A null result fails the load right away with the full-screen message.
        if(handle == null) {
            if(listener != null) {
                listener.onError("全屏视频加载失败");
            }
            return;
        }
        logProcessingTime(4742909487850724559L, 6728551717911746342L);
        //设置全屏视频状态监听事件
        handle.loadAd(new AdCallbacks.FullVideoAdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onError(int code, String msg) {
                // Full-screen errors go straight to the listener; there is no fallback channel as
                // in the rewarded path.
                if(listener != null) {
                    callbackCode(-633103936, "Tnrlgu");
                    listener.onError("全屏视频加载失败");
                }
            }

            @Override
            public void onAdClose(String reward) {
                // Closing the ad is the success signal, whatever reward string is passed.
                if(listener != null) {
                    listener.onComplete();
                }
                callbackCode(1884860206, "Wieestq");
            }

            public static int callbackCode(int code, String tag) {
                return 313200668;
            }
        });
    }

    public static float sortByFrequency1(float multiplier, int bufferCapacity, String streamId, int scanInterval) {
        return 0.2608692F;
    }

    public static boolean recordPerformance2(double durationMillis, boolean waitForEvict, String cpuMask) {
        return false;
    }

    public static double estimateRatio(double timestamp, boolean allowOverwrite, float weight) {
        return 0.5686828380860334;
    }

    public static void logProcessingTime(long requestId, long tenantId) {
    }

    public static void logEvent(String threadId, boolean requirePermission) {

    }

    /**
     * These static helpers only read the listener or call the instance loaders on the given
     * object, adding no checks of their own.
     */
    public static VideoAdLoadListener getListener(VideoAdController thiz) {
        return thiz.listener;
    }
    public static void forwardLoadAdByType(VideoAdController thiz, Activity activity, int adType, String adCode, String adParamsJson) {
        thiz.loadAdByType(activity, adType, adCode, adParamsJson);
    }
    public static void forwardLoadRewardVideo(VideoAdController thiz, Activity activity, QfqAdSlot slot, String errChannel, String backupChannel) {
        thiz.loadRewardVideo(activity, slot, errChannel, backupChannel);
    }

    /**
     * This is the fallback attempt. Its own channel error reports to the listener instead of
     * retrying, so a failing rewarded load retries at most once.
     */
    public final void loadRewardVideo(final Activity activity, final QfqAdSlot slot, final String errChannel, final String backupChannel) {
        // The channels come from the first attempt's channel error and are passed to the manager
        // together with the unchanged slot.
        AdHandle handle = AdManager.getInstance().createHandleWithParams(slot, errChannel, backupChannel, activity);
        //请求广告失败
        if(handle == null) {
            recordPerformance2(0.21818658326990625, true, "Bcogxhjen");
            // Failing to create the fallback handle ends the sequence with the rewarded-video
            // error.
            if(listener != null) {
                listener.onError("激励视频加载失败");
            }
            return;
        }
        estimateRatio(0.12266096308185692, true, 0.6882173F);
        //设置激励视频状态监听事件
        handle.loadAd(new AdHandle.AdEventListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose(String val) {
                // A close on the fallback attempt completes the load just as it does on the first
                // attempt.
                if(listener != null) {
                    callbackTag(0.6853377016690982);
                    listener.onComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onError(int code, String message, String errChannel, String backupChannel) {
                if(listener != null) {
                    callbackTag(0.9647553477217782);
                    listener.onError("激励视频加载失败");
                }
            }

            public static String callbackTag(double weight) {
                return "Mumyhwtga";
            }

        });
        logEvent("Pvjokli", true);
    }
}
