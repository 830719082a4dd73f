/*
 * Builds a habit screen with three parts: a five-column grid of today's habits, a seven-day strip
 * above a grid of habits finished on the chosen day, and statistics with a running total, a start
 * date and a counted list. Finishing a habit in the first grid calls recordHabitFinished, which
 * saves it under the chosen day and refreshes the finished grid's empty view, the counted list and
 * the total. Tapping a day in the strip makes its date the chosen day and reloads the finished
 * grid. Persistent state lives in the default MMKV instance, under the start-date key and keys
 * prefixed "m_habit:".
 */
package vip.qqf.common_library.review.habit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.module.text.SpanTextHelper;
import sdk.core.common.utils.AdLoader;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class HabitFragment extends Fragment {

    /**
     * Date of the tapped day as "yyyy-MM-dd", taken from the day view's tag. It stays null until a
     * day is tapped, and recordHabitFinished then falls back to today.
     */
    private String curSelectedDate;
    /**
     * The day view currently drawn in the highlight colour. It starts as today's view, so the
     * first tap can reset that view to grey.
     */
    private TextView tvPreDate;
    private TextView tvTotal;
    private TextView tvStartDate;
    private View llEmpty;

    private HabitAdapter selectedAdapter = new HabitAdapter(1);
    private HabitAdapter finishedAdapter = new HabitAdapter(3);
    private HabitAdapter countedAdapter = new HabitAdapter(2);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_habit, container, false);

        // 今日任务
        initTodayHabit(root);

        // 每日记录
        initDaily(root);

        // 统计
        initStatistics(root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the today grid each time the fragment comes back to the foreground.
        selectedAdapter.refreshSelectedData();
    }

    /**
     * 今日习惯
     */
    private void initTodayHabit(View root) {

        RecyclerView rvSelected = root.findViewById(R.id.rv_selected);
        rvSelected.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvSelected.setAdapter(selectedAdapter);
        // Must be set before initData so finished habits reach recordHabitFinished.
        selectedAdapter.setHabitFinishedCallback(this::recordHabitFinished);
        selectedAdapter.initData();

    }

    /**
     * 每天完成的习惯
     */
    private void initDaily(View root) {
        LinearLayout llWeek = root.findViewById(R.id.ll_week);
        Calendar calendar = Calendar.getInstance();
        // Time is cleared to midnight so only the date part is compared with each day in the
        // strip.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String curDate = AdLoader.formatDate(calendar.getTime(), "yyyy-MM-dd");

        // 获取正确的星期
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        for (int i = 0; i < 7; i++) {
            TextView tvDay = new TextView(getContext());
            tvDay.setTextSize(12);
            tvDay.setGravity(Gravity.CENTER);
            String weekName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINESE);
            String date = AdLoader.formatDate(calendar.getTime(), "yyyy-MM-dd");

            // Only the entry equal to today's date is labelled "今天" and starts highlighted. Every
            // other entry shows its short Chinese weekday name.
            if (date.equals(curDate)) {
                tvPreDate = tvDay;
                tvDay.setText("今天");
                tvDay.setTextColor(Color.parseColor("#6099ff"));
            } else {
                tvDay.setText(weekName);
                tvDay.setTextColor(Color.parseColor("#808080"));
            }

            // The tag carries the date that selectDate later reads back as the chosen day.
            tvDay.setTag(date);
            // Zero width with weight 1 splits the strip evenly across the seven days.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            tvDay.setLayoutParams(lp);
            QfqFunctionUtil.setClickEvent(tvDay, () -> {
                selectDate(tvDay);
            });
            llWeek.addView(tvDay);
            calendar.add(Calendar.DATE, 1);
        }
        RecyclerView rvFinished = root.findViewById(R.id.rv_finished);
        rvFinished.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvFinished.setAdapter(finishedAdapter);
        finishedAdapter.initData();

        llEmpty = root.findViewById(R.id.ll_empty);
        // The empty view shows when the grid has no items, including a count of zero.
        llEmpty.setVisibility(finishedAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 统计数据
     */
    private void initStatistics(View root) {
        tvTotal = root.findViewById(R.id.tv_total);
        updateTotalHabitDay();

        MMKV mmkv = MMKV.defaultMMKV();
        tvStartDate = root.findViewById(R.id.tv_start_date);
        String startDate = mmkv.decodeString("m_start_record_habit");
        tvStartDate.setText(startDate);

        RecyclerView rvCounted = root.findViewById(R.id.rv_counted);
        rvCounted.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCounted.setAdapter(countedAdapter);
        countedAdapter.initData();
    }

    /**
     * 累计的完成天数
     */
    private void updateTotalHabitDay() {

        MMKV mmkv = MMKV.defaultMMKV();
        // allKeys may return null, and then the total stays 0.
        String[] keySet = mmkv.allKeys();
        int totalDay = 0;
        if (keySet != null) {
            for (String key : keySet) {
                // The total is the number of stored keys with this prefix, so three such keys show
                // "3天".
                if (key.startsWith("m_habit:")) {
                    totalDay++;
                }
            }
        }

        SpanTextHelper.setHighlightText(tvTotal,
                "累计记录好习惯 ",
                totalDay + "天",
                "#e83c3c",
                16);
    }

    /**
     * 习惯被完成
     */
    private void recordHabitFinished(Habit finishedHabit) {
        MMKV mmkv = MMKV.defaultMMKV();
        // The start date is written only on the first finish, because later calls find the key
        // present and leave it unchanged.
        if (!mmkv.contains("m_start_record_habit")) {
            String startDate = AdLoader.formatDate(new Date(), "yyyy年MM月dd日开始记录");
            mmkv.encode("m_start_record_habit", startDate);
            if (tvStartDate != null) {
                tvStartDate.setText(startDate);
            }
        }

        if (curSelectedDate == null) {
            curSelectedDate = AdLoader.formatDate(new Date(), "yyyy-MM-dd");
        }

        // Without a tapped day, the record goes under today's date, in the same format as the
        // strip's tags.
        finishedAdapter.saveHabitRecord(curSelectedDate, finishedHabit);
        if (llEmpty != null) {
            llEmpty.setVisibility(finishedAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        }
        countedAdapter.refreshCountedData();
        updateTotalHabitDay();
    }

    private void selectDate(TextView selectedTextView) {
        if (tvPreDate != null) {
            tvPreDate.setTextColor(Color.parseColor("#808080"));
        }
        selectedTextView.setTextColor(Color.parseColor("#6099ff"));
        // The tag is set for every strip entry, so it is never null here.
        curSelectedDate = selectedTextView.getTag().toString();
        finishedAdapter.loadFinishedData(curSelectedDate);
        if (llEmpty != null) {
            llEmpty.setVisibility(finishedAdapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
        }
        tvPreDate = selectedTextView;
    }
}
