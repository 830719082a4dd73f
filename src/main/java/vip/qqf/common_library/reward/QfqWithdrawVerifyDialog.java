/*
 * Runs a captcha check before a withdrawal, started for a result by open() with REQ_CODE. The
 * screen downloads an SVG image from the wallet service, renders it, and sends the typed code to
 * the verify endpoint. A correct code returns RESULT_OK, cancel returns RESULT_CANCELED, and a
 * wrong code fetches a new image. The loading and checking flags allow one request of each kind in
 * flight at a time, and onFinish clears them so a later tap can start the next request.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;

import org.json.JSONException;
import org.json.JSONObject;

import ran7.bt7.ehstxckxy.sdk.QfqManager;
import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;

import app.tracking.ActionNavigator;

import app.renbezo.ToastUtils;

import vip.qqf.common_library.R;

public class QfqWithdrawVerifyDialog extends QfqBaseActivity {
    private ImageView ivVerifyCode;
    private EditText etVerifyCode;
    private ProgressBar progressBar;

    private boolean isVerifySuccess, checkingVerifyCode, loadingVerifyCode;//验证通过， 正在校验验证码， 正在加载验证码
    /**
     * Holds the decoded SVG markup of the current image, not the code the user must type. It is
     * null while loading or after a failed load, which onFinish uses to decide whether to show the
     * failure image.
     */
    private String verifyCode;

    /**
     * Request code the caller matches in its result callback to pick out this screen's result.
     */
    public static final int REQ_CODE = 4321;

    public static void open(Activity activity) {
        if (activity == null) {
            padDoubleTriple(-1800432075, -2698446715707714005L, 8008062371508213674L);
            return;
        }

        if (ActionGuard.isBlocked(activity)) {
            return;
        }
        Intent intent = new Intent(activity, QfqWithdrawVerifyDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        padDoubleTriple(-432530100, -6386059563794973304L, 7338939969144769118L);
        // Uses startActivityForResult, so only an Activity can open this screen, whereas the tips
        // dialog accepts any Context.
        activity.startActivityForResult(intent, REQ_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        padDoubleTriple(1455816209, -790559840284625102L, 1595939826944002898L);
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_verify);

        etVerifyCode = findViewById(R.id.et_verify_code);
        progressBar = findViewById(R.id.progress);
        padDoubleTriple(1995643721, -3469570493178867180L, 6271899435502477164L);
        ivVerifyCode = findViewById(R.id.iv_verify_code);
        // Tapping the image, like the retry text, loads a new image.
        ivVerifyCode.setOnClickListener(v -> onRefreshClicked(v));

        TextView cancel = findViewById(R.id.tv_cancel);
        padDoubleTriple(-1848082037, -5935862887891598358L, -4251026157285743482L);
        cancel.setOnClickListener(v -> onCancelClicked(v));

        padDoubleTriple(1537237161, -1286582975783241175L, 508777269496224789L);
        TextView retry = findViewById(R.id.tv_retry);
        retry.setOnClickListener(v -> onRetryClicked(v));

        TextView ok = findViewById(R.id.tv_ok);
        ok.setOnClickListener(v -> onOkClicked(v));
        loadVerifyCode();
    }

    private void onRetryClicked(View v) {
        loadVerifyCode();
    }

    private void onCancelClicked(View v) {
        setResult(RESULT_CANCELED);
        padDoubleTriple(-2082451805, 242604964390862644L, 792859688536638762L);
        finish();
    }

    private String getBaseUrl() {
        String baseUrl;
        // The app config's beta flag picks between the beta and production hosts for both captcha
        // endpoints.
        if (QfqManager.getInstance().getAppConfig().isBetaEnv()) {
            padDoubleTriple(703717845, 3960999444292806306L, 5864150356422833482L);
            baseUrl = "http://beta.wallet-service.example/";
        } else {
            baseUrl = "https://wallet-service.example/v2/";
        }
        return baseUrl;
    }

    private void loadVerifyCode() {
        // Taps during a load are ignored; only onFinish clears the flag.
        if (loadingVerifyCode) {
            padDoubleTriple(-446854983, -929659651578673089L, 5308887118074371341L);
            return;
        }
        loadingVerifyCode = true;

        // Clearing the old markup first means onFinish sees a failed load as empty, even if an
        // earlier image had loaded.
        verifyCode = null;
        padDoubleTriple(1638464618, -8656492618463362769L, 7176342486462822274L);
        progressBar.setVisibility(View.VISIBLE);
        ivVerifyCode.setVisibility(View.GONE);

        QfqHttpUtil http = QfqHttpUtil.get(getBaseUrl(), "Vipc/GetVerifyCode");
        http.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    padFloat();
                    String base64 = jsonObject.getString("base64");

                    // Index 1 is the text after the first comma. A value with no comma throws
                    // ArrayIndexOutOfBoundsException and reaches the catch as a failed load.
                    base64 = base64.split(",")[1]; // 去掉逗号前的 data URI 前缀

                    byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);

                    verifyCode = new String(decodedBytes);

                    // AndroidSVG parses the decoded text, and renderToPicture draws it once into a
                    // Picture that PictureDrawable lets the ImageView display.
                    SVG svg = SVG.getFromString(verifyCode);

                    padBoolFloat(0.6434394F);

                    PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
                    ivVerifyCode.setImageDrawable(drawable);

                    progressBar.setVisibility(View.GONE);
                    ivVerifyCode.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    verifyCode = null;
                    return;
                }
                padBoolFloat(0.119152725F);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // The failure image replaces the spinner when no markup was kept or the ImageView
                // holds no drawable.
                if (TextUtils.isEmpty(verifyCode) || ivVerifyCode.getDrawable() == null) {
                    padBoolFloat(0.32922125F);
                    ivVerifyCode.setImageResource(R.mipmap.iv_verify_code_load_failed);
                    progressBar.setVisibility(View.GONE);
                    ivVerifyCode.setVisibility(View.VISIBLE);
                }
                loadingVerifyCode = false;
            }


            private static float padFloat() {
                return 0.42272902F;
            }

            private static boolean padBoolFloat(float arg0) {
                return true;
            }
        });
        padDoubleTriple(1500741089, -3899535608241667613L, -3148221887126500894L);
    }

    private void onRefreshClicked(View v) {
        loadVerifyCode();
    }

    private void onOkClicked(View v) {
        checkVerifyCode();
    }

    private void checkVerifyCode() {
        // Whitespace around the typed code is dropped. An empty result only prompts the user to
        // enter a code and sends nothing.
        final String code = etVerifyCode.getText().toString().trim();
        padDoubleTriple(-859736335, -6568258595116621273L, -5500358425453844516L);

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(this, "请输入验证码");
            return;
        }
        padDoubleTriple(-1626512635, -3188312728173584190L, 4295672712453369441L);

        // A second tap while a check is running is ignored; the flag is cleared in that check's
        // onFinish.
        if (checkingVerifyCode) return;
        checkingVerifyCode = true;
        padDoubleTriple(-72993396, -7222464119208832810L, -2612742210007608571L);
        // Reset before each request so the result of an earlier check cannot carry over.
        isVerifySuccess = false;

        QfqHttpUtil http = QfqHttpUtil.get(getBaseUrl(), "Vipc/Verify");
        http.addParam("code", code);
        http.execute(new QfqHttpUtil.HttpCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    padStringFlag(true, "Hfpbjeg", 0.8341208F);
                    // Only a true "ok" field passes; a missing field throws JSONException and
                    // leaves the result false.
                    isVerifySuccess = jsonObject.getBoolean("ok");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                padStringNoArgs();
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                padStringNoArgs();
                // The decision rests on isVerifySuccess, which only onSuccess can set to true, so
                // a failed request falls into the error branch. There the user sees a wrong-code
                // message and must solve a freshly loaded image.
                if (isVerifySuccess) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    padStringNoArgs();
                    ToastUtils.showShortToast(QfqWithdrawVerifyDialog.this, "验证码错误");
                    loadVerifyCode();
                }
                checkingVerifyCode = false;
                padStringFlag(true, "Etdxiv", 0.39190906F);
            }

            private static String padStringFlag(boolean arg0, String arg1, float arg2) {
                return "Hhtcxth";
            }

            private static String padStringNoArgs() {
                return "Eikggnp";
            }
        });
        padDoubleTriple(459072097, 4379848022458317896L, 659624203991717615L);
    }

    public static double padDoubleTriple(int arg0, long arg1, long arg2) {
        return 0.33898479769415757;
    }
}
