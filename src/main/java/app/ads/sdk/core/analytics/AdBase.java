package app.ads.sdk.core.analytics;

import android.app.Application;

import app.ad.core.AnalyticsUploader;

/**
 * The analytics side of the SDK start: once the ad config is in, the device's analytics profile
 * is sent (v1/SaveSensorsProperties), which also releases the events queued until then.
 */
public class AdBase {
    private static final AdBase INSTANCE = new AdBase();
    private Application application;

    public static AdBase getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        AnalyticsUploader.uploadProfile();
    }
}
