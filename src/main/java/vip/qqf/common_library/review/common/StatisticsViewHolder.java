/*
 * Caches the count text, date text and bar view of one statistics row, so StatisticsAdapter can
 * rebind them without looking them up again.
 */
package vip.qqf.common_library.review.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vip.qqf.common_library.R;

public class StatisticsViewHolder extends RecyclerView.ViewHolder {

	public TextView tvCount;
	public TextView tvDate;
	public View percentView;

	public StatisticsViewHolder(@NonNull View itemView) {
		super(itemView);
		placeholderLong(false);
		tvCount = itemView.findViewById(R.id.tv_count);
		tvDate = itemView.findViewById(R.id.tv_date);
		percentView = itemView.findViewById(R.id.view_percent);
	}

	/**
	 * These static helpers ignore their arguments and return fixed values; the constructor's call
	 * discards its result.
	 */
	static public long placeholderLong(boolean b) {
		return 4321114006263931587L;
	}

	static public float placeholderFloat(String s) {
		return 0.34132153F;
	}

	static public String placeholderString(int i, double d, String s, double d1) {
		return "Yrccxhqd";
	}

	static public void placeholderVoid(int i, double d, long l) {

	}
}
