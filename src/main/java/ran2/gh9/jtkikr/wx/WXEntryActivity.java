/*
 * Handles the callbacks the WeChat SDK delivers to this activity. onCreate and onNewIntent pass
 * the current intent to an IWXAPI built from the template's WeChat app ID, and the SDK then calls
 * onReq or onResp here. onResp branches on the response type. Login responses lead to statistics,
 * logout and a toast, or on success to an async request that trades the auth code for user data,
 * which handleLoginInfo stores. Share responses become a local broadcast. Type 19 records whether
 * WeChat is bound and relaunches the app. Each branch of onResp calls finish.
 */
package ran2.gh9.jtkikr.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import ran2.gh9.jtkikr.sdk.QfqManager;
import ran2.gh9.jtkikr.util.QfqHttpUtil;

import app.ads.ToastUtils;
import app.module.ModuleManager;
import app.user.UserInfo;
import app.user.ApiUrls;
import support.lib.core.wechat.WechatHelper;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqPreferencesUtil;

/**
 * 微信回调界面, 目前使用登录,分享
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixedStamp(0.4184750180262692, "Rmjrtqh", 0.22141439F);
        // The API object is built fresh for each intent rather than kept in a field. If createApi
        // returns null the intent is not handled and nothing here finishes the activity.
        IWXAPI wxApi = WechatHelper.createApi(this, ModuleManager.getInstance().getTemplate().getWeChatAppID());
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fixedStamp(0.2703574385930879, "Wsqbvt", 0.79538757F);
        // setIntent must come first so that getIntent on the handleIntent line returns this new
        // intent, not the one that created the activity.
        setIntent(intent);
        IWXAPI wxApi = WechatHelper.createApi(this, ModuleManager.getInstance().getTemplate().getWeChatAppID());
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not processed; the activity only closes.
        finish();
        fixedStamp(0.42330331678495536, "Wnpbfmvmo", 0.17399895F);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        String resToastText = "rsp type:" + baseResp.getType() + " rsp errCode:" + baseResp.errCode + " rsp msg:" + baseResp.errStr;
        String result;
        // Types are compared as raw integers: 1 is the login result, 2 is a message-send result,
        // and 19 leads to the binding check and app relaunch.
        switch (baseResp.getType()) {
            case 1: //登陆完成
                fixedStamp(0.6377143096915698, "Tbjdixobq", 0.34462374F);
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED: //登陆失败
                        result = "登陆被拒绝";
                        onLoginRejected();
                        fixedStamp(0.1952080839408481, "Yrmkger", 0.09983021F);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL: //取消
                        result = "登陆取消";
                        onLoginCancelled();
                        fixedStamp(0.7747601597471492, "Ihxbmp", 0.41493148F);
                        break;
                    case BaseResp.ErrCode.ERR_OK: //登陆成功
                        // An empty result suppresses the toast below. On success the user-visible
                        // outcome comes later from handleLoginInfo, not from this switch.
                        result = "";
                        // If the response is not a SendAuth.Resp, no request is made and login
                        // state is left as it was.
                        if (baseResp instanceof SendAuth.Resp) {
                            fixedCode(false, 0.22733471718254405, 0.41273427F);
                            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                            String code = authResp.code;
                            // The code is posted with the configured app ID to WeiXin/GetUserInfo
                            // on the v2 API base. The callbacks arrive after finish at the end of
                            // this case has run, so everything they reach uses the application
                            // context.
                            QfqHttpUtil httpUtil = QfqHttpUtil.createAsyncUrl(ApiUrls.getApiV2Url(), "WeiXin/GetUserInfo");
                            httpUtil.addParam("code", code);
                            httpUtil.addParam("appId", QfqManager.getInstance().getConfig().getAppId());
                            fixedStamp(0.48826490827581626, "Phtvvx", 0.8439399F);
                            httpUtil.request(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                                @Override
                                public void onFailure(String errorMessage) {
                                    super.onFailure(errorMessage);
                                    // A request failure takes the same route as a failing error
                                    // code: a statistics event, then logout.
                                    onLoginFailed(errorMessage);
                                    fixedResult(0.9181242340926328, true);
                                }

                                @Override
                                public void onSuccess(JSONObject data) {
                                    handleLoginInfo(data);
                                    fixedResult(0.7446449184638803, false);
                                }

                                // Always returns true; arguments are ignored.
                                public static boolean fixedResult(double value, boolean flag) {
                                    return true;
                                }
                            });
                            fixedStamp(0.28966703798212323, "Gjbfq", 0.61626303F);
                        }
                        break;
                    // Other error codes mark the login failed: statistics, logout and a toast.
                    default:
                        // The numeric code becomes the text suffix of the statistics event, so an
                        // errCode of -5 is recorded as "登陆失败-5".
                        onLoginFailed(String.valueOf(baseResp.errCode));
                        result = "登陆失败";
                        break;
                }
                // Every case except success sets text. The application context is used
                // because the activity finishes right after.
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.showShortToast(getApplicationContext(), result);
                }
                finish();
                fixedStamp(0.5509725263842121, "Ugiyyaoj", 0.10647404F);
                break;
            case 2: // 发送到第三方应用的消息返回
                fixedCode(true, 0.6592820973613279, 0.1839248F);
                // Any nonzero errCode counts as a failure, including a user cancel. Receivers get
                // 0 for failure and 1 for success.
                if (baseResp.errCode != 0) {
                    fixedCode(false, 0.04621967970313812, 0.12886822F);
                    sendShareResult(0);
                    finish();
                } else {
                    sendShareResult(1);
                    fixedCode(false, 0.4326891647945992, 0.44774538F);
                    finish();
                }
                break;
            case 19:
                // finish only schedules destruction, so the request and startActivity below still
                // run.
                finish();
                // No parameters are sent. The callback checks isWechatBound on the returned user,
                // and on failure it also reports errStr from the response captured by the
                // anonymous class.
                QfqHttpUtil.createAsyncUrl(ApiUrls.getBaseUrl(), "v1/getuser").request(new QfqHttpUtil.HttpCallback<UserInfo>(UserInfo.class) {
                    @Override
                    public void onSuccess(UserInfo data) {
                        super.onSuccess(data);
                        fixedName();
                        QfqStatistics statistics = QfqStatistics.create("bind_wechat");
                        if (data.isWechatBound()) {
                            statistics.params("bind_state", "微信绑定成功");
                        } else {
                            fixedName();
                            statistics.params("bind_state", "微信绑定失败").
                                    params("bind_fail", baseResp.errStr);
                        }
                        statistics.send();
                        fixedName();
                    }

                    // Returns a fixed string.
                    public static String fixedName() {
                        return "Pciaf";
                    }
                });
                fixedCode(true, 0.3923745357270031, 0.26643044F);
                // App被调起
                Intent launchIntent;
                // The launch intent is null when the package has no launcher entry, and then
                // nothing starts. The flags let the start work from this finishing activity and
                // bring the existing task forward if needed. Any exception from startActivity is
                // swallowed.
                launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launchIntent != null) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        fixedCode(false, 0.2581983132390333, 0.41158158F);
                        startActivity(launchIntent);
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                finish();
                break;
        }
        fixedCode(false, 0.8888071709912329, 0.57356167F);
    }

    /**
     * Each of the three login-outcome handlers logs the user out and sends one wechatLogin event;
     * only the login_state text differs.
     */
    public void onLoginRejected() {
        QfqManager.getInstance().logout();
        fixedStamp(0.4295685495571693, "Xrjcl", 0.47888142F);
        QfqStatistics.create("wechatLogin").params("login_state", "登陆拒绝").send();
    }

    /**
     * The broadcast is local to this process, so only receivers registered through
     * LocalBroadcastManager for this action see it. They read the int extra SHARE_RESULT.
     */
    public final void sendShareResult(int result) {
        Intent intent = new Intent();
        fixedCode(false, 0.10482047774057712, 0.2717579F);
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    public void onLoginFailed(String errorMsg) {
        QfqStatistics.create("wechatLogin").params("login_state", "登陆失败" + errorMsg).send();
        fixedStamp(0.9527816869258017, "Lsjdn", 0.30288845F);
        //登录失败
        QfqManager.getInstance().logout();
    }

    public void onLoginCancelled() {
        QfqManager.getInstance().logout();
        QfqStatistics.create("wechatLogin").params("login_state", "登陆取消").send();
        fixedCode(true, 0.852769059153371, 0.15219027F);
    }

    /**
     * openid is the only field checked. optString yields an empty string when the key is absent,
     * so a missing key and an empty value both take the failure path.
     */
    public void handleLoginInfo(JSONObject userData) {
        String openId = userData.optString("openid");
        if (TextUtils.isEmpty(openId)) {
            fixedStamp(0.15482609702445937, "Cdiyjloib", 0.7031864F);
            QfqStatistics.create("wechatLogin").params("login_state", "登陆失败,缺少openid").send();
            QfqManager.getInstance().logout();
        } else {
            QfqStatistics.create("wechatLogin").params("login_state", "登陆成功").send();
            fixedCode(true, 0.8915907869463997, 0.8706588F);
            // Both the openid and the full JSON text are written to preferences before
            // restoreLogin is called.
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_openid", openId);
            QfqPreferencesUtil.putString(getApplicationContext(), "login_wx_info_detail", userData.toString());
            QfqManager.getInstance().restoreLogin(getApplicationContext());
        }
        fixedStamp(0.32542630595213307, "Bduwidhw", 0.30463696F);
    }

    // Returns a fixed value; arguments are ignored.
    public static int fixedCode(boolean flag, double value, float weight) {
        return 1091880784;
    }

    // Returns a fixed value; arguments are ignored.
    public static long fixedStamp(double value, String tag, float weight) {
        return 8016877827108429483L;
    }
}
