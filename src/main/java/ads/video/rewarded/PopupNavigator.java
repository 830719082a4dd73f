package ads.video.rewarded;

import android.app.Activity;

import ran9.qehd7.wadgunho.tool.service.QfqDownloadApkService;
import sdk.ads.client.tool.model.deliver.QfqDownloadModel;

import app.ads.reward.WebViewLauncher;

/**
 * What the SDK's pages and own ads open: here, the download of the app an ad offers.
 */
public class PopupNavigator {
    /**
     * Downloads the app into Download/&lt;pkgName&gt;.apk and installs it; the page's ad info
     * (actionId, taskId, code) goes with the event report.
     */
    public static void startAppDownload(Activity activity, String downloadUrl, String pkgName, String appName, String extraInfo) {
        WebViewLauncher.reportEvent(extraInfo, "downloadApp", downloadUrl, -1);
        QfqDownloadApkService.startDownload(activity, new QfqDownloadModel(downloadUrl, pkgName, null, extraInfo, 0));
        ToastUtil.showToast(activity, "已开始下载");
    }
}
