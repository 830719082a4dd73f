/*
 * Exercises the QFQAd JavaScript interface of the app's own ads from the Java side. The first test
 * builds a QfqSelfFeedAd from a parsed QfqRespSelfAd and invokes interface methods by name through
 * call. It checks that show, click and error reach the listener in order, that openInnerUrl starts
 * QfqWebViewActivity with the URL and title, and that downloadApp starts QfqDownloadApkService and
 * shows a toast. The second test has the backend serve the feed position on channel official,
 * loads it through QfqAdLoaderUtil.loadFeedAd into a container, then drives the rendered page's
 * interface the same way.
 */
package ran9.qehd7.wadgunho.tool.own;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrizo.sdk.tool.model.res.QfqRespSelfAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.adsdk.main.tool.activity.QfqWebViewActivity;
import app.ads.reward.AdListener;
import app.tracking.PlatformRule;
import backend.BackendRule;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import renbezo.base.core.callback.AdBase;
import ran7.bt7.ehstxckxy.R;
import ran9.qehd7.wadgunho.tool.service.QfqDownloadApkService;

/**
 * The app's own ad page talks through "QFQAd": its show, click and error reach the ad's listener,
 * its inner link opens the in-app browser with the title, and its download starts the APK
 * download.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfAdBridgeTest {
    @Rule
    public PlatformRule platform = new PlatformRule();

    private static void call(Object bridge, String name, Object... args) throws Exception {
        // getMethods lists public methods, inherited ones included. The first one with the given
        // name and argument count is invoked, without any check of parameter types.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.invoke(bridge, args);
                return;
            }
        }
        // An unknown method name fails the test instead of passing silently.
        throw new AssertionError("no " + name);
    }

    @Test
    public void qfqAdReportsToTheAdAndOpensItsLinkAndDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One ad of type 1, 600 by 300, in a response with status 0; the ad is then built for
        // width 600.
        QfqRespSelfAd response = new Gson().fromJson("{\"status\":0,\"model\":{\"adsList\":"
                + "[{\"content\":\"PGI+YWQ8L2I+\",\"width\":600,\"height\":300,\"type\":1}]}}", QfqRespSelfAd.class);
        QfqSelfFeedAd ad = new QfqSelfFeedAd(activity, response, 600);
        List<String> events = new ArrayList<>();
        ad.setAdInteractionListener(new AdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onError(int code, String message) { events.add("error:" + code); }
        });
        // An X5 web view: without an X5 core it runs over a system WebView.
        Object qfqAd = shadowOf((WebView) ad.webView.getView()).getJavascriptInterface("QFQAd");

        call(qfqAd, "onAdShow");
        call(qfqAd, "onAdClicked");
        call(qfqAd, "onError", 3, "render");
        // The listener calls are posted to the main looper, so the list fills only after idle. The
        // expected order is show, click, then error with code 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show", "click", "error:3"), events);

        call(qfqAd, "openInnerUrl", "活动", "https://web.example/act", "");
        // The intent openInnerUrl started from the ad's activity is used to build the browser, so
        // the URL and title must travel in that intent.
        Intent page = shadowOf(activity).getNextStartedActivity();
        QfqWebViewActivity browser = Robolectric.buildActivity(QfqWebViewActivity.class, page).setup().get();
        assertEquals("https://web.example/act", shadowOf((WebView) browser.getWebView()).getLastLoadedUrl());
        assertEquals("活动", ((TextView) browser.findViewById(R.id.title_tv)).getText().toString());

        // downloadApp starts a service rather than an activity and shows a toast, so both are
        // checked after this one call.
        call(qfqAd, "downloadApp", "https://apps.example/game.apk", "game", "游戏", "");
        assertEquals(QfqDownloadApkService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals("已开始下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownFeedAdIsServedByTheBackendIntoTheScreen() throws Exception {
        // the feed position goes to the app's own ads (channel official)
        platform.start(data -> {
            // The same config edit as in the splash test, but for the feed position: priority2020
            // becomes {"official":1}, naming only the app's own ads.
            for (JsonElement position : data.getAsJsonObject("adConfig").getAsJsonArray("position")) {
                if (position.getAsJsonObject().get("code").getAsString().equals("feed")) {
                    JsonObject only = new JsonObject();
                    only.addProperty("official", 1);
                    position.getAsJsonObject().add("priority2020", only);
                }
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        // The listener passed here must receive the same show and click events as the directly
        // built ad's listener.
        QfqAdLoaderUtil.loadFeedAd(activity, container, "feed", true, new AdBase() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onError(int code, String message) { events.add("error:" + code); }
        });
        // The wait ends on either a rendered view or an early callback such as an error; in the
        // error case the cast below fails.
        BackendRule.await(() -> container.getChildCount() > 0 || !events.isEmpty());
        QfqSelfFeedAd ad = (QfqSelfFeedAd) container.getChildAt(0);
        WebView page = (WebView) ad.webView.getView();
        // The ad's HTML goes in through loadDataWithBaseURL, so its text is checked in the loaded
        // data rather than in a loaded URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("看视频赚现金"));

        // the page's script tells of its show, then of the user's tap
        Object qfqAd = shadowOf(page).getJavascriptInterface("QFQAd");
        call(qfqAd, "onAdShow");
        call(qfqAd, "onAdClicked");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("show", "click"), events);
    }
}
