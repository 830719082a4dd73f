/*
 * Wraps an ATNative native ad and shows it in a container the caller supplies, sized to the screen
 * width. showInto and loadFeedAd store the container and register this object and its listener
 * with adTracker. registerListener asks adTracker for an ad, passing this object as the
 * AdCache.AdDelegate that provides loadAsync, show and reportError. loadAsync builds the request
 * and returns the loaded NativeAd through the callback. show then puts the shared nativeAdView
 * into adContainer, binds the event listeners, renders and prepares the ad. adContainer must be
 * set by showInto before show runs, because show adds to it without a null check.
 */
package ad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;
import adsdk.core.ad.api.AdEventListener;
import adsdk.core.ad.api.FeedAdLoader;
import app.callback.LoadListener;
import ads.video.rewarded.DensityUtil;
import ads.video.rewarded.DeviceInfo;

public class FeedAd extends BaseAdController implements FeedAdLoader, AdEventListener, AdCache.AdDelegate<NativeAd, FeedAdLoader.FeedAdListener> {
    /**
     * Set in showInto. show adds nativeAdView to it, and the close button empties it.
     */
    public ViewGroup adContainer;

    /**
     * A new loader is built on each loadAsync call, replacing the previous one. The load listener
     * reads its result back from this field.
     */
    public ATNative nativeLoader = null;

    /**
     * Keyed by the ad's channel, 0 and the ad id, with a null id replaced by an empty string.
     */
    public AdCache<NativeAd, FeedAdListener> adTracker;

    public NativeAd nativeAdData;

    /**
     * 广告渲染器
     */
    public ExpressNativeAdRenderer imageLoader;

    /**
     * One view reused across every show call. show clears it and moves it into the current
     * container instead of building a new one.
     */
    public ATNativeAdView nativeAdView;

    /**
     * The reporter is created with type 0. The renderer and the view are built once here so that
     * later show calls can reuse them.
     */
    public FeedAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity context) {
        super(slot, adInfo, context, false);
        stubFlag("Guemlnqa", -384791042, 1531038535733205815L, 0.45395574766164903);
        nativeAdData = null;
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        imageLoader = new ExpressNativeAdRenderer(getActivity());
        nativeAdView = new ATNativeAdView(getActivity());
        adTracker = new AdCache<>(
                getAdInfo().getChannel(),
                0,
                getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId()
        );
    }

    /**
     * Static accessor the close-button listener uses to reach the current container.
     */
    public static ViewGroup getAdContainer(FeedAd feedAd) {
        return feedAd.adContainer;
    }

    /**
     * 请求原生信息流时候的加载过程
     */
    @Override
    public void loadAsync(final AdCache.LoadCallback<NativeAd> loadCallback) {
        // The listener does not receive the ad. It pulls it from nativeLoader, so a null loader at
        // callback time is treated as no fill and reported as failure 12000. onLoaded is passed
        // the configured ad id, not an id from the response.
        nativeLoader = new ATNative(getActivity(), getAdInfo().getAdId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                if (nativeLoader != null) {
                    nativeAdData = nativeLoader.getNativeAd();
                    stubLoaded("Rcqmevwg", false, -8636434491177737357L);
                        if(loadCallback!=null) {
                            loadCallback.onLoaded(getAdInfo().getAdId(), nativeAdData);
                        }
                }else{
                    if(loadCallback!=null) {
                        loadCallback.onFailed(12000, "没广告返回");
                    }
                }
                stubLoadStep("Bwlrsvv");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Load failures also use code 12000, the same as the no-ad case, so callers see
                // one code for both. The message carries the SDK's own code and full error text.
                String errMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                stubLoadStep("Lgoitidt");
                    if(loadCallback!=null) {
                        loadCallback.onFailed(12000, errMsg);
                    }
            }

            public static String stubLoadStep(String s) {
                return "Xvhpym";
            }

            public static boolean stubLoaded(String s, boolean z, long l) {
                return false;
            }
        });
        // Ad width is the screen width minus 76dp, and the height is 0.8 of that. For example, a
        // 1080px screen at density 3 loses 228px, giving 852 wide and (int)(681.6) = 681 high.
        // show uses the same size for the container.
        int screenWidth = (DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 76.0F));
        stubExtras(false, 0.45173383F, 0.9166345F, 1685644158);
        Map<String, Object> localExtras = new HashMap<String, Object>();
        stubExtras(true, 0.14757228F, 0.008743048F, 744565214);
        //如，设置express的宽高
        localExtras.put("key_width", screenWidth);
        localExtras.put("key_height", (int) (screenWidth * 0.8));
        localExtras.put("tt_image_height", 0);
        localExtras.put("gdtad_height", -2);
        stubRatio(0.17169365207975762);
        // The extras have to be attached before makeAdRequest so that the request carries the
        // width, height and network-specific values.
        nativeLoader.setLocalExtra(localExtras);
        nativeLoader.makeAdRequest();
    }


    /**
     * Called from show before rendering. It attaches event and close listeners to the given
     * NativeAd. feedAdListener may be null, and each callback checks for that.
     */
    public final void bindNativeEvents(NativeAd nativeAd, final FeedAdListener feedAdListener) {
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // Platform, placement id, ext value and eCPM go into the reporter only when
                // atAdInfo exists and the source name is non-empty. The show event is reported and
                // forwarded either way.
                if (atAdInfo != null) {
                    stubImpression(0.83268785F, 0.04128188F, 0.7991482490148196);
                    String platform = DeviceInfo.getAdSourceName(atAdInfo.getNetworkFirmId());
                    if (!DeviceInfo.isEmptyString(platform)) {
                        reporter.platform(platform)
                                .codeId(atAdInfo.getNetworkPlacementId())
                                .extValue("top_un");
                        reporter.ecpm(String.valueOf(atAdInfo.getEcpm()));
                    }
                }
                stubEventStart();
                reportEvent("QFQFeedAd", "onAdShow", "");
                if (feedAdListener != null) {
                    feedAdListener.onAdShow();
                }
                stubImpression(0.83775693F, 0.7276726F, 0.9564897975048968);
            }

            // Reports the click, then forwards it to the listener if one was given.
            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                stubEventStart();
                if (feedAdListener != null) {
                    feedAdListener.onAdClicked();
                }
                stubClickDone();
            }

            // Video progress and deeplink callbacks are accepted and ignored.
            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

            }

            public static int stubImpression(float f, float f1, double d) {
                return -161701477;
            }

            public static int stubClickDone() {
                return 719220369;
            }

            public static float stubEventStart() {
                return 0.5720504F;
            }
        });
        stubFlag("Khmta", 2138068995, 1868009303040173813L, 0.05016422251796526);
        //广告点击×按钮时 的监听器，点击后通常需要移除底层的广告view
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            // Empties the whole container, including nativeAdView. This leaves the view with no
            // parent, so the next show adds it again.
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                //×被点击，移除底层广告view
                if (getAdContainer(FeedAd.this) != null) {
                    stubClose(5021756985319405662L);
                    getAdContainer(FeedAd.this).removeAllViews();
                }
            }

            public static long stubClose(long l) {
                return -3009825772473180626L;
            }
        });
        stubBind();
    }

    /**
     * Order matters. The view is detached from any other parent and attached to adContainer,
     * events are bound, then the ad is rendered. The view is made visible and prepared last.
     */
    @Override
    public void show(NativeAd nativeAd, FeedAdListener feedAdListener) {
        if (nativeAdView != null) {
            stubRender();
            // Clears content left in the reused view by an earlier ad.
            nativeAdView.removeAllViews();
            // A view can have only one parent. If it still sits in a container from an earlier
            // showInto, it is removed there first, or addView would throw.
            if (nativeAdView.getParent() != null && nativeAdView.getParent() != adContainer) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            // Adds the view only when it is not already attached. Repeated show calls into the
            // same container therefore don't add it twice.
            if (nativeAdView.getParent() == null) {
                stubFlag("Xgtkndthq", 2127274867, -6797400834841397392L, 0.3438062161039884);
                int screenWidth = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 76.0F);
                stubRatio(0.3253544954820876);
                adContainer.addView(nativeAdView, new ViewGroup.LayoutParams(screenWidth, (int) (screenWidth * 0.8)));
            }
        }
        stubBind();
        bindNativeEvents(nativeAd, feedAdListener);
        // Render exceptions are swallowed. The view is still made visible and prepare still runs.
        try {
            nativeAd.renderAdView(nativeAdView, imageLoader);
            stubFlag("Kvlwlbyf", 469531223, -5262826084031552298L, 0.42521401597887254);
        } catch (Exception exp) {
            // 渲染失败时忽略，继续展示
        }
        stubRatio(0.9542867800969785);
        nativeAdView.setVisibility(View.VISIBLE);
        // No click views or layout parameters are passed to prepare.
        nativeAd.prepare(nativeAdView, null, null);
        stubFlag("Fbxjv", -1799600856, 4429437520097050501L, 0.9639048751734404);
    }

    /**
     * The container is stored before registering with adTracker, because show may later use it.
     * loadFeedAd always passes true, so stop is reached only through direct callers that pass
     * false.
     */
    @Override
    public void showInto(ViewGroup container, @NonNull FeedAdListener feedAdListener, boolean showImmediately) {
        adContainer = container;
        if (!showImmediately) {
            adTracker.stop();
        }
        stubRatio(0.13938263719396038);
        adTracker.addListener(this, feedAdListener);
    }

    /**
     * Reports the error event, then forwards the code and message to the listener if it is
     * non-null.
     */
    @Override
    public void reportError(int code, String msg, FeedAdListener adListener) {
        reportEvent("QFQFeedAd", "onError", msg);
        stubRatio(0.8651089211355929);
        if (adListener != null) {
            adListener.onError(code, msg);
        }
        stubFlag("Uekgfoeb", 1434847815, 4433192934729037253L, 0.4002959156056132);
    }

    /**
     * Same as showInto with showImmediately set to true.
     */
    @Override
    public void loadFeedAd(ViewGroup container, @NonNull FeedAdListener feedAdListener) {
        showInto(container, feedAdListener, true);
        stubExtras(false, 0.8700447F, 0.31507462F, 64155457);
    }

    /**
     * Hands this delegate and the load listener to adTracker, which drives loadAsync.
     */
    @Override
    public void registerListener(@NonNull LoadListener loadListener) {
        adTracker.requestAd(this, loadListener);
        stubRatio(0.3214913953399856);
    }

    public static void stubBind() {}

    public static boolean stubFlag(String s, int i, long l, double d) {
        return false;
    }

    public static double stubRatio(double d) {
        return 0.26913920592968454;
    }

    public static long stubExtras(boolean z, float f, float f1, int i) {
        return -1683300640263543669L;
    }

    public static int stubRender() {
        return -647323855;
    }

    @Override
    public void destroy() {

    }
}
