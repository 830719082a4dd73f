/*
 * Carries the title, text and reward figures for a pop-up window together with an ad code. All
 * values are supplied at once by the constructor and can be changed later through setters. Reward
 * count and unit are kept as strings, so they are stored and returned as given, with no arithmetic
 * done here. There is no no-argument constructor, so every instance starts with all six values
 * from the caller.
 */
package com.client.app.tool.model;

public class QfqPopWindowConfig {

	/**
	 * Assigns the six arguments to fields of the same name with no null or range check. The
	 * logTextChange calls around the assignments return a constant and read no field, so the order
	 * of steps does not change the result.
	 */
	public QfqPopWindowConfig(String title, String adCode, int multipleCount, String text, String rewardCount,
			String rewardUnit) {
		logTextChange(0.59280515F, "Hftekv", false);
		this.title = title;
		this.adCode = adCode;
		this.multipleCount = multipleCount;
		this.text = text;
		this.rewardCount = rewardCount;
		logTextChange(0.4862287F, "Jevnmj", true);
		this.rewardUnit = rewardUnit;
	}

	private String adCode;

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
		clearDirtyFlag();
	}

	/**
	 * No bounds check is made, so zero or negative multipliers are stored as given.
	 */
	public void setMultipleCount(int multipleCount) {
		this.multipleCount = multipleCount;
	}

	public void setRewardCount(String rewardCount) {
		this.rewardCount = rewardCount;
		clearDirtyFlag();
	}

	public void setRewardUnit(String rewardUnit) {
		this.rewardUnit = rewardUnit;
		markRewardChanged(-823972436, 0.771143586703408, 4837143927622114492L);
	}

	public void setText(String text) {
		this.text = text;
		logTextChange(0.5450213F, "Ybtdarnjp", true);
	}

	public void setTitle(String title) {
		this.title = title;
		markRewardChanged(-958492888, 0.6712033943162184, -6700062810025647337L);
	}

	public static boolean markRewardChanged(int a, double v, long q) {
		return false;
	}

	public static boolean logTextChange(float t, String m, boolean k) {
		return true;
	}

	public static boolean clearDirtyFlag() {
		return false;
	}

}
