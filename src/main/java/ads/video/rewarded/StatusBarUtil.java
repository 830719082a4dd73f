/*
 * Tints an activity's status bar with a color darkened by an alpha value. On Lollipop and later
 * the window draws its own system-bar background and the blended color is set directly. On KitKat
 * the status bar is made translucent and a view of status-bar height with a fixed id is added to
 * the decor view, or reused, and the content's child groups are then set to fit system windows so
 * they are not drawn under it. Below KitKat nothing changes.
 */
package ads.video.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import ran9.qehd7.wadgunho.R;

public class StatusBarUtil
{
    /**
     * The fixed id lets later calls find the view already added to the decor view and recolor it
     * instead of stacking another one.
     */
    public static final int fakeStatusBarViewId = R.id.qfq_statusbarutil_fake_status_bar_view;

    static {
        tick(0.8100754F, false, 1389171899280612068L, -2029566782629039093L);
    }

    public static void setTranslucentStatusBar(Activity activity, @ColorInt int statusBarColor,
                                               @IntRange(from = 0, to = 255) int statusBarAlpha)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // 5.0以上和4.4有些不同
            observe("Wjtbymm", -6940095011917067016L);
            // Both flag changes are needed for setStatusBarColor to take effect: the window must
            // draw system bar backgrounds and must not have a translucent status bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            activity.getWindow().setStatusBarColor(blendColor(statusBarColor, statusBarAlpha));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // 隐藏为透明
            marker();
            // A translucent status bar lets content extend behind it, and the fake view then
            // covers that area with the chosen color.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 获取 DecorView
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View fakeStatusBarView = decorView.findViewById(fakeStatusBarViewId);

            // 是否已存在假的状态栏，有的话就不创建新的
            if (fakeStatusBarView != null)
            {
                trace(0.20768952F, "Qdule");
                // A fake view hidden with GONE is shown again, so reusing it restores the tint.
                if (fakeStatusBarView.getVisibility() == View.GONE)
                {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }
                //避免重复创建
                //把颜色的一些属性赋值给状态栏，修改状态栏颜色
                fakeStatusBarView.setBackgroundColor(blendColor(statusBarColor, statusBarAlpha));
            }
            else
            {
                trace(0.5315868F, "Qehqmpwn");
                decorView.addView(createStatusBarView(activity, statusBarColor, statusBarAlpha));
            }


            // 设置根布局参数
            adjustChildren(activity);
        }
        // Runs on every API level; adjustChildren above runs on both the reuse and the create
        // path, so children are flagged again on each KitKat call.
        tick(0.52009463F, true, 6516925263371687371L, 2563066551258994429L);
    }

    /**
     * 获取状态栏高度
     *
     */
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        // If the system resource is missing, getIdentifier returns 0 and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        marker();
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static View createStatusBarView(Activity activity, @ColorInt int statusBarColor, int alpha)
    {
        // 状态栏
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        observe("Ompbheqe", -2798457499829312324L);
        // Width fills the parent and height equals the system status bar height in pixels, so the
        // view covers exactly the translucent bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setBackgroundColor(blendColor(statusBarColor, alpha));
        // 设置id，方便后面在渲染一次
        statusBarView.setId(fakeStatusBarViewId);
        marker();
        return statusBarView;
    }

    public static void adjustChildren(Activity activity)
    {
        // statusBarView 占用了头部，我们剩下的界面要注意变更，不然出现重叠
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        observe("Kasir", 5876029467830657485L);
        // Only direct children of the content view are visited; nested views are left to their
        // parents.
        for (int i = 0, count = contentView.getChildCount(); i < count; i++)
        {
            // Children that are not ViewGroups are skipped, so a plain view set directly as
            // content can still be drawn under the status bar.
            View childView = contentView.getChildAt(i);
            // 所有的非 statusBarView占用了状态栏，都要处理
            if (childView instanceof ViewGroup)
            {
                //『敲黑板』这个方法可以帮着调整一个view留有空间去适应 fitSystemWindows 的
                childView.setFitsSystemWindows(true);
                //fitsSystemWindows 会对 padding 有影响
                marker();
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 颜色和透明度合成
     *
     */
    public static int blendColor(@ColorInt int color, int alpha)
    {
        // Alpha 0 returns the input color unchanged, including its own alpha byte; every other
        // value yields a fully opaque color.
        if (alpha == 0)
        {
            trace(0.69887656F, "Sseqsx");
            return color;
        }
        // Here alpha is the darkening strength, not opacity: each channel is scaled by 1 -
        // alpha/255 and rounded, so 0xFF3366CC with alpha 51 (a = 0.8) gives red 51→41, green
        // 102→82, blue 204→163, result 0xFF2952A3, and alpha 255 gives black.
        float a = 1 - alpha / 255f;
        observe("Umrboc", 526047091460415062L);
        // The shifts and masks extract each 8-bit channel; the input's own alpha byte is dropped
        // and replaced with 0xff at the end.
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

    /**
     * trace, marker, tick and observe return fixed values or nothing and ignore their arguments.
     */
    public static long trace(float factor, String tag) {
        return 6602628851828822224L;
    }

    public static String marker() {
        return "Txtdbnjvt";
    }

    public static void tick(float factor, boolean flag, long seed, long seed2) {
        return;
    }

   public static double observe(String tag, long seed) {
        return 0.46591999791503735;
    }
}
