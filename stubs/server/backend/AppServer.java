// Stand-in for the app's backend (its hosts are *.example placeholders and can't be had): a small
// HTTP server on the JDK's HttpServer that serves the paths the built code calls, from its own
// state (users and tokens per device, coins, the daily check-in, withdraws, captcha, lucky draw,
// risk verdicts) and from stubs/server/data.json (ad config, own ads, rewards, withdraw options).
// Answers use the envelope the client reads: {status, msg, model, ext}. Run: AppServer [port].
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class AppServer {

    /** Thrown by a handler for wrong input; becomes the error envelope. */
    static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    static class User {
        final String id, token, shareCode, created;
        /** inviter: the share code this user bound, "" until then. */
        String openId = "", nickname = "", icon = "", inviter = "";
        int coins, energy, checkinDays, floatToday, videosToday;
        boolean wechat, firstAward, captchaOk;
        LocalDate day = LocalDate.now(), lastCheckin, walletDay, bigGiftDay;
        String captcha, multipleKey;
        int multipleCoin;
        final Map<String, Integer> chips = new HashMap<>();
        final List<JsonObject> withdraws = new ArrayList<>();
        int earnedToday;

        User(String id) {
            this.id = id;
            this.token = UUID.randomUUID().toString().replace("-", "");
            this.shareCode = Integer.toString(Math.abs(id.hashCode()) % 900000 + 100000);
            this.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }

        /** Daily counters start again on a new day. */
        User today() {
            if (!LocalDate.now().equals(day)) {
                day = LocalDate.now();
                floatToday = videosToday = earnedToday = 0;
            }
            return this;
        }

        void add(int coin) {
            coins += coin;
            earnedToday += coin;
        }
    }

    /** The data file's content; a test may change it (holding the server's lock) before it is asked. */
    public final JsonObject data;
    final HttpServer http;
    final Map<String, User> byToken = new HashMap<>(), byDevice = new HashMap<>();
    final Map<String, Boolean> risk = new HashMap<>();
    final Map<String, Long> devicesSeen = new HashMap<>();
    /** Events received through init, eventreport, SensorsData/Track and the other reports. */
    public final List<JsonObject> events = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    int nextId = 10001;

    public AppServer(int port, File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port with the data file of this folder. */
    public static AppServer start() throws IOException {
        return new AppServer(0, new File("stubs/server/data.json"));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, new File("stubs/server/data.json"));
        System.out.println("backend stand-in on " + server.url());
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        read(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        } else {
            read(body, p);
        }
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("^(?i)(v1|v2|api/v1)/", "");
        int code = 200;
        JsonObject out = new JsonObject();
        User user = byToken.get(str(p, "_token"));
        try {
            JsonElement model = route(path.toLowerCase(), p, user == null ? null : user.today());
            if (model == null) {
                code = 404;
                throw new Refused("no such path: " + path);
            }
            out.addProperty("status", 0);
            out.addProperty("msg", "");
            out.add("model", model);
            user = byToken.get(str(p, "_token"));
        } catch (Refused r) {
            out.addProperty("status", 1);
            out.addProperty("msg", r.getMessage());
        }
        out.add("ext", ext(user));
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    JsonElement route(String path, JsonObject p, User u) {
        switch (path) {
            // device, config and reports
            case "init":
                firstSeen(p);
                p.addProperty("path", path);
                events.add(p);
                return obj("turn", data.getAsJsonObject("adConfig").get("turn"));
            case "jbhuowa": {
                JsonObject model = data.getAsJsonObject("adConfig").deepCopy();
                long first = firstSeen(p);
                model.addProperty("channel", str(p, "_ch"));
                model.addProperty("register_time", first / 1000);
                model.addProperty("day", (System.currentTimeMillis() - first) / 86400000L + 1);
                return model;
            }
            case "checkismatch":
                return obj("isMatch", find(devicesSeen, p) != null || find(byDevice, p) != null);
            case "ads/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("ownAds")) {
                    JsonObject ad = e.getAsJsonObject();
                    if (ad.get("codeId").getAsString().equals(str(p, "codeId"))) {
                        JsonObject item = obj("type", ad.get("type"));
                        item.addProperty("content", Base64.getEncoder().encodeToString(ad.get("html").getAsString().getBytes(StandardCharsets.UTF_8)));
                        item.add("width", ad.get("width"));
                        item.add("height", ad.get("height"));
                        list.add(item);
                    }
                }
                if (list.size() == 0) {
                    throw new Refused("没有广告");
                }
                return obj("adsList", list);
            }
            case "eventreport":
            case "sensorsdata/track":
            case "savesensorsproperties":
            case "home/recommend2summary0602":
            case "home/umengdevicetoken":
                p.addProperty("path", path);
                events.add(p);
                return obj("count", events.size());
            case "sa": {
                // the Sensors SDK's batches: data_list is Base64 of the JSON array, gzipped when gzip=1
                byte[] raw = Base64.getMimeDecoder().decode(str(p, "data_list"));
                try {
                    String json = new String(str(p, "gzip").equals("1") ? new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes() : raw,
                            StandardCharsets.UTF_8);
                    JsonParser.parseString(json).getAsJsonArray().forEach(e -> events.add(e.getAsJsonObject()));
                } catch (IOException | RuntimeException e) {
                    throw new Refused("data_list 无法解析");
                }
                return obj("count", events.size());
            }
            case "appupdate": {
                JsonObject update = data.getAsJsonObject("update");
                return newer(update.get("version").getAsString(), str(p, "_av")) ? update : new JsonObject();
            }
            case "home/pullupappconfigconfig":
                return data.get("abTest");
            case "api/channel/screen-status":
                return obj("isScreen", contains(data.getAsJsonArray("screenChannels"), str(p, "_ch")));
            case "defencebrushconfig": {
                JsonElement ext = p.get("ext");
                JsonObject info = ext == null ? new JsonObject()
                        : ext.isJsonPrimitive() ? JsonParser.parseString(ext.getAsString()).getAsJsonObject() : ext.getAsJsonObject();
                boolean risky = bool(info, "isRoot") || bool(info, "isSimulator") || bool(info, "isHook") || bool(info, "runInXposed")
                        || (info.has("xposedInfo") && info.getAsJsonArray("xposedInfo").size() > 0);
                if (info.has("accessibilityServices")) {
                    for (JsonElement s : info.getAsJsonArray("accessibilityServices")) {
                        risky |= bool(s.getAsJsonObject(), "isEnabled");
                    }
                }
                remember(risk, p, risky);
                JsonObject model = obj("isImplement", true);
                model.add("checkTime", data.get("riskCheckTime"));
                return model;
            }
            case "defencebrushisrisk": {
                Boolean risky = find(risk, p);
                if (risky == null) {
                    throw new Refused("设备信息未上报");
                }
                return obj("isImplement", risky);
            }
            // user
            case "weixin/getuserinfo": {
                String code = str(p, "code");
                if (code.isEmpty()) {
                    throw new Refused("code 不能为空");
                }
                String openId = "o" + md5(str(p, "appId") + ":" + code).substring(0, 27);
                JsonObject model = obj("openid", openId);
                model.addProperty("unionid", "u" + md5(openId).substring(0, 27));
                model.addProperty("nickname", "微信用户" + openId.substring(1, 5));
                model.addProperty("headimgurl", "");
                model.addProperty("sex", 0);
                model.addProperty("province", "");
                model.addProperty("city", "");
                model.addProperty("country", "CN");
                model.addProperty("language", "zh_CN");
                return model;
            }
            case "binduser": {
                // a WeChat login sends the user's openid as id (UserRepository.requestWithParams)
                String openId = str(p, "id");
                User found = null;
                for (User x : byToken.values()) {
                    if (!openId.isEmpty() && openId.equals(x.openId)) {
                        found = x;
                    }
                }
                if (found == null) {
                    found = find(byDevice, p);
                }
                if (found == null) {
                    found = new User(Integer.toString(nextId++));
                    byToken.put(found.token, found);
                }
                if (found.openId.isEmpty()) {
                    found.openId = openId;
                }
                found.wechat |= !openId.isEmpty() && openId.equals(found.openId);
                remember(byDevice, p, found);
                p.addProperty("_token", found.token);
                return userModel(found);
            }
            default:
        }
        if (u == null) {
            if (USER_PATHS.contains(path)) {
                throw new Refused("请先登录");
            }
            return null;
        }
        switch (path) {
            case "getuser":
                return userModel(u);
            case "blank":
                return new JsonObject();
            case "bindsharecode": {
                String code = str(p, "shareCode").trim();
                if (!u.inviter.isEmpty()) {
                    throw new Refused("已绑定邀请码");
                }
                User inviter = null;
                for (User x : byToken.values()) {
                    if (x.shareCode.equals(code) && x != u) {
                        inviter = x;
                    }
                }
                if (inviter == null) {
                    throw new Refused("邀请码无效");
                }
                u.inviter = inviter.shareCode;
                return obj("shareCode", u.shareCode);
            }
            case "share/bindwechat": {
                String openId = str(p, "openId");
                if (openId.isEmpty()) {
                    throw new Refused("openId 不能为空");
                }
                for (User x : byToken.values()) {
                    if (x.wechat && openId.equals(x.openId)) {
                        throw new Refused(x == u ? "该微信号已绑定，无需重复绑定" : "该微信号已绑定其他账号");
                    }
                }
                u.wechat = true;
                u.openId = openId;
                u.nickname = str(p, "nickname");
                u.icon = str(p, "headImgUrl");
                return userModel(u);
            }
            case "othertabs": {
                JsonObject tabs = new JsonObject();
                String flags = str(p, "flags");
                tabs.add(flags, data.getAsJsonObject("tabs").has(flags) ? data.getAsJsonObject("tabs").get(flags) : new JsonArray());
                return obj("tabs", tabs);
            }
            // check-in and rewards
            case "home/checkin":
            case "api/hong-bao-withdraw/sign-award": {
                if (LocalDate.now().equals(u.lastCheckin)) {
                    throw new Refused("今日已签到");
                }
                boolean packet = str(p, "checkinType").equals("1") || path.startsWith("api/");
                if (packet) {
                    video(p, u);
                }
                u.checkinDays = LocalDate.now().minusDays(1).equals(u.lastCheckin) ? u.checkinDays + 1 : 1;
                u.lastCheckin = LocalDate.now();
                JsonArray table = reward("checkin").getAsJsonArray();
                int coin = table.get(Math.min(u.checkinDays, table.size()) - 1).getAsInt();
                u.add(coin);
                u.multipleKey = UUID.randomUUID().toString();
                u.multipleCoin = coin;
                JsonObject model = obj("coin", coin);
                model.addProperty("day", u.checkinDays);
                JsonObject multiple = obj("mutiple", 2);
                multiple.addProperty("key", u.multipleKey);
                model.add("mutiple", multiple);
                return model;
            }
            case "charge/multipledo": {
                if (u.multipleKey == null || !u.multipleKey.equals(str(p, "code"))) {
                    throw new Refused("翻倍已领取或无效");
                }
                u.multipleKey = null;
                u.add(u.multipleCoin);
                return obj("coin", u.multipleCoin);
            }
            case "home/getcheckinsetting": {
                // Field names and types as the client's QfqHomeSettingModel reads them.
                boolean remain = !LocalDate.now().equals(u.lastCheckin);
                boolean streak = LocalDate.now().minusDays(1).equals(u.lastCheckin);
                JsonArray table = reward("checkin").getAsJsonArray();
                int day = remain ? (streak ? u.checkinDays % table.size() + 1 : 1) : u.checkinDays;
                JsonObject model = obj("firstStatus", u.firstAward ? 0 : 1);
                model.addProperty("firstReward", reward("firstAward").getAsInt());
                model.addProperty("checkinIsOpen", true);
                model.addProperty("ischeckin", true);
                model.addProperty("isDisplayRPBtn", true);
                model.addProperty("checkinCloseAble", 1);
                model.addProperty("checkinRemain", remain ? 1 : 0);
                model.addProperty("isAutoEjectWindow", remain);
                model.addProperty("checkinKeepDays", day);
                model.addProperty("checkinFromGeneral", table.get(Math.min(day, table.size()) - 1).getAsInt());
                model.add("checkinCoinList", table);
                model.addProperty("checkinCountdown", remain ? 0 : 86400 - LocalTime.now().toSecondOfDay());
                return model;
            }
            case "api/hong-bao-withdraw/is-award": {
                JsonObject model = obj("hasFirstAward", u.firstAward);
                model.addProperty("hasSignAward", LocalDate.now().equals(u.lastCheckin));
                model.addProperty("isSupportSign", true);
                return model;
            }
            case "api/hong-bao-withdraw/first-award":
                if (u.firstAward) {
                    throw new Refused("新人红包已领取");
                }
                u.firstAward = true;
                return award(u, reward("firstAward").getAsInt());
            case "api/hong-bao-withdraw/is-show-float-hong-bao": {
                JsonObject model = obj("isShowFloatHongBao", u.floatToday < reward("floatPerDay").getAsInt());
                model.addProperty("isShowMyWallet", !LocalDate.now().equals(u.walletDay));
                return model;
            }
            case "api/hong-bao-withdraw/award-float-hong-bao":
                video(p, u);
                if (u.floatToday >= reward("floatPerDay").getAsInt()) {
                    throw new Refused("今日红包已领完");
                }
                u.floatToday++;
                return award(u, reward("floatPacket").getAsInt());
            case "api/hong-bao-withdraw/my-wallet-award":
                video(p, u);
                if (LocalDate.now().equals(u.walletDay)) {
                    throw new Refused("今日已领取");
                }
                u.walletDay = LocalDate.now();
                return award(u, reward("walletPacket").getAsInt());
            // lucky draw
            case "api/lucky-draw/big-gift": {
                // the six chips the gift holds, as "numbers" per product: what award-big-gift gives
                Map<String, Integer> owned = new HashMap<>(u.chips);
                JsonArray won = bigGift(owned), list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("products")) {
                    JsonObject product = e.getAsJsonObject();
                    String name = product.get("productName").getAsString();
                    List<String> numbers = new ArrayList<>();
                    won.forEach(w -> {
                        if (w.getAsJsonObject().get("productName").getAsString().equals(name)) {
                            numbers.add(w.getAsJsonObject().get("chip").getAsString());
                        }
                    });
                    JsonObject chip = obj("productName", name);
                    chip.add("productPic", product.get("productPic"));
                    chip.addProperty("chips", String.join(",", numbers));
                    list.add(chip);
                }
                JsonObject model = obj("isAwardBigGift", LocalDate.now().equals(u.bigGiftDay));
                model.add("chipList", list);
                return model;
            }
            case "api/lucky-draw/award-big-gift": {
                video(p, u);
                if (LocalDate.now().equals(u.bigGiftDay)) {
                    throw new Refused("今日大礼包已领取");
                }
                u.bigGiftDay = LocalDate.now();
                return obj("chips", bigGift(u.chips));
            }
            case "api/lucky-draw/draw-product-chip":
                video(p, u);
                if (str(p, "deductEnergy").equals("1")) {
                    int cost = reward("energyPerDraw").getAsInt();
                    if (u.energy < cost) {
                        throw new Refused("能量不足");
                    }
                    u.energy -= cost;
                }
                return drawChip(u);
            case "api/lucky-draw/award-energy":
                u.energy += reward("energy").getAsInt() * (str(p, "isDeductTime").equals("1") ? 2 : 1);
                return obj("energy", u.energy);
            // withdraw
            case "withdrawlist":
            case "api/hong-bao-withdraw/withdraw-list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("withdrawOptions")) {
                    JsonObject o = e.getAsJsonObject();
                    int coin = o.get("coin").getAsInt(), videos = o.get("videos").getAsInt();
                    JsonObject item = obj("coin", coin);
                    // The client draws status 1 as an option that is closed; the balance is checked on tap.
                    item.addProperty("status", 0);
                    item.addProperty("isMeetViewCount", u.videosToday >= videos);
                    item.addProperty("message", videos > u.videosToday ? "再看" + (videos - u.videosToday) + "个视频可提现" : "");
                    list.add(item);
                }
                JsonObject model = obj("list", list);
                model.addProperty("wechat", u.wechat ? 1 : 0);
                // the supplement packet's videos left today (its award is once a day)
                model.addProperty("todayVideoTime", LocalDate.now().equals(u.walletDay) ? 0 : 1);
                return model;
            }
            case "withdraw/isbindwechat":
                return obj("wechat", u.wechat ? 1 : 0);
            case "api/hong-bao-withdraw/verification-code":
                return obj("isNeedVerificationCode", coin(p) >= reward("captchaFrom").getAsInt() && !u.captchaOk);
            case "vipc/getverifycode": {
                u.captcha = String.format("%04d", random.nextInt(10000));
                return obj("base64", "data:image/svg+xml;base64," + Base64.getEncoder().encodeToString(svg(u.captcha).getBytes(StandardCharsets.UTF_8)));
            }
            case "vipc/verify": {
                boolean ok = u.captcha != null && u.captcha.equals(str(p, "code").trim());
                u.captcha = null;
                if (!ok) {
                    throw new Refused("验证码错误");
                }
                u.captchaOk = true;
                return obj("ok", true);
            }
            case "withdraw/withdraw": {
                int coin = coin(p);
                if (coin <= 0) {
                    throw new Refused("提现金额有误");
                }
                if (!u.wechat) {
                    throw new Refused("请先绑定微信");
                }
                if (coin > u.coins) {
                    throw new Refused("余额不足");
                }
                if (coin >= reward("captchaFrom").getAsInt() && !u.captchaOk) {
                    throw new Refused("请先完成验证");
                }
                u.captchaOk = false;
                u.coins -= coin;
                JsonObject record = obj("text", "提现" + coin / 10000.0 + "元");
                record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                record.addProperty("status", "提现成功");
                record.addProperty("coin", coin);
                u.withdraws.add(0, record);
                return record;
            }
            case "api/hong-bao-withdraw/withdraw-detail": {
                JsonArray list = new JsonArray();
                u.withdraws.forEach(list::add);
                return obj("list", list);
            }
            default:
                return null;
        }
    }

    /** The paths that answer for the user whose token the request carries. */
    static final Set<String> USER_PATHS = new HashSet<>(Arrays.asList("getuser", "blank", "bindsharecode", "share/bindwechat",
            "othertabs", "home/checkin", "api/hong-bao-withdraw/sign-award", "charge/multipledo", "home/getcheckinsetting",
            "api/hong-bao-withdraw/is-award", "api/hong-bao-withdraw/first-award", "api/hong-bao-withdraw/is-show-float-hong-bao",
            "api/hong-bao-withdraw/award-float-hong-bao", "api/hong-bao-withdraw/my-wallet-award", "api/lucky-draw/big-gift",
            "api/lucky-draw/award-big-gift", "api/lucky-draw/draw-product-chip", "api/lucky-draw/award-energy", "withdrawlist",
            "api/hong-bao-withdraw/withdraw-list", "withdraw/isbindwechat", "api/hong-bao-withdraw/verification-code",
            "vipc/getverifycode", "vipc/verify", "withdraw/withdraw", "api/hong-bao-withdraw/withdraw-detail"));

    JsonElement reward(String key) {
        return data.getAsJsonObject("rewards").get(key);
    }

    /**
     * A reward that follows a reward video counts as a video watched. Its ad code is sent when the
     * ad network named one (CSJ's reward video names none), so it is not required.
     */
    static void video(JsonObject p, User u) {
        u.videosToday++;
    }

    JsonObject award(User u, int coin) {
        u.add(coin);
        return obj("coin", coin);
    }

    /** One chip of the product that is furthest from complete. */
    JsonObject drawChip(User u) {
        return drawChip(u.chips, leastComplete(u.chips));
    }

    JsonObject leastComplete(Map<String, Integer> owned) {
        JsonObject best = null;
        double least = Double.MAX_VALUE;
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            double done = owned.getOrDefault(product.get("productName").getAsString(), 0) / product.get("need").getAsDouble();
            if (done < least) {
                least = done;
                best = product;
            }
        }
        return best;
    }

    /**
     * One chip of the product. A product's chips are numbered 1 to 6 (the draw's six cards) and
     * come in turn, so the number follows from the pieces owned.
     */
    JsonObject drawChip(Map<String, Integer> owned, JsonObject product) {
        String name = product.get("productName").getAsString();
        int chip = owned.getOrDefault(name, 0) % 6 + 1;
        owned.merge(name, 1, Integer::sum);
        JsonObject model = obj("productName", name);
        model.add("productPic", product.get("productPic"));
        model.addProperty("chip", chip);
        return model;
    }

    /** The big gift's chips: one of each product, the rest to those furthest from complete. */
    JsonArray bigGift(Map<String, Integer> owned) {
        JsonArray won = new JsonArray();
        data.getAsJsonArray("products").forEach(e -> won.add(drawChip(owned, e.getAsJsonObject())));
        while (won.size() < reward("bigGiftChips").getAsInt()) {
            won.add(drawChip(owned, leastComplete(owned)));
        }
        return won;
    }

    JsonObject userModel(User u) {
        JsonObject m = obj("id", u.id);
        m.addProperty("uid", u.id);
        m.addProperty("time", u.created);
        // A new member is a user who has not bound a share code yet; shareCode is the one bound.
        m.addProperty("isNewMember", u.inviter.isEmpty());
        m.addProperty("shareCode", u.inviter);
        m.addProperty("wechat", u.wechat ? 1 : 0);
        m.addProperty("nickname", u.nickname);
        m.addProperty("icon", u.icon);
        m.addProperty("coin", u.coins);
        m.addProperty("cash", u.coins / 10000.0);
        return m;
    }

    JsonObject ext(User u) {
        JsonObject e = new JsonObject();
        e.addProperty("systime", Long.toString(System.currentTimeMillis()));
        e.addProperty("ts", Long.toString(System.currentTimeMillis() / 1000));
        e.addProperty("uid", u == null ? "" : u.id);
        e.addProperty("token", u == null ? "" : u.token);
        e.addProperty("coin", u == null ? 0 : u.coins);
        e.addProperty("cash", u == null ? 0 : u.coins / 10000.0);
        e.addProperty("bonusCash", u == null ? 0 : u.coins / 10000.0);
        e.addProperty("today", u == null ? 0 : u.today().earnedToday);
        e.addProperty("sc", u == null ? "" : u.shareCode);
        e.addProperty("ltype", u != null && u.wechat ? 1 : 0);
        return e;
    }

    /** The ids of the device a request comes from (the shared placeholder MAC is none). */
    static List<String> ids(JsonObject p) {
        List<String> ids = new ArrayList<>();
        for (String key : new String[] {"_imei2", "androidId", "androidid", "mac", "_imei", "oaid"}) {
            String id = str(p, key);
            if (!id.isEmpty() && !id.equals("02:00:00:00:00:00")) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** What is kept for the device under any of its ids. */
    static <T> T find(Map<String, T> map, JsonObject p) {
        for (String id : ids(p)) {
            if (map.containsKey(id)) {
                return map.get(id);
            }
        }
        return null;
    }

    long firstSeen(JsonObject p) {
        Long first = find(devicesSeen, p);
        first = first == null ? System.currentTimeMillis() : first;
        remember(devicesSeen, p, first);
        return first;
    }

    static <T> void remember(Map<String, T> map, JsonObject p, T value) {
        for (String id : ids(p)) {
            map.put(id, value);
        }
    }

    /** An SVG of the code, each digit turned a little, over a few noise lines. */
    String svg(String code) {
        StringBuilder b = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"120\" height=\"40\">");
        b.append("<rect width=\"120\" height=\"40\" fill=\"#f2f2f2\"/>");
        for (int i = 0; i < 4; i++) {
            b.append(String.format("<line x1=\"%d\" y1=\"%d\" x2=\"%d\" y2=\"%d\" stroke=\"#999\"/>",
                    random.nextInt(120), random.nextInt(40), random.nextInt(120), random.nextInt(40)));
        }
        for (int i = 0; i < code.length(); i++) {
            int x = 15 + i * 26, angle = random.nextInt(31) - 15;
            b.append(String.format("<text x=\"%d\" y=\"29\" font-size=\"24\" fill=\"#333\" transform=\"rotate(%d %d 20)\">%c</text>",
                    x, angle, x, code.charAt(i)));
        }
        return b.append("</svg>").toString();
    }

    static boolean newer(String version, String current) {
        String[] a = version.split("\\."), b = current.isEmpty() ? new String[0] : current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int coin(JsonObject p) {
        return num(str(p, "coin").split("\\.")[0]);
    }

    static void read(String query, JsonObject into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                into.addProperty(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject p, String key) {
        return p.has(key) && p.get(key).isJsonPrimitive() && p.get(key).getAsBoolean();
    }

    static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        return o;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
