package ran8.ti5.emlrlgymwcnc.appcompat.model;

import androidx.annotation.NonNull;

public class AppCompatExternalAdInfo {

    public String source;
    public String adTag; // 标签
    public String targetUrl; // 广告落地页地址

    public String title; // 广告标题
    public String imageUrl; // 广告图片

    public AppInfo app;

    /**
     * app下载参数
     */
    public static class AppInfo {
        public String appName;
        public String appVersion;
        public String appDownloadUrl;
        public String appPackageName;
        public String appDeveloperName;
    }

    @NonNull
    @Override
    public String toString() {
        // Reads fields of app, so app must be set before this is called.
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s", app.appName, app.appVersion, app.appDownloadUrl, app.appPackageName, title, adTag);
    }
}
