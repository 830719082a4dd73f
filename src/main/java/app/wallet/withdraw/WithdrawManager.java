/*
 * Keeps a shared withdraw list cached in a static MutableLiveData and decides which wallet,
 * newcomer-reward or check-in screen to open. loadWithdrawList fills the cache. showWithdraw reads
 * it and, when it has entries, asks AbTestManager whether to open the native QfqWalletDialog or
 * the web cash-out page. checkAwardStatus queries the award flags, stores them in MMKV and
 * withdrawFlag, opens the newcomer or check-in dialog, and refreshes the list. startWalletActivity
 * is the common launcher that adds the intent flags each start needs.
 */
package app.wallet.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Map;

import base.core.kit.ad.QfqAdLoaderUtil;
import ran2.gh9.jtkikr.sdk.QfqManager;
import ran2.gh9.jtkikr.storage.QfqWithdrawListModel;
import ran2.gh9.jtkikr.util.QfqHttpUtil;

import app.main.module.guard.NetGuard;

import app.report.AdUtils;

import app.ads.WebPageLauncher;
import app.abtest.AbTestManager;

import vip.qqf.common_library.reward.QfqCheckInRewardV2Dialog;
import vip.qqf.common_library.reward.QfqNewcomerRewardV2Dialog;
import vip.qqf.common_library.reward.QfqWalletDialog;

public class WithdrawManager {
    /**
     * The single cache that every method here reads and writes; it stays null until a load
     * succeeds.
     */
    public static final MutableLiveData<QfqWithdrawListModel> withdrawListLiveData = new MutableLiveData<>();

    /**
     * 获取提现列表缓存数据
     */
    public static LiveData<QfqWithdrawListModel> getWithdrawList() {
        return withdrawListLiveData;
    }

    public static MutableLiveData getWithdrawListLiveData() {
        return withdrawListLiveData;
    }

    /**
     * 加载提现页数据
     *
     */
    public static void loadWithdrawList(WithdrawListCallback callback) {
        QfqHttpUtil util = QfqHttpUtil.createAsyncUrl(getWithdrawBaseUrl(), "api/hong-bao-withdraw/withdraw-list");
        util.execute(new QfqHttpUtil.HttpCallback<QfqWithdrawListModel>(QfqWithdrawListModel.class) {
            @Override
            public void onSuccess(QfqWithdrawListModel qfqWithdrawListModel) {
                super.onSuccess(qfqWithdrawListModel);
                // Only a successful response replaces the cache; a failure keeps the previous
                // value.
                withdrawListLiveData.setValue(qfqWithdrawListModel);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                if (callback != null) {
                    // Runs on both success and failure, so the callback gets whatever the cache
                    // holds: the new list, an older one, or null if no load has ever succeeded.
                    callback.onWithdrawListLoaded(withdrawListLiveData.getValue());
                }
            }
        });
    }

    /**
     * 刷新提现列表
     */
    public static void refreshWithdrawList() {
        loadWithdrawList(null);
    }

    public static void showWithdrawDialog(Context context, String statistics) {
        showWithdraw(context, statistics, false);
    }
    /**
     * 提现弹窗
     */
    public static void showWithdraw(Context context, String statistics, boolean loadError) {
        if (NetGuard.isBlocked(context)) return;

        QfqWithdrawListModel qfqWithdrawListModel = withdrawListLiveData.getValue();

        if (qfqWithdrawListModel == null ||
                qfqWithdrawListModel.list == null ||
                qfqWithdrawListModel.list.isEmpty()) {
            // With loadError true an empty cache does nothing; with false it falls back to the web
            // cash-out page, which needs an Activity.
            if (loadError) {
                return;
            }
            if (context instanceof Activity) {
                WebPageLauncher.openCashout((Activity) context);
            }
            return;
        }

        AbTestManager.requestConfig(abTestModel -> {
            // Native is the default: only a config that exists and says not native switches to the
            // web page, so a null config still opens the wallet dialog.
            boolean nativeWithdraw = true;
            if (abTestModel != null && !abTestModel.isNativeWithdraw()) {
                nativeWithdraw = false;
            }

            if (nativeWithdraw) {
                Intent intent = new Intent(context, QfqWalletDialog.class);
                // Carries the caller's label through to the wallet dialog, such as the one the
                // auto popup passes.
                intent.putExtra("STATISTICS", statistics);
                startWalletActivity(context, intent);
            } else {
                if (context instanceof Activity) {
                    WebPageLauncher.openCashout((Activity) context);
                }
            }

        });
    }

    /**
     * Holds the hasSignAward value from the last is-award response; isWithdrawFlag feeds the ad
     * check in checkAwardStatus.
     */
    public static boolean withdrawFlag;

    /**
     * 设置签到开关
     */
    public static boolean updateWithdrawFlag(boolean flag) {
        withdrawFlag = flag;
        // Returns its argument unchanged; the caller here ignores the result.
        return flag;
    }

    public static void setWithdrawFlag(boolean flag) {
        withdrawFlag = flag;
    }

    /**
     * 获取签到开关
     *
     * @return true 已领取签到奖励
     */
    public static boolean isWithdrawFlag() {
        return withdrawFlag;
    }

    public static void startWalletActivity(Context context, Intent intent) {
        if (context == null) return;
        if (NetGuard.isBlocked(context)) return;
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * 按引导步数自动弹出提现弹窗
     */
    public static void showAutoPopupIfNeeded(Context context) {
        if (context == null) return;

        // A missing count reads as 1, so the popup fires before any step is saved; steps 1 and 2
        // pass loadError true, so an empty cache opens nothing.
        int stepCount = MMKV.defaultMMKV().decodeInt("GUIDE_STEP_COUNT", 1);
        if (stepCount == 1 || stepCount == 2) {
            showWithdraw(context, "自动弹出", true);
        }
    }

    /**
     * 检查新手奖励是否获取
     */
    public static void checkAwardStatus(Context context, boolean force) {
        if (NetGuard.isBlocked(context)) return;

        QfqHttpUtil util = QfqHttpUtil.create();
        util.setBaseUrl(getWithdrawBaseUrl());
        util.setPath("api/hong-bao-withdraw/is-award");
        util.execute(new QfqHttpUtil.HttpCallback<Map<String, Boolean>>((Type) Map.class) {
            @Override
            public void onSuccess(Map<String, Boolean> map) {
                super.onSuccess(map);
                //新人奖励标记
                Boolean hasFirstAward = map.get("hasFirstAward");
                //签到标记
                Boolean hasSignAward = map.get("hasSignAward");
                //是否已经启用签到功能
                Boolean isSupportSign = map.get("isSupportSign");


                // 标记请求完成
                if (hasFirstAward != null) {
                    // REQUEST_IS_FIRST_AWARD records that the server answered with the newcomer
                    // flag, and IS_FIRST_AWARD keeps its value.
                    MMKV.defaultMMKV().encode("REQUEST_IS_FIRST_AWARD", true);
                    MMKV.defaultMMKV().encode("IS_FIRST_AWARD", hasFirstAward);
                }

                // 签到开关
                if (hasSignAward != null) {
                    updateWithdrawFlag(  hasSignAward);
                }

                // With this permission the check-in flag is forced off, which affects both the
                // newcomer dialog extras and the check-in branch below.
                if (AdUtils.hasPermission()) {
                    isSupportSign = false;
                }


                // Only an explicit false opens the newcomer dialog; a missing hasFirstAward falls
                // to the else branch, the same as true.
                if (hasFirstAward != null && !hasFirstAward) {
                    if (context == null) return;
                    //新手奖励
                    Intent intent = new Intent(context, QfqNewcomerRewardV2Dialog.class);
                    intent.putExtra("hasSignAward", hasSignAward);
                    intent.putExtra("isSupportSign", isSupportSign);
                    intent.putExtra("forceNewcomerReward", force);
                    // Example: hasFirstAward false, hasSignAward true, isSupportSign true and no
                    // ad permission put true, true and the force argument into the extras; the
                    // check-in dialog is not opened on this path.
                    startWalletActivity(context, intent);
                } else {
                    if (context instanceof Activity) {
                        AbTestManager.requestConfig(abTestModel -> {
                            if (abTestModel != null && abTestModel.isShowInteractionAfterSplash()) {
                                // When the config hides the ad after signing and the last
                                // hasSignAward was true, the after-splash interstitial is skipped.
                                if (abTestModel.isHideInteractionAfterSigning() && isWithdrawFlag()) {
                                    return;
                                }
                                QfqAdLoaderUtil.loadAd((Activity) context, 0, "after_splash_interaction", false);
                            }
                        });
                    }


                    // 签到是否支持
                    if (isSupportSign != null && isSupportSign) {
                        // 是否已签到
                        if (hasSignAward != null && !hasSignAward) {
                            // 签到
                            startWalletActivity(context, new Intent(context, QfqCheckInRewardV2Dialog.class));
                        }
                    }
                }
            }
        });

        // 同时刷新提现列表
        refreshWithdrawList();
    }

    /**
     * 获取提现接口地址
     */
    public static String getWithdrawBaseUrl() {
        // The host follows the SDK config's test-environment flag on every call; the production
        // host is the same one LuckyDrawChips uses.
        return QfqManager.getInstance().getConfig().isTestEnv()
                ? "http://preview.example/"
                : "https://api.example/";
    }
}
