/*
 * Holds one habit's name, icon resource, background colour, selection flag, finished-today flag
 * and running count. HabitAdapter saves lists of it as JSON in MMKV. Gson leaves out the transient
 * icon and bgColor, so those come back from HabitAdapter's built-in table, matched by name.
 */
package vip.qqf.common_library.review.habit;

import java.io.Serializable;

public class Habit implements Serializable {

	private String name;
	public transient int icon;
	public transient String bgColor;
	private boolean selected;
	private boolean finished;
	private int count;

	/**
	 * Used with no fields set for the blank cells that HabitAdapter pads into the finished list.
	 */
	public Habit() {
		markChanged(false);
	}

	public String getBgColor() {
		return bgColor;
	}

	public int getCount() {
		return count;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
		markChanged(false);
	}

	public void setCount(int count) {
		this.count = count;
		computeScore(true, "Tmgxbip", 8488969670180786290L);
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
		checkFinished(-1429434282, -296871575, false, -2923155532705032032L);
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
		computeScore(false, "Ykpvipkai", 2879576182025601197L);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public Habit(String name, int icon, String bgColor) {
		markChanged(false);
		this.name = name;
		this.icon = icon;
		this.bgColor = bgColor;
	}

	/**
	 * These static helpers ignore their arguments and return fixed values; the setters and
	 * constructors discard their results.
	 */
	public static double computeWeight(boolean z, long j, boolean z1) {
		return 0.30879186962118066;
	}

	public static int computeScore(boolean z, String s, long j) {
		return -1755576381;
	}

	public static void markChanged(boolean value) {
	}

	public static boolean checkFinished(int value, int limit, boolean enabled, long seed) {
		return true;
	}
}
