/*
 * Static helpers that build an AppCompatAdSlot or a JSON request, start a splash, dialog, pop-up,
 * content, feed, interstitial, full-screen or rewarded ad through the shared adapter or
 * dispatcher, and turn each listener's events into the caller's callback. Many loaders report a
 * null activity or a null loader through the callback right away, often as code 404; otherwise
 * results arrive later through the listeners. Pop-up hosts and their pending callbacks live in
 * three static maps shared across calls, keyed by activity class name and adCode. One lifecycle
 * observer per activity class releases those hosts on ON_DESTROY. Loaders from loadFeedCore get
 * their own observer that releases them in the same way.
 */
package ran0.eob5.tqrlf.ad;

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
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import ran8.ti5.emlrlgymwcnc.appcompat.model.AppCompatAdSlot;

import app.tracking.AdDispatcher;

import adsdk.core.core.core.AdCacheItem;
import adsdk.core.core.core.AdContainerItem;
import adsdk.core.core.core.AdRequestHost;
import adsdk.core.core.core.AdSplashItem;
import adsdk.core.core.core.BaseAdAdapter;
import adsdk.core.core.core.FullScreenAdLoader;
import adsdk.core.core.core.InterstitialAd;
import adsdk.core.core.core.RewardAdLoader;
import adsdk.core.core.core.RewardVideoHost;

import adlib.core.core.listener.AdCache;
import app.ads.nativead.AdEventForwarder;
import adlib.core.core.listener.AdLoadCallback;
import adlib.core.core.listener.BaseAd;
import adlib.core.core.listener.CommonUtils;
import adlib.core.core.listener.FullScreenVideoListener;
import app.ads.nativead.NativeAdBinder;
import adlib.core.core.listener.PopWindowCallback;
import adlib.core.core.listener.PopWindowConfig;
import adlib.core.core.listener.VideoAdListener;
import app.ads.util.ScreenStatusHelper;
import app.ads.util.ScreenUtils;

import adlib.core.core.account.AccountManager;

import vip.qqf.common.loader.QfqAdLoader;

public class AppCompatAdLoaderUtil {

    public static final String TAG = "AppCompatAdLoaderUtil";

    public static String getTag() {
        return TAG;
    }

    /**
     * Pop-up hosts keyed by the activity's fully qualified class name followed by adCode, e.g.
     * "a.Main" and "P1" give "a.MainP1"; entries are added only for a non-empty adCode and pruned
     * by the ON_DESTROY observer in loadPopWindow.
     */
    public static Map<String, AdRequestHost> interactionLoaders = new HashMap<>();
    /**
     * Pending pop-up callbacks keyed by adCode followed by content.hashCode(); each entry is
     * removed as soon as it delivers one result on a button click or a close.
     */
    public static Map<String, PopWindowCallback> dialogCallbacks = new HashMap<>();
    /**
     * Serves as a set of activity class names that already carry a destroy observer; the
     * empty-string value is never read, and the name is removed on ON_DESTROY so a later instance
     * registers again.
     */
    public static Map<String, String> observedActivities = new HashMap<>();

    public static Map getDialogCallbacks() {
        return dialogCallbacks;
    }

    public static Map getInteractionLoaders() {
        return interactionLoaders;
    }

    public static Map getObservedActivities() {
        return observedActivities;
    }

    /**
     * Requests a splash at a fixed 1080x1920 size and maps its events onto callback: click to
     * onClick, timeout and dismiss both to onClose, errors to onError, while a skip reports
     * nothing.
     */
    public static void loadSplashAd(Activity activity, ViewGroup container, String adCode,
                                    QfqAdLoader.QfqSplashGoCallback callback) {
        AppCompatAdSlot adSlot = new AppCompatAdSlot.Builder()
                .adCode(adCode) //广告位id
                .adViewAcceptedSize(1080, 1920)
                .build();
        AdSplashItem splashAdLoader = BaseAdAdapter.getInstance().loadSplash(adSlot, activity);
        //加载广告
        if(splashAdLoader == null) {
            // A null loader ends the request at once with onError, and the container is left
            // untouched.
            Log.w(TAG, "splashAdLoader is null");
            if(callback != null) callback.onError();
            return;
        }
        splashAdLoader.show(container, new AdSplashItem.SplashAdListener() {
            @Override
            public void onAdClicked() {
                //广告点击回调
                if(callback != null) callback.onClick();
            }
            @Override
            public void onAdSkip(String msg) {
                //广告跳过回调
            }

            @Override
            public void onTimeout() {
                //广告超时回调
                if(callback != null) callback.onClose();
            }

            @Override
            public void onError(int code, String message, String oldCode) {
                //广告错误回调
                if(callback != null) callback.onError();
            }

            @Override
            public void onDismiss() {
                //广告关闭回调
                if(callback != null) callback.onClose();
            }

        });

    }

    /**
     * 加载金币文本视频广告
     * @param activity 加载广告的 Activity
     * @param adType 广告类型
     * @param adCode 广告代码
     * @param text1 文本1
     * @param text2 文本2
     * @param callback 加载结果回调
     */
    public static void loadTextDialogVideo(Activity activity, int adType, String adCode, String text1, String text2,
                                           AdLoadCallback callback) {
        // Type 2 makes loadVideoWithDialog put text1 and text2 at the top level of the request
        // JSON; preDesc, number and unit are passed as null or 0 and are not sent.
        loadVideoWithDialog(activity, 2, adType, adCode, null, 0, null,text1, text2, callback);
    }

    /**
     * 加载金币视频广告
     * @param activity 加载广告的 Activity
     * @param adType 广告类型
     * @param adCode 广告代码
     * @param preDesc 预先描述
     * @param goldNumber 金币数量
     * @param unit 单位
     * @param callback 加载结果回调
     */
    public static void loadTypedDialogVideo(Activity activity, int adType, String adCode, String preDesc, int goldNumber, String unit, AdLoadCallback callback) {
        // Type 1 makes loadVideoWithDialog nest preDesc, goldNumber and unit under textInfo; text1
        // and text2 are passed as null and are not sent.
        loadVideoWithDialog(activity, 1, adType, adCode, preDesc, goldNumber, unit, null, null, callback);
    }

    /**
     * 绘制用户界面并显示相关广告视频
     * @param activity 加载广告的 Activity
     * @param type 类型
     * @param adType 广告类型
     * @param adCode 广告代码
     * @param preDesc 预先描述
     * @param number 数字
     * @param unit 单位
     * @param text1 文本1
     * @param text2 文本2
     * @param callback 加载结果回调
     */
    public static void loadVideoWithDialog(Activity activity, int type, int adType, String adCode, String preDesc, int number, String unit, String text1, String text2, AdLoadCallback callback) {
        // Without an activity no dialog can be shown, so the caller gets a failure at once with no
        // reward name.
        if(activity == null) {
            if(callback != null) callback.onResult(false, null);
            return;
        }
        // Builds a request such as
        // {"adConfig":{"time":3,"adType":..,"adCode":..},"textInfo":{"preDesc":..,"number":..,"unit":..},"accountInfo":{"accountDesc":..}};
        // a type other than 1 or 2 sends only adConfig and accountInfo.
        JsonObject requestData = new JsonObject();
        JsonObject adConfig = new JsonObject();
        adConfig.addProperty("time", 3);
        adConfig.addProperty("adType", adType);
        adConfig.addProperty("adCode", adCode);
        requestData.add("adConfig", adConfig);
        if(type == 1) {
            JsonObject textInfo = new JsonObject();
            textInfo.addProperty("preDesc", preDesc);
            textInfo.addProperty("number", number);
            textInfo.addProperty("unit", unit);
            requestData.add("textInfo", textInfo);
        }
        if(type == 2) {
            requestData.addProperty("text1", text1);
            requestData.addProperty("text2", text2);
        }
        // 广告用户信息
        JsonObject accountInfo = new JsonObject();
        int accountBalance = AccountManager.getInstance().getBalance();
        // Shows the balance next to the balance divided by 10000, rounded to one decimal; e.g.
        // 12345 gives "12345≈1.2元". Locale.ENGLISH keeps the decimal separator a dot whatever the
        // device locale.
        accountInfo.addProperty("accountDesc", String.format(Locale.ENGLISH, "%d≈%.1f元", accountBalance, accountBalance / 10000F));
        requestData.add("accountInfo", accountInfo);

        // Both callbacks capture this same host, so each dismisses the dialog before reporting;
        // success passes true and error passes false, neither with a reward name.
        RewardVideoHost host = AdDispatcher.getDialogHost();
        host.showDialog(activity, type, requestData.toString(), new RewardVideoHost.RewardVideoCallback() {
            @Override
            public void onDialogSuccess() {
                host.dismiss();
                if(callback != null) callback.onResult(true, null);
            }

            @Override
            public void onDialogError(String msg) {
                Log.w(TAG, "onDialogError:[msg=" + msg + "]");
                host.dismiss();
                if(callback != null) callback.onResult(false, null);
            }
        });
    }

    /**
     * 加载弹窗广告
     * @param activity 加载广告的 Activity
     * @param adCode 广告代码
     * @param adType 广告类型
     * @param content 广告内容
     * @param callback 加载结果回调
     */
    public static void loadPopWindow(Activity activity, final String adCode, int adType, String content, PopWindowCallback callback) {
        AdRequestHost loaderCache;
        // A host stored under the activity class name plus adCode is reused. Otherwise the default
        // host from AdDispatcher is taken.
        boolean fork = !TextUtils.isEmpty(adCode) && interactionLoaders.containsKey(activity.getClass().getName() + adCode);
        if(fork) {
            loaderCache = interactionLoaders.get(activity.getClass().getName() + adCode);
        } else {
            loaderCache = AdDispatcher.getDefaultHost();
        }
        AdRequestHost localHost = loaderCache;

        // Only a non-empty adCode stores the host for reuse and ties it to the activity's
        // lifecycle; with an empty adCode the host is released on close instead.
        if(!TextUtils.isEmpty(adCode)) {
            String className = activity.getClass().getName();
            String key = className + adCode;
            // The first host stored under a key stays; when fork was true the key is already
            // present, so this put is skipped.
            if (!interactionLoaders.containsKey(key)) {
                interactionLoaders.put(key, localHost);
            }
            // The observer is added once per activity class name, not per instance or adCode; an
            // Activity that is not a ComponentActivity gets no observer, so its stored hosts are
            // not released by this class.
            if (!observedActivities.containsKey(className) && activity instanceof ComponentActivity) {
                observedActivities.put(className, "");
                ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // Unregistering and clearing the class name lets the next instance of
                            // the same activity class register a fresh observer.
                            source.getLifecycle().removeObserver(this);
                            observedActivities.remove(className);
                            Iterator<Map.Entry<String, AdRequestHost>> iterator = interactionLoaders.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, AdRequestHost> next = iterator.next();
                                // On destroy, each host whose key starts with this class name, and
                                // not with a longer live class name, is released and then removed,
                                // through the iterator so the map is not changed during iteration.
                                if (next.getKey().startsWith(className) && !ownedByOther(next.getKey(), className)) {
                                    next.getValue().release();
                                    iterator.remove();
                                }
                            }
                        }
                    }
                });
            }
        }
        // Keys the callback by adCode plus the content hash, e.g. adCode "P1" and hash 97 give
        // "P197", and a null adCode becomes the text "null"; content must not be null because its
        // hashCode is taken.
        String callbackKey = adCode + content.hashCode();
        // If a callback with the same key is still pending, the new one is not stored, and the
        // pending one receives the next result for that key.
        if(callback != null && !dialogCallbacks.containsKey(callbackKey)) {
            dialogCallbacks.put(callbackKey, callback);
        }
        // The first of a button click or a close consumes the stored callback: a click passes
        // result, or "" when result is empty, and a close passes ""; the entry is then removed, so
        // a later event for the same key finds nothing.
        localHost.loadAd(activity, adType, content, new AdRequestHost.AdRequestCallback() {
            @Override
            public void onDialogButtonClick(String msg, String result) {
                // msg is passed to AdDispatcher.logError on every click, even when no callback is
                // pending.
                AdDispatcher.logError(msg);
                if (dialogCallbacks.containsKey(callbackKey)) {
                    dialogCallbacks.get(callbackKey).onResult(TextUtils.isEmpty(result) ? "" : result);
                    dialogCallbacks.remove(callbackKey);
                }
            }

            @Override
            public void onDialogClose() {
                if (dialogCallbacks.containsKey(callbackKey)) {
                    dialogCallbacks.get(callbackKey).onResult("");
                    dialogCallbacks.remove(callbackKey);
                }
                // An empty adCode means the host was never stored in interactionLoaders, so it is
                // released after the close; stored hosts wait for the activity's ON_DESTROY.
                if(TextUtils.isEmpty(adCode) && localHost != null) {
                    localHost.release();
                }
            }
        });
    }

    /**
     * Tells whether key belongs to a longer observed class name that begins with className; e.g.
     * while "a.Main" is being destroyed and "a.MainEdit" is still observed, key "a.MainEditP1"
     * returns true and is kept, but "a.MainP1" returns false and is released.
     */
    private static boolean ownedByOther(String key, String className) {
        for (String other : observedActivities.keySet()) {
            if (other.length() > className.length() && other.startsWith(className) && key.startsWith(other)) {
                return true;
            }
        }
        return false;
    }

    public static void loadCpuAdDefault(Activity activity, ViewGroup container, String adCode, QfqAdLoader.QfqCpuAdCallback callback) {
        // Passes a fixed adSource of 1022 and every other argument unchanged.
        loadCpuAd(activity, container, adCode, 1022, callback);
    }

    public static void loadCpuAd(Activity activity, ViewGroup container, String adCode, int adSource, QfqAdLoader.QfqCpuAdCallback callback) {
        // Generates a new random id on each call: the UUID without hyphens has 32 hex digits, and
        // its first 16 become the custom user id.
        String cpuUserId = UUID.randomUUID().toString().replace("-", "");
        CPUWebAdRequestParam cpuAdRequestParam = new CPUWebAdRequestParam.Builder().setLpFontSize(CpuLpFontSize.REGULAR).setCustomUserId(cpuUserId.substring(0, 16)).build();
        // Only the ad impression and the data-load error reach callback, as onAdShow and as
        // onAdError with code 0; clicks, content events and leaving the landing page are not
        // forwarded.
        CpuAdView cupAdView = new CpuAdView(activity, adCode, adSource, cpuAdRequestParam, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdImpression(String impressionAdNums) {
                if(callback != null) {
                    callback.onAdShow();
                }
            }
            @Override
            public void loadDataError(String msg) {
                if(callback != null) {
                    callback.onAdError(0, msg);
                }
            }
            @Override
            public void onAdClick() {
            }
            @Override
            public void onContentImpression(String impressionContentNums) {
            }
            @Override
            public void onContentClick() {
            }
            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                if(map != null) {
                    Object type = map.get("type");
                    Object contentId = map.get("contentId");
                    Object act = map.get("act");
                    Object vDuration = map.get("vduration");
                    Object vProgress = map.get("vprogress");
                    Object webContentH = map.get("webContentH");
                    Object webScroolY = map.get("webScroolY");

                    StringBuilder logBuilder = new StringBuilder();
                    if (type instanceof String) {
                        logBuilder.append("type = ");
                        logBuilder.append(type);
                    }
                    if (contentId instanceof String) {
                        logBuilder.append(",contentId = ");
                        logBuilder.append(contentId);
                    }
                    if (act instanceof String) {
                        logBuilder.append(",act =  ");
                        logBuilder.append(act);
                    }
                    if (vDuration instanceof Integer) {
                        logBuilder.append(",vduration =  ");
                        logBuilder.append(vDuration);
                    }
                    if (vProgress instanceof Integer) {
                        logBuilder.append(",vprogress = ");
                        logBuilder.append(vProgress);
                    }
                    if (webContentH instanceof Integer) {
                        logBuilder.append(", webContentH = ");
                        logBuilder.append(webContentH);
                    }
                    if (webScroolY instanceof Integer) {
                        logBuilder.append(",webScroolY = ");
                        logBuilder.append(webScroolY);
                    }
                }
            }

            @Override
            public void onExitLp() {
            }
        });
        // Data is requested before the view is attached; removeAllViews then makes this view the
        // container's only child, dropping any earlier one.
        cupAdView.requestData();
        container.removeAllViews();
        container.addView(cupAdView);
    }

    /**
     * 加载原生广告
     * @param container 广告容器
     * @param clearContainerOnClick 广告点击后是否清空容器
     * @param adWidth 广告宽度
     * @param adHeight 广告高度
     * @param adCode 广告代码
     * @param callback 加载结果回调
     */
    public static void loadNativeFeed(Activity activity, int feedLayoutRes, ViewGroup container, boolean clearContainerOnClick,
                                       int adWidth, int adHeight, String adCode, QfqAdLoader.QfqFeedCallback callback) {
        // Returns silently, with no callback, when the activity is missing or finishing.
        if(activity == null || activity.isFinishing()) return;
        // A width of 0 or less falls back to screen width minus 76 dp, and a height of 0 or less
        // to half the width; e.g. a 1080 px screen where 76 dp converts to 228 px gives 852 by
        // 426.
        if(adWidth <= 0) {
            adWidth = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 76.0F));
        }
        if(adHeight <= 0) {
            adHeight = adWidth / 2;
        }
        // An empty adCode falls back to the activity's simple class name as the slot id.
        String adId = TextUtils.isEmpty(adCode) ? activity.getClass().getSimpleName() : adCode;
        AppCompatAdSlot amsAdSlot = new AppCompatAdSlot.Builder()
                .adCode(adId) //广告位id
                .adViewAcceptedSize(adWidth, adHeight)
                .userId(AdDispatcher.getUserId())
                .build();

        AdContainerItem adContainerItem = BaseAdAdapter.getInstance().loadNativeFeed(amsAdSlot, activity);
        // A missing loader is reported as error 404, and nothing is bound into container.
        if(adContainerItem == null) {
            if(callback != null) callback.onAdError(404, "no adloader");
            return;
        }
        // The feed callback is set inside the runnable handed to whenReady; on load the ad is cast
        // to GMNativeAd and bound into container with feedLayoutRes before onAdShow is reported.
        adContainerItem.whenReady(() -> adContainerItem.setAdCallback(new AdContainerItem.FeedAdCallback() {
            @Override
            public <T> void onAdLoaded(T ad) {
                NativeAdBinder.bindNativeAd(activity, feedLayoutRes, container, (GMNativeAd) ad);
                if(callback != null) callback.onAdShow();
            }

            @Override
            public void onAdClicked() {
                // When enabled, a click empties container; the click itself is not passed to
                // callback.
                if(clearContainerOnClick) {
                    container.removeAllViews();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if(callback != null) callback.onAdError(code, msg);
            }
        }));
        // Applied to container whether or not the ad later loads.
        ScreenStatusHelper.applyAccessibilityDelegate(container);
    }

    public static void loadFeed(Activity activity, int nativeFeedLayoutRes, ViewGroup container, int adWidth, int adHeight, String adCode, QfqAdLoader.QfqFeedCallback callback) {
        // Same as loadNativeFeed with clearContainerOnClick set to true.
        loadNativeFeed(activity, nativeFeedLayoutRes, container, true, adWidth, adHeight, adCode, callback);
    }

    public static void loadFeedAd(Activity activity, ViewGroup container, int adWidth, int adHeight, String adCode, boolean usePool, BaseAd baseAd) {
        // Always clears the container on click and passes usePool and baseAd through.
        loadFeedCore(activity, container, true, adWidth, adHeight, adCode, usePool, baseAd);
    }

    public static void loadFeedAdDefault(Activity activity, ViewGroup container, String adCode, BaseAd baseAd) {
        // The 0 width and height are ignored by loadFeedCore, which computes the width itself;
        // this overload uses the pool.
        loadFeedAd(activity, container, 0, 0, adCode, true, baseAd);
    }

    public static void loadFeedAdDefault(Activity activity, ViewGroup container, String adCode, boolean usePool, BaseAd baseAd) {
        loadFeedAd(activity, container, 0, 0, adCode, usePool, baseAd);
    }

    /**
     * 加载feed流广告
     * @param activity 加载广告的 Activity
     * @param container 广告容器
     * @param clearContainerOnClick 广告点击后是否清空容器
     * @param adWidth 未使用，宽度按屏幕宽度计算
     * @param adHeight 未使用
     * @param adCode 广告代码
     * @param usePool 是否使用广告池
     * @param baseAd 广告加载后的接口
     */
    public static void loadFeedCore(Activity activity, ViewGroup container, boolean clearContainerOnClick,
                                     int adWidth, int adHeight, String adCode, boolean usePool, BaseAd baseAd) {
        // Returns silently, without notifying baseAd, when the activity is missing or finishing or
        // there is no container.
        if(activity == null || activity.isFinishing() || container == null) return;
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        // The adWidth argument is overwritten, and 0 is sent as the height; e.g. a 1080 px screen
        // where 76 dp converts to 228 px requests 852 by 0.
        adWidth = screenWidth - ScreenUtils.dp2px(activity, 76.0F);
        String adId = TextUtils.isEmpty(adCode) ? activity.getClass().getSimpleName() : adCode;

        AppCompatAdSlot amsAdSlot = new AppCompatAdSlot.Builder()
                .adCode(adId) //广告位id
                .adViewAcceptedSize(adWidth, 0)
                .userId(AdDispatcher.getUserId())
                .build();
        AdCacheItem adQfqFeedAdLoader = BaseAdAdapter.getInstance().loadFeed(amsAdSlot, activity);

        // Wraps baseAd in an AdEventForwarder whose onAdClicked calls the superclass first and
        // then empties container when clearContainerOnClick is set.
        AdEventForwarder adEventForwarder = new AdEventForwarder(baseAd) {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if(clearContainerOnClick) {
                    container.removeAllViews();
                }
            }
        };
        if(adQfqFeedAdLoader == null) {
            // A missing loader is reported to the forwarder as error 404, and no lifecycle
            // observer is added.
            adEventForwarder.onError(404, "AppCompatFeedAdLoader is null");
            return;
        }
        adQfqFeedAdLoader.show(container, adEventForwarder, usePool);
        ScreenStatusHelper.applyAccessibilityDelegate(container);
        // Each call adds its own observer, which releases this loader once on ON_DESTROY and then
        // unregisters; an Activity that is not a ComponentActivity gets none, so the loader is not
        // released here.
        if(activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source,
                                           @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        adQfqFeedAdLoader.release();
                    }
                }
            });
        }
    }

    public static void loadInteractionAdDefault(Activity activity, int interactionType, String adCode, boolean useDialog) {
        // Supplies a listener whose methods do nothing, so every outcome is discarded.
        loadInteractionAd(activity, interactionType, adCode, useDialog, new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdShow() {
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
            }
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 加载插屏广告
     * @param activity 加载广告的 Activity
     * @param interactionType 广告类型
     * @param adCode 广告代码
     * @param useDialog 是否使用对话框
     * @param listener 广告加载后的接口
     */
    public static void loadInteractionAd(Activity activity, int interactionType, String adCode,
                                         boolean useDialog, InterstitialAd.InterstitialAdListener listener) {
        // With useDialog the request goes to AdDispatcher.showInteraction, and listener is never
        // called on this path.
        if(useDialog) {
            // 使用弹窗的方式加载广告
            AdDispatcher.showInteraction(activity, interactionType, adCode);
        } else {
            AppCompatAdSlot amsAdSlot = new AppCompatAdSlot.Builder()
                    .adCode(adCode) //广告位id
                    .interactionType(interactionType)
                    .build();
            InterstitialAd interstitialAdLoader = BaseAdAdapter.getInstance()
                    .loadInterstitial(amsAdSlot, activity);
            // A missing loader is reported to the listener as error 404; otherwise the listener
            // receives the loader's own events.
            if(interstitialAdLoader == null) {
                if(listener != null) listener.onError(404, "no adloader");
                return;
            }
            interstitialAdLoader.load(null, listener);
        }
    }

    public static void loadFullScreenVideoDefault(Activity activity, String adCode, AdLoadCallback callback) {
        // Defaults to a vertical video with isAutoDismiss set to true.
        loadFullScreenVideo(activity, adCode, true, true, callback);
    }

    /**
     * 加载全屏视频广告
     * @param activity 加载广告的 Activity
     * @param adCode 广告代码
     * @param isVertical 是否为竖屏视频
     * @param isAutoDismiss 当前未使用
     * @param callback 广告加载后的接口
     */
    public static void loadFullScreenVideo(Activity activity, String adCode, boolean isVertical, boolean isAutoDismiss, AdLoadCallback callback) {
        // A null activity is logged and reported as a failure without a reward name.
        if(activity == null) {
            Log.e(TAG, "activity is null");
            if(callback != null) callback.onResult(false, null);
            return;
        }

        // Requests a fixed 1080x1920 size, with the orientation chosen by isVertical.
        AppCompatAdSlot amsAdSlot = new AppCompatAdSlot.Builder()
                .adCode(adCode) //广告位id
                .adViewAcceptedSize(1080, 1920)
                .userId(AdDispatcher.getUserId())
                .orientation(isVertical ? AppCompatAdSlot.VIDEO_ORIENTATION_VERTICAL : AppCompatAdSlot.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        FullScreenAdLoader fullScreenAdLoader = BaseAdAdapter.getInstance().loadFullScreen(amsAdSlot, activity);

        if(fullScreenAdLoader == null) {
            Log.e(TAG, "无法获取QfqFullScreenAdLoader");
            if(callback != null) callback.onResult(false, null);
            return;
        }
        // Completion reports true with rewardName and an error reports false; a show or a skip
        // reaches callback only when it is also a CommonUtils or an AdCache, and a skip alone
        // sends no result. Each override calls super first.
        fullScreenAdLoader.setAdListener(new FullScreenVideoListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if(callback != null && callback instanceof CommonUtils) {
                    ((CommonUtils) callback).markShown();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if(callback != null) callback.onResult(false, null);
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if(callback != null && callback instanceof AdCache) {
                    ((AdCache) callback).onVideoSkipped();
                }
            }

            @Override
            public void onVideoComplete(String rewardName) {
                super.onVideoComplete(rewardName);
                if(callback != null) callback.onResult(true, rewardName);
            }
        });
    }

    public static void loadRewardedVideo(Activity activity, String adCode, AdLoadCallback callback) {
        // Vertical, pooled and without texts, so the plain reward loader is used.
        loadRewardedVideo(activity, adCode, true, true, null, null, callback);
    }

    public static void loadRewardedVideoDefault(Activity activity, String adCode, boolean isVertical, boolean usePool, AdLoadCallback callback) {
        loadRewardedVideo(activity, adCode, isVertical, usePool, null, null, callback);
    }

    /**
     * 加载奖励视频广告
     * @param activity 加载广告的 Activity
     * @param adCode 广告代码
     * @param isVertical 是否为竖屏视频
     * @param usePool 是否使用广告池
     * @param text1 文本1
     * @param text2 文本2
     * @param callback 广告加载后的接口
     */
    public static void loadRewardedVideo(Activity activity, String adCode, boolean isVertical, boolean usePool,
                                          String text1, String text2, AdLoadCallback callback) {
        if(activity == null) {
            if(callback != null) callback.onResult(false, null);
            return;
        }

        AppCompatAdSlot amsAdSlot = new AppCompatAdSlot.Builder()
                .adCode(adCode) //广告位id
                .adViewAcceptedSize(1080, 1920)
                .userId(AdDispatcher.getUserId())
                .orientation(isVertical ? AppCompatAdSlot.VIDEO_ORIENTATION_VERTICAL : AppCompatAdSlot.VIDEO_ORIENTATION_HORIZONTAL)
                .build();
        RewardAdLoader videoAdLoader = null;
        // The text variant needs both texts non-empty; if either is empty, the plain reward loader
        // is used and both texts are ignored.
        if(!TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2)) {
            videoAdLoader = BaseAdAdapter.getInstance().loadRewardWithText(amsAdSlot, text1, text2, activity);
        } else {
            videoAdLoader = BaseAdAdapter.getInstance().loadRewardVideo(amsAdSlot, activity);
        }
        // A missing loader is logged and reported as a failure.
        if(videoAdLoader == null) {
            Log.w(TAG, "videoAdLoader is null");
            if(callback != null) callback.onResult(false, null);
            return;
        }
        videoAdLoader.load(new VideoAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                if(callback != null && callback instanceof CommonUtils) {
                    ((CommonUtils) callback).markShown();
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if(callback != null) {
                    callback.onResult(false, null);
                }
            }

            @Override
            public void onSkippedVideo() {
                super.onSkippedVideo();
                if(callback != null && callback instanceof AdCache) {
                    ((AdCache) callback).onVideoSkipped();
                }
            }

            @Override
            public void onVideoError(int code, String message, String rewardName, String rewardAmount) {
                super.onVideoError(code, message, rewardName, rewardAmount);
                // Retries once with rewardName and rewardAmount as the texts, only when this
                // attempt had neither text and both returned values are non-empty; the retry has
                // texts, so a second video error takes the else branch and reports failure, which
                // ends the chain.
                if(TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2) && !(TextUtils.isEmpty(rewardName) || TextUtils.isEmpty(rewardAmount))) {
                    // 用返回的文本重新加载一次
                    loadRewardedVideoWithText(activity, adCode, isVertical, usePool, rewardName, rewardAmount, callback);
                } else {
                    if(callback != null) callback.onResult(false, null);
                }
            }

            @Override
            public void onVideoComplete(String rewardName) {
                super.onVideoComplete(rewardName);
                if(callback != null) callback.onResult(true, rewardName);
            }

        }, usePool);
    }

    public static void loadRewardedVideoWithText(Activity activity, String adCode, boolean isVertical, boolean usePool, String awardKey, String awardValue, AdLoadCallback callback) {
        // Passes awardKey and awardValue as text1 and text2, which selects the text reward loader
        // when both are non-empty.
        loadRewardedVideo(activity, adCode, isVertical, usePool, awardKey, awardValue, callback);
    }

    public static void loadVideoDefault(Activity activity, int videoType, String adCode, AdLoadCallback callback) {
        // Defaults isVertical and usePool to true.
        loadVideo(activity, videoType, adCode, true, true, callback);
    }

    public static void loadVideo(Activity activity, int videoType, String adCode, boolean isVertical, boolean usePool, AdLoadCallback callback) {
        // A videoType of 5 selects the full-screen loader; any other value selects the rewarded
        // loader without texts.
        if(videoType == 5) {
            // 全屏视频广告
            loadFullScreenVideo(activity, adCode, isVertical, usePool, callback);
        } else {
            // 激励视频广告
            loadRewardedVideo(activity, adCode, isVertical, usePool, null, null, callback);
        }
    }

    public static void loadVideoOrFullScreen(Activity activity, boolean isFullScreen, String adCode, boolean usePool, AdLoadCallback callback) {
        // Both branches request a vertical video.
        if(isFullScreen) {
            // 全屏视频广告
            loadFullScreenVideo(activity, adCode, true, usePool, callback);
        } else {
            // 激励视频广告
            loadRewardedVideoDefault(activity, adCode, true, usePool, callback);
        }
    }

    public static void loadPopWindowForConfig(Activity activity, String adCode, PopWindowConfig config, PopWindowCallback callback) {
        // The config's type becomes adType and its toString() becomes content, so the callback key
        // in loadPopWindow is built from that string's hash.
        loadPopWindow(activity, adCode, config.getType(), config.toString(), callback);
    }
}
