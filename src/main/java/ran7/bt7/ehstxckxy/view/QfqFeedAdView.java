/*
 * Hosts a feed ad in a frame that draws a white rounded card behind it. The constructor reads XML
 * attributes for the corner radius, centering, ad code and load flags. It makes the padding
 * symmetric, fixes the width and can start loading at once. onMeasure forces that width, and
 * setLayoutParams adds horizontal centering. loadAd hands the view to QfqAdLoaderUtil and forwards
 * error, show and click callbacks to the listener set with setListener.
 */
package ran7.bt7.ehstxckxy.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.ui.R;
import ran7.bt7.ehstxckxy.ad.QfqAdLoaderUtil;

import adsdk.core.ad.api.FeedAdLoader;
import app.tracking.ServiceLocator;

import renbezo.base.core.callback.AdBase;
import app.renbezo.DisplayUtil;

public class QfqFeedAdView extends FrameLayout {
    /**
     * Read when each callback fires, so a listener set after loading started still receives the
     * later callbacks. It may be null.
     */
    public FeedAdLoader.FeedAdListener adListener;

    public String adCode;

    public final int cornerRadius;
    public final boolean centerHorizontal;
    public final Paint paint;
    public final int adWidth;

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

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqFeedAdView);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_qfq_radius, DisplayUtil.dpToPx(context, 6));

        centerHorizontal = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_center_horizontal, true);
        adCode = typedArray.getString(R.styleable.QfqFeedAdView_qfq_ad_code);
        ignoreAppOpen = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_ignore_app_open, false);
        int defPadding = DisplayUtil.dpToPx(context, 5);

        boolean noSidePadding = getPaddingStart() == 0 && getPaddingEnd() == 0
                && getPaddingTop() == 0 && getPaddingBottom() == 0;
        // When android:padding is given, or no padding is set at all, every side uses that value
        // or a 5dp default. Otherwise padding is 0, and the per-side values are kept by the else
        // branch below.
        int padding = typedArray.hasValue(R.styleable.QfqFeedAdView_android_padding) || noSidePadding
                ? typedArray.getDimensionPixelSize(R.styleable.QfqFeedAdView_android_padding, defPadding) : 0;
        boolean autoLoad = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_load, true);
        autoCache = typedArray.getBoolean(R.styleable.QfqFeedAdView_qfq_auto_cache, true);
        typedArray.recycle();

        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            // Makes the sides symmetric using the larger of each pair. For example, start 8, end
            // 0, top 2 and bottom 4 become (8, 4, 8, 4).
            padding = Math.max(getPaddingStart(), getPaddingEnd());
            int vpadding = Math.max(getPaddingTop(), getPaddingBottom());
            setPadding(padding, vpadding, padding, vpadding);
        }
        // Fixed once at construction. For example, with a screen width of 1080px, 76dp of 228px
        // and 15px padding per side, the width is 1080 - 228 + 30 = 882.
        adWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dpToPx(context, 76) + getPaddingStart() + getPaddingEnd();
        // With autoLoad, loading starts inside the constructor, before setListener can be called.
        if (autoLoad) {
            loadAd();
        }
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        int height = getHeight();
        int padding = getPaddingTop() + getPaddingBottom();
        // The card is drawn only when the height exceeds the vertical padding, so a view holding
        // only padding shows nothing. It is drawn before the children, so it sits behind them,
        // using adWidth rather than the current width.
        if (height - padding > 0) {
            canvas.drawRoundRect(0, 0, adWidth, height, cornerRadius, cornerRadius, paint);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 移除背景，白色圆角背景在 dispatchDraw 中绘制
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is replaced, so the view is always exactly adWidth wide.
        int widthSpec = MeasureSpec.makeMeasureSpec(adWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (centerHorizontal) {
            centerLayoutParams(params);
        }

        super.setLayoutParams(params);
    }

    public final void centerLayoutParams(ViewGroup.LayoutParams params) {
        // Layout params of any other type are left unchanged.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
        }
    }

    public void setListener(FeedAdLoader.FeedAdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdCode(String adCode) {
        // Every call starts a new load with the new code.
        this.adCode = adCode;
        loadAd();
    }

    public void loadAd() {
        // 如果不需要忽略是否接入了开屏广告，则进行开屏广告判定
        if (!ignoreAppOpen && !ServiceLocator.getPlatformReport().isAppOpenDone()) {
            // Returns silently without calling the listener, so a caller must call loadAd again
            // once app-open is done.
            return;
        }

        Context context = getContext();
        // With a non-Activity context nothing loads and no callback is sent.
        if (context instanceof Activity) {
            QfqAdLoaderUtil.loadFeedAd((Activity) context, this, adCode, autoCache, new AdBase() {
                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    if (adListener != null) {
                        adListener.onError(errorCode, message);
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
                public void onAdClicked() {
                    super.onAdClicked();
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }
            });
        }
    }

    /** Takes the ad out and hides the view. */
    public void release() {
        removeAllViews();
        setVisibility(GONE);
    }
}
