/*
 * Drives the page's two JavaScript objects, QFQ (a JsBridge) and QFQ2019 (a JsEventBridge), on a
 * QfqWebViewActivity that PopupNavigator opened, and checks what each call leads to: a started
 * activity or service, a toast, the clipboard, a dialog, or the javascript: URL the WebView loaded
 * last, which is how answers to the page are seen. setUp clears the ad config that AdSdkManager
 * holds, so ads start off, and tearDown writes the earlier value back. Tests that need ads call
 * adsOnCsj first. Work that finishes later is flushed either by idling the main looper for a set
 * time or by BackendRule.await polling a condition.
 */
package app.web.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.sdk.openadsdk.StandIn;
import com.google.gson.JsonElement;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import ads.video.rewarded.PopupNavigator;
import app.ads.core.AdSdkManager;
import app.adsdk.main.tool.activity.QfqWebViewActivity;
import adsdk.core.ad.api.AdManager;
import app.adsdk.main.tool.activity.QfqPageAdActivity;
import app.reward.sdk.tool.activity.dialog.QfqCsjAdDialogActivity;
import app.reward.sdk.tool.activity.dialog.QfqVideoDialog1Activity;
import app.tracking.PlatformRule;
import backend.BackendRule;
import platform.base.core.sdk.QfqSdkConfig;
import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.wx.WXEntryActivity;
import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqPopActivity;
import sdk.ads.client.tool.model.deliver.QfqDownloadModel;

/**
 * The page's "QFQ" and "QFQ2019" objects, called as the page calls them on a page that
 * PopupNavigator opened, each reaching its effect and answering the page.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgesTest {
    // Pages listen for their pop-ups under their URL, in the app-wide EventCenter: one URL a test.
    private final String URL = "https://web.example/task?t=" + System.nanoTime();

    /**
     * Used to initialise MMKV and to reach the clipboard, app-ops, usage-stats and package-manager
     * services the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private QfqWebViewActivity page;
    private ShadowWebView web;
    /**
     * Read back from the WebView's shadow in setUp, so the tests call the same instances the
     * page's script would reach.
     */
    private JsBridge qfq;
    private JsEventBridge qfq2019;
    /**
     * Whatever AdSdkManager held before setUp cleared it, kept so tearDown can put it back and
     * later tests see it unchanged.
     */
    private Object heldConfig;

    /**
     * Its backend is started only by adsOnCsj; the tracking test also reads the events its server
     * collected.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * adConfigModel is private, so it is reached by reflection, and setAccessible is needed before
     * both get and set.
     */
    private static Field heldConfigField() throws NoSuchFieldException {
        Field held = AdSdkManager.class.getDeclaredField("adConfigModel");
        held.setAccessible(true);
        return held;
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, including failed ones, so a config cleared or fetched here never
        // leaks into another test.
        heldConfigField().set(AdSdkManager.getInstance(), heldConfig);
    }

    @Before
    public void setUp() throws Exception {
        // MMKV must be initialised before any bridge call touches stored data, for example
        // writeData or readData.
        MMKV.initialize(app);
        // Ads off: no ad config held (an earlier test may have left one; put back after).
        heldConfig = heldConfigField().get(AdSdkManager.getInstance());
        heldConfigField().set(AdSdkManager.getInstance(), null);
        // A bare host activity that goes through the full lifecycle, only so there is something to
        // start the web page from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes a JSON config with a toolbar title and a back button; the page registers under
        // URL, which the pop-up tests reuse to address it.
        PopupNavigator.openWebPage(0, URL, "{\"toolbar\":{\"title\":\"任务\"},\"buttonInfo\":{\"hasBack\":true}}", host);
        // Fails the setup at once if openWebPage started anything other than QfqWebViewActivity.
        page = open(host, QfqWebViewActivity.class);
        web = shadowOf((WebView) page.getWebView());
        // The cast fails if a different object was registered under the name, which pins the type
        // of each object.
        qfq = (JsBridge) web.getJavascriptInterface("QFQ");
        qfq2019 = (JsEventBridge) web.getJavascriptInterface("QFQ2019");
    }

    /**
     * Consumes the next started intent, checks its target class, and builds that activity from the
     * same intent so its extras reach it.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void idle(long millis) {
        // The main looper is paused under Robolectric; this moves its clock forward by millis and
        // runs what falls due, so idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void qfqSetsUpThePageAndItsRefresh() {
        // The page first loads exactly the URL passed to openWebPage.
        assertEquals(URL, web.getLastLoadedUrl());
        qfq.setupWebPageConfig("{\"toolbar\":{\"title\":\"新标题\"}}");
        // onQfqReady leads to javascript:onShow() being loaded once the looper runs.
        qfq.onQfqReady();
        idle(0);
        assertEquals("新标题", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("javascript:onShow()", web.getLastLoadedUrl());

        // With false, the only check is that the WebView reloads exactly once.
        qfq.pullToRefreshNative(false);
        idle(0);
        assertEquals(1, web.getReloadInvocations());
        qfq.stopPullToRefresh();
        idle(0);
        assertFalse(page.getSwipeRefreshLayout().isRefreshing());
        // Type 1 shows the given text as a toast.
        qfq.showToastWithType(1, "已领取");
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullVideoShowsTheDialogThenAsksForTheVideo() {
        qfq.pullVideoWithDialog(1, "{\"adConfig\":{\"adType\":5,\"adCode\":\"video\",\"time\":2},"
                + "\"textInfo\":{\"preDesc\":\"+\",\"number\":50,\"unit\":\"金币\"}}");
        // The dialog screen is checked before any time passes, so the video cannot have been asked
        // for yet.
        Intent dialog = shadowOf(page).getNextStartedActivity();
        assertEquals(QfqVideoDialog1Activity.class.getName(), dialog.getComponent().getClassName());
        // adConfig.time is copied unchanged from the JSON into the serialized model: 2 here.
        assertEquals(2, ((sdk.ads.client.tool.model.deliver.QfqPullVideoDialogModel)
                dialog.getSerializableExtra("ext_pull_video_dialog_model")).adConfig.time);

        // After the dialog's time the video is asked for; with ads off (no ad config) the page
        // hears at once that it closed.
        idle(1900);
        assertEquals(URL, web.getLastLoadedUrl());
        idle(200);
        assertEquals("javascript:QFQ.onVideoAdClose('null')", web.getLastLoadedUrl());
    }

    @Test
    public void rewardVideoWithAdsOffPaysThePageAtOnce() {
        // With no ad config held, the page hears the close callback after a single looper pass,
        // without any ad being shown.
        qfq2019.showRewardVideo("reward", "{\"actionId\":\"a1\"}");
        idle(0);
        assertEquals("javascript:QFQ.rewardVideoCloseCallback()", web.getLastLoadedUrl());
    }

    @Test
    public void qfq2019KeepsThePageDataAndCopiesText() {
        qfq2019.writeData("level", "3");
        // A value written under a key reads back as written; after removeData the same key reads
        // as null.
        assertEquals("3", qfq2019.readData("level"));
        qfq2019.removeData("level");
        assertNull(qfq2019.readData("level"));

        qfq2019.copyText("CODE42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // exit finishes the page activity itself.
        qfq2019.exit();
        assertTrue(page.isFinishing());
    }

    @Test
    public void qfq2019OpensInnerAndOuterPages() {
        // The second argument supplies the new page's title; the inner page is a new
        // QfqWebViewActivity started from this page.
        qfq2019.openInnerUrl("https://web.example/inner", "{\"title\":\"内页\",\"hasClose\":true}", "");
        QfqWebViewActivity inner = open(page, QfqWebViewActivity.class);
        assertEquals("https://web.example/inner", shadowOf((WebView) inner.getWebView()).getLastLoadedUrl());
        assertEquals("内页", ((TextView) inner.findViewById(R.id.title_tv)).getText().toString());

        // An outer URL leaves the app: an ACTION_VIEW intent whose data is the URL unchanged.
        qfq2019.openOuterUrl("https://www.example.com/", "");
        Intent outer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outer.getAction());
        assertEquals("https://www.example.com/", outer.getDataString());
    }

    @Test
    public void downloadAndWallpaperNewsReachThePageCallbacks() {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // Arguments are the APK URL, a name, the page's progress callback, an extra JSON object
        // and the progress 50, which becomes the loaded call javascript:onProgress(50).
        QfqDownloadModel model = new QfqDownloadModel("https://apps.example/a.apk", "a", "onProgress", "{}", 50);
        broadcasts.sendBroadcast(new Intent("qufenqian.sdk.ad:action_download_broad_cast").putExtra("download_apk_info", model));
        idle(0);
        assertEquals("javascript:onProgress(50)", web.getLastLoadedUrl());

        // A callback that is no function name is not run.
        model.pgCallback = "alert(1);x";
        // The same broadcast, now with a callback that is not a plain name.
        broadcasts.sendBroadcast(new Intent("qufenqian.sdk.ad:action_download_broad_cast").putExtra("download_apk_info", model));
        idle(0);
        // The last loaded URL is still the earlier onProgress(50) call, so nothing new was loaded
        // for the second broadcast.
        assertEquals("javascript:onProgress(50)", web.getLastLoadedUrl());

        // A broadcast with no extras is enough for the wallpaper callback.
        broadcasts.sendBroadcast(new Intent("WALLPAPER_OPEN_SUCCESS"));
        idle(0);
        assertEquals("javascript:onWallpaperSuccess()", web.getLastLoadedUrl());
    }

    @Test
    public void popUpAnswersThePageThatOpenedItAndThePageClosesIt() {
        // Type 0 opens the ad window for the page named by URL; the top button carries the data
        // "video".
        qfq.openDialogWithType(0, URL, "{\"title\":\"恭喜\",\"topButtonInfo\":{\"text\":\"看视频\",\"data\":\"video\"}}");
        QfqPopAdWindowActivity pop = open(page, QfqPopAdWindowActivity.class);
        pop.findViewById(ran9.qehd7.wadgunho.R.id.qfq_pop_top_btn).performClick();
        idle(0);
        // The click is answered with the button's data and the URL of the page that opened the
        // window.
        assertEquals("javascript:QFQ.onDialogButtonClick('video','" + URL + "')", web.getLastLoadedUrl());
        // A button click alone does not close the window; only the page's closeDialog does.
        assertFalse(pop.isFinishing());

        qfq.closeDialog(URL);
        idle(0);
        assertTrue(pop.isFinishing());
    }

    @Test
    public void shareSendsThePictureToWeChatWhoseAnswerReachesThePagesCallback() throws Exception {
        // An app with its WeChat app id, on a phone with WeChat.
        QfqSdkConfig config = new QfqSdkConfig();
        // The notice value is the WeChat app id QfqManager is initialised with.
        config.setNotice("wx-app");
        QfqManager.getInstance().init(app, config);
        // The installed package gets the signature constant held by the WeChat SDK class, so it is
        // taken as WeChat.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // A 300×300 PNG written to a temp file, passed to share as a file: URI.
        File picture = File.createTempFile("poster", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        try {
            // "moment" maps to the timeline scene, and the picture is sent as an image object.
            qfq2019.share("moment", picture.toURI().toString(), "onShared", "{\"actionId\":\"s1\"}");
            // The picture is fetched off the main thread, then handed to WeChat.
            BackendRule.await(() -> shadowOf(page).peekNextStartedActivity() != null);
            Intent toWeChat = shadowOf(page).getNextStartedActivity();
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.fromBundle(toWeChat.getExtras());
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertTrue(req.message.mediaObject instanceof WXImageObject);

            // WeChat answers through the app's entry screen; the page hears it under its callback.
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            // ERR_OK given to the entry screen becomes javascript:onShared(1) on the page that
            // shared.
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
            idle(0);
            assertEquals("javascript:onShared(1)", web.getLastLoadedUrl());
        } finally {
            // Runs even if an assertion fails, so the app id set on this config does not stay set
            // for later tests.
            config.setNotice(null);
        }
    }

    /** Ads on, on CSJ alone: its stand-in is the network these tests play. */
    private void adsOnCsj() throws Exception {
        // Strips the "gdt" and "ks" entries from every item of adConfig's position and priority
        // lists before the platform serves the data.
        platform.start(data -> {
            for (String list : new String[] {"position", "priority"}) {
                for (JsonElement entry : data.getAsJsonObject("adConfig").getAsJsonArray(list)) {
                    entry.getAsJsonObject().remove("gdt");
                    entry.getAsJsonObject().remove("ks");
                }
            }
        });
        // Ad calls are only meaningful once the fetched config is held.
        BackendRule.await(() -> AdSdkManager.getInstance().getAdConfigModel() != null);
        StandIn.fill = true;
        StandIn.answer = true;
        // Cleared so that each test's wait for StandIn.shown is met only by an ad shown after this
        // point.
        StandIn.shown = null;
    }

    @Test
    public void videosPlayAndThePageHearsTheyEnded() throws Exception {
        adsOnCsj();
        qfq.showVideoAdWithType(5, "fullscreen", "{\"actionId\":\"a1\"}");
        BackendRule.await(() -> StandIn.shown != null);
        StandIn.close();
        // Only the callback's name is checked; its argument is not pinned.
        BackendRule.await(() -> web.getLastLoadedUrl().startsWith("javascript:QFQ.onVideoAdClose("));

        // Reset between the two ads, otherwise the second wait would pass at once.
        StandIn.shown = null;
        qfq2019.showRewardVideo("reward", "{\"actionId\":\"a2\"}");
        BackendRule.await(() -> StandIn.shown != null);
        StandIn.close();
        BackendRule.await(() -> "javascript:QFQ.rewardVideoCloseCallback()".equals(web.getLastLoadedUrl()));
    }

    @Test
    public void adWindowsOfBothObjectsAreClosedByTheirPage() {
        // fromUrl ties the window to this page, and popAdWindowFinish with the same URL closes it.
        qfq2019.openPopAdWindow("{\"fromUrl\":\"" + URL + "\",\"title\":\"奖励\"}");
        QfqPopAdWindowActivity pop = open(page, QfqPopAdWindowActivity.class);
        assertFalse(pop.isFinishing());
        qfq2019.popAdWindowFinish(URL);
        idle(0);
        assertTrue(pop.isFinishing());

        // QFQ's experience window, for the page it names
        qfq.openExpPopDialog(URL, "{\"title\":\"体验\"}");
        QfqPopActivity exp = open(page, QfqPopActivity.class);
        assertFalse(exp.isFinishing());
        qfq.closeDialog(URL);
        idle(0);
        assertTrue(exp.isFinishing());
    }

    @Test
    public void qfq2019OpensAnAppByPackageOrLink() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game");
        // Without a resolvable launcher activity for the package, openApp could not find a
        // component to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolveInfo("com.example.game", "com.example.game.Main"));
        qfq2019.openApp("com.example.game", "{}");
        assertEquals("com.example.game.Main", shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A link with a scheme is opened as an ACTION_VIEW intent whose data is the link
        // unchanged.
        qfq2019.openApp("game://task/1", "{}");
        Intent link = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("game://task/1", link.getDataString());
    }

    /**
     * Fills the package on both activityInfo and its applicationInfo, together with the activity's
     * class name, for the resolver entry.
     */
    private static ResolveInfo resolveInfo(String pkg, String cls) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = cls;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        return info;
    }

    @Test
    public void downloadAppStartsTheDownloadWithThePagesProgressCallback() {
        qfq2019.downloadApp("https://apps.example/game.apk", "game", "onGameProgress", "{}");
        // The download runs in a started service; its model travels as the parcelable EXT_MODEL
        // extra, carrying URL, name and callback unchanged.
        Intent service = shadowOf(page).getNextStartedService();
        QfqDownloadModel model = service.getParcelableExtra("EXT_MODEL");
        assertEquals("https://apps.example/game.apk", model.pkUrl);
        assertEquals("game", model.pkName);
        assertEquals("onGameProgress", model.pgCallback);
        assertEquals("已开始下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qfq2019OpensThePageAdWithItsFeedAd() throws Exception {
        adsOnCsj();
        // The page-ad screen loads a feed ad into ad_container; close_iv finishes it.
        qfq2019.openPageAd("{\"code\":\"feed\"}");
        QfqPageAdActivity adPage = open(page, QfqPageAdActivity.class);
        BackendRule.await(() -> StandIn.shown != null);
        assertTrue(((ViewGroup) adPage.findViewById(R.id.ad_container)).getChildCount() > 0);
        adPage.findViewById(R.id.close_iv).performClick();
        assertTrue(adPage.isFinishing());
    }

    @Test
    public void qfq2019SynchronizesTheUsersCoinAndCash() throws Exception {
        adsOnCsj();
        // The user is bound first so there is a user record for the synchronised values to land
        // in.
        BackendRule.bind();

        qfq2019.synchronizeCoin(1234);
        qfq2019.synchronizeCash(0.5);
        assertEquals(1234, AdManager.getUserApi().getUserInfo().getCoin());
        // Delta 0: the cash must be exactly 0.5.
        assertEquals(0.5, AdSdkManager.getInstance().getUser().getExt().getBonusCash(), 0);
    }

    @Test
    public void pageEventIsTrackedWithItsProperties() throws Exception {
        adsOnCsj();
        qfq.track("task_click", "{\"task\":\"t1\"}");
        qfq.trackStrict("task_done", "{\"task\":\"t2\"}");
        // Each pair is an event name and the property value that must appear quoted in its
        // sensorData; track and trackStrict must each reach sensorsdata/track.
        for (String[] sent : new String[][] {{"task_click", "t1"}, {"task_done", "t2"}}) {
            BackendRule.await(() -> {
                // The server's event list is read under its own monitor, the same lock the other
                // tests take.
                synchronized (platform.server) {
                    return platform.server.events.stream().anyMatch(e -> "sensorsdata/track".equals(e.get("path").getAsString())
                            && sent[0].equals(e.get("eventName").getAsString())
                            && e.get("sensorData").getAsString().contains("\"" + sent[1] + "\""));
                }
            });
        }
    }

    @Test
    public void runningCheckAsksForUsageAccessThenTellsThePageTheAppRan() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // no usage access yet
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        qfq2019.checkIfAppHasRunning("com.example.game", "{\"actionId\":\"r1\"}", 3600, "onRunning");
        idle(0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button opens the usage-access settings for a result, with request code 17.
        ShadowActivity.IntentForResult settings = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        assertEquals(17, settings.requestCode);

        // The user allows usage access; the game ran a minute ago.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // A resumed event for the game 60 000 ms before now.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                "com.example.game", System.currentTimeMillis() - 60000, UsageEvents.Event.ACTIVITY_RESUMED);
        // Delivering the settings result with access now allowed makes the check run, and the
        // page's callback gets '1'.
        shadowOf(page).receiveResult(settings.intent, Activity.RESULT_OK, null);
        idle(0);
        assertEquals("javascript:onRunning('1')", web.getLastLoadedUrl());
    }

    @Test
    public void pluginLaunchLeavesTheHandOverOnTheClipboardAndDownloadsTheMissingApp() throws Exception {
        // Type 0 with a download block: the hand-over is written to the clipboard, and a partner
        // app that is not installed is downloaded.
        qfq2019.launchPluginType("{\"type\":0,\"download\":{\"pkgUrl\":\"https://apps.example/partner.apk\","
                + "\"pkgName\":\"partner\",\"callBack\":\"onPartner\",\"versionName\":\"1.0\"},\"opt\":{}}");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        JSONObject handOver = new JSONObject(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The clipboard JSON names this app as beginPkg.
        assertEquals(app.getPackageName(), handOver.getString("beginPkg"));
        // the partner app is not installed: it is downloaded, its progress to the page's callback
        QfqDownloadModel model = shadowOf(page).getNextStartedService().getParcelableExtra("EXT_MODEL");
        assertEquals("https://apps.example/partner.apk", model.pkUrl);
        assertEquals("onPartner", model.pgCallback);
    }

    @Test
    public void interstitialPlaysInItsDialogScreenOrOverThePage() throws Exception {
        adsOnCsj();
        qfq.openInteractionDialog("interaction", 1, "{\"launchActivity\":true,\"actionId\":\"a1\",\"taskId\":\"t1\"}");
        // Peeked, not taken, so open can still consume the same intent and start the dialog screen
        // from it.
        Intent intent = shadowOf(page).peekNextStartedActivity();
        // The code and taskId from the call travel as string extras.
        assertEquals("interaction", intent.getStringExtra("code"));
        assertEquals("t1", intent.getStringExtra("taskId"));
        QfqCsjAdDialogActivity dialog = open(page, QfqCsjAdDialogActivity.class);
        BackendRule.await(() -> StandIn.shown != null);
        assertFalse(dialog.isFinishing());
        StandIn.close();
        idle(0);
        // Closing the ad finishes its dialog screen.
        assertTrue(dialog.isFinishing());

        // Without launchActivity the interstitial shows over the page itself.
        StandIn.shown = null;
        qfq.openInteractionDialog("interaction", 1, "{\"actionId\":\"a2\"}");
        BackendRule.await(() -> StandIn.shown != null);
        // The earlier intent was consumed by open, so null here means the second call started no
        // activity.
        assertNull(shadowOf(page).getNextStartedActivity());
        StandIn.close();
    }

    @Test
    public void reinstallTellsThePageOfABadFileAndOfTheInstallersOutcome() throws Exception {
        // FileProvider keeps its roots per process; this test's storage is its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        qfq.reinstallApk("/nowhere/game.apk", "onReinstall", "{}");
        // A path with no file is answered at once, before any looper pass, with '-1'.
        assertEquals("javascript:QFQ:onReinstall('-1')", web.getLastLoadedUrl());

        // An archive of this app (installed), where downloads land.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/game.apk");
        apk.getParentFile().mkdirs();
        // Copies an archive of this app into the download folder, so the path exists and names an
        // installed app.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        qfq.reinstallApk(apk.getPath(), "onReinstall", "{}");
        idle(0);
        // The installer is started for a result with the APK MIME type; a RESULT_OK result becomes
        // '1' for the page.
        ShadowActivity.IntentForResult installer = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("application/vnd.android.package-archive", installer.intent.getType());
        shadowOf(page).receiveResult(installer.intent, Activity.RESULT_OK, null);
        idle(0);
        assertEquals("javascript:QFQ:onReinstall('1')", web.getLastLoadedUrl());
    }
}
