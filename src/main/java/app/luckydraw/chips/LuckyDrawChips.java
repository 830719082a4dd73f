/*
 * Fetches a daily lucky-draw result from the server and shows either a multi-product chip dialog
 * or a single-chip dialog. requestBigGift is the entry point. When the response says the big gift
 * was awarded, it chains into requestProductChip; otherwise it parses up to four products from
 * chipList and hands them to showChipDialog. Both dialog paths save today's date in MMKV under
 * CHIPS_DATE, and isDrawnToday compares against that date to skip repeat draws. The awarded flag
 * lives only in a static field, so it starts false in each new process while the saved date
 * persists.
 */
package app.luckydraw.chips;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import ran2.gh9.jtkikr.sdk.QfqManager;
import ran2.gh9.jtkikr.util.QfqHttpUtil;

import app.main.module.guard.NetGuard;

import vip.qqf.common_library.chips.ChipsDialog;
import vip.qqf.common_library.chips.OneChipDialog;

public class LuckyDrawChips {
    /**
     * Set only by markAwarded after a response with isAwardBigGift true; nothing in this class
     * clears it.
     */
    public static boolean awarded;

    public static boolean isAwarded() {
        return awarded;
    }

    public static ChipsDialog.ClickCallback listener;


    public static void requestBigGift(Context context, ChipsDialog.ClickCallback listener) {
        // The request is skipped only when both hold; if today is drawn but awarded is false, for
        // example after a process restart, the big-gift request is sent again.
        if (isDrawnToday() && isAwarded()) {
            return;
        }
        if (NetGuard.isBlocked(context)) {
            return;
        }

        // Stores the callback in the shared static field, replacing any earlier one; this class
        // only keeps it for getListener to hand out.
        setListener(listener);
        QfqHttpUtil util = QfqHttpUtil.create();
        util.setBaseUrl(getBaseUrl());
        util.setPath("api/lucky-draw/big-gift");

        util.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);

                boolean isAwardBigGift = jsonObject.optBoolean("isAwardBigGift", false);
                if (isAwardBigGift) {
                    markAwarded();
                    // This point can be reached even when today was already drawn, because the
                    // entry guard also needs awarded to be true; returning here keeps
                    // requestProductChip from running twice on one day.
                    if (isDrawnToday()) {
                        return;
                    }
                    drawProductChip(context);
                } else {
                    // Sets the flag that shouldShowGuide reads, so the guide is enabled on the
                    // non-awarded path.
                    setShowGuide(true);

                    JSONArray jsonArray = jsonObject.optJSONArray("chipList");
                    // Fewer than four entries shows nothing, and the loop below ignores any
                    // entries past the fourth.
                    if (jsonArray == null || jsonArray.length() < 4) {
                        return;
                    }

                    String[] productPics = new String[4];
                    // Names and chip counts are flat parallel arrays with one slot per chip and
                    // the product name repeated, so at most six chips across the four products
                    // fit.
                    String[] productNames = new String[6];
                    int[] chips = new int[6];

                    try {
                        int index = 0;
                        // Example: entries whose chips are "3,5", "2", "1" and "4" with names A to
                        // D fill productNames with A, A, B, C, D and chips with 3, 5, 2, 1, 4,
                        // leaving index at 5. A null entry is skipped, which leaves its
                        // productPics slot null.
                        for (int i = 0; i < 4; i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            if (object == null) {
                                continue;
                            }

                            productPics[i] = object.optString("productPic");

                            String productName = object.optString("productName");
                            // 每个商品的碎片以逗号分隔
                            String chipStr = object.optString("chips");
                            String[] chipStrs = chipStr.split(",");
                            for (int j = 0; j < chipStrs.length; j++) {
                                productNames[index] = productName;
                                chips[index++] = Integer.parseInt(chipStrs[j]);
                            }
                        }

                        displayChips(context, productPics, productNames, chips);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }

        });

    }

    /**
     * 显示碎片弹窗并记录当天日期
     */
    public static void showChipDialog(Context context,
                                      String[] productPics,
                                      String[] productNames,
                                      int[] chips) {
        ChipsDialog.open(context, productPics, productNames, chips);
        // The date is saved right after opening, so the day counts as drawn without waiting for
        // anything done in the dialog.
        saveDrawDate();

    }


    public static boolean shouldShowGuide() {
        return MMKV.defaultMMKV().decodeBool("CHIPS_SHOW_GUIDE", true);
    }

    public static void setShowGuide(boolean value) {
        MMKV.defaultMMKV().encode("CHIPS_SHOW_GUIDE", value);
    }

    // 今天是否已记录过日期
    public static boolean isDrawnToday() {
        String yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        MMKV mmkv = MMKV.defaultMMKV();
        // The stored string must equal today's date as formatted with the default locale, so a
        // locale or time-zone change can make a saved day stop matching.
        return mmkv.contains("CHIPS_DATE") && mmkv.decodeString("CHIPS_DATE", "").equals(yyyyMMdd);
    }

    public static void markAwarded() {
        awarded = true;
    }

    public static void saveDrawDate() {
        String yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("CHIPS_DATE", yyyyMMdd);
    }

    public static void setListener(ChipsDialog.ClickCallback callback) {
        listener = callback;
    }

    public static ChipsDialog.ClickCallback getListener() {
        return listener;
    }

    public static void drawProductChip(Context context) {
        requestProductChip(context);
    }


    public static void requestProductChip(final Context context) {
        QfqHttpUtil util = QfqHttpUtil.create();

        util.setBaseUrl(getBaseUrl());
        util.setPath("api/lucky-draw/draw-product-chip");
        // Sends deductEnergy 0 with the ad code; the response's chip, name and picture feed one
        // OneChipDialog.
        util.addParam("adcode", "home_fragment_pack_reward");
        util.addParam("deductEnergy", 0);
        util.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                String productName = object.optString("productName");
                String productPic = object.optString("productPic");
                int newChip = object.optInt("chip");
                OneChipDialog.open(context, productName, productPic, newChip);
                // Saved only on success, so a failed chip request leaves the day undrawn and a
                // later requestBigGift can try again.
                saveDrawDate();
            }
        });
    }

    public static void displayChips(final Context context,
                                    final String[] productPics,
                                    final String[] productNames,
                                    final int[] chips) {
        showChipDialog(context, productPics, productNames, chips);
    }

    public static String getBaseUrl() {
        // The host follows the SDK config's test-environment flag, read on every call.
        return QfqManager.getInstance().getConfig().isTestEnv()
                ? "http://staging.example/"
                : "https://api.example/";
    }
}
