/*
 * An Android screen that shows the user's coin and cash balance and a list of withdrawal tiers,
 * and runs a withdrawal flow from it. The balance comes from a LiveData in UserCenterViewModel,
 * and the tiers come from WithdrawManager's list, which is refreshed on every resume. A one-time
 * guide overlay steps through a counter stored in MMKV. Tapping a tier runs withdrawCheck (WeChat
 * binding, then balance, then view count) and then a server verification-code check. That check
 * either opens a verify dialog or the video tips screen. Later activity results load a full-screen
 * video ad and then call withdraw. The fields videoCount, isShowMyWallet, isBindWechat and
 * withdrawCoin are set by earlier steps and read by later ones.
 */
package vip.qqf.common_library.reward;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ran7.bt7.ehstxckxy.ab.ABTestConfig;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.storage.QfqBaseDataModel;
import ran7.bt7.ehstxckxy.storage.QfqWithdrawListModel;
import ran7.bt7.ehstxckxy.storage.QfqWithdrawModel;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.tracking.ActionNavigator;

import app.renbezo.ToastUtils;
import app.renbezo.AccessibilityHelper;
import app.renbezo.DisplayUtil;
import app.renbezo.TimeUtils;
import app.abtest.AbTestManager;
import renbezo.base.core.callback.AdCallbacks;
import sdk.core.core.model.UserCenterViewModel;
import lib.base.base.wechat.WxApiFactory;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common_library.R;

/**
 * 微信红包页面
 */
public class QfqWalletDialog extends QfqBaseActivity {

    /**
     * MMKV key holding an epoch-millis deadline; until the current time passes it, the
     * float-packet visibility request in onWithdrawListLoaded is skipped.
     */
    private static final String REQUEST_SHOW_GET_PACKET_TIME = "REQUEST_SHOW_GET_PACKET_TIME";

    /**
     * Guide steps count down in MMKV: with the default of 2, the first call shows the supplement
     * step and stores 1, the next shows the withdraw step and stores 0, and any later call hides
     * the overlay.
     */
    public static final int GUIDE_STEP_WITHDRAW = 1;
    public static final int GUIDE_STEP_SUPPLEMENT = 2;
    public static final String GUIDE_STEP_COUNT = "GUIDE_STEP_COUNT";

    /**
     * Falls back to "未知来源" in onCreate, so statistics always has a non-empty source after
     * creation.
     */
    private String enterFrom;// 来源于哪里

    private View root;

    private TextView tvMoney;// 金币
    private TextView tvCash;// 零钱
    private TextView tvRemainCount;// 剩余次数

    private View maskLayer;
    private ImageView ivFinger;
    private TextView tvGuideText;
    private TextView tvOk;

    private ImageView ivSupplement;// 补充红包
    private ImageView ivWithdraw;// 提现按钮

    private WithdrawAdapter mAdapter;

    /**
     * Copied from todayVideoTime on every list load and clamped to 0 in updateVideoCount; together
     * with isShowMyWallet it decides whether the supplement and big buttons open the packet
     * dialog.
     */
    private int videoCount;// 剩余次数
    /**
     * Set only from a parsed server response; when the request is skipped or parsing fails, it
     * keeps its previous value, which starts as false.
     */
    private boolean isShowMyWallet;// 是否显示「我的钱包」

    /**
     * Written by withdrawCheck and read later by checkVerifyCode, checkVerifyCodeSuccess and
     * statistics, so those steps depend on withdrawCheck having run first.
     */
    private int withdrawCoin;
    private boolean isNeedVerificationCode;// 是否需要检查验证码
    private boolean isBindWechat;// 是否绑定微信
    /**
     * Ensures the guide is shown once per activity instance on the first list delivery, not again
     * on every refresh that onResume triggers.
     */
    private boolean firstLoadWithdrawList = true;// 是否是首次加载提现列表

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour matches the root's initial translucent background; showGuide
        // switches between this and a lighter colour when it removes or restores that background.
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_wallet);

        Intent intent = getIntent();
        if (null != intent) {
            enterFrom = intent.getStringExtra("STATISTICS");
        }
        if (TextUtils.isEmpty(enterFrom)) {
            enterFrom = "未知来源";
        }
        statistics("弹窗展示");

        root = findViewById(R.id.root);

        tvMoney = findViewById(R.id.tv_money);
        tvCash = findViewById(R.id.tv_cash);
        tvRemainCount = findViewById(R.id.tv_remain_count);

        maskLayer = findViewById(R.id.mask_layer);
        ivFinger = findViewById(R.id.iv_finger);
        tvGuideText = findViewById(R.id.tv_guide_text);
        tvOk = findViewById(R.id.tv_ok);

        ivSupplement = findViewById(R.id.iv_supplement);
        ivWithdraw = findViewById(R.id.iv_withdraw);


        ImageView ivTips = findViewById(R.id.iv_tips);
        QfqImageUtil.load(ivTips, R.mipmap.wallet_tips);
        // The large tips image uses the same gate as the supplement button but does not advance
        // the guide.
        QfqFunctionUtil.setClickEvent(ivTips, this::onPacketButtonClick);// 大按钮点击事件


        AccessibilityHelper.installAccessibilityDelegate(ivSupplement);
        // 帮助
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_help), this::openWithdrawHelp);
        // 关闭指示器
        QfqFunctionUtil.setClickEvent(tvOk, this::showGuide);
        // 补充红包
        QfqFunctionUtil.setClickEvent(ivSupplement, this::onSupplementClick);
        // 关闭弹窗
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::closeWithInteraction);
        // 查看明细
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_detail), this::navToDetail);
        // 提现按钮
        QfqFunctionUtil.setClickEvent(ivWithdraw, this::onWithdrawClick);

        // A tap on a tier row goes straight into withdrawCheck with that row's model.
        mAdapter = new WithdrawAdapter(this::withdrawCheck);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setAdapter(mAdapter);

        // 用户数据
        UserCenterViewModel.getInstance().getBalanceData().observe(this, this::updateBalance);
        // 提现列表
        WithdrawManager.getWithdrawList().observe(this, this::onWithdrawListLoaded);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume lets a WeChat binding or tier status change made while away
        // show up in the next emission.
        WithdrawManager.refreshWithdrawList();
    }

    /**
     * Left empty so the back key does nothing; only the close button finishes the screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 提现列表已加载
     */
    private void onWithdrawListLoaded(QfqWithdrawListModel model) {
        // A null emission leaves all state and views unchanged.
        if (model == null) {
            return;
        }
        isBindWechat = model.wechat == 1;
        mAdapter.setData(model.list);
        videoCount = model.todayVideoTime;

        // The flag is cleared before showGuide runs, so later emissions never re-trigger the guide
        // from here.
        if (firstLoadWithdrawList) {
            firstLoadWithdrawList = false;
            showGuide();
        }

        // 在记录的时间之前不再请求是否显示浮动红包
        long now = System.currentTimeMillis();
        // MMKV returns 0 for a missing key, so the request is always made the first time.
        long time = MMKV.defaultMMKV().decodeLong(REQUEST_SHOW_GET_PACKET_TIME);
        if (now > time) {
            QfqHttpUtil
                    .get(getBaseUrl(), "api/hong-bao-withdraw/is-show-float-hong-bao")
                    .execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            if (jsonObject != null) {
                                try {
                                    isShowMyWallet = jsonObject.getBoolean("isShowMyWallet");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFinish(boolean ok) {
                            super.onFinish(ok);
                            updateVideoCount();
                            // updateVideoCount runs whether the request succeeded or failed. The
                            // deadline is stored only on success with the wallet hidden, so the
                            // rest of the day skips the request; if the wallet is shown, the next
                            // load asks again.
                            if (ok && !isShowMyWallet) {
                                // 请求成功且不显示「我的钱包」时，记录下次允许请求的时间
                                MMKV.defaultMMKV().encode(REQUEST_SHOW_GET_PACKET_TIME, TimeUtils.getEndOfDayMillis());
                            }
                        }
                    });
        } else {
            // When the request is skipped, isShowMyWallet keeps its earlier value for the layout.
            updateVideoCount();
        }
    }

    /**
     * Picks the withdraw host by the beta-environment flag; only withdraw uses it.
     */
    private String getWithdrawUrl() {
        if (QfqManager.getInstance().getAppConfig().isBetaEnv()) {
            return "http://test-service.example/";
        } else {
            return "https://api-withdraw.example/v2/";
        }
    }

    /**
     * Picks the main API host by the same flag; used for the float-packet and verification-code
     * requests.
     */
    private String getBaseUrl() {
        return QfqManager.getInstance().getAppConfig().isBetaEnv()
                ? "http://test-app.example/"
                : "https://api-main.example/";
    }

    /**
     * 更新视频次数
     */
    private void updateVideoCount() {
        // A negative server count is shown and compared as 0.
        if (videoCount < 0) {
            videoCount = 0;
        }
        // 控制补充红包的显示
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivSupplement.getLayoutParams();
        // With the wallet shown, the supplement button is taller and shows the enabled image only
        // when views remain. Otherwise it is smaller and always shows the disabled image.
        if (isShowMyWallet) {
            layoutParams.height = DisplayUtil.dpToPx(this, 43f);
            layoutParams.topMargin = DisplayUtil.dpToPx(this, 10f);
            ivSupplement.setLayoutParams(layoutParams);
            QfqImageUtil.load(ivSupplement, videoCount > 0 ? R.mipmap.ic_qfq_wallet_supplement : R.mipmap.ic_qfq_wallet_supplement_disabled);
        } else {
            layoutParams.height = DisplayUtil.dpToPx(this, 32.5f);
            layoutParams.topMargin = DisplayUtil.dpToPx(this, 16f);
            ivSupplement.setLayoutParams(layoutParams);
            QfqImageUtil.load(ivSupplement, R.mipmap.ic_qfq_wallet_supplement_disabled);
        }

        tvRemainCount.setText(String.format(Locale.getDefault(), "今天剩余观看次数:%d", videoCount));
    }

    /**
     * 显示指示器
     */
    private void showGuide() {
        // The default of GUIDE_STEP_SUPPLEMENT means a fresh install starts at the supplement
        // step.
        int step = MMKV.defaultMMKV().decodeInt(GUIDE_STEP_COUNT, GUIDE_STEP_SUPPLEMENT);
        if (step == GUIDE_STEP_WITHDRAW || step == GUIDE_STEP_SUPPLEMENT) {
            // The root background is removed while the guide is visible and restored in the else
            // branch; the null checks keep each switch from running twice.
            if (root.getBackground() != null) {
                ActionNavigator.setStatusBar(this, false, "#99000000", true);
                root.setBackground(null);
            }
            if (step == GUIDE_STEP_SUPPLEMENT) {
                ViewGroup.LayoutParams params = ivFinger.getLayoutParams();
                if (params instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
                    layoutParams.topToTop = R.id.iv_header;
                    layoutParams.endToEnd = R.id.iv_supplement;
                    layoutParams.topMargin = DisplayUtil.dpToPx(this, 38f);
                    layoutParams.rightMargin = DisplayUtil.dpToPx(this, 34f);
                    ivFinger.setLayoutParams(layoutParams);
                }
                // Raising the supplement button's z lifts it above siblings at zero elevation
                // during this step; the withdraw step resets it to 0.
                ivSupplement.setTranslationZ(1);

                tvGuideText.setText("看视频即可补充金币");
                // The withdraw button is visible only during the withdraw step and is hidden again
                // when the guide ends.
                ivWithdraw.setVisibility(View.GONE);
            }
            if (step == GUIDE_STEP_WITHDRAW) {
                ViewGroup.LayoutParams params = ivFinger.getLayoutParams();
                if (params instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
                    layoutParams.topToTop = layoutParams.endToEnd = R.id.rv_list;
                    layoutParams.topMargin = DisplayUtil.dpToPx(this, 32f);
                    layoutParams.rightMargin = DisplayUtil.dpToPx(this, 57f);
                    ivFinger.setLayoutParams(layoutParams);
                }
                ivSupplement.setTranslationZ(0);

                tvGuideText.setText("金币足够即可提现");
                ivWithdraw.setVisibility(View.VISIBLE);
            }

            maskLayer.setVisibility(View.VISIBLE);
            ivFinger.setVisibility(View.VISIBLE);
            tvGuideText.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);

            // Each call consumes one step, and tvOk's click calls showGuide again, so pressing OK
            // advances to the next step or closes the overlay.
            MMKV.defaultMMKV().encode(GUIDE_STEP_COUNT, step - 1);
        } else {
            if (root.getBackground() == null) {
                ActionNavigator.setStatusBar(this, false, "#B3000000", true);
                root.setBackgroundColor(Color.parseColor("#B3000000"));
            }

            maskLayer.setVisibility(View.GONE);
            ivFinger.setVisibility(View.GONE);
            tvGuideText.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
            ivWithdraw.setVisibility(View.GONE);
        }
    }

    /**
     * 打开提现说明页
     */
    private void openWithdrawHelp() {
        startActivity(new Intent(this, QfqWithdrawHelpDialog.class));
    }

    private void navToDetail() {
        startActivity(new Intent(this, QfqWithdrawDetailActivity.class));
    }

    /**
     * 提现按钮点击
     */
    private void onWithdrawClick() {
        // The main withdraw button always uses the first tier; with an empty list, nothing happens
        // and the guide does not advance.
        QfqWithdrawModel model = mAdapter.getItem(0);
        if (null != model) {
            withdrawCheck(model);
            // Advances the guide after the check starts, so the withdraw step of the overlay
            // closes once the user has tapped.
            showGuide();
        }
    }

    /**
     * 补充红包点击
     */
    private void onSupplementClick() {
        // Both conditions must hold: a remaining view count and the server allowing the wallet.
        if (videoCount > 0 && isShowMyWallet) {
            statistics("补充");
            QfqWalletPacketDialog.open(this);
            // Opening the packet dialog also consumes a guide step.
            showGuide();
        } else {
            ToastUtils.showShortToast(this, "今天次数已用完，请明天再来");
        }
    }


    /**
     * 用户信息
     */
    private void updateBalance(QfqBaseDataModel model) {
        // Balance updates with no ext payload are ignored rather than clearing the text.
        if (model == null || model.ext == null) {
            return;
        }
        tvMoney.setText(String.valueOf(model.ext.getCoin()));
        tvCash.setText(String.valueOf(model.ext.getCash()));
    }

    /**
     * 红包大按钮点击
     */
    private void onPacketButtonClick() {
        if (videoCount > 0 && isShowMyWallet) {
            statistics("大按钮");
            QfqWalletPacketDialog.open(this);
        } else {
            ToastUtils.showShortToast(this, "今天次数已用完，请明天再来");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the exit animation for this screen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1234 loads a full-screen ad; code 4321 continues the flow only on
        // RESULT_OK, just as a server reply saying no code is needed would.
        if (requestCode == 1234) {
            // The result Intent is captured here, and its coin extra is read only after the ad
            // reports its outcome.
            AdCallbacks callback = (success, reason) -> handleRewardResult(data, success, reason);
            QfqAdLoaderUtil.loadFullScreenVideoAd(this, "home_tempo_fullscreen", callback);
        } else if (requestCode == 4321) {
            if (resultCode == RESULT_OK) {
                checkVerifyCodeSuccess();
            }
        }
    }

    /**
     * 处理视频回调
     */
    private void handleRewardResult(Intent data, boolean success, String reason) {
        // The coin extra defaults to 0, so a missing extra or a failed ad skips the withdrawal
        // request.
        if (success && data != null) {
            int coin = data.getIntExtra("coin", 0);
            if (coin > 0) {
                withdraw(coin);
            }
        }
    }

    private void withdrawCheck(QfqWithdrawModel model) {
        // Tiers with status 1 are drawn disabled by the adapter, and taps on them are ignored
        // here.
        if (model.status == 1) {
            return;
        }
        // The assignment inside the call stores the tier's coin amount for the later verification
        // and tips steps.
        statistics("提现点击", withdrawCoin = model.coin);

        // 第1步：绑定微信
        if (!isBindWechat) {
            // Without a WeChat API (no app id) it stops here. Otherwise the mini program opens and the flow ends.
            // The user must tap again once a refreshed list reports wechat as 1.
            if (WxApiFactory.createWxApi(this, QfqManager.getInstance().getWeChatAppId(this)) == null) {
                return;
            }
            ActionNavigator.launchMiniProgram("YOUR_MINI_PROGRAM_ID", String.format(Locale.getDefault(), "pages/xnkad2/a?a=1&_token=%s", ActionNavigator.getToken()));
            return;
        }

        // 第2步：检查余额
        if (UserCenterViewModel.getInstance().getCoin() < withdrawCoin) {
            ToastUtils.showShortToast(this, "您账户金币余额不足");
            statistics("提现失败", withdrawCoin, "您账户金币余额不足");
            return;
        }

        // The tier model carries its own failure text, which is both toasted and recorded.
        if (!model.isMeetViewCount) {
            ToastUtils.showShortToast(this, model.message);
            statistics("提现失败", withdrawCoin, model.message);
            return;
        }

        // 第3步：检查验证码
        checkVerifyCode();
    }


    private void checkVerifyCode() {
        // Reset before the request; if the reply has no such boolean, the JSONException is printed
        // and the flow goes no further.
        isNeedVerificationCode = false;

        String url = getBaseUrl();
        QfqHttpUtil util = QfqHttpUtil.newPost();
        util.setUrl(url);
        util.setPath("api/hong-bao-withdraw/verification-code");
        util.addParam("coin", withdrawCoin);
        util.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    isNeedVerificationCode = jsonObject.getBoolean("isNeedVerificationCode");
                    if (isNeedVerificationCode) {
                        // Verification is handled by the dialog; the flow resumes through
                        // onActivityResult with code 4321.
                        QfqWithdrawVerifyDialog.open(QfqWalletDialog.this);
                    } else {
                        checkVerifyCodeSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Empty failure messages are not toasted.
                super.onFailure(msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShortToast(QfqWalletDialog.this, msg);
                }
            }
        });
    }

    /**
     * 检查验证码成功
     */
    private void checkVerifyCodeSuccess() {
        // Uses the same "home_tempo_fullscreen" placement that onActivityResult passes to the ad
        // loader.
        QfqWithdrawVideoTipsActivity.open(this, withdrawCoin, "home_tempo_fullscreen");
    }

    /**
     * 看视频回调成功
     */
    private void withdraw(final int coin) {
        // This request goes to the withdraw host and carries only the coin amount.
        QfqHttpUtil util = QfqHttpUtil.newGet();
        util.setUrl(getWithdrawUrl());
        util.setPath("Withdraw/Withdraw");
        util.addParam("coin", coin);
        util.execute(new QfqHttpUtil.HttpCallback<Object>(Object.class) {
            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                statistics("提现失败", coin, msg);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShortToast(QfqWalletDialog.this, msg);
                }
            }

            @Override
            public void onFinish(boolean ok) {
                super.onFinish(ok);
                // Failures are already toasted and recorded in onFailure, so only success is
                // handled here; it also refreshes the list so tier states update.
                if (ok) {
                    statistics("提现成功", coin);
                    WithdrawManager.refreshWithdrawList();

                    String message;
                    // 10000 coins make one yuan. 3000 coins show as "0.3" and 25000 as "2.5",
                    // while whole yuan such as 50000 show as "5". The adapter formats amounts the
                    // same way.
                    if (coin < 10000 || coin % 10000 != 0) {
                        message = String.format(Locale.getDefault(), "提现%.1f元成功，微信稍后到账", coin / 10000f);
                    } else {
                        message = String.format(Locale.getDefault(), "提现%d元成功，微信稍后到账", coin / 10000);
                    }

                    ToastUtils.showShortToast(QfqWalletDialog.this, message);
                }
            }
        });
    }

    /**
     * 关闭并看插屏
     */
    private void closeWithInteraction() {
        // finish is called straight after the config request, so the screen closes without waiting
        // for the ad decision.
        AbTestManager.requestConfig(this::showInteractionAd);
        finish();
    }

    /**
     * 插屏广告
     */
    private void showInteractionAd(ABTestConfig config) {
        // An ad is shown only when the config enables it, unless the config also hides it after
        // signing and WithdrawManager reports it as shown.
        if (config != null && config.isShowInteractionAfterDialogClose()) {
            if (config.isHideInteractionAfterSigning() && WithdrawManager.isShown()) {
                return;
            }
            QfqAdLoaderUtil.showInteractionAd(QfqWalletDialog.this, 0, "withdraw_interaction", false);
        }
    }

    /**
     * 统计
     *
     * @param event 发生什么事件
     */
    private void statistics(String event) {
        // Zero coin and null reason mean neither optional parameter is sent.
        statistics(event, 0, null);
    }

    /**
     * 统计
     *
     * @param event 发生什么事件
     * @param coin  提现金额
     */
    private void statistics(String event, int coin) {
        statistics(event, coin, null);
    }

    /**
     * 统计
     *
     * @param event  发生什么事件
     * @param coin   提现金额
     * @param reason 失败原因
     */
    private void statistics(String event, int coin, String reason) {
        // Events with an empty name are dropped; enterFrom is only empty if this runs before
        // onCreate sets it.
        if (!TextUtils.isEmpty(enterFrom) && !TextUtils.isEmpty(event)) {
            QfqStatistics statistics = QfqStatistics.create("withdrawDlg").params("withdraw_enter", enterFrom).params("withdraw_event", event);
            // A coin of 0 leaves withdraw_count out of the event.
            if (coin > 0) {
                statistics.params("withdraw_count", coin);
            }
            if (!TextUtils.isEmpty(reason)) {
                statistics.params("withdraw_fail", reason);
            }
            statistics.send();
        }
    }

    /**
     * Adapter for the withdrawal tiers. It holds its own copy of the list and reports row taps
     * through OnWithdrawClickListener.
     */
    public static class WithdrawAdapter extends RecyclerView.Adapter<WithdrawViewHolder> {

        public interface OnWithdrawClickListener {
            void onWithdrawClick(QfqWithdrawModel model);
        }

        /**
         * Replaced wholesale by setData; a null input leaves it empty.
         */
        public final List<QfqWithdrawModel> list = new ArrayList<>();
        public final OnWithdrawClickListener listener;

        public WithdrawAdapter(OnWithdrawClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setData(List<QfqWithdrawModel> list) {
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }
            // A full refresh, since the whole list may change on each emission.
            notifyDataSetChanged();
        }

        /**
         * Bounds-checked, so onWithdrawClick gets null instead of an exception when the list is
         * empty.
         */
        public QfqWithdrawModel getItem(int index) {
            if (index < 0 || index >= list.size()) {
                return null;
            }
            return list.get(index);
        }

        private void notifyWithdraw(QfqWithdrawModel model) {
            if (listener != null) {
                listener.onWithdrawClick(model);
            }
        }

        @NonNull
        @Override
        public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_qfq_wallet_withdraw, viewGroup, false);
            return new WithdrawViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(@NonNull WithdrawViewHolder holder, int position) {
            QfqWithdrawModel model = list.get(position);
            String value;

            // Below 10000 or with a fraction of a yuan the amount shows one decimal place;
            // otherwise it shows whole yuan. For example, 15000 shows "1.5元" and 50000 "5元".
            if (model.coin < 10000 || model.coin % 10000 != 0) {
                value = String.format(Locale.getDefault(), "%.1f元", model.coin / 10000f);
            } else {
                value = String.format(Locale.getDefault(), "%d元", model.coin / 10000);
            }

            holder.tvMoneyTop.setText(value);
            holder.tvMoneyBottom.setText(value);
            holder.tvMoneyCenter.setText(String.valueOf(model.coin));

            // Status 1 selects the disabled look; any other value is treated as available.
            if (model.status == 1) {
                holder.bindDisabled();
            } else {
                holder.bindEnabled();
            }

            AccessibilityHelper.installAccessibilityDelegate(holder.ivWithdraw);
            // The click handler is set again on every bind, so a recycled holder always reports
            // its current model.
            QfqFunctionUtil.setClickEvent(holder.ivWithdraw, () -> notifyWithdraw(model));
        }
    }

    /**
     * Caches the row's views; bindDisabled and bindEnabled swap which amount text shows and which
     * images are used.
     */
    public static class WithdrawViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoneyTop;
        public TextView tvMoneyBottom;
        public TextView tvMoneyCenter;
        public ImageView ivPacket;
        public ImageView ivWithdraw;

        public WithdrawViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMoneyTop = itemView.findViewById(R.id.tv_money_top);
            tvMoneyBottom = itemView.findViewById(R.id.tv_money_bottom);
            tvMoneyCenter = itemView.findViewById(R.id.tv_money_center);
            ivPacket = itemView.findViewById(R.id.iv_packet);
            ivWithdraw = itemView.findViewById(R.id.iv_withdraw);
        }

        /**
         * The disabled look shows the top amount and the disabled packet and button images.
         */
        public void bindDisabled() {
            tvMoneyTop.setVisibility(View.VISIBLE);
            tvMoneyBottom.setVisibility(View.GONE);
            ivPacket.setImageResource(R.mipmap.bg_packet_withdraw_disabled);
            ivWithdraw.setImageResource(R.mipmap.ic_btn_withdraw_disabled);
        }

        /**
         * The enabled look shows the bottom amount and the normal images.
         */
        public void bindEnabled() {
            tvMoneyTop.setVisibility(View.GONE);
            tvMoneyBottom.setVisibility(View.VISIBLE);
            ivPacket.setImageResource(R.mipmap.bg_packet_withdraw);
            ivWithdraw.setImageResource(R.mipmap.ic_btn_withdraw);
        }
    }

}
