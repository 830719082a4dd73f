/*
 * Forwards splash interaction events from the loaded ad to the adapter's event reporting and to
 * the caller's SplashAdListener, both reached through the KsSplashLoadListener it was built with.
 * It also toggles RuntimeFlags: set to true on click and false on show start and on show end.
 */
package ad.adapter;

import com.kwad.sdk.api.KsSplashScreenAd;

import ads.video.rewarded.RuntimeFlags;

public class KsSplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener{
    public final KsSplashLoadListener loadListener;

    public KsSplashInteractionListener(KsSplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdShowError(int i, String s) {
        //展示失败
        loadListener.adapter.reportEvent("QFQSplashAd", "onError", "填充成功，展示失败");
        // The SDK's own code and message are ignored; the caller always gets 8100 with a fixed
        // message.
        loadListener.listener.onError(8100, "启动图异常", loadListener.adapter.getAdChannel());

    }

    @Override
    public void onAdClicked() {
        RuntimeFlags.setRunning(true);
        loadListener.adapter.reportEvent("QFQSplashAd", "onAdClicked", "");
        loadListener.listener.onAdClicked();
    }

    @Override
    public void onAdShowStart() {
        RuntimeFlags.setRunning(false);
        loadListener.adapter.reportEvent("QFQSplashAd", "onAdShow", "");
        loadListener.listener.onAdShow();
        // The show is recorded with result 1 under the ad info's channel, only on show start.
        loadListener.adapter.recordShowResult(loadListener.adapter.getAdInfo().getChannel(),1);
    }

    @Override
    public void onAdShowEnd() {
        RuntimeFlags.setRunning(false);
        loadListener.adapter.reportEvent("QFQSplashAd", "onAdTimeOver", "");
        loadListener.listener.onTimeout();
    }

    @Override
    public void onSkippedAd() {
        // A skip goes straight to the caller with no reported event and no change to RuntimeFlags.
        loadListener.listener.onSkip();
    }


    /**
     * The download dialog callbacks are left empty, so those events reach neither the reporter nor
     * the caller.
     */
    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

}
