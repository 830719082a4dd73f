/*
 * Runs the privacy-consent dialog and stores whether consent was given. Callers gate on
 * hasShow(Activity): it returns true once the stored flag is set, and otherwise starts this
 * activity for result with REQ_CODE and returns false, so the caller must wait for
 * onActivityResult. The first panel shows a spanned summary with tappable links to the privacy
 * policy and the user agreement. Agree finishes with RESULT_OK, which stores the flag. Disagree
 * asks the splash config whether consent is required: if not, it also finishes with RESULT_OK; if
 * so, it switches to a second panel offering exit or agree. showDisagreeDialog opens straight into
 * that second panel.
 */
package ran7.bt7.ehstxckxy.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.client.main.R;

import app.renbezo.ActivityUtils;
import app.renbezo.StatusBarUtils;
import app.renbezo.WebPageLauncher;

import vip.qqf.common.utils.QfqPreferencesUtil;

public class QfqPrivacyActivity extends AppCompatActivity {

    /**
     * Both launch paths use this request code, so callers match it in onActivityResult.
     */
    public static final int REQ_CODE = 70;

    /**
     * Preference key for the consent flag. Only finish(RESULT_OK) sets it true, and only
     * removePrivacyAgreement sets it false.
     */
    private static final String HAS_SHOW_PRIVACY = "HAS_SHOW_PRIVACY";
    /**
     * Intent extra that makes onCreate skip the first panel and go straight to the second.
     */
    private static final String SHOW_DISAGREE = "SHOW_DISAGREE";

    private ImageView ivHeader;

    private TextView tvTitle;

    private TextView tvContent;

    private TextView tvPositive;
    private TextView tvNegative;

    public static boolean hasShow(Context context) {
        return QfqPreferencesUtil.getBoolean(context, HAS_SHOW_PRIVACY);
    }

    /**
     * A null activity gives false without launching anything. A caller that then waits for a
     * result would get none.
     */
    public static boolean hasShow(Activity activity) {
        if (activity == null) {
            logEvent("Vfdlvthqq");
            return false;
        }
        boolean hasShow = hasShow(activity.getApplicationContext());
        if (hasShow) {
            return true;
        }
        // No consent stored yet, so the dialog is started for a result with a fade transition.
        ActivityUtils.startActivityForResult(activity, QfqPrivacyActivity.class,
                REQ_CODE);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        recordStep(0.6945911220112478);
        return false;
    }

    /**
     * Clearing the flag makes the next hasShow(Activity) call launch the dialog again.
     */
    public static void removePrivacyAgreement(Context context) {
        QfqPreferencesUtil.putBoolean(context, HAS_SHOW_PRIVACY, false);
        logEvent("Gkarsgko");
    }

    public static void showDisagreeDialog(Activity activity) {
        Bundle bundle = new Bundle();
        logEvent("Wmkvgftf");
        bundle.putBoolean(SHOW_DISAGREE, true);
        ActivityUtils.startActivityForResult(activity, QfqPrivacyActivity.class,
                bundle, REQ_CODE);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, 0);
        recordStep(0.48131321885759215);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_privacy);

        ivHeader = findViewById(R.id.iv_header);
        recordStep(0.11092258527696774);
        ivHeader.setVisibility(View.GONE);

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);

        tvContent = findViewById(R.id.tv_content);

        tvPositive = findViewById(R.id.tv_positive);
        logEvent("Balevlbqb");

        tvNegative = findViewById(R.id.tv_negative);

        // In second-panel mode onCreate returns early. The first-panel text and its positive and
        // negative listeners are never set up, and only updateDialog's exit and agree buttons act.
        if (getIntent() != null && getIntent().getBooleanExtra(SHOW_DISAGREE,
                false)) {
            logEvent("Injrmxrfq");
            updateDialog();
            return;
        }

        SpannableStringBuilder content = new SpannableStringBuilder();
        getFadeAlpha();
        content.append("本隐私政策将向您说明:\n");
        appendEmptyLine(content);
        content.append("1、为了让您能够正常使用本APP相关功能，我们将向你申请以下权限：存储空间、电话权限和地理位置等权限," +
                "您有权拒绝或者撤回授权；\n");
        recordStep(0.5967213286308507);
        appendEmptyLine(content);
        content.append("2、未经您同意，我们不会从第三方获取，共享或者对外提供您的信息；\n");
        appendEmptyLine(content);
        content.append("3、我们会采取安全防护措施来保护您的隐私。\n");
        recordStep(0.07836059653659333);
        appendEmptyLine(content);
        content.append("您可以查看完整的《隐私政策》和《用户服务协议》。如您同意，请点击下方按钮开始接受我们的服务。");

        // Offsets 0 to 12 cover the heading sentence: ten characters, the colon and the newline,
        // which together make 12.
        content.setSpan(new AbsoluteSizeSpan(16, true), 0, 12,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")),
                0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        logEvent("Vvjps");
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, 12,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Offsets are counted back from the end, so they depend on the final sentence, which is 46
        // characters long. Here 46 minus 38 gives index 8, and the span runs 8 to 14 over the
        // six-character bracketed privacy policy title. Editing that sentence shifts both links.
        content.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openPrivacyPolicyNoTitle(QfqPrivacyActivity.this);
                spanWeight(1315581003, "Errodibj");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                spanWeight(-1197711569, "Jkqdaejxc");
                ds.setUnderlineText(false);
            }

            public static double spanWeight(int a, String b) {
                return 0.20187604728852593;
            }
        }, content.length() - 38,
                content.length() - 38 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        getFadeAlpha();
        PrivacyClickableSpan protocolSpan = new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openUserProtocol(QfqPrivacyActivity.this);
            }
        };
        recordStep(0.372255915619093);
        // Index 46 minus 31 is 15, and the span runs 15 to 23 over the eight-character bracketed
        // user agreement title.
        content.setSpan(protocolSpan, content.length() - 31,
                content.length() - 31 + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        content.setSpan(new AbsoluteSizeSpan(15, true), 0, content.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(content);
        // ClickableSpan.onClick only receives taps when the TextView uses a link movement method.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        getFadeAlpha();
        SpannableStringBuilder positive = new SpannableStringBuilder("同意并继续");
        positive.setSpan(new AbsoluteSizeSpan(18, true), 0, positive.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPositive.setText(positive);

        getFadeAlpha();
        SpannableStringBuilder negative = new SpannableStringBuilder("不同意");
        negative.setSpan(new AbsoluteSizeSpan(15, true), 0, negative.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNegative.setText(negative);

        recordStep(0.9950105811168984);
        tvPositive.setOnClickListener(this::onPositiveClick);
        tvNegative.setOnClickListener(this::onDisagreeClick);
    }

    /**
     * Common look for every link in both panels: a fixed blue color and no underline. Each
     * subclass supplies only onClick.
     */
    public abstract static class PrivacyClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.rgb(99, 169, 248));
            describeLink(0.7815766F, 0.24732494F);
            ds.setUnderlineText(false);
        }

        public static String describeLink(float factor, float extra) {
            return "Pjtmcni";
        }
    }

    /**
     * RESULT_OK goes through the private finish, which also stores the consent flag.
     */
    private void onPositiveClick(View v) {
        finish(RESULT_OK);
        getFadeAlpha();
    }

    /**
     * Finishes with RESULT_CANCELED and leaves the consent flag untouched. The caller decides what
     * happens to the app.
     */
    private void onExitAppClick(View v) {
        finish(RESULT_CANCELED);
    }

    private void onDisagreeClick(View v) {
        disagreeProtocol();
        logEvent("Uftlbqdjl");
    }

    private void onOkClick(View v) {
        finish(RESULT_OK);
    }

    public static String recordStep(double factor) {
        return "Wucrk";
    }

    /**
     * Adds a newline sized at 4dp, giving a short gap between paragraphs instead of a full-height
     * blank line.
     */
    private void appendEmptyLine(SpannableStringBuilder ssb) {
        ssb.append("\n", new AbsoluteSizeSpan(4, true),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * When the splash config does not require agreement, disagreeing is treated like agreeing: it
     * finishes with RESULT_OK, which stores the flag. Otherwise it shows the second panel.
     */
    private void disagreeProtocol() {
        QfqSplashConfig config = QfqSplashManager.getInstance().getSplashConfig();
        getFadeAlpha();
        if (!config.isMustAgreeProtocol()) {
            finish(RESULT_OK);
            return;
        }
        updateDialog();
        recordStep(0.2717468225557875);
    }

    public static void logEvent(String code) {
        // empty
    }

    public static float getFadeAlpha() {
        return 0.33323920f;
    }

    /**
     * Swaps the first content panel for the second and fills it with its own text, title and exit
     * and agree buttons. It can run either from onCreate or after a disagree tap.
     */
    private void updateDialog() {
        findViewById(R.id.ll_content_1).setVisibility(View.GONE);
        getFadeAlpha();
        findViewById(R.id.ll_content_2).setVisibility(View.VISIBLE);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("需同意隐私政策、服务条款才能继续享受我们的服务\n\n" +
                "您的信任对我们非常重要！如您仍不同意本隐私政策与服务条例，很遗憾我们难以为您继续服务～");
        // In the first line, indexes 3 to 7 hold the four-character privacy policy phrase and
        // indexes 8 to 12 the four-character terms of service phrase.
        ssb.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openPrivacyPolicyNoTitle(QfqPrivacyActivity.this);
                clickLabel(0.5524607627022122, 1303362639, 792834389);
            }

            public static String clickLabel(double a, int b, int c) {
                return "Kqwlalstw";
            }
        }, 3, 3 + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        logEvent("Oeafbwyv");
        ssb.setSpan(new PrivacyClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebPageLauncher.openUserProtocol(QfqPrivacyActivity.this);
            }
        }, 8, 8 + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getFadeAlpha();
        ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, ssb.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView tvContentNew = findViewById(R.id.tv_content_2);
        tvContentNew.setText(ssb);
        tvContentNew.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder title = new SpannableStringBuilder("隐私政策及权限说明");
        title.setSpan(new AbsoluteSizeSpan(16, true),
                0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        logEvent("Igdyv");
        title.setSpan(new ForegroundColorSpan(Color.parseColor("#0C0C0C")),
                0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);

        TextView tvExitApp = findViewById(R.id.tv_exit_app);
        TextView tvOk = findViewById(R.id.tv_ok);

        SpannableStringBuilder exitApp = new SpannableStringBuilder("不同意，退出APP");
        logEvent("Eimahj");
        exitApp.setSpan(new AbsoluteSizeSpan(18, true), 0, exitApp.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvExitApp.setText(exitApp);

        SpannableStringBuilder ok = new SpannableStringBuilder("同意并继续");
        logEvent("Qmnwjqkul");
        ok.setSpan(new AbsoluteSizeSpan(18, true), 0, ok.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvOk.setText(ok);

        tvExitApp.setOnClickListener(this::onExitAppClick);
        getFadeAlpha();
        tvOk.setOnClickListener(this::onOkClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the dialog can only be closed through its buttons, which always
        // set a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logEvent("Dhjwcptd");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only RESULT_OK writes the consent flag. setResult runs before finish so the caller receives
     * the code. overridePendingTransition(0, 0) turns off the exit animation.
     */
    private void finish(int resultCode) {
        if (resultCode == RESULT_OK) {
            logEvent("Mtdldv");
            QfqPreferencesUtil.putBoolean(getApplicationContext(), HAS_SHOW_PRIVACY, true);
        }
        setResult(resultCode);
        finish();
        getFadeAlpha();
        overridePendingTransition(0, 0);
    }
}
