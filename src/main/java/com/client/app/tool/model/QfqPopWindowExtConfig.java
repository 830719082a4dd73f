/*
 * Holds the same pop-up window data as QfqPopWindowConfig plus an icon URL, built through a
 * seven-argument constructor and changed through setters. The two classes share no type, so code
 * that handles both must copy fields from one to the other by hand. Values are stored exactly as
 * passed. The static helpers called from the constructor and setters return fixed values and leave
 * every field alone.
 */
package com.client.app.tool.model;

public class QfqPopWindowExtConfig {

	/**
	 * iconUrl comes first, before title. The remaining six arguments follow in the same order as
	 * in QfqPopWindowConfig's constructor, so a call written for one class needs that extra
	 * leading argument for the other.
	 */
	public QfqPopWindowExtConfig(String iconUrl, String title, String adCode, int multipleCount, String text,
			String rewardCount, String rewardUnit) {
		trackIconLoad(1515618);
		this.iconUrl = iconUrl;
		this.title = title;
		this.adCode = adCode;
		this.multipleCount = multipleCount;
		trackIconLoad(-1336719158);
		this.text = text;
		this.rewardCount = rewardCount;
		this.rewardUnit = rewardUnit;
		refreshLayoutHint();
	}

	private String adCode;
	/**
	 * Kept as a plain string; nothing here checks that it is a URL or loads it.
	 */
	private String iconUrl;

	/**
	 * 倍率
	 */
	private int multipleCount;
	/**
	 * 文案
	 */
	private String text;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 奖励数量
	 */
	private String rewardCount;
	/**
	 * 奖励单位
	 */
	private String rewardUnit;

	public String getAdCode() {
		return adCode;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getMultipleCount() {
		return multipleCount;
	}

	public String getRewardCount() {
		return rewardCount;
	}

	public String getRewardUnit() {
		return rewardUnit;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
		refreshLayoutHint();
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
		trackIconLoad(1426889575);
	}

	/**
	 * Any int is accepted, including zero or negative values; the updateCountMultiplier call does
	 * not change the stored value.
	 */
	public void setMultipleCount(int multipleCount) {
		this.multipleCount = multipleCount;
		updateCountMultiplier(false, 0.7103487F, 2632413050923315756L);
	}

	public void setRewardCount(String rewardCount) {
		this.rewardCount = rewardCount;
		refreshLayoutHint();
	}

	public void setRewardUnit(String rewardUnit) {
		this.rewardUnit = rewardUnit;
	}

	public void setText(String text) {
		this.text = text;
		updateTextWeight(true, -743316344, true);
	}

	public void setTitle(String title) {
		this.title = title;
		refreshLayoutHint();
	}

	public static long computeRewardSeed(boolean iconUrl, boolean multipleCount) {
		return -3958691803898938433L;
	}

	public static long updateTextWeight(boolean i, int t, boolean q) {
		return 6011298016054967964L;
	}

	public static long updateCountMultiplier(boolean r, float h, long d) {
		return -4922501967982619389L;
	}

	public static float refreshLayoutHint() {
		return 0.8199739F;
	}

	public static double trackIconLoad(int i) {
		return 0.5025671410898754;
	}

}
