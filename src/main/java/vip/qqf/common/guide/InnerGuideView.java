/*
 * Dims the current Activity's content area with a translucent full-screen overlay and cuts a hole
 * around one target view at a time, with an optional dashed border, a connector line and tip text.
 * The Builder gathers settings and a view-to-text map, and the private constructor takes the first
 * pair from that map. show() attaches the overlay and raises screen brightness. Layout listeners
 * keep the screen positions of the target and the content root current. Each click on the overlay
 * forwards the tap to the target if it landed inside it, then moves to the next pair, or removes
 * the overlay after the last one.
 */
package vip.qqf.common.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ads.video.rewarded.DensityUtil;

/**
 * 分步显示指示引导View。
 * 遮罩为一种颜色，颜色alpha
 * 可选多个 View 指引，指引 View 随着1个，再随下1个进行指引
 * 指引框可选 椭圆、圆角矩形、矩形
 * 可设定引导框矩形的圆角的弧度。
 * 可选择指引为虚线边框。
 * 可设置指引文本的文字颜色
 * 可设置背景颜色 alpha 值
 * 背景触摸点击，点中所指示 View 时触发其点击
 * 循序引导，指示下一个 view，无下一 view，则移除 GuideView
 */

public class InnerGuideView extends View {


    /**
     * Cast to Activity in setLight and the constructor, so it must be an Activity.
     */
    private Context context;
    private int color = Color.argb(0xB4, 0x00, 0x00, 0x00);
    private int borderType;
    private String tipText;
    private int tipTextColor = Color.WHITE;
    private Iterator<View> iteratorView;
    private Iterator<String> iteratorText;
    private int roundRadius = 10;
    /**
     * Screen coordinates of the current focus view, refreshed by the focus layout listener and on
     * each step.
     */
    private int[] xy = new int[2];
    private View focusView;
    private boolean isDash = true;
    private ViewGroup content;
    /**
     * Screen offset of the content root; onDraw and onGuideClick use it to convert between screen
     * and overlay-local coordinates.
     */
    private int[] contentXY = new int[2];
    /**
     * Overlay-local position of the last ACTION_UP, read by onGuideClick.
     */
    private float[] clickedXY = new float[2];
    /**
     * Id of the focus view that was current at the previous click; starts at 0.
     */
    private int lastClickViewId = 0;
    /**
     * Kept in final fields because each evaluation of a method reference makes a new object, and
     * removeOnGlobalLayoutListener needs the same instance that was added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener = this::updateContentPosition;
    private final ViewTreeObserver.OnGlobalLayoutListener focusLayoutListener = this::updateFocusPosition;


    private void setLight(Activity activity, int bright) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps 0..255 to 0..1: 0xFF gives about 1.0 (full), and -1 gives a negative value, which
        // the window treats as no brightness override.
        Float fBright = Float.valueOf((bright * (1f / 255f)));
        lp.screenBrightness = fBright;
        activity.getWindow().setAttributes(lp);
    }


    private void updateFocusPosition() {

        Log.e("igv", focusView.getMeasuredWidth() + "==" + focusView.getMeasuredWidth());
        // Re-reads the target's screen position after each layout pass and redraws, so the hole
        // follows the view if it moves.
        focusView.getLocationOnScreen(xy);

        invalidate();
    }

    /**
     * Only stores the offset; the next draw or click picks it up.
     */
    private void updateContentPosition() {
        content.getLocationOnScreen(contentXY);

    }

    private void onGuideClick(View v) {
        // Adds the content offset to turn the overlay-local tap into screen coordinates, matching
        // the frame of xy.
        float x = clickedXY[0] + contentXY[0];
        float y = clickedXY[1] + contentXY[1];
        // The previous id is taken before the current one is stored, so a forwarded click is
        // skipped when two consecutive targets share an id. Example: ids 5 then 5 means only the
        // first gets callOnClick.
        int lastId = lastClickViewId;
        lastClickViewId = focusView.getId();
        // The hit test uses the view's unpadded bounds, not the 10 px padded hole.
        if (x >= xy[0] && x <= xy[0] + focusView.getWidth()) {
            if (y >= xy[1] && y <= xy[1] + focusView.getHeight()) {
                if (lastId != focusView.getId()) {
                    focusView.callOnClick();
                }
            }
        }

        // 切换到下一个指引 View
        if (iteratorView != null && iteratorView.hasNext()) {

            // Both iterators advance together, so each step takes the next view and the next text.
            focusView = iteratorView.next();
            tipText = iteratorText.next();
            focusView.getLocationOnScreen(xy);
            invalidate();
        } else {
            // 移除 View
            setVisibility(GONE);
            // 还原screenbrightness
            setLight((Activity) context, -1);
            // Both listeners are detached before the wrapper layout is removed from content.
            content.getViewTreeObserver().removeOnGlobalLayoutListener(contentLayoutListener);
            focusView.getViewTreeObserver().removeOnGlobalLayoutListener(focusLayoutListener);
            // The parent is the RelativeLayout that show() created around this view.
            content.removeView((View) getParent());

        }
    }


    /**
     * 绘制遮罩、高亮区域、虚线边框、指引线和提示文本。
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制遮罩背景
        canvas.drawColor(color);
// 去除偏移量
        int[] xy = {this.xy[0] - contentXY[0], this.xy[1] - contentXY[1]};
        // The CLEAR mode erases overlay pixels inside the shape, leaving a transparent hole; the
        // software layer set in the constructor gives this view its own bitmap to erase.
        Paint p = new Paint();
// 设置清除模式
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
// 高亮区域：矩形与椭圆
        RectF rect = new RectF(xy[0] - 10, xy[1] - 10, xy[0] + focusView.getWidth() + 10, xy[1] + focusView.getHeight() + 10);
        // The ellipse spans from x-0.207w to x+1.207w, which is √2·w wide (√2·h tall), and is
        // centred on the view. At that size it passes through the view's four corners, so the
        // whole rectangle shows.
        RectF oval = new RectF(xy[0] - focusView.getWidth() / 2 * 0.414f, xy[1] - focusView.getHeight() / 2 * 0.414f, xy[0] + 1.207f * focusView.getWidth(), xy[1] + 1.207f * focusView.getHeight());
        // Any other borderType cuts no hole.
        switch (borderType) {
            case BorderType.RECT:
                canvas.drawRect(rect, p);
                break;
            case BorderType.ROUNDRECT:
                canvas.drawRoundRect(rect, roundRadius, roundRadius, p);
                break;
            case BorderType.oval:
                canvas.drawOval(oval, p);
                break;
            default:

        }
        // The border sits 18 px outside the view, 8 px beyond the 10 px hole. Dashes are 10 px on
        // and 10 px off.
        if (isDash) {

            // 设置虚线
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
// 设置非填充
            paint.setStyle(Paint.Style.STROKE);
// 设置画笔宽度
            paint.setStrokeWidth(2);

// 虚线路径
            Path path = new Path();
// 添加矩形到虚线路径，并设置顺时针方向
            path.addRect(new RectF(xy[0] - 18, xy[1] - 18, xy[0] + focusView.getWidth() + 18, xy[1] + focusView.getHeight() + 18), Path.Direction.CW);
// 初始虚线间隔
            DashPathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
// 初始圆角
            CornerPathEffect corEffect = new CornerPathEffect(roundRadius);
// 虚线+圆角组合路径
            ComposePathEffect com = new ComposePathEffect(effects, corEffect);
            // ComposePathEffect applies the inner corner effect first, then dashes the rounded
            // path.
            if (borderType == BorderType.ROUNDRECT) {
                paint.setPathEffect(com);
            }
            if (borderType == BorderType.RECT) {
                paint.setPathEffect(effects);
            }

            if (borderType == BorderType.oval) {
                // The oval border uses the same √2 ellipse as the hole, grown by 8 px on each
                // side.
                rect = new RectF(xy[0] - focusView.getWidth() / 2 * 0.414f - 8, xy[1] - focusView.getHeight() / 2 * 0.414f - 8, xy[0] + 1.207f * focusView.getWidth() + 8, xy[1] + 1.207f * focusView.getHeight() + 8);
                path.reset();

                path.addOval(rect, Path.Direction.CW);
// 虚线
                paint.setPathEffect(effects);
            }
// 绘制边框路径
            canvas.drawPath(path, paint);
        }

        // 添加文本
        int yGap = DensityUtil.dpToPx(getContext(), 70);
        String text = tipText;
        float[] textXY = new float[2];
        int xCenter = getWidth() / 2;
        int yCenter = getHeight() / 2;
        int xStart = xy[0];
        int xEnd = xy[0] + focusView.getWidth();
        int yEnd = xy[1] + focusView.getHeight();
        int yStart = xy[1];
        // 根据指引 View 所在位置决定文本放在其上方还是下方
        boolean isUp = false;
        // Text goes below a view lying wholly above the middle and above a view wholly below it. A
        // view that straddles the middle takes the side holding more of it. Example: height 2000
        // and a view at 700–1100 gives 300 above against 100 below, so the text goes below at
        // 1100+yGap.
        if (yEnd < yCenter) {
            textXY[1] = yEnd + yGap;
            isUp = false;
        } else if (yStart > yCenter) {
            textXY[1] = yStart - yGap;
            isUp = true;
        } else {
            if (yCenter - yStart > yEnd - yCenter) {
                // If less than yGap remains below the view, the text is pinned at 2·yGap below the
                // centre instead; the mirror rule applies above.
                if (getHeight() - yEnd < yGap) {
                    textXY[1] = yCenter + 2 * yGap;
                } else {
                    textXY[1] = yEnd + yGap;
                }
                isUp = false;
            } else {
                isUp = true;
                if (yStart < yGap) {
                    textXY[1] = yCenter - 2 * yGap;
                } else {
                    textXY[1] = yStart - yGap;
                }
            }
        }

        String[] split = tipText.split("\n");

        // The longest line is chosen by character count, not by measured pixel width.
        String maxLengthText = "";
        for (String s : split) {
            if (s.length() > maxLengthText.length()) {
                maxLengthText = s;
            }
        }
        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setColor(tipTextColor);
        textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 24));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.getTextBounds(maxLengthText, 0, maxLengthText.length(), bounds);
        int centerX = (xEnd + xStart) / 2;
        int width = bounds.width();
        // Text is centred on the view unless it is wider than the view and off-centre; it is then
        // shifted to stay 20 px inside the screen edge.
        if ((focusView.getWidth() >= width || centerX == xCenter)) {
            textXY[0] = centerX - width / 2;
        } else if (xEnd > xCenter) {
            // Example: width 1080, centerX 1000, text 300 wide gives right = 1000+150+20-1080 =
            // 90, so the text starts at 760 and ends at 1060.
            int right = centerX + width / 2 + 20 - getWidth();
            textXY[0] = centerX - width / 2 - (right > 0 ? right : 0);
        } else {
            // Example: centerX 100, text 300 wide gives left = -70, so the text starts at 20
            // instead of -50.
            int left = centerX - width / 2 - 20;
            textXY[0] = centerX - width / 2 - (left < 0 ? left : 0);
        }
// 用两个像素，画一条白色到焦点控件中心的路径线
        Paint paintWhite = new Paint();
        paintWhite.setColor(Color.WHITE);
// 设置抗锯齿
        paintWhite.setAntiAlias(true);
// 设描边
        paintWhite.setStyle(Paint.Style.STROKE);
// 设置笔宽
        paintWhite.setStrokeWidth(DensityUtil.dpToPx(getContext(), 2));

        // A vertical line at the view's centre joins the text and the view.
        float xTo = centerX;
        float yTo = isUp ? textXY[1] + bounds.height() : yEnd;
        float yFrom = isUp ? yStart : textXY[1];

        // Both ends are pulled 20 px away from the text and the view.
        yTo += 20;
        yFrom -= 20;
        canvas.drawLine(xTo, yTo, xTo, yFrom, paintWhite);

        if (split.length == 1) {
            if (isUp) {
                textXY[1] = textXY[1];
            } else {
                // drawText takes a baseline, so below-view text moves down by its height to keep
                // its top near the computed y.
                textXY[1] = textXY[1] + bounds.height();
            }
            canvas.drawText(text, textXY[0], textXY[1], textPaint);
        } else {

            int lineGap = 20;
            float y = isUp ? textXY[1] : textXY[1] + bounds.height();
            for (String s : split) {

                textPaint.getTextBounds(s, 0, s.length(), bounds);
                // Lines narrower than the widest measure get a negative offset and shift right, so
                // each line is centred under the widest one.
                int centerTextXOffset = (bounds.width() - width) / 2;
                canvas.drawText(s, textXY[0] - centerTextXOffset, y, textPaint);
                // Each line advances by its own measured height plus 20 px, so line spacing varies
                // with the glyphs.
                y += bounds.height() + lineGap;
            }
        }
    }


    /**
     * The tap position is recorded before super.onTouchEvent performs the click, so onGuideClick
     * sees this ACTION_UP's coordinates. Because a click listener is set, the view is clickable
     * and consumes the touches, so views beneath get clicks only through callOnClick.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickedXY[0] = event.getX();
            clickedXY[1] = event.getY();
        }

// 不进行事件剥夺
        return super.onTouchEvent(event);
    }

    /**
     * Builds an instance of GuideView. 构建器类
     */
    public static class Builder {

        private Context context;

        /**
         * build() passes this value, so it replaces the view's own 0xB4-alpha default.
         */
        private int color = Color.argb(0xC8, 0x00, 0x00, 0x00);

        /**
         * Guide order is the map's iteration order, which for a HashMap does not follow insertion
         * order.
         */
        private Map<View, String> viewMap = new HashMap<View, String>();

        /**
         * 0 is BorderType.RECT.
         */
        private int borderType = 0;

        private int tipTextColor = Color.WHITE;

        private int roundRadius = 10;

        private boolean isDash = true;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBorderType(int borderType) {
            this.borderType = borderType;
            return this;
        }

        /**
         * Takes a raw Map and stores it in place of the default map.
         */
        public Builder setViewsMap(Map views) {
            this.viewMap = views;
            return this;
        }

        public Builder setTipTextColor(int tipTextColor) {
            this.tipTextColor = tipTextColor;
            return this;
        }

        /**
         * set the Curve Guide Rect's corner's radius.
         */
        public Builder setRoundRadius(int roundRadius) {
            this.roundRadius = roundRadius;
            return this;
        }

        public Builder setDash(boolean isDash) {
            this.isDash = isDash;
            return this;
        }

        /**
         * The context must be an Activity whose layout has android.R.id.content, or the
         * constructor's casts and lookup fail.
         */
        public InnerGuideView build() {
            return new InnerGuideView(context, color, viewMap, borderType, tipTextColor, roundRadius, isDash);
        }

        /**
         * Static members of Builder that neither read nor set its fields.
         */
        public static void record(int value, float factor, long stamp) {
        }

        public static String label(int code, String name) {
            return "Gtfekkbag";
        }

        public static double weight(double base, long seed, float factor, String key) {
            return 0.6193831248800716;
        }

        public static int seed() {
            return -767582511;
        }

        public static String tag(String first, String second, boolean flag, float factor) {
            return "Grmhltv";
        }
    }


    /**
     * Values for borderType: RECT 0, oval 1, ROUNDRECT 2.
     */
    public class BorderType {

        public static final int RECT = 0;

        public static final int oval = 1;

        public static final int ROUNDRECT = 2;

        /**
         * Returns a fixed constant.
         */
        public static double ratio() {
            return 0.934068696673175;
        }
    }

    private InnerGuideView(Context context, int color, Map<View, String> viewMap, int borderType, int tipTextColor, int roundRadius, boolean isDash) {
        super(context);
        this.color = color;
        this.context = context;
        this.borderType = borderType;
        this.tipTextColor = tipTextColor;
        this.roundRadius = roundRadius;
        this.isDash = isDash;
        // Attaches the content listener straight away; the overlay itself is added later, in
        // show().
        content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(contentLayoutListener);

        /*
         * 使用软件层绘制
         */
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 取出第一个指引 View 及其提示文本
        if (viewMap != null && viewMap.size() > 0) {
            // With a null or empty map, no focus view or tip text is set.
            Set<View> set = viewMap.keySet();
            iteratorView = set.iterator();
            iteratorText = viewMap.values().iterator();
            focusView = iteratorView.next();
            tipText = iteratorText.next();
// 视图树观察者，当布局重绘后获取位置
            focusView.getViewTreeObserver().addOnGlobalLayoutListener(focusLayoutListener);
        }

        // Registering the listener also makes this view clickable.
        setOnClickListener(this::onGuideClick);
    }

    /**
     * 显示 引导界面
     */
    public void show() {
        // Exceptions are caught and ignored, so a failed attach leaves no overlay and may leave
        // brightness unchanged.
        try {
            RelativeLayout layout = new RelativeLayout(context);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            layout.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            content.addView(layout);

            // 0xFF sets brightness to about 1.0; onGuideClick's -1 clears the override after the
            // last step.
            setLight((Activity) context, 0xFF);
        } catch (Exception e) {

        }

    }

    /**
     * Static helpers that return fixed constants.
     */
    public static double traceStep(String ownerId, String methodId, boolean nested) {
        return 0.8376601708197439;
    }

    public static long traceTick() {
        return -1464882565241630540L;
    }

}
