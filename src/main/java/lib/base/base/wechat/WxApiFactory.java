package lib.base.base.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat OpenSDK entry for the app's WeChat app id, or null when the app has none.
 */
public class WxApiFactory {

    public static IWXAPI createWxApi(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return null;
        }
        return WXAPIFactory.createWXAPI(context, appId, true);
    }
}
