/*
 * Shows a diagnostic screen listing app identifiers, SDK versions and whether optional components
 * are packaged, plus two JSON trees for template info and ad config. onCreate fills each view once
 * and attaches click handlers that copy the tapped text or JSON value to the clipboard. A hidden
 * label counts rapid taps, and the seventh closely spaced tap clears stored login info and sets a
 * persisted flag for a one-time WeChat login.
 */
package ran7.bt7.ehstxckxy.info;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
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

import ran7.bt7.ehstxckxy.R;
import ran7.bt7.ehstxckxy.info.lib.JsonRecyclerView;
import ran7.bt7.ehstxckxy.info.lib.view.JsonItemView;
import ran7.bt7.ehstxckxy.sdk.QfqManager;

import app.tracking.ActionNavigator;
import app.tracking.ServiceLocator;

import app.renbezo.ToastUtils;

import vip.qqf.common.utils.QfqStringUtil;

public class QfqInfoActivity extends AppCompatActivity {


    /**
     * A null context is ignored; NEW_TASK lets a non-activity context, such as the application,
     * start this screen.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QfqInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_test);
        TextView tvAppInfo = findViewById(R.id.tv_app_info);
        StringBuilder appInfo = new StringBuilder();
        // Each entry is "label: value" followed by a newline; the component version is fixed text,
        // and the two booleans come from the probes below.
        appInfo.append("应用信息:").append("\n")
                .append("appId: ").append(ActionNavigator.getAppId()).append("\n")
                .append("packageName: ").append(getPackageName()).append("\n")
                .append("channelId: ").append(QfqManager.getInstance().getAppConfig().getChannelId()).append("\n")
                .append("memberId: ").append(ActionNavigator.getMemberId()).append("\n")
                .append("token: ").append(ActionNavigator.getToken()).append("\n")
                .append("sdkVersion: ").append(ActionNavigator.getSdkVersion()).append("\n")
                .append("componentVersion: ")
                .append("vip.qqf.component").append("-")
                .append("4.2.6").append("\n")
                .append("hasExAd: ").append(hasExAd()).append("\n")
                .append("hasDaemon: ").append(hasDaemon()).append("\n");

        tvAppInfo.setText(appInfo);
        setCopyAction(tvAppInfo);

        JsonRecyclerView rvTemplateInfo = findViewById(R.id.rv_template_info);
        rvTemplateInfo.setTextSize(16);
        String temp = QfqStringUtil.toJson(ServiceLocator.getPlatformReport().getTemplateInfo());
        // Null or empty JSON leaves the tree unbound, but the copy listener is still attached.
        if (!TextUtils.isEmpty(temp)) {
            rvTemplateInfo.bindJson(temp);
        }
        setCopyAction(rvTemplateInfo);

        JsonRecyclerView rvAdInfo = findViewById(R.id.rv_ad_info);
        rvAdInfo.setTextSize(16);
        String adInfo = ActionNavigator.loadConfig();
        if (!TextUtils.isEmpty(adInfo)) {
            rvAdInfo.bindJson(adInfo);
        }
        setCopyAction(rvAdInfo);

        toogleWechatLogin();
    }

    private void setCopyAction(TextView textView) {
        textView.setOnClickListener(v -> copyTextView(textView, v));
    }

    private void setCopyAction(JsonRecyclerView rv) {
        // Only a tapped row's value side (right text) is copied, not its key.
        rv.setOnValueClickListener(v -> copyItemText(v));
    }

    private void copyTextView(TextView v, View view) {
        CharSequence text = v.getText();
        copy(text);
    }

    private void copyItemText(JsonItemView jsonItemView) {
        copy(jsonItemView.getRightText());
    }

    private void copy(CharSequence text) {
        ClipboardManager cb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast is shown.
        if (cb != null) {
            cb.setPrimaryClip(ClipData.newPlainText(null, text));
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    // 判断是否通过 androidx.startup 注册了 NormalInitializer
    private boolean hasExAd() {
        // Scans the androidx.startup provider's meta-data: an entry counts only if its value
        // equals the R.string.androidx_startup string, its key ends with
        // ".tool.NormalInitializer", and that key names a loadable class implementing Initializer.
        // Any exception, such as an undeclared provider or absent meta-data, falls through to
        // false.
        try {
            ComponentName component = new ComponentName(getPackageName(), InitializationProvider.class.getName());
            PackageItemInfo it = getPackageManager().getProviderInfo(component, PackageManager.GET_META_DATA);
            Bundle metaData = it.metaData;
            String value = getString(R.string.androidx_startup);
            if (!TextUtils.isEmpty(value)) {
                for (String key : metaData.keySet()) {
                    if (value.equals(metaData.getString(key, null))) {
                        if (key.endsWith(".tool.NormalInitializer")) {
                            Class<?> clazz = Class.forName(key);
                            if (Initializer.class.isAssignableFrom(clazz)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    // 判断 daemon 组件是否打包
    private boolean hasDaemon() {
        try {
            // Loading the class by name only checks that it is present; the lookup failure is
            // caught and yields false.
            Class.forName("androidx.tool.kit.cp");
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * The previous tap's time and the current run length, kept for the life of this activity
     * instance.
     */
    private long lastClickedToogleWechatTime;
    private int clickedToogleWechatCount;

    private void toogleWechatLogin() {
        findViewById(R.id.toogle_wechat_tv).setOnClickListener(v -> {
            onWechatToggleClick(v);
        });
    }

    // 800ms 内连续点击 7 次后切换为微信登录
    private void onWechatToggleClick(View v) {
        long current = System.currentTimeMillis();
        // A gap over 800 ms restarts the run at 1; otherwise the run grows. For example, taps at
        // 0, 500, 1000, 1400, 1900, 2300 and 2700 ms are each within 800 ms of the one before, so
        // the seventh tap fires even though the run spans 2.7 s.
        if (current - lastClickedToogleWechatTime > 800) {
            clickedToogleWechatCount = 1;
        } else {
            clickedToogleWechatCount++;
            if (clickedToogleWechatCount == 7) {
                // Resetting to 0 means a further quick tap continues from 1, so seven new taps are
                // needed to fire again.
                clickedToogleWechatCount = 0;
                QfqManager.getInstance().clearLoginInfo(getApplicationContext());
                MMKV.defaultMMKV().encode("login_with_wx_once", true);
                ToastUtils.showShortToast(getApplicationContext(), "请重新打开APP");
            }
        }
        // Updated on every tap, including the one that fires, so gaps are always measured between
        // consecutive taps.
        lastClickedToogleWechatTime = System.currentTimeMillis();
    }

}
