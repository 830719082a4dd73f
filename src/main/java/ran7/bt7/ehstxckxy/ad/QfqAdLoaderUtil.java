/*
 * Wraps an ad SDK's managers behind static entry points for feed, splash, rewarded, full-screen,
 * interstitial, Baidu content-feed and pop-up ads. Each loader builds a QfqAdSlot from the ad
 * code, size, user id and orientation, then asks AdManager or ActionNavigator for a loader. If
 * none comes back it reports failure through the caller's callback; otherwise it maps the SDK's
 * events onto that callback. The convenience overloads funnel into loadFeedAdWithSize,
 * loadRewardedVideo, loadFullScreenVideo, loadVideoWithDialog and loadPopWindow. Feed loaders and
 * cached pop-up providers are torn down on the hosting ComponentActivity's ON_DESTROY, and pop-up
 * state lives in the static maps below between calls.
 */
package ran7.bt7.ehstxckxy.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.client.app.tool.model.QfqAdSlot;

import app.tracking.ActionNavigator;
import app.renbezo.DisplayUtil;
import renbezo.base.core.callback.AdBase;
import renbezo.base.core.callback.AdCallbacks;
import renbezo.base.core.callback.AdLoader;
import renbezo.base.core.callback.BannerAdContract;
import renbezo.base.core.callback.FullScreenVideoListener;
import renbezo.base.core.callback.PopWindowCallback;
import renbezo.base.core.callback.PopWindowParam;
import renbezo.base.core.callback.RewardVideoListener;
import renbezo.base.core.callback.VideoAdListener;

import adsdk.core.ad.api.AdListeners;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.AdHandle;
import adsdk.core.ad.api.AdProvider;
import adsdk.core.ad.api.AdSlotHandler;
import adsdk.core.ad.api.FeedAd;
import adsdk.core.ad.api.FeedAdLoader;
import adsdk.core.ad.api.VideoAdLoader;

import sdk.core.core.model.UserCenterViewModel;

import vip.qqf.common.loader.QfqAdLoader;

/**
 * 广告加载工具类 - 提供各类广告加载的便捷方法
 */
public class QfqAdLoaderUtil {
    // TAG常量
    public static final String TAG = "QfqAdLoaderUtil";
    
    // 存储各种广告相关数据
    public static Map<String, AdProvider> loaderMap = new HashMap<>();
    /**
     * Keyed by the provider string followed by the intent's hashCode. An entry holds a pop-up
     * callback only until its dialog reports an event or closes, and is then removed.
     */
    public static Map<String, PopWindowCallback> callbackMap = new HashMap<>();
    /**
     * Maps an Activity class name to an empty marker. Its presence means a destroy observer is
     * already registered for that class name, so loadPopWindow adds at most one observer per name
     * until that observer fires.
     */
    public static Map<String, String> activityKeys = new HashMap<>();

    // ==================== 广告加载方法 ====================
    
    /**
     * 加载信息流广告
     * @param activity 承载广告的Activity
     * @param container 广告容器
     * @param adCode 广告位ID
     * @param callback 广告回调
     */
    public static void loadFeedAd(Activity activity, ViewGroup container, String adCode,
                                  boolean showDislike, AdBase callback) {
        // Passes a 0x0 size and leaves the width to the screen-based calculation in
        // loadFeedAdWithSize.
        loadFeedAdWithSize(activity, container, 0, 0, adCode, showDislike, callback);
    }

    /**
     * 加载指定尺寸的信息流广告
     */
    public static void loadFeedAdWithSize(Activity activity, ViewGroup container, int acceptedWidth, int acceptedHeight,
                                          String adCode, boolean showDislike, AdBase callback) {
        String s = "loadFeed:" + adCode;
        QfqAdSlot.Builder builder = new QfqAdSlot.Builder();
        // A null or finishing Activity, or a null container, makes the method return silently, and
        // the callback is not told in either case.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        if (container == null) {
            return;
        }
        // The requested width is the screen width less 76dp, with height 0. For example, a 1080px
        // screen where dpToPx returns 228 for 76dp gives an accepted width of 852.
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        int pxWidth = screenWidth - DisplayUtil.dpToPx(activity, 76.0F);
        // An empty ad code falls back to the Activity's simple class name, so each screen class
        // loads under its own code.
        if (TextUtils.isEmpty(adCode)) {
            adCode = activity.getClass().getSimpleName();
        }
        QfqAdSlot adSlot = builder.adCode(adCode).adViewAcceptedSize(pxWidth, 0).userId(ActionNavigator.getUserId()).build();
        FeedAdLoader feedAdLoader = AdManager.getInstance().createFeed(adSlot, activity);

        // Wraps the caller's AdBase so the missing-loader case and showInto report through the
        // same contract. A null loader is reported as error 404.
        BannerAdContract qfqFeedCallback = new BannerAdContract(callback);
        if (null == feedAdLoader) {
            qfqFeedCallback.onError(404, "QfqFeedAdLoader is null");
            return;
        }
        // Rendering and event reporting both go through the wrapped callback, and showDislike is
        // passed straight through.
        feedAdLoader.showInto(container, qfqFeedCallback, showDislike);

        // Only a ComponentActivity exposes a Lifecycle here, so feed loaders shown in other
        // Activity types are not destroyed by this method.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    // The observer unregisters itself before destroying the loader, so each load
                    // call cleans up its own loader exactly once.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        //销毁
                        source.getLifecycle().removeObserver(this);
                        feedAdLoader.destroy();
                    }
                }
            });
        }
    }

    /**
     * Same as loadFeedAd with showDislike forced to true.
     */
    public static void loadFeedAdAutoPlay(Activity activity, ViewGroup container, String adCode, AdBase callback) {
        loadFeedAdWithSize(activity, container, 0, 0, adCode, true, callback);
    }

    public static void loadFeedAdWithCallback(Activity activity, int slotType, ViewGroup group, int width, int height, String adCode, QfqAdLoader.QfqFeedCallback callback) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        // A non-positive width falls back to the screen width less 76dp, and a non-positive height
        // to half the width. For example, width 852 with height 0 gives 852x426, and 600x0 gives
        // 600x300.
        if (width <= 0) {
            int screenWidth = DisplayUtil.getScreenWidth(activity);
            width = screenWidth - DisplayUtil.dpToPx(activity, 76.0F);
        }
        if (height <= 0) {
            height = width / 2;
        }
        if (TextUtils.isEmpty(adCode)) {
            adCode = activity.getClass().getSimpleName();
        }
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode)
                .adViewAcceptedSize(width, height)
                .userId(ActionNavigator.getUserId()).build();
        // 获取广告加载器
        FeedAd feedAdLoader = AdManager.getInstance().createFeedAd(adSlot, activity);
        // With no loader the callback, if any, gets error 404 and nothing is rendered.
        if (null == feedAdLoader) {
            if (callback != null) {
                callback.onAdError(404, "no adloader");
            }
            return;
        }
        // Loading is a chain of steps. The listener that renders into the group is attached only
        // once this load callback reports onConfigReady.
        feedAdLoader.setLoadCallback(new QfqAdLoaderUtil$2(feedAdLoader, activity, slotType, group, callback));
    }

    /**
     * 加载奖励视频广告
     */
    public static void loadRewardVideo(Activity activity, String adCode, AdCallbacks adCallbacks) {
        // Shortcut for a vertical, auto-starting rewarded video with no extra texts.
        loadRewardedVideo(activity, adCode, true, true, null, null, adCallbacks);
    }
    
    /**
     * 加载全屏视频广告
     */
    public static void loadFullScreenVideoAd(Activity activity, String adCode, AdCallbacks callback) {
        // Shortcut for a vertical, auto-starting full-screen video.
        loadFullScreenVideo(activity, adCode, true, true, callback);
    }
    
    /**
     * 加载带对话框的视频广告
     * 
     * @param activity 承载广告的Activity
     * @param type 对话框类型 (1:数字, 2:文本)
     * @param adType 广告类型
     * @param adCode 广告位ID
     * @param title 标题
     * @param number 数字参数
     * @param numberType 数字类型
     * @param text1 文本参数1
     * @param text2 文本参数2
     * @param callback 广告回调
     */
    public static void loadVideoWithDialog(Activity activity, int type, int adType, String adCode, String title, int number, String numberType, String text1, String text2, final AdCallbacks callback) {
        String s = "loadVideoWithDialog:" + adCode;
        // A null Activity is reported at once as onResult(false, null), with no load attempt.
        if (activity == null) {
            if (null != callback) {
                callback.onResult(false, null);
            }
            return;
        }
        // The request JSON always carries an adConfig object holding a fixed time of 3, the adType
        // and the adCode.
        JsonObject jsonObject = new JsonObject();
        JsonObject pron = new JsonObject();
        pron.addProperty("time", 3);
        pron.addProperty("adType", adType);
        pron.addProperty("adCode", adCode);
        jsonObject.add("adConfig", pron);
        // Type 1 adds a nested textInfo object with title, number and unit. Type 2 adds text1 and
        // text2 at the top level. Any other type sends only adConfig and accountInfo.
        if (type == 1) {
            JsonObject prot2 = new JsonObject();
            prot2.addProperty("preDesc", title);
            prot2.addProperty("number", number);
            prot2.addProperty("unit", numberType);
            jsonObject.add("textInfo", prot2);
        }
        if (type == 2) {
            jsonObject.addProperty("text1", text1);
            jsonObject.addProperty("text2", text2);
        }
        JsonObject prot3 = new JsonObject();
        // accountDesc shows the coin balance and that balance divided by 10000 to one decimal
        // place. For example, 12345 coins gives "12345≈1.2元" in a locale that uses a dot as
        // decimal separator.
        int balance = UserCenterViewModel.getInstance().getCoin();
        prot3.addProperty("accountDesc", String.format(Locale.getDefault(), "%d≈%.1f元", balance, balance * 1.0F / 10000));
        jsonObject.add("accountInfo", prot3);

        // The dialog type and the serialized JSON go to the loader from ActionNavigator rather
        // than through AdManager.
        final VideoAdLoader videoAdLoader = ActionNavigator.getInstance();
        videoAdLoader.loadAd(activity, type, jsonObject.toString(), new VideoAdLoader.VideoAdLoadListener() {

            @Override
            public void onError(String msg) {
                Log.w(TAG, "onError:[msg=" + msg + "]");

                // In both the error and the completion path the loader is released before the
                // caller hears the result.
                videoAdLoader.release();

                if (callback != null) callback.onResult(false, null);
            }

            @Override
            public void onComplete() {
                videoAdLoader.release();

                if (callback != null) callback.onResult(true, null);
            }
        });
    }

    /**
     * 加载带数字对话框的视频广告
     */
    public static void loadVideoWithNumberDialog(Activity activity, int adType, String adCode, String title, int number, String numberType, AdCallbacks callback) {
        // Dialog type 1 with the text fields left null.
        loadVideoWithDialog(activity, 1, adType, adCode, title, number, numberType, null, null, callback);
    }

    public static void loadVideoWithText(Activity activity, int adType, String adCode, String text1, String text2, AdCallbacks callback) {
        // Dialog type 2 with the title and unit null and the number 0.
        loadVideoWithDialog(activity, 2, adType, adCode, null, 0, null, text1, text2, callback);
    }

    /**
     * 加载激励视频广告
     * 
     * @param activity 承载广告的Activity
     * @param adCode 广告位ID
     * @param isPort 是否竖版视频
     * @param text1 文本参数1
     * @param text2 文本参数2
     * @param callback 广告回调
     */
    public static void loadRewardedVideo(final Activity activity, final String adCode, final boolean isPort, boolean autoStart, String text1, String text2, final AdCallbacks callback) {
        String s = "loadRewardedVideo:" + adCode;
        // A null Activity is reported as onResult(false, null) before any slot is built.
        if (activity == null) {
            if (null != callback) {
                callback.onResult(false, null);
            }
            return;
        }
        AdHandle videoAdLoader;
        // Rewarded slots always request 1080x1920 with the current user id, and isPort selects
        // vertical or horizontal orientation.
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920).userId(ActionNavigator.getUserId())
                .orientation(isPort ? QfqAdSlot.VIDEO_ORIENTATION_VERTICAL : QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL).build();

        // The extra texts are used only when both are non-empty. If either is empty, the plain
        // handle is created and both texts are ignored.
        if (!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
            videoAdLoader = AdManager.getInstance().createHandleWithParams(adSlot, text1, text2, activity);
        }else {
            videoAdLoader = AdManager.getInstance().createHandle(adSlot, activity);
        }
        
        
        // A missing handle is logged and reported as onResult(false, null).
        if (videoAdLoader == null) {
            Log.w(TAG, "videoAdLoader is null");

            if (callback != null) callback.onResult(false, null);
            return;
        }

        // autoStart goes to showAd as its second argument, and each event below calls the
        // listener's base method before notifying the caller.
        videoAdLoader.showAd(new VideoAdListener() {
            //激励校验失败时候回调
            @Override
            public void onVerifyError(int code, String msg, String goalName, String goalAmount) {
                super.onVerifyError(code, msg, goalName, goalAmount);
                // Retries only when this call carried no texts and the SDK supplied both goalName
                // and goalAmount, reusing those as text1 and text2. The retry carries texts, so a
                // second verify error takes the else branch and reports failure, which limits the
                // chain to one retry.
                if (TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2) && !TextUtils.isEmpty(goalName) && !TextUtils.isEmpty(goalAmount)) {
                    // 激励校验失败，以 goalName 和 goalAmount 作为目标文案再重新尝试校验一次
                    loadRewardedVideoWithText(activity, adCode, isPort, autoStart, goalName, goalAmount, callback);
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }

            @Override
            public void onVideoComplete(String reason) {
                // Completion counts as success, and the SDK's reason is passed through unchanged.
                super.onVideoComplete(reason);

                if (callback != null) {
                    callback.onResult(true, reason);
                }
            }

            //播放出错时候回调
            @Override
            public void onError(int errCode, String errMsg) {
                // A playback error is reported as onResult(false, null).
                super.onError(errCode, errMsg);

                if (callback != null) {
                    callback.onResult(false, null);
                }
            }

            //跳过视频时候回调
            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();

                // A skip reaches only callbacks that are AdLoader instances, through onSkip. Other
                // callbacks get no result from a skip.
                if (callback != null) {
                    if (callback instanceof AdLoader) {
                        ((AdLoader) callback).onSkip();
                    }
                }
            }

            //广告展示时候回调
            @Override
            public void onAdShow() {
                super.onAdShow();

                // For RewardVideoListener callbacks, onRewardVerify fires when the ad shows,
                // before completion is known.
                if (callback != null) {
                    if (callback instanceof RewardVideoListener) {
                        ((RewardVideoListener) callback).onRewardVerify();
                    }
                }
            }
        }, autoStart);
    }

    /**
     * 加载带文本参数的激励视频广告
     * 
     * @param activity 承载广告的Activity
     * @param adCode 广告位ID
     * @param isPort 是否竖版视频
     * @param text1 文本参数1
     * @param text2 文本参数2
     * @param callback 广告回调
     */
    public static void loadRewardedVideoWithText(Activity activity, String adCode, boolean isPort, boolean autoStart, String text1, String text2, AdCallbacks callback) {
        // Pass-through to loadRewardedVideo. The texts take effect only if both are non-empty.
        loadRewardedVideo(activity, adCode, isPort, autoStart, text1, text2, callback);
    }

    /**
     * 加载简单的激励视频广告
     */
    public static void loadRewardedVideoSimple(Activity activity, String adCode, boolean isPort, boolean autoStart, AdCallbacks callback) {
        // Rewarded video without texts, so the plain handle is used.
        loadRewardedVideo(activity, adCode, isPort, autoStart, null, null, callback);
    }

    /**
     * 加载竖版视频广告，按参数选择全屏视频或激励视频
     */
    public static void loadVerticalVideo(Activity activity, boolean fullScreen, String adCode, boolean autoStart, AdCallbacks callback) {
        // Both branches force vertical orientation, and fullScreen only picks the ad kind.
        if (fullScreen) {
            loadFullScreenVideo(activity, adCode, true, autoStart, callback);
        } else {
            loadRewardedVideoSimple(activity, adCode, true, autoStart, callback);
        }
    }

    /**
     * 加载开屏广告
     * 
     * @param activity 承载广告的Activity
     * @param container 广告容器
     * @param adCode 广告位ID
     * @param callback 广告回调
     */
    public static void loadSplashAd(Activity activity, final ViewGroup container, String adCode, final QfqAdLoader.QfqSplashGoCallback callback) {
        // The splash slot requests 1080x1920 without a user id or orientation, and the Activity is
        // passed on without a null check.
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920).build();
        AdSlotHandler splashAdLoader = AdManager.getInstance().createSplash(adSlot, activity);

        // A missing loader is logged and reported through onError.
        if (splashAdLoader == null) {
            Log.w(TAG, "splashAdLoader is null");

            if (callback != null) {
                callback.onError();
            }
            return;
        }

        // 显示开屏广告
        splashAdLoader.show(container, new AdSlotHandler.SplashAdListener() {
            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onSkip() {
                // Both skipping and timing out end in onClose, so the caller cannot tell them
                // apart. Show events are not forwarded.
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onError(int code, String msg, String something) {
                // The error code and messages are dropped, and the caller only learns that an
                // error occurred.
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onTimeout() {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
    }

    /**
     * 加载全屏视频广告
     * 
     * @param activity 承载广告的Activity
     * @param adCode 广告位ID
     * @param isPort 是否竖版视频
     * @param callback 广告回调
     */
    public static void loadFullScreenVideo(final Activity activity, final String adCode, final boolean isPort,
                                           final boolean autoStart, final AdCallbacks callback) {
        String s = "loadFullScreenVideo:" + adCode;
        // A null Activity is logged and reported as onResult(false, null).
        if (activity == null) {
            Log.e(TAG, "activity is null");

            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }

        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920).userId(ActionNavigator.getUserId())
                .orientation(isPort ? QfqAdSlot.VIDEO_ORIENTATION_VERTICAL : QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL).build();
        // The SDK's AdCallbacks type is fully qualified because the imported renbezo AdCallbacks,
        // used for the caller's callback, has the same simple name.
        adsdk.core.ad.api.AdCallbacks fullAdLoader = AdManager.getInstance().createFullScreen(adSlot, activity);
        
        if (fullAdLoader == null) {
            Log.e(TAG, "无法获取QfqFullScreenAdLoader");

            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }

        // Events map as in loadRewardedVideo, but there is no verify-error retry here.
        fullAdLoader.loadAd(new FullScreenVideoListener() {
            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();

                if (callback != null) {
                    // A skip reaches only AdLoader callbacks, and the caller's onResult is not
                    // called for it.
                    if (callback instanceof AdLoader) {
                        ((AdLoader) callback).onSkip();
                    }
                }
            }

            @Override
            public void onVideoComplete(String reason) {
                super.onVideoComplete(reason);

                if (callback != null) {
                    callback.onResult(true, reason);
                }
            }

            @Override
            public void onAdShow() {
                super.onAdShow();

                if (callback != null) {
                    // As with rewarded video, onRewardVerify fires on show for RewardVideoListener
                    // callbacks.
                    if (callback instanceof RewardVideoListener) {
                        ((RewardVideoListener) callback).onRewardVerify();
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);

                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * 加载视频广告
     * 
     * @param activity 承载广告的Activity
     * @param adType 广告类型
     * @param adCode 广告位ID
     * @param isPort 是否竖版视频
     * @param callback 广告回调
     */
    public static void loadVideoAd(final Activity activity, final int adType, final String adCode, final boolean isPort, final boolean autoStart, final AdCallbacks callback) {
        // 5: 全屏视频
        if (adType == 5) {
            // For adType 5 a full-screen video plays with the given isPort and autoStart. Every
            // other value is treated as rewarded video.
            loadFullScreenVideo(activity, adCode, isPort, autoStart, callback);
        } else {
            loadRewardedVideo(activity, adCode, isPort, autoStart, null, null, callback);
        }
    }

    /**
     * 加载视频广告（简化版）
     */
    public static void loadVideoAdSimple(final Activity activity, final int adType, String adCode, AdCallbacks callback) {
        // Vertical orientation with auto-start. adType 5 selects full-screen video, and any other
        // value selects rewarded video.
        loadVideoAd(activity, adType, adCode, true, true, callback);
    }

    /**
     * 加载插屏广告
     * 
     * @param activity 承载广告的Activity
     * @param isFull 插屏类型
     * @param adCode 广告位ID
     * @param showDialog 是否显示对话框
     * @param callback 广告回调
     */
    public static void loadInteractionAd(final Activity activity, int isFull, String adCode, boolean showDialog, final AdListeners.AdInteractionListener callback) {
        String s = "loadInteractionAd:" + adCode;
        // With showDialog, ActionNavigator.openDialog takes over and this method never calls the
        // callback. Otherwise an interaction slot is built with isFull as its interaction type.
        if (showDialog) {
            ActionNavigator.openDialog(activity, isFull, adCode);
        } else {
            QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).interactionType(isFull).build();
            AdListeners videoAdLoader = AdManager.getInstance().createInteraction(adSlot, activity);
            // A missing loader is reported as onError(404, "no adloader") when a callback is
            // given.
            if (videoAdLoader == null) {
                if (null != callback) {
                    callback.onError(404, "no adloader");
                }
                return;
            }

            // The first argument is null, and events go directly to the caller's listener.
            videoAdLoader.showAd(null, callback);
        }
    }
    
    /**
     * 显示插屏广告（简化版）
     */
    public static void showInteractionAd(final Activity activity, int iad, String ad, boolean showDialog) {
        // Every interstitial event is discarded, so the caller gets no feedback.
        loadInteractionAd(activity, iad, ad, showDialog, new AdListeners.AdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 加载CPU广告
     */
    public static void loadCpuAd(final Activity activity, ViewGroup container, String adCode, QfqAdLoader.QfqCpuAdCallback callback) {
        // Uses the fixed scene value 1022 for the content view.
        loadCpuAdView(activity, container, adCode, 1022, callback);
    }

    /**
     * 加载CPU广告视图
     */
    public static void loadCpuAdView(final Activity activity, final ViewGroup cpuAdContainer, String aId, int scene, final QfqAdLoader.QfqCpuAdCallback callback) {
        // A UUID without dashes is 32 hex characters, and the first 16 are kept. Each view
        // therefore gets a fresh 16-character custom user id.
        String cUserId = UUID.randomUUID().toString().replace("-", "");
        cUserId = cUserId.substring(0, 16);
        
        CPUWebAdRequestParam requestParams = new CPUWebAdRequestParam.Builder().setLpFontSize(CpuLpFontSize.REGULAR).setCustomUserId(cUserId).build();
        
        // Only impressions, which become onAdShow, and load failures, which become onAdError(0,
        // reason), reach the caller. The other events are ignored.
        CpuAdView cpuAdView = new CpuAdView(activity, aId, scene, requestParams, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdImpression(String impressionAdNums) {
                if (null != callback) callback.onAdShow();
            }
            //广告落地页关闭事件
            @Override
            public void onExitLp() {
            }
            //个性化信息回调
            @Override
            public void onLpContentStatus(Map<String, Object> data) {
                // Each field is appended only when present with the expected type. Absent keys
                // return null and fail the instanceof test, so they are skipped.
                if (data != null) {
                    Object type = data.get("type");// 详情页类型；
                    Object contentId = data.get("contentId");// 详情页id；
                    Object act = data.get("act");// 行为动作；
                    Object vduration = data.get("vduration");// 视频总时长；整数；
                    Object vprogress = data.get("vprogress");// 当前播放进度；整数；
                    Object webContentH = data.get("webContentH");// 文章高度；整数；
                    Object webScroolY = data.get("webScroolY");// 文章滚动高度；整数；
                    StringBuilder builder = new StringBuilder();
                    if (type instanceof String){
                        builder.append("type = ").append((String)type);
                    }
                    if (contentId instanceof String){
                        builder.append(",contentId = ").append((String)contentId);
                    }
                    if (act instanceof String){
                        builder.append(",act =  ").append((String)act);
                    }
                    if (vduration instanceof Integer){
                        builder.append(",vduration =  ").append((int)vduration);
                    }
                    if (vprogress instanceof Integer){
                        builder.append(",vprogress = ").append((int)vprogress);
                    }
                    if (webContentH instanceof Integer){
                        builder.append(", webContentH = ").append((int)webContentH);
                    }
                    if (webScroolY instanceof Integer){
                        builder.append(",webScroolY = ").append((int)webScroolY);
                    }
                }
            }

            //广告点击事件
            @Override
            public void onAdClick() {
            }

            //资讯曝光量
            @Override
            public void onContentImpression(String impressionContentNums) {
            }

            @Override
            public void onContentClick() {
            }

            @Override
            public void loadDataError(String reason) {
                if (null != callback) {
                    callback.onAdError(0, reason);
                }
            }
        });
        //加载Lp
        cpuAdView.requestData();
        //布局需要添加的view
        cpuAdContainer.removeAllViews();
        // The container is emptied first, so only the new CpuAdView remains, and it must be
        // non-null. The data request is issued before the view is attached.
        cpuAdContainer.addView(cpuAdView);
    }

    // ==================== 映射获取方法 ====================
    
    /**
     * 获取加载器映射
     */
    public static Map getLoaderMap() {
        // Returns the live static map itself, so changes made through it affect the provider cache
        // used by loadPopWindow.
        return loaderMap;
    }

    /**
     * 获取回调映射
     */
    public static Map getCallbackMap() {
        // Returns the live pending-callback map used by loadPopWindow.
        return callbackMap;
    }

    /**
     * 获取Activity键映射
     */
    public static Map getActivityKeys() {
        // Returns the live map of class names that already have a destroy observer.
        return activityKeys;
    }

    /**
     * 获取TAG
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * 加载弹窗 创建一个弹窗Dialog
     *
     * @param activity       创建当前弹窗的Activity
     * @param provider       非空时provider会进入缓存，Activity onDestroy的时候，会对相关provider进行销毁；
     *                       为空时使用新建的provider，弹窗关闭后销毁
     * @param webStyle       弹窗类型 int类型
     * @param intent         弹窗需要的数据 String类型
     * @param callback       回调监听事件
     */
    public static void loadPopWindow(final Activity activity, String provider, int webStyle, String intent, final PopWindowCallback callback) {
        AdProvider adProvider;
        // The cache key is the Activity's full class name, "#" and the provider, so class a.Main
        // with provider p gives "a.Main#p". A cached provider is reused; otherwise ActionNavigator
        // creates a new one.
        if (!TextUtils.isEmpty(provider) && loaderMap.containsKey(activity.getClass().getName() + "#" + provider)) {
            adProvider = loaderMap.get(activity.getClass().getName() + "#" + provider);
        } else {
            adProvider = ActionNavigator.createProvider();
        }
        // A non-empty provider is cached under the Activity class name, "#" and the provider and
        // destroyed when that Activity is destroyed. An empty provider is destroyed when the
        // dialog closes instead.
        if (!TextUtils.isEmpty(provider)) {
            final String className = activity.getClass().getName();
            String key = className + "#" + provider;
            // Only the first provider stored under a key is kept, and later calls with the same
            // key reuse it.
            if(!loaderMap.containsKey(key)) {
                loaderMap.put(key, adProvider);
            }
            // Keyed by class name, so two live instances of one Activity class share a single
            // observer. When the first of them is destroyed, every provider cached under that
            // class name is cancelled.
            if (!activityKeys.containsKey(className) && activity instanceof ComponentActivity) {
                activityKeys.put(className, "");
                ((ComponentActivity)activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            //销毁所有相关的provider
                            source.getLifecycle().removeObserver(this);
                            
                            // Clearing the marker lets a later instance of the class register a
                            // fresh observer on its next loadPopWindow call.
                            activityKeys.remove(className);
                            // Iterator.remove lets entries be dropped during the loop without a
                            // ConcurrentModificationException. Each provider whose key starts with
                            // the class name and "#" is cancelled and then removed.
                            Iterator<Map.Entry<String, AdProvider>> iterator = getLoaderMap().entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, AdProvider> entry = iterator.next();
                                String key = entry.getKey();
                                if (key.startsWith(className + "#")) {
                                    AdProvider value = entry.getValue();
                                    value.cancel();
                                    iterator.remove();
                                }
                            }
                        }
                    }
                });
            }
        }
        // The key is the provider string followed by the intent's hashCode: provider "p" with hash
        // 42 gives "p42", and a null provider gives "null42". The intent must be non-null, and
        // equal hashes under one provider share a key.
        final String callbackKey = provider + intent.hashCode();
        // If the key is already pending, the new callback is not stored and the earlier one
        // receives the result. A null callback is never stored.
        if (!callbackMap.containsKey(callbackKey) && null != callback) {
            callbackMap.put(callbackKey, callback);
        }
        
        // 显示弹窗
        adProvider.show(activity, webStyle, intent, new AdProvider.AdCallback() {
            @Override
            public void onEvent(String actionId, String callbackData) {
                // Every action id is recorded, even when no callback is pending.
                ActionNavigator.recordAction(actionId);
                if (callbackMap.containsKey(callbackKey)) {
                    // Empty data is delivered as "", and removing the entry stops a later event or
                    // close from delivering again.
                    callbackMap.get(callbackKey).onResult(TextUtils.isEmpty(callbackData) ? "" : callbackData);
                    callbackMap.remove(callbackKey);
                }
            }

            @Override
            public void onClosed() {
                if (callbackMap.containsKey(callbackKey)) {
                    // Closing delivers "" only when no earlier event consumed the entry.
                    callbackMap.get(callbackKey).onResult("");
                    callbackMap.remove(callbackKey);
                }
                // A provider created for an empty provider string is cancelled on close. Cached
                // providers stay until their Activity's destroy observer cancels them.
                if (TextUtils.isEmpty(provider) && adProvider != null) adProvider.cancel();
            }
        });
    }

    /**
     * 加载弹窗
     */
    public static void loadPopWindowWithParam(final Activity activity, String provider, PopWindowParam param, final PopWindowCallback callback) {
        // The dialog type comes from param.getType() and the intent string from param.toString(),
        // so the callback key depends on that string. param must be non-null.
        loadPopWindow(activity, provider, param.getType(), param.toString(), callback);
    }
}
