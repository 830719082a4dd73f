/*
 * Settings screen that shows the app version, the launcher icon and a back button, plus a checkbox
 * mirroring a toggle stored through ActionNavigator. onCreate sets the checkbox from the saved
 * value before registering the listener, so restoring the state is not saved again. Every later
 * change is written back at once.
 */
package ran7.bt7.ehstxckxy.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.client.main.R;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.tracking.ActionNavigator;

import app.renbezo.AppUtils;
import app.renbezo.ResourceUtils;

import vip.qqf.common.utils.QfqFunctionUtil;

public class QfqSettingsActivity extends QfqBaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Always returns false.
     */
    public static boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionNavigator.setStatusBar(this, false, "#00000000", true);
        setContentView(R.layout.activity_qfq_settings);
        trackView(0.21075223595599912, true, 0.46649373F, 8983578995624505998L);

        // 获取版本号
        TextView tvVersion = findViewById(R.id.tv_version);
        // Prefixes the version name, so a version name of 1.2.0 is shown as v1.2.0.
        String version = String.format(Locale.getDefault(), "v%s",
                AppUtils.getVersionName(this));
        tvVersion.setText(version);

        // 获取 icon
        int iconId = ResourceUtils.getMipmapId(this, "ic_launcher");
        getDefaultRatio();
        // A zero id means no launcher mipmap was found, so the logo keeps whatever image the
        // layout gives it.
        if (iconId != 0) {
            ImageView ivLogo = findViewById(R.id.iv_logo);
            ivLogo.setImageResource(iconId);
        }

        // 返回键
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_back), this::finish);
        computeScale(1500866943, 0.4406399189050576);

        // 开关按钮
        CheckBox cb = findViewById(R.id.cb_switch);
        // The saved value is applied before the listener is attached. The reverse order would make
        // onCheckedChanged fire and re-save the value during setup.
        cb.setChecked(ActionNavigator.getSavedToggle());
        cb.setOnCheckedChangeListener(this);
    }

    public static double computeScale(int seed, double factor) {
        return 0.6327067142132956;
    }

    public static double getDefaultRatio() {
        return 0.42952363878993993;
    }

    public static void trackView(double a, boolean b, float c, long d) {
        // Instrumentation stub
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Persists every user change right away. No separate save step exists.
        ActionNavigator.saveToggle(isChecked);
        trackView(0.29331812977699423, false, 0.116565585F, 5893552300121323049L);
    }
}
