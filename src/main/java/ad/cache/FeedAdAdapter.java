/*
 * Requests one feed ad through KsAdSDK for the slot's ad id and puts its view into a
 * caller-supplied container, passing show and click events on to an AdLoadListener. renderFeedAd
 * delegates to loadAd. loadAd validates the ad info, creates the inherited reporter, builds a
 * one-ad KsScene and calls the SDK load manager. On success it attaches an interaction listener to
 * the first returned ad before creating and attaching its view. The failure paths shown all reach
 * the listener as onError with code 8000.
 */
package ad.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.FeedAdLoader;
import app.device.util.DeviceInfoUtil;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import app.ads.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

/**
 * 信息流广告
 */
public class FeedAdAdapter extends BaseAdController implements FeedAdLoader {

    /**
     * Passes false as the fourth base-class argument, where FullScreenVideoAdapter passes true.
     */
    public FeedAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    /**
     * 加载广告
     *
     * @param viewGroup    广告最终要展示的父容器
     * @param listener     广告加载监听器
     */
    @Override
    public void renderFeedAd(ViewGroup viewGroup, @NonNull AdLoadListener listener, boolean hideAdLabel) {
        // Rendering and loading are the same operation here; the container is filled later, from
        // inside the load callback.
        loadAd(viewGroup, listener);
    }

    /**
     * 加载广告
     *
     * @param viewGroup 广告最终要展示的父容器
     * @param listener  广告加载监听器
     */
    @Override
    public void loadAd(ViewGroup viewGroup, AdLoadListener listener) {
        QfqAdInfo adInfo = getAdInfo();
        // With no ad info or ad id, the listener gets an error and this returns.
        if (adInfo == null || DeviceInfoUtil.isNullOrEmpty(adInfo.getAdId())) {
            listener.onError(8000, "信息流异常");
            return;
        }
        // The reporter is created only after validation passes, so the early error return above
        // reports no event; slot type 0 is also passed to markAdShown below.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        // The ad id becomes the numeric position id of the scene, and setAdNum(1) asks for one ad,
        // which matches the use of adList.get(0) below.
        KsScene scene = new KsScene.Builder(Long.parseLong(adInfo.getAdId())).build();
        scene.setAdNum(1);
        // With no load manager no request can be made, so this fails early with the same code
        // 8000.
        if (KsAdSDK.getLoadManager() == null) {
            listener.onError(8000, "信息流异常");
            return;
        }
        KsLoadManager adManager = KsAdSDK.getLoadManager();

        adManager.loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // Only the SDK's message goes into the reported event; the listener gets the fixed
                // code 8000 instead of the SDK's own code and message.
                if (reporter != null) {
                    reportSimpleEvent("QFQFeedAd", "onError", s);
                }
                listener.onError(8000, "信息流异常");
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                // An empty or null list is reported to the listener as an error.
                if (adList != null && adList.size() > 0) {
                    // Only the first ad is used; any extra ads in the list are ignored.
                    KsFeedAd ksFeedAd = adList.get(0);
                    // The listener is set before the view is created and attached, so events
                    // coming from the attached view reach it.
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
                            listener.onAdClicked();
                        }

                        @Override
                        public void onAdShow() {
                            reportSimpleEvent("QFQFeedAd", "onAdShow", "");
                            listener.onAdShow();
                            // Marks the ad shown under its channel and the same slot type 0 used
                            // for the reporter.
                            markAdShown(getAdInfo().getChannel(), 0);
                        }

                        @Override
                        public void onDislikeClicked() {

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                    View adView = ksFeedAd.getFeedView(getActivity());
                    // A view that already has a parent would throw IllegalStateException on
                    // addView, so it is skipped, as is a null view; in both cases the listener
                    // receives no callback. removeAllViews clears whatever the container held
                    // before.
                    if (adView != null && adView.getParent() == null) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(adView);
                    }
                } else {
                    listener.onError(8000, "信息流异常");
                }
            }
        });

    }

    /**
     * Nothing is kept between loads, so there is nothing to release.
     */
    @Override
    public void release() {

    }

}
