/*
 * Adapts feed ads from the TT ad SDK to the app's FeedAdLoader interface, in either a
 * self-rendered or an express (template) form chosen by the ad info's render type. A load lazily
 * creates one TTAdNative, builds a single-ad AdSlot, and sends the request down one of two paths.
 * The self-rendered path inflates a layout matching the ad's image mode, fills it, and registers
 * it for clicks. The express path renders an SDK-built view and swaps it into the container,
 * optionally after a delay taken from the container's tag. Both paths report events and forward
 * show, click and error callbacks to the caller's listener, and record each show.
 */
package ad.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.ad.api.FeedAdLoader;
import app.ads.core.AdSdkManager;
import app.ad.core.DelayedTaskScheduler;
import ads.video.rewarded.DensityUtil;
import ads.video.rewarded.ImageLoadHelper;
import ran9.qehd7.wadgunho.R;
import ran9.qehd7.wadgunho.tool.activity.pop.QfqPopSpeModel;
import com.client.app.tool.model.QfqAdInfo;
import com.client.app.tool.model.QfqAdSlot;
import com.client.app.tool.model.QfqEventReporter;

public class NativeFeedAd extends BaseAdController implements FeedAdLoader {
    /**
     * Runs the deferred show in the express path when the container carries a QfqPopSpeModel tag.
     */
    public DelayedTaskScheduler adTracker = new DelayedTaskScheduler();
    /**
     * Created on the first load and reused by every later load of this instance.
     */
    public TTAdNative adNative;
    /**
     * Holds the most recent express ad; each successful express load replaces it, and destroy
     * releases it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Holds the most recent self-rendered ad; each successful feed load replaces it.
     */
    public TTFeedAd feedAd;

    public NativeFeedAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void loadFeedAd(ViewGroup group, @NonNull FeedAdListener listener) {
        // When the SDK has no ad manager, the load fails at once with code 2000, and no TTAdNative
        // is created.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            listener.onError(2000, "广告平台出错");
            return;
        }
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }

        // A fresh reporter is created on every load, before either request path runs, because both
        // paths report their events through it.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());

        // Render type 0 takes the self-rendered path and type 1 takes the express path.
        if (getAdInfo().getRenderType() == 0) {
            requestFeedAd(group, listener);
        } else if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(group, listener);
        }
    }

    @Override
    public void showInto(ViewGroup group, @NonNull FeedAdListener listener, boolean showCloseBtn) {
        // Showing always starts a new load into the group; the close-button flag is not read here.
        loadFeedAd(group, listener);
    }

    public final void loadExpressAd(final ViewGroup parent, final FeedAdListener listener) {
        // Every failure on this path reaches the listener as code 2000, and the SDK's own message
        // is kept only in the reported event.
        adNative.loadNativeExpressAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                reportEvent("QFQFeedAd", "onError", message);
                listener.onError(2000, "信息流异常");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() <= 0) {
                    reportEvent("QFQFeedAd", "onError", "信息流异常");
                    listener.onError(2000, "信息流异常");
                    return;
                }
                // The slot asks for one ad, so only the first entry is used.
                expressAd = list.get(0);
                // The dislike callback needs an Activity, so the container must sit in an Activity
                // context or this cast throws.
                expressAd.setDislikeCallback((Activity) parent.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike reason clears the container, which removes the ad
                        // from view.
                        parent.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onRenderFail(View view, String desc, int code) {
                        reportEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
                        listener.onError(2000, "信息流异常");
                    }

                    @Override
                    public void onRenderSuccess(final View view, final float w, final float h) {
                        // The container's tag selects the show mode: a QfqPopSpeModel tag defers
                        // the show, and no tag shows at once.
                        final QfqPopSpeModel speModel = (QfqPopSpeModel) parent.getTag();
                        if (speModel != null) {
                            // The delay is multiplied by 1000, so a delay of 3 posts the show 3000
                            // later. The view work is then moved onto the UI thread through the
                            // activity, because the task may run elsewhere.
                            adTracker.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Existing children are cleared first, so the rendered
                                            // view replaces anything shown earlier.
                                            parent.removeAllViews();
                                            parent.addView(view);
                                            reportEvent("QFQFeedAd", "onAdShow", "");
                                            listener.onAdShow();
                                            recordShowResult(getAdInfo().getChannel(), 0);
                                        }
                                    });
                                }
                            }, speModel.delay * 1000);
                        } else {
                            // Same show steps as the delayed branch, run directly in this
                            // callback.
                            parent.removeAllViews();
                            parent.addView(view);
                            reportEvent("QFQFeedAd", "onAdShow", "");
                            listener.onAdShow();
                            recordShowResult(getAdInfo().getChannel(), 0);
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        reportEvent("QFQFeedAd", "onAdClicked", "");
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) { }
                });

                // 4: download-type interaction
                if (expressAd.getInteractionType() == 4) {
                    // For download ads, only failures, finishes and installs are reported, each
                    // with the file and app names joined by a comma.
                    expressAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            reportEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            reportEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            reportEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", fileName, appName));
                        }
                    });
                }
                // Rendering starts only after all listeners are set, so the render callbacks above
                // receive its result.
                expressAd.render();
            }
        });
    }

    public final void requestFeedAd(final ViewGroup parent, final FeedAdListener listener) {
        adNative.loadFeedAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                reportEvent("QFQFeedAd", "onError", s);
                // Unlike the express path, this path passes the SDK's own error code and message
                // through to the listener.
                listener.onError(i, s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // An empty result is reported and passed to the listener as an error.
                if (list == null || list.size() <= 0) {
                    reportEvent("QFQFeedAd", "onError", "解析错误");
                    listener.onError(2000, "解析错误");
                    return;
                }
                // The request asks for one ad, so only the first entry is used.
                feedAd = list.get(0);
                // root stays null only for an unhandled image mode, and that case returns before
                // registration.
                View root = null;
                switch (feedAd.getImageMode()) {
                    // small and large single image
                    case 2:
                    case 3:
                        root = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);
                        TextView tvTitle3 = root.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc3 = root.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView ivImage4 = root.findViewById(R.id.iv_listitem_image);
                        ImageView ivIcon3 = root.findViewById(R.id.adDefaultIcon);
                        // The image is sized to the slot width before the layout is attached.
                        adjustHeight(ivImage4);
                        parent.addView(root);
                        tvTitle3.setText(feedAd.getTitle());
                        tvDesc3.setText(feedAd.getDescription());
                        ivIcon3.setImageBitmap(feedAd.getAdLogo());
                        // Only the first image is loaded, and only when it exists and reports
                        // itself valid.
                        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                            TTImage image = feedAd.getImageList().get(0);
                            if (image != null && image.isValid()) {
                                ImageLoadHelper.loadImage(getActivity(), ivImage4, image.getImageUrl());
                            }
                        }
                        break;
                    // image group
                    case 4:
                        root = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);
                        parent.addView(root);
                        TextView tvTitle2 = root.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc2 = root.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView ivImage1 = root.findViewById(R.id.iv_listitem_image1);
                        ImageView ivImage2 = root.findViewById(R.id.iv_listitem_image2);
                        ImageView ivImage3 = root.findViewById(R.id.iv_listitem_image3);
                        ImageView ivIcon2 = root.findViewById(R.id.adDefaultIcon);
                        LinearLayout layout = root.findViewById(R.id.layout_image_group);
                        tvTitle2.setText(feedAd.getTitle());
                        tvDesc2.setText(feedAd.getDescription());
                        ivIcon2.setImageBitmap(feedAd.getAdLogo());
                        // Images load only when at least three are present. With fewer, all three
                        // image views stay empty, while the title, description and logo are still
                        // filled.
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                            TTImage img1 = feedAd.getImageList().get(0);
                            TTImage img2 = feedAd.getImageList().get(1);
                            TTImage img3 = feedAd.getImageList().get(2);
                            if (img1 != null && img1.isValid()) {
                                ImageLoadHelper.loadImage(getActivity(), ivImage1, img1.getImageUrl());
                            }
                            if (img2 != null && img2.isValid()) {
                                ImageLoadHelper.loadImage(getActivity(), ivImage2, img2.getImageUrl());
                            }
                            if (img3 != null && img3.isValid()) {
                                ImageLoadHelper.loadImage(getActivity(), ivImage3, img3.getImageUrl());
                            }
                        }
                        // Here the whole image row, not a single image, takes the slot width and
                        // the derived height.
                        adjustHeight(layout);
                        break;
                    // video
                    case 5:
                        root = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                        TextView tvTitle4 = root.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc4 = root.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView ivIcon4 = root.findViewById(R.id.adDefaultIcon);
                        // The video container takes the slot width and the derived height, and the
                        // SDK's video view is placed inside it.
                        FrameLayout flVideo = root.findViewById(R.id.iv_listitem_video);
                        adjustHeight(flVideo);
                        parent.addView(root);
                        tvTitle4.setText(feedAd.getTitle());
                        tvDesc4.setText(feedAd.getDescription());
                        ivIcon4.setImageBitmap(feedAd.getAdLogo());
                        //设置视频广告播放监听器
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoLoad", "");
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                // A video error is only reported; the listener is not told.
                                reportEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdPaused", "");
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                reportEvent("QFQFeedAd", "onVideoAdComplete", "");
                            }
                        });
                        if (root != null) {
                            View ad = feedAd.getAdView();
                            // The SDK view is attached only if it has no parent yet, since Android
                            // refuses to add a view that already has one. The container is cleared
                            // first so that only one video view is present.
                            if (ad != null && ad.getParent() == null) {
                                flVideo.removeAllViews();
                                flVideo.addView(ad);
                            }
                        }
                        break;
                    // Image modes other than 2, 3, 4 and 5 add nothing and skip registration.
                    default:
                        return;
                }
                // Registration makes the SDK deliver show and click callbacks for the filled
                // layout.
                registerInteraction(root, feedAd, listener);
            }
        });
    }

    /**
     * Sets the view's width to the slot's ad width and its height to that width divided by 1.78.
     * For a width of 720, the height is (int) 404.49 = 404. The view must already have layout
     * params.
     */
    public final void adjustHeight(View root) {
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.width = slot.getAdWidth();
        // The cast truncates the result, so the height rounds down.
        params.height = (int) (params.width / 1.78);
        root.setLayoutParams(params);
    }

    public final void registerInteraction(View view, final TTNativeAd nativeAd, final FeedAdListener listener) {
        List<View> clickViewList = new ArrayList<>();
        // The same single view serves as both the normal and the creative click area, so a tap
        // anywhere in the layout counts.
        clickViewList.add(view);
        // The cast requires the inflated root to be a ViewGroup, which holds for layouts with
        // child views.
        ViewGroup parent = (ViewGroup) view;

        nativeAd.registerViewForInteraction(parent, clickViewList, clickViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // A click reaches the listener only when the SDK supplies the ad. Creative clicks
                // below are only reported.
                if (ad != null) {
                    reportEvent("QFQFeedAd", "onAdClicked", "");
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                reportEvent("QFQFeedAd", "onAdCreativeClick", "");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                reportEvent("QFQFeedAd", "onAdShow", "");
                // On this path the SDK's show callback, not the view insertion, marks the ad as
                // shown and records the result.
                listener.onAdShow();
                recordShowResult(getAdInfo().getChannel(), 0);
            }
        });

        // 4: download-type interaction
        if (nativeAd.getInteractionType() == 4) {
            // For download ads, the SDK is given the activity to use when starting the app
            // download.
            nativeAd.setActivityForDownloadApp(getActivity());
        }
    }

    @Override
    public void destroy() {
        // Only the express ad is released here.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    public final AdSlot buildAdSlot(QfqAdSlot qfqSlot, String adId) {
        // Asks for one ad with a 640 by 320 image size and deep links enabled. The download type
        // is 0 when the pop-confirm setting is 0 and 1 for any other value.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId) //广告id
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);

        // Express ads also get an accepted view size: the slot width converted from pixels to dp,
        // with 0 passed as the height.
        if (getAdInfo().getRenderType() == 1) {
            builder.setExpressViewAcceptedSize(DensityUtil.pxToDp(getActivity(), qfqSlot.getAdWidth()), 0);//期望模板广告view的size,单位dp
        }
        return builder.build();
    }
}
