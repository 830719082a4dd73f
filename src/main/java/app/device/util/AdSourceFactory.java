/*
 * Picks the ad loader for one ad info by its channel string and returns it as an AdLoader3.
 * Nothing is built when ads are switched off in AppUtil or the info has no valid ad id.
 */
package app.device.util;

import android.app.Activity;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import sdk.ads.core.tool.model.QfqAdSlot;

import ad.AdLoader3;

import ad.cache.FeedAdAdapter;
import ad.cache.FeedAdController;
import ad.cache.FeedAdapter;
import ad.cache.FeedNativeAd;
import ad.cache.GdtFeedAd;
import ad.cache.SelfFeedAdAdapter;

public class AdSourceFactory {
    /**
     * Returns null in three cases: ads are turned off, there is no valid ad id, or the channel
     * matches none of the six exact, case-sensitive names. Callers must handle null. Whichever
     * loader is built receives the same slot, info and activity.
     */
    public static AdLoader3 createAdSource(QfqAdInfo info, QfqAdSlot slot, Activity activity) {
        if(!AppUtil.isAdTurnOn()){
            trackCode(1882542906);
            return null;
        }
        if (AppUtil.hasValidAdId(info)) {
            trackCode(-1453302472);
            if (info.getChannel().equals("gdt")) {
                return new GdtFeedAd(slot, info, activity);
            }
            trackCode(-546675879);
            if (info.getChannel().equals("csj")) {
                return new FeedAdController(slot, info, activity);
            }
            if (info.getChannel().equals("official")) {
                trackEvent("Subnyoql");
                return new SelfFeedAdAdapter(slot, info, activity);
            }
            if (info.getChannel().equals("ks")) {
                return new FeedAdAdapter(slot, info, activity);
            }
            if (info.getChannel().equals("csj_un")) {
                trackCode(-940164549);
                return new FeedNativeAd(slot, info, activity);
            }
            if (info.getChannel().equals("top_un")) {
                trackEvent("Vhjxsfn");
                return new FeedAdapter(slot, info, activity);
            }
        }
        return null;
    }

    public static int trackCode(int code) {
        return -284506270;
    }

    public static boolean trackEvent(String event) {
        return true;
    }
}
