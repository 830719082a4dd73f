/*
 * Loads one feed ad from the SDK and places it in a caller's container. A self-rendered ad is
 * shown by inflating local layouts; a template-rendered ad is handed off to
 * NativeExpressLoadListener. loadAd leads to loadAdInternal, which lazily creates the SDK loader
 * and the event reporter and then picks the path from the ad info's render type. The self-rendered
 * path fills title, description, logo and images or video according to the ad's image mode and
 * registers the inflated view for clicks. The express path and its helper listeners share this
 * controller's expressAd, taskQueue and reporting methods.
 */
package ad.cache;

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
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.loader.AdLoader3;
import ad.manager.AdManager;
import app.analytics.core.TaskDispatcher;
import app.device.util.DisplayUtils;
import app.device.util.ImageLoadHelper;
import app.feed.sdk.R;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import app.feed.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class FeedAdController extends BaseAdController implements AdLoader3 {

    /**
     * Set from the first ad of a self-rendered load; each later load of that kind replaces it.
     */
    public TTFeedAd feedAd;
    /**
     * Set by NativeExpressLoadListener on a successful express load; destroy releases it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created on the first loadAdInternal call that finds an SDK manager, and reused afterwards.
     */
    public TTAdNative adNative;
    /**
     * Runs the delayed display posted by ExpressInteractionListener when the container carries a
     * QfqPopSpeModel tag.
     */
    public TaskDispatcher taskQueue = new TaskDispatcher();

    public FeedAdController(QfqAdSlot slot, QfqAdInfo adInfo, Activity act) {
        super(slot, adInfo, act, false);
    }

    /**
     * 信息流广告
     */
    public final void loadFeedAd(ViewGroup container, AdLoadListener adLoadListener) {
        // Uses the same slot builder as the express path, which requests a single ad, so only the
        // first entry of the result is used.
        adNative.loadFeedAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                reportSimpleEvent("QFQFeedAd", "onError", message);
                // The SDK's error code is forwarded unchanged here, unlike the express path, which
                // always reports 2000.
                adLoadListener.onError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list reports a parse error event and fails the load.
                if (ads != null && ads.size() > 0) {
                    feedAd = ads.get(0);
                    int imageMode = feedAd.getImageMode();
                    // Modes 2 and 3 share one large-picture layout, 4 uses a three-image group and
                    // 5 a video; any other mode adds nothing to the container and never calls the
                    // load listener.
                    switch (imageMode) {
                        case 2:
                        case 3: {// 小图、大图
                            View listItemAdView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);
                            TextView listitemAdTitle = listItemAdView.findViewById(R.id.tv_listitem_ad_title);
                            TextView listitemAdContent = listItemAdView.findViewById(R.id.tv_listitem_ad_desc);
                            //大图
                            ImageView image = listItemAdView.findViewById(R.id.iv_listitem_image);
                            ImageView adDefaultIcon = listItemAdView.findViewById(R.id.adDefaultIcon);
                            // Sized before the item is added to the container; the width follows
                            // the slot's ad width.
                            adjustViewSize(image);
                            container.addView(listItemAdView);
                            listitemAdTitle.setText(feedAd.getTitle());
                            listitemAdContent.setText(feedAd.getDescription());
                            adDefaultIcon.setImageBitmap(feedAd.getAdLogo());
                            List<TTImage> images = feedAd.getImageList();
                            // Only the first image is used; when the list is empty or that image
                            // is invalid, the picture stays blank while the title, description and
                            // logo still show.
                            if (images != null && !images.isEmpty()) {
                                TTImage image2 = images.get(0);
                                if (image2 != null && image2.isValid()) {
                                    ImageLoadHelper.loadImage(getActivity(), image, image2.getImageUrl());
                                }
                            }
                            setupNativeAdView(listItemAdView, feedAd, adLoadListener);
                            break;
                        }
                        case 4: {// 组图
                            View listItemAdView = null;
                            listItemAdView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);
                            container.addView(listItemAdView);
                            TextView listitemAdTitle = listItemAdView.findViewById(R.id.tv_listitem_ad_title);
                            TextView listitemAdContent = listItemAdView.findViewById(R.id.tv_listitem_ad_desc);
                            ImageView image1 = listItemAdView.findViewById(R.id.iv_listitem_image1);
                            ImageView image2 = listItemAdView.findViewById(R.id.iv_listitem_image2);
                            ImageView image3 = listItemAdView.findViewById(R.id.iv_listitem_image3);
                            ImageView adDefaultIcon = listItemAdView.findViewById(R.id.adDefaultIcon);
                            LinearLayout imgGroup = listItemAdView.findViewById(R.id.layout_image_group);
                            listitemAdTitle.setText(feedAd.getTitle());
                            listitemAdContent.setText(feedAd.getDescription());
                            adDefaultIcon.setImageBitmap(feedAd.getAdLogo());

                            List<TTImage> images = feedAd.getImageList();
                            // Images are loaded only when at least three are present; with fewer,
                            // all three slots stay empty rather than showing a partial set.
                            if (images != null && images.size() >= 3) {
                                TTImage image = images.get(0);
                                TTImage image_2 = images.get(1);
                                TTImage image_3 = images.get(2);
                                if (image != null && image.isValid()) {
                                    ImageLoadHelper.loadImage(getActivity(), image1, image.getImageUrl());
                                }
                                if (image_2 != null && image_2.isValid()) {
                                    ImageLoadHelper.loadImage(getActivity(), image2, image_2.getImageUrl());
                                }
                                if (image_3 != null && image_3.isValid()) {
                                    ImageLoadHelper.loadImage(getActivity(), image3, image_3.getImageUrl());
                                }
                            }
                            // The whole row of images is sized as one block with the 1.78 ratio,
                            // not image by image.
                            adjustViewSize(imgGroup);
                            setupNativeAdView(listItemAdView, feedAd, adLoadListener);
                        }
                        break;
                        case 5: {// 视频
                            View listItemAdView = null;
                            listItemAdView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                            TextView listitemAdTitle = listItemAdView.findViewById(R.id.tv_listitem_ad_title);
                            TextView listitemAdContent = listItemAdView.findViewById(R.id.tv_listitem_ad_desc);
                            ImageView adDefaultIcon = listItemAdView.findViewById(R.id.adDefaultIcon);
                            FrameLayout videoView = listItemAdView.findViewById(R.id.iv_listitem_video);
                            adjustViewSize(videoView);
                            container.addView(listItemAdView);
                            listitemAdTitle.setText(feedAd.getTitle());
                            listitemAdContent.setText(feedAd.getDescription());
                            adDefaultIcon.setImageBitmap(feedAd.getAdLogo());
                            // These callbacks only send events; a video error is reported as an
                            // event and does not reach the load listener.
                            feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                                @Override
                                public void onVideoLoad(TTFeedAd ttFeedAd) {
                                    reportSimpleEvent("QFQFeedAd", "onVideoLoad", "");
                                }

                                @Override
                                public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                                    reportSimpleEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                                }

                                @Override
                                public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                                    reportSimpleEvent("QFQFeedAd", "onVideoAdPaused", "");
                                }

                                @Override
                                public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                                    reportSimpleEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                                }

                                @Override
                                public void onProgressUpdate(long l, long l1) {

                                }

                                @Override
                                public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                                    reportSimpleEvent("QFQFeedAd", "onVideoAdComplete", "");
                                }

                                @Override
                                public void onVideoError(int i, int i1) {
                                    reportSimpleEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                                }
                            });
                            if (listItemAdView != null) {
                                View viewForVideo = feedAd.getAdView();
                                if (viewForVideo != null) {
                                    // A view can have only one parent, so the SDK's video view is
                                    // attached only when it is not already inside another layout;
                                    // otherwise the frame keeps its inflated contents.
                                    if (viewForVideo.getParent() == null) {
                                        videoView.removeAllViews();
                                        videoView.addView(viewForVideo);
                                    }
                                }
                            }
                            // Each mode ends here, so the inflated root becomes the click target
                            // and show events reach the load listener.
                            setupNativeAdView(listItemAdView, feedAd, adLoadListener);
                        }
                        break;
                    }
                } else {
                    // Both a null and an empty list end up here with the fixed code 2000.
                    reportSimpleEvent("QFQFeedAd", "onError", "解析错误");
                    adLoadListener.onError(2000, "解析错误");
                }
            }
        });
    }

    /**
     * Takes the width from slot.getAdWidth() and sets the height to width / 1.78 truncated, so a
     * width of 1080 gives 606 (1080 / 1.78 ≈ 606.7). The view must already have layout params,
     * which children of an inflated layout do.
     */
    public final void adjustViewSize(View image) {
        // 宽度取广告位宽度，高度按 1.78 的宽高比计算
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        int screenWidth = slot.getAdWidth();
        layoutParams.width = screenWidth;
        int imageHeight = (int) (screenWidth / 1.78);
        layoutParams.height = imageHeight;
        image.setLayoutParams(layoutParams);
    }

    public final void setupNativeAdView(View list, TTNativeAd ttFeedAd, AdLoadListener listener) {
        //可以被点击的view,也可以把convertView放进来意味item可被点击
        //触发创意广告的view（点击下载或拨打电话）
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(list);
        // The inflated root is cast to ViewGroup and passed as the container and as the only entry
        // of both the click and creative lists, so the whole item is the tap target.
        ttFeedAd.registerViewForInteraction((ViewGroup) list, clickViewList, clickViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // A click that arrives with a null ad is ignored entirely: it is neither reported
                // nor forwarded.
                if (ad != null) {
                    reportSimpleEvent("QFQFeedAd", "onAdClicked", "");
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                reportSimpleEvent("QFQFeedAd", "onAdCreativeClick", "");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                reportSimpleEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                // The show is recorded against the ad info's channel only when the SDK reports the
                // native ad as shown, not when the item is added to the container.
                markAdShown(getAdInfo().getChannel(), 0);
            }
        });
        // 4：下载类广告
        if (ttFeedAd.getInteractionType() == 4) {
            ttFeedAd.setActivityForDownloadApp(getActivity());
        }

    }

    @Override
    public void destroy() {
        // Only the express ad is released; the self-rendered feedAd is left as it is.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void loadAd(ViewGroup container, @NonNull AdLoadListener adLoadListener, boolean loadAllOnly) {
        // loadAllOnly is ignored; every call loads directly.
        loadAdInternal(container, adLoadListener);
    }

    @Override
    public void loadAdInternal(ViewGroup container, @NonNull AdLoader3.AdLoadListener adLoadListener) {
        // Without an SDK manager the load fails at once with code 2000 and no loader is created.
        if (AdManager.getInstance().getAdManager() == null) {
            adLoadListener.onError(2000, "广告平台出错");
            return;
        }

        if (adNative == null) {
            adNative = AdManager.getInstance().getAdManager().createAdNative(getActivity());
        }

        // A new reporter is created on every load, replacing the previous one.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());

        // 0：自渲染，1：模板渲染
        if (getAdInfo().getRenderType() == 0) {
            loadFeedAd(container, adLoadListener);
        } else if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(container, adLoadListener);
        }

    }

    /**
     * 自定义Express
     */
    public final void loadExpressAd(ViewGroup container, AdLoadListener adLoadListener) {
        // All later express callbacks reach the caller through this listener object, which also
        // carries the container.
        adNative.loadNativeExpressAd(buildAdSlot(slot, getAdInfo().getAdId()), new NativeExpressLoadListener(this, adLoadListener, container));
    }

    public final AdSlot buildAdSlot(QfqAdSlot adSlot1, String codeId) {
        // Requests one ad with an accepted image size of 640 by 320; the download type is 0 when
        // getAdPopConfirm() returns 0 and 1 for any other value.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(codeId).setAdCount(1).setImageAcceptedSize(640, 320)
                .setDownloadType(AdManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);
        if (getAdInfo().getRenderType() == 1) {//模板渲染设置，h=0
            // The template width is the slot's pixel width converted to dip through DisplayUtils,
            // so a self-rendered slot carries no express size at all.
            builder.setExpressViewAcceptedSize(DisplayUtils.pxToDip(getActivity(), adSlot1.getAdWidth()), 0);
        }
        return builder.build();
    }
}
