/*
 * Wraps one coin amount in the inner QfqRewardInfoModel, reached through getModel, on top of the
 * QfqBaseInfo base type. The model stays null until setModel is called.
 */
package com.client.app.tool.model;

import org.json.JSONObject;

public class QfqRewardInfo extends QfqBaseInfo {

	/**
	 * Inner non-static class, so it is created from a QfqRewardInfo instance; coin starts at 0.
	 */
	public class QfqRewardInfoModel {
		private int coin;

		public int getCoin() {
			return coin;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}

		public static void logCoinUpdate(String head, double x, float y) {

		}

	}

	private QfqRewardInfoModel model;

	public QfqRewardInfoModel getModel() {
		return model;
	}

	@Override
	public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
		return null;
	}

	public void setModel(QfqRewardInfoModel model) {
		this.model = model;
		checkRewardFlag(0.106046975F, "Qbdnayqnh");
	}

	public static boolean checkRewardFlag(float x, String h) {
		return false;
	}

	public static double computeRewardRate(long r, boolean a, String q, boolean o) {
		return 0.41167588815016687;
	}
}
