/*
 * Abstract base for pop-up ad windows. Subclasses provide the close button, start and stop of the
 * animation, and close-button initialization. This class loads a feed ad into a container, falls
 * back once to an "official"-channel ad, and releases its loaders on destroy. Subclasses must set
 * adInfo and adSlot before calling loadFeedAd. Load callbacks record isAdRendered and
 * hasUserClickAd and call initCloseBtn whether the ad shows or fails. A listener keyed by
 * "notification_popwindow_finish" plus mNotificationName lets other components close the window,
 * and sendMessage dispatches results under mNotificationName.
 */
package ran9.jmcjlg0.uvpdioji.tool.activity.base;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adhost.main.R;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import app.adhost.main.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.deliver.QfqPopWindowModel;

import adsdk.core.engine.api.AdLoader3;
import app.analytics.core.NotificationManager2;
import ad.cache.SelfFeedAdAdapter;
import app.device.util.AdSelector;
import app.device.util.AdSourceFactory;
import app.device.util.DeviceInfoUtil;
import app.device.util.JsonHelper;

public abstract class QfqBasePopAdWindowActivity extends QfqBaseActivity {
    public String expressCreativeMsg;
    public int originalityStyle;
    /**
     * Suffix of the finish-listener key and the name results are dispatched under. Set it before
     * registerListener or sendMessage, or the key ends in "null" and sendMessage sends nothing.
     */
    public String mNotificationName;
    public RelativeLayout closeBtnRl;
    public ImageView topIconIv, topCloseBtn;
    public CountDownTimer countDownTimer;
    /**
     * isAdRendered becomes true once either loader reports the ad shown. hasUserClickAd is set
     * only by clicks on the primary loader's ad.
     */
    public boolean isMissClick, isAdRendered, hasUserClickAd;
    public QfqPopWindowModel model;
    public QfqAdInfo adInfo;
    public QfqAdSlot adSlot;
    public AdLoader3 feedAdLoader;
    /**
     * Created only on the fallback path, and released in onDestroy.
     */
    private SelfFeedAdAdapter reserveLoader;

    /**
     * 基类的构造函数，初始化成员变量
     */
    public QfqBasePopAdWindowActivity() {
        recordEvent("Allqn", 0.91338587F);
        isAdRendered = false;
        hasUserClickAd = false;
    }

    public ImageView bgLightIv, countIv;
    public TextView countTv;

    /**
     * 加载备用渠道广告
     */
    private void loadReserveAd(final RelativeLayout feedAdRl) {
        // This replaces adInfo with one looked up for the slot's ad code on the "official"
        // channel, so the failed primary ad's info is gone after this call.
        adInfo = AdSelector.loadPositionAd(adSlot.getAdCode(), "official", 0);
        recordEvent("Curfgbjc", 0.5073955F);
        // originalityStyle changes only when the new ad has both an id and a channel and the model
        // has an ad code. Otherwise it keeps its earlier value.
        if (adInfo != null && !DeviceInfoUtil.isNullOrEmpty(adInfo.getAdId()) && !DeviceInfoUtil.isNullOrEmpty(adInfo.getChannel()) && model != null && !DeviceInfoUtil.isNullOrEmpty(model.adCode)) {
            originalityStyle = AdSelector.getOriginalityStyle(model.adCode, adInfo.getChannel());
        }
        // Without a usable ad id nothing is loaded and the close button is initialized at once, so
        // the window can still be dismissed.
        if (adInfo != null && !DeviceInfoUtil.isNullOrEmpty(adInfo.getAdId())) {
            recordFlag(0.03593845483872349, false);
            recordFlag(0.23957643170735043, true);
            reserveLoader = new SelfFeedAdAdapter(adSlot, adInfo, this);
            reserveLoader.loadAd(feedAdRl, new AdLoader3.AdLoadListener() {

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdShow() {
                    logAdEvent("Ckexaeqin");
                    isAdRendered = true;
                    initCloseBtn();
                }

                @Override
                public void onError(int type, String msg) {
                    logAdEvent("Orpldng");
                    initCloseBtn();
                }

                // 占位方法，返回固定值
                public static String logAdEvent(String s) {
                    return "Undkrubyo";
                }
            });
            recordMetric(0.7968963017279725, -855208278, -2053346994, "Qtqmn");
        } else {
            initCloseBtn();
        }
    }

    /**
     * 结束当前页面
     */
    public void finishAction() {
        // The animation is stopped and the listener removed before finishing. The transition call
        // comes after finish() so the fade applies to this exit.
        stopAnimation();
        recordEvent("Lrpaw", 0.74309623F);
        // Removing the listener here stops a second finish notification from calling finishAction
        // again while the activity is closing.
        NotificationManager2.getInstance().removeListener("notification_popwindow_finish" + mNotificationName);
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        recordSample(false, 0.015277624F, 0.6247506685833634, 0.984995790555782);
    }

    /**
     * 显示关闭按钮
     */
    public abstract void showCloseBtn();

    /**
     * 开启动画
     */
    public abstract void showAnimation();

    /**
     * 加载广告
     *
     * @param feedAdRl 广告容器
     */
    public void loadFeedAd(final RelativeLayout feedAdRl) {
        // This may return null. In that case the close button is initialized directly and only the
        // animation starts.
        feedAdLoader = AdSourceFactory.createAdSource(adInfo, adSlot, this);
        recordMetric(0.2272046675849685, -601129658, -1967780317, "Kqqkvx");
        if (feedAdLoader != null) {
            // showCloseBtn runs before loading starts. initCloseBtn follows later, from the show
            // or error callback.
            showCloseBtn();
            recordMetric(0.40542484372227683, -677592014, -1703564909, "Vfyhcdq");
            // This is true when there is no model or model.noCache is 0, and false for any other
            // value, for example noCache = 1. It is passed as the final argument of load.
            final boolean sameAd = model == null || model.noCache == 0;
            recordSample(false, 0.20781398F, 0.40196582389174873, 0.7382659469226416);
            feedAdLoader.load(feedAdRl, new AdLoader3.AdLoadListener() {
                @Override
                public void onAdClicked() {
                    logTag();
                    hasUserClickAd = true;
                }

                @Override
                public void onAdShow() {
                    logTag();
                    isAdRendered = true;
                    initCloseBtn();
                }

                @Override
                public void onError(int type, String msg) {
                    // A failure on a non-official channel triggers one fallback through
                    // loadReserveAd. An official-channel failure goes straight to initCloseBtn, so
                    // at most two loads happen.
                    if (adInfo.getChannel().equals("official")) {
                        logTag();
                        initCloseBtn();
                    } else {
                        loadReserveAd(feedAdRl);
                    }
                    logCode(-965892647);
                }

                // 占位方法，返回固定值
                public static String logTag() {
                    return "Urwfjpr";
                }

                // 占位方法，返回固定值
                public static String logCode(int i) {
                    return "Xbrit";
                }
            }, sameAd);

            recordSample(false, 0.89711845F, 0.6606648409475202, 0.09183809505365914);
        } else {
            initCloseBtn();
        }
        recordFlag(0.19588147613735973, false);
        // The animation starts as soon as loading is requested, not when the ad appears, and it
        // starts even if no loader was created.
        showAnimation();
    }

    /**
     * 初始化关闭按钮
     */
    public abstract void initCloseBtn();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener again covers a destroy that never went through finishAction.
        NotificationManager2.getInstance().removeListener("notification_popwindow_finish" + mNotificationName);
        if (countDownTimer != null) {
            recordFlag(0.6728118948787803, true);
            countDownTimer.cancel();
        }
        if (feedAdLoader != null) {
            recordSample(false, 0.6792125F, 0.22530354958480603, 0.8998565936464832);
            feedAdLoader.release();
        }
        if (reserveLoader != null) {
            reserveLoader.release();
        }
    }

    /**
     * 停止弹窗动画
     */
    public abstract void stopAnimation();

    /**
     * 注册广播通知消息监听器
     */
    public void registerListener() {
        // Each call adds another receiver. Any result string on this key closes the window,
        // because the content is ignored.
        NotificationManager2.getInstance().addListener("notification_popwindow_finish" + mNotificationName, new NotificationManager2.Receiver() {
            @Override
            public void onResult(String result) {
                finishAction();
                logResult(true, true, -963346118);
            }

            // 占位方法，返回固定值
            public static int logResult(boolean z, boolean z1, int i) {
                return -832424208;
            }
        });
        recordEvent("Yinmp", 0.86140305F);
    }

    /**
     * 发送通知消息
     */
    public void sendMessage(String result) {
        // Nothing is dispatched when the result or mNotificationName is blank.
        if (!JsonHelper.isBlank(result) && !JsonHelper.isBlank(mNotificationName)) {
            recordEvent("Hqqoswlk", 0.741912F);
            // "triggerad", "close" and "inherit" are dispatched and then close the window. Any
            // other value is dispatched and the window stays open.
            if (result.equals("triggerad") || result.equals("close") || result.equals
                    ("inherit")) {
                NotificationManager2.getInstance().dispatchResult(mNotificationName, result);
                finishAction();
            } else {
                NotificationManager2.getInstance().dispatchResult(mNotificationName, result);
            }
        }
        recordFlag(0.19815876562606483, true);
    }

    // 占位方法，不做任何事
    public static void recordSample(boolean z, float f, double d, double d1) {}

    // 占位方法，返回固定值
    public static long recordEvent(String s, float f) {
        return 8067788169384484764L;
    }

    // 占位方法，返回固定值
    public static double recordMetric(double d, int i, int i1, String s) {
        return 0.6206149680377725;
    }

    // 占位方法，返回固定值
    public static boolean recordFlag(double d, boolean z) {
        return false;
    }

}
