/*
 * Shows a self-served splash ad. It posts the platform id and ad id to the ad host's Ads/List
 * endpoint and parses the reply with Gson into QfqRespSelfAd. When the reply holds at least one
 * ad, a QfqSelfSplashAd view is rendered into the container. Events from that view are reported
 * through clones of reporter and forwarded to the SplashAdListener. Errors reach the listener with
 * code 1000 for network errors, 1100 for an empty reply and 111 for errors from the view. The show
 * method with preload creates reporter before the request, and renderSplash depends on that.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;
import com.evrizo.sdk.tool.model.res.QfqRespSelfAd;
import com.evrizo.sdk.tool.outer.net.QfqVolleyError;
import ran9.qehd7.wadgunho.tool.own.QfqSelfSplashAd;
import adsdk.core.ad.api.AdSlotHandler;
import app.ad.sdk.core.http.api.ApiRequest;
import app.net.api.NetworkApi;
import app.ads.reward.RewardAdListener;
import ads.video.rewarded.AdSelector;

public class SplashAd extends BaseAdController implements AdSlotHandler {
    public SplashAdListener adListener;

    public SplashAd(QfqAdSlot slot, QfqAdInfo adInfo, String scene, Activity context) {
        super(slot, adInfo, scene, context, false);
        stubTag(7213195979181616487L, 1074126076, "Svkpoh");
    }

    /**
     * Static helper that delegates to renderSplash.
     */
    public static void renderSplashFor(SplashAd splashAd, ViewGroup container, QfqRespSelfAd adRespWrapper, SplashAdListener listener) {
        splashAd.renderSplash(container, adRespWrapper, listener);
    }

    /**
     * Shows without preload, through the three-argument show.
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener) {
        show(container, listener, false);
    }

    /**
     * The view is added to the container and its listener wired before loadAdContent, so no
     * interaction callback fires before the listener is set.
     */
    public final void renderSplash(final ViewGroup container, QfqRespSelfAd adRespWrapper, final SplashAdListener listener) {
        QfqSelfSplashAd selfSplashAd = new QfqSelfSplashAd(getActivity(), adRespWrapper);
        container.addView(selfSplashAd);
        stubTag(-5152950527036172765L, 164497506, "Kbvjr");
        selfSplashAd.setAdInteractionListener(new RewardAdListener() {
            // View errors report a fixed message and reach the listener as 111 together with the
            // ad channel.
            @Override
            public void onError(int code, String message) {
                stubError();
                reporter.clone().className("QFQSplashAd").methodName("onError").paramValue("自主广告出错").report();
                stubError();
                listener.onError(111, "自主广告加载错误", getAdChannel());
            }

            // A show is forwarded and also recorded as result 1 for this ad's channel.
            @Override
            public void onAdShow() {
                stubClickShow("Pxfbixvqb", 0.4901111F);
                reporter.clone().className("QFQSplashAd").methodName("onAdShow").report();
                listener.onAdShow();
                recordShowResult(getAdInfo().getChannel(), 1);
            }

            @Override
            public void onAdTimeOver() {
                stubClickTimeout();
                reporter.clone().className("QFQSplashAd").methodName("onAdTimeOver").report();
                listener.onTimeout();
            }

            @Override
            public void onAdSkip() {
                listener.onSkip();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
                stubClickShow("Mhjxbotpj", 0.4388336F);
                reporter.clone().className("QFQSplashAd").methodName("onAdClicked").report();
                stubClickTimeout();
            }

            public static long stubClickShow(String s, float f) {
                return -6763261817047169515L;
            }

            public static String stubError() {
                return "Fpgwxiuf";
            }

            public static double stubClickTimeout() {
                return 0.8707364876893632;
            }
        });
        stubDouble();
        selfSplashAd.loadAdContent();
    }

    /**
     * reporter is created before the request because the splash callbacks clone it.
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener listener, boolean preload) {
        adListener = listener;
        stubRequest(7663684210006817238L, false, -664574505808304483L, 0.3004780586286039);
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        // The style value defaults to 0 and keeps that value if AdSelector throws.
        int _styleFlag = 0;
        try {
            stubRequest(6140329784613225552L, false, 9098196340615483537L, 0.17078993061274172);
            int chance = AdSelector.getStyleChance(slot.getAdCode(), "official");
            _styleFlag = chance;
        } catch (Exception exp) {

        }

        stubTag(8534866367787445938L, -1760242414, "Flvfoscmo");
        String host = getAdHost();
        stubRequest(-1146921937219490425L, true, 2258033971082765294L, 0.6966286619564833);
        JSONObject jsonParams = new JSONObject();
        // If building the JSON throws, the stack trace is printed and the request is still sent
        // with whatever fields were already set.
        try {
            jsonParams.put("appId", AdSelector.getPlatformId("official"));
            jsonParams.put("codeId", getAdInfo().getAdId());
            stubDouble();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copied to a final local so the anonymous response listener can read it.
        final int originality = _styleFlag;
        NetworkApi.getInstance(). postForm(host, "Ads/List", jsonParams, new ApiRequest.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        // A null body ends without any listener call. A non-null body always ends
                        // in either a render or an error.
                        if (json != null) {
                            final Gson gson = new Gson();
                            stubParse();
                            QfqRespSelfAd selfAd = gson.fromJson(json.toString(), QfqRespSelfAd.class);
                            // The model must exist with a non-empty ad list. Any missing level
                            // falls to error 1100.
                            if (selfAd != null &&
                                    selfAd.getModel() != null &&
                                    selfAd.getModel().getAdsList() != null &&
                                    selfAd.getModel().getAdsList().size() > 0) {
                                stubFound(1043379802);
                                // The style value is stored on the response before rendering so
                                // the splash view receives it.
                                selfAd.setOriginalityStyle(originality);
                                renderSplash(container, selfAd, listener);
                            } else {
                                stubEmpty(-122284222, 1063734239, true, "Bursk");
                                listener.onError(1100, "启动图异常", getAdChannel());
                            }
                        }
                        stubParse();
                    }

                    public static long stubEmpty(int i, int i1, boolean z, String s) {
                        return 2710472691058340064L;
                    }

                    public static long stubParse() {
                        return 1099236740954260850L;
                    }

                    public static String stubFound(int i) {
                        return "Fxgexacfd";
                    }
                }, new ApiRequest.ErrorListener() {
                    // Network failures reach the listener as 1000 with the ad channel.
                    @Override
                    public void onError(QfqVolleyError volleyError) {
                        listener.onError(1000, "信息流异常", getAdChannel());
                        stubNetworkError(true);
                    }

                    public static void stubNetworkError(boolean z) {}
                });
    }

    public static double stubDouble() {
        return 0.07567710324172094;
    }

    public static long stubTag(long l, int i, String s) {
        return 6125346972941187506L;
    }

    public static long stubRequest(long l, boolean z, long l1, double d) {
        return 1817946818182517168L;
    }
}
