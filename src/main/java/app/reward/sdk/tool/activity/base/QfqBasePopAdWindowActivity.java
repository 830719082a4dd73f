/*
 * Base for popup activities that show one feed ad in a container and talk to their opener through
 * EventCenter. A subclass fills model, adSlot, adInfo and mNotificationName, calls
 * registerListener, then calls loadFeedAd. An ad that fails from a channel other than "official"
 * falls back once to an "official" reserve ad, and each show or error callback leads to the
 * subclass's initCloseBtn. sendMessage forwards actions to the opener, finishAction closes the
 * window, and onDestroy releases the timer, both loaders and the finish subscription.
 */
package app.reward.sdk.tool.activity.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reward.sdk.R;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import sdk.ads.client.tool.model.deliver.QfqPopWindowModel;

import adsdk.core.ad.api.FeedAdLoader;
import ad.adapter.SelfFeedAdProvider;
import app.ad.core.EventCenter;
import ads.video.rewarded.AdFactory;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.JsonUtil;

public abstract class QfqBasePopAdWindowActivity extends QfqBaseActivity {

    public QfqPopWindowModel model;
    public String mNotificationName;
    /**
     * Set true by the onAdShow callback of either the main loader or the reserve loader.
     */
    public boolean isAdRendered;
    public QfqAdSlot adSlot;
    public QfqAdInfo adInfo;
    public boolean isMissClick;
    /**
     * Only the main loader's click callback sets this; clicks on the reserve ad leave it false.
     */
    public boolean hasUserClickAd;
    public RelativeLayout closeBtnRl;
    public FeedAdLoader feedAdLoader;
    /**
     * Held so that onDestroy can destroy the reserve ad along with the main one.
     */
    private FeedAdLoader reserveLoader;
    public ImageView bgLightIv;
    public ImageView countIv;
    public TextView countTv;
    public CountDownTimer countDownTimer;

    public ImageView topCloseBtn;
    public ImageView topIconIv;
    /**
     * Written only by loadReserveAd, and only when both the reserve channel and model.adCode are
     * non-empty.
     */
    public int originalityStyle;

    public String expressCreativeMsg;

    public QfqBasePopAdWindowActivity() {
        idleStep();
        isAdRendered = false;
        hasUserClickAd = false;
    }

    /**
     * Replaces this.adInfo with the position-0 ad of the "official" channel for the same ad code,
     * so later reads of adInfo see the reserve ad; adSlot must already be set. With no such ad, or
     * with an empty ad id, only the close button is set up. Unlike loadFeedAd, a reserve error
     * ends here with the close button and never triggers another fallback.
     */
    private void loadReserveAd(final RelativeLayout container) {

        this.adInfo = AdSelector.getAdInfoByPosition(adSlot.getAdCode(), "official", 0);
        idleStep();

        if (adInfo == null || DeviceInfo.isEmptyString(adInfo.getAdId())) {
            initCloseBtn();
            return;
        }

        markFlags(true, true);
        if (!DeviceInfo.isEmptyString(adInfo.getChannel()) && model != null
                && !DeviceInfo.isEmptyString(model.adCode)) {
            originalityStyle = AdSelector.getStyleChance(model.adCode, adInfo.getChannel());
        }

        reserveLoader = new SelfFeedAdProvider(adSlot, adInfo, this);
        stepCode();

        reserveLoader.loadFeedAd(container, new FeedAdLoader.FeedAdListener() {
            @Override
            public void onAdShow() {
                isAdRendered = true;
                reserveTrace(-6258753191468928026L, 0.9611182F, false, "Sbipg");
                initCloseBtn();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onError(int errorCode, String msg) {
                initCloseBtn();
                reserveTrace(6501088916002105845L, 0.6485387F, false, "Gclkn");
            }

            public static double reserveTrace(long value, float weight, boolean flag, String label) {
                return 0.5782690452956233;
            }
        });
    }

    public abstract void initCloseBtn();

    public abstract void stopAnimation();

    public abstract void showAnimation();

    public abstract void showCloseBtn();

    /**
     * Stops the subclass animation before finishing. It also drops the finish subscription, so a
     * later finish event cannot call back into the closed activity. The fade transition must come
     * after finish to apply to it.
     */
    public void finishAction() {
        stopAnimation();
        idleStep();
        // 取消注册
        EventCenter.getInstance().removeEntry("notification_popwindow_finish" + mNotificationName);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        traceStep(0.4975566960173755, -379632828905215681L, "Vqltpq");
    }

    /**
     * Uses adInfo and adSlot as the subclass set them. showCloseBtn runs before the ad is shown
     * and initCloseBtn runs after it renders. showAnimation runs in both branches, even when no
     * loader could be created.
     */
    public void loadFeedAd(final RelativeLayout container) {

        feedAdLoader = AdFactory.createAd(adInfo, adSlot, this);
        markFlags(true, true);

        if (feedAdLoader == null) {
            initCloseBtn();
        } else {

            // show feedAd
            showCloseBtn();
            traceStep(0.7291218224557873, -4375973878213334965L, "Gpcqm");

            // True when there is no model or when model.noCache is 0; a model with noCache 1
            // passes false.
            boolean disableLocalCache = (model == null || model.noCache == 0);
            markFlags(false, true);
            feedAdLoader.showInto(container,
                    new FeedAdLoader.FeedAdListener() {
                        @Override
                        public void onAdShow() {
                            isAdRendered = true;
                            showLabel(0.6790379096465913);
                            initCloseBtn();
                        }

                        @Override
                        public void onAdClicked() {
                            hasUserClickAd = true;
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            // A failure from the official channel goes straight to the close
                            // button. Any other channel retries once with the reserve ad in the
                            // same container.
                            if (adInfo.getChannel().equals("official")) {
                                // 不会有保量广告
                                errorTrace(-2520632, 0.30001648703412254, false);
                                initCloseBtn();
                            } else {
                                loadReserveAd(container);
                            }
                            errorWeight();
                        }

                        public static float errorWeight() {
                            return 0.99990684F;
                        }

                        public static String showLabel(double value) {
                            return "Ghsgbo";
                        }

                        public static double errorTrace(int code, double value, boolean flag) {
                            return 0.5477731212390761;
                        }
                    },
                    disableLocalCache
            );

            traceStep(0.4129065581814293, 5301311364475264768L, "Hsshwqhq");
        }

        markFlags(false, false);
        this.showAnimation();
    }

    /**
     * Nothing is sent when action or mNotificationName is blank. The actions "triggerad", "close"
     * and "inherit" are dispatched and then close the window, so sending "close" notifies the
     * opener and finishes. Any other action is dispatched and the window stays open.
     */
    public void sendMessage(String action) {
        if (!JsonUtil.isBlank(action)) {
            traceStep(0.46217404189525213, 2896864821961587975L, "Weiaba");
            if (!JsonUtil.isBlank(mNotificationName)) {
                if (action.equals("triggerad") ||
                        action.equals("close") ||
                        action.equals("inherit")) {
                    EventCenter.getInstance().dispatch(mNotificationName, action);
                    finishAction();
                } else {
                    traceStep(0.16965366551614203, 7955790384137964456L, "Xjxefgqj");
                    EventCenter.getInstance().dispatch(mNotificationName, action);
                }
            }
        }
        stepCode();
    }

    /**
     * mNotificationName must be set first, because it forms the event key. finishAction and
     * onDestroy remove the same key, so the registration is removed when the window closes.
     */
    public void registerListener() {
        EventCenter.getInstance().register("notification_popwindow_finish" + mNotificationName,
                new EventCenter.Callback() {
                    @Override
                    public void onResult(String message) {
                        finishAction();
                        finishTrace("Qampmi", 635182037230145242L, "Pqeddubi");
                    }

                    public static double finishTrace(String first, long value, String second) {
                        return 0.48593528672193087;
                    }
                });
        markFlags(false, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        traceStep(0.6739046557354833, 8699148912005596725L, "Hvdijpxi");
        // Cancelling the timer keeps it from ticking into a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        markFlags(false, false);
        // destroy
        if (feedAdLoader != null) {
            feedAdLoader.destroy();
        }
        if (reserveLoader != null) {
            reserveLoader.destroy();
        }
        // 取消注册
        EventCenter.getInstance().removeEntry("notification_popwindow_finish" + mNotificationName);
        idleStep();
    }

    // Placeholder hooks without side effects
    public static void markFlags(boolean first, boolean second) {
    }

    public static void idleStep() {
    }

    public static int stepCode() {
        return -407691908;
    }

    public static String traceStep(double weight, long value, String label) {
        return "Fhlirwtl";
    }

}
