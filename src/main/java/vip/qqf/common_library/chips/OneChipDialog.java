/*
 * Offers a single free draw for one product: it shows the product image, and the receive view
 * closes this screen and opens DrawChipDialog with the same name and chip. Showing, tapping the
 * draw and closing are each logged under one statistics event with a different param value.
 */
package vip.qqf.common_library.chips;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import app.reward.sdk.tool.activity.base.QfqBaseActivity;

import support.base.util.guard.ActionGuard;

import app.tracking.ActionNavigator;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common_library.R;

public class OneChipDialog extends QfqBaseActivity {
    private static final String PRODUCT_NAME = "PRODUCT_NAME";
    private static final String PRODUCT_PIC = "PRODUCT_PIC";
    private static final String PRODUCT_CHIP = "PRODUCT_CHIP";

    /**
     * productPic is loaded as the image source for the gift view; name and chip travel on to
     * DrawChipDialog unchanged.
     */
    public static void open(Context context, String productName, String productPic, int productChip) {
        if (context == null) {
            return;
        }
        if(ActionGuard.isBlocked(context)){
            return;
        }
        Intent intent = new Intent(context, OneChipDialog.class);
        intent.putExtra(PRODUCT_NAME, productName);
        intent.putExtra(PRODUCT_PIC, productPic);
        intent.putExtra(PRODUCT_CHIP, productChip);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionNavigator.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_one_chip_dialog);
        Intent intent = getIntent();
        String productName = intent.getStringExtra(PRODUCT_NAME);
        String productPic = intent.getStringExtra(PRODUCT_PIC);
        // Defaults to 0 if absent and is forwarded as is.
        int productChip = intent.getIntExtra(PRODUCT_CHIP, 0);
        QfqImageUtil.load((ImageView) findViewById(R.id.iv_gift), productPic);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_gift_receive), () -> {
            // finish only schedules the close, so this Activity is still a valid launching context
            // on the next line.
            finish();
            DrawChipDialog.open(OneChipDialog.this, productName, productChip);
            QfqStatistics.create("setfragmentt_singlepackguide").params("fragment_singlepackguide", "免费抽奖").send();
        });
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> {
            finish();
            QfqStatistics.create("setfragmentt_singlepackguide").params("fragment_singlepackguide", "关闭图标").send();
        });
        QfqStatistics.create("setfragmentt_singlepackguide").params("fragment_singlepackguide", "弹窗展示").send();
    }

    /**
     * Back press does nothing, so the close and receive views are the only exits.
     */
    @Override
    public void onBackPressed() {

    }
}
