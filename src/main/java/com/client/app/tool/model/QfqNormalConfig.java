/*
 * Holds a configuration whose five integer settings live in the inner NormalModel, which is
 * attached with setModel and read back with getModel. The outer class extends QfqBaseInfo and
 * overrides its jsonObjToJavaBean hook. Each setter stores its value and then calls a static
 * helper that reads and changes no field, so the stored value is exactly what was passed.
 */
package com.client.app.tool.model;

import org.json.JSONObject;

public class QfqNormalConfig extends QfqBaseInfo {

	private NormalModel model;

	public NormalModel getModel() {
		return model;
	}

	@Override
	public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
		return null;
	}

	public void setModel(NormalModel model) {
		this.model = model;
		traceSetting(true, "Tlvfud", 0.09091248708480637);
	}

	/**
	 * NormalModel is an inner, non-static class, so creating one needs an enclosing instance, as
	 * in config.new NormalModel(). All five fields are 0 until they are set.
	 */
	public class NormalModel {
		private int due;
		/**
		 * 时间间隔
		 */
		private int interval;
		private int slide;
		/**
		 * 次数
		 */
		private int times;
		private int turn;

		public int getDue() {
			return due;
		}

		public int getInterval() {
			return interval;
		}

		public int getSlide() {
			return slide;
		}

		public int getTimes() {
			return times;
		}

		public int getTurn() {
			return turn;
		}

		public void setDue(int due) {
			this.due = due;
		}

		public void setInterval(int interval) {
			this.interval = interval;
		}

		public void setSlide(int slide) {
			this.slide = slide;
			checkSlideState(0.16181874F, 0.09505003525832978, 0.3862927592162243, -4261673208716192663L);
		}

		public void setTimes(int times) {
			this.times = times;
			logTimesChange("Rtlgnpqj", -5744858593685568588L, 1281957550);
		}

		public void setTurn(int turn) {
			this.turn = turn;
			computeTurnRatio();
		}

		/**
		 * Returns the same constant on every call and reads no state, so calling it from setTurn
		 * leaves turn exactly as it was set.
		 */
		public static float computeTurnRatio() {
			return 0.8458845F;
		}

		public static boolean checkSlideState(float score, double ratio, double weight, long count) {
			return true;
		}

		public static void logTimesChange(String head, long id, int weight) {

		}

	}

	public static boolean checkLimit(long x, boolean y) {
		return false;
	}

	public static boolean traceSetting(boolean y, String v, double p) {
		return false;
	}

}
