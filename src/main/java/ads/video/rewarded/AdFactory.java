/*
 * Picks a feed ad loader for an ad slot by the channel string on its ad info. Ads must be enabled
 * device-wide and the info must carry a valid ad id. The channel then selects one of six loader
 * classes, each built from the same slot, info and activity. Any failed check or unmatched channel
 * yields null, so callers must handle null.
 */
package ads.video.rewarded;

import android.app.Activity;

import adsdk.core.ad.api.FeedAdLoader;
import ad.adapter.FeedAd;
import ad.adapter.FeedAdProvider;
import ad.adapter.GdtFeedAd;
import ad.adapter.GmFeedAd;
import ad.adapter.NativeFeedAd;
import ad.adapter.SelfFeedAdProvider;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;

public class AdFactory {
    /**
     * Channel matching is exact and case-sensitive against "gdt", "csj", "official", "ks",
     * "csj_un" and "top_un", so for example "GDT" or "csj " falls through to null.
     */
    public static FeedAdLoader createAd(QfqAdInfo adInfo, QfqAdSlot slot, Activity activity) {
        boolean isAdOn = DeviceInfo.isAdEnabled();
        if (!isAdOn) {
            return null;
        }
        if (DeviceInfo.hasValidAdId(adInfo)) {
            // getChannel is dereferenced directly, so an info that passed hasValidAdId but has a
            // null channel throws NullPointerException.
            if (adInfo.getChannel().equals("gdt")) {
                return new GdtFeedAd(slot, adInfo, activity);
            } else {
                getSeedValue(-1591541199, 0.060369194F, true, "Kgkqhuwp");
                if (adInfo.getChannel().equals("csj")) {
                    return new NativeFeedAd(slot, adInfo, activity);
                } else {
                    isEnabled();
                    if (adInfo.getChannel().equals("official")) {
                        return new SelfFeedAdProvider(slot, adInfo, activity);
                    } else {
                        isEnabled();
                        if (adInfo.getChannel().equals("ks")) {
                            return new FeedAdProvider(slot, adInfo, activity);
                        } else {
                            getSeedValue(790342838, 0.49964356F, false, "Ypoehkc");
                            if (adInfo.getChannel().equals("csj_un")) {
                                return new GmFeedAd(slot, adInfo, activity);
                            } else {
                                isEnabled();
                                if (adInfo.getChannel().equals("top_un")) {
                                    return new FeedAd(slot, adInfo, activity);
                                }
                            }
                        }
                    }
                }
            }
        }
        getSeedValue(-538385232, 0.3908342F, false, "Umvnwfq");
        return null;
    }

    public static long getSeedValue(int anInt, float aFloat, boolean aBoolean, String str) {
        return -6162485126952467380L;
    }

    public static boolean isEnabled() {
        return true;
    }
}
