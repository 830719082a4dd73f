package ad.adapter;

import android.content.Context;

/**
 * The renderer handed to TopOn for a template (express) native ad: the network draws the ad's own
 * view, so the renderer only carries the context the view is made in.
 */
public class ExpressNativeAdRenderer {
    public final Context context;

    public ExpressNativeAdRenderer(Context context) {
        this.context = context;
    }
}
