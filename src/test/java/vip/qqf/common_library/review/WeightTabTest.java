/*
 * Exercises the weight tab through a TabHost and the number editor it opens for a result, checking
 * the shown texts and the MMKV keys behind them. enter() plays both sides of a start-for-result.
 * It takes the intent the tab asked for, builds the editor from it, types and confirms, then hands
 * the editor's result code and intent back to the host activity. The first test sets height 170,
 * weight 120 and goal 110, checks BMI, status, today's bar in the seven-bar chart and the stored
 * values, then checks that a rebuilt tab reads them back. The other tests walk the edges of the
 * status bands and check that bad input is refused.
 */
package vip.qqf.common_library.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.common.feature.page.WeightFragmentModule;
import vip.qqf.common_library.R;
import vip.qqf.common_library.review.weight.EditInfoActivity;

/** The weight tab: height, weight and goal through the number editor; BMI, its status and the week chart. */
@RunWith(RobolectricTestRunner.class)
public class WeightTabTest {

    /** The user taps opener, types text into the editor that opens and confirms it. */
    private static EditInfoActivity enter(TabHost tab, int opener, String text) {
        // The opener starts the editor for a result, so the request is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        tab.view(opener).performClick();
        TabHost.idle();
        ShadowActivity.IntentForResult request = shadowOf(tab.activity).getNextStartedActivityForResult();
        assertEquals(EditInfoActivity.class.getName(), request.intent.getComponent().getClassName());
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, request.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_value)).setText(text);
        editor.findViewById(R.id.tv_confirm).performClick();
        assertTrue(editor.isFinishing());
        // Delivers the editor's result to the host the way the system would; the tab sees the
        // entered value only through this call, and the idle after it lets the tab handle it
        // before callers read the views.
        shadowOf(tab.activity).receiveResult(request.intent,
                shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TabHost.idle();
        // Returned so callers can check the editor's result code.
        return editor;
    }

    private static String text(TabHost tab, int id) {
        return ((TextView) tab.view(id)).getText().toString();
    }

    @Test
    public void heightWeightAndGoalGiveBmiStatusAndTodaysBarAfterARestart() {
        TabHost tab = new TabHost(new WeightFragmentModule(), "QFQ_WEIGHT");
        // With nothing stored, the weight reads 0 and the BMI line is not in the page at all.
        assertEquals("当前 0 斤", text(tab, R.id.tv_cur_weight));
        assertNull(tab.page().requireView().findViewById(R.id.tv_bmi));

        enter(tab, R.id.tv_add_height, "170");
        // Once a height is set, the add-height opener is hidden, and the BMI shows "-" until a
        // weight is known.
        assertEquals(View.GONE, tab.view(R.id.tv_add_height).getVisibility());
        assertEquals("你当前的BMI数值: -", text(tab, R.id.tv_bmi));
        enter(tab, R.id.tv_edit_weight, "120");
        enter(tab, R.id.tv_edit_goal, "110");

        assertEquals("当前 120 斤", text(tab, R.id.tv_cur_weight));
        assertEquals("目标 110 斤", text(tab, R.id.tv_goal));
        // Weight is in jin, half a kilogram, so 120 jin is 60 kg; 60 / 1.7² = 60 / 2.89 ≈ 20.76,
        // shown to one decimal as 20.8.
        assertEquals("你当前的BMI数值: 20.8", text(tab, R.id.tv_bmi));
        assertEquals("状态: 正常", text(tab, R.id.tv_status));

        RecyclerView chart = TabHost.laidOut(tab.view(R.id.rv_histogram));
        // Seven bars with exactly one labelled 今天; it shows the weight entered today with a
        // positive bar height.
        assertEquals(7, chart.getAdapter().getItemCount());
        int bars = 0;
        for (int i = 0; i < 7; i++) {
            View bar = chart.findViewHolderForAdapterPosition(i).itemView;
            if ("今天".contentEquals(((TextView) bar.findViewById(R.id.tv_date)).getText())) {
                assertEquals("120", ((TextView) bar.findViewById(R.id.tv_count)).getText().toString());
                assertTrue(bar.findViewById(R.id.view_percent).getLayoutParams().height > 0);
                bars++;
            }
        }
        assertEquals(1, bars);

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        MMKV store = MMKV.defaultMMKV();
        // Height, weight and goal have fixed keys, while each day's weight goes under M_WEIGHT:
        // plus its yyyy-MM-dd date.
        assertEquals(170, store.decodeInt("BMI_HEIGHT", 0));
        assertEquals(120, store.decodeInt("BMI_WEIGHT", 0));
        assertEquals(110, store.decodeInt("BMI_WEIGHT_GOAL", 0));
        assertEquals(120, store.decodeInt("M_WEIGHT:" + today, 0));

        tab.controller.pause().stop().destroy();
        TabHost again = new TabHost(new WeightFragmentModule(), "QFQ_WEIGHT");
        assertEquals("当前 120 斤", text(again, R.id.tv_cur_weight));
        assertEquals("目标 110 斤", text(again, R.id.tv_goal));
        assertEquals("状态: 正常", text(again, R.id.tv_status));
        // With a height already stored, the rebuilt page has no add-height view at all.
        assertNull(again.page().requireView().findViewById(R.id.tv_add_height));
    }

    @Test
    public void statusBandsStartAtEighteenPointFiveTwentyFourAndTwentyEight() {
        TabHost tab = new TabHost(new WeightFragmentModule(), "QFQ_WEIGHT");
        // At 100 cm the BMI is half the weight in jin.
        enter(tab, R.id.tv_add_height, "100");
        // Each entry is weight in jin, expected BMI and expected status. At 100 cm the BMI is jin
        // / 2, so 36 gives 18.0 and 37 gives 18.5. The pairs sit on both sides of 18.5, 24 and 28:
        // 23.5 is still 正常 and 27.5 is still 过重.
        String[][] bands = {{"36", "18.0", "偏瘦"}, {"37", "18.5", "正常"}, {"47", "23.5", "正常"},
                {"48", "24.0", "过重"}, {"55", "27.5", "过重"}, {"56", "28.0", "肥胖"}};
        for (String[] band : bands) {
            enter(tab, R.id.tv_edit_weight, band[0]);
            assertEquals("你当前的BMI数值: " + band[1], text(tab, R.id.tv_bmi));
            assertEquals("状态: " + band[2], text(tab, R.id.tv_status));
        }
    }

    @Test
    public void emptyOrNonNumberEntryIsRefusedAndChangesNothing() {
        TabHost tab = new TabHost(new WeightFragmentModule(), "QFQ_WEIGHT");
        enter(tab, R.id.tv_edit_weight, "120");
        // Empty text, letters and a decimal are each refused: the editor still finishes, with
        // RESULT_CANCELED, and both the shown weight and the stored BMI_WEIGHT stay 120.
        for (String bad : new String[]{"", "abc", "60.5"}) {
            EditInfoActivity editor = enter(tab, R.id.tv_edit_weight, bad);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
            assertEquals("当前 120 斤", text(tab, R.id.tv_cur_weight));
            assertEquals(120, MMKV.defaultMMKV().decodeInt("BMI_WEIGHT", 0));
        }
        // The editor opens on the current value.
        tab.view(R.id.tv_edit_weight).performClick();
        Intent request = shadowOf(tab.activity).getNextStartedActivityForResult().intent;
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, request).setup().get();
        // Opened again, the editor's field holds the current value, the hint asks for the weight,
        // and the editor stays open until confirmed.
        assertEquals("120", ((EditText) editor.findViewById(R.id.et_value)).getText().toString());
        assertEquals("请设置体重", ((EditText) editor.findViewById(R.id.et_value)).getHint().toString());
        assertFalse(editor.isFinishing());
    }
}
