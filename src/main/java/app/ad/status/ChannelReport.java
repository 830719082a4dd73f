/*
 * Lists every platform in AdManager's ad config except the two aggregation channels, one line per
 * channel, showing which of six ad types have a non-empty code id. Unlike the aggregation report
 * it ignores enable flags, so a type is marked only by whether its code id exists.
 */
package app.ad.status;

import ad.manager.AdManager;
import app.device.util.DeviceInfoUtil;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdConfig;

public class ChannelReport extends ReportBase implements Reportable{

	public ChannelReport(String title) {
		super(title);
	}

	/**
	 * Uses the same adType numbering as AdConfigReport.formatEnable. An unknown adType returns
	 * null, which StringBuffer appends as the text null.
	 */
	public final String formatAdType(String codeId,int adType){
		boolean isCodeEmpty=DeviceInfoUtil.isNullOrEmpty(codeId);
		String symbol=null;
		switch (adType) {
		case 0:
			symbol="feed:"+(isCodeEmpty ? "\u3128":"\u221A");
			break;
		case 5:
			symbol="fullscreen:"+(isCodeEmpty ? "\u3128":"\u221A");
			break;
		case 4:
			symbol="reward:"+(isCodeEmpty ? "\u3128":"\u221A");
			break;
		case 3:
			symbol="interaction:"+(isCodeEmpty ? "\u3128":"\u221A");
			break;
		case 2:
			symbol="banner:"+(isCodeEmpty ? "\u3128":"\u221A");
			break;
		case 1:
			symbol="splash:"+(isCodeEmpty ? "\u3128":"\u221A");
			break;
		}
		return symbol;
	}
	
	public final String formatChannel(QfqAdConfig.PlatformBean bean) {
		StringBuffer result=new StringBuffer().append(bean.getChannel()).append("->\t").
				append(formatAdType(bean.getFeed(), 0)).append("\t").
				append(formatAdType(bean.getSplash(), 1)).append("\t").
				append(formatAdType(bean.getInteraction(), 3)).append("\t").
				append(formatAdType(bean.getFullscreen(), 5)).append("\t").
				append(formatAdType(bean.getReward(), 4)).append("\t").
				append(formatAdType(bean.getBanner(), 2));
		return result.toString();
	}
	
	@Override
	public String buildReport() {
		StringBuffer content=buildHeader();
		if(AdManager.getInstance().getAdConfig().getPlatform()!=null && AdManager.getInstance().getAdConfig().getPlatform().size()>0){
			for(QfqAdConfig.PlatformBean bean:AdManager.getInstance().getAdConfig().getPlatform()){
				// csj_un and top_un are left out here. If the list holds only those two channels,
				// the report is just the header, without the no-data line.
				if(bean.getChannel().equals("csj_un") || bean.getChannel().equals("top_un")){
					continue;
				}
				content.append("\n").append(formatChannel(bean));
			}
		}else{
			content.append("\n没有平台广告信息");
		}
		return content.toString();
	}
}
