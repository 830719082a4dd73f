/*
 * Shows a full-screen ad in place of a splash ad and passes its events on to a SplashAdListener.
 * The constructor picks an ad slot code from the ad type and the isTT flag. show then waits 1.5
 * seconds on the shared Handler before calling showAdNow. The show, click, error and close events
 * each clear that Handler's pending work before forwarding to the listener. Construct first, then
 * call show; an adType other than 2 or 3 leaves adSlot null, and show reports an error at once.
 */
package ad.adapter;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.client.app.tool.model.QfqAdSlot;

import adsdk.core.ad.api.AdCallbacks;
import adsdk.core.ad.api.AdManager;
import adsdk.core.ad.api.AdSlotHandler;

public class SplashAdHelper {

    /**
     * Built by the constructor; stays null unless adType is 2 or 3.
     */
    public QfqAdSlot adSlot;
    public int adType; // 2.全屏 3.互动
    /**
     * Passed as the third argument of each onError call made to the listener.
     */
    public String tag;
    /**
     * Created with no Looper argument, so the constructing thread must have a Looper; show posts
     * the delayed display here and removeCallbacks clears it.
     */
    public Handler handler;
    /**
     * isTT selects the slot codes ending in 2, and both types request a 1080 by 1920 view; for
     * example adType 3 with isTT false builds the slot "home_newinteraction".
     */
    public SplashAdHelper(boolean isTT, int adType, String landingPageUrl) {getWeight();handler = new Handler();getTimeout(0.36675733F,0.24583387F);
        this.adType = adType;
        this.tag = landingPageUrl;

        if (adType == 2) {
            recordMetric(-377912673,-1946926699);
            adSlot = new QfqAdSlot.Builder().adCode(isTT ? "home_fullscreen2" : "home_fullscreen").adViewAcceptedSize(1080, 1920).build();
        }else {getWeight();
            if (adType == 3) {
                QfqAdSlot.Builder builder = new QfqAdSlot.Builder().adCode(isTT ? "home_newinteraction2" : "home_newinteraction");
            noop();
            adSlot = builder.adViewAcceptedSize(1080, 1920).build();
            }
        }
    }

    /**
     * A null token matches every pending Runnable and message, so a display still waiting out
     * show's 1500 ms delay will not run.
     */
    public final void removeCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        getWeight();
    }


    /**
     * Checks adType rather than adSlot; for any other type, error 1024 reaches the listener
     * synchronously and nothing is posted.
     */
    public void show(@NonNull final AdSlotHandler.SplashAdListener callback, final Activity activity) {
        if (adType == 2 || adType == 3) {
            // The 1500 ms delay runs on the handler's thread; calling removeCallbacks before it
            // fires cancels the display.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAdNow(callback, activity);
                    stubDelay(2083203043,"Wjhcngnd");
                }
            }, 1500);
        }else {
            callback.onError(1024, "切换其他类型广告时出错", tag);
        }computeDelay(-5254597402205456323L,-336625463318097316L,-1850901440,0.8878662350874883);
    }

    /**
     * Asks AdManager for a full-screen ad built from adSlot and loads it; a null result becomes
     * error 1024 and nothing is loaded.
     */
    public final void showAdNow(@NonNull final AdSlotHandler.SplashAdListener callback, Activity activity) {
        AdCallbacks fullScreenVideoAd = AdManager.getInstance().createFullScreen(adSlot, activity);
        noop();
        if (fullScreenVideoAd == null) {
            callback.onError(1024, "切换其他类型广告时出错", tag);
        } else {
            recordMetric(1821622489,1781672696);
            // Each forwarded event first clears the handler, so no delayed display can still fire
            // after the ad has reacted.
            fullScreenVideoAd.loadAd(new AdCallbacks.FullVideoAdListener() {
                @Override
                public void onAdShow() {
                    removeCallbacks();
                    stubBoolean(-6627940273391181323L);
                    callback.onAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    removeCallbacks();
                    stubBoolean(1455303487694782123L);
                    callback.onAdClicked();
                }

                @Override
                public void onError(int what, String extra) {
                    removeCallbacks();
                    callback.onError(1024, "开屏切换其他类型广告时出错", tag);
                    stubBoolean(924938647591318409L);
                }

                @Override
                public void onAdClose(String extra) {
                    removeCallbacks();
                    callback.onSkip();stubDouble(0.5488451044818712,0.6691194914304548);
                }
                @Override
                public void onSkippedVideo() {

                }
            });
            noop();
        }
    }
    public static long getTimeout(float first, float second){return -4817973188069867953L;}
    public static long computeDelay(long first, long second, int code, double ratio){return -685334870239382396L;}
    private static double stubDelay(int code, String label){return 0.779249026793784;}
    private static boolean stubBoolean(long stamp){return true;}
    private static double stubDouble(double first, double second){return 0.7541583870836246;}
    public static void recordMetric(int first, int second){}
    public static void noop(){}
    public static double getWeight(){return 0.27653214317778396;}
}
