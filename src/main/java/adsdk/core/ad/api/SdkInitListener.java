package adsdk.core.ad.api;

/**
 * Result of the ad SDK start (ad config fetched and ad networks started).
 */
public interface SdkInitListener {
    void onSuccess();

    void onError(String message);
}
