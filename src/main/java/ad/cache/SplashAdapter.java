/*
 * Shows the platform's own splash ad instead of a third-party one. It posts appId and codeId to
 * the Ads/List endpoint, parses the JSON with Gson and renders the first result in a
 * QfqSelfSplashAd added to the container. Each outcome is sent to the SplashAdCallback with its
 * own error code: 1100 for an empty or null response, 1000 for a network failure, 111 for a
 * display error. Show, click and timeout events are also reported through reporter.
 */
package ad.cache;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import ads.platform.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;
import ads.platform.sdk.tool.model.res.QfqRespSelfAd;
import ads.platform.sdk.tool.outer.net.QfqVolleyError;
import ran9.jmcjlg0.uvpdioji.tool.own.QfqSelfSplashAd;
import adsdk.mediation.core.api.SplashAdLoader;
import adsdk.mediation.core.api.http.request.NetCallbacks;
import app.ad.bridge.SplashAdListener;
import app.net.api.ApiClient;
import app.device.util.AdSelector;

public class SplashAdapter extends BaseAdController implements SplashAdLoader {

    public SplashAdLoader.SplashAdCallback listener;

    public SplashAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, String channelId, Activity activity) {
        super(adSlot, adInfo, channelId, activity, false);

    }

    /** 请求广告（有监听器） */
    @Override
    public void loadSplash(ViewGroup container, @NonNull SplashAdLoader.SplashAdCallback listener) {
        // Always passes false for the isSupportYMH flag, which requestSplash never reads.
        requestSplash(container, listener, false);
    }

    @Override
    public void requestSplash(final ViewGroup container, @NonNull final SplashAdCallback listener, boolean isSupportYMH) {
        this.listener = listener;
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        // Falls back to style 0 if the lookup throws, so the request still goes out.
        int originality = 0;
        try {
            originality = AdSelector.getOriginalityStyle(slot.getAdCode(), "official");
        } catch (Exception ignore) {
        }

        String debugUrl = getDebugUrl();
        JSONObject params = new JSONObject();
        // A JSON failure is only printed. The request is still sent with whichever fields were
        // set.
        try {
            params.put("appId", AdSelector.getPlatformId("official"));
            params.put("codeId", getAdInfo().getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A final copy is needed so the anonymous response listener can capture the value.
        final int finalOriginality = originality;
        ApiClient.getInstance().sendPost(debugUrl, "Ads/List", params, new NetCallbacks.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (null != response) {
                    Gson gson = new Gson();
                    QfqRespSelfAd ad = gson.fromJson(response.toString(), QfqRespSelfAd.class);
                    // Rendering needs a non-empty ads list. A null model or an empty list gives
                    // error 1100, the same as a null response.
                    if (ad != null && ad.getModel() != null && ad.getModel().getAdsList() != null && ad.getModel().getAdsList().size() > 0) {
                        ad.setOriginalityStyle(finalOriginality);
                        renderSelfSplash(container, ad, listener);
                    } else {
                        listener.onError(1100, "启动图异常", getRequestId());
                    }
                } else {
                    listener.onError(1100, "启动图异常", getRequestId());
                }
            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onErrorResponse(QfqVolleyError error) {
                listener.onError(1000, "信息流异常", getRequestId());
            }
        });
    }

    /***************************************************自主广告**********************************************************/
    /** 展示自主广告 */
    public final void renderSelfSplash(ViewGroup container, QfqRespSelfAd ad, final SplashAdCallback listener) {
        final QfqSelfSplashAd qfqSelfSplashAd = new QfqSelfSplashAd(getActivity(), ad);
        // The view is added, and the listener set, before loadContent, so events fired while
        // loading reach the callback.
        container.addView(qfqSelfSplashAd);
        qfqSelfSplashAd.setAdInteractionListener(new SplashAdListener() {
            @Override
            public void onAdShow() {
                reporter.clone().className("QFQSplashAd").methodName("onAdShow").report();
                listener.onAdShow();
                // Marks the channel as shown with the value 1 after the caller is told.
                markAdShown(getAdInfo().getChannel(), 1);
            }

            @Override
            public void onAdSkip() {
                listener.onSkip();
            }

            @Override
            public void onAdTimeOver() {
                reporter.clone().className("QFQSplashAd").methodName("onAdTimeOver").report();
                listener.onTimeout();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
                reporter.clone().className("QFQSplashAd").methodName("onAdClicked").report();
            }

            @Override
            public void onError(int code, String message) {
                reporter.clone().className("QFQSplashAd").methodName("onError").paramValue("自主广告出错").report();
                // The view's own code and message are dropped. The caller always gets 111 with a
                // fixed message.
                listener.onError(111, "自主广告加载错误", getRequestId());
            }
        });
        qfqSelfSplashAd.loadContent();
    }
}
