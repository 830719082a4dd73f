package ran7.bt7.ehstxckxy.loader;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.tracking.PlatformRule;
import backend.BackendRule;
import vip.qqf.common.loader.QfqAdLoader;

/**
 * The app's ad loader (QfqAdLoaderImpl, which QfqManager hands to the modules): ads loaded ahead
 * into the cache, and "is ready" per ad code, on a backend whose feed and reward positions go
 * through the mediation networks (GroMore, TopOn), the ones whose ads are cached.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqAdLoaderImplTest {
    @Rule
    public PlatformRule platform = new PlatformRule();

    @Test
    public void adsLoadedAheadAreReadyByTheirAdCode() throws Exception {
        platform.start(data -> {
            // the mediated splash's fallback unit on CSJ
            JsonObject united = new JsonObject();
            united.addProperty("splashBottomCode", "887002");
            data.getAsJsonObject("adConfig").add("csj_unEnable", united);
            for (JsonElement e : data.getAsJsonObject("adConfig").getAsJsonArray("position")) {
                JsonObject position = e.getAsJsonObject();
                String code = position.get("code").getAsString();
                if (code.equals("feed") || code.equals("splash") || code.equals("fullscreen")) {
                    // units of this test alone: the ad cache is one per process
                    position.addProperty("csj_un", "preload_" + position.get("csj").getAsString());
                    position.addProperty("csj_unEnable", 1);
                } else if (position.get("code").getAsString().equals("reward")) {
                    position.addProperty("top_un", "preload_945001");
                    position.addProperty("top_unEnable", 1);
                }
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QfqAdLoader loader = new QfqAdLoaderImpl();
        // the loader's ad types: 1 splash, 4 native feed, 5 reward video, 6 full-screen video
        String[] codes = {null, "splash", null, null, "feed", "reward", "fullscreen"};
        for (int type : new int[] {1, 4, 5, 6}) {
            assertFalse(codes[type], loader.isAdCached(activity, type, codes[type]));
            loader.cacheAd(activity, type, codes[type]);
            BackendRule.await(() -> loader.isAdCached(activity, type, codes[type]));
        }
    }
}
