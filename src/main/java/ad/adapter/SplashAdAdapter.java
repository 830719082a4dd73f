/*
 * Shows a Tencent Youlianghui splash ad. show creates a SplashAD with this adapter as its
 * SplashADListener and fetches it straight into the given container. The stored SplashAdListener
 * then receives exposure, click, dismissal and failure callbacks, so show must run before the SDK
 * calls back.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;
import adsdk.core.ad.api.AdSlotHandler;

/**
 * 腾讯优量汇开屏广告
 *
 */
public class SplashAdAdapter extends BaseAdController implements AdSlotHandler, SplashADListener {

    /**
     * Set by each show call and read by the SDK callbacks without a null check.
     */
    public SplashAdListener listener;

    public SplashAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String adChannel, Activity context) {
        super(slot, adInfo, adChannel, context, false);
    }

    @Override
    public void show(ViewGroup parent, @NonNull SplashAdListener splashListener) {
        show(parent, splashListener, false);
    }

    @Override
    public void show(ViewGroup parent, @NonNull SplashAdListener adListener, boolean loadOnly) {
        listener = adListener;
        // A new reporter with type 1 is created on every show, so events belong to the latest
        // request.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        // 创建开屏广告实例
        // posID为开屏广告位的广告位ID
        SplashAD splashAD = new SplashAD(getActivity(), getAdInfo().getAdId(), this, 0);
        // 拉取并展示广告
        splashAD.fetchAndShowIn(parent);
        reportEvent("QFQSplashAd", "OnAdRequest", "");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onADPresent() {
        reportEvent("QFQSplashAd", "onAdShow", "");
        // Presentation records a show result for the ad channel under type 1.
        recordShowResult(getAdInfo().getChannel(), 1);
    }

    @Override
    public void onADClicked() {
        reportEvent("QFQSplashAd", "onAdClicked", "");
        listener.onAdClicked();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADDismissed() {
        reportEvent("QFQSplashAd", "onAdTimeOver", "");
        // Dismissal is reported as time-over and forwarded to the caller as onTimeout.
        listener.onTimeout();
    }

    @Override
    public void onNoAD(AdError adError) {
        // The report joins 3100 and the SDK message, e.g. "3100_no fill", while the listener gets
        // 3100 and the message separately.
        reportEvent("QFQSplashAd", "onError", 3100 + "_" + adError.getErrorMsg());
        listener.onError(3100, adError.getErrorMsg(), getAdChannel());
    }

    @Override
    public void onADExposure() {
        listener.onAdShow();
    }
}
