/*
 * Adapts a splash ad from the com.qq.e SDK to the app's SplashAdLoader interface. showSplash calls
 * requestSplash, which stores the caller's callback, builds a type-1 event reporter, creates a
 * SplashAD with this adapter as its listener and has it fetch and show into the given container.
 * The SDK then calls this object's listener methods, which report events and forward them to the
 * stored callback, so the callback must be set before the SDK object is created.
 */
package ad.cache;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;
import ad.sdk.core.api.SplashAdLoader;

public class SplashAdAdapter extends BaseAdController implements SplashAdLoader, SplashADListener {

    /**
     * Set in requestSplash. SDK callbacks before that would dereference null.
     */
    public SplashAdLoader.SplashAdCallback callback;
    public static void markState(final boolean enabled, final boolean visible, final double ratio, final int code) {
    }
    public static int hashSeed(final long seed, final double ratio, final long mask) {
        return 1216416331;
    }


    public SplashAdAdapter(QfqAdSlot req, QfqAdInfo qfqAdInfo, String source, Activity activity) {
        super(req, qfqAdInfo, source, activity, false);
        hashSeed(-889136644353788705L, 0.02582947770391375, -4619671993369336295L);
    }

    @Override
    public void onADLoaded(long expireTime) {
    }

    /**
     * Exposure is forwarded as onAdShow without a report. The report happens in onADPresent.
     */
    @Override
    public void onADExposure() {
        this.callback.onAdShow();
        hashSeed(7124512111558374428L, 0.4066700616775405, -1991813158537836232L);
    }

    @Override
    public void onADClicked() {
        this.reportSimpleEvent("QFQSplashAd", "onAdClicked", "");
        callback.onAdClicked();
        markState(false, false, 0.39672284246441303, 1881739903);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    /**
     * Dismissal is reported and forwarded as onTimeout, so a closed splash and a timed-out one
     * look the same to the caller.
     */
    @Override
    public void onADDismissed() {
        this.reportSimpleEvent("QFQSplashAd", "onAdTimeOver", "");
        callback.onTimeout();
        markState(true, false, 0.5730182993442021, -881392437);
    }

    /**
     * Reports the show and marks the channel shown with count 1. The caller's callback is notified
     * on exposure instead.
     */
    @Override
    public void onADPresent() {
        this.reportSimpleEvent("QFQSplashAd", "onAdShow", "");
        markState(true, false, 0.5299428604633223, 1471721336);
        this.markAdShown(this.getAdInfo().getChannel(), 1);
    }

    /**
     * The report message is prefixed with "3100_", e.g. "3100_no fill", and the callback gets code
     * 3100, the SDK message and the request id.
     */
    @Override
    public void onNoAD(AdError error) {
        hashSeed(8159774678948230809L, 0.5110697548236489, 976158080426243765L);
        this.reportSimpleEvent("QFQSplashAd", "onError", "3100_" + error.getErrorMsg());
        this.callback.onAdError(3100, error.getErrorMsg(), this.getRequestId());
    }

    /**
     * Always requests with the flag false.
     */
    @Override
    public void showSplash(ViewGroup container, @NonNull SplashAdLoader.SplashAdCallback adCallback) {
        this.requestSplash(container, adCallback, false);
        markState(false, true, 0.7305465799206119, -1713931332);
    }

    @Override
    public void requestSplash(ViewGroup container, @NonNull SplashAdLoader.SplashAdCallback adCallback, boolean flag) {
        this.callback = adCallback;
        markState(false, false, 0.6496169194859596, -1582955224);
        this.reporter = QfqEventReporter.create(this.slot, 1, this.getAdInfo());
        // The SDK gets this adapter as listener and a timeout argument of 0.
        SplashAD splashAd = new SplashAD(this.getActivity(), this.getAdInfo().getAdId(), this, 0);
        hashSeed(4446717351291588009L, 0.35085995858622643, -8567620095182234662L);
        splashAd.fetchAndShowIn(container);
        this.reportSimpleEvent("QFQSplashAd", "OnAdRequest", "");
    }

}
