package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.RequestQueue;
import com.evrizo.sdk.tool.outer.net.QfqClientError;
import com.evrizo.sdk.tool.outer.net.QfqVolleyError;

import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.volley.JsonRequest;
import app.volley.Volley;
import sdk.core.core.model.ApiConfig;

/**
 * Round trips per family of paths, on the app's queue (Volley.newRequestQueue) with the request
 * that NetworkApi builds (JsonRequest), at the placeholder hosts the code names: the setting
 * moves them onto the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    static final String API = "https://nb.service.example/v1/";

    @Rule
    public BackendRule backend = new BackendRule();

    RequestQueue queue;
    String token;

    @Before
    public void setUp() throws Exception {
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    JSONObject post(String url, Object... pairs) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        if (token != null) {
            body.put("_token", token);
        }
        AtomicReference<Object> answer = new AtomicReference<>();
        queue.add(new JsonRequest(url, body, answer::set, answer::set));
        BackendRule.await(() -> answer.get() != null);
        if (answer.get() instanceof QfqVolleyError) {
            throw (QfqVolleyError) answer.get();
        }
        return (JSONObject) answer.get();
    }

    void login() throws Exception {
        token = post(API + "binduser", "androidId", "device-1").getJSONObject("ext").getString("token");
    }

    @Test
    public void userBindsOnceAndIsFoundByItsToken() throws Exception {
        JSONObject bound = post(API + "binduser", "androidId", "device-1", "mac", "02:00:00:00:00:00");
        assertTrue(bound.getJSONObject("model").getBoolean("isNewMember"));
        token = bound.getJSONObject("ext").getString("token");
        assertFalse(post(API + "binduser", "androidId", "device-1").getJSONObject("model").getBoolean("isNewMember"));

        JSONObject user = post(ApiConfig.getBaseUrl() + "v1/getuser");
        assertEquals(0, user.getInt("status"));
        assertEquals(bound.getJSONObject("model").getString("id"), user.getJSONObject("model").getString("id"));
        assertEquals(token, user.getJSONObject("ext").getString("token"));
    }

    @Test
    public void checkInOnceADayAndDoubleItOnce() throws Exception {
        login();
        JSONObject checkin = post(ApiConfig.getBaseUrl() + "Home/Checkin", "checkinType", 0);
        int coin = checkin.getJSONObject("model").getInt("coin");
        assertEquals(1, checkin.getJSONObject("model").getInt("day"));
        assertEquals(coin, checkin.getJSONObject("ext").getInt("coin"));

        JSONObject again = post(ApiConfig.getBaseUrl() + "Home/Checkin", "checkinType", 0);
        assertEquals(1, again.getInt("status"));
        assertEquals(coin, again.getJSONObject("ext").getInt("coin"));

        String key = checkin.getJSONObject("model").getJSONObject("mutiple").getString("key");
        assertEquals(2 * coin, post("https://api.example/v2/Charge/MultipleDo", "code", key).getJSONObject("ext").getInt("coin"));
        assertEquals(1, post("https://api.example/v2/Charge/MultipleDo", "code", key).getInt("status"));
    }

    @Test
    public void withdrawTakesCoinsAfterTheCaptchaAndIsRecorded() throws Exception {
        login();
        String wallet = "https://api.service.example/api/hong-bao-withdraw/";
        int coin = post(wallet + "first-award").getJSONObject("ext").getInt("coin");
        post(ApiConfig.getBaseUrl() + "share/bindwechat", "openId", "o-1", "nickname", "n");
        assertEquals("余额不足", post("https://api.example/v2/Withdraw/Withdraw", "coin", coin + 1).getString("msg"));
        assertTrue(post("https://api-main.example/" + "api/hong-bao-withdraw/verification-code", "coin", coin)
                .getJSONObject("model").getBoolean("isNeedVerificationCode"));

        String answer = captcha();
        String wrong = (answer.charAt(0) == '0' ? "1" : "0") + answer.substring(1);
        assertEquals("验证码错误", post("https://wallet-service.example/v2/Vipc/Verify", "code", wrong).getString("msg"));
        assertEquals("请先完成验证", post("https://api-withdraw.example/v2/Withdraw/Withdraw", "coin", coin).getString("msg"));

        String svg = captcha();
        assertTrue(post("https://wallet-service.example/v2/Vipc/Verify", "code", svg).getJSONObject("model").getBoolean("ok"));
        JSONObject done = post("https://api-withdraw.example/v2/Withdraw/Withdraw", "coin", coin);
        assertEquals(0, done.getInt("status"));
        assertEquals(0, done.getJSONObject("ext").getInt("coin"));
        assertEquals(coin, post(wallet + "withdraw-detail").getJSONObject("model").getJSONArray("list").getJSONObject(0).getInt("coin"));
    }

    /** Reads the digits of a new captcha off its SVG. */
    String captcha() throws Exception {
        String svg = new String(Base64.decode(post("https://wallet-service.example/v2/Vipc/GetVerifyCode")
                .getJSONObject("model").getString("base64").split(",")[1], Base64.DEFAULT));
        StringBuilder answer = new StringBuilder();
        Matcher digit = Pattern.compile(">(\\d)</text>").matcher(svg);
        while (digit.find()) {
            answer.append(digit.group(1));
        }
        assertEquals(4, answer.length());
        return answer.toString();
    }

    @Test
    public void adConfigAndOwnAdsComeFromTheDataFile() throws Exception {
        JSONObject config = post(API + "Jbhuowa", "androidId", "device-1", "_ch", "store");
        assertEquals(0, config.getInt("status"));
        assertEquals("store", config.getJSONObject("model").getString("channel"));
        assertTrue(config.getJSONObject("model").getJSONArray("platform").length() > 0);

        JSONObject ads = post(API + "Ads/List", "appId", "own", "codeId", "own_feed");
        String html = new String(Base64.decode(ads.getJSONObject("model").getJSONArray("adsList").getJSONObject(0)
                .getString("content"), Base64.DEFAULT));
        assertTrue(html.startsWith("<html>"));
        assertEquals(1, post(API + "Ads/List", "appId", "own", "codeId", "none").getInt("status"));
    }

    @Test
    public void reportsAreKeptAndTheRiskVerdictFollowsTheFingerprint() throws Exception {
        post(API + "eventreport", "className", "QFQ2019", "methodName", "openInnerUrl");
        assertEquals("openInnerUrl", backend.server.events.get(0).get("methodName").getAsString());

        JSONObject rooted = new JSONObject().put("isRoot", true);
        post(API + "DefenceBrushConfig", "_imei2", "d-root", "ext", rooted.toString());
        post(API + "DefenceBrushConfig", "_imei2", "d-clean", "ext", new JSONObject().put("isRoot", false).toString());
        assertTrue(post(API + "DefenceBrushIsRisk", "_imei2", "d-root").getJSONObject("model").getBoolean("isImplement"));
        assertFalse(post(API + "DefenceBrushIsRisk", "_imei2", "d-clean").getJSONObject("model").getBoolean("isImplement"));
    }

    @Test(expected = QfqClientError.class)
    public void anUnknownPathIsAClientError() throws Exception {
        post(API + "NoSuchPath");
    }
}
