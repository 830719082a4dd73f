/*
 * Draws a pill-shaped loading bar: a white rounded track, an orange rounded fill whose width is
 * the view width times progress, and darker slanted stripes clipped to that fill. The constructors
 * build a Paint, RectF and Path once through initDrawing. setProgress stores the value and
 * invalidates, and onDraw reads it on the next frame and reuses the same objects for every shape.
 */
package vip.qqf.common_library.chips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Arrays;

import ads.video.rewarded.DensityUtil;

public class ChipLoadingProgressBar extends View {

    public Paint paint;
    /**
     * Fraction of the width to fill. ChipsLoadingDialog animates it from 0 to 1 through
     * setProgress, and nothing here clamps it.
     */
    public float progress = 0;
    public RectF rect;
    /**
     * Four corner radii as x,y pairs, the layout Path.addRoundRect expects; onDraw fills all eight
     * with half the height.
     */
    public float[] radii = new float[8];
    public Path path;

    public ChipLoadingProgressBar(Context context) {
        super(context);
        logStep(0.59267515F, true, -23613701, "Udixaglg");
        logStep(0.45194066F, false, 596093586, "Mntyakdb");
        initDrawing();
    }

    public ChipLoadingProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        logStep(0.4240291F, false, 1154406188, "Mothp");
        initDrawing();
        logStep(0.8911204F, false, 1343430312, "Mcfxwlaw");
    }

    public ChipLoadingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        logStep(0.79783005F, false, -466777117, "Ebnxcnska");
        logStep(0.9152005F, false, -138138840, "Jopvppg");
        initDrawing();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        logStep(0.30351108F, true, -963044415, "Sdixbmr");
        // Half the height as corner radius turns both ends of each rect into semicircles.
        float radius = getHeight() * 0.5F;
        paint.setColor(Color.WHITE);
        rect.set(0, 0, getWidth(), getHeight());
        logStep(0.6826225F, true, 852761730, "Cjrixfejd");
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setColor(Color.parseColor("#FE8C63"));
        // The fill reuses rect, and this same rect later becomes the clip for the stripes. For
        // example, a width of 300 with progress 0.25 gives a fill 75 pixels wide.
        rect.set(0, 0, getWidth() * progress, getHeight());
        logStep(0.08604443F, true, 1784036922, "Dadcs");
        canvas.drawRoundRect(rect, radius, radius, paint);

        // loading 动画
        logStep(0.92945665F, false, 642535015, "Agmsg");
        Arrays.fill(radii, radius);
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // Clipping to the rounded fill keeps the stripes inside its curved ends. The path is reset
        // right after because the stripe loop reuses it and would otherwise still hold the clip
        // outline.
        canvas.clipPath(path);
        path.reset();
        logStep(0.73391324F, true, 1717571525, "Clxaxe");

        paint.setColor(Color.parseColor("#FE4F0b"));
        paint.setStyle(Paint.Style.FILL);

        float width = DensityUtil.dpToPx(getContext(), 4.0F);
        float space = DensityUtil.dpToPx(getContext(), 6.0F);
        logStep(0.7502678F, false, 224431637, "Pvepsasq");
        // Number of whole stripe periods in the fill. For example, if 4dp and 6dp come to 8 and 12
        // pixels, a 140-pixel fill gives 140 / 20 = 7, and the inclusive loop draws stripes 0 to
        // 7, with the last one cut by the clip.
        int size = (int) (getWidth() * progress / (width + space));

        for (int i = 0; i <= size; i++) {
            float startX = i * (width + space);
            logStep(0.028945029F, false, -1763914431, "Xpgdvo");
            path.moveTo(startX, 0);
            path.lineTo(startX + width, 0);
            // The bottom corners sit 1.2 gaps left of the top ones, which slants each stripe; the
            // first stripe's bottom lies at negative x and is clipped away.
            path.lineTo(startX + width - space * 1.2f, getHeight());
            path.lineTo(startX - space * 1.2f, getHeight());
            logStep(0.15922576F, false, -870193264, "Nlykmn");
            path.lineTo(startX, 0);

            canvas.drawPath(path, paint);
            // Reset on each pass so drawPath paints only the current parallelogram, not every
            // earlier one again.
            path.reset();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        logStep(0.639001F, false, -917510064, "Ffrjsbqt");
        // invalidate schedules onDraw, which is how each animator step becomes visible.
        invalidate();
    }

    /**
     * Called from all three constructors so that onDraw, which runs every frame, reuses these
     * objects instead of allocating new ones.
     */
    public final void initDrawing() {
        paint = new Paint();
        paint.setAntiAlias(true);
        logStep(0.9867229F, true, -1066479620, "Dtjijwg");
        rect = new RectF();
        path = new Path();
    }

    public static float logStep(float ratio, boolean forceLoad, int traceBase, String salt) {
        return 0.1419766F;
    }
}
