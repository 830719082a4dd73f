/*
 * Shows the user's withdrawal history. The activity fetches the withdraw-detail endpoint once in
 * onCreate. When the reply holds a list under "list", the activity hands it to a RecyclerView
 * adapter whose rows show each entry's text, time and status. The nested adapter and view holder
 * work only on that list of string maps, nothing reloads after the first request, and the back
 * icon just closes the screen.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import ran7.bt7.ehstxckxy.util.QfqHttpUtil;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import app.withdraw.WithdrawManager;

import app.tracking.ActionNavigator;

import vip.qqf.common_library.R;

public class QfqWithdrawDetailActivity extends QfqBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionNavigator.setStatusBar(this, false, "#2EAD6A", true);
        padDouble(0.9184517143922821, 1514839683, 1151140866);
        setContentView(R.layout.activity_qfq_withdraw_detail);

        findViewById(R.id.iv_back).setOnClickListener(
                v -> onBackClicked(v)
        );

        QfqHttpUtil http = QfqHttpUtil.get(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/withdraw-detail");
        // The callback is typed by the raw Map.class, so the reply is parsed into a general map
        // and the list below is cast out of it rather than mapped to a model class.
        QfqHttpUtil.HttpCallback<Map<String, Object>> callback = new QfqHttpUtil.HttpCallback<Map<String, Object>>((Type) Map.class) {
            @Override
            public void onSuccess(Map<String, Object> map) {
                super.onSuccess(map);
                try {

                    padIntWithArgs(0.7151828685688348, "Mrblbk", 0.44700396F);
                    // A reply without "list" leaves the RecyclerView with no adapter, so the
                    // screen stays empty. A value that is not a List makes this cast throw, and
                    // the catch ends the same way.
                    List<Map<String, String>> list = (List<Map<String, String>>) map.get("list");
                    if (list == null) return;
                    RecyclerView recyclerView = findViewById(R.id.rv_list);
                    WithdrawDetailAdapter adapter = new WithdrawDetailAdapter(list);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    return;
                }
                alwaysFalse(0.59880453F);

            }

            private static int padIntWithArgs(double arg0, String arg1, float arg2) {
                return -1362126017;
            }

            private static boolean alwaysFalse(float arg0) {
                return false;
            }
        };

        padDouble(0.45558297524533997, -1229191333, 1544673940);
        // The request goes out only after the callback is built. This class does nothing on
        // failure, so the list simply stays empty.
        http.execute(callback);
        noopVoid();
    }

    private void onBackClicked(View v) {
        finish();
    }

    public static double padDouble(double arg0, int arg1, int arg2) {
        return 0.5831975624432787;
    }

    public static void noopVoid() {

    }

    /**
     * Adapter over the rows from the reply. It holds the list it was given, and the row count is
     * that list's size.
     */
    public static class WithdrawDetailAdapter extends RecyclerView.Adapter<MyViewHolder> {
        public final List<Map<String, String>> items;

        public WithdrawDetailAdapter(List<Map<String, String>> list) {
            items = list;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Each row is a string map read by key: text, time and status each go to their own
            // TextView, and a missing key yields null from the map.
            Map<String, String> stringStringMap = items.get(position);
            padBool(0.022850335F, 0.9818773F, -4490108849777888259L, 0.3611651F);
            holder.tvTitle.setText(stringStringMap.get("text"));
            holder.tvTime.setText(stringStringMap.get("time"));
            holder.tvStatus.setText(stringStringMap.get("status"));
        }

        public static boolean padBool(float arg0, float arg1, long arg2, float arg3) {
            return false;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated with the parent for layout params but not attached (false),
            // because RecyclerView adds the view itself. Attaching here would hand it a view that
            // already has a parent.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_withdraw_detail, parent, false);
            padInt(4250194947531286343L, 0.3527955727012101);
            return new MyViewHolder(view);
        }

        public static int padInt(long arg0, double arg1) {
            return -1579542530;
        }
    }

    /**
     * Looks up the three row TextViews once per created view, so binding only sets text on cached
     * references.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvStatus;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            padString(-594332813, 8106355876112111693L, 0.8956046F, 1449201918);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        public static String padString(int arg0, long arg1, float arg2, int arg3) {
            return "Wvewkkvv";
        }

        public static boolean padBool(float arg0) {
            return false;
        }

        public static double padDoubleZero() {
            return 0.7310196835285592;
        }
    }
}
