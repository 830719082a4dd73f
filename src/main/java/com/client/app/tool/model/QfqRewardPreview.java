/*
 * Holds a list of reward preview entries inside the inner QfqRewardPreviewModel. The outer
 * QfqRewardPreview, a QfqBaseInfo subtype, exposes that model through getModel and setModel, and
 * the model is null until it is set.
 */
package com.client.app.tool.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QfqRewardPreview extends QfqBaseInfo {

	public class QfqRewardPreviewModel {
		private List<QfqRewardPreviewInfo> list;

		/**
		 * Starts with an empty ArrayList, so a new model never returns null from getRewardList.
		 */
		public QfqRewardPreviewModel() {
			describeListSize(0.66288794422343);
			this.list = new ArrayList<>();
		}

		public List<QfqRewardPreviewInfo> getRewardList() {
			return list;
		}

		/**
		 * Stores the caller's reference rather than a copy, so later changes to that list show
		 * through getRewardList. Passing null makes getRewardList return null.
		 */
		public void setRewardList(List<QfqRewardPreviewInfo> list) {
			this.list = list;
		}

		public static String describeListSize(double x) {
			return "Hdbib";
		}
	}

	private QfqRewardPreviewModel model;

	public QfqRewardPreviewModel getModel() {
		return model;
	}

	@Override
	public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
		return null;
	}

	public void setModel(QfqRewardPreviewModel model) {
		this.model = model;
		trackPreviewOpen("Yobjw", "Lnjlstxfh");
	}

	public static String buildPreviewTitle(String t, double r) {
		return "Jmsoyvtk";
	}

	public static double computePreviewScale(long w) {
		return 0.5063271022141781;
	}

	public static double estimatePreviewCost(double x, String z, double q, float f) {
		return 0.6041736861841482;
	}

	public static long getPreviewSeed() {
		return -6489670743216113016L;
	}

	public static long trackPreviewOpen(String p, String s) {
		return 8836397658476510438L;
	}
}
