/*
 * Fetches a self-served feed ad list from the app's own ad server and renders it into the caller's
 * container as a QfqSelfFeedAd. loadFeedAd posts the platform id and the slot's code id as a form
 * to "Ads/List" on the host from getAdHost. It parses the JSON reply with Gson into QfqRespSelfAd.
 * A non-empty list is kept in selfAdResponse and handed to renderFeed. renderFeed builds the view
 * from that field and the slot width, attaches listeners, and then starts loading content.
 * Caller-facing failures use code 1000 and one message. destroy detaches the view's listener.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.ad.api.FeedAdLoader;
import app.ad.sdk.core.http.api.ApiRequest;
import app.net.api.NetworkApi;
import app.ads.reward.AdListener;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;
import ads.video.rewarded.AdSelector;
import com.evrizo.sdk.tool.model.res.QfqRespSelfAd;
import com.evrizo.sdk.tool.outer.net.QfqVolleyError;
import ran9.qehd7.wadgunho.tool.own.QfqSelfFeedAd;

/**
 * 自建引流
 */
public class SelfFeedAdProvider extends BaseAdController implements FeedAdLoader {

    /**
     * The current rendered ad. It is replaced on each render, and its listener is cleared in
     * renderFeed and destroy.
     */
    public QfqSelfFeedAd feedAd;
    /**
     * The last response whose ad list was non-empty. renderFeed reads this field, so it must be
     * set before renderFeed is called.
     */
    public QfqRespSelfAd selfAdResponse;

    public SelfFeedAdProvider(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);

        noOp(-7744916067780495890L, -1751756316, true, -20268279);
    }

    @Override
    public void showInto(ViewGroup container, @NonNull FeedAdListener listener, boolean fullWidth) {
        loadFeedAd(container, listener);
        doubleConstant(-483469927, 0.30617774f, 1773841634, 0.4878528193240296D);
    }

    @Override
    public void destroy() {
        // destroy only drops the interaction listener; the ad view stays in whatever container
        // holds it.
        if(feedAd != null) {
            if(feedAd.getInteractionListener() != null) {
                noOp(1737300562092717123L, -407299280, true, -1023670899);
                feedAd.setAdInteractionListener(null);
            }

        }

        noOp(2815906789283596954L, 498793098, true, -143249949);
    }

    /**
     * 广告信息流
     */
    @Override
    public void loadFeedAd(final ViewGroup container, @NonNull final FeedAdListener listener) {

        // Only a null ad info is rejected. An empty ad id is still sent as codeId.
        if(getAdInfo() == null) {
            listener.onError(1000, "信息流异常");
            noOp(4987030980545748014L, -1631141314, false, -522474384);
            return;
        }

        doubleConstant(-629839838,0.64034015f,-419659951,0.22166954678481188D);

        // The reporter is recreated per load with type code 0, the same code recordShowResult
        // receives on show.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());

        // 服务器host
        final String adHost = getAdHost();
        stringConstant(0.79524755f, 0.89120173f);

        // 引流配置广告位参数
        JSONObject postParams = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put before the failure.
        try {
            postParams.put("appId", AdSelector.getPlatformId("official"));
            postParams.put("codeId", getAdInfo().getAdId());
            noOp(-7487305146978633323L, 561097583, false, -423508760);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs asynchronously. Exactly one of the two listeners below handles its
        // outcome.
        NetworkApi.getInstance().postForm(adHost, "Ads/List", postParams, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response matches no branch, so the caller's listener gets no callback for
                // this request.
                if (response != null) {
                    flaggedFloat(true, 570766112018999962L, 0.8322135f);

                    // The response is turned back into a string so Gson can map it onto
                    // QfqRespSelfAd. Fields missing from the JSON stay null, which the next check
                    // handles.
                    QfqRespSelfAd adResponse = new Gson().fromJson(response.toString(), QfqRespSelfAd.class);
                    // The model and its ads list are each checked for null before the size is
                    // read. Any missing level becomes the error in the outer else.
                    if (adResponse != null && adResponse.getModel() != null && adResponse.getModel().getAdsList() != null) {

                        fixedDouble();

                        // An empty list is treated as a failure, just like a missing one.
                        if (adResponse.getModel().getAdsList().size() > 0) {

                            // The response is stored before renderFeed because renderFeed takes
                            // its data from this field.
                            selfAdResponse = adResponse;

                            flaggedFloat(false, -1585721333621137273L, 0.1921305f);

                            renderFeed(container, listener);
                        } else {

                            scaledFloat(0.15634548252161884D);

                            listener.onError(1000, "信息流异常");
                        }
                    } else {

                        scaledFloat(0.15634548252161884D);

                        listener.onError(1000, "信息流异常");
                    }
                }

                flaggedFloat(false, 8296968235657165675L, 0.2662816f);
            }

            public static float scaledFloat(double d) {
                return 0.38751876F;
            }

            public static double fixedDouble() {
                return 0.9385728956859075;
            }

            public static float flaggedFloat(boolean z, long l, float f) {
                return 0.33594805F;
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                // A network or server error reaches the caller with the same fixed code and
                // message as a bad response.
                listener.onError(1000, "信息流异常");
                errorFloat(3676586356640747829L, false);
            }

            public static float errorFloat(long l, boolean z) {
                return 0.98782796F;
            }
        });

        noOp(-2743930081259205155L, -719002813, false, 970680990);
        noOp(4987030980545748014L, -1631141314, false, -522474384);
    }

    /**
     * Requires selfAdResponse to be set, which loadFeedAd does just before calling this method.
     */
    public final void renderFeed(ViewGroup container, final FeedAdListener listener) {
        // The ad width comes from the slot. A previous feedAd has its listener detached before it
        // is replaced.
        if (feedAd != null) {
            feedAd.setAdInteractionListener(null);
        }
        feedAd = new QfqSelfFeedAd(getActivity(), selfAdResponse, slot.getAdWidth());

        doubleConstant(-2046735757, 0.27131933f, -1871862956, 0.5825779544007774D);

        // The container is not cleared first, so rendering into a container that already holds
        // views adds this ad beside them.
        container.addView(feedAd.getAdView());
        feedAd.setAdInteractionListener(new AdListener() {
            @Override
            public void onAdShow() {
                reportEvent("QFQFeedAd","onAdShow", "");
                showValue(true, "Urriq", -449287923);
                listener.onAdShow();

                // 记录展示结果
                recordShowResult(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onAdClicked() {
                reportEvent("QFQFeedAd","onAdClicked", "");
                clickValue();
                listener.onAdClicked();
            }

            // Errors while the view loads its content are mapped to the same fixed code and
            // message.
            @Override
            public void onError(int code, String msg) {
                listener.onError(1000, "信息流异常");
                clickValue();
            }

            public static int clickValue() {
                return -239524431;
            }

            public static long showValue(boolean z, String s, int i) {
                return -270948910019900891L;
            }
        });

        doubleConstant(-1620899566, 0.82682306f, 627852692, 0.2747340048095164D);

        // Content loading starts last, after the view is in the container and its listener is
        // attached, so show and error callbacks from loading reach that listener.
        feedAd.loadAdContent();
    }

    public static double doubleConstant(int i, float f, int i1, double d) {
        return 0.3358612097382757;
    }

    public static String stringConstant(float f, float f1) {
        return "Tmontq";
    }

    public static void noOp(long l, int i, boolean z, int i1) {}
}
