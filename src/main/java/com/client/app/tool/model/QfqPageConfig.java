/*
 * Groups page display settings into three inner classes: button flags, status bar style, and
 * toolbar text. Each is held by one field of QfqPageConfig with a plain getter and setter. The
 * inner classes are non-static, so instances are made from an existing page object, for example
 * page.new QfqToolbar(). The only logic beyond storing values is in QfqStatusbar, where the dark
 * and light flags are linked. Other setters follow the store with a static helper that touches no
 * field.
 */
package com.client.app.tool.model;

public class QfqPageConfig {

	/**
	 * Five independent flags, all false until set; no setter changes any flag other than its own.
	 */
	public class QfqButtonInfo {
		private boolean hasBack;
		private boolean hasClose;
		private boolean hasInterceptBackBtn;
		private boolean hasPullToRefresh;

		private boolean hasRefresh;

		/**
		 * Unlike the other getters this one has no "is" prefix, so callers must call
		 * hasPullToRefresh() by that exact name.
		 */
		public boolean hasPullToRefresh() {
			return hasPullToRefresh;
		}

		public boolean isHasBack() {
			return hasBack;
		}

		public boolean isHasClose() {
			return hasClose;
		}

		public boolean isHasInterceptBackBtn() {
			return hasInterceptBackBtn;
		}

		public boolean isHasRefresh() {
			return hasRefresh;
		}

		public void setHasBack(boolean hasBack) {
			this.hasBack = hasBack;
			buildButtonTag(true, 0.62262905F, "Hjetyswe", false);
		}

		public void setHasClose(boolean hasClose) {
			this.hasClose = hasClose;
			buildButtonTag(true, 0.8978739F, "Mifywlh", false);
		}

		public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {
			this.hasInterceptBackBtn = hasInterceptBackBtn;
			computeButtonWeight(0.3078462374814174, true, 0.02439481F);
		}

		public void setHasPullToRefresh(boolean hasPullToRefresh) {
			this.hasPullToRefresh = hasPullToRefresh;
			calcRefreshDelay("Yspla", "Tdjldhsa", 0.507876400886605);
		}

		public void setHasRefresh(boolean hasRefresh) {
			this.hasRefresh = hasRefresh;
		}

		public static double computeButtonWeight(double input, boolean flag, float seed) {
			return 0.737710632466989;
		}

		public static float calcRefreshDelay(String head, String tail, double ratio) {
			return 0.44889385F;
		}

		public static String buildButtonTag(boolean enabled, float ratio, String label, boolean state) {
			return "Itjro";
		}

		public static float measureButtonGap(double x, double y) {
			return 0.5153786F;
		}
	}

	/**
	 * Keeps isDark and isLight in separate fields that are only partly linked. setDark(true)
	 * clears isLight, but setLight(true) leaves isDark alone, so both fields can be true at once.
	 */
	public class QfqStatusbar {
		/**
		 * Stored as the given string with no format check.
		 */
		private String statusbarColor;
		private boolean isDark;
		private boolean isLight;

		private boolean isPenetrable;

		public String getStatusbarColor() {
			return statusbarColor;
		}

		/**
		 * Works out the effective dark flag instead of simply returning the field. While isLight
		 * is false, the answer is true whatever isDark holds; only when isLight is true is the
		 * stored isDark returned. Example: a new instance, with both flags false, reports dark.
		 * After setLight(true) it reports false. After setLight(true) then setDark(true), light is
		 * cleared and it reports true. After setDark(true) then setLight(true), both flags are
		 * true and it also reports true.
		 */
		public boolean isDark() {
			if (!isLight) {
				logDarkState(0.7084968109918499);
				return true;
			}
			logDarkState(0.8908035714800954);
			return isDark;
		}

		public boolean isLight() {
			return isLight;
		}

		public boolean isPenetrable() {
			return isPenetrable;
		}

		public void setDark(boolean isDark) {
			// Only turning dark on clears light. setDark(false) stores false and leaves isLight
			// unchanged, so if isLight is false, isDark() still returns true.
			if (isDark) {
				applyDarkMode(2654047684432269642L, -1636986074, -1233625139, false);
				this.isLight = false;
			}

			this.isDark = isDark;
		}

		public void setLight(boolean isLight) {
			this.isLight = isLight;
			notifyStyleChange(0.021641907894600187, true);
		}

		public void setPenetrable(boolean isPenetrable) {
			this.isPenetrable = isPenetrable;
			notifyStyleChange(0.28434771002311776, true);
		}

		public void setStatusbarColor(String statusbarColor) {
			this.statusbarColor = statusbarColor;
			shouldTintStatusbar(false, 39675263137683938L);
		}

		public static boolean applyDarkMode(long i, int y, int t, boolean o) {
			return true;
		}

		public static void emitStatusbarEvent(double t, long z, long p, long b) {

		}

		public static void logDarkState(double s) {

		}

		public static void notifyStyleChange(double r, boolean a) {

		}

		public static boolean shouldTintStatusbar(boolean x, long h) {
			return false;
		}
	}

	/**
	 * Plain holder of a title, a background colour string and an integer status. Its setters store
	 * values with no check, and its static helpers do not read these fields.
	 */
	public class QfqToolbar {
		/**
		 * 标题
		 */
		private String title;

		/**
		 * 背景色
		 */
		private String toolbarBgColor;

		private int toolbarStatus;

		public String getTitle() {
			return title;
		}

		public String getToolbarBgColor() {
			return toolbarBgColor;
		}

		public int getToolbarStatus() {
			return toolbarStatus;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setToolbarBgColor(String toolbarBgColor) {
			this.toolbarBgColor = toolbarBgColor;
		}

		public void setToolbarStatus(int toolbarStatus) {
			this.toolbarStatus = toolbarStatus;
		}

		public static String formatToolbarLabel(boolean flag, double shift, long count) {
			return "Qgbobqhdk";
		}

		public static double computeTitleWidth(double ratio, float scale) {
			return 0.2642770959634333;
		}

		public static double measureTitleLength(String text, long seed) {
			return 0.2586813817384358;
		}
	}

	/**
	 * 按钮集合
	 */
	private QfqButtonInfo buttonInfo;
	/**
	 * 状态栏
	 */
	private QfqStatusbar statusbar;

	/**
	 * 工具栏
	 */
	private QfqToolbar toolbar;

	/**
	 * Each of the three parts is null until its setter is called, because nothing here creates
	 * them. Callers must check for null before reading nested values.
	 */
	public QfqButtonInfo getButtonInfo() {
		return buttonInfo;
	}

	public QfqStatusbar getStatusbar() {
		return statusbar;
	}

	public QfqToolbar getToolbar() {
		return toolbar;
	}

	public void setButtonInfo(QfqButtonInfo buttonInfo) {
		this.buttonInfo = buttonInfo;
		scaleButtonSize(5748144252933121772L, 0.6673443394248088, "Hbbjn", -685498512071079706L);
	}

	public void setStatusbar(QfqStatusbar statusbar) {
		this.statusbar = statusbar;
		resolveStatusStyle(false, -1483706541);
	}

	public void setToolbar(QfqToolbar toolbar) {
		this.toolbar = toolbar;
		isToolbarVisible();
	}

	public static float getDefaultAlpha() {
		return 0.017163515F;
	}

	public static float computeOffset(boolean enabled, int count, float x) {
		return 0.3951885F;
	}

	public static boolean isToolbarVisible() {
		return false;
	}

	public static double scaleButtonSize(long frequency, double speed, String offset, long time) {
		return 0.9921360507280016;
	}

	public static int resolveStatusStyle(boolean offset, int velocity) {
		return 1850113893;
	}

}
