/*
 * Makes one round trip per family of backend paths through the app's own clients. QfqHttpUtil
 * calls go through send, which waits on an Answer callback. AdManager.postRequest and
 * NetworkApi.postForm results are caught in an AtomicReference. The user fetch is read back from
 * UserCenterViewModel. setUp starts the platform with its data unchanged before each test, and
 * most tests bind the device's user first so the calls after it act for that user. Every wait is a
 * BackendRule.await on the outcome.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.client.app.tool.model.QfqEventReporter;
import com.client.app.tool.model.QfqUserInfo;
import com.evrizo.sdk.tool.model.res.QfqRespSelfAd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.core.ad.api.AdManager;
import ads.video.rewarded.AdSelector;
import app.ads.core.AdSdkManager;
import app.net.api.NetworkApi;
import app.tracking.ApiResponses;
import app.tracking.PlatformRule;
import app.tracking.SensorsTracker;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;
import sdk.core.core.model.ApiConfig;
import sdk.core.core.model.UserCenterViewModel;
import sdk.core.core.model.UserInfoModel;

/**
 * One round trip per family of paths, through the app's own clients as its screens call them
 * (QfqHttpUtil and its envelope, AdManager's requests, NetworkApi), on the platform started at the
 * placeholder hosts that the setting moves onto the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    /** WithdrawManager.getBaseUrl outside the debug build. */
    static final String WALLET = "https://api.service.example/";

    @Rule
    public PlatformRule platform = new PlatformRule();

    @Before
    public void setUp() throws Exception {
        // Null leaves the platform's data as it is served.
        platform.start(null);
    }

    /** The outcome of a QfqHttpUtil call as its callback sees it: the model, or the failure text. */
    static class Answer<T> extends QfqHttpUtil.HttpCallback<T> {
        /**
         * Set by onSuccess; stays null when the call fails.
         */
        T model;
        String failure;
        /**
         * A Boolean rather than a boolean, so null means onFinish has not run yet; send waits on
         * exactly that.
         */
        Boolean ok;

        Answer(Class<T> type) {
            // The type is handed to the base callback so the reply is parsed into it.
            super(type);
        }

        @Override
        public void onSuccess(T model) {
            this.model = model;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }

        @Override
        public void onFinish(boolean result) {
            ok = result;
        }
    }

    static <T> Answer<T> send(QfqHttpUtil http, Class<T> type) {
        Answer<T> answer = new Answer<>(type);
        // The callback fields are read only after onFinish has set ok. A call that never reaches
        // onFinish makes BackendRule.await fail after 30 s.
        http.execute(answer);
        BackendRule.await(() -> answer.ok != null);
        return answer;
    }

    /** v1/getuser as QfqManager fetches it into the user centre. */
    static UserInfoModel fetchUser() {
        // Cleared first, so the wait below is met by this fetch and not by a user left from
        // earlier.
        UserCenterViewModel.getInstance().setUserInfo(null);
        QfqManager.getInstance().fetchUserInfo(RuntimeEnvironment.getApplication());
        BackendRule.await(() -> UserCenterViewModel.getInstance().getUserInfo() != null);
        return UserCenterViewModel.getInstance().getUserInfo();
    }

    @Test
    public void userBindsOnceAndIsNewUntilAShareCodeIsBound() {
        // The first bind is a new member, and a second bind returns the same id.
        QfqUserInfo first = BackendRule.bind();
        assertTrue(first.isNewMember());
        assertEquals(first.getId(), BackendRule.bind().getId());
        UserInfoModel user = fetchUser();
        assertTrue(user.needsShareCode);
        assertFalse(user.isBound());

        // An inviter account is put straight into the server's token map, under its lock, so its
        // share code can be bound.
        AppServer.User inviter = new AppServer.User("1");
        synchronized (platform.server) {
            platform.server.byToken.put(inviter.token, inviter);
        }
        assertTrue(send(QfqHttpUtil.post(ApiConfig.getBaseUrl(), "v1/bindsharecode")
                .addParam("shareCode", inviter.shareCode), JSONObject.class).ok);
        // The bindwechat call's headImgUrl becomes the user's icon, and binding WeChat is what
        // isBound reports.
        send(QfqHttpUtil.post(ApiConfig.getBaseUrl(), "share/bindwechat").addParam("openId", "o-1")
                .addParam("nickname", "n").addParam("headImgUrl", "https://img.example/n.png"), JSONObject.class);
        user = fetchUser();
        assertFalse(user.needsShareCode);
        assertEquals(inviter.shareCode, user.shareCode);
        assertTrue(user.isBound());
        assertEquals("https://img.example/n.png", user.icon);
        // After all this, binding again no longer reports a new member.
        assertFalse(BackendRule.bind().isNewMember());
    }

    @Test
    public void checkInOnceADayAndDoubleItOnce() {
        BackendRule.bind();
        Answer<JSONObject> checkin = send(QfqHttpUtil.post(ApiConfig.getLoginBaseUrl(), "Home/Checkin")
                .addParam("checkinType", 0), JSONObject.class);
        // The coin from the reply must also show in the user centre, so the client copies it
        // there.
        int coin = checkin.model.optInt("coin");
        assertTrue(coin > 0);
        assertEquals(coin, UserCenterViewModel.getInstance().getCoin());

        Answer<JSONObject> again = send(QfqHttpUtil.post(ApiConfig.getLoginBaseUrl(), "Home/Checkin")
                .addParam("checkinType", 0), JSONObject.class);
        // A second check-in on the same day fails with the server's message.
        assertFalse(again.ok);
        assertEquals("今日已签到", again.failure);

        String key = checkin.model.optJSONObject("mutiple").optString("key");
        JSONObject doubled = multipleDo(key);
        assertEquals(coin, doubled.optJSONObject("model").optInt("coin"));
        // For a check-in of 10 coins, model.coin would be 10 and ext.coin 20.
        assertEquals(2 * coin, doubled.optJSONObject("ext").optInt("coin"));
        // The same key used again gives status 1 instead of a second doubling.
        assertEquals(1, multipleDo(key).optInt("status"));
    }

    /** Charge/MultipleDo as the check-in dialog posts it, read from the raw envelope as it does. */
    static JSONObject multipleDo(String key) {
        AtomicReference<JSONObject> result = new AtomicReference<>();
        JSONObject params = new JSONObject();
        // JSONObject.put declares a checked exception, so it is turned into an AssertionError
        // here.
        try {
            params.put("code", key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        AdManager.getInstance().postRequest(ApiConfig.getLoginBaseUrl(), "Charge/MultipleDo", params, new ApiResponses.ApiResponseCallback() {
            @Override
            public void onResponse(JSONObject json) {
                result.set(json);
            }

            @Override
            public void onErrorResponse(String message) {
                // Any error reply fails the test instead of leaving the wait to time out.
                throw new AssertionError(message);
            }
        });
        BackendRule.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void withdrawTakesCoinsAfterTheCaptchaAndIsRecorded() throws Exception {
        BackendRule.bind();
        // The first award gives the user coins to withdraw; it must succeed and leave a positive
        // balance.
        Answer<Map> award = send(QfqHttpUtil.post(WALLET, "api/hong-bao-withdraw/first-award"), Map.class);
        int coin = UserCenterViewModel.getInstance().getCoin();
        assertTrue(award.ok && coin > 0);
        send(QfqHttpUtil.post(ApiConfig.getBaseUrl(), "share/bindwechat").addParam("openId", "o-1").addParam("nickname", "n"), JSONObject.class);

        // One coin more than the balance is refused with the server's message.
        assertEquals("余额不足", withdraw(coin + 1).failure);
        // The verification-code check for the full balance reports that a captcha is needed.
        assertTrue(send(QfqHttpUtil.newPost().setUrl("https://api-main.example/").setPath("api/hong-bao-withdraw/verification-code")
                .addParam("coin", coin), JSONObject.class).model.getBoolean("isNeedVerificationCode"));

        String answer = captcha();
        // Changes only the first digit: "0472" becomes "1472" and "3581" becomes "0581", so the
        // code is always wrong.
        String wrong = (answer.charAt(0) == '0' ? "1" : "0") + answer.substring(1);
        assertEquals("验证码错误", verify(wrong).failure);
        // After a wrong code, a withdrawal is still refused until verification succeeds.
        assertEquals("请先完成验证", withdraw(coin).failure);

        // A fresh captcha is fetched and answered correctly; then the full withdrawal succeeds and
        // the balance falls to 0.
        assertTrue(verify(captcha()).model.getBoolean("ok"));
        assertTrue(withdraw(coin).ok);
        assertEquals(0, UserCenterViewModel.getInstance().getCoin());
        Map<?, ?> detail = send(QfqHttpUtil.get(WALLET, "api/hong-bao-withdraw/withdraw-detail"), Map.class).model;
        // The first entry of the detail list records the withdrawn amount.
        assertEquals(coin, ((Number) ((Map<?, ?>) ((java.util.List<?>) detail.get("list")).get(0)).get("coin")).intValue());
    }

    /** Withdraw/Withdraw as the wallet dialog sends it once the video is watched. */
    static Answer<Object> withdraw(int coin) {
        return send(QfqHttpUtil.newGet().setUrl("https://api-withdraw.example/v2/").setPath("Withdraw/Withdraw")
                .addParam("coin", coin), Object.class);
    }

    static Answer<JSONObject> verify(String code) {
        return send(QfqHttpUtil.get("https://wallet-service.example/v2/", "Vipc/Verify").addParam("code", code), JSONObject.class);
    }

    /** Reads the digits of a new captcha off its SVG, decoded as the verify dialog decodes it. */
    static String captcha() throws Exception {
        String base64 = send(QfqHttpUtil.get("https://wallet-service.example/v2/", "Vipc/GetVerifyCode"), JSONObject.class)
                .model.getString("base64").split(",")[1];
        String svg = new String(Base64.decode(base64, Base64.DEFAULT));
        StringBuilder answer = new StringBuilder();
        // Each digit sits alone in an SVG text element; four are expected.
        Matcher digit = Pattern.compile(">(\\d)</text>").matcher(svg);
        while (digit.find()) {
            answer.append(digit.group(1));
        }
        assertEquals(4, answer.length());
        return answer.toString();
    }

    @Test
    public void ownAdsComeFromTheConfiguredPlatform() throws Exception {
        // v1/Jbhuowa, fetched anew (an earlier test may have left another config held or stored)
        Field held = AdSdkManager.class.getDeclaredField("adConfigModel");
        held.setAccessible(true);
        // Clears both the held config and the copy stored under QFQ_AD_INFO_367, so the fetch
        // really goes to the server.
        held.set(AdSdkManager.getInstance(), null);
        MMKV.defaultMMKV().removeValueForKey("QFQ_AD_INFO_367");
        AdSdkManager.getInstance().fetchAdConfig(null);
        BackendRule.await(() -> AdSdkManager.getInstance().getAdConfigModel() != null);
        // The "official" platform's id comes from the fetched config and must be "own".
        String appId = AdSelector.getPlatformId("official");
        assertEquals("own", appId);

        // own_feed returns one ad whose content decodes from Base64 to HTML; an unknown code
        // returns no model.
        assertEquals(1, ownAds(appId, "own_feed").getModel().getAdsList().size());
        String html = new String(Base64.decode(ownAds(appId, "own_feed").getModel().getAdsList().get(0).getContent(), Base64.DEFAULT));
        assertTrue(html.startsWith("<html>"));
        assertNull(ownAds(appId, "none").getModel());
    }

    /** Ads/List as the own feed and splash ads ask for it, parsed as they parse it. */
    static QfqRespSelfAd ownAds(String appId, String codeId) throws Exception {
        AtomicReference<JSONObject> result = new AtomicReference<>();
        // An empty base URL is passed; the path is Ads/List.
        NetworkApi.getInstance().postForm("", "Ads/List", new JSONObject().put("appId", appId).put("codeId", codeId),
                result::set, error -> {
                    throw new AssertionError(error);
                });
        BackendRule.await(() -> result.get() != null);
        return new Gson().fromJson(result.get().toString(), QfqRespSelfAd.class);
    }

    @Test
    public void reportsReachTheServer() throws Exception {
        QfqEventReporter.create().className("QFQ2019").methodName("openInnerUrl").report();
        // Sent together, then looked up by content, since the order of arrival is not fixed.
        SensorsTracker.trackEvent2("withdraw", new JSONObject().put("coin", 3000));
        // found by content: the platform's own reports (its init report among them) come in too
        BackendRule.await(() -> received("methodName", "openInnerUrl") != null && received("eventName", "withdraw") != null);

        JsonObject event = received("methodName", "openInnerUrl");
        assertEquals("eventreport", event.get("path").getAsString());
        assertEquals("QFQ2019", event.get("className").getAsString());
        JsonObject track = received("eventName", "withdraw");
        assertEquals("sensorsdata/track", track.get("path").getAsString());
        // sensorData is a JSON string carrying the properties unchanged.
        assertEquals(3000, new JSONObject(track.get("sensorData").getAsString()).getInt("coin"));
    }

    /** The first event the backend received with the value under the key, or null. */
    JsonObject received(String key, String value) {
        // Read under the server's monitor, the lock the other tests take before touching server
        // state.
        synchronized (platform.server) {
            return platform.server.events.stream().filter(e -> e.has(key) && value.equals(e.get(key).getAsString()))
                    .findFirst().orElse(null);
        }
    }
}
