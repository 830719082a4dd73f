// Stand-in for the Kuaishou ad SDK: a feed ad whose view the app puts on screen.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd implements StandIn.User {
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
    }

    private AdInteractionListener listener;

    KsFeedAd() {}

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    /**
     * Each call builds a fresh text view saying Ad, in place of the SDK's rendered feed view.
     */
    public View getFeedView(Context context) {
        View view = StandIn.view(context);
        StandIn.whenShown(view, () -> {
            StandIn.shown = this;
            if (listener != null) listener.onAdShow();
        });
        return view;
    }

    @Override public void click() { listener.onAdClicked(); }
    @Override public void skip() { close(); }
    @Override public void close() { listener.onDislikeClicked(); }
}
