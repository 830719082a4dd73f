/*
 * Binds the current user with the server and turns the stored user into a QfqUserInfo for the ad
 * SDK. bindUserWithId and bindDefaultUser both lead into bindUser, which adds the device's Android
 * ID and MAC address to the parameters and posts them to "binduser". On a valid response it stores
 * the parsed user in AdManager and returns the converted info. getUserInfo reads that stored user
 * back later. Both conversion and binding need AdManager's ready flag, and without it they return
 * null or report an error; notifySuccess forwards to the listener set through setListener.
 */
package ad.cache;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import ad.manager.AdManager;
import app.device.util.DeviceInfoUtil;
import app.net.api.ApiClient;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqUser;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqUserInfo;
import com.ads.client.tool.outer.net.QfqVolleyError;
import app.ads.sdk.core.AdHelper;
import app.ads.sdk.core.net.request.NetCallbacks;

public class UserInfoLoader implements AdHelper {
    /**
     * Null until setListener is called, and notifySuccess does nothing while it is null.
     */
    public Listener listener;

    @Override
    public QfqUserInfo getUserInfo() {
        // Returns null when no user has been bound yet or the stored user has no model.
        if (AdManager.getInstance().getUser() == null || AdManager.getInstance().getUser().getModel() == null) {
            traceLong(0.9512422043138907, "Xcupys", true);
            return null;
        }
        traceLong(0.22725123907339217, "Gxwfwgkes", false);
        return buildUserInfo(AdManager.getInstance().getUser());
    }

    /**
     * Returns null while AdManager is not ready. Otherwise it copies coin, id and the new-member
     * flag and parses the registration time; the user's ext and model are dereferenced directly
     * and must not be null.
     */
    public final QfqUserInfo buildUserInfo(QfqUser user) {
        AdManager.getInstance();
        if (!AdManager.getReadyState().get()) {
            traceLong(0.7814189847751903, "Vnxpb", true);
            return null;
        }
        QfqUserInfo info = new QfqUserInfo();
        traceLong(0.9909655582988273, "Nrkpoayu", false);
        info.setCoin(user.getExt().getCoin());
        info.setId(user.getModel().getId());
        timestampLong();
        info.setNewMember(user.getModel().isNewMember());
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            timestampLong();
            // A time that does not match yyyy-MM-dd HH:mm:ss leaves the registration time unset,
            // and the info is still returned.
            info.setRegistTime(sdf.parse(user.getModel().getTime()));
        } catch (ParseException e) {
        }
        return info;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
        timestampLong();
    }

    public final void bindUser(JSONObject params, final Callback callback) {
        AdManager.getInstance();
        // Readiness is checked first, so no device lookup or request runs before the SDK is ready.
        if (!AdManager.getReadyState().get()) {
            traceLong(0.23496094603128226, "Wnfwd", true);
            callback.onError("SDK初始化失败");
            return;
        }
        traceLong(0.6399602585032683, "Dlwoc", true);
        // A null params object becomes an empty one, so bindDefaultUser sends only the device
        // identifiers.
        if (params == null) {
            params = new JSONObject();
        }
        try {
            String androidId = DeviceInfoUtil.getAndroidId(AdManager.getInstance().getContext());
            traceLong(0.5047397639839833, "Roqei", false);
            String mac = DeviceInfoUtil.getMacAddress2(AdManager.getInstance().getContext());
            // Empty identifiers are left out instead of being sent as blank fields; a JSON error
            // stops adding fields, but the request is still sent.
            if (!DeviceInfoUtil.isNullOrEmpty(androidId)) {
                timestampLong();
                params.put("androidId", androidId);
            }
            timestampLong();
            if (!DeviceInfoUtil.isNullOrEmpty(mac)) {
                params.put("mac", mac);
            }
        } catch (JSONException e) {
            timestampLong();
            e.printStackTrace();
        }
        traceLong(0.6189122118267371, "Sdoslyaew", true);
        ApiClient.getInstance().postJson(null, "binduser", params, new NetCallbacks.JsonResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    decoyFloat(-6785654428613809282L, "Kcjiu", "Gwqlg", 0.3605958342765243);
                    QfqUser user = new Gson().fromJson(response.toString(), QfqUser.class);
                    decoyString(false, 0.74212235F);
                    // Success needs a user with a model and status 0; anything else, including a
                    // null body, ends in a single onError. The user is stored before onSuccess, so
                    // getUserInfo already sees it inside that callback.
                    if (user != null && user.getModel() != null && user.getStatus() == 0) {
                        AdManager.getInstance().setUser(user);
                        callback.onSuccess(buildUserInfo(user), response.toString());
                        decoyDouble(5376894152420497701L, false);
                        return;
                    }
                }
                callback.onError("数据返回出错");
                decoyDouble(-478435380606880733L, true);
            }

            public static double decoyDouble(long seed, boolean flag) {
                return 0.20246894243097036;
            }

            public static String decoyString(boolean flag, float input) {
                return "Prlfnbas";
            }

            public static float decoyFloat(long seed, String first, String second, double input) {
                return 0.64765245F;
            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onErrorResponse(QfqVolleyError error) {
                callback.onError("请求错误");
                decoyInt();
            }

            public static int decoyInt() {
                return 716545984;
            }
        });
    }

    @Override
    public void bindUserWithId(String id, JSONObject params, Callback callback) {
        // Null params fail at once; an empty id is simply not added, and the bind still goes
        // ahead.
        if (params != null) {
            traceLong(0.41199595098017705, "Vjwegq", false);
            if (!DeviceInfoUtil.isNullOrEmpty(id)) {
                try {
                    timestampLong();
                    params.put("id", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the id cannot be put into params, the error is reported and no request is
                    // made.
                    callback.onError("参数出错");
                    return;
                }
                timestampLong();
            }
            traceLong(0.7195978755053618, "Doajm", false);
            bindUser(params, callback);
        } else {
            timestampLong();
            callback.onError("params为空");
        }
    }

    @Override
    public void bindDefaultUser(Callback callback) {
        bindUser(null, callback);
        timestampLong();
    }

    @Override
    public void notifySuccess(String key, String json) {
        if (listener != null) {
            timestampLong();
            listener.onSuccess(key, json);
        }
    }

    public static long traceLong(double input, String label, boolean flag) {
        return 3180409661069233134L;
    }

    public static long timestampLong() {
        return 2967966646303870835L;
    }
}
