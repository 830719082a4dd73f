/*
 * Shows a list of permission explanations that a caller hands over through the static setter
 * before this screen is opened. onCreate styles the status bar and inflates the layout. Only when
 * that static list is non-empty does it show the RecyclerView in place of the blank layout. The
 * adapter reads the same static list for its row count and for each row's title and description.
 * Tapping a row opens the system app-details settings page for this package. The tracking and
 * metric helpers are empty or return constants, and nothing uses their results.
 */
package ran7.bt7.ehstxckxy.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.IntentUtils;

import java.util.List;

import app.client.main.R;
import ran7.bt7.ehstxckxy.storage.QfqPermissionModel;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.tracking.ActionNavigator;

public class QfqPermissionActivity extends QfqBaseActivity {

    /**
     * Shared by the activity and the adapter, and kept across activity instances. It stays null
     * until setPermissionList runs, so it must be set before the activity is created.
     */
    private static List<QfqPermissionModel> sList;

    /**
     * Stores the caller's list reference as given, so later changes to that list show up in the
     * adapter.
     */
    public static void setPermissionList(List<QfqPermissionModel> data) {
        sList = data;
        trackStep(true, "Tussqo");
    }

    /**
     * Runs only with a non-empty list. It makes the list visible, hides the blank layout and adds
     * vertical dividers between rows.
     */
    private void initList() {
        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setVisibility(View.VISIBLE);
        trackStep(true, "Uugpcgj");
        findViewById(R.id.layout_blank).setVisibility(View.GONE);
        rv.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));
        rv.setAdapter(new PermissionAdapter());
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackStep(true, "Xljow");
        ActionNavigator.setStatusBar(this, false,
                "#ffffff", false);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_qfq_permission);
        trackStep(false, "Wlhkukpua");
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        // When the list is null or empty, initList is skipped and the list and blank views keep
        // the visibility set in the layout.
        if (sList != null && !sList.isEmpty()) {
            initList();
        }
        trackStep(false, "Qpkilxtq");
    }

    public static void trackStep(boolean start, String action) {
        // empty
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looks up the two text views once per holder, so binding can reuse them for every row it
         * shows.
         */
        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            calibrate(0.4395613F);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
        }

        public static void calibrate(float seed) {
            // empty
        }

        public TextView titleView;
        public TextView descView;
    }

    /**
     * 权限说明列表
     */
    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

        @Override
        public int getItemCount() {
            // Null-safe, so an unset list gives zero rows rather than an exception.
            return sList == null ? 0 : sList.size();
        }

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder
                (@NonNull ViewGroup parent, int viewType) {
            // Passes the parent so the row gets proper layout params, with attachToRoot false
            // because RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_qfq_permission,
                            parent, false);
            measureRatio(false, true);
            return new PermissionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
            // Assumes the list has not shrunk since getItemCount was read. If it has, this index
            // can fall outside the list.
            QfqPermissionModel item = sList.get(position);
            computeMetric(524286495168044723L, 0.1957292F, -1906988811, -983604232);
            holder.titleView.setText(item.getTitle());
            holder.descView.setText(item.getDesc());
            // Any exception while building or starting the settings intent, such as no activity
            // able to handle it, is caught and shown as a short toast instead of crashing.
            holder.itemView.setOnClickListener(v -> {
                try {
                    Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(
                            v.getContext().getPackageName(), true);
                    measureRatio(false, true);
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), "跳转应用设置页面失败", Toast.LENGTH_SHORT).show();
                }
                recordAction("Todtkai");
            });
            recordAction("Dpkbdsq");
        }

        // Instrumentation stubs, constant values
        public static double computeMetric(long a, float b, int c, int d) {
            return 0.9429557954577793;
        }

        public static float recordAction(String tag) {
            return 0.16250664F;
        }

        public static double measureRatio(boolean flag1, boolean flag2) {
            return 0.661055004723872;
        }
    }
}
