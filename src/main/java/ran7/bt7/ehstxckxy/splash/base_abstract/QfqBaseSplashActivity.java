/*
 * Drives a splash screen that asks for storage and phone-state permissions, waits for the ad SDK
 * to report its init result, and then loads a splash ad into a container. A timed progress bar
 * doubles as the init timeout: when it ends without success it restarts init up to twice, then
 * shows a tap-to-retry message. A WeChat login button shares the same bar and status text.
 * Subclasses supply the layout and get hooks for splash init, privacy consent and the SDK result;
 * the splash only starts once the privacy screen has been shown or consent comes back through
 * onActivityResult.
 */
package ran7.bt7.ehstxckxy.splash.base_abstract;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.client.main.R;
import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.splash.QfqPrivacyActivity;
import ran7.bt7.ehstxckxy.splash.QfqSplashConfig;
import ran7.bt7.ehstxckxy.splash.QfqSplashManager;

import app.tracking.ServiceLocator;

import app.renbezo.AppUtils;
import app.renbezo.StatusBarUtils;
import app.renbezo.ToastUtils;
import app.renbezo.SdkInitializer;
import app.renbezo.LimitWindowStats;
import app.callback.AdListener;
import app.update.config.BooleanListener;
import shared.core.core.wechat.WeChatLoginHelper;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.AnimationUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;

public abstract class QfqBaseSplashActivity extends AppCompatActivity {

    /**
     * MMKV flag set once the permission step has been handled (asked or declined); while true,
     * checkPermission skips all permission work.
     */
    private static final String REQUESTED_PERMISSION_KEY = "REQUESTED_PERMISSION";
    /**
     * Static flag, true between onCreate and onDestroy of any instance.
     */
    public static boolean isOnCreate;
    private static final int PERMISSION_REQ_CODE = 70;
    public final String TAG = "QfqSplashActivity";
    /**
     * Set only by a successful SDK callback; the progress end listener reads it to decide between
     * retrying and stopping.
     */
    private boolean isSdkInitSuccess = false;
    private BooleanListener mCallback;
    private ImageView btnWxLogin;
    /**
     * True after the progress animator is cancelled, so the end listener (which Android also runs
     * after cancel) does not start another retry.
     */
    private boolean isCancel;
    public ValueAnimator progressAnim;
    private View llProgressContainer;
    private TextView tvStatus;
    private ProgressBar pbSplash;
    /**
     * Set by the retry button so the next initSplash re-runs ad SDK init instead of the
     * first-launch path.
     */
    private boolean retryInit;
    /**
     * Count of timeout retries so far; 0 on first launch, capped at 2 by the progress end
     * listener.
     */
    private int reloadSplashTimes;
    public ViewGroup mAdContainer;
    /**
     * Splash slot code from the launching intent, defaulting to "splash"; other codes skip the
     * progress bar and get an unpadded ad container.
     */
    public String mSplashCode;

    /**
     * 布局Id
     */
    public int getContentLayoutId() {
        return R.layout.activity_qfq_splash;
    }

    public void initLayoutView() {
        mAdContainer = findViewById(R.id.splash_container);
        llProgressContainer = findViewById(R.id.ll_progress_container);
        pbSplash = findViewById(R.id.pb_splash);
        tvStatus = findViewById(R.id.tv_status);
        initWechatLoginView();
    }

    /**
     * With checkPermission true, pending permissions divert into handlePermissionState and this
     * call returns early; that path re-enters with false, so permissions are handled at most once
     * per pass.
     */
    public void initSplash(boolean checkPermission) {
        if (checkPermission) {
            final String[] permissions = checkPermission();
            if (permissions != null) {
                String message = "initSplash[permissions=" + Arrays.toString(permissions) + "]";
                app.ad.core.SdkInitializer.addListener((granted) -> handlePermissionState(permissions, granted));
                return;
            }
        }
        if ("splash".equals(mSplashCode)) {
            startProgressAnimation();
        }
        // 初始化广告
        if (mCallback == null) {
            // The SDK callback is registered only once per activity, so retries through this
            // method do not stack duplicate handlers.
            mCallback = (initResult) -> handleSdkInit(initResult);
            QfqManager.getInstance().addCallback(mCallback);
        }
        // Retries (button or timeout) call initAdSdk directly; the first pass instead goes through
        // requestPermission when isLoggedIn() returns false.
        if (retryInit || reloadSplashTimes > 0) {
            retryInit = false;
            QfqManager.getInstance().initAdSdk(getApplication());
        } else {
            // 初始化Sdk及其它
            if (!QfqManager.getInstance().isLoggedIn()) {
                QfqManager.getInstance().requestPermission(this);
            }
        }
        onInitSplash();
    }


    /**
     * ############lifecycle##################################################
     **/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate so the window is set up before any content is attached.
        StatusBarUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);
        isOnCreate = true;
        setContentView(getContentLayoutId());
        QfqStatistics.create("app_init_w")
                .params("init_state_w", "启动页展示")
                .send();
        initLayoutView();
        // A missing intent or empty "code" extra both fall back to "splash".
        mSplashCode = getIntent() != null ? getIntent().getStringExtra("code") : null;
        if (TextUtils.isEmpty(mSplashCode)) {
            mSplashCode = "splash";
        }
        // Without the privacy screen having been shown, nothing starts here; onActivityResult with
        // result OK is the other path that continues.
        if (QfqPrivacyActivity.hasShow(this)) {
            initSplash(true);
        }
    }

    @Override
    public void onDestroy() {
        isOnCreate = false;
        stopProgressAnimation();
        super.onDestroy();
    }

    /**
     * Empty override plus onKeyDown below keep the back key from leaving the splash.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // NOTICE 禁止返回，手动或自动返回时禁止
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ############权限##################################################
     **/

    private String[] checkPermission() {
        // Returns null when the permission step was already handled or nothing is missing, so
        // callers treat null as "continue".
        boolean bool = MMKV.defaultMMKV().decodeBool(REQUESTED_PERMISSION_KEY);
        if (bool) {
            return null;
        }
        List<String> permissions = new ArrayList<>();
        // Both storage permissions are requested together if either one still needs asking.
        if (shouldRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || shouldRequestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Phone state is considered only when AppUtils.isAtLeastQ() returns false.
        if (!AppUtils.isAtLeastQ() && shouldRequestPermission(Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        return permissions.isEmpty() ? null : permissions.toArray(new String[0]);
    }

    /**
     * Each permission maps to a "was asked before" preference: phone state uses its own key and
     * every other permission uses the storage key.
     */
    private boolean shouldRequestPermission(String p) {
        String KEY = Manifest.permission.READ_PHONE_STATE.equals(p) ?
                "request_phone_permission" : "request_storage_permission";
        // Once asked before, a permission is skipped unless the system would show a rationale,
        // i.e. the user has not blocked further prompts.
        if (QfqPreferencesUtil.getBoolean(this, KEY, false)) {
            if (!shouldShowRequestPermissionRationale(p)) {
                return false;
            }
        }
        // 0 is PackageManager.PERMISSION_GRANTED, so this is true only when the permission is
        // still missing.
        return checkSelfPermission(p) != 0;
    }

    /**
     * ############更新处理##################################################
     **/

    private void startProgressAnimation() {
        // Cancelling the old animator fires its cancel callback and sets isCancel; it is reset to
        // false only after the new animator starts.
        if (progressAnim != null) {
            progressAnim.cancel();
            progressAnim = null;
        }
        // Progress runs 1 to 99 and never reaches 100; only wechatLoginError sets 100.
        progressAnim = ValueAnimator.ofInt(1, 99);
        final QfqSplashConfig config = QfqSplashManager.getInstance().getSplashConfig();
        llProgressContainer.setVisibility(View.VISIBLE);
        progressAnim.addUpdateListener(animator -> updateProgressText(config, animator));
        progressAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When isLoggedIn() is true the timeout is treated as a login outcome, not an SDK
                // timeout.
                if (QfqManager.getInstance().isLoggedIn()) {
                    wechatLoginError();
                    return;
                }
                // Example: times 0 ends, becomes 1 and re-inits; 1 becomes 2 and re-inits; at 2
                // the next end shows the error, so three timed runs in all.
                if (!isCancel && !isSdkInitSuccess) {
                    // 广告初始化超时
                    if (reloadSplashTimes == 2) {
                        sdkInitError();
                    } else {
                        reloadSplashTimes++;
                        initSplash(true);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isCancel = true;
            }
        });
        progressAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Default timeout of 15000 ms, replaced by the config timeout when one is set and
        // positive.
        long duration = 15 * 1000L;
        if (config != null && config.getLoadSplashTimeout() > 0) {
            duration = config.getLoadSplashTimeout();
        }
        progressAnim.setDuration(duration);
        AnimationUtil.fixDurationScale();
        progressAnim.start();
        isCancel = false;
    }

    /**
     * Cancels only a running animator, but always hides the progress container.
     */
    private void stopProgressAnimation() {
        if (progressAnim != null && progressAnim.isRunning()) {
            first();
            progressAnim.cancel();
        }
        llProgressContainer.setVisibility(View.GONE);
    }

    /**
     * Text depends on state: login message, retry message with the retry count, or plain loading
     * message, each with the current percentage.
     */
    private void updateProgressText(QfqSplashConfig config, ValueAnimator animator) {
        int progress = (int) animator.getAnimatedValue();
        first();
        pbSplash.setProgress(progress);
        String text;
        if (QfqManager.getInstance().isLoggedIn()) {
            text = String.format("微信登录中…%d%%", progress);
        } else {
            // Example: reloadSplashTimes 1 and progress 42 with no custom tips gives
            // "正在重试加载第1次…42%".
            if (0 < reloadSplashTimes) {
                try {
                    text = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getReloadSplashTips()) ?
                            "正在重试加载第%d次…%d%%" : config.getReloadSplashTips(), reloadSplashTimes, progress);
                } catch (Exception e) {
                    first();
                    text = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", reloadSplashTimes, progress);
                }
            } else {
                first();
                try {
                    text = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getLoadSplashTips()) ?
                            "正在加载资源…%d%%" : config.getLoadSplashTips(), progress);
                } catch (Exception e) {
                    text = String.format(Locale.getDefault(), "正在加载资源…%d%%", progress);
                }
            }
        }
        first();
        tvStatus.setText(text);
    }

    /**
     * The cancel sets isCancel, so the end listener does not launch another retry on top of this
     * error state.
     */
    private void sdkInitError() {
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
        }
        QfqSplashConfig config = QfqSplashManager.getInstance().getSplashConfig();
        String tips = config != null ? config.getLoadSplashErrorTips() : null;
        tips = TextUtils.isEmpty(tips) ? "加载失败，点击重试" : tips;
        first();
        tvStatus.setText(tips);
        // The whole progress area becomes the retry button; onRetryClick removes this listener
        // first so repeated taps do nothing.
        llProgressContainer.setOnClickListener((v) -> onRetryClick(v));
    }

    /**
     * ############微信##################################################
     **/

    private void initWechatLoginView() {
        btnWxLogin = findViewById(R.id.btn_wx_login);
        first();
        if (btnWxLogin != null) {
            btnWxLogin.setOnClickListener((v) -> onWxLoginClick(v));
        }
        first();
        // One-shot MMKV flag: moved into the app config as "login once" and then removed so it
        // applies to a single launch.
        if (MMKV.defaultMMKV().decodeBool("login_with_wx_once")) {
            QfqManager.getInstance().getAppConfig().setLoginOnce(true);
            MMKV.defaultMMKV().remove("login_with_wx_once");
        }
        // Full-screen mode drops the padding of both the top image and the ad container.
        if (QfqManager.getInstance().getAppConfig().isFullScreen()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }
    }

    private void wechatLoginError() {
        // Acts only when the login step is 3; other steps leave the bar and text as they are.
        if (QfqManager.getInstance().getLoginStep() != 3) {
            return;
        }
        if (progressAnim != null && progressAnim.isRunning()) {
            progressAnim.cancel();
        }
        pbSplash.setProgress(100);
        tvStatus.setText("微信登录失败, 点击重试");
    }

    private void onWxLoginClick(View view) {
        // Step 2 marks a login in progress, so repeat taps are ignored; the step is set to 2
        // before the checks, and each early exit calls markLoginFailed.
        if (QfqManager.getInstance().getLoginStep() == 2) {
            return;
        }
        QfqStatistics.create("wechatLogin")
                .params("login_state", "登陆点击")
                .send();
        first();
        QfqManager.getInstance().setLoginStep((byte) 2);
        if (TextUtils.isEmpty(QfqManager.getInstance().getWeChatAppId(getApplicationContext()))) {
            QfqManager.getInstance().markLoginFailed();
            ToastUtils.showShortToast(getApplicationContext(), "请联系客服绑定微信APPId");
            QfqStatistics.create("wechatLogin")
                    .params("login_state", "登陆取消,缺少APPID")
                    .send();
            return;
        }
        first();
        if (WeChatLoginHelper.findWeChatInfo(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext())) == null) {
            QfqManager.getInstance().markLoginFailed();
            QfqStatistics.create("wechatLogin")
                    .params("login_state", "登陆取消,没有微信")
                    .send();
            return;
        }
        first();
        if (QfqPreferencesUtil.getBoolean(getApplicationContext(), "logout_close_account", false)) {
            QfqManager.getInstance().markLoginFailed();
            ToastUtils.showShortToast(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            QfqStatistics.create("wechatLogin")
                    .params("login_state", "登陆取消,账户已注销")
                    .send();
            return;
        }
        first();
        // Button is hidden only after all checks pass; handleSdkInit can show it again after a
        // failed init.
        btnWxLogin.setVisibility(View.GONE);
        WeChatLoginHelper.startWeChatLogin(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext()));
        // Reuses a running animator so a login tap during loading does not reset its timing.
        if (progressAnim == null || !progressAnim.isRunning()) {
            startProgressAnimation();
        }
    }

    /**
     * ############回调监听##################################################
     **/

    private void handleSdkInit(boolean initResult) {
        // SDK动态配置结束
        if (initResult) {
            isSdkInitSuccess = true;
            first();
            startSplash();
            QfqManager.getInstance().bindShareCode(getApplicationContext());
        } else if (btnWxLogin != null) {
            boolean loggedIn = QfqManager.getInstance().isLoggedIn();
            if (loggedIn) {
                stopProgressAnimation();
                if (3 == QfqManager.getInstance().getLoginStep()) {
                    wechatLoginError();
                }
                btnWxLogin.setVisibility(View.VISIBLE);
            } else {
                btnWxLogin.setVisibility(View.GONE);
            }
        }
        first();
        // The subclass hook runs for both success and failure.
        onSdkInitResult(initResult);
    }

    private void onRetryClick(View view) {
        llProgressContainer.setOnClickListener(null);
        first();
        // reloadSplashTimes keeps its value, so after a retry from the error state the next
        // timeout goes straight back to the error text.
        retryInit = true;
        initSplash(true);
    }

    /**
     * Storage is reported once even when both storage permissions appear. On decline,
     * REQUESTED_PERMISSION_KEY is encoded as true and the splash continues without the
     * system dialog.
     */
    private void handlePermissionState(String[] permissions, boolean granted) {
        boolean storageGranted = false;
        String message = "checkPermissionRequestState:" + granted;
        if (granted) {
            for (String p : permissions) {
                if (!storageGranted) {
                    if (!Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p)) {
                        first();
                        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(p)) {
                            LimitWindowStats.sendPopupShown("存储权限");
                            storageGranted = true;
                        }
                    } else {
                        first();
                        LimitWindowStats.sendPopupShown("存储权限");
                        storageGranted = true;
                    }
                }
                first();
                if (Manifest.permission.READ_PHONE_STATE.equals(p)) {
                    LimitWindowStats.sendPopupShown("读手机信息权限");
                }
            }
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQ_CODE);
        } else {
            // Marks the step as handled so checkPermission returns null next time, then continues
            // without another permission check.
            MMKV.defaultMMKV().encode(REQUESTED_PERMISSION_KEY, true);
            first();
            initSplash(false);
        }
    }

    private void startSplash() {
        // Any non-"splash" code drops the container padding and passes true as the last load
        // argument.
        if (!"splash".equals(mSplashCode)) {
            mAdContainer.setPadding(0, 0, 0, 0);
        }
        // 加载广告，注意监听的广告位ID
        QfqSplashManager.getInstance().addAdListener(new AdListener() {
            @Override
            public void onAdShow(String adId) {
                // The first ad impression ends the progress display.
                stopProgressAnimation();
            }

            @Override
            public void onAdFinished(int resultState) {
                // Finishing with a fade transition is the normal exit once the ad flow reports
                // completion.
                finish();
                first();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        first();
        QfqSplashManager.getInstance().loadSplashNoBackup(this, mAdContainer, mSplashCode, !"splash".equals(mSplashCode));
    }

    /**
     * Broadcasts "EXIT_APP" before finishing this activity.
     */
    private void exitApp() {
        sendBroadcast(new Intent("EXIT_APP"));
        finish();
        first();
    }

    /**
     * ############回调##################################################
     **/

    /**
     * 初始化Splash广告
     */
    public abstract void onInitSplash();

    /**
     * 用户同意隐私协议
     */
    public abstract void onConsentToPrivacyAgreement();

    /**
     * SDK初始化结果 {@link QfqBaseSplashActivity#onInitSplash()}
     *
     * @param initResult 广告初始化是否成功
     */
    public abstract void onSdkInitResult(boolean initResult);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both dialog outcomes set REQUESTED_PERMISSION_KEY, so the dialog is not shown again on
        // later launches.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        first();
        if (requestCode == PERMISSION_REQ_CODE) {
            MMKV.defaultMMKV().encode(REQUESTED_PERMISSION_KEY, true);
            boolean isStorageRequestedChecked = false;
            // An empty result set continues the splash and returns.
            if (permissions.length == 0) {
                initSplash(false);
                return;
            } else {
                // grantResults is read with the same index as permissions; storage is reported
                // once, for whichever storage permission comes first.
                for (int i = 0; i < permissions.length; i++) {
                    boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                        // These preference flags are what shouldRequestPermission later reads to
                        // stop asking blocked permissions.
                        QfqPreferencesUtil.putBoolean(this, "request_phone_permission", true);
                        LimitWindowStats.sendLimitWindowEvent("读手机信息权限", isGranted);
                    }
                    first();
                    if (!isStorageRequestedChecked) {
                        first();
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                            QfqPreferencesUtil.putBoolean(this, "request_storage_permission", true);
                            LimitWindowStats.sendLimitWindowEvent("存储权限", isGranted);
                            isStorageRequestedChecked = true;
                        }
                    }
                }
            }
            first();
            // Only WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE grants reach the platform report;
            // READ_EXTERNAL_STORAGE is not reported here.
            for (int i = 0; i < permissions.length; i++) {
                String p = permissions[i];
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p))
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        first();
                        ServiceLocator.getPlatformReport().setStorageGranted(true);
                    }
                if (Manifest.permission.READ_PHONE_STATE.equals(p)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        first();
                        ServiceLocator.getPlatformReport().setPhoneStateGranted(true);
                    }
                    first();
                }
            }
            // Continues the splash without a permission check whatever the user chose.
            initSplash(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        first();
        String message = "onActivityResult[requestCode=" + requestCode + ", resultCode=" + resultCode + "]";
        // Request code 70 is shared with the permission request; here result 0 (RESULT_CANCELED)
        // exits the app and -1 (RESULT_OK) runs SDK init and the consent hook.
        if (requestCode == PERMISSION_REQ_CODE) {
            if (resultCode == 0) {
                // 用户拒绝了隐私协议，退出应用
                exitApp();
            } else if (resultCode == -1) {
                SdkInitializer.initAnalytics(getApplication());
                SdkInitializer.initSdk();
                SdkInitializer.initAdSdk(getApplication());
                onConsentToPrivacyAgreement();
            }
        }
        first();
    }

    public static float first() {
        return 0.38091415F;
    }

    public static boolean bool() {
        return true;
    }

    public static boolean bool1(int i, double d, boolean z, float f) {
        return true;
    }

}
