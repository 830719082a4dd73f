package adsdk.core.ad.api;

import com.client.app.tool.model.QfqUserInfo;

import org.json.JSONObject;

/**
 * The user bound to this device on the ad server (v1/binduser).
 */
public interface UserApi {
    /** The bound user, or null before a successful bind. */
    QfqUserInfo getUserInfo();

    /**
     * Binds the user with the given id (may be empty) and extra params.
     */
    void requestWithParams(String localId, JSONObject params, UserCallback callback);

    /** Binds the user with no id. */
    void bindUser(UserCallback callback);

    void setListener(UserInfoCallback listener);

    void notifyError(String message, String data);

    /** Registers how the host opens a WeChat mini program. */
    void launchMiniProgram(MiniProgramLauncher launcher);

    interface UserCallback {
        void onSuccess(QfqUserInfo userInfo, String response);

        void onError(String message);
    }

    interface UserInfoCallback {
        void onError(String message, String data);
    }

    interface MiniProgramLauncher {
        void launch(String userName, String path);
    }
}
