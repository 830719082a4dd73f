/*
 * Loads a splash-screen ad through KsAdSDK for a given slot and forwards the outcome to a
 * SplashAdListener. The constructor initialises the SDK if its load manager is still null. show
 * then validates the ad id, the activity type and SDK readiness. It starts a load whose callbacks
 * are handled by KsSplashLoadListener, which places the ad fragment into the caller's container.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import adsdk.core.ad.api.AdSlotHandler;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.DeviceInfo;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

/**
 * 快手开屏广告
 *
 */
public class KsSplashAdapter extends BaseAdController implements AdSlotHandler {


    /**
     * Initialisation runs only while KsAdSDK.getLoadManager() returns null, so later adapters
     * reuse an SDK already set up.
     */
    public KsSplashAdapter(QfqAdSlot qiyiAdSlot, QfqAdInfo adInfo, String adChannel, Activity activity) {
        super(qiyiAdSlot, adInfo, adChannel, activity, false);
        if(KsAdSDK.getLoadManager()==null) {
            initSdk(activity);
        }
    }

    @Override
    public void show(ViewGroup container, SplashAdListener l) {
        show(container,l,false);
    }

    /**
     * When no platform app id is configured, init is skipped and the load manager stays null, so
     * show later reports error 8100.
     */
    public final void initSdk(Activity activity) {
        String appId = AdSelector.getPlatformId("ks");
        if (!DeviceInfo.isEmptyString(appId)) {
            Context context = activity.getApplicationContext();
            SdkConfig c = new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .build();//true时会在通知栏显示下载进度

            KsAdSDK.init(context, c);
        }
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener l, boolean useCache) {
        // A fresh reporter of type 1 is created on every show call, so events of each attempt
        // carry the current slot and ad info.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        if (getAdInfo() != null && !DeviceInfo.isEmptyString(getAdInfo().getAdId())) {
            // An AppCompatActivity is required because the loaded ad is shown as a fragment
            // through its support fragment manager. Any other activity fails with code -10.
            if (!(getActivity() instanceof AppCompatActivity)) {
                reportEvent("QFQSplashAd", "onError", "快手激励视频需要传入AppCompatActivity");
                l.onError(-10, "快手激励视频需要传入AppCompatActivity", getAdChannel());
                return;
            }
            if(KsAdSDK.getLoadManager()==null){
                reportEvent("QFQSplashAd", "onError", "快手SDK尚未初始化"); //失败
                l.onError(8100, "启动图异常", getAdChannel());
                return;
            }

            AdSelector.getStyleChance(slot.getAdCode(), "ks");
            // The ad id is parsed as a long, so a non-numeric id throws NumberFormatException here
            // instead of reaching an error callback.
            KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();

            if (KsAdSDK.getLoadManager() != null) {
                reportEvent("QFQSplashAd", "OnAdRequest", ""); //请求
                // The load listener keeps this adapter, the caller's listener and the container,
                // so the later callbacks can report and place the ad.
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsSplashLoadListener(this,l,container));
            }

        } else {
            reportEvent("QFQSplashAd", "onError", "ks广告id为空"); //失败
            l.onError(8100, "ks广告id为空", getAdChannel());
        }
    }

}
