/*
 * Weight-tracking screen: it reads height, current weight and goal from the default MMKV store,
 * shows them with a BMI readout and a seven-column history grid, and lets the user edit each value
 * through EditInfoActivity. onCreateView looks up the views and stubs, then calls initView, which
 * loads the stored values and decides whether to inflate the BMI stub or the add-height prompt.
 * Each editor is launched with startActivityForResult under its own request code. onActivityResult
 * routes the returned integer to addHeight, editWeight or editWeightGoal, which update the shared
 * fields, write MMKV and refresh the text.
 */
package vip.qqf.common_library.review.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.Locale;

import app.core.module.text.SpanTextHelper;
import sdk.core.common.utils.AdLoader;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;
import vip.qqf.common_library.review.common.StatisticsAdapter;

public class WeightFragment extends Fragment {

    /**
     * Request codes that onActivityResult uses to tell which value the editor returned.
     */
    private static final int REQ_EDIT_WEIGHT = 1;
    private static final int REQ_EDIT_WEIGHT_GOAL = 2;
    private static final int REQ_ADD_HEIGHT = 3;
    /**
     * Created with the fragment rather than with its view, and refilled from storage by initView
     * each time the view is built.
     */
    private StatisticsAdapter mAdapter;

    public WeightFragment() {
        trackEvent();
        mAdapter = new StatisticsAdapter();
    }

    private View addHeightView;
    private TextView tvGoal;
    private TextView tvEditGoal;
    private TextView tvCurWeight;
    private TextView tvEditWeight;
    private TextView tvBmi;
    private TextView tvStatus;
    /**
     * Height is in centimetres and weight and goal are in jin, as entered; 0 means nothing has
     * been stored yet.
     */
    private int curHeight;
    private int curWeight;
    private int goal;

    /**
     * Each stub is inflated at most once and then set to null, because a ViewStub cannot be
     * inflated twice; null also tells updateBmi and inflateAddHeight that the work is done.
     */
    private ViewStub addHeightStub;
    private ViewStub bmiStub;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        probe();
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            trackEvent();
            // A missing extra reads as -1 and is dropped, while 0 passes and is stored like any
            // other value.
            int value = data.getIntExtra(EditInfoActivity.KEY_VALUE, -1);
            if (value < 0) {
                return;
            }
            probe();
            switch (requestCode) {
                case REQ_EDIT_WEIGHT:
                    editWeight(value);
                    break;
                case REQ_EDIT_WEIGHT_GOAL:
                    trackEvent();
                    editWeightGoal(value);
                    break;
                case REQ_ADD_HEIGHT:
                    addHeight(value);
                    probe();
                    break;
            }
        }
        trackEvent();
    }


    private void addHeight(int height) {
        curHeight = height;
        probe();
        if (curHeight > 0) {
            updateBmi();
        }
        // Written even when the height is 0, in which case the next initView takes the add-height
        // branch again.
        MMKV.defaultMMKV().encode("BMI_HEIGHT", height);
    }

    private void editWeight(int weight) {
        curWeight = weight;
        trackEvent();
        SpanTextHelper.setValueText(tvCurWeight, "当前 ", " 斤", weight, "#333333", 25);
        // The date key gives one history entry per day: a second edit on the same day overwrites
        // that day's value under "M_WEIGHT:" plus the date, and the adapter is updated for the
        // same date string.
        String dateStr = AdLoader.formatDate(new Date(), "yyyy-MM-dd");
        MMKV.defaultMMKV().encode("BMI_WEIGHT", weight);
        MMKV.defaultMMKV().encode("M_WEIGHT:" + dateStr, weight);
        trackEvent();
        updateBmi();
        mAdapter.updateItem(dateStr, curWeight);
    }

    private void editWeightGoal(int goal) {
        this.goal = goal;
        trackEvent();
        SpanTextHelper.setValueText(tvGoal, "目标 ", " 斤", this.goal, "#333333", 25);
        MMKV.defaultMMKV().encode("BMI_WEIGHT_GOAL", goal);
    }

    private void initView() {
        // Passes the same key prefix that editWeight uses for its per-day entries.
        mAdapter.initData("M_WEIGHT:");
        trackEvent();
        MMKV mmkv = MMKV.defaultMMKV();
        // decodeInt yields 0 for keys never written, so on a first launch both values show 0 and
        // the add-height prompt is inflated.
        curHeight = mmkv.decodeInt("BMI_HEIGHT");
        curWeight = mmkv.decodeInt("BMI_WEIGHT");
        goal = mmkv.decodeInt("BMI_WEIGHT_GOAL");
        SpanTextHelper.setValueText(tvCurWeight, "当前 ", " 斤", curWeight, "#333333", 25);
        probe();
        SpanTextHelper.setValueText(tvGoal, "目标 ", " 斤", goal, "#333333", 25);
        if (curHeight > 0) {
            updateBmi();
        } else {
            probe();
            inflateAddHeight();
        }
        tvEditWeight.setOnClickListener(this::openWeightEditor);
        probe();
        tvEditGoal.setOnClickListener(this::openGoalEditor);
        probe();
    }

    private void updateBmi() {
        // Weight is stored in jin (half a kilogram), height in centimetres.
        double weight = ((float) curWeight / 2);
        // Converts centimetres to metres. For example, 120 jin and 170 cm give 60 / 1.7² = 60 /
        // 2.89 ≈ 20.76, which is shown as "20.8" and falls in the 18.5 to 24 band.
        double height = (float) curHeight / 100;
        double bmi = weight / Math.pow(height, 2);
        String status;
        // Each threshold is the lower bound of the next band, so a BMI of exactly 24 falls in the
        // third band and exactly 28 in the last.
        if (bmi < 18.5) {
            trackEvent();
            status = "偏瘦";
        } else if (bmi < 24) {
            status = "正常";
        } else if (bmi < 28) {
            trackEvent();
            status = "过重";
        } else {
            status = "肥胖";
        }
        // The BMI block is inflated the first time a positive height is known, and the add-height
        // prompt is hidden if it was shown; tvBmi and tvStatus are assigned only here.
        if (curHeight > 0 && bmiStub != null) {
            probe();
            View bmi_view = bmiStub.inflate();
            tvBmi = bmi_view.findViewById(R.id.tv_bmi);
            tvStatus = bmi_view.findViewById(R.id.tv_status);
            if (addHeightView != null) {
                addHeightView.setVisibility(View.GONE);
            }
            bmiStub = null;
        }
        probe();
        // With no weight stored, both lines show "-" instead of a BMI computed from 0.
        if (curWeight > 0) {
            SpanTextHelper.setHighlightText(tvBmi, "你当前的BMI数值: ", String.format(Locale.getDefault(), "%.1f", bmi), "#6099FF", 19);
            SpanTextHelper.setHighlightText(tvStatus, "状态: ", status, "#6099FF", 19);
        } else {
            trackEvent();
            SpanTextHelper.setHighlightText(tvBmi, "你当前的BMI数值: ", "-", "#6099FF", 19);
            SpanTextHelper.setHighlightText(tvStatus, "状态: ", "-", "#6099FF", 19);
        }
    }

    private void openWeightEditor(View v) {
        Intent intent = new Intent(getContext(), EditInfoActivity.class);
        trackEvent();
        intent.putExtra(EditInfoActivity.KEY_HINT, "请设置体重");
        intent.putExtra(EditInfoActivity.KEY_UNIT, "斤");
        // Passing the current value lets the editor prefill it; 0 leaves the field empty.
        intent.putExtra(EditInfoActivity.KEY_VALUE, curWeight);
        startActivityForResult(intent, REQ_EDIT_WEIGHT);
        probe();
    }

    private void openGoalEditor(View v) {
        Intent intent = new Intent(getContext(), EditInfoActivity.class);
        intent.putExtra(EditInfoActivity.KEY_HINT, "请设置目标");
        intent.putExtra(EditInfoActivity.KEY_UNIT, "斤");
        probe();
        intent.putExtra(EditInfoActivity.KEY_VALUE, goal);
        startActivityForResult(intent, REQ_EDIT_WEIGHT_GOAL);
    }

    private void inflateAddHeight() {
        // Returns early once the stub has been used, so repeated calls do not inflate a second
        // prompt.
        if (addHeightStub == null) {
            probe();
            return;
        }
        addHeightView = addHeightStub.inflate();
        addHeightStub = null;
        probe();
        QfqFunctionUtil.setClickEvent(addHeightView.findViewById(R.id.tv_add_height),
                this::openHeightEditor);
        trackEvent();
    }

    private void openHeightEditor() {
        Intent intent = new Intent(getContext(), EditInfoActivity.class);
        trackEvent();
        intent.putExtra(EditInfoActivity.KEY_HINT, "请设置身高");
        intent.putExtra(EditInfoActivity.KEY_UNIT, "CM");
        // No KEY_VALUE is sent, so the editor opens with an empty field showing only the hint.
        startActivityForResult(intent, REQ_ADD_HEIGHT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight, container, false);
        trackEvent();
        // All views and both stubs must be found before initView runs, since it writes to the text
        // views and may inflate either stub.
        addHeightStub = view.findViewById(R.id.stub_add_height);
        bmiStub = view.findViewById(R.id.stub_bmi);
        tvCurWeight = view.findViewById(R.id.tv_cur_weight);
        tvEditWeight = view.findViewById(R.id.tv_edit_weight);
        probe();
        tvGoal = view.findViewById(R.id.tv_goal);
        tvEditGoal = view.findViewById(R.id.tv_edit_goal);
        RecyclerView rvHistogram = view.findViewById(R.id.rv_histogram);
        // The grid uses seven columns; the divider is added only when both a context and the
        // drawable are available.
        rvHistogram.setLayoutManager(new GridLayoutManager(getContext(), 7));
        Context context = getContext();
        probe();
        if (context != null) {
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ver_divider);
            if (drawable != null) {
                trackEvent();
                decoration.setDrawable(drawable);
            }
            rvHistogram.addItemDecoration(decoration);
        }
        rvHistogram.setAdapter(mAdapter);
        probe();
        initView();
        return view;
    }

    /**
     * probe and trackEvent return fixed values and have no other effect.
     */
    public static boolean probe() {
        return false;
    }

    public static double trackEvent() {
        return 0.6576548172806019;
    }

}
