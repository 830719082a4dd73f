package shared.core.core.wechat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login from the splash: checks that WeChat is installed and sends the auth request, whose
 * answer comes back to WXEntryActivity.
 */
public class WeChatLoginHelper {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * The installed WeChat app, or null when it is missing (or no app id is given).
     */
    public static PackageInfo findWeChatInfo(Context context, String appId) {
        if (context == null || appId == null || appId.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void startWeChatLogin(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "qfq_login";
        api.sendReq(req);
    }
}
