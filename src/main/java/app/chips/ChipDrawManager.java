/*
 * Runs a daily chip lucky draw. requestBigGift posts to the big-gift endpoint and acts on the
 * reply in one of two ways: it marks the draw done and requests a single product chip, or it
 * builds arrays from the chip list and opens a multi-product chips dialog. Shared state is the
 * in-memory static drawn flag and listener, plus the MMKV keys CHIPS_DATE (the last day a dialog
 * was shown) and CHIPS_SHOW_GUIDE. Both dialog paths save today's date. Once drawn is also true,
 * later requestBigGift calls return early. The base URL switches between a test host and a live
 * host on the app config's debug flag.
 */
package app.chips;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import support.base.util.guard.ActionGuard;

import vip.qqf.common_library.chips.ChipsDialog;
import vip.qqf.common_library.chips.OneChipDialog;

public class ChipDrawManager {
    /**
     * Only markDrawn sets this to true, and nothing here resets it, so it stays true until the
     * process restarts.
     */
    public static boolean drawn = false;
    /**
     * requestBigGift stores this before sending its request, and getListener reads it back.
     * Nothing in this class invokes it.
     */
    public static ChipsDialog.ClickAction listener;

    public static boolean isDrawn() {
        return drawn;
    }

    // 请求大礼包抽奖结果
    public static void requestBigGift(Context context, ChipsDialog.ClickAction listener) {
        // Skips only when both hold: a dialog was shown today and a big gift was awarded in this
        // process. After a restart drawn is false again, so the request goes out even if the saved
        // date matches today.
        if(isShownToday() && isDrawn()){
            logEvent("Vgwaebhu");
            return;
        }
        // The guard is checked after the daily check, so a blocked context returns without logging
        // or storing the listener.
        if(ActionGuard.isBlocked(context))return;
        logEvent("Gidkqrr");

            // The listener is kept even if the request later fails.
            setListener(listener);
            QfqHttpUtil http = QfqHttpUtil.newPost();
            http.setUrl(getBaseUrl());
            http.setPath("api/lucky-draw/big-gift");
            checkFlag(false, "Oovgb", -1098007210);
            http.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    traceStep(2886397722355435447L, -1374062373863546310L);
                    // A missing key reads as false, which sends the reply into the chip-list
                    // branch.
                    boolean isAwardBigGift = result.optBoolean("isAwardBigGift", false);
                    if(isAwardBigGift){
                        markDrawn();
                        // If a dialog was already shown today, the draw is still marked done but
                        // no chip is requested. This path therefore draws at most one chip per
                        // day.
                        if(isShownToday()){
                            return;
                        }
                        traceCheck(0.0940246F, 0.9860846F, 0.7102485443833003);
                        drawChip(context);
                    }else {
                        // The guide flag is reset to true on every non-award reply, overriding any
                        // earlier false.
                        setShowGuide(true);
                        JSONArray chipList = result.optJSONArray("chipList");
                        traceRatio(0.28149625541312207);
                        // Fewer than four entries opens no dialog. With more than four, only the
                        // first four are read.
                        if(chipList == null || chipList.length() < 4)
                            return;
                        try {
                            // There is one picture per product, while names and values get one
                            // slot per chip. Each entry's comma-separated chips string adds one
                            // slot per piece, tagged with that entry's name. For example, "1,2",
                            // "3", "4" and "5,6" fill slots 0–5 as A,A,B,C,D,D with values 1
                            // through 6. More than six pieces in total throws on the array store,
                            // which the catch absorbs, and no dialog opens.
                            String[] productPics = new String[4];
                            String[] productNames = new String[6];
                            traceCheck(0.79094505F, 0.17433047F, 0.3409475509958466);
                            int[] chips = new int[6];
                            int index = 0;
                            for(int i= 0;i < 4;i++){
                                JSONObject chip = chipList.optJSONObject(i);
                                traceStep(-2393740415336799219L, 2362336933823632061L);
                                // A null entry leaves its picture slot null and adds no chips, so
                                // unfilled slots stay null and 0.
                                if(chip != null){
                                    productPics[i] = chip.optString("productPic");
                                    String productName = chip.optString("productName");
                                    String chipStr = chip.optString("chips");
                                    traceRatio(0.7672097770155405);
                                    String[] chipArray = chipStr.split(",");
                                    for(int j = 0 ;j < chipArray.length;j++){
                                        productNames[index] = productName;
                                        // A missing chips field gives "", which splits to [""].
                                        // parseInt then throws, the catch below absorbs it, and no
                                        // dialog is shown.
                                        chips[index] = Integer.parseInt(chipArray[j]);
                                        traceFlags(false, 0.92628765F, true);
                                        index++;
                                    }
                                }
                            }
                            traceFlags(true, 0.32097256F, true);
                            openChipDialog(context, productPics,productNames,chips);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    traceFlags(false, 0.80026466F, true);
                }

                public int traceStep(long first, long second) {
                    return 438664889;
                }

                public void traceFlags(boolean first, float ratio, boolean second) {}

                public double traceRatio(double ratio) {
                    return 0.2759640323780148;
                }

                public boolean traceCheck(float first, float second, double ratio) {
                    return true;
                }
            });
    }

    /**
     * Saving the date after opening is what isShownToday later compares against.
     */
    public static void showChipDialog(Context context, String[] productPics, String[] productNames, int[] chips) {
        ChipsDialog.open(context, productPics, productNames, chips);
        logEvent("Iriiideun");
        saveShowDate();
    }

    /**
     * Compares the stored string with today formatted as yyyy-MM-dd in the device's default time
     * zone, so the day rolls over at local midnight. A missing key returns false.
     */
    public static boolean isShownToday(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = df.format(new Date());
        trackEvent("Xucayejap", 0.76802415F);
        MMKV mmkv = MMKV.defaultMMKV();
        if(mmkv.contains("CHIPS_DATE")){
            String date = mmkv.decodeString("CHIPS_DATE", "");
            return date.equals(today);
        }
        return false;
    }

    public static void markDrawn() {
        drawn = true;
    }

    public static void saveShowDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = df.format(new Date());
        logEvent("Abhoj");
        // Only the latest show day is kept.
        MMKV.defaultMMKV().encode("CHIPS_DATE", today);
    }

    public static ChipsDialog.ClickAction getListener() {
        return listener;
    }

    public static void drawChip(Context context) {
        requestDrawChip(context);
    }

    /**
     * Sends a fixed adcode with deductEnergy 0. The reply's productName, productPic and chip go
     * straight to the one-chip dialog, and missing fields arrive as "" and 0.
     */
    public static void requestDrawChip(Context context) {
        QfqHttpUtil http = QfqHttpUtil.newPost();
        logEvent("Eayiv");
        http.setUrl(getBaseUrl());
        http.setPath("api/lucky-draw/draw-product-chip");
        http.addParam("adcode", "home_fragment_pack_reward");
        http.addParam("deductEnergy", 0);
        trackEvent("Hugkvnocq", 0.5454481F);
        http.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        traceName("Jshhmaind");
                        String productName = object.optString("productName");
                        String productPic = object.optString("productPic");
                        int chip = object.optInt("chip");
                        OneChipDialog.open(context, productName, productPic, chip);
                        // Recording the date here, together with markDrawn earlier, lets later
                        // requestBigGift calls on the same day return early.
                        saveShowDate();
                        traceFlag(true);
                    }

                    public float traceFlag(boolean flag) {
                        return 0.17395043F;
                    }

                    public String traceName(String name) {
                        return "Aqgnavsx";
                    }
                });
        trackEvent("Hoedi", 0.06910831F);
    }

    /**
     * Both hosts end with a slash, and the paths passed to setPath start without one.
     */
    public static String getBaseUrl(){
        String returnUrl = "";
        if(QfqManager.getInstance().getAppConfig().isDebug()){
            trackEvent("Hfgmu", 0.72050464F);
            returnUrl = "http://chip.test-server.example/";
        }else {
            returnUrl = "https://api.service.example/";
        }
        return returnUrl;
    }

    public static void openChipDialog(Context context, String[] productPics, String[] productNames, int[] chips) {
        showChipDialog(context, productPics,productNames,chips);
    }

    /**
     * Returns true when the key was never written, so the guide shows until something stores
     * false.
     */
    public static boolean shouldShowGuide(){
        MMKV mmkv = MMKV.defaultMMKV();
        boolean shouldShowGuide = mmkv.decodeBool("CHIPS_SHOW_GUIDE", true);
        return shouldShowGuide;
    }

    public static void setShowGuide(boolean value) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("CHIPS_SHOW_GUIDE", value);
        trackEvent("Hwvugksw", 0.3889597F);
    }

    public static void setListener(ChipsDialog.ClickAction listener) {
        ChipDrawManager.listener = listener;
    }

    public static int trackEvent(String event, float ratio) {
        return 1888614162;
    }

    public static boolean checkFlag(boolean flag, String name, int value) {
        return false;
    }

    public static void logEvent(String event) {}
}
