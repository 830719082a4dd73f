/*
 * Shows the chip won after the rewarded ad: the product name and a "N号碎片1张" tip whose first two
 * characters are drawn bold, in an accent color and at 18dp. Everything is set once in onCreate
 * from the Intent extras written by open. When the screen is destroyed, whichever listener is
 * registered on ChipDrawManager is told the dialog closed and is then cleared.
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
import android.widget.TextView;

import java.util.Locale;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;
import app.chips.ChipDrawManager;

import app.tracking.ActionNavigator;

import ads.video.rewarded.DensityUtil;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public class DrawChipResultDialog extends QfqBaseActivity {
    public static void open(Context context, String productName, int productChip) {
        if (context == null) {
            return;
        }
        if(ActionGuard.isBlocked(context)){
            return;
        }
        Intent intent = new Intent(context, DrawChipResultDialog.class);
        intent.putExtra(PRODUCT_NAME, productName);
        intent.putExtra(PRODUCT_CHIP, productChip);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }


    private static final String PRODUCT_NAME = "PRODUCT_NAME";
    private static final String PRODUCT_CHIP = "PRODUCT_CHIP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_draw_chip_result_dialog);
        Intent intent = getIntent();
        String productName = intent.getStringExtra(PRODUCT_NAME);
        // Defaults to 0 when absent, which would display "0号碎片1张".
        int productChip = intent.getIntExtra(PRODUCT_CHIP, 0);
        TextView tvProduct = findViewById(R.id.tv_product);
        tvProduct.setText(productName);
        TextView tvTip = findViewById(R.id.tv_tip);
        // Example: chip 5 gives "5号碎片1张", and the spans over characters 0 to 2 style "5号"; a
        // two-digit chip would style only its digits.
        String tip = String.format(Locale.getDefault(), "%d号碎片1张", productChip);
        SpannableString spannableString = new SpannableString(tip);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FBBD34")), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span takes pixels (false), so 18dp is converted first.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(this, 18), false), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannableString);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::finish);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener after the call makes it fire once; a later destroy sees null and
        // does nothing.
        if (ChipDrawManager.getListener() != null) {
            ChipDrawManager.getListener().onDialogClosed();
            ChipDrawManager.setListener(null);
        }
    }
}
