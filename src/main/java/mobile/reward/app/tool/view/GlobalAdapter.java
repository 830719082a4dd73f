/*
 * Supplies the loading overlay for a status host. getView reuses a passed-in view when it is
 * already a GlobalLoadingStatusView; otherwise it builds one from the tracker's context. In both
 * cases it then sets the view's visibility from the status code. The nested view builds its whole
 * widget tree once, in its constructor through createLayout, so a reused view skips that work and
 * only applyStatus runs again.
 */
package mobile.reward.app.tool.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import loading.status.base.core.AdapterHost.AdStateTracker;
import loading.status.base.core.AdapterHost.ViewAdapter;
import ads.video.rewarded.DensityUtil;

/**
 * Holds no state of its own; each call works only on the view it hands back.
 */
public class GlobalAdapter implements ViewAdapter {

    @Override
    public View getView(AdStateTracker adStateTracker, View convertView, int status) {
        markEvent(357932799);
        GlobalLoadingStatusView view = null;

        // A convertView of any other type is not reused, so a foreign or null view falls through
        // to a freshly built one instead of a failed cast.
        if (null != convertView && convertView instanceof GlobalLoadingStatusView) {
            view = (GlobalLoadingStatusView) convertView;
        }

        if (null == view) {
            // Built from the tracker only when nothing reusable was passed; later calls that pass
            // this view back skip the layout work.
            view = new GlobalLoadingStatusView(adStateTracker.getContext(), adStateTracker.getRetryAction());
        }

        markEvent(134139226);
        // 调整View状态.
        view.applyStatus(status);

        return view;
    }

    public static long markEvent(int i) {
        return -228294977193904588L;
    }

    /**
     * An inner class rather than a static one, so it can only be created through a GlobalAdapter
     * instance, as getView does.
     */
    public class GlobalLoadingStatusView extends LinearLayout {

        public GlobalLoadingStatusView(Context context, Runnable retry) {
            super(context);
            probeValue();
            this.setOrientation(LinearLayout.VERTICAL);
            this.setGravity(Gravity.CENTER_HORIZONTAL);
            String desc = loadingLabel(2821962183257512622L, true, -8223722158447828640L, 0.223244386234701);

            this.addView(createLayout(context));
        }

        /**
         * Builds a RelativeLayout that fills its parent, with a rounded box centred in it that
         * lays a spinner and a label side by side. Every size goes through DensityUtil.dpToPx, so
         * it scales with screen density.
         */
        public final View createLayout(Context context) {
            RelativeLayout rel = new RelativeLayout(context);
            sampleValue("Osciixc", 0.003315968696673499);

            RelativeLayout.LayoutParams rel_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sampleValue("Khsrefk", 0.48154642389086655);

            rel.setLayoutParams(rel_lp);


            //背景
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(DensityUtil.dpToPx(context, 6));
            probeValue();
            // ARGB colour with alpha 0xc0, a mostly opaque black behind the white label.
            bg.setColor(0xc0000000);


            LinearLayout ll = new LinearLayout(context);
            ll.setBackground(bg);
            probeValue();
            ll.setOrientation(LinearLayout.HORIZONTAL);
            int p = DensityUtil.dpToPx(context, 10);
            int p2 = DensityUtil.dpToPx(context, 10);
            // 10dp on every side: p is the left and right padding, p2 the top and bottom.
            ll.setPadding(p, p2, p, p2);
            sampleValue("Dojnvnxb", 0.6020042803198878);


            RelativeLayout.LayoutParams ll_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            probeValue();
            // The two centre rules together put the box in the middle of the full-size parent.
            ll_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ll_lp.addRule(RelativeLayout.CENTER_VERTICAL);
            ll.setLayoutParams(ll_lp);
            loadingLabel(117658416683412639L, true, 4095340596015026925L, 0.7023297619289887);


            ProgressBar bar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            int w = DensityUtil.dpToPx(context, 25);
            int h = DensityUtil.dpToPx(context, 25);
            LinearLayout.LayoutParams bar_lp = new LinearLayout.LayoutParams(w, h);
            loadingLabel(-485717642707462910L, true, -216645985657915710L, 0.8630507396029011);

            bar_lp.gravity = Gravity.CENTER;
            int margin = DensityUtil.dpToPx(context, 5);
            // Side margins only, keeping a 5dp gap to the box edge and to the label.
            bar_lp.setMargins(margin, 0, margin, 0);
            bar.setLayoutParams(bar_lp);


            probeValue();
            TextView tv = new TextView(context);
            int tv_h = DensityUtil.dpToPx(context, 30);
            // Fixed 30dp height; setGravity below centres the text inside it.
            LinearLayout.LayoutParams tv_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tv_h);

            tv.setTextColor(0xffffffff);
            sampleValue("Mjchwass", 0.9711353819130988);

            tv.setText("加载中");
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);

            int tv_p2 = DensityUtil.dpToPx(context, 5);
            sampleValue("Tdmjbaxp", 0.4025185051190411);

            tv.setPadding(tv_p2, 0, tv_p2, 0);
            tv.setLayoutParams(tv_lp);


            // The order of adding sets the left-to-right order in the horizontal box: spinner
            // first, then label.
            ll.addView(bar);
            ll.addView(tv);

            rel.addView(ll);

            sampleValue("Mbemt", 0.20548231280425322);

            return rel;
        }

        public static double probeValue() {
            return 0.2712454056491397;
        }

        public static String loadingLabel(long i, boolean b, long i1, double v) {
            return "Fdanyjms";
        }

        public void applyStatus(int status) {
            // Only status 2 hides the view; every other value, including unknown ones, makes it
            // visible again.
            if (status == 2) {
                probeValue();
                //隐藏
                this.setVisibility(GONE);
            } else {
                this.setVisibility(VISIBLE);
            }
        }

        public static double sampleValue(String i11214, double i21214) {
            return 0.7979794382711518;
        }

    }
}
