/*
 * Receives the splash load result from KsAdSDK. On failure, it reports the SDK code and message
 * and passes a fixed error to the caller. On success, it takes the ad's fragment, wired to a
 * KsSplashInteractionListener that points back here, and swaps it into the caller's container.
 */
package ad.adapter;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import adsdk.core.ad.api.AdSlotHandler;

public class KsSplashLoadListener implements KsLoadManager.SplashScreenAdListener{

    public final AdSlotHandler.SplashAdListener listener;
    public final KsSplashAdapter adapter;
    public final ViewGroup container;


    public KsSplashLoadListener(KsSplashAdapter adapter, AdSlotHandler.SplashAdListener listener,ViewGroup container) {
        this.adapter = adapter;
        this.listener = listener;
        this.container = container;
    }


    @Override
    public void onError(int i, String s) {
        // For example, SDK code 5 with message "m" is logged as "5,m", while the caller always
        // receives code 8100.
        adapter.reportEvent("QFQSplashAd", "onError", String.format("%d,%s", i, s)); //失败
        listener.onError(8100, "启动图异常",adapter.getAdChannel());
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        // The interaction listener reads adapter and listener from this object, which is why those
        // fields are public and final.
        Fragment fragment = splashScreenAd.getFragment(new KsSplashInteractionListener(this)
        );

        if(adapter.getActivity() instanceof AppCompatActivity) {
            FragmentTransaction transaction = ((AppCompatActivity) adapter.getActivity()).getSupportFragmentManager().beginTransaction();
            // The fragment replaces whatever sits in the container by its view id, so the
            // container needs an id inside that activity's layout. commitAllowingStateLoss lets
            // the commit go through even after the activity has saved its state.
            transaction.replace(container.getId(),fragment);
            transaction.commitAllowingStateLoss();
        } else {
            listener.onError(-10, "快手激励视频需要传入AppCompatActivity",adapter.getAdChannel());
        }

    }

    @Override
    public void onRequestResult(int i) {

    }


}
