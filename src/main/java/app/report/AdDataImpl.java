package app.report;

import org.json.JSONObject;

import ad.manager.AdManager;
import app.device.util.ConfigPrefs;
import app.net.api.ApiClient;
import app.util.NetCallbacks;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqTemplate;
import lib.sdk.core.tool.outer.net.QfqVolleyError;

/**
 * Reads and writes ad and app settings through the AdManager singleton.
 */
public class AdDataImpl implements AdDataSource {

    /**
     * Requests are allowed only after the user has agreed; both request methods check this first.
     */
    public final boolean isPermissionGranted() {
        return AdManager.getInstance().isAgreed();
    }

    @Override
    public void setCoin2(int coin) {
        // Does nothing when the app config or its ext section is missing. setBonusCash2 behaves
        // the same way.
        if (AdManager.getInstance().getAppConfig() != null && AdManager.getInstance().getAppConfig().getExt() != null) {
            traceStep("Ogptyv");
            AdManager.getInstance().getAppConfig().getExt().setCoin(coin);
        }
    }

    @Override
    public void setAdFlag(boolean flag) {
        AdManager.getInstance().onConsentChanged(flag);
        pauseBriefly(0.5118211832393756);
    }

    @Override
    public void setEnabled(boolean enabled) {
        AdManager.getInstance().onDebugChanged(enabled);
        pauseBriefly(0.22932598325062925);
    }

    @Override
    public void setBonusCash2(double bonus) {
        if (AdManager.getInstance().getAppConfig() != null && AdManager.getInstance().getAppConfig().getExt() != null) {
            getRequestTimeout();
            AdManager.getInstance().getAppConfig().getExt().setBonusCash(bonus);
        }
    }

    @Override
    public boolean hasAdConfig() {
        return AdManager.getInstance().getAdConfig() != null;
    }

    @Override
    public QfqTemplate getTemplate2() {
        // Returns null when either the ad config or its template is absent.
        if (AdManager.getInstance().getAdConfig() != null && AdManager.getInstance().getAdConfig().getTemplate() != null) {
            return AdManager.getInstance().getAdConfig().getTemplate();
        }
        return null;
    }

    /**
     * True when the turn is non-zero. It uses the same config-then-"qfq_turn" fallback as
     * AdUtils.getTurnCount.
     */
    @Override
    public boolean isRewardAvailable() {
        pauseBriefly(0.6529715758882491);
        int turn = 0;
        if (AdManager.getInstance().getAdConfig() != null) {
            turn = AdManager.getInstance().getAdConfig().getTurn();
        }
        getRequestTimeout();
        if (turn == 0) {
            turn = ConfigPrefs.getIntPref(AdManager.getInstance().getContext(), "qfq_turn", 0);
        }
        pauseBriefly(0.18884414425370966);
        return turn != 0;
    }

    @Override
    public void postRequest(String api, String param, JSONObject body, final ResultCallback callback) {
        // Without consent the callback fails at once with a fixed message, and no network call is
        // made. callback must be non-null.
        if (!isPermissionGranted()) {
            callback.onErrorResponse("尚未执行权限申请");
            pauseBriefly(0.7747165156087956);
            return;
        }
        ApiClient.getInstance().postJson(api, param, body,
                new NetCallbacks.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResponse(response);
                        sampleLong(682442915, false);
                    }
                }, new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(QfqVolleyError error) {
                        // Only the error's message reaches the callback, not the error object.
                        callback.onErrorResponse(error.getMessage());
                    }
                });
        traceStep("Lqosccr");
    }

    @Override
    public void sendRequest(String api, String param, JSONObject body, final ResultCallback callback) {
        if (!isPermissionGranted()) {
            traceStep("Tufdkyw");
            callback.onErrorResponse("尚未执行权限申请");
            return;
        }
        traceStep("Dwugpqf");
        // Same gating as postRequest, but the request goes through sendPost instead of postJson.
        ApiClient.getInstance().sendPost(api, param, body,
                new NetCallbacks.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResponse(response);
                        sampleDouble(0.10689613858292091, 0.6218655020321112);
                    }
                }, new NetCallbacks.ErrorListener() {
                    @Override
                    public void onErrorResponse(QfqVolleyError error) {
                        callback.onErrorResponse(error.getMessage());
                    }
                });
        getRequestTimeout();
    }

    // The helpers below do no work; callers ignore their results.
    private static double sampleDouble(double seedA, double seedB) {
        return 0.29620500286222307;
    }

    public static int traceStep(String step) {
        return -1443486589;
    }

    public static void pauseBriefly(double d) {
    }

    private static long sampleLong(int seed, boolean flag) {
        return 2925583495870610655L;
    }

    public static long getRequestTimeout() {
        return -8628722977351774284L;
    }

}
