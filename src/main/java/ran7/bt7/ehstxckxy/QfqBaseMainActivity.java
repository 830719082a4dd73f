package ran7.bt7.ehstxckxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import ran7.bt7.ehstxckxy.splash.QfqSplashManager;
import ran7.bt7.ehstxckxy.view.QfqPager;

import app.callback.AdListener;

import vip.qqf.common.module.IQfqModule;

/**
 * Base of the app's main screen (the launcher). It opens the splash with the "code" extra of the
 * intent that started it ("splash" when there is none; QfqSplashManager sends the hot-start code
 * through the launch intent), builds the bottom tabs from the modules of ModuleManager once the
 * splash has finished, and closes on the EXIT_APP broadcast (privacy refused or withdrawn, forced
 * update).
 */
public abstract class QfqBaseMainActivity extends AppCompatActivity {

    public QfqPager pager;

    private final AdListener splashListener = new AdListener() {
        @Override
        public void onAdShow(String posId) {
        }

        @Override
        public void onAdFinished(int code) {
            QfqBaseMainActivity.this.onAdFinished(code);
        }
    };

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new QfqPager(this);
        setContentView(pager);
        pager.setOnTabSelectedListener(position -> loadTabInteractionAd());
        // The app sends EXIT_APP to itself, so the receiver needs no export.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(exitReceiver, new IntentFilter("EXIT_APP"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(exitReceiver, new IntentFilter("EXIT_APP"));
        }
        startSplash(getIntent().getStringExtra("code"));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A hot start comes back through the launch intent with its splash code.
        if (intent.hasExtra("code")) {
            startSplash(intent.getStringExtra("code"));
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(exitReceiver);
        // A splash that has not ended (privacy refused) must not reach this screen once it is gone.
        QfqSplashManager.getInstance().adListeners.remove(splashListener);
        super.onDestroy();
    }

    /**
     * Opens the splash screen of the splash config, which shows the privacy dialog, starts the SDK
     * and plays the splash ad; its end arrives in onAdFinished.
     */
    public void startSplash(String code) {
        QfqSplashManager.getInstance().addAdListener(splashListener);
        Intent intent = new Intent(this, QfqSplashManager.getInstance().getSplashConfig().getSplashActivity());
        intent.putExtra("code", TextUtils.isEmpty(code) ? "splash" : code);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * The splash has ended (0 skipped, 1 ad timeout, 2 error, 3 intercepted, 4 load timeout). The
     * tabs are built on the first end, when the SDK has delivered the template.
     */
    public void onAdFinished(int adStyle) {
        if (pager.getPageSize() == 0) {
            pager.bindTabs(this);
        }
    }

    /**
     * Called when the user switches tabs; subclasses show the tab interstitial.
     */
    public void loadTabInteractionAd() {
    }

    public IQfqModule getCurModule() {
        return pager.getModule(pager.getCurPageIndex());
    }

    /**
     * Switches to the tab named by the page, e.g. {"name":"QFQ_MINE"}. An unknown name or bad JSON
     * leaves the current tab.
     */
    public void switchTab(String json) {
        String name;
        try {
            name = new JSONObject(json).optString("name");
        } catch (JSONException | NullPointerException e) {
            return;
        }
        int index = pager.findPageIndex(name);
        if (index >= 0) {
            pager.setCurPage(index);
        }
    }
}
