/*
 * Binds the device user with the backend "binduser" endpoint and turns the stored QfqUser into a
 * QfqUserInfo. requestWithParams and both bindUser forms end in bindUser(params, callback), which
 * needs the SDK ready flag, adds the Android id and MAC, posts the request and, on a status-0
 * reply, stores the user in AdSdkManager before calling back. getUserInfo reads that stored user,
 * and the listener and mini program launcher are only held here for others to use.
 */
package ad.adapter;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import com.client.app.tool.model.QfqUser;
import com.client.app.tool.model.QfqUserInfo;
import com.evrizo.sdk.tool.outer.net.QfqVolleyError;

import adsdk.core.ad.api.UserApi;
import app.ad.sdk.core.http.api.ApiRequest;
import app.ads.core.AdSdkManager;
import app.net.api.NetworkApi;
import ads.video.rewarded.DeviceInfo;

/**
 * 用户绑定请求及用户信息处理类
 */
public class UserRepository implements UserApi {
    /**
     * Used only by notifyError; while it is null, errors passed to notifyError are dropped.
     */
    public UserInfoCallback listener;
    /** How the host opens a WeChat mini program, once it has registered one. */
    public MiniProgramLauncher miniProgramLauncher;

    @Override
    public QfqUserInfo getUserInfo() {
        // Returns null when no user or model is stored yet; buildUserInfo can also return null if
        // the SDK is not ready.
        if (AdSdkManager.getInstance().getUser() == null || AdSdkManager.getInstance().getUser().getModel() == null) {
            return null;
        }
        return buildUserInfo(AdSdkManager.getInstance().getUser());
    }

    @Override
    public void requestWithParams(String localId, JSONObject params, final UserCallback callback) {
        if (params != null) {
            // A non-empty localId is written as "id" into the caller's own JSONObject, replacing
            // any "id" already there.
            if (!DeviceInfo.isEmptyString(localId)) {
                try {
                    params.put("id", localId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError("参数出错");
                    return;
                }
            }
            bindUser(params, callback);
        } else {
            callback.onError("params为空");
        }
    }

    public final QfqUserInfo buildUserInfo(QfqUser user) {
        // Gives null whenever the ready flag is false, even if a user is stored.
        if (!AdSdkManager.getReadyFlag().get()) {
            return null;
        } else {
            QfqUserInfo userInfo = new QfqUserInfo();
            userInfo.setCoin(user.getExt().getCoin());
            userInfo.setId(user.getModel().getId());
            userInfo.setNewMember(user.getModel().isNewMember());
            // Parses with the pattern below in the default locale and time zone; a time string in
            // any other form leaves the registration time unset.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                userInfo.setRegistTime(formatter.parse(user.getModel().getTime()));
            } catch (ParseException e) {
                // 注册时间解析失败时不设置注册时间
            }
            return userInfo;
        }
    }

    /**
     * 把错误通知给设置的监听器
     *
     * @param errorMessage 消息内容
     * @param data         信息
     */
    @Override
    public void notifyError(String errorMessage, String data) {
        if (listener != null) {
            listener.onError(errorMessage, data);
        }
    }

    @Override
    public void launchMiniProgram(MiniProgramLauncher launcher) {
        this.miniProgramLauncher = launcher;
    }

    @Override
    public void setListener(UserInfoCallback listener) {
        this.listener = listener;
    }

    /**
     * 用户绑定，更新用户信息
     *
     */
    @Override
    public void bindUser(final UserCallback callback) {
        // Passes null params, which bindUser replaces with an empty JSONObject.
        bindUser(null, callback);
    }

    public final void bindUser(JSONObject params, final UserCallback callback) {
        if (!AdSdkManager.getReadyFlag().get()) {
            callback.onError("SDK初始化失败");
            return;
        }
        if (params == null) {
            params = new JSONObject();
        }
        // Android id and MAC are added only when non-empty; a JSONException is printed and the
        // request is still sent.
        try {
            String androidId = DeviceInfo.getAndroidId(AdSdkManager.getInstance().getContext());
            String mac = DeviceInfo.getDeviceMac(AdSdkManager.getInstance().getContext());
            if (!DeviceInfo.isEmptyString(androidId)) {
                params.put("androidId", androidId);
            }
            if (!DeviceInfo.isEmptyString(mac)) {
                params.put("mac", mac);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkApi.getInstance().postRequest(null, "binduser", params, new ApiRequest.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                if (response != null) {
                    QfqUser user = new Gson().fromJson(response.toString(), QfqUser.class);
                    // Success needs a parsed user with a non-null model and status 0; a null
                    // response or anything else ends in the "数据返回出错" error.
                    if (user != null && user.getModel() != null && user.getStatus() == 0) {
                        // The user is stored before onSuccess, so getUserInfo called inside the
                        // callback already sees it.
                        AdSdkManager.getInstance().setUser(user);
                        callback.onSuccess(buildUserInfo(user), response.toString());
                        return;
                    }
                }
                callback.onError("数据返回出错");
            }
        }, new ApiRequest.ErrorListener() {
            @Override
            public void onError(final QfqVolleyError error) {
                // Every network error reaches the callback as the same fixed message, without the
                // error details.
                callback.onError("请求错误");
            }
        });
    }
}
