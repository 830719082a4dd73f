package ran7.bt7.ehstxckxy.ad;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import adsdk.base.core.loader.BannerAdLoader;

/**
 * Die Klasse QfqAdLoaderUtil$10 ist dafür zuständig, den BannerAdLoader zu zerstören, sobald das Lebenszyklus-Ereignis ON_DESTROY eintritt.
 */
public class QfqAdLoaderUtil$10 implements LifecycleEventObserver {
    /**
     * This must be set before ON_DESTROY arrives, because it is dereferenced without a check.
     */
    public BannerAdLoader val$finalFeedLoader;

    /**
     * Diese Methode wird aufgerufen, wenn sich der Lebenszyklus ändert.
     *
     * @param source Der Quell-LifecycleOwner.
     * @param event  Das Event, das ausgelöst wurde.
     */
    @Override // androidx.lifecycle.LifecycleEventObserver
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // The observer removes itself before destroying the loader, so it does its work once per
        // lifecycle.
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Entfernt den Beobachter und zerstört den BannerAdLoader.
            source.getLifecycle().removeObserver(this);
            val$finalFeedLoader.destroy();
        }
    }
}
