/*
 * Builds a text report of ad on/off switches read from the shared ad config. It always lists the
 * global and external switches, then lists each template switch (lock screen, power warning, timed
 * popup, desktop) only when that template entry is present.
 */
package app.report;

import app.ads.core.AdSdkManager;

/**
 * 广告开关状态上报
 */

public class TurnStatusReport extends ReportBase implements Report {
    public TurnStatusReport(String title) {
        super(title);
    }

    @Override
    public String buildReport() {
        StringBuffer stringBuffer = buildHeader();
        // The two global switches are numeric, and any value above 0 counts as on (√); 0 or a
        // negative value shows ㄨ.
        stringBuffer.append("\nadTurn(广告开关):\t").append(AdSdkManager.getInstance().getAdConfigModel().getAdTurn() > 0 ? "√" : "ㄨ")
                .append("\nexAdTurn(外广开关):\t").append(AdSdkManager.getInstance().getAdConfigModel().getExAdTurn() > 0 ? "√" : "ㄨ");
        //模板的开关信息
        if (AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null) {
            //获取锁屏的开关信息
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getLockScreen() != null) {
                // Template entries that are missing are left out entirely rather than shown as
                // off.
                stringBuffer.append("\nlockScreen锁屏:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getLockScreen().getOnoff() ? "√" : "ㄨ");
            }
            //获取电量预警的开关信息
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getPowerWarn() != null) {
                stringBuffer.append("\npowerWarn电量:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getPowerWarn().getOnoff() ? "√" : "ㄨ");
            }
            //获取定时弹出的开关信息
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getTimingEject() != null) {
                stringBuffer.append("\ntimingEject定时:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getTimingEject().getOnoff() ? "√" : "ㄨ");

            }
            //桌面的开关信息
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDesktop() != null) {
                // The desktop entry uses isOnoff while the others use getOnoff; both are read as
                // booleans.
                stringBuffer.append("\ndesktop桌面:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDesktop().isOnoff() ? "√" : "ㄨ");
                // The closing separator and ↑ marker are appended only when the desktop entry
                // exists, so without it the report ends at the last switch line.
                stringBuffer.append("\n------------------------------------------------------------------------------------\n↑");

            }
        }
        return stringBuffer.toString();
    }
}
