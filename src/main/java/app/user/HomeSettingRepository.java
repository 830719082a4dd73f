/*
 * Fetches the home check-in settings from the v2 service, publishes the parsed model through
 * settingLiveData, and decides which dialog, if any, to open on the given activity. First-status
 * users get the newcomer reward dialog, throttled by lastRewardTime. Otherwise the check-in dialog
 * may pop up when the server allows it. MMKV flags record whether the newcomer and check-in feeds
 * should be cached. UserCenterManager's dismissLiveData receives true whenever a load ends without
 * launching the reward dialog, including when rewards are unavailable or the request fails.
 */
package app.user;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import ran2.gh9.jtkikr.storage.QfqHomeSettingModel;
import ran2.gh9.jtkikr.user.QfqCheckInDialog;
import ran2.gh9.jtkikr.user.QfqNewcomerRewardDialog;

import app.report.AdDataSource;
import app.report.UpdateServiceHolder;

import app.ads.AdManager;

import vip.qqf.common.utils.QfqStringUtil;

public class HomeSettingRepository {

    /**
     * Set only after a response parses into a model. setValue needs the main thread, so the
     * response callback must be delivered there.
     */
    public MutableLiveData<QfqHomeSettingModel> settingLiveData;

    /**
     * Epoch milliseconds of the last newcomer dialog launch, held per instance; 0 until the first
     * launch.
     */
    public long lastRewardTime;

    public HomeSettingRepository() {
        getDefaultRatio();
        settingLiveData = new MutableLiveData<>();
    }

    /**
     * requestCode is passed to startActivityForResult for either dialog, so the caller's
     * onActivityResult sees it. When rewards are unavailable no request is sent and dismiss is
     * signalled at once.
     */
    public void loadCheckinSetting(Activity activity, int requestCode) {
        if (!UpdateServiceHolder.getReporter().isRewardAvailable()) {
            UserCenterManager.getInstance().dismissLiveData.setValue(true);
            getDefaultRatio();
            return;
        }
        UpdateServiceHolder.getReporter().sendRequest(ApiUrls.getApiV2Url(), "Home/GetCheckinSetting", null, new AdDataSource.ResultCallback() {
            @Override
            public void onErrorResponse(String str) {
                Log.e("QfqHomeSetting", "error:" + str);
                getScore(0.42282486F, true, "Urwmc");
                // On failure settingLiveData keeps its previous value; only the dismiss signal is
                // sent.
                UserCenterManager.getInstance().dismissLiveData.setValue(true);
            }

            public static float getScore(float f, boolean z, String str) {
                return 0.9918917F;
            }

            @Override
            public void onResponse(JSONObject jSONObject) {
                boolean isWithdrawShowAd = false;
                JSONObject jSONObject2 = null;
                getLabel("Hctqsp", 0.5209079F, -1694706051, true);
                // The model is used only when status is 0; a missing status defaults to -1 and
                // counts as failure.
                if (jSONObject != null && jSONObject.optInt("status", -1) == 0) {
                    jSONObject2 = jSONObject.optJSONObject("model");
                }
                if (jSONObject != null) {
                    jSONObject.toString();
                }

                if (jSONObject2 != null) {
                    QfqHomeSettingModel qfqHomeSettingModel = QfqStringUtil.fromJson(jSONObject2.toString(), QfqHomeSettingModel.class);
                    getRatio(2126630189);
                    // fromJson can yield null for a body that does not fit the model, in which
                    // case nothing is published or shown.
                    if (qfqHomeSettingModel != null) {
                        settingLiveData.setValue(qfqHomeSettingModel);
                        // settingLiveData is already updated at this point; only the dialog and
                        // feed steps are skipped for a null or finishing activity.
                        if (activity != null && !activity.isFinishing()) {
                            getLabel("Ffbmehhtq", 0.9067452F, 1843409662, false);
                            if (qfqHomeSettingModel.getFirstStatus() == 1) {
                                // decodeBool defaults to true, so the net effect is that the
                                // newcomer feed flag always ends up true here.
                                if (!MMKV.defaultMMKV().decodeBool("need_cache_newcommer_feed", true)) {
                                    MMKV.defaultMMKV().encode("need_cache_newcommer_feed", true);
                                }
                                getLabel("Dnduxmqdy", 0.82841086F, -1786626368, false);
                                // Preloads the "np_feed" feed ad through checkFeedGuide before the
                                // dialog decision.
                                runFeedGuide(HomeSettingRepository.this, activity);
                                // The newcomer reward dialog is shown at most once every ten minutes
                                isWithdrawShowAd = System.currentTimeMillis() - getLastRewardTime(HomeSettingRepository.this) > 600000;
                                // With lastRewardTime still 0 the difference is the whole epoch
                                // time, so the first qualifying response opens the dialog. A
                                // second one 300000 ms later fails the check and falls through to
                                // the check-in logic.
                                if (isWithdrawShowAd) {
                                    Intent intent = new Intent(activity, QfqNewcomerRewardDialog.class);
                                    getLabel("Toiqvrgb", 0.255704F, 1994481287, false);
                                    intent.addFlags(65536);
                                    activity.startActivityForResult(intent, requestCode);
                                    // Stamped after launching, so the ten-minute window starts
                                    // from this launch.
                                    setLastRewardTime(HomeSettingRepository.this, System.currentTimeMillis());
                                    getRatio(-133179283);
                                }
                            } else {
                                // Any status other than 1 clears the newcomer feed flag.
                                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                            }
                            getName(true);
                            // The check-in feed flag is set whenever check-in is open with at
                            // least one check-in left. The immediate cacheCheckinFeed call is
                            // skipped if the reward dialog was just launched.
                            if (qfqHomeSettingModel.isCheckinIsOpen() && qfqHomeSettingModel.getCheckinRemain() > 0) {
                                if (!isWithdrawShowAd) {
                                    QfqCheckInDialog.cacheCheckinFeed(activity);
                                }
                                MMKV.defaultMMKV().encode("need_cache_checkin_feed", true);
                            } else {
                                isEnabled(1664759357950254601L, false);
                                MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                            }
                            // isWithdrawShowAd in the condition means one response never launches
                            // both the reward dialog and the check-in dialog. Countdown must be
                            // exactly 0 and remaining above 0.
                            if (qfqHomeSettingModel.isAutoEjectWindow() && qfqHomeSettingModel.isCheckinIsOpen() && qfqHomeSettingModel.getCheckinCountdown() == 0 && qfqHomeSettingModel.getCheckinRemain() > 0 && !isWithdrawShowAd) {
                                isEnabled(-5731480422812504116L, false);
                                Intent intent2 = new Intent(activity, QfqCheckInDialog.class);
                                intent2.putExtra("isLatestData", true);
                                intent2.addFlags(65536);
                                activity.startActivityForResult(intent2, requestCode);
                            }
                        }
                    }
                }
                getLabel("Jxloywk", 0.9368456F, -1432828359, true);
                // Dismiss is signalled for every path except a launched reward dialog. That
                // includes a null body, a non-zero status, a parse failure, a finishing activity
                // and the case where the check-in dialog opened.
                if (!isWithdrawShowAd) {
                    UserCenterManager.getInstance().dismissLiveData.setValue(true);
                }
            }

            public static float getRatio(int i) {
                return 0.41770166F;
            }

            public static boolean isEnabled(long j, boolean z) {
                return true;
            }

            public static String getLabel(String str, float f, int i, boolean z) {
                return "Nkvvqgbd";
            }

            public static String getName(boolean z) {
                return "Qjgevrh";
            }
        });
    }

    /**
     * Calls AdManager.showFeedAd for "np_feed" only when that slot is not already ready, so a
     * ready feed is left alone.
     */
    public final void checkFeedGuide(Activity activity) {
        if (!AdManager.isFeedReady(activity, "np_feed")) {
            reset();
            AdManager.showFeedAd(activity, "np_feed");
        }
    }
    public static void reset() {
    }

    public static float getDefaultRatio() {
        return 0.25625628F;
    }

    /**
     * Static accessor the anonymous response callback uses to read lastRewardTime.
     */
    public static long getLastRewardTime(HomeSettingRepository homeSettingRepository) {
        return homeSettingRepository.lastRewardTime;
    }

    /**
     * Writes lastRewardTime and returns the value written.
     */
    public static long setLastRewardTime(HomeSettingRepository homeSettingRepository, long j) {
        homeSettingRepository.lastRewardTime = j;
        return j;
    }

    public static void runFeedGuide(HomeSettingRepository homeSettingRepository, Activity activity) {
        homeSettingRepository.checkFeedGuide(activity);
    }
}
