/*
 * Forwards app-download events from a loaded splash ad to the splash loader's event reporting
 * under "QFQSplashAd"; the active-progress and idle callbacks report nothing.
 */
package ad.adapter;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class DownloadListener2 implements TTAppDownloadListener {
    public final SplashLoadListener parent;

    public DownloadListener2(SplashLoadListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        // The detail is comma-joined: totalBytes 2048, currBytes 1024, file "a.apk" and app "A"
        // give "2048,1024,a.apk,A". The finished and installed events send only the file and app
        // names.
        parent.loader.reportEvent("QFQSplashAd", "onDownloadPaused", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        parent.loader.reportEvent("QFQSplashAd", "onDownloadFailed", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        parent.loader.reportEvent("QFQSplashAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        parent.loader.reportEvent("QFQSplashAd", "onInstalled", String.format("%s,%s", fileName, appName));
    }

    @Override
    public void onIdle() {

    }
}
