/*
 * Tests that a page's download callback is called with the progress and that a bad callback name
 * is rejected. The test starts the platform rule, opens the web activity on a fixed URL and finds
 * its WebView by a depth-first search of the decor view. It then sends download broadcasts through
 * LocalBroadcastManager, idles the main looper and checks the WebView's last loaded URL. A second
 * broadcast, whose callback is not a plain function name, must leave that URL unchanged.
 */
package ran9.qehd7.wadgunho.tool.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.adsdk.main.tool.activity.QfqWebViewActivity;
import app.tracking.PlatformRule;
import ran7.bt7.ehstxckxy.MainApplication;
import sdk.ads.client.tool.model.deliver.QfqDownloadModel;

/**
 * An open web page hears, through CallbackReceive, how its download goes and how its WeChat share
 * ended: each comes back as a call into the page's script.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PageCallbackTest {
    /**
     * The same application is used to build the page's intent and to get the broadcast manager, so
     * the broadcasts reach the receiver the page registered.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * Starts the platform before the activity is built, then takes the activity through setup to
     * its resumed state. The assertion makes sure the later shadow lookups never get null.
     */
    private WebView openPage() throws Exception {
        platform.start(null);
        Intent intent = new Intent(app, QfqWebViewActivity.class).putExtra("ext_webView_from_url", "https://web.example/page/task");
        Activity page = Robolectric.buildActivity(QfqWebViewActivity.class, intent).setup().get();
        WebView webView = find(page.getWindow().getDecorView());
        assertNotNull(webView);
        return webView;
    }

    /**
     * Checks children in index order, depth first, and returns the first WebView found; it returns
     * null when the tree has none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void downloadProgressIsHandedToThePagesCallback() throws Exception {
        WebView webView = openPage();
        // The last argument, 42, becomes the call's argument: the expected URL is "javascript:"
        // plus the callback name plus "(42)".
        QfqDownloadModel model = new QfqDownloadModel("https://cdn.example/game.apk", "game", "onGameProgress", "{}", 42);
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("qufenqian.sdk.ad:action_download_broad_cast").putExtra("download_apk_info", model));
        // Local broadcasts are delivered through a main-thread handler, so the looper must be
        // idled before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onGameProgress(42)", shadowOf(webView).getLastLoadedUrl());

        // A callback that is no function name never reaches the page.
        model.pgCallback = "alert(1);x";
        // The same model object is changed and sent again, so the only difference from the first
        // broadcast is the callback name and the progress.
        model.progress = 50;
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("qufenqian.sdk.ad:action_download_broad_cast").putExtra("download_apk_info", model));
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged last URL means nothing was loaded for the second broadcast, not even with
        // progress 50.
        assertEquals("javascript:onGameProgress(42)", shadowOf(webView).getLastLoadedUrl());
    }
}
