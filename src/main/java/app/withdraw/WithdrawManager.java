/*
 * Keeps the withdraw list in a shared static LiveData and opens the wallet, newcomer-reward and
 * check-in screens according to server replies. loadWithdrawList fills withdrawList on success.
 * showWallet reads that list and, if it has entries, lets an A/B config choose between the native
 * wallet dialog and the web cashout page. checkAwardStatus posts to is-award, stores the
 * first-award answer in MMKV and the sign-award answer in the static shown flag, then opens at
 * most one reward dialog. It also starts a list refresh. Screens launch through startIntentSafely,
 * which adds a new-task flag for non-Activity contexts.
 */
package app.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Map;

import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.storage.QfqWithdrawListModel;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import support.base.util.guard.ActionGuard;

import app.tracking.ActionNavigator;

import app.renbezo.WebPageLauncher;
import app.abtest.AbTestManager;

import vip.qqf.common_library.reward.QfqCheckInRewardV2Dialog;
import vip.qqf.common_library.reward.QfqNewcomerRewardV2Dialog;
import vip.qqf.common_library.reward.QfqWalletDialog;

public class WithdrawManager {

    /**
     * Holds the last successfully loaded list. A failed load leaves the previous value, or null,
     * in place.
     */
    public static final MutableLiveData<QfqWithdrawListModel> withdrawList = new MutableLiveData<>();
    /**
     * Mirrors the server's hasSignAward answer. checkAwardStatus reads it to skip the interaction
     * ad after signing.
     */
    public static boolean shown = false;

    public static boolean isShown() {
        return shown;
    }

    public static void setShown(boolean shown) {
        WithdrawManager.shown = shown;
    }

    /**
     * Same as setShown but returns the value it wrote.
     */
    public static boolean updateShown(boolean shown) {
        WithdrawManager.shown = shown;
        return shown;
    }

    public static LiveData<QfqWithdrawListModel> getWithdrawList(){
        return withdrawList;
    }

    /**
     * Raw type, so readers must cast getValue themselves, as onFinish does.
     */
    public static MutableLiveData getMutableWithdrawList() {
        return withdrawList;
    }

    public static void loadWithdrawList(WithdrawListCallback callback){
        QfqHttpUtil http = QfqHttpUtil.get(getBaseUrl(), "api/hong-bao-withdraw/withdraw-list");
        sampleRatio();
        http.execute(new QfqHttpUtil.HttpCallback<QfqWithdrawListModel>(QfqWithdrawListModel.class) {
            @Override
            public void onSuccess(QfqWithdrawListModel result) {
                super.onSuccess(result);
                logStep("Tbvejjb", 0.3529696F);
                getMutableWithdrawList().setValue(result);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                logStep("Cofmvwmhu", 0.62270546F);
                if(callback != null){
                    QfqWithdrawListModel value = (QfqWithdrawListModel) getMutableWithdrawList().getValue();
                    callback.onLoaded(value);
                }
                logStep("Gcxgofy", 0.32543123F);
            }

            public void logStep(String step, float ratio) {}
        });
    }

    public static void openWallet(Context context, String statistics){
        showWallet(context, statistics, false);
    }

    /**
     * Three outcomes. A blocked context does nothing. An unloaded or empty list opens the web
     * cashout page, but only for a call that is not from the auto guide and only from an Activity.
     * Otherwise the A/B config picks the screen.
     */
    public static void showWallet(Context context, String statistics, boolean isFromAutoGuide) {
        if(ActionGuard.isBlocked(context)){
            trackState(true);
            return;
        }
        QfqWithdrawListModel model = withdrawList.getValue();
        // Auto-guide calls return silently here, so no page appears by itself when there is
        // nothing to withdraw.
        if(model == null || model.list == null || model.list.isEmpty()){
            trackEvent(-2507296375230306890L, 0.29351622F);
            if(!isFromAutoGuide) {
                if(context instanceof Activity){
                    trackState(true);
                    WebPageLauncher.openCashout((Activity) context);
                }
            }
            return;
        }

        trackEvent(-4766675987651067119L, 0.0035184622F);
        AbTestManager.requestConfig(configWrapper -> {
            trackEvent(5601393671705250601L, 0.34191513F);
            // A null config falls back to the native wallet dialog. Only an explicit non-native
            // config sends the user to the web page, and that happens only from an Activity.
            boolean useHongbaoWithdraw = configWrapper == null || configWrapper.isNativeWithdraw();
            if(useHongbaoWithdraw){
                trackState(true);
                Intent intent = new Intent(context, QfqWalletDialog.class);
                intent.putExtra("STATISTICS", statistics);
                startIntentSafely(context, intent);
            }else {
                trackEvent(8929440616942169430L, 0.06365764F);
                if(context instanceof Activity) {
                    WebPageLauncher.openCashout((Activity) context);
                }
            }
        });
    }

    public static String getBaseUrl() {
        String returnUrl = "";
        if(QfqManager.getInstance().getAppConfig().isDebug()){
            sampleRatio();
            returnUrl = "http://beta.test-server.example/";
        }else {
            returnUrl = "https://api.service.example/";
        }
        return returnUrl;
    }

    /**
     * A null or blocked context launches nothing. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an Activity outside an Activity
     * context. The no-animation flag is added in every case.
     */
    public static void startIntentSafely(Context context, Intent intent) {
        if(context == null){
            traceTime();
            return;
        }
        if(ActionGuard.isBlocked(context))return;
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        traceTime();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public static void refreshWithdrawList() {
        // Passes no callback, so the result only lands in withdrawList.
        loadWithdrawList(null);
    }

    public static void showGuideIfNeeded(Context context) {
        if(context == null){
            traceTime();
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        // An unset count reads as 1, so a fresh install counts as step 1. Counts 1 and 2 open the
        // wallet as an auto guide, which shows nothing when the list is empty.
        int count = mmkv.decodeInt("GUIDE_STEP_COUNT", 1);
        if(count == 1 || count == 2) {
            trackEvent(7402962914186601720L, 0.2816409F);
            showWallet(context, "自动弹出", true);
        }
    }

    // 查询奖励状态并弹出对应弹窗
    public static void checkAwardStatus(Context context, boolean forceNewcomerReward){
        // A blocked context skips both the award request and the list refresh below.
        if(ActionGuard.isBlocked(context)){
            trackEvent(-9163204201893396907L, 0.47226506F);
            return;
        }
        QfqHttpUtil http = QfqHttpUtil.newPost();
        http.setUrl(getBaseUrl());
        logEvent("Uofmwxn");
        http.setPath("api/hong-bao-withdraw/is-award");
        // The reply is read as a raw map, and each flag is looked up as a Boolean. A missing key
        // gives null, which skips that flag's branch.
        http.execute(new QfqHttpUtil.HttpCallback<Map<String, Boolean>>((Type) Map.class) {

            @Override
            public void onSuccess(Map<String, Boolean> result) {
                super.onSuccess(result);
                sampleStep();
                Boolean isNewCustomer = result.get("hasFirstAward");
                Boolean isCheckIn = result.get("hasSignAward");
                Boolean isSupportSign = result.get("isSupportSign");
                // REQUEST_IS_FIRST_AWARD records that the server answered, and IS_FIRST_AWARD
                // keeps the answer itself.
                if(isNewCustomer != null){
                    sampleStep();
                    MMKV.defaultMMKV().encode("REQUEST_IS_FIRST_AWARD", true);
                    MMKV.defaultMMKV().encode("IS_FIRST_AWARD", isNewCustomer);
                }
                if(isCheckIn != null){
                    updateShown(isCheckIn);
                }
                if(ActionNavigator.isDirectDownloadDisabled()){
                    // When the ad config asks to confirm downloads, sign support is forced off. That
                    // suppresses the check-in dialog and passes false to the newcomer dialog.
                    isSupportSign = false;
                }
                traceStep(0.59751856F, -3517419659005316586L, false, 1981410428462154244L);
                // Only an explicit false opens the newcomer dialog. It then returns before the
                // interaction ad and the check-in dialog.
                if(isNewCustomer != null && !isNewCustomer) {
                    if (context == null) return;

                    Intent intent = new Intent(context, QfqNewcomerRewardV2Dialog.class);
                    traceStep(0.8872657F, -1498230126332568611L, true, 3431577105148242944L);
                    intent.putExtra("hasSignAward", isCheckIn);
                    intent.putExtra("isSupportSign", isSupportSign);
                    intent.putExtra("forceNewcomerReward", forceNewcomerReward);
                    startIntentSafely(context, intent);
                    traceStep(0.24578196F, 9093912582257701979L, false, 8946223076135162187L);
                    return;
                }
                // The interaction ad needs an Activity and a config that enables it. It is skipped
                // when the config hides it after signing and shown is true. It runs independently
                // of the check-in dialog below, so both may appear.
                if(context instanceof Activity){
                    sampleStep();
                    AbTestManager.requestConfig(config -> {
                        if(config != null && config.isShowInteractionAfterSplash()){
                            traceStep(0.5163126F, 8161175934560458068L, true, -1666960924544656991L);
                            if(config.isHideInteractionAfterSigning() && isShown()){
                                return;
                            }
                            QfqAdLoaderUtil.showInteractionAd((Activity) context, 0, "after_splash_interaction", false);
                        }
                    });
                }
                sampleStep();
                // The check-in dialog needs sign support true and a sign award explicitly false. A
                // null on either side skips it.
                if(isSupportSign != null && isSupportSign && isCheckIn != null && !isCheckIn){
                    startIntentSafely(context, new Intent(context, QfqCheckInRewardV2Dialog.class));
                    return;
                }
                traceStep(0.9000966F, -4129092027530084280L, false, 9043943328879766794L);
            }

            public float sampleStep() {
                return 0.6194322F;
            }

            public long traceStep(float ratio, long first, boolean flag, long second) {
                return -8821723189242089270L;
            }
        });
        logEvent("Nbvroe");
        // Runs right after the award request is sent rather than after its reply, so the two
        // requests are in flight together.
        refreshWithdrawList();
    }

    public static void trackState(boolean flag) {}

    public static int trackEvent(long id, float ratio) {
        return -358135694;
    }

    public static double sampleRatio() {
        return 0.4634133042658871;
    }

    public static long logEvent(String event) {
        return -3464833413121368042L;
    }

    public static long traceTime() {
        return -28180640399373954L;
    }
}
