/*
 * Fetches the image on a background thread, since the network may not be used on the main thread.
 * It then builds an image message with a square thumbnail and posts the send back to the main
 * thread. A missing API, an empty link, a failed download or an image that cannot be decoded ends
 * the share with nothing sent.
 */
package vip.qfq.component.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.InputStream;
import java.net.URL;

import lib.base.base.wechat.WxApiFactory;
import ran7.bt7.ehstxckxy.sdk.QfqManager;

/**
 * WeChat image share for the page's "QFQ2019".share (which loads this class by name): the picture
 * at the page's link is fetched and sent to WeChat through the OpenSDK, type 100 to a chat, 200 to
 * Moments. WeChat answers through WXEntryActivity.
 */
public class QfqShareWx {

    private static final int THUMB_SIZE = 150;

    public void shareWeixin(Context context, int type, String imgLink) {
        String appId = QfqManager.getInstance().getWeChatAppId(context);
        IWXAPI api = WxApiFactory.createWxApi(context, appId);
        if (api == null || TextUtils.isEmpty(imgLink)) {
            return;
        }
        api.registerApp(appId);
        new Thread(() -> {
            Bitmap picture;
            try (InputStream in = new URL(imgLink).openStream()) {
                picture = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (picture == null) {
                return;
            }
            WXMediaMessage message = new WXMediaMessage(new WXImageObject(picture));
            // The thumbnail is scaled to exactly 150 by 150 pixels, so a picture that is not
            // square is stretched.
            message.setThumbImage(Bitmap.createScaledBitmap(picture, THUMB_SIZE, THUMB_SIZE, true));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The timestamp gives each share its own transaction tag.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = message;
            // Only 200 goes to Moments; 100 and any other value go to a chat.
            req.scene = type == 200 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            new Handler(Looper.getMainLooper()).post(() -> api.sendReq(req));
        }).start();
    }
}
