package app.ad.tracking;

import org.json.JSONObject;

import com.client.app.tool.model.QfqAdConfig;
import com.client.app.tool.model.QfqTemplate;

import ads.video.rewarded.PrefsStore;
import app.ad.sdk.core.http.api.ApiRequest;
import app.ads.core.AdSdkManager;
import app.net.api.NetworkApi;
import app.tracking.ApiResponses;

/**
 * Sends the host's requests through the SDK's request queue (NetworkApi), which signs them, and
 * reads the platform's switches and template from AdSdkManager (the built version's AdDataImpl).
 */
public class TrackingClient implements ApiResponses {
    @Override
    public void postRequest(String url, String path, JSONObject params, final ApiResponseCallback callback) {
        NetworkApi.getInstance().postRequest(url, path, params, response -> {
            if (callback != null) {
                callback.onResponse(response);
            }
        }, error -> {
            if (callback != null) {
                callback.onErrorResponse(error.getMessage());
            }
        });
    }

    @Override
    public void getRequest(String url, String path, JSONObject params, final ApiResponseCallback callback) {
        NetworkApi.getInstance().postForm(url, path, params, response -> {
            if (callback != null) {
                callback.onResponse(response);
            }
        }, error -> {
            if (callback != null) {
                callback.onErrorResponse(error.getMessage());
            }
        });
    }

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
}
