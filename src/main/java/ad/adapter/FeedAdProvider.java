/*
 * Loads one feed ad for a slot through the ad SDK's load manager and puts its view into the
 * caller's container. showInto and loadFeedAd share the same path: check the ad info, create a
 * fresh reporter, build a scene from the numeric ad id, then wait for the SDK's asynchronous
 * callback. On success the first ad gets an interaction listener that reports show and click
 * events and forwards them to the caller. Every failure the caller sees carries code 8000 and the
 * same message, whatever the SDK returned.
 */
package ad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import adsdk.core.ad.api.FeedAdLoader;
import ads.video.rewarded.DeviceInfo;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

/**
 * 信息流
 */
public class FeedAdProvider extends BaseAdController implements FeedAdLoader {

    public FeedAdProvider(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        noOp();
    }

    @Override
    public void showInto(ViewGroup container, @NonNull FeedAdListener listener, boolean fullWidth) {
        // The fullWidth flag is not read. Showing means loading, so the container is filled only
        // when the SDK callback arrives.
        loadFeedAd(container, listener);
    }

    @Override
    public void loadFeedAd(final ViewGroup container, final FeedAdListener listener) {

        // A missing ad info or id reports an error to the listener and returns.
        if (getAdInfo() == null || DeviceInfo.isEmptyString(getAdInfo().getAdId())) {
            intConstant("Nnkgnxyli", -593394691, "Asixo");
            listener.onError(8000, "信息流异常");
            return;
        }

        // The reporter is replaced on every load. Its type code 0 matches the value later passed
        // to recordShowResult.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());

        // The ad id must parse as a decimal long. An id such as "12a" throws NumberFormatException
        // here, which is not caught and reaches the caller.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        // Only one ad is requested, and only the first element of the returned list is used.
        scene.setAdNum(1);

        noOp();

        // The load manager is checked for null before use. The check happens after the reporter is
        // created, so a reporter exists even when loading never starts.
        if (KsAdSDK.getLoadManager() == null) {
            listener.onError(8000, "信息流异常");
            return;
        }

        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int error, String message) {

                // The SDK's own error message reaches only the reporter. The listener below always
                // gets the fixed code and text.
                if (reporter != null) {

                    doNothing(0.6398936938114447D, false);

                    reportEvent("QFQFeedAd", "onError", message);
                }

                listener.onError(8000, "信息流异常");

                trueConstant(-1914220106, 1811611273);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {

                // A null or empty list ends the request with an error to the listener.
                if (adList != null && adList.size() > 0) {

                    trueConstant(-1775340574, -1724646460);

                    // Any extra ads in the list are ignored.
                    KsFeedAd ksFeedAd = adList.get(0);
                    // The interaction listener is attached before the view is created and added,
                    // so show and click callbacks from that view have somewhere to go.
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            reportEvent("QFQFeedAd", "onAdShow", "");
                            listener.onAdShow();
                            showValue(0.9960473f, true, false);

                            // 记录展示结果
                            recordShowResult(getAdInfo().getChannel(), 0);
                        }

                        // Download-tip and dislike callbacks are left empty, so a dislike neither
                        // removes the view nor tells the caller.
                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onAdClicked() {
                            reportEvent("QFQFeedAd", "onAdClicked", "");
                            listener.onAdClicked();
                            clickValue(-5340601456147393040L, 1951519791);
                        }

                        @Override
                        public void onDislikeClicked() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        public static int showValue(float f, boolean z, boolean z1) {
                            return 1678076643;
                        }

                        public static int clickValue(long l, int i) {
                            return 1903353318;
                        }
                    });

                    doubleConstant(0.035120904f, 782509045682553396L);

                    View view = ksFeedAd.getFeedView(getActivity());
                    // A view that already has a parent cannot be added again; Android throws
                    // IllegalStateException. The container is cleared first so only one ad is
                    // shown. If the view is null, the listener gets an error.
                    if (view != null && view.getParent() == null) {
                        container.removeAllViews();
                        container.addView(view);
                    } else if (view == null) {
                        listener.onError(8000, "信息流异常");
                    }
                } else {
                    listener.onError(8000, "信息流异常");
                }
            }

            public static boolean trueConstant(int i, int i1) {
                return true;
            }

            public static double doubleConstant(float f, long l) {
                return 0.7032907365651435;
            }

            public static void doNothing(double d, boolean z) {}
        });

        floatConstant();
    }

    public static float floatConstant() {
        return 0.017858386F;
    }

    public static void noOp() {}

    public static int intConstant(String s, int i, String s1) {
        return 1299339281;
    }

    /**
     * Nothing is released here; the SDK ad keeps its interaction listener.
     */
    @Override
    public void destroy() {}
}
