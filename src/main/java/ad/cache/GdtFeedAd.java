/*
 * Loads one native feed ad from the ad SDK into a caller's container, forwards its show, click and
 * error events to an AdLoader3.AdLoadListener, and reports them through reportSimpleEvent. loadAd
 * checks the platform id, creates a reporter, then branches on render type. Type 0 takes the
 * self-rendered path: a layout is inflated and added at once, and the first returned ad is filled
 * and bound by fillAdContent and bindAd. Type 1 takes the express path, where the SDK's own view
 * is added and rendered. Fields carry views and ad objects across the asynchronous callbacks, and
 * release destroys whichever ad objects exist.
 */
package ad.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.feed.loader.AdLoader3;
import app.device.util.AdSelector;
import app.device.util.DeviceInfoUtil;
import app.device.util.ImageLoadHelper;
import app.ad.sdk.R;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import app.ad.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;
import ui.holder.AdViewHolder;

/**
 * Feed ad controller built on BaseAdController, passing false as the fourth constructor argument.
 */
public class GdtFeedAd extends BaseAdController implements AdLoader3 {
    public GdtFeedAd(QfqAdSlot slot, QfqAdInfo info, Activity activity) {
        super(slot, info, activity,false);
    }
    /**
     * Wraps the inflated root so fillAdContent can set text and images by view id; it is set only
     * in loadUnifiedAd.
     */
    public AdViewHolder viewHolder;
    public NativeExpressAD expressAd;
    /**
     * Kept only so release can destroy it; assigned when an express ad arrives.
     */
    private NativeExpressADView expressAdView;
    /**
     * First ad from the unified load, used by bindAd and destroyed in release.
     */
    public NativeUnifiedADData adData;
    public ImageView posterImage;
    public MediaView mediaView;
    public NativeUnifiedAD unifiedAd;
    public RelativeLayout infoContainer;
    public NativeAdContainer adContainer;
    /**
     * Looked up again on each loadAd; a null or empty value stops the load before any SDK request.
     */
    public String platform;
    @Override
    public void showAd(ViewGroup container,@NonNull AdLoader3.AdLoadListener listener, boolean isVideoAd) {
        loadAd(container,listener);
    }

    @Override
    public void release() {
        // The unified ad data and the express ad view are destroyed here. Until an ad has loaded,
        // this does nothing.
        if (adData!=null) {
            adData.destroy();
        }
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    @Override
    public void loadAd(final ViewGroup container, @NonNull final AdLoader3.AdLoadListener listener) {
        // Without a platform id the listener gets error code 3000 and no reporter or SDK object is
        // created.
        platform=AdSelector.getPlatformId("gdt");
        if (DeviceInfoUtil.isNullOrEmpty(platform)){
            listener.onError(3000, "\u5e7f\u544a\u5e73\u53f0\u51fa\u9519");
            return;
        }
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        // A render type other than 0 or 1 runs neither branch, so nothing is loaded and the
        // listener is never called.
        if (getAdInfo().getRenderType() == 0) {
            // 广点通模板0和自渲染广告
            loadUnifiedAd(container, listener);
        } else if (getAdInfo().getRenderType() == 1) {
            // 广点通模板1广告
            loadExpressAd(container, listener);
        }
    }


    public final void loadUnifiedAd(final ViewGroup container, final AdLoader3.AdLoadListener listener) {
        unifiedAd = new NativeUnifiedAD(getActivity(), getAdInfo().getAdId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Only the first ad is used; a null or empty list skips bindAd and leaves the
                // listener uncalled.
                if (list != null && list.size() > 0) {
                    adData =  list.get(0);
                    bindAd(adData, listener);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                reportSimpleEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                listener.onError(3000, "\u4fe1\u606f\u6d41\u5f02\u5e38");
            }

        });
        // Video ads are limited to durations between 5 and 40, and the SDK renders the video
        // container itself.
        unifiedAd.setMinVideoDuration(5);
        unifiedAd.setMaxVideoDuration(40);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(VideoOption.VideoADContainerRender.SDK);

        // The views are looked up before loadData, so the fields exist when onADLoaded calls
        // bindAd. The root is added to the container straight away, so the empty layout shows
        // until an ad is bound.
        View rootView = View.inflate(getActivity(), R.layout.qfq_gdt_ad_layout, null);
        mediaView = rootView.findViewById(R.id.gdt_media_view);
        posterImage =  rootView.findViewById(R.id.img_poster);
        adContainer = rootView.findViewById(R.id.native_ad_container);
        infoContainer = rootView.findViewById(R.id.ad_info_container);
        LinearLayout native3ImgContainer = rootView.findViewById(R.id.native_3img_ad_container);
        viewHolder = new AdViewHolder(rootView.findViewById(R.id.qfq_gdt_root));
        // Requests a single ad.
        unifiedAd.loadData(1);
        container.addView(rootView);
    }

    /**
     * Fills the inflated layout according to the ad's pattern type. Video and two-image ads share
     * the poster branch, and bindAd later hides the poster for video. The three-image branch reads
     * list positions 0 to 2. Any other pattern type leaves the layout unchanged.
     */
    public final void fillAdContent(NativeUnifiedADData ad) {
        int adPatternType = ad.getAdPatternType();
        if (adPatternType == AdPatternType.NATIVE_2IMAGE_2TEXT || adPatternType == AdPatternType.NATIVE_VIDEO) {
            // 普通横版和视频广告
            posterImage.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(getActivity(),posterImage, ad.getImgUrl());
            viewHolder.select(R.id.text_desc).setText(ad.getDesc());
        } else if(adPatternType == AdPatternType.NATIVE_1IMAGE_2TEXT) {
            // 普通竖版
            viewHolder.select(R.id.img_poster).showPosterImage();
            viewHolder.select(R.id.text_desc).setText(ad.getDesc());
        } else if (adPatternType == AdPatternType.NATIVE_3IMAGE) {
            // 三张图片的广告
            viewHolder.select(R.id.img_1).setImageUrl(ad.getImgList().get(0), false, true);
            viewHolder.select(R.id.img_2).setImageUrl(ad.getImgList().get(1), false, true);
            viewHolder.select(R.id.img_3).setImageUrl(ad.getImgList().get(2), false, true);
            viewHolder.select(R.id.native_3img_title).setText(ad.getTitle());
            viewHolder.select(R.id.native_3img_desc).setText(ad.getDesc());
        }
    }

    public final void loadExpressAd(final ViewGroup container, final AdLoader3.AdLoadListener listener) {
        // On load, the first express view is added to the container and then rendered. Show is
        // reported and marked only in onRenderSuccess, while onADExposure does nothing.
        expressAd = new NativeExpressAD(getActivity(), createAdSize(), getAdInfo().getAdId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list != null && list.size() > 0) {
                    NativeExpressADView nativeExpressADView = list.get(0);
                    // Stored so that release can destroy it later.
                    expressAdView = nativeExpressADView;
                    container.addView(nativeExpressADView);
                    nativeExpressADView.render();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                reportSimpleEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                listener.onError(3000, "\u4fe1\u606f\u6d41\u5f02\u5e38");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                reportSimpleEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                // Records the show against the ad's channel, passing 0 as the second argument.
                markAdShown(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                reportSimpleEvent("QFQFeedAd", "onError", "\u586b\u5145\u6210\u529f\uff0c\u5c55\u793a\u5931\u8d25");
                listener.onError(3000, "\u4fe1\u606f\u6d41\u5f02\u5e38");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

        });
        expressAd.loadAD(1);
    }

    /**
     * Fills the content, then collects clickable views, starting with the info container and
     * adding views that depend on the pattern type. It binds the ad to adContainer with that list
     * and finally attaches the event listener. The order matters because fillAdContent has to run
     * before the poster is hidden for video.
     */
    public final void bindAd(NativeUnifiedADData adData, final AdLoader3.AdLoadListener listener) {
        fillAdContent(adData);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(infoContainer);

        // For video, the poster is hidden and the media view shown, and the ad is bound to the
        // container before the media view is bound with buildVideoOption.
        if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            // 设置视频
            posterImage.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            adData.bindAdToView(getActivity(), adContainer, null, clickableViews);
            adData.bindMediaView(mediaView, buildVideoOption(), new NativeADMediaListener() {

                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int i) {
                    reportSimpleEvent("QFQFeedAd", "onVideoLoad","");
                }

                @Override
                public void onVideoStart() {
                    reportSimpleEvent("QFQFeedAd", "onVideoAdStartPlay","");
                    // For video ads, onAdShow is called here when playback starts and also from
                    // onADExposed below.
                    listener.onAdShow();
                }

                @Override
                public void onVideoPause() {
                    reportSimpleEvent("QFQFeedAd", "onVideoAdPaused","");
                }


                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {
                    reportSimpleEvent("QFQFeedAd", "onVideoAdComplete","");
                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoError(AdError adError) {
                    // A video error is only reported; the listener is not told.
                    reportSimpleEvent("QFQFeedAd", "onError", "\u586b\u5145\u6210\u529f\uff0c\u5c55\u793a\u5931\u8d25");
                }



                @Override
                public void onVideoClicked() {
                    reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
                    listener.onAdClicked();
                }
            });
        } else {
            // 非视频广告
            if (adData.getAdPatternType() == AdPatternType.NATIVE_1IMAGE_2TEXT
                    || adData.getAdPatternType() == AdPatternType.NATIVE_2IMAGE_2TEXT) {
                // 普通横版和竖版广告
                clickableViews.add(posterImage);
                // Poster height是根据宽度自适应的
                scaleViewHeight(adContainer, adData.getPictureHeight(), adData.getPictureWidth());
                adData.bindAdToView(getActivity(), adContainer, null, clickableViews);
            } else {
                // 3图广告
                clickableViews.add(adContainer.findViewById(R.id.native_3img_ad_container));
                adData.bindAdToView(getActivity(), adContainer, null, clickableViews);
            }
        }
        // Set for every pattern type after binding. Exposure reports the show, notifies the
        // listener and marks the ad as shown against its channel.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                reportSimpleEvent("QFQFeedAd", "onAdShow","");
                listener.onAdShow();
                markAdShown(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onADClicked() {
                reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onADError(AdError error) {
                reportSimpleEvent("QFQFeedAd", "onError", error.getErrorMsg());
                // An ad error reaches the listener with the same code 3000 used by the load
                // failures.
                listener.onError(3000, "\u4fe1\u606f\u6d41\u5f02\u5e38");
            }

            @Override
            public void onADStatusChanged() {
            }


        });
    }

    /**
     * Feed video starts on its own and muted, with a cover image and a progress bar but without
     * the native control bar.
     */
    public final VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        // 视频自动播放策略
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);// 控制跳转到详情页时视频组件的初始状态，true则为静音，false则为非静音
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);// 控制是否需要显示进度条
        builder.setEnableDetailPage(true); // 详情页是否支持播放
        builder.setEnableUserControl(false);// 启动视频组件native的控制栏
        return builder.build();
    }

    /**
     * Full width with automatic height lets the express template size itself from the container
     * width.
     */
    public final ADSize createAdSize() {
        // 选填项，可以根据广告容器，告知广点通优化广告填充与素材挑选
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * Sets the view's width to the slot width and scales its height by the picture's aspect ratio.
     * For a slot width of 720 and a 1280 by 720 picture, the height becomes 720 × 720 / 1280 =
     * 405. A zero or negative dimension returns early and leaves the layout params untouched.
     */
    public final void scaleViewHeight(View view, int height, int width) {
        if (height <= 0 || width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = slot.getAdWidth();
        // 宽度取广告位宽度，高度根据图片的比例缩放
        params.height = (int) (params.width * ((float)height / (float)width));
        view.setLayoutParams(params);
    }
}
