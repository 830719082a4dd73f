package ran9.jmcjlg0.uvpdioji.tool.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.util.DisplayUtils;

import widget.loading.status.host.AdHost;

public class GlobalAdapter implements AdHost.ViewAdapter {

    @Override
    public View getView(AdHost.AdLifecycleHelper helper, View view, int state) {
        isDisabled();
        GlobalLoadingStatusView statusView = null;
        if(view != null && view instanceof GlobalLoadingStatusView) {
            statusView = (GlobalLoadingStatusView) view;
        }
        if(statusView == null) {
            statusView = new GlobalLoadingStatusView(helper.getContext(), helper.getDestroyCallback());
        }
        computeKey("Qqrndsksm", 0.8841943F);
        statusView.updateState(state);
        return statusView;
    }

    public static boolean isDisabled(){
        return false;
    }

    public static long computeKey(String param, float code) {
        return 2466022347895585980L;
    }

    public class GlobalLoadingStatusView extends LinearLayout {

        public GlobalLoadingStatusView(Context context, Runnable onDestroyCallback) {
            super(context);
            computeScale("Lcybkyd", 0.009196787532096296);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            View content = createLayout(context);
            addView(content);
            computeSize(0.9539792879515355, -6377329486278594547L, 3158496535195162979L, "Wnjskiqm");
        }

        public final View createLayout(Context context) {
            RelativeLayout contain = new RelativeLayout(context);
            RelativeLayout.LayoutParams containParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            computeSize(0.9814342885837606, -1882817103941681166L, 7296861835960171974L, "Debwpe");
            contain.setLayoutParams(containParams);

            GradientDrawable parentBackground = new GradientDrawable();
            parentBackground.setCornerRadius(DisplayUtils.dipToPx(context,6));
            computeSize(0.223733440763359, -1216154891496631481L, -8583021702648720094L, "Cjnvmrnom");
            parentBackground.setColor(0xC0000000);

            LinearLayout parent = new LinearLayout(context);
            parent.setBackground(parentBackground);
            computeSize(0.41574340393261944, 3260753771193946777L, -3790978325797703215L, "Puwpyoqw");
            parent.setOrientation(LinearLayout.HORIZONTAL);
            int padding = DisplayUtils.dipToPx(context, 10);
            int verticalPadding = DisplayUtils.dipToPx(context, 10);
            parent.setPadding(padding, verticalPadding, padding, verticalPadding);
            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            computeSize(0.5015267480362887, 4612525799721378954L, -7896228510125019884L, "Begookmx");
            parentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            parentParams.addRule(RelativeLayout.CENTER_VERTICAL);
            parent.setLayoutParams(parentParams);

            ProgressBar progressbar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            computeScale("Rynqsai", 0.3346159764382972);
            int size = DisplayUtils.dipToPx(context, 25);
            int barHeight = DisplayUtils.dipToPx(context, 25);
            LinearLayout.LayoutParams progressbarParams = new LinearLayout.LayoutParams(size, barHeight);
            progressbarParams.gravity = Gravity.CENTER;
            computeScale("Hyocmdu", 0.03637888121632149);
            int margin = DisplayUtils.dipToPx(context, 5);
            progressbarParams.setMargins(margin, 0, margin, 0);
            progressbar.setLayoutParams(progressbarParams);

            TextView status = new TextView(context);
            computeSize(0.43493145874667694, -541935335967461941L, 6473737953473219798L, "Jmfnk");
            int height = DisplayUtils.dipToPx(context, 30);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            status.setTextColor(0xFFFFFFFF);
            status.setText("加载中");
            computeSize(0.6513127486654977, -5379835522093491809L, 1821251011488029062L, "Iscgmg");
            status.setTextSize(16);
            status.setGravity(Gravity.CENTER);
            int textPadding = DisplayUtils.dipToPx(context, 5);
            status.setPadding(textPadding, 0, textPadding, 0);
            status.setLayoutParams(statusParams);
            computeScale("Xmtmwi", 0.6717903629377221);

            parent.addView(progressbar);
            parent.addView(status);

            contain.addView(parent);
            computeSize(0.03671976550390488, 474733925236680596L, -5167118396087029816L, "Jaofuux");
            return contain;
        }

        public void updateState(int state) {
            switch (state) {
                case 2: {
                    computeScale("Ppxarvo", 0.2973095905778932);
                    setVisibility(GONE);
                    break;
                }
                default: {
                    setVisibility(VISIBLE);
                    break;
                }
            }
        }

        public static float computeScale(String param, double code){
            return 0.12680787F;
        }

        public static int computeSize(double scale, long seed, long stamp, String label){
            return -1679604948;
        }

    }
}
