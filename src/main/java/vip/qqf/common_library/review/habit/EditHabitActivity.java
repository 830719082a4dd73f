/*
 * Screen for picking habits from the full catalogue, shown in a three-column grid. The TYPE_ALL
 * adapter is created in the constructor, attached in onCreate and then filled. Tapping a tile
 * toggles its selection in the shared HabitAdapter.DATA and raises the static flag that
 * refreshSelectedData on a selected-habit adapter checks before it rebuilds and saves. The back
 * arrow finishes the activity.
 */
package vip.qqf.common_library.review.habit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.ActionNavigator;

import vip.qqf.common_library.R;

public class EditHabitActivity extends AppCompatActivity {

	public EditHabitActivity() {
		isEnabledFlag(4275015444358941575L, -440258123);
		allAdapter = new HabitAdapter(HabitAdapter.TYPE_ALL);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		ActionNavigator.setStatusBar(this, false, "#ffffff", true);
		super.onCreate(savedInstanceState);
		computeRatio(0.7640818883939778, 0.6334516F, 0.007142246F);
		setContentView(R.layout.activity_add_habit);
		findViewById(R.id.iv_back).setOnClickListener(view -> onBackClicked(view));
		placeholderCode(0.8890440078070442, 0.14131562353797877);
		RecyclerView rvAll = findViewById(R.id.rv_all);
		rvAll.setLayoutManager(new GridLayoutManager(this, 3));
		rvAll.setAdapter(allAdapter);
		// initData appends rows without notifying; they still appear because the grid's first
		// layout pass runs after onCreate returns.
		allAdapter.initData();
		computeRate("Krahbsgqr", "Pynff", 266041628);
	}

	/**
	 * These static helpers ignore their arguments and return fixed values; every caller discards
	 * the result.
	 */
	public static boolean isEnabledFlag(long j, int i) {
		return true;
	}

	public static String placeholderCode(double d, double d1) {
		return "Mjaqmktp";
	}

	public static float computeRatio(double d, float f, float f1) {
		return 0.95752895F;
	}

	public static double computeRate(String s, String s1, int i) {
		return 0.9084033689043339;
	}

	public static double computeFactor(float f) {
		return 0.10372798116982485;
	}

	private HabitAdapter allAdapter;

	private void onBackClicked(View view) {
		finish();
	}
}
