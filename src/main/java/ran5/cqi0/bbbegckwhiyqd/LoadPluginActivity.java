/*
 * Shows a loading screen while a named plugin is prepared, then starts a target intent inside that
 * plugin through RePlugin. open packs the plugin name and the target intent as extras. onCreate
 * checks both extras and passes them to loadPlugin. The load callback updates the progress text
 * and then either launches the intent or shows a failure toast. Every failure path closes the
 * activity.
 */
package ran5.cqi0.bbbegckwhiyqd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qihoo360.replugin.RePlugin;

import java.util.Locale;

import pluginkit.lib.core.loader.PluginLoadCallback;
import pluginkit.lib.core.loader.RePluginInitializer;
import plugin.remote.RemotePluginInfo;
import plugin.log.PluginLogger;
import ran7.bt7.ehstxckxy.R;

/**
 * 插件加载界面，准备加载插件，加载完成自动跳转
 */
public class LoadPluginActivity extends AppCompatActivity {

    private static final String PLUGIN_NAME = "PLUGIN_NAME";
    private static final String DATA_INTENT = "DATA_INTENT";

    private TextView tvTips;

    /**
     * Returns false only when the context or the intent is null. A null or empty pluginName still
     * starts the activity, which then rejects it in onCreate. NEW_TASK is added because starting
     * an activity from a non-Activity context requires it.
     */
    public static boolean open(Context context, String pluginName, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        Intent loadPluginIntent = new Intent(context, LoadPluginActivity.class);
        loadPluginIntent.putExtra(PLUGIN_NAME, pluginName);
        loadPluginIntent.putExtra(DATA_INTENT, intent);
        if (!(context instanceof Activity)) {
            loadPluginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        loadPluginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(loadPluginIntent);
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PluginLogger.logError("LoadPluginActivity created");
        Intent intent = getIntent();
        if (intent == null) {
            loadPluginFailed();
            return;
        }
        // The target intent travels as a Parcelable extra. A missing extra or one of another type
        // aborts before any layout is set.
        Parcelable parcelable = intent.getParcelableExtra(DATA_INTENT);
        if (!(parcelable instanceof Intent)) {
            loadPluginFailed();
            return;
        }
        String pluginName = intent.getStringExtra(PLUGIN_NAME);
        if (TextUtils.isEmpty(pluginName)) {
            loadPluginFailed();
            return;
        }
        // The layout is set only after validation, so tvTips is assigned before any load callback
        // can use it.
        setContentView(R.layout.activity_load_plugin);
        tvTips = findViewById(R.id.tv_tips);
        loadPlugin(pluginName, (Intent) parcelable);
    }

    private void loadPlugin(String pluginName, Intent intent) {
        RePluginInitializer.getInstance().load(this, pluginName, new PluginLoadCallback() {
            @Override
            public void onLoadResult(@Nullable RemotePluginInfo remotePluginInfo, int errorCode, String errorMessage) {
                super.onLoadResult(remotePluginInfo, errorCode, errorMessage);
                // errorCode 1 starts the intent directly. Any other positive code first installs
                // the plugin from the path in remotePluginInfo, and fails if there is no info, no
                // path, or install returns null. Zero or negative codes fail.
                if (errorCode > 0) {
                    tvTips.setText("正在加载...");
                    if (errorCode == 1) {
                        RePlugin.startActivity(LoadPluginActivity.this, intent);
                        finish();
                    } else {
                        if (remotePluginInfo == null
                                || TextUtils.isEmpty(remotePluginInfo.getPath())
                                || RePlugin.install(remotePluginInfo.getPath()) == null) {
                            loadPluginFailed();
                        } else {
                            RePlugin.startActivity(LoadPluginActivity.this, intent);
                            finish();
                        }
                    }
                } else {
                    loadPluginFailed();
                }
            }

            @Override
            public void onLoadProgress(RemotePluginInfo remotePluginInfo, long current, long total) {
                super.onLoadProgress(remotePluginInfo, current, total);
                // For example, current 512 and total 2048 give 0.25, shown as "正在加载...25%".
                tvTips.setText(String.format(Locale.getDefault(), "正在加载...%d%%", (int) ((current * 1f / total) * 100)));
            }
        });
    }

    /**
     * The application context keeps the toast showing after this activity finishes.
     */
    private void loadPluginFailed() {
        Toast.makeText(getApplicationContext(), "加载失败，请稍后重试", Toast.LENGTH_LONG).show();
        finish();
    }
}
