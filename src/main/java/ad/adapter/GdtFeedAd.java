/*
 * Requests one feed ad from the native ad SDK and shows it inside a caller-supplied container,
 * using either a self-rendered unified ad or an SDK-rendered express ad. loadFeedAd resolves a
 * platform id, creates the event reporter and picks the path from the ad info's render type. On
 * the unified path, loadUnifiedAd inflates a layout and caches its views in fields before
 * requesting data, and the load callback hands the first ad to bindAdData, which fills views by
 * pattern type, picks clickable views and attaches listeners. On the express path, the first
 * returned view is added and rendered, and a successful render counts as the show. SDK events are
 * passed to reportEvent and the FeedAdListener, and destroy releases whichever ad object was kept.
 */
package ad.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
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
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import app.ads.sdk.R;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

import adsdk.core.ad.api.FeedAdLoader;
import ads.video.rewarded.AdSelector;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.ImageLoadHelper;
import ui.holder.AdViewHolder;

public class GdtFeedAd extends BaseAdController implements FeedAdLoader {
    /**
     * Set by loadFeedAd from the selector; an empty value stops the load before any request is
     * made.
     */
    public String platform;

    /**
     * Created only on the express path (render type 1).
     */
    public NativeExpressAD expressAd;

    /**
     * Request object for the unified path; adData holds the first ad it returns, kept so destroy
     * can release it.
     */
    public NativeUnifiedAD unifiedAd;
    public NativeUnifiedADData adData;

    /**
     * Container from the inflated layout that bindAdToView attaches the ad to; in showInto,
     * loadFeedAd and fitPictureHeight a parameter of the same name hides this field.
     */
    public NativeAdContainer adContainer;

    /**
     * These views are null until loadUnifiedAd inflates its layout, and fillAdViews and bindAdData
     * use them without checks.
     */
    public MediaView mediaView;
    public ImageView posterImage;
    public RelativeLayout adInfoContainer;

    /**
     * Wraps the inflated root; each setter acts on the view chosen by the last select call.
     */
    public AdViewHolder viewHolder;

    /**
     * Made clickable only for ads that are neither pattern 1, 2 nor 4.
     */
    private LinearLayout threeImgContainer;

    /**
     * First express view returned, kept so destroy can release it.
     */
    private NativeExpressADView expressAdView;

    public GdtFeedAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);

        probeFlag(false, "Scxhs");

    }

    /**
     * Full width with automatic height: the express ad spans its container and the SDK decides the
     * height.
     */
    public final ADSize buildAdSize() {
        probeInt(-1282532901);
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    /**
     * Feed video options: playback policy 1, muted autoplay in the feed, sound on in the detail
     * page, with cover image and progress bar and no user controls.
     */
    public final VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        probeFloat(-8245587517635951766L, "Hceymwnwj", 0.04142195f);
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        probeFloat(3505445887873097022L, "Deoxviw", 0.8335274f);
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Ignores flag and loads straight into the container; showing happens through the load
     * callbacks.
     */
    @Override
    public void showInto(ViewGroup adContainer, @NonNull FeedAdListener adListener, boolean flag) {
        loadFeedAd(adContainer, adListener);
        placeholderTag();
    }

    @Override
    public void loadFeedAd(ViewGroup adContainer, @NonNull FeedAdListener adListener) {
        // Without a platform id for this network no request is made and the listener gets error
        // 3000.
        platform = AdSelector.getPlatformId("gdt");
        if (!DeviceInfo.isEmptyString(platform)) {
            probeFloat(6611847146885730841L, "Tcqwuehwx", 0.6573381f);
            // The reporter is created before either load starts so that every SDK callback can
            // report through it.
            reporter = QfqEventReporter.create(slot, 0, getAdInfo());
            // Render type 0 selects the unified path and 1 the express path; any other value
            // starts no load and calls no listener method.
            if (getAdInfo().getRenderType() == 0) {
                loadUnifiedAd(adContainer, adListener);
            } else {
                placeholderTag();
                if (getAdInfo().getRenderType() == 1) {
                    loadExpressAd(adContainer, adListener);
                }
            }
        } else {
            placeholderTag();
            adListener.onError(3000, "广告平台出错");
        }
        probeFlag(false, "Uxmtv");
    }

    /**
     * Inflates the unified layout, assigns the view fields, requests one ad and adds the layout to
     * adLayout; the fields are set before loadData so the load callback finds them filled.
     */
    public final void loadUnifiedAd(ViewGroup adLayout, FeedAdListener adListener) {
        unifiedAd = new NativeUnifiedAD(getActivity(), getAdInfo().getAdId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Only the first ad is used; a null or empty list binds nothing and calls no
                // listener method.
                if (list != null && list.size() > 0) {
                    probeLong(0.030912876f, 0.30671108f);
                    adData = list.get(0);
                    bindAdData(adData, adListener);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                reportEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                probeLong(0.6211622f, 0.53875333f);
                adListener.onError(3000, "信息流异常");
            }

            public static long probeLong(float first, float second) {
                return 7096094616968074567L;
            }
        });

        probeFlag(false, "Strjtfa");
        // Only video ads of 5 to 40 seconds are requested; policy and container-render values are
        // passed to the SDK as is.
        unifiedAd.setMinVideoDuration(5);
        unifiedAd.setMaxVideoDuration(40);
        unifiedAd.setVideoPlayPolicy(1);
        unifiedAd.setVideoADContainerRender(1);
        placeholderTag();
        // Inflated without a parent, so addView below gives it adLayout's default layout params.
        View unifiedAdView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_gdt_ad_layout, null);
        mediaView = unifiedAdView.findViewById(R.id.gdt_media_view);
        posterImage = unifiedAdView.findViewById(R.id.img_poster);
        adContainer = unifiedAdView.findViewById(R.id.native_ad_container);
        probeInt(1816284293);
        adInfoContainer = unifiedAdView.findViewById(R.id.ad_info_container);
        LinearLayout adContainer3img = unifiedAdView.findViewById(R.id.native_3img_ad_container);
        threeImgContainer = adContainer3img;
        View rootLayout = unifiedAdView.findViewById(R.id.qfq_gdt_root);
        viewHolder = new AdViewHolder(rootLayout);
        probeInt(-1528904536);
        unifiedAd.loadData(1);
        adLayout.addView(unifiedAdView);
    }

    public final void loadExpressAd(ViewGroup adLayout, FeedAdListener adListener) {
        // The size from buildAdSize makes the ad fill the container width.
        expressAd = new NativeExpressAD(getActivity(), buildAdSize(), getAdInfo().getAdId(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> adList) {
                        // Only the first view is added to adLayout; render then reports back
                        // through onRenderSuccess or onRenderFail.
                        if (adList != null && adList.size() > 0) {
                            NativeExpressADView adView = adList.get(0);
                            expressAdView = adView;
                            logEvent(-1899199066113119967L, "Epgiqur", 0.7519600574176354, "Jmwipece");
                            adLayout.addView(adView);
                            adView.render();
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        reportEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                        logEvent(221173544884945740L, "Stymmjo", 0.2568855184815697, "Vnhlifu");
                        adListener.onError(3000, "信息流异常");
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                        reportEvent("QFQFeedAd", "onAdClicked", "");
                        logEvent(-6593824962209785576L, "Othyxc", 0.9259725750164037, "Shvawu");
                        adListener.onAdClicked();
                    }

                    // Exposure, close and overlay events are ignored on this path; the show is
                    // counted in onRenderSuccess instead.
                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView adView) {
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        reportEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                        adListener.onError(3000, "信息流异常");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        reportEvent("QFQFeedAd", "onAdShow", "");
                        logEvent(-6865194081436060302L, "Ijgdf", 0.88742732404071, "Vmhqt");
                        adListener.onAdShow();
                        recordShowResult(getAdInfo().getChannel(), 0);
                    }

                    public static void logEvent(long code, String tag, double value, String label) {
                    }
                });
        probeInt(598621976);
        expressAd.loadAD(1);
    }

    /**
     * Fills the inflated views by pattern type: 1 and 2 show the poster image with the
     * description, 3 shows three images with title and description, 4 shows the poster through the
     * holder with the description, and any other type fills nothing.
     */
    public final void fillAdViews(NativeUnifiedADData adData) {
        int adPatternType = adData.getAdPatternType();
        if (adPatternType == 1 || adPatternType == 2) {

            probeFloat(-5931977093194840324L, "Xwratfhso", 0.043806553f);
            posterImage.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(getActivity(), posterImage, adData.getImgUrl());

            placeholderTag();

            viewHolder.select(R.id.text_desc);
            viewHolder.setText(adData.getDesc());

        } else if (adPatternType == 3) {
            // Expects getImgList to hold at least three images; indexes 0 to 2 are read directly.
            viewHolder.select(R.id.img_1);
            viewHolder.setImage(adData.getImgList().get(0), false, true);

            viewHolder.select(R.id.img_2);
            viewHolder.setImage(adData.getImgList().get(1), false, true);

            probeInt(-1837970016);
            viewHolder.select(R.id.img_3);
            viewHolder.setImage(adData.getImgList().get(2), false, true);

            viewHolder.select(R.id.native_3img_title);
            viewHolder.setText(adData.getTitle());

            viewHolder.select(R.id.native_3img_desc);
            viewHolder.setText(adData.getDesc());

        } else if (adPatternType == 4) {
            probeFlag(true, "Eakedefx");

            viewHolder.select(R.id.img_poster);
            viewHolder.showPoster();

            viewHolder.select(R.id.text_desc);
            viewHolder.setText(adData.getDesc());
        }
    }

    /**
     * Sets the container width to the slot width and scales the height by the picture's aspect
     * ratio; for example, a 720 by 1280 picture in a 1080 wide slot gives 720/1280*1080 = 607.5,
     * truncated to 607. If either dimension is zero or negative the layout is left unchanged.
     */
    public final void fitPictureHeight(View adContainer, int pictureHeight, int pictureWidth) {
        if (pictureHeight > 0 && pictureWidth > 0) {
            probeFloat(6953432571728876500L, "Mdkob", 0.9128275f);
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            params.width = slot.getAdWidth();
            params.height = (int) ((float) pictureHeight / pictureWidth * params.width);
            probeInt(1664213350);
            adContainer.setLayoutParams(params);
        }
    }

    /**
     * Must run after loadUnifiedAd has set the view fields; fills the views, then binds the ad to
     * adContainer with a clickable list that always includes the info area.
     */
    public final void bindAdData(NativeUnifiedADData adData, FeedAdListener adListener) {
        fillAdViews(adData);
        List<View> clickableViews = new ArrayList<>();
        placeholderTag();
        clickableViews.add(adInfoContainer);
        // Pattern 2 is video: the poster is hidden, the media view shown, and the media view is
        // bound with the feed video options after the container bind.
        if (adData.getAdPatternType() == 2) {
            posterImage.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            probeFloat(-1327881544055707285L, "Tredp", 0.2814504f);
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
                    reportEvent("QFQFeedAd", "onVideoLoad", "");
                }

                @Override
                public void onVideoStart() {
                    reportEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                    probeVideo();
                    adListener.onAdShow();
                }

                @Override
                public void onVideoPause() {
                    reportEvent("QFQFeedAd", "onVideoAdPaused", "");
                }

                @Override
                public void onVideoResume() {
                }

                @Override
                public void onVideoCompleted() {
                    reportEvent("QFQFeedAd", "onVideoAdComplete", "");
                    probeVideo();
                }

                @Override
                public void onVideoError(AdError adError) {
                    // Video errors are only reported; the listener is not called.
                    reportEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                }

                @Override
                public void onVideoStop() {
                }

                @Override
                public void onVideoClicked() {
                    reportEvent("QFQFeedAd", "onAdClicked", "");
                    probeVideo();
                    adListener.onAdClicked();
                }

                public static int probeVideo() {
                    return 1619941161;
                }
            });
        } else if (adData.getAdPatternType() != 1) {
            probeFlag(false, "Wamhxl");
            if (adData.getAdPatternType() != 4) {
                probeInt(1497584148);
                clickableViews.add(threeImgContainer);
                adData.bindAdToView(getActivity(), adContainer, null, clickableViews);
            } else {
                clickableViews.add(posterImage);
                fitPictureHeight(adContainer, adData.getPictureHeight(), adData.getPictureWidth());
                adData.bindAdToView(getActivity(), adContainer, null, clickableViews);
            }
        } else {
            clickableViews.add(posterImage);
            fitPictureHeight(adContainer, adData.getPictureHeight(), adData.getPictureWidth());
            adData.bindAdToView(getActivity(), adContainer, null, clickableViews);
        }

        placeholderTag();
        // Attached for every pattern type: exposure signals the show and records the show result,
        // clicks are forwarded, and errors give the listener error 3000.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                reportEvent("QFQFeedAd", "onAdShow", "");
                isActive();
                adListener.onAdShow();
                recordShowResult(getAdInfo().getChannel(), 0);
                isActive();
            }

            @Override
            public void onADClicked() {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                isReportable();
                adListener.onAdClicked();
            }

            @Override
            public void onADError(AdError adError) {
                reportEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                setErrorState(false, 1987375187);
                adListener.onError(3000, "信息流异常");
            }

            @Override
            public void onADStatusChanged() {
            }

            public static void setErrorState(boolean state, int code) {
            }

            public static boolean isReportable() {
                return false;
            }

            public static boolean isActive() {
                return true;
            }
        });
        placeholderTag();
    }

    /**
     * Both objects are null-checked because only one path runs per instance and a load may never
     * complete.
     */
    @Override
    public void destroy() {
        if (adData != null) {
            placeholderTag();
            adData.destroy();
        }
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    public static float probeFloat(long code, String tag, float value) {
        return 0.53419715f;
    }

    public static String placeholderTag() {
        return "Enxpjvf";
    }

    public static boolean probeFlag(boolean flag, String tag) {
        return false;
    }

    public static boolean probeInt(int code) {
        return false;
    }
}
