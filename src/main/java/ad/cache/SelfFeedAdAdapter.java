/*
 * Gets a self-rendered feed ad from the app's own ad server and builds its view locally with
 * QfqSelfFeedAd. loadAd posts the app id and ad id to the Ads/List endpoint and parses the JSON
 * reply with Gson. It calls renderAd only when the parsed model holds at least one ad. renderAd
 * builds a view sized to the slot width, adds it to the container, wires its events to the
 * AdLoadListener and then renders it. release clears the interaction listener that renderAd set.
 * Errors reach the listener as code 1000.
 */
package ad.cache;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.FeedAdLoader;
import ad.http.core.NetCallbacks;
import app.ad.bridge.AdEventListener;
import app.net.api.ApiClient;
import app.device.util.AdSelector;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import app.ads.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;
import app.ads.sdk.tool.model.res.QfqRespSelfAd;
import app.ads.sdk.tool.outer.net.QfqVolleyError;
import ran9.jmcjlg0.uvpdioji.tool.own.QfqSelfFeedAd;

/**
 * 自渲染广告（信息流）
 */
public class SelfFeedAdAdapter extends BaseAdController implements FeedAdLoader {

    /**
     * Last accepted server response, assigned only when it has a non-empty ad list; renderAd reads
     * it to build the view.
     */
    public QfqRespSelfAd selfAdResponse;
    /**
     * Built by renderAd and null until the first successful load, which is why release checks it
     * for null.
     */
    public QfqSelfFeedAd selfFeedAd;

    public SelfFeedAdAdapter(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
    }

    @Override
    public void release() {
        // Safe to call before any load, and a second call finds the listener already null and does
        // nothing.
        if (selfFeedAd != null && selfFeedAd.getInteractionListener() != null) {
            selfFeedAd.setAdInteractionListener(null);
        }
    }

    /**
     * 加载广告
     *
     * @param viewGroup    广告最终要展示的父容器
     * @param listener     广告加载监听器
     */
    @Override
    public void renderFeedAd(final ViewGroup viewGroup, @NonNull final AdLoadListener listener, boolean hideAdLabel) {
        loadAd(viewGroup, listener);
    }

    /**
     * 加载广告
     *
     * @param viewGroup 广告最终要展示的父容器
     * @param listener  广告加载监听器
     */
    @Override
    public void loadAd(final ViewGroup viewGroup, @NonNull final AdLoadListener listener) {
        QfqAdInfo adInfo = getAdInfo();
        // Only a missing adInfo fails early here, with code 1000 and no reporter created.
        if (adInfo == null) {
            listener.onError(1000, "信息流异常");
            return;
        }
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        String baseUrl = getSelfAdBaseUrl();
        JSONObject jsonObject = new JSONObject();
        // If building the body throws, the exception is only printed and the request is still sent
        // with whatever keys were added.
        try {
            jsonObject.put("appId", AdSelector.getPlatformId("official"));
            jsonObject.put("codeId", adInfo.getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks run asynchronously and report back to the caller's listener.
        ApiClient.getInstance().sendPost(baseUrl, "Ads/List", jsonObject, new NetCallbacks.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // The reply is converted to a string first, because Gson parses JSON text
                    // rather than a JSONObject.
                    QfqRespSelfAd selfAdResponse = new Gson().fromJson(jsonObject.toString(), QfqRespSelfAd.class);
                    // Each level is checked, because missing JSON fields leave the matching Gson
                    // fields null; for example, a reply whose model has an empty adsList takes the
                    // error branch.
                    if (selfAdResponse != null && selfAdResponse.getModel() != null && selfAdResponse.getModel().getAdsList() != null && selfAdResponse.getModel().getAdsList().size() > 0) {
                        // The qualified name stores into the field, which the local variable of
                        // the same name hides.
                        SelfFeedAdAdapter.this.selfAdResponse = selfAdResponse;
                        renderAd(viewGroup, listener);
                    } else {
                        listener.onError(1000, "信息流异常");
                    }
                }
            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onErrorResponse(QfqVolleyError error) {
                listener.onError(1000, "信息流异常");
            }
        });
    }

    public final void renderAd(final ViewGroup viewGroup, final AdLoadListener listener) {
        // A new wrapper replaces any earlier one, and the view is sized from slot.getAdWidth().
        selfFeedAd = new QfqSelfFeedAd(getActivity(), selfAdResponse, slot.getAdWidth());
        // The container is not cleared first, so any children already in it remain beside the ad
        // view.
        viewGroup.addView(selfFeedAd.getAdView());
        selfFeedAd.setAdInteractionListener(new AdEventListener() {
            @Override
            public void onAdClicked() {
                reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                reportSimpleEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                markAdShown(getAdInfo().getChannel(), 0);
            }

            // Render errors map to the fixed code 1000, and the wrapper's own code and message are
            // not passed on.
            @Override
            public void onError(int code, String message) {
                listener.onError(1000, "信息流异常");
            }
        });
        // render is called last, once the view is attached and the listener is set, so any events
        // it triggers find the listener in place.
        selfFeedAd.render();
    }

}
