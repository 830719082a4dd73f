package ran7.bt7.ehstxckxy;

import platform.base.core.sdk.QfqSdkConfig;

import vip.qqf.common_library.application.CommonApplication;

/**
 * The app's Application (manifest). App id and channel come from the manifest's meta-data
 * (QFQ_APP_ID, UMENG_CHANNEL) and the app name from app_name, which QfqManager.init fills in.
 */
public class MainApplication extends CommonApplication {

    @Override
    public QfqSdkConfig createQfqSdkConfig() {
        return new QfqSdkConfig();
    }
}
