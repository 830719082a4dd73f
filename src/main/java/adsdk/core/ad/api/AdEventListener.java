package adsdk.core.ad.api;

import app.callback.LoadListener;

/**
 * An ad that can be loaded into the ad cache ahead of its show. CacheAdLoader preloads through
 * this; ads that do not implement it cannot be preloaded.
 */
public interface AdEventListener {
    void registerListener(LoadListener listener);
}
