/*
 * Builds a text report listing each non-aggregated ad platform from the shared ad config, with one
 * line per platform marking which ad slots have an id. buildReport starts from the shared header,
 * walks the config's platform list, skips the two aggregated channels that UnitedAdReport covers,
 * and hands each remaining platform to formatPlatform. formatPlatform in turn calls
 * formatPlatformEntry once per slot.
 */
package app.report;

import com.client.app.tool.model.QfqAdConfig;

import ads.video.rewarded.DeviceInfo;
import app.ads.core.AdSdkManager;

/**
 * 普通平台广告上报
 */

public class PlatformAdReport extends ReportBase implements Report {
    public PlatformAdReport(String title) {
        super(title);
    }

    /**
     * 格式化单个广告位置信息
     */
    public final String formatPlatformEntry(String adId, int adSlot) {
        // Slot codes 0 to 5 map to fixed labels, and any other code returns null. An empty id
        // yields ㄨ and a non-empty one yields √; for example, id "" with slot 4 gives "reward:ㄨ".
        switch (adSlot) {
            case 0:
                return "feed:" + (DeviceInfo.isEmptyString(adId) ? "ㄨ" : "√");
            case 1:
                return "splash:" + (DeviceInfo.isEmptyString(adId) ? "ㄨ" : "√");
            case 2:
                return "banner:" + (DeviceInfo.isEmptyString(adId) ? "ㄨ" : "√");
            case 3:
                return "interaction:" + (DeviceInfo.isEmptyString(adId) ? "ㄨ" : "√");
            case 4:
                return "reward:" + (DeviceInfo.isEmptyString(adId) ? "ㄨ" : "√");
            case 5:
                return "fullscreen:" + (DeviceInfo.isEmptyString(adId) ? "ㄨ" : "√");
            default:
                break;
        }
        return null;
    }

    /**
     * 格式化单个广告平台
     */
    public final String formatPlatform(QfqAdConfig.PlatformBean platformBean) {
        StringBuffer stringBuffer = new StringBuffer();
        // Entries appear in the order feed, splash, interaction, fullscreen, reward, banner, which
        // is not the slot-code order, and are separated by tabs after the "channel->" prefix.
        stringBuffer.append(platformBean.getChannel()).append("->\t")
                .append(formatPlatformEntry(platformBean.getFeed(), 0)).append("\t")
                .append(formatPlatformEntry(platformBean.getSplash(), 1)).append("\t")
                .append(formatPlatformEntry(platformBean.getInteraction(), 3)).append("\t")
                .append(formatPlatformEntry(platformBean.getFullscreen(), 5)).append("\t")
                .append(formatPlatformEntry(platformBean.getReward(), 4)).append("\t")
                .append(formatPlatformEntry(platformBean.getBanner(), 2));
        return stringBuffer.toString();
    }

    @Override
    public String buildReport() {
        StringBuffer stringBuffer = buildHeader();
        // A null or empty platform list produces a single "no platform ad info" line instead of
        // any platform rows.
        if (AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean platformBean : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                if (platformBean.getChannel().equals("csj_un") || platformBean.getChannel().equals("top_un")) {
                    //聚合广告不在此列出
                    continue;
                }
                // Each platform row begins on a new line below the header.
                stringBuffer.append("\n");
                stringBuffer.append(formatPlatform(platformBean));
            }

        } else {
            stringBuffer.append("\n没有平台广告信息");
        }
        return stringBuffer.toString();
    }

}
