/*
 * Reports download progress of a download-type express ad as analytics events.
 * NativeExpressLoadListener attaches it only when the ad's interaction type is 4, and each
 * reporting callback goes through the controller of that shared load listener.
 */
package ad.cache;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadListener implements TTAppDownloadListener {

    public final NativeExpressLoadListener loadListener;

    public AppDownloadListener(NativeExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onIdle() {//无需处理

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {//无需处理
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {//无需处理
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Failure, finish and install each send one "QFQFeedAd" event whose detail is the file and
        // app names joined by a comma, e.g. "a.apk,Demo".
        loadListener.controller.reportSimpleEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        loadListener.controller.reportSimpleEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        loadListener.controller.reportSimpleEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", fileName, appName));
    }
}
