/*
 * Handles the express ad's dislike menu: choosing any option empties the ad container held by the
 * shared load listener, while showing or cancelling the menu does nothing.
 */
package ad.cache;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final NativeExpressLoadListener loadListener;

    public DislikeCallback(NativeExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        loadListener.container.removeAllViews();
    }

    @Override
    public void onCancel() {

    }
}
