package ran7.bt7.ehstxckxy;

import platform.base.core.sdk.QfqSdkConfig;

import vip.qqf.common_library.application.CommonApplication;

/**
 * The app's Application (manifest). App id and channel come from the manifest's meta-data
 * (QFQ_APP_ID, UMENG_CHANNEL) and the app name from app_name, which QfqManager.init fills in; the
 * Umeng app key is the manifest's UMENG_APPKEY. The Umeng values are placeholders: push is a
 * stand-in here (stubs/java/com/umeng).
 */
public class MainApplication extends CommonApplication {

    @Override
    public QfqSdkConfig createQfqSdkConfig() {
        QfqSdkConfig config = new QfqSdkConfig();
        // the Umeng message secret, which push registration needs, and the app's Umeng id
        config.setVersionAndContent(null, "umeng-message-secret");
        config.setUmId("umeng-app-id");
        // the live wallpaper, drawn with getWallpaperResId()
        config.setEnabled(true);
        return config;
    }
}
