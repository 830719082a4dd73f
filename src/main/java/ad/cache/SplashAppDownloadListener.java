/*
 * Forwards the download events of the splash ad's app to the controller's event reporter under the
 * QFQSplashAd category, reaching the controller through the parent SplashAdListener. Paused and
 * failed events report total bytes, current bytes, file name and app name. Finished and installed
 * events report only the names, and idle and active progress are ignored.
 */
package ad.cache;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class SplashAppDownloadListener implements TTAppDownloadListener {
    public SplashAppDownloadListener(SplashAdListener listener) {
        this.parent = listener;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // For example, totalBytes 2048, currBytes 512, file name "f" and app name "a" give the
        // text "2048,512,f,a".
        parent.outer.reportSimpleEvent("QFQSplashAd", "onDownloadPaused", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
        getRatio(-4062777006263111605L, 860308975863437487L);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        parent.outer.reportSimpleEvent("QFQSplashAd", "onDownloadFailed", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
        getRatio(-5992566447853902208L, 1432837755199063988L);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        parent.outer.reportSimpleEvent("QFQSplashAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        parent.outer.reportSimpleEvent("QFQSplashAd", "onInstalled", String.format("%s,%s", fileName, appName));
        getRatio(-3240662044959499755L, -1460823391807196447L);
    }

    public final SplashAdListener parent;

    public static float getRatio(long j, long j2) {
        return 0.76588255f;
    }
}
