/*
 * Holds an external ad's source, tag, landing page URL, title and image URL as public fields, with
 * optional app download details in the nested AppInfo. toString prints the app fields, the title
 * and the tag on one line.
 */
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
        // When app is null its fields print as "null".
        return String.format("appName:%s appVersion:%s downUrl:%s packageName:%s title:%s adTag:%s", app == null ? null : app.appName, app == null ? null : app.appVersion, app == null ? null : app.appDownloadUrl, app == null ? null : app.appPackageName, title, adTag);
    }
}
