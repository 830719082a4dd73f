/*
 * Shows a full-screen dialog Activity listing six won chips, each as a product name, a styled
 * "N号碎片1张" tip and a card image, laid out in a three-column grid. Callers go through open, which
 * drops the request unless both arrays hold exactly six entries, then passes them as Intent
 * extras. onCreate reads them back into fields that the inner adapter indexes by position. Back
 * presses are swallowed, so the close view is the only way out.
 */
package vip.qqf.common_library.chips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;

import app.tracking.ActionNavigator;

import ads.video.rewarded.DensityUtil;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class ChipsResultDialog extends QfqBaseActivity {

    public static void open(Context context, String[] productName, int[] productChips) {
        if (context == null) {
            return;
        }
        if(ActionGuard.isBlocked(context)){
            return;
        }
        // The adapter always reports six items and indexes both arrays at positions 0 to 5, so
        // both arrays must be exactly that long.
        if (productName.length != 6 || productChips.length != 6) {
            return;
        }
        Intent intent = new Intent(context, ChipsResultDialog.class);
        // Starting an Activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK; when
        // the caller is an Activity, the new screen joins the caller's task instead.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(PRODUCT_NAMES, productName);
        intent.putExtra(PRODUCT_CHIPS, productChips);
        context.startActivity(intent);
    }


    /**
     * Extra keys shared by open and onCreate; both sides must use the same strings.
     */
    private static final String PRODUCT_NAMES = "PRODUCT_NAMES";
    private static final String PRODUCT_CHIPS = "PRODUCT_CHIPS";
    private String[] productNames;
    private int[] productChips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_chips_result_dialog);
        Intent intent = getIntent();
        productNames = intent.getStringArrayExtra(PRODUCT_NAMES);
        productChips = intent.getIntArrayExtra(PRODUCT_CHIPS);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::finish);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Three columns with six items give two rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        MyAdapter adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Inner, non-static class, so it can read the outer productNames and productChips and use the
     * Activity as the Context for dp conversion.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chips_result, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvProduct.setText(productNames[position]);
            // Example: chip 3 gives "3号碎片1张", and the spans over characters 0 to 2 make "3号" red,
            // 10dp and bold. A two-digit chip such as 12 would style only "12".
            String tip = String.format(Locale.getDefault(), "%d号碎片1张", productChips[position]);
            SpannableString spannableString = new SpannableString(tip);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The false flag means the size is in pixels, so the 10dp value is converted first.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(ChipsResultDialog.this, 10), false), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvTip.setText(spannableString);
            // Chips 1, 2 and 3 get their own card art; every other value, including 0 or anything
            // above 3, falls back to the card4 image.
            if (productChips[position] == 1) {
                holder.ivCard.setImageResource(R.mipmap.ic_chips_result_card1);
            } else if (productChips[position] == 2) {
                holder.ivCard.setImageResource(R.mipmap.ic_chips_result_card2);

            } else if (productChips[position] == 3) {
                holder.ivCard.setImageResource(R.mipmap.ic_chips_result_card3);
            } else {
                holder.ivCard.setImageResource(R.mipmap.ic_chips_result_card4);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at six, matching the length check in open.
            return 6;
        }
    }

    /**
     * Static because it needs no outer state; it looks up the three child views once per inflated
     * item, so binding only sets their content.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCard;
        public TextView tvProduct, tvTip;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCard = itemView.findViewById(R.id.iv_card);
            tvProduct = itemView.findViewById(R.id.tv_product);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }


}
