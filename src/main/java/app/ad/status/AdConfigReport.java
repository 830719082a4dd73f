/*
 * Builds a text report of the single ad aggregation platform found in AdManager's ad config.
 * buildReport picks the aggregation channel, findPlatform looks up that channel's code ids in the
 * platform list, and formatPlatform renders one tab-separated line in which formatEnable marks
 * each of six ad types. A type gets the positive mark only when its code id is non-empty and the
 * matching enable flag is 1; otherwise it gets the other mark.
 */
package app.ad.status;

import ad.manager.AdManager;
import app.device.util.DeviceInfoUtil;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdConfig;

public class AdConfigReport extends ReportBase implements Reportable{

	public AdConfigReport(String title) {
		super(title);
	}
	
	/**
	 * Maps adType 0 to feed, 1 to splash, 2 to banner, 3 to interaction, 4 to reward and 5 to
	 * fullscreen; any other value returns null. An empty code id short-circuits before enable is
	 * read, so enable may be null in that case. For example, a present codeId with adType 4 and
	 * getRewardEnable() of 0 gives reward: followed by the negative mark.
	 */
	public final String formatEnable(String codeId,QfqAdConfig.UnitedEnable enable,int adType) {
		boolean isCodeEmpty=DeviceInfoUtil.isNullOrEmpty(codeId);
		String symbol=null;
		switch (adType) {
		case 0:
			symbol="feed:"+(isCodeEmpty ? "\u3128":(enable.getFeedEnable()==1 ? "\u221A":"\u3128"));
			break;
		case 5:
			symbol="fullscreen:"+(isCodeEmpty ? "\u3128":(enable.getFullscreenEnable()==1 ? "\u221A":"\u3128"));
			break;
		case 4:
			symbol="reward:"+(isCodeEmpty ? "\u3128":(enable.getRewardEnable()==1 ? "\u221A":"\u3128"));
			break;
		case 3:
			symbol="interaction:"+(isCodeEmpty ? "\u3128":(enable.getInteractionEnable()==1 ? "\u221A":"\u3128"));
			break;
		case 2:
			symbol="banner:"+(isCodeEmpty ? "\u3128":(enable.getBannerEnable()==1 ? "\u221A":"\u3128"));
			break;
		case 1:
			symbol="splash:"+(isCodeEmpty ? "\u3128":(enable.getSplashEnable()==1 ? "\u221A":"\u3128"));
			break;
		}
		return symbol;
	}
	
	/**
	 * Returns the first platform whose channel equals the argument, or null when the list is null,
	 * empty or has no match.
	 */
	public final QfqAdConfig.PlatformBean findPlatform(String channel){
		if(AdManager.getInstance().getAdConfig().getPlatform()!=null && AdManager.getInstance().getAdConfig().getPlatform().size()>0){
			for(QfqAdConfig.PlatformBean bean:AdManager.getInstance().getAdConfig().getPlatform()){
				if(bean.getChannel().equals(channel)){
					return bean;
				}
			}
		}
		return null;
	}
	
	@Override
	public String buildReport() {
		StringBuffer content=new StringBuffer("\u2193\n");	
		content.append(buildHeader()).append("\n");
		QfqAdConfig.PlatformBean bean=null;
		// top_un takes precedence, so when both enable objects are set only top_un is reported. If
		// the enable object exists but findPlatform finds no entry, the line holds just the label
		// and the arrow.
		if(AdManager.getInstance().getAdConfig().getTop_unEnable()!=null){
			bean=findPlatform("top_un");content.append(formatPlatform(bean,"TopOn(优先)",AdManager.getInstance().getAdConfig().getTop_unEnable()));
		}else if(AdManager.getInstance().getAdConfig().getCsj_unEnable()!=null){
			bean=findPlatform("csj_un");content.append(formatPlatform(bean,"M聚合",AdManager.getInstance().getAdConfig().getCsj_unEnable()));
		}else{
			content.append("\n没有聚合广告信息");
		}
		return content.toString();
	}
	
	public final String formatPlatform(QfqAdConfig.PlatformBean bean,String platform,QfqAdConfig.UnitedEnable enable) {
		if(bean==null){
			return platform+"->";
		}
		StringBuffer result=new StringBuffer(platform).append("->\t").
				append(formatEnable(bean.getFeed(), enable, 0)).append("\t").
				append(formatEnable(bean.getSplash(), enable, 1)).append("\t").
				append(formatEnable(bean.getInteraction(), enable, 3)).append("\t").
				append(formatEnable(bean.getFullscreen(), enable, 5)).append("\t").
				append(formatEnable(bean.getReward(), enable, 4)).append("\t").
				append(formatEnable(bean.getBanner(), enable, 2));
		return result.toString();
	}
}
