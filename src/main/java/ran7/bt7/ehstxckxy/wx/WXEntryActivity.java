/*
 * Receives WeChat SDK callbacks for login, sharing and one further response type, and turns each
 * result into app state, a statistics event, a toast or a local broadcast before closing. onCreate
 * and onNewIntent both hand the incoming intent to a fresh IWXAPI, which calls back onReq or
 * onResp. A successful login response carries a code that is exchanged with the login server for
 * user info. handleUserInfo stores that info and starts QfqManager's auto-login, and every cancel,
 * deny or failure path marks the login as failed.
 */
package ran7.bt7.ehstxckxy.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.renbezo.ToastUtils;
import lib.base.base.wechat.WxApiFactory;
import sdk.core.core.model.ApiConfig;
import sdk.core.core.model.UserInfoModel;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the factory returns null the intent is ignored and the activity stays open.
        IWXAPI api = WxApiFactory.createWxApi(this, QfqManager.getInstance().getWeChatAppId(this));
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the handler sees the latest callback
        // instead of the one that first created the activity.
        setIntent(intent);

        IWXAPI api = WxApiFactory.createWxApi(this, QfqManager.getInstance().getWeChatAppId(this));
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }        
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are not handled; the activity just closes.
        finish();        
    } 
    
    @Override
    public void onResp(BaseResp resp) {

        String buffer = "rsp type:" + resp.getType() +
                " rsp errCode:" + resp.errCode +
                " rsp msg:" + resp.errStr;

        int type = resp.getType();
        switch (type) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // Stays empty on success, so only the cancel, deny and failure paths show a toast.
                String toastMsg = "";
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // If the response is not a SendAuth.Resp, nothing is sent and the login is
                        // neither completed nor marked failed.
                        if (resp instanceof SendAuth.Resp) {
                            String code = ((SendAuth.Resp) resp).code;
                            // Exchanges the authorization code, together with this app's id, for
                            // the user's profile. The activity finishes right after, so the
                            // callback arrives while the activity is finishing.
                            QfqHttpUtil util = QfqHttpUtil.get(ApiConfig.getLoginBaseUrl(), "WeiXin/GetUserInfo");
                            util.addParam("code", code);
                            util.addParam("appId", QfqManager.getInstance().getAppConfig().getAppId());
                            util.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                                @Override
                                public void onSuccess(JSONObject data) {
                                    handleUserInfo(data);
                                }

                                @Override
                                public void onFailure(String error) {
                                    super.onFailure(error);
                                    onLoginFailed(error);
                                }
                            });
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        // 用户不同意授权
                    {
                        onLoginCancelled();
                        toastMsg = "登陆取消";
                    }
                    break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        // 用户拒绝授权
                    {
                        onLoginDenied();
                        toastMsg = "登陆被拒绝";

                    }
                    break;
                    default:
                        // Any other error code is logged with its number; for example, a code of
                        // -1 logs "登陆失败-1".
                        onLoginFailed(String.valueOf(resp.errCode));
                        toastMsg = "登陆失败";
                        break;
                }
                if (!TextUtils.isEmpty(toastMsg)) {
                    ToastUtils.showShortToast(getApplicationContext(), toastMsg);
                }
                finish();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                    {
                        // Sends result 1 for a successful share and 0 for any other code,
                        // broadcast to local receivers.
                        sendShareResult(1);
                        finish();
                    }
                    break;
                    default: {
                        sendShareResult(0);
                        finish();
                    }
                    break;
                }
            }
            break;
            case 19: {
                // For type 19 the activity closes first. It then fetches the user to log whether
                // WeChat is bound, and brings the app's launch activity forward.
                finish();
                QfqHttpUtil.get(ApiConfig.getApiBaseUrl(), "v1/getuser").execute(new QfqHttpUtil.HttpCallback<UserInfoModel>(UserInfoModel.class) {
                    @Override
                    public void onSuccess(UserInfoModel modelData) {
                        super.onSuccess(modelData);
                        QfqStatistics statistics = QfqStatistics.create("bind_wechat");
                        if (modelData.isBound()){
                            statistics.params("bind_state","微信绑定成功");
                        }else {
                            // On failure the event also records the response's errStr.
                            statistics.params("bind_state","微信绑定失败").params("bind_fail",resp.errStr);
                        }
                        statistics.send();
                    }
                });

                // The launch intent is null when the package declares no launcher activity, and
                // then nothing is started; any exception from startActivity is ignored.
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
            break;
            default: {
                finish();
            }
            break;
        }
    }

    /**
     * Sends the share result only within this process, under a fixed action and the "SHARE_RESULT"
     * extra.
     */
    public final void sendShareResult(int ret) {
        Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intentBroadcast.putExtra("SHARE_RESULT", ret);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentBroadcast);
    }

    /**
     * Cancel and deny differ only in the logged login state.
     */
    public void onLoginCancelled() {
        QfqManager.getInstance().markLoginFailed();
        QfqStatistics.create("wechatLogin").params("login_state", "登陆取消").send();
    }

    public void onLoginDenied() {
        QfqManager.getInstance().markLoginFailed();
        QfqStatistics.create("wechatLogin").params("login_state", "登陆拒绝").send();
    }

    public void handleUserInfo(JSONObject data) {
        String openId = data.optString("openid");
        // A missing or empty openid is treated as a failed login.
        if (TextUtils.isEmpty(openId)) {
            QfqStatistics.create("wechatLogin").params("login_state", "登陆失败,缺少openid").send();
            QfqManager.getInstance().markLoginFailed();
        } else {
            QfqStatistics.create("wechatLogin").params("login_state", "登陆成功").send();
            // Stores the openid and the full response JSON in preferences before autoLogin is
            // called.
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_openid", openId);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_info_detail", data.toString());
            QfqManager.getInstance().autoLogin(getApplicationContext());
        }
    }

    public void onLoginFailed(String err) {
        QfqStatistics.create("wechatLogin").params("login_state", "登陆失败" + err).send();
        QfqManager.getInstance().markLoginFailed();
    }
}
