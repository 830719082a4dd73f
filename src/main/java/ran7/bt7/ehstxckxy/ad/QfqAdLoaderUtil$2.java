/*
 * Holds the Activity, group, slot type, loader and callback captured by loadFeedAdWithCallback. It
 * waits for the loader's onConfigReady before attaching QfqAdLoaderUtil$2$1, which reads these
 * fields to bind and report the ad.
 */
package ran7.bt7.ehstxckxy.ad;

import android.app.Activity;
import android.view.ViewGroup;

import adsdk.core.ad.api.FeedAd;

import vip.qqf.common.loader.QfqAdLoader;

public class QfqAdLoaderUtil$2 implements FeedAd.FeedLoadCallback {
    public final Activity val$activity;
    public final QfqAdLoader.QfqFeedCallback val$callback;
    public final ViewGroup val$group;
    public final int val$slotType;
    public final FeedAd val$feedAdLoader;

    /**
     * Every field is set once here. The callback may be null, and QfqAdLoaderUtil$2$1 checks it
     * before each use.
     */
    public QfqAdLoaderUtil$2(FeedAd feedAd, Activity activity, int slotType, ViewGroup group, QfqAdLoader.QfqFeedCallback callback) {
        val$feedAdLoader = feedAd;
        val$activity = activity;
        val$slotType = slotType;
        val$group = group;
        val$callback = callback;
    }

    @Override
    public void onConfigReady() {
        // The listener is attached only after onConfigReady, so rendering and error events come after a
        // successful load.
        val$feedAdLoader.setAdListener(new QfqAdLoaderUtil$2$1(this));
    }
}
