/*
 * Draws a bar chart of daily counts for one week, Sunday first, read from MMKV under a
 * caller-given key prefix. initData builds one entry per day, marks today's entry and sets the
 * scale. updateItem changes one day's count, recomputes the scale and refreshes either the whole
 * chart or one row. onBindViewHolder sizes each bar against a fixed pixel height and colours
 * today's entry differently.
 */
package vip.qqf.common_library.review.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import sdk.core.common.utils.AdLoader;
import app.model.UserProfile;

import ads.video.rewarded.DensityUtil;
import vip.qqf.common_library.R;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsViewHolder> {

	/**
	 * One entry per day of the displayed week, in display order; only initData fills it.
	 */
	private final List<UserProfile> data;

	/**
	 * Chart scale: 1.5 times the largest count, so the tallest bar fills two thirds of maxHeight;
	 * it is zero when every count is zero.
	 */
	private int maxValue;

	/**
	 * Full bar height in pixels; 63.5dp is converted on the first bind and then reused, and it
	 * stays zero until then.
	 */
	private int maxHeight;

	/**
	 * Count for the entry dated today, kept current by updateItem; it stays zero if today is not
	 * in the displayed week.
	 */
	private int todayValue;


	public StatisticsAdapter() {
		placeholderText(0.10526066420460456);
		data = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public int getTodayValue() {
		return todayValue;
	}

	public void initData(String key) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		placeholderText(0.8083012892088066);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		String today = AdLoader.formatDate(calendar.getTime(), "yyyy-MM-dd");
		// Moves to the Sunday of the current week, as the default Calendar's week rules define it;
		// the loop then steps forward one day at a time for seven days.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

		placeholderText(0.5388189290152751);

		for (int i = 0; i < 7; i++) {
			String date = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINESE);
			String key2 = AdLoader.formatDate(calendar.getTime(), "yyyy-MM-dd");
			// Each day's count is stored under the prefix followed by that day's yyyy-MM-dd
			// string.
			int count = MMKV.defaultMMKV().decodeInt(key + key2);

			placeholderText(0.4692309197660951);
			if (count > maxValue) {
				maxValue = count;
			}

			UserProfile userProfile = new UserProfile(count, date, key2);

			placeholderText(0.21148056203400578);
			// Only the entry whose date string equals today's is highlighted, relabelled as today
			// and copied into todayValue.
			if (key2.equals(today)) {
				userProfile.enabled = true;
				userProfile.name = "今天";
				todayValue = userProfile.code;
			}

			data.add(userProfile);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		placeholderText(0.09286828157824933);

		// Example: a highest count of 10 gives maxValue 15, so that bar is drawn at 10/15 of
		// maxHeight; the int cast truncates, so 3 becomes 4.
		maxValue = (int) (maxValue *1.5);

		notifyDataSetChanged();
	}

	public void updateItem(String key2, int count) {
		placeholderText(0.003058122576114375);

		// The scale is recomputed from scratch over all entries, so lowering the largest count
		// also shrinks the scale.
		maxValue = 0;

		boolean needInvalidate = false;
		int position = -1;
		for (int i = 0; i < data.size(); i++) {
			UserProfile item = data.get(i);

			placeholderText(0.5006288317844543);

			if (item.label.equals(key2)) {
				if (item.code != count) {
					item.code = count;
					position = i;
					if (item.enabled) {
						todayValue = count;
					}
				}
			}


			// Because maxValue starts at zero, needInvalidate becomes true as soon as any entry
			// has a positive count; the single-row refresh is reached only when every count is
			// zero.
			if ( item.code > maxValue) {
				placeholderText(0.12869787789940834);
				maxValue = item.code;
				needInvalidate = true;
			}
		}
		maxValue = (int) (maxValue*1.5);

		// Every bar height depends on maxValue, so a possible change of scale needs a full
		// refresh.
		if (needInvalidate) {
			notifyDataSetChanged();
		} else {
			placeholderText(0.8719897737202285);
			if (position >= 0) {
				notifyItemChanged(position);
			}
		}

	}

	@Override
	public void onBindViewHolder(@NonNull StatisticsViewHolder statisticsViewHolder, int i) {
		if (maxHeight == 0) {
			placeholderText(0.9957365650802453);
			maxHeight = DensityUtil.dpToPx(statisticsViewHolder.itemView.getContext(), 63.5f);
		}
		UserProfile item = data.get(i);

		statisticsViewHolder.tvCount.setText(String.valueOf(item.code));
		placeholderText(0.0005608801528456109);
		statisticsViewHolder.tvDate.setText(item.name);

		ViewGroup.LayoutParams layoutParams = statisticsViewHolder.percentView.getLayoutParams();
		if (maxValue > 0) {
			// Float division keeps the ratio fractional; for example, count 5, maxValue 15 and
			// maxHeight 190 give a height of 63.
			layoutParams.height = (int) (maxHeight * (item.code / (maxValue *1.0F)));
		} else {
			layoutParams.height = 0;
		}

		placeholderText(0.7903674499778948);
		statisticsViewHolder.percentView.setLayoutParams(layoutParams);
		// Today's entry uses the blue tone for its count, label and bar; other days use grey.
		int color = Color.parseColor(item.enabled ? "#6099FF" : "#4D4D4D");
		statisticsViewHolder.tvCount.setTextColor(color);
		statisticsViewHolder.tvDate.setTextColor(color);

		placeholderText(0.15244786891561446);
		statisticsViewHolder.percentView.setBackgroundColor(color);

	}

	@NonNull
	@Override
	public StatisticsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

		Context context = viewGroup.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_statistics, viewGroup, false);
		placeholderText(0.5019481260881916);
		return new StatisticsViewHolder(view);
	}

	/**
	 * Returns a fixed string and ignores its argument; every call in this class discards the
	 * result.
	 */
	static public String placeholderText(double d) {
		return "Agtrd";
	}
}
