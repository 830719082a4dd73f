// Stand-in for the GroMore mediation SDK: the dislike dialog; shown, the user takes its first reason.
package com.bytedance.msdk.api.v2;

import com.bytedance.msdk.api.StandIn;

public class GMAdDislike {
    private GMDislikeCallback callback;

    public void setDislikeCallback(GMDislikeCallback callback) { this.callback = callback; }

    public void showDislikeDialog() {
        StandIn.post(() -> {
            if (callback == null) return;
            callback.onShow();
            callback.onSelected(0, "not interested");
        });
    }
}
