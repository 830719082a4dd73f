/*
 * Releases feedAd when the observed lifecycle reaches ON_DESTROY, unregistering itself first so
 * the release runs once; feedAd must be assigned before that event arrives.
 */
package ran0.eob5.tqrlf.ad;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import adsdk.core.core.core.BannerAdHost;

public class AppCompatAdLoaderUtil$11 implements LifecycleEventObserver {
    public BannerAdHost feedAd;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            feedAd.release();
        }
    }
}
