/*
 * Shows a diagnostic screen with app identifiers, version strings, two capability checks, and JSON
 * dumps of template info and ad info. Tapping the text or any JSON value copies it. onCreate
 * builds the text and binds each JSON list when it is non-empty. It then attaches the click
 * listeners, which all go through copy. A hidden gesture on the toggle view runs on the seventh
 * quick tap in a row: it clears login info and sets a persisted flag, tracked by the two click
 * fields.
 */
package ran0.eob5.tqrlf.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import com.tencent.mmkv.MMKV;

import java.util.Set;

import ran0.eob5.tqrlf.R;
import ran0.eob5.tqrlf.info.lib.JsonRecyclerView;
import ran0.eob5.tqrlf.info.lib.view.JsonItemView;
import ran0.eob5.tqrlf.sdk.AppCompatManager;

import app.tracking.AdDispatcher;
import app.core.core.core.tracking.TemplateManager;

import app.ads.util.ToastUtil;

import vip.qqf.common.utils.QfqStringUtil;

public class AppCompatInfoActivity extends AppCompatActivity {

    /**
     * Time of the previous tap on the toggle view; it starts at 0, so the first tap is always
     * treated as slow.
     */
    private long lastClickedToogleWechatTime;
    private int clickedToogleWechatCount;

    /**
     * A null context is ignored. The new-task flag lets a non-activity context, such as the
     * application context, start this screen.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AppCompatInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_test);

        TextView appInfoTv = findViewById(R.id.tv_app_info);
        StringBuilder sb = new StringBuilder();
        // componentVersion is a fixed literal rather than a value read at runtime. hasExAd and
        // hasDaemon run once each time the screen is created.
        sb.append("应用信息:").append("\n")
                .append("appId: ").append(AdDispatcher.getAppId()).append("\n")
                .append("packageName: ").append(getPackageName()).append("\n")
                .append("channelId: ").append(AppCompatManager.getInstance().getConfig().getChannelId()).append("\n")
                .append("memberId: ").append(AdDispatcher.getMemberId()).append("\n")
                .append("token: ").append(AdDispatcher.getToken()).append("\n")
                .append("sdkVersion: ").append(AdDispatcher.getSdkVersion()).append("\n")
                .append("componentVersion: ").append("vip.qqf.component").append("-")
                .append("4.5.3-COMPAT").append("\n")
                .append("hasExAd: ").append(hasExAd()).append("\n")
                .append("hasDaemon: ").append(hasDaemon()).append("\n");
        appInfoTv.setText(sb);
        setCopyAction(appInfoTv);

        JsonRecyclerView templateInfoRv = findViewById(R.id.rv_template_info);
        templateInfoRv.setTextSize(16);
        String json = QfqStringUtil.toJson(TemplateManager.getInstance().getTemplateInfo());
        // Null or empty JSON leaves the list unbound, but the copy listener is still attached
        // below.
        if (!TextUtils.isEmpty(json)) {
            templateInfoRv.bindJson(json);
        }
        setCopyAction(templateInfoRv);

        JsonRecyclerView adInfoRv = findViewById(R.id.rv_ad_info);
        adInfoRv.setTextSize(16);
        String adDbJson = AdDispatcher.getAdInfoJson();
        if (!TextUtils.isEmpty(adDbJson)) {
            adInfoRv.bindJson(adDbJson);
        }
        setCopyAction(adInfoRv);

        toogleWechatLogin();
    }

    /**
     * Tapping a value row copies only that row's right-hand text, not its key.
     */
    private void setCopyAction(JsonRecyclerView templateInfoRv) {
        templateInfoRv.setOnValueClickListener(this::copyRightText);
    }

    private void setCopyAction(TextView appInfoTv) {
        appInfoTv.setOnClickListener(v -> onCopyTextClick(appInfoTv, v));
    }

    private void toogleWechatLogin() {
        findViewById(R.id.toogle_wechat_tv).setOnClickListener(this::onWechatLoginClick);
    }

    private void onCopyTextClick(TextView textView, View v) {
        copy(textView.getText());
    }

    private void copyRightText(JsonItemView itemView) {
        copy(itemView.getRightText());
    }

    /**
     * Returns true only when the startup provider's meta-data has a key ending in
     * ".tool.NormalInitializer" whose value equals the androidx_startup string resource and whose
     * class loads and implements Initializer. Any failure, such as the provider not being found or
     * metaData being null, is caught and yields false.
     */
    private boolean hasExAd() {
        try {
            ComponentName componentName = new ComponentName(getPackageName(), InitializationProvider.class.getName());
            PackageManager pm = getPackageManager();
            Bundle metaData = pm.getProviderInfo(componentName, PackageManager.GET_META_DATA).metaData;
            String androidxStartup = getString(R.string.androidx_startup);
            // An empty resource value skips the scan entirely, so the result is false.
            if (!TextUtils.isEmpty(androidxStartup)) {
                Set<String> keySet = metaData.keySet();
                for (String key : keySet) {
                    if (androidxStartup.equals(metaData.getString(key, null))
                            && key.endsWith(".tool.NormalInitializer")) {
                        if (Initializer.class.isAssignableFrom(Class.forName(key))) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Detects a class by trying to load it: true if it is found, false on any exception.
     */
    private boolean hasDaemon() {
        try {
            Class.forName("androidx.tool.kit.cp");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void onWechatLoginClick(View view) {
        // A tap more than 800 ms after the previous one restarts the count at 1. Example: taps at
        // 0, 500, 1000, 1500, 2000, 2500 and 3000 ms give counts 1 to 7, so the seventh tap fires
        // the action.
        if (System.currentTimeMillis() - lastClickedToogleWechatTime > 800) {
            clickedToogleWechatCount = 1;
        } else {
            clickedToogleWechatCount++;
            if (clickedToogleWechatCount == 7) {
                // Resetting to 0 rather than 1 means the next quick tap counts as 1, so another
                // seven quick taps fire the action again.
                clickedToogleWechatCount = 0;
                AppCompatManager.getInstance().clearLoginInfo(getApplicationContext());
                MMKV.defaultMMKV().encode("login_with_wx_once", true);
                ToastUtil.showShortToast(getApplicationContext(), "请重新打开APP");
            }
        }
        // The time is set after the check, so each interval is measured from the previous tap, not
        // from the first one.
        lastClickedToogleWechatTime = System.currentTimeMillis();
    }

    private void copy(CharSequence charSequence) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // If no clipboard service is returned, nothing is copied and no toast is shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, charSequence));
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    // Returns a fixed value; has no side effects.
    public static int markerValue() {
        return -498002191;
    }

    // Returns a fixed text regardless of the argument; has no side effects.
    public static String markerText(float value) {
        return "Mfmxya";
    }
}
