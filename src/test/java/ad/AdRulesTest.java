/*
 * Network answers each loadAsync at once with "ad" plus the load count, and show appends the ad to
 * the caller's list. The cache tests drive AdCache directly: requestAd preloads, each addListener
 * shows the cached ad and loads a refill, and the tests age entries by editing their timestamp.
 * The last test reads AdSelector's pick after counts are recorded through BaseAdController.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.AdCache;
import ad.adapter.BaseAdController;
import ads.video.rewarded.AdSelector;
import app.callback.LoadListener;

/**
 * The rules the ad kinds rest on: the ad cache (preload, one show per cached ad, refill, the
 * 50-minute life) and the per-channel show count that picks the next of a slot's ad ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /** A network that answers each load with the next numbered ad. */
    static class Network implements AdCache.AdDelegate<String, List<String>> {
        /**
         * This counts loadAsync calls and also numbers the ads, so the first load gives ad1.
         */
        int loads;

        @Override
        public void loadAsync(AdCache.LoadCallback<String> callback) {
            loads++;
            // The answer comes inside loadAsync, so the cache state is settled as soon as
            // requestAd or addListener returns, with no looper to run.
            callback.onLoaded("code", "ad" + loads);
        }

        @Override
        public void show(String ad, List<String> shown) {
            shown.add(ad);
        }

        @Override
        public void reportError(int errorCode, String errorMessage, List<String> shown) {
            // A failed show would land in the same list as "error", so it would show up in the
            // equality checks.
            shown.add("error");
        }
    }

    @Test
    public void preloadedAdIsShownOnceAndTheCacheRefills() {
        Network network = new Network();
        // The channel, number and id given here are the same three values hasValidCache takes to
        // find this entry.
        AdCache<String, List<String>> cache = new AdCache<>("csj", 3, "preload-1");
        List<String> results = new ArrayList<>();
        cache.requestAd(network, new LoadListener() {
            public void onSuccess() { results.add("ready"); }
            public void onError(int code, String message) { results.add("error"); }
        });
        assertEquals(List.of("ready"), results);
        assertTrue(AdCache.hasValidCache("csj", 3, "preload-1"));

        List<String> shown = new ArrayList<>();
        // First show: ad1 is shown and ad2 is loaded as the refill (loads 2). Second show: ad2 is
        // shown and ad3 is loaded (loads 3). The cache stays valid holding ad3.
        cache.addListener(network, shown);
        cache.addListener(network, shown);
        // the preloaded ad, then the refill; each ad is shown once
        assertEquals(List.of("ad1", "ad2"), shown);
        assertEquals(3, network.loads);
        assertTrue(AdCache.hasValidCache("csj", 3, "preload-1"));
    }

    @Test
    public void cachedAdLastsFiftyMinutesAndCountsAsReadyOnlyWithThreeSecondsLeft() {
        Network network = new Network();
        AdCache<String, List<String>> cache = new AdCache<>("gdt", 5, "life-1");
        cache.requestAd(network, new LoadListener() {
            public void onSuccess() { }
            public void onError(int code, String message) { }
        });
        // AdCache.cache is static and keyed by cache.key, so entries outlive the test. That is why
        // each test uses its own id.
        AdCache.CacheEntry entry = AdCache.cache.get(cache.key);

        // The life is 3,000,000 ms. An entry that is 3,000,000 - 5000 ms old has 5 s left and
        // counts as ready; at 3,000,000 - 2000 ms it has 2 s left and does not.
        entry.timestamp = System.currentTimeMillis() - (50 * 60 * 1000 - 5000);
        assertTrue(AdCache.hasValidCache("gdt", 5, "life-1"));
        entry.timestamp = System.currentTimeMillis() - (50 * 60 * 1000 - 2000);
        assertFalse(AdCache.hasValidCache("gdt", 5, "life-1"));

        // past 50 minutes the ad is dropped, and a show loads a new one
        entry.timestamp = System.currentTimeMillis() - (50 * 60 * 1000 + 1000);
        List<String> shown = new ArrayList<>();
        // The entry is 1 s past its life, so it is dropped. The show loads a new ad, ad2 (loads
        // 2), and shows it; ad1 is never shown.
        cache.addListener(network, shown);
        assertEquals(List.of("ad2"), shown);
    }

    @Test
    public void eachShowMovesTheChannelToItsNextAdId() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        BaseAdController ad = new BaseAdController(new QfqAdSlot.Builder().adCode("feed").build(),
                new QfqAdInfo("a", "ks", 0), activity, false);
        // A new count picks the first id.
        assertEquals("a", AdSelector.pickCodeFromList("ks", "a,b,c", 0));
        ad.recordShowResult("ks", 0);
        // One recorded show moves the pick from a to b. Two more give c, not a return to a.
        assertEquals("b", AdSelector.pickCodeFromList("ks", "a,b,c", 0));
        ad.recordShowResult("ks", 0);
        ad.recordShowResult("ks", 0);
        assertEquals("c", AdSelector.pickCodeFromList("ks", "a,b,c", 0));
        // other ad types keep their own count
        assertEquals("a", AdSelector.pickCodeFromList("ks", "a,b,c", 1));
    }
}
