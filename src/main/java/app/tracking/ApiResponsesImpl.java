package app.tracking;

import org.json.JSONObject;

import com.client.app.tool.model.QfqAdConfig;
import com.client.app.tool.model.QfqTemplate;
import com.evrizo.sdk.tool.outer.net.QfqVolleyError;

import ads.video.rewarded.PrefsStore;
import app.ad.sdk.core.http.api.ApiRequest;
import app.ads.core.AdSdkManager;
import app.net.api.NetworkApi;

/**
 * ApiResponses over AdSdkManager and NetworkApi (the built version's AdDataImpl).
 */
public class ApiResponsesImpl implements ApiResponses {

    @Override
    public boolean isEnabled() {
        return AdSdkManager.getInstance().isPermissionGranted();
    }

    @Override
    public boolean isAvailable() {
        return AdSdkManager.getInstance().getAdConfigModel() != null;
    }

    /**
     * The config's turn, else the one kept from the last config ("qfq_turn"), as
     * AdDataImpl.isRewardAvailable reads it.
     */
    @Override
    public boolean isCaptureGuardEnabled() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        int turn = config != null ? config.getTurn() : 0;
        if (turn == 0 && AdSdkManager.getInstance().getContext() != null) {
            turn = PrefsStore.loadInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        return turn != 0;
    }

    @Override
    public boolean isAppOpenDone() {
        return AdSdkManager.getReadyFlag().get();
    }

    @Override
    public boolean getAppOpen() {
        return isAppOpenDone();
    }

    @Override
    public void setStorageGranted(boolean granted) {
        AdSdkManager.getInstance().onPermissionUpdated(granted);
    }

    @Override
    public void setPhoneStateGranted(boolean granted) {
        AdSdkManager.getInstance().onPrivacyUpdated(granted);
    }

    @Override
    public QfqTemplate getTemplateInfo() {
        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();
        return config != null ? config.getTemplate() : null;
    }

    /**
     * Without the user's consent the callback fails at once and nothing is sent, as in
     * AdDataImpl.sendRequest.
     */
    @Override
    public void request(String url, String api, JSONObject body, final ApiResponseCallback callback) {
        if (!isEnabled()) {
            callback.onErrorResponse("尚未执行权限申请");
            return;
        }
        NetworkApi.getInstance().postForm(url, api, body, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response);
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                callback.onErrorResponse(error.getMessage());
            }
        });
    }
}
