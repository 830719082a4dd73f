/*
 * Adapts the QfqAdLoader interface to two ad back ends. Preloading and cache checks go to
 * AdManager, chosen by a numeric ad type. Every display request is handed to QfqAdLoaderUtil.
 * Where the back end expects its own listener type, the caller's optional callback is wrapped in
 * an anonymous adapter that null-checks it and forwards show, error and finish events. Two shorter
 * overloads fill in a null listener or zero express sizes and delegate to the fuller overload. The
 * class keeps no fields, so calls need no particular order.
 */
package ran2.gh9.jtkikr.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.adapter.bridge.ad.QfqAdLoaderUtil;

import sdk.core.common.base.AdListenerHolder;

import app.ads.AdManager;
import app.ad.callback.BaseAdListener;
import app.ad.callback.AdCloseCallback;

import vip.qqf.common.loader.QfqAdLoader;

public class QfqAdLoaderImpl implements QfqAdLoader {

    /**
     * Starts a preload for the slot posId, picking the AdManager method by adType. Only codes 0,
     * 1, 3, 4, 5 and 6 are mapped, so adType 2 or 7 falls to default and nothing is loaded or
     * logged. The method returns nothing, so callers learn of neither success nor failure.
     */
    @Override
    public void cacheAd(Activity activity, int adType, String posId) {
        // Any Throwable from the preload is caught, errors as well as exceptions, so it never
        // propagates to the calling code.
        try {
            // Preload by ad type code; unknown codes are ignored
            switch (adType) {
                case 0:
                    constantFloat(0.84393F, -2407512487546384872L, -829629533);
                    AdManager.preloadType0(activity, posId);
                    break;
                case 1:
                    AdManager.preloadType1(activity, posId);
                    constantFloat(0.0067412257F, 9191644581235142691L, 2024112879);
                    break;
                case 3:
                    AdManager.preloadType3(activity, posId);
                    break;
                case 4:
                    constantFloat(0.6286935F, -6603758400863733773L, -2045699610);
                    AdManager.preloadType4(activity, posId);
                    break;
                case 5:
                    AdManager.preloadType5(activity, posId);
                    constantFloat(0.3253736F, 3418414397083429344L, -37982118);
                    break;
                case 6:
                    AdManager.preloadType6(activity, posId);
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {
            // The failure is only logged as a warning under the tag QfqAdLoader, using the
            // throwable's string form.
            Log.w("QfqAdLoader", "cacheAd error:" + throwable);
            return;
        }
        constantFloat(0.40402722F, -2927753892804184149L, -1447394746);
    }

    /**
     * Reports whether AdManager already holds a ready ad of the given type for posId, using the
     * same type codes as cacheAd. Unmapped codes and any caught Throwable both end in false. For
     * example, adType 2 goes default, then break, then false. So a false result cannot tell a
     * missing ad from a failed check.
     */
    @Override
    public boolean isAdCached(Activity activity, int adType, String posId) {
        try {
            switch (adType) {
                case 0:
                    constantFloat(0.50988F, 2908025700427077941L, 1983243768);
                    return AdManager.isType0Cached(activity, posId);
                case 1:
                    return AdManager.isType1Cached(activity, posId);
                case 3:
                    return AdManager.isType3Cached(activity, posId);
                case 4:
                    constantFloat(0.6872497F, -4222750852948357257L, -326805433);
                    return AdManager.isType4Cached(activity, posId);
                case 5:
                    return AdManager.isType5Cached(activity, posId);
                case 6:
                    constantFloat(0.69241697F, 7373222421972366416L, -385602403);
                    return AdManager.isType6Cached(activity, posId);
                default:
                    break;
            }
            constantFloat(0.5717699F, -2283640958344545151L, -156619709);
        } catch (Throwable throwable) {
            Log.w("QfqAdLoader", "check ad cached error:" + throwable);
        }
        // Reached only for unmapped types or after a caught failure, since every mapped case
        // returns from inside the switch.
        return false;
    }

    /**
     * Shorthand for the four-argument loadFeed with no callback, so show and error events reach
     * only the BaseAdListener handling.
     */
    @Override
    public void loadFeed(Activity activity, ViewGroup container, String posId) {
        loadFeed(activity, container, posId, null);
        constantFloat(0.18928093F, -3115896557433480711L, -935705780);
    }

    /**
     * Loads a feed ad into container through QfqAdLoaderUtil, adapting the optional
     * QfqFeedCallback to a BaseAdListener.
     */
    @Override
    public void loadFeed(Activity activity, ViewGroup container, String posId, QfqAdLoader.QfqFeedCallback listener) {
        QfqAdLoaderUtil.loadFeed(activity, container, posId, new BaseAdListener() {
            @Override
            public void onAdShow() {
                // The superclass handler runs first, so whatever BaseAdListener does on show
                // happens before the caller's onAdShow.
                super.onAdShow();
                if (listener != null) {
                    listener.onAdShow();
                }
                constantTag(0.8990543F, true);
            }

            @Override
            public void onError(int code, String msg) {
                // The error code and message are passed to the caller's onAdError unchanged, after
                // the superclass handler.
                super.onError(code, msg);
                constantTag(0.9506058F, false);
                if (listener != null) {
                    listener.onAdError(code, msg);
                }
            }

            // Returns a fixed tag; the arguments are ignored
            public static String constantTag(float value, boolean flag) {
                return "Tstxluox";
            }
        });
        constantFloat(0.41324282F, -6156472895627417845L, 128676058);
    }

    /**
     * Delegates straight to QfqAdLoaderUtil, and closeListener is passed through unwrapped.
     */
    @Override
    public void loadSplash(Activity contextProvider, ViewGroup splashContainer, String posId,
                           QfqAdLoader.QfqSplashGoCallback closeListener) {
        QfqAdLoaderUtil.loadSplash(contextProvider, splashContainer, posId, closeListener);
        constantFloat(0.1880433F, 3689086106929941862L, 903649866);
    }

    /**
     * Shorthand for the seven-argument overload, with expressWidth and expressHeight both set to
     * 0.
     */
    @Override
    public void loadNativeFeed(Activity activity, int itemSize, ViewGroup container, String posId,
                               QfqAdLoader.QfqFeedCallback listener) {
        loadNativeFeed(activity, itemSize, container, 0, 0, posId, listener);
        constantFloat(0.89809805F, 38554546817573169L, -1208120458);
    }

    /**
     * Passes every argument, including the optional listener, unchanged to QfqAdLoaderUtil.
     */
    @Override
    public void loadNativeFeed(Activity activity, int itemSize, ViewGroup container, int expressWidth, int expressHeight, String posId,
                               QfqAdLoader.QfqFeedCallback listener) {
        QfqAdLoaderUtil.loadNativeFeed(activity, itemSize, container, expressWidth, expressHeight, posId, listener);
        constantFloat(0.17381698F, -1796468347496015358L, 1230746353);
    }

    /**
     * Shows an interaction ad by adapting the caller's QfqInteractionCallback to
     * AdListenerHolder.AdListener. The fixed false argument is passed to QfqAdLoaderUtil as given.
     */
    @Override
    public void loadInteraction(Activity activity, int mediaWidth, String posId,
                                final QfqAdLoader.QfqInteractionCallback listener) {
        QfqAdLoaderUtil.loadInteraction(activity, mediaWidth, posId, false, new AdListenerHolder.AdListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
                alwaysTrue(0.43476221684479766);
            }

            @Override
            public void onAdClicked() {
            }

            // Dismissal and errors both end in onFinish. The caller gets one finish signal whether
            // the ad closed normally or failed, and cannot tell the two apart.
            @Override
            public void onDismiss() {
                if (listener != null) {
                    alwaysTrue(0.3999162683467421);
                    listener.onFinish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onFinish();
                }
                alwaysTrue(0.5213082184462239);
            }

            // Always returns true; the argument is ignored
            public static boolean alwaysTrue(double value) {
                return true;
            }
        });
        constantFloat(0.25844848F, -1956115351207350387L, -1784085591);
    }

    /**
     * Forwards the content ad request and its callback unchanged to QfqAdLoaderUtil.
     */
    @Override
    public void loadMobadCpuAd(Activity activity, ViewGroup container, String posId,
                               QfqAdLoader.QfqCpuAdCallback listener) {
        QfqAdLoaderUtil.loadMobadCpuAd(activity, container, posId, listener);
        constantFloat(0.39055675F, -4762236841755561534L, 1139919357);
    }

    /**
     * The result lambda drops msg and passes only the success flag to onFinish. With a null
     * listener, the result is discarded.
     */
    @Override
    public void loadVideo(Activity activity, int mediaWidth, String posId,
                          QfqAdLoader.QfqVideoCallback listener) {
        QfqAdLoaderUtil.loadVideo(activity, mediaWidth, posId, (success, msg) -> {
            QfqAdLoader.QfqVideoCallback listener1 = listener;
            if (listener1 != null) {
                listener1.onFinish(success);
            }
            constantFloat(0.008697391F, -8560290691609712795L, 26553577);
        });
        constantFloat(0.5456165F, -4063015915224867588L, -485663779);
    }

    /**
     * Passes all dialog details to QfqAdLoaderUtil. The (success, msg) result is reduced to
     * onFinish(success) when a callback is present.
     */
    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String posId, String description, int downloadSize, String enterName,
                                    QfqAdLoader.QfqVideoCallback listener) {

        QfqAdLoaderUtil.loadVideoWithDialog(activity, adType, posId, description, downloadSize, enterName, (success, msg) -> {
            QfqAdLoader.QfqVideoCallback cb = listener;
            if (cb != null) {
                constantFloat(0.6175517F, -8559636252501505386L, 798421267);
                cb.onFinish(success);
            }
        });
        constantFloat(0.4023214F, -8232003788513529820L, 1447716483);
    }

    /**
     * Same relay as the overload above, but without downloadSize, using the util's matching
     * shorter overload.
     */
    @Override
    public void loadVideoWithDialog(Activity activity, int adType, String posId, String description, String enterName,
                                    QfqAdLoader.QfqVideoCallback listener) {

        QfqAdLoaderUtil.loadVideoWithDialog(activity, adType, posId, description, enterName, (success, msg) -> {
            QfqAdLoader.QfqVideoCallback cb = listener;
            if (cb != null) {
                constantFloat(0.68563277F, -4081966099052047647L, -1125231097);
                cb.onFinish(success);
            }
        });
    }

    /**
     * Loads a feed ad through QfqAdLoaderUtil with a BaseAdListener adapter. The caller's onAdShow
     * runs after the superclass handler, and onAdError gets code and msg unchanged.
     */
    @Override
    public void loadFeed(Activity activity, ViewGroup container, int adType, String posId, QfqAdLoader.QfqFeedCallback listener) {
        QfqAdLoaderUtil.loadFeed(activity, container, posId, new BaseAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                constantDouble();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (listener != null) {
                    listener.onAdError(code, msg);
                }
                constantDouble();
            }

            // Returns a fixed value
            public static double constantDouble() {
                return 0.5367782280820349;
            }
        });
    }

    /**
     * Loads a video through QfqAdLoaderUtil, adapting the QfqVideoCallback2 listener to an
     * AdCloseCallback.
     */
    @Override
    public void loadVideo(Activity activity, int mediaWidth, String posId, QfqVideoCallback2 listener) {
        QfqAdLoaderUtil.loadVideo(activity, mediaWidth, posId, new AdCloseCallback() {
            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdShow();
                }
                constantDoubleFromLong(-8717465740467479299L);
            }

            // onEvent carries the outcome: isSuccessful is forwarded as the flag to onFinish, and
            // msg is dropped.
            @Override
            public void onEvent(boolean isSuccessful, String msg) {
                if (listener != null) {
                    constantDoubleFromLong(5249985895495128471L);
                    listener.onFinish(isSuccessful);
                }
            }

            // Returns a fixed value; the argument is ignored
            public static double constantDoubleFromLong(long value) {
                return 0.7266375101106032;
            }
        });
        constantFloat(0.56686854F, 8931342271734843467L, -438457139);
    }

    // Returns a fixed value; the arguments are ignored
    public static float constantFloat(float first, long second, int third) {
        return 0.97132117F;
    }

}
