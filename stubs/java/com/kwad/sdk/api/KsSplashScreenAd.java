// Stand-in for the Kuaishou ad SDK: a splash handed to the app as a fragment to put on screen.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class KsSplashScreenAd implements StandIn.User {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String message);
        void onAdShowStart();
        void onAdShowEnd();
        void onSkippedAd();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
    }

    /** The splash's fragment: shows "Ad" and starts the splash once its view is on screen. */
    public static class SplashFragment extends Fragment {
        KsSplashScreenAd ad;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return StandIn.view(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (ad != null) StandIn.whenShown(view, ad::shown);
        }
    }

    private SplashScreenAdInteractionListener listener;

    KsSplashScreenAd() {}

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        SplashFragment fragment = new SplashFragment();
        fragment.ad = this;
        return fragment;
    }

    private void shown() {
        StandIn.shown = this;
        listener.onAdShowStart();
    }

    @Override public void click() { listener.onAdClicked(); }
    @Override public void skip() { listener.onSkippedAd(); }
    /** The countdown ends. */
    @Override public void close() { listener.onAdShowEnd(); }
}
