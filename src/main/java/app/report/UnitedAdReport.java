/*
 * Builds a text report for one aggregated ad channel, with a per-slot mark that requires both a
 * configured id and an enable flag. buildReport picks the channel from the config, locates its
 * platform entry with findPlatform, and formats it through formatPlatformEntries and
 * formatUnitedEntry. The output opens with a ↓ marker ahead of the shared header.
 */
package app.report;

import com.client.app.tool.model.QfqAdConfig;

import ads.video.rewarded.DeviceInfo;
import app.ads.core.AdSdkManager;

/**
 * 聚合广告上报
 */

public class UnitedAdReport extends ReportBase implements Report {

    public UnitedAdReport(String title) {
        super(title);

    }

    public final String formatPlatformEntries(QfqAdConfig.PlatformBean platformBean, String title, QfqAdConfig.UnitedEnable unitedEnable) {
        // A missing platform entry still gives a titled line, stating that there is no aggregated
        // ad info.
        if (platformBean == null) {
            return title + "->\t没有聚合广告信息";
        }
        // Slots follow the same order as the plain platform report: feed, splash, interaction,
        // fullscreen, reward, banner.
        return title + "->\t" + formatUnitedEntry(platformBean.getFeed(), unitedEnable, 0)
                + "\t" + formatUnitedEntry(platformBean.getSplash(), unitedEnable, 1)
                + "\t" +
                formatUnitedEntry(platformBean.getInteraction(), unitedEnable, 3)
                + "\t" +
                formatUnitedEntry(platformBean.getFullscreen(), unitedEnable, 5)
                + "\t" +
                formatUnitedEntry(platformBean.getReward(), unitedEnable, 4)
                + "\t" +
                formatUnitedEntry(platformBean.getBanner(), unitedEnable, 2);
    }

    /**
     * Linear search that returns the first platform whose channel equals the argument, or null
     * when the list is null, empty or has no match.
     */
    public final QfqAdConfig.PlatformBean findPlatform(String channel) {
        if (AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean platformBean : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                if (platformBean.getChannel().equals(channel)) {
                    return platformBean;
                }
            }
        }
        return null;
    }

    @Override
    public String buildReport() {
        StringBuffer stringBuffer
                = new StringBuffer("↓\n");
        // The ↓ marker precedes the header because the buffer is seeded with it before the header
        // is appended.
        stringBuffer.append(buildHeader());
        stringBuffer.append("\n");
        // top_un takes priority. When its enable block exists, csj_un is not reported even if it
        // is also configured, so at most one aggregated channel appears.
        if (AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable() != null) {
            QfqAdConfig.PlatformBean platformBean = findPlatform("top_un");
            stringBuffer.append(formatPlatformEntries(platformBean, "TopOn(优先)", AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable()));
        } else if (AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null) {
            QfqAdConfig.PlatformBean platformBean = findPlatform("csj_un");
            stringBuffer.append(formatPlatformEntries(platformBean, "M聚合", AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable()));
        } else {
            stringBuffer.append("\n没有聚合广告信息");
        }

        return stringBuffer.toString();
    }

    public final String formatUnitedEntry(String type, QfqAdConfig.UnitedEnable unitedEnable, int adSlot) {
        // A slot shows √ only when its id is non-empty and its matching enable flag equals 1. For
        // example, feed id "x" with getFeedEnable() of 0 gives "feed:ㄨ", and unknown slot codes
        // return null.
        boolean adPositionEnable = !DeviceInfo.isEmptyString(type);
        switch (adSlot) {
            case 0:

                return "feed:" + ((adPositionEnable && unitedEnable.getFeedEnable() == 1) ? "√" : "ㄨ");
            case 1:

                return "splash:" + ((adPositionEnable && unitedEnable.getSplashEnable() == 1) ? "√" : "ㄨ");
            case 2:
                return "banner:" + ((adPositionEnable && unitedEnable.getBannerEnable() == 1) ? "√" : "ㄨ");
            case 3:

                return "interaction:" + ((adPositionEnable && unitedEnable.getInteractionEnable() == 1) ? "√" : "ㄨ");
            case 4:
                return "reward:" + ((adPositionEnable && unitedEnable.getRewardEnable() == 1) ? "√" : "ㄨ");
            case 5:
                return "fullscreen:" + ((adPositionEnable && unitedEnable.getFullscreenEnable() == 1) ? "√" : "ㄨ");
            default:
                break;
        }
        return null;
    }
}
