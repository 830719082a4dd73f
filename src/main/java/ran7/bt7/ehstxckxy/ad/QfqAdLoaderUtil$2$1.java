/*
 * Forwards a feed ad's events to the outer callback held by QfqAdLoaderUtil$2. On render it binds
 * the native ad into the stored group and then reports onAdShow.
 */
package ran7.bt7.ehstxckxy.ad;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import app.ads.nativead.NativeAdBinder;

import adsdk.core.ad.api.FeedAd;

public class QfqAdLoaderUtil$2$1 implements FeedAd.FeedAdListener {
    public final QfqAdLoaderUtil$2 this$0;

    public QfqAdLoaderUtil$2$1(QfqAdLoaderUtil$2 this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(int code, String msg) {
        if (null != this.this$0.val$callback) this.this$0.val$callback.onAdError(code, msg);
    }

    @Override
    public <T> void onRender(T obj) {
        // The rendered object must be a GMNativeAd or the cast throws. Clicks are ignored, and
        // errors reach the callback only when it is non-null.
        NativeAdBinder.bindNativeAd(this.this$0.val$activity, this.this$0.val$slotType, this.this$0.val$group, (GMNativeAd) obj);
        if (null != this.this$0.val$callback) this.this$0.val$callback.onAdShow();
    }
}
