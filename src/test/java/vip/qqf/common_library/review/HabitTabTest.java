/*
 * Exercises the habit tab through a TabHost and the habit picker screen, checking both the views
 * and what ends up in MMKV. The first test picks "跑步" in the picker, comes back to the tab and
 * ticks it. It then checks the total, the start date, the finished and counted lists, the week
 * strip and three store keys, and builds the tab anew to see the same state read back. The second
 * test seeds one day's record straight into the store, then checks the seven-day strip from Sunday
 * and the record shown when that day is tapped. Rows are found by their tv_name text after the
 * list is laid out, since RecyclerView binds holders only for laid-out positions.
 */
package vip.qqf.common_library.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.common.feature.page.HabitFragmentModule;
import vip.qqf.common_library.R;
import vip.qqf.common_library.review.habit.EditHabitActivity;

/** The habit tab: pick habits, tick today's, and see the counts, the week strip and the totals. */
@RunWith(RobolectricTestRunner.class)
public class HabitTabTest {

    /**
     * Today's date in the yyyy-MM-dd form used as the suffix of the per-day m_habit: store keys
     * checked below.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Lays the list out, then scans every adapter position for a bound holder whose tv_name text
     * equals the name; a position with no bound holder is skipped, and -1 means no row matched.
     */
    private static int positionOf(RecyclerView list, String name) {
        TabHost.laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.contentEquals(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Like positionOf, but fails the test with "<name> listed" when the row is missing, and
     * returns the row's item view.
     */
    private static View row(RecyclerView list, String name) {
        int position = positionOf(list, name);
        assertTrue(name + " listed", position >= 0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addAndTickHabitShowsCountsWeekStripAndTotalsAfterARestart() {
        TabHost tab = new TabHost(new HabitFragmentModule(), "QFQ_HABIT");
        RecyclerView selected = tab.view(R.id.rv_selected);
        // The habit must start out unlisted, so the 1-day counts below come from this test's
        // single tick.
        assertEquals(-1, positionOf(selected, "跑步"));

        // The last cell of today's habits opens the picker.
        int add = selected.getAdapter().getItemCount() - 1;
        // The picker opener is the last cell: with n items it sits at position n - 1.
        assertEquals(add, positionOf(selected, "添加习惯"));
        TabHost.tapRow(selected, add);
        Intent picker = tab.nextStarted();
        assertEquals(EditHabitActivity.class.getName(), picker.getComponent().getClassName());

        EditHabitActivity edit = Robolectric.buildActivity(EditHabitActivity.class, picker).setup().get();
        RecyclerView all = edit.findViewById(R.id.rv_all);
        // The picker offers 10 habits in all.
        assertEquals(10, all.getAdapter().getItemCount());
        View running = row(all, "跑步");
        assertFalse(running.findViewById(R.id.item_root).isSelected());
        running.performClick();
        TabHost.idle();
        // The row is fetched again after idling rather than reusing running, so the check sees the
        // state as bound after the adapter had its chance to rebind.
        assertTrue(row(all, "跑步").findViewById(R.id.item_root).isSelected());
        edit.findViewById(R.id.iv_back).performClick();
        assertTrue(edit.isFinishing());
        // The tab is expected to show the new habit only after this pause, stop, restart and
        // resume of the host, as on a return from the picker.
        tab.comeBack();

        // Today's habits now hold the new one, still before the add cell; a tap ticks it once.
        assertEquals(selected.getAdapter().getItemCount() - 2, positionOf(selected, "跑步"));
        assertFalse(row(selected, "跑步").findViewById(R.id.iv_selected).isSelected());
        row(selected, "跑步").performClick();
        TabHost.idle();
        assertTrue(row(selected, "跑步").findViewById(R.id.iv_selected).isSelected());

        TextView total = tab.view(R.id.tv_total);
        // One habit ticked on one day gives a total of 1 day.
        assertEquals("累计记录好习惯 1天", total.getText().toString());
        // Today's date in the tab's yyyy年MM月dd日开始记录 pattern; the same string must also be what the
        // store keeps under m_start_record_habit.
        String start = new SimpleDateFormat("yyyy年MM月dd日开始记录", Locale.getDefault()).format(new Date());
        assertEquals(start, ((TextView) tab.view(R.id.tv_start_date)).getText().toString());
        RecyclerView finished = tab.view(R.id.rv_finished);
        // Only the row's presence in the finished list is checked; row() fails the test when it is
        // absent.
        row(finished, "跑步");
        assertEquals(View.GONE, tab.view(R.id.ll_empty).getVisibility());
        RecyclerView counted = tab.view(R.id.rv_counted);
        assertEquals("1天", ((TextView) row(counted, "跑步").findViewById(R.id.tv_finished)).getText().toString());

        LinearLayout week = tab.view(R.id.ll_week);
        assertEquals(7, week.getChildCount());
        // The flag is ORed over all seven cells, so the test passes when any cell is tagged with
        // today's date and reads 今天.
        boolean todayShown = false;
        for (int i = 0; i < 7; i++) {
            TextView day = (TextView) week.getChildAt(i);
            todayShown |= today().equals(day.getTag()) && "今天".contentEquals(day.getText());
        }
        assertTrue(todayShown);

        // Three store keys hold the state: the day's ticked names under m_habit:<date>, the start
        // text, and the whole habit list as JSON under m_habit, where the 跑步 entry must carry
        // selected, finished and count 1 in exactly that field order.
        MMKV store = MMKV.defaultMMKV();
        assertEquals("[\"跑步\"]", store.decodeString("m_habit:" + today()));
        assertEquals(start, store.decodeString("m_start_record_habit"));
        assertTrue(store.decodeString("m_habit").contains("\"name\":\"跑步\",\"selected\":true,\"finished\":true,\"count\":1"));

        // A second tap on a ticked habit counts nothing more.
        row(selected, "跑步").performClick();
        TabHost.idle();
        // The day's list still holds the one name, so a repeated tap neither adds it twice nor
        // removes it.
        assertEquals("[\"跑步\"]", store.decodeString("m_habit:" + today()));

        // The tab built anew (as after a restart) reads the same back from the store.
        tab.controller.pause().stop().destroy();
        TabHost again = new TabHost(new HabitFragmentModule(), "QFQ_HABIT");
        assertTrue(row(again.view(R.id.rv_selected), "跑步").findViewById(R.id.iv_selected).isSelected());
        assertEquals("累计记录好习惯 1天", ((TextView) again.view(R.id.tv_total)).getText().toString());
        assertEquals(start, ((TextView) again.view(R.id.tv_start_date)).getText().toString());
        row(again.view(R.id.rv_finished), "跑步");
        assertEquals("1天", ((TextView) row(again.view(R.id.rv_counted), "跑步").findViewById(R.id.tv_finished)).getText().toString());
    }

    @Test
    public void weekStripRunsFromSundayForSevenDaysAndShowsEachDaysRecord() {
        // MMKV is started before it is written to, since the TabHost that would start it is built
        // only afterwards.
        MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        Calendar sunday = Calendar.getInstance();
        // Setting DAY_OF_WEEK to SUNDAY moves the calendar within its current week, whose bounds
        // follow the default locale's first day of the week.
        sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String first = format.format(sunday.getTime());
        Calendar other = (Calendar) sunday.clone();
        // The seeded day must differ from today, so the tab opens with nothing ticked for today.
        // If today is that Sunday, the next day is used; otherwise it is the Sunday itself. For
        // example, on a Wednesday the record goes on the Sunday three days back.
        other.add(Calendar.DATE, today().equals(first) ? 1 : 0);
        String otherDay = format.format(other.getTime());
        // A day's record is a JSON array of habit names stored under m_habit:<date>.
        MMKV.defaultMMKV().encode("m_habit:" + otherDay, "[\"阅读\",\"早睡\"]");

        TabHost tab = new TabHost(new HabitFragmentModule(), "QFQ_HABIT");
        LinearLayout week = tab.view(R.id.ll_week);
        assertEquals(7, week.getChildCount());
        for (int i = 0; i < 7; i++) {
            TextView day = (TextView) week.getChildAt(i);
            // Each cell's tag is its date, and the sunday cursor moves one day per cell, so the
            // seven tags must run on consecutive days.
            assertEquals(format.format(sunday.getTime()), day.getTag());
            // Today's cell reads 今天; every other cell reads the short Chinese weekday name for its
            // date.
            String expected = today().equals(day.getTag()) ? "今天"
                    : sunday.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.CHINESE);
            assertEquals(expected, day.getText().toString());
            sunday.add(Calendar.DATE, 1);
        }
        // Nothing ticked today: the record is empty until another day is picked.
        assertEquals(View.VISIBLE, tab.view(R.id.ll_empty).getVisibility());
        // The cell is found by its date tag.
        TextView otherCell = week.findViewWithTag(otherDay);
        otherCell.performClick();
        TabHost.idle();
        RecyclerView finished = tab.view(R.id.rv_finished);
        // Both seeded names are listed, so the finished list shows the tapped day's record rather
        // than today's.
        assertEquals(2, finished.getAdapter().getItemCount());
        row(finished, "阅读");
        row(finished, "早睡");
        assertEquals(View.GONE, tab.view(R.id.ll_empty).getVisibility());
        // One day with a record counts towards the total.
        assertEquals("累计记录好习惯 1天", ((TextView) tab.view(R.id.tv_total)).getText().toString());
    }
}
