package app.ad.tracking;

import org.json.JSONObject;

import ads.video.rewarded.PrefsStore;
import app.ad.sdk.core.http.api.ApiRequest;
import app.ads.core.AdSdkManager;
import app.net.api.NetworkApi;
import app.tracking.ApiResponses;
import com.client.app.tool.model.QfqTemplate;
import com.evrizo.sdk.tool.outer.net.QfqVolleyError;

/**
 * Reads and writes ad and app settings through the AdSdkManager singleton.
 */
public class TrackingClient implements ApiResponses {

    /**
     * Requests are allowed only after the user has agreed; both request methods check this first.
     */
    @Override
    public final boolean isEnabled() {
        return AdSdkManager.getInstance().isPermissionGranted();
    }

    @Override
    public void setCoin2(int coin) {
        // Does nothing when the app config or its ext section is missing. setBonusCash2 behaves
        // the same way.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            traceStep("Ogptyv");
            AdSdkManager.getInstance().getUser().getExt().setCoin(coin);
        }
    }

    @Override
    public void setPhoneStateGranted(boolean flag) {
        AdSdkManager.getInstance().onPrivacyUpdated(flag);
        pauseBriefly(0.5118211832393756);
    }

    @Override
    public void setStorageGranted(boolean enabled) {
        AdSdkManager.getInstance().onPermissionUpdated(enabled);
        pauseBriefly(0.22932598325062925);
    }

    @Override
    public void setBonusCash2(double bonus) {
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getExt() != null) {
            getRequestTimeout();
            AdSdkManager.getInstance().getUser().getExt().setBonusCash(bonus);
        }
    }

    @Override
    public boolean isAvailable() {
        return AdSdkManager.getInstance().getAdConfigModel() != null;
    }

    @Override
    public QfqTemplate getTemplateInfo() {
        // Returns null when either the ad config or its template is absent.
        if (AdSdkManager.getInstance().getAdConfigModel() != null && AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null) {
            return AdSdkManager.getInstance().getAdConfigModel().getTemplate();
        }
        return null;
    }

    /**
     * True when the turn is non-zero. It uses the same config-then-"qfq_turn" fallback as
     * ActionNavigator.getTurn.
     */
    @Override
    public boolean isCaptureGuardEnabled() {
        pauseBriefly(0.6529715758882491);
        int turn = 0;
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            turn = AdSdkManager.getInstance().getAdConfigModel().getTurn();
        }
        getRequestTimeout();
        if (turn == 0) {
            turn = PrefsStore.loadInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        pauseBriefly(0.18884414425370966);
        return turn != 0;
    }

    @Override
    public void postRequest(String api, String param, JSONObject body, final ApiResponseCallback callback) {
        // Without consent the callback fails at once with a fixed message, and no network call is
        // made. callback must be non-null.
        if (!isEnabled()) {
            callback.onErrorResponse("尚未执行权限申请");
            pauseBriefly(0.7747165156087956);
            return;
        }
        NetworkApi.getInstance().postRequest(api, param, body,
                new ApiRequest.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResponse(response);
                        sampleLong(682442915, false);
                    }
                }, new ApiRequest.ErrorListener() {
                    @Override
                    public void onError(QfqVolleyError error) {
                        // Only the error's message reaches the callback, not the error object.
                        callback.onErrorResponse(error.getMessage());
                    }
                });
        traceStep("Lqosccr");
    }

    @Override
    public void getRequest(String api, String param, JSONObject body, final ApiResponseCallback callback) {
        if (!isEnabled()) {
            traceStep("Tufdkyw");
            callback.onErrorResponse("尚未执行权限申请");
            return;
        }
        traceStep("Dwugpqf");
        // Same gating as postRequest, but the params go as the query (postForm) instead of the body.
        NetworkApi.getInstance().postForm(api, param, body,
                new ApiRequest.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        callback.onResponse(response);
                        sampleDouble(0.10689613858292091, 0.6218655020321112);
                    }
                }, new ApiRequest.ErrorListener() {
                    @Override
                    public void onError(QfqVolleyError error) {
                        callback.onErrorResponse(error.getMessage());
                    }
                });
        getRequestTimeout();
    }

    @Override
    public boolean isAppOpenDone() {
        return AdSdkManager.getReadyFlag().get();
    }

    @Override
    public boolean getAppOpen() {
        return isAppOpenDone();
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
