/*
 * Hosts a feed ad inside a FrameLayout. The constructor reads the qfq_* attributes and the
 * padding, makes the padding symmetric, fixes the width, and, when qfq_auto_load is true (the
 * default), calls loadAd. loadAd passes this view to QfqAdLoaderUtil.loadFeedAd and forwards
 * click, show and error callbacks to the listener set with setListener. Drawing puts a white
 * rounded rectangle behind the children and clears any background. setLayoutParams can add
 * horizontal centering.
 */
package ran2.gh9.jtkikr.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ran2.gh9.jtkikr.R;
import ran2.gh9.jtkikr.ad.QfqAdLoaderUtil;

import app.report.UpdateServiceHolder;
import app.base.core.util.DensityUtil;
import sdk.base.core.loader.AdLoader3;

import app.ad.callback.BaseAdListener;

/**
 * 信息流广告容器<br/>
 * qfq_auto_load 为 true 时创建后自动加载广告<br/>
 */
public class QfqFeedAdView extends FrameLayout {

    public final Paint paint;
    public final boolean centerHorizontal;
    public final int cornerRadius;
    /**
     * Fixed at construction and applied in both onMeasure and dispatchDraw.
     */
    public final int adWidth;
    public String adCode;
    public AdLoader3.AdLoadListener adListener;
    public boolean ignoreAppOpen;
    public boolean autoCache;

    public QfqFeedAdView(@NonNull Context context) {
        this(context, null);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DensityUtil.toPx(context, 6));
        centerHorizontal = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = ta.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false);
        // True only when all four paddings are zero.
        boolean noSidePadding = getPaddingStart() == 0 && getPaddingEnd() == 0
                && getPaddingTop() == 0 && getPaddingBottom() == 0;
        // Uses the padding attribute, or 5dp when no padding is set at all; otherwise 0 selects
        // the branch below. For example start 8, end 0, top 4, bottom 0 gives 8 on both sides and
        // 4 on top and bottom.
        int padding = ta.hasValue(R.styleable.QfqFeedAdView_android_padding) || noSidePadding
                ? ta.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, DensityUtil.toPx(context, 5)) : 0;
        boolean autoLoad = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        autoCache = ta.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_cache, true);
        ta.recycle();

        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int paddingHorizontal = Math.max(getPaddingStart(), getPaddingEnd());
            int paddingVertical = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }

        // For example a 1080px screen at density 3 (76dp = 228px) with 15px side padding gives
        // 1080 − 228 + 30 = 882.
        adWidth = DensityUtil.screenWidth(context) - DensityUtil.toPx(context, 76) + getPaddingStart() + getPaddingEnd();


        // This load starts before any caller can call setListener; adListener is read only when a
        // callback fires, so it gets callbacks that arrive after it is set.
        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is replaced, so the width is always adWidth.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(adWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int height = getHeight();
        // The fill is drawn only when the height exceeds the vertical padding, and before super so
        // the children paint on top; it spans adWidth, not getWidth().
        if (height - (getPaddingTop() + getPaddingBottom()) > 0) {
            canvas.drawRoundRect(0, 0, adWidth, height, cornerRadius, cornerRadius, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any background is cleared the next time onDraw runs, leaving the rounded fill as the
        // only backdrop.
        Drawable background = getBackground();

        if (background != null) {
            setBackground(null);
        }

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Modifies the caller's params object before super stores it.
        if (centerHorizontal) {
            centerLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    public void setListener(AdLoader3.AdLoadListener adListener) {
        this.adListener = adListener;
    }

    public final void centerLayoutParams(ViewGroup.LayoutParams params) {
        // Other LayoutParams types are left unchanged.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    public void loadAd() {
        // Without ignoreAppOpen, nothing loads while the reporter reports as disabled.
        if (!ignoreAppOpen && !UpdateServiceHolder.getReporter().isReportEnabled()) {
            return;
        }

        Context context = getContext();
        // Only an Activity context can load; other contexts return without loading or callbacks.
        if (context instanceof Activity) {
            QfqAdLoaderUtil.loadFeedAd(((Activity) context), this, adCode, autoCache, new BaseAdListener() {

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow() {
                    super.onAdShow();
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    if (adListener != null) {
                        adListener.onError(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Each call starts a new load with the new code.
     */
    public void setAdCodeAndLoad(String adCode) {
        this.adCode = adCode;
        loadAd();
    }
}
