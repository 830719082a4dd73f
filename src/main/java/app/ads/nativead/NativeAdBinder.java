/*
 * Renders a mediation-SDK native ad (GMNativeAd) into a container supplied by the app, finding
 * child views through string tags read from app resources. bindNativeAd is the entry point. It
 * picks a default tag and layout from the ad's image mode, then calls inflateAdContainer so that a
 * TTNativeAdView-wrapped view carrying a tag exists, and then hands off to bindImageAd,
 * bindVideoAd or bindGroupAd. Each of those fills a holder with the tagged views it finds, builds
 * a GMViewBinder from their ids, and calls bindData, which wires the dislike button, registers the
 * views with the ad, sets the texts, loads the icon and sets up the call-to-action. The tag id
 * that inflateAdContainer returns must be the one passed on, because every later lookup starts
 * from it.
 */
package app.ads.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.ArrayList;
import java.util.List;

import ads.video.rewarded.ImageLoadHelper;
import app.renbezo.DisplayUtil;
import ran7.bt7.ehstxckxy.QfqBaseApplication;
import ran7.bt7.ehstxckxy.R;

/**
 * Stateless set of static helpers. Every resource string comes from QfqBaseApplication.instance,
 * so that instance must exist before any method here runs.
 */
public class NativeAdBinder {


    /**
     * Binds an ad in group-image mode. type is the tag id returned by inflateAdContainer. It can
     * be qfq_tag_gm_native_type_all instead of the group tag when the container holds a shared
     * multi-format view. All views are looked up inside the view carrying that tag, so that view
     * must exist or the first lookup throws.
     */
    public static void bindGroupAd(Activity activity, int templateId, @NonNull View containerView, int type, @NonNull GMNativeAd ad) {
        GroupViewHolder adBase = new GroupViewHolder();
        View adContentView = containerView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(type));

        // Inside a shared multi-format view the group section is switched to visible here. A
        // dedicated group layout is used as it stands.
        if (type == R.string.qfq_tag_gm_native_type_all) {
            adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content)).setVisibility(View.VISIBLE);
        }

        // A lookup returns null when the layout has no view with that tag, and each null view is
        // simply left out of the binder below.
        adBase.titleView = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        adBase.sourceView = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        adBase.descriptionView = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        adBase.iconView = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));

        adBase.callToActionView = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        adBase.logoLayout = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));

        adBase.groupImage1View = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image1));
        adBase.groupImage2View = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image2));
        adBase.groupImage3View = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image3));
        adBase.dislikeView = adContentView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        //create adViewBinder
        GMViewBinder.Builder builder = new GMViewBinder.Builder(templateId);
        if (adBase.titleView != null) {
            builder.titleId(adBase.titleView.getId());
        }
        if (adBase.sourceView != null) {
            builder.sourceId(adBase.sourceView.getId());
        }
        if (adBase.descriptionView != null) {
            builder.descriptionTextId(adBase.descriptionView.getId());
        }
        if (adBase.groupImage1View != null) {
            // The first group image view is also given to the binder as the main image id, as well
            // as being group image 1 further down.
            builder.mainImageId(adBase.groupImage1View.getId());
        }
        if(adBase.callToActionView != null) {
            builder.callToActionId(adBase.callToActionView.getId());
        }
        if (adBase.iconView != null) {
            builder.iconImageId(adBase.iconView.getId());
        }
        if (adBase.logoLayout != null) {
            // bringToFront moves the logo container to the end of its parent's child order, so it
            // draws above any sibling it overlaps, such as an image.
            adBase.logoLayout.bringToFront();
            builder.logoLayoutId(adBase.logoLayout.getId());
        }
        if(adBase.groupImage1View != null) {
            builder.groupImage1Id(adBase.groupImage1View.getId());
        }
        if(adBase.groupImage2View != null) {
            builder.groupImage2Id(adBase.groupImage2View.getId());
        }
        if(adBase.groupImage3View != null) {
            builder.groupImage3Id(adBase.groupImage3View.getId());
        }
        GMViewBinder viewBinder = builder.build();

        // Dislike wiring, view registration, texts and the icon are all handled before the group
        // images are requested below.
        bindData(activity, containerView, type, adBase, ad, viewBinder);

        //load the group images into their views
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            // Images load only when the list has at least three entries. With fewer, none of the
            // three views gets a request, and entries after the third are ignored.
            String image1 = ad.getImageList().get(0);
            String image2 = ad.getImageList().get(1);
            String image3 = ad.getImageList().get(2);

            // Each URL is checked on its own, so a null second entry skips only the second view.
            // The view itself is used without a check, so a group layout needs all three image
            // tags.
            if (image1 != null) {
                // Clearing the tag also removes the lookup tag, so it is set again after the load
                // starts.
                adBase.groupImage1View.setTag(null);
                ImageLoadHelper.loadImage(activity, adBase.groupImage1View, image1);
                adBase.groupImage1View.setTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image1));
            }
            if (image2 != null) {
                adBase.groupImage2View.setTag(null);
                ImageLoadHelper.loadImage(activity, adBase.groupImage2View, image2);
                adBase.groupImage2View.setTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image2));
            }
            if (image3 != null) {
                adBase.groupImage3View.setTag(null);
                ImageLoadHelper.loadImage(activity, adBase.groupImage3View, image3);
                adBase.groupImage3View.setTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image3));
            }
        }
    }

    /**
     * Holder for the single-image formats (small, large and vertical). It adds the main image
     * view, which bindData registers as a creative view.
     */
    public static class AdBase extends AdViewHolder {
        public ImageView mainImageView;
    }
    /**
     * Holder for the video format. The view under the video tag is assigned to a FrameLayout
     * field, so it must be a FrameLayout or a subclass, or the assignment throws
     * ClassCastException.
     */
    public static class VideoViewHolder extends AdViewHolder {
        public FrameLayout mediaView;
    }

    /**
     * Holder for the group format, with three image slots. bindData adds all three to the creative
     * views.
     */
    public static class GroupViewHolder extends AdViewHolder {
        public ImageView groupImage1View;
        public ImageView groupImage2View;
        public ImageView groupImage3View;
    }

    /**
     * Views shared by every format. bindData reads only these, plus the views of a subclass that
     * it detects with instanceof.
     */
    public static class AdViewHolder {
        public TextView sourceView;
        public TextView titleView;
        public TextView descriptionView;
        public ImageView iconView;
        public View callToActionView;
        public ViewGroup logoLayout;
        public View dislikeView;
    }





    /**
     * Makes sure the container holds an ad view wrapped in a TTNativeAdView and returns the tag string id it is found under.
     */
    public static int inflateAdContainer(Activity activity, ViewGroup containerView, int curType, int layout) {
        // A view tagged type_all takes priority over the requested type, and the id returned
        // switches to it. For example, a group request into a container that holds a type_all view
        // returns the type_all id.
        int type = curType;
        View adView = containerView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_type_all));
        if (adView != null) { //case 1: Multiple ad containers
            type = R.string.qfq_tag_gm_native_type_all;
        } else { //case 2: single ad container
            adView = containerView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(type));
        }
        // When no tagged view exists, every existing child is removed and the given layout is
        // inflated in. Later lookups by the returned tag only succeed if that layout carries the
        // tag itself.
        if (adView == null) { //has no adcontainer
            containerView.removeAllViews();
            containerView.addView(LayoutInflater.from(QfqBaseApplication.instance).inflate(layout, containerView, false));
        } else if (!(adView instanceof TTNativeAdView)) {  //has adcontainer  has't TTNativeAdView
            //wrap adView in a TTNativeAdView and add it to containerView
            containerView.removeView(adView);
            adView.setVisibility(View.VISIBLE);
            // Clearing the inner view's tag leaves the new wrapper as the only view with this tag,
            // so later lookups, and the registerView call in bindData, get the TTNativeAdView.
            adView.setTag(null);
            TTNativeAdView ttNativeAdView = new TTNativeAdView(activity);
            ttNativeAdView.addView(adView);
            ttNativeAdView.setTag(QfqBaseApplication.instance.getResources().getString(type));
            // The wrapper is appended as the container's last child, not placed where the inner
            // view used to be.
            containerView.addView(ttNativeAdView);
        }
        // When the tagged view is already a TTNativeAdView, the tree is left untouched, so binding
        // again into the same container reuses the existing wrapper.
        return type;
    }

    /**
     * Shared by the small, large and vertical modes. Which look appears depends only on the tag
     * and layout that bindNativeAd chose.
     */
    public static void bindImageAd(Activity activity, int templateId, @NonNull View containerView, int type, @NonNull GMNativeAd ad) {
        AdBase adBase = new AdBase();
        View adViewContainer = containerView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(type));
        adBase.titleView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        adBase.sourceView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        adBase.descriptionView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        adBase.mainImageView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        adBase.iconView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        adBase.callToActionView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        adBase.logoLayout = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        adBase.dislikeView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        //create adViewBinder
        GMViewBinder.Builder builder = new GMViewBinder.Builder(templateId);
        if (adBase.titleView != null) {
            builder.titleId(adBase.titleView.getId());
        }
        if (adBase.sourceView != null) {
            builder.sourceId(adBase.sourceView.getId());
        }
        if (adBase.descriptionView != null) {
            builder.descriptionTextId(adBase.descriptionView.getId());
        }
        if (adBase.mainImageView != null) {
            // The main image is forced visible whenever the layout has one, so an image view
            // hidden in the layout still shows once it is bound.
            adBase.mainImageView.setVisibility(View.VISIBLE);
            builder.mainImageId(adBase.mainImageView.getId());
        }
        if(adBase.callToActionView != null) {
            builder.callToActionId(adBase.callToActionView.getId());
        }
        if (adBase.iconView != null) {
            builder.iconImageId(adBase.iconView.getId());
        }
        if (adBase.logoLayout != null) {
            adBase.logoLayout.bringToFront();
            builder.logoLayoutId(adBase.logoLayout.getId());
        }
        GMViewBinder viewBinder = builder.build();

        bindData(activity, containerView, type, adBase, ad, viewBinder);

        //load the main image into its view
        if (ad.getImageUrl() != null) {
            // mainImageView is used without a null check, so an image ad with an image URL needs a
            // layout that carries the main image tag. The tag is cleared and restored around the
            // load, as with the group images.
            adBase.mainImageView.setTag(null);
            ImageLoadHelper.loadImage(activity, adBase.mainImageView, ad.getImageUrl());
            adBase.mainImageView.setTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        }
    }
    /**
     * Binds an ad in video mode. As in the other formats, type may be the type_all tag id, and
     * then the video slot may need to be created first.
     */
    public static void bindVideoAd(Activity activity, int templateId, @NonNull View containerView, int type, @NonNull GMNativeAd ad) {
        VideoViewHolder adBase = new VideoViewHolder();
        View adViewContainer = containerView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(type));
        // A shared multi-format view with no video slot gets a TTMediaView inflated into its main
        // content area. A view that already has a video slot is left as it is.
        if (R.string.qfq_tag_gm_native_type_all == type &&
                adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video)) == null) {
            ViewGroup parent = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_main_content));
            //inflate TTMediaView for bytedance platform.
            TTMediaView ttMediaView = (TTMediaView) LayoutInflater.from(QfqBaseApplication.instance).inflate(R.layout.qfq_ad_tt_video, parent, false);
            // The height is half the screen width less 76 dp. For example, if the screen is 1080
            // px wide and dpToPx turns 76 dp into 228 px, the height is (1080 − 228) / 2 = 426 px,
            // while the width fills the parent.
            int mediaHeight = (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dpToPx(activity, 76f))/2;
            ViewGroup.LayoutParams ttMediaViewLp = ttMediaView.getLayoutParams();
            ttMediaViewLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ttMediaViewLp.height = mediaHeight;
            ttMediaView.setLayoutParams(ttMediaViewLp);
            // No tag is set on the added view here. Both the mediaView lookup below and the check
            // above on a later call find it only if the inflated layout carries the video tag.
            parent.addView(ttMediaView);
        }
        adBase.titleView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        adBase.sourceView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        adBase.descriptionView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        adBase.iconView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        adBase.callToActionView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        adBase.logoLayout = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        adBase.mediaView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        adBase.dislikeView = adViewContainer.findViewWithTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        //create adViewBinder
        GMViewBinder.Builder builder = new GMViewBinder.Builder(templateId);
        if (adBase.titleView != null) {
            builder.titleId(adBase.titleView.getId());
        }
        if (adBase.sourceView != null) {
            builder.sourceId(adBase.sourceView.getId());
        }
        if (adBase.descriptionView != null) {
            builder.descriptionTextId(adBase.descriptionView.getId());
        }
        if (adBase.mediaView != null) {
            builder.mediaViewIdId(adBase.mediaView.getId());
        }
        if(adBase.callToActionView != null) {
            builder.callToActionId(adBase.callToActionView.getId());
        }
        if (adBase.iconView != null) {
            builder.iconImageId(adBase.iconView.getId());
        }
        if (adBase.logoLayout != null) {
            adBase.logoLayout.bringToFront();
            builder.logoLayoutId(adBase.logoLayout.getId());
        }
        GMViewBinder viewBinder = builder.build();

        // Unlike the image formats, nothing is loaded here after bindData.
        bindData(activity, containerView, type, adBase, ad, viewBinder);
    }

    /**
     * Second half of every bind. containerView is the outer container and type is the tag id of
     * the ad view inside it. Dislike handling comes first, then view registration, then texts, the
     * icon and the call-to-action.
     */
    public static void bindData(Activity activity, View containerView, int type, AdViewHolder adBase, GMNativeAd ad, GMViewBinder viewBinder) {
        String logStr = "bindData dislike: " + ad.hasDislike();

        //register dislike
        if(ad.hasDislike()) {
            if (adBase.dislikeView != null) {
                // The dialog is fetched once per bind and shared by every click on the dislike
                // view. Its callback is set again on each click, right after showDislikeDialog.
                final GMAdDislike dislikeDialog = ad.getDislikeDialog(activity);
                adBase.dislikeView.setVisibility(View.VISIBLE);
                adBase.dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dislikeDialog.showDislikeDialog();
                        dislikeDialog.setDislikeCallback(new GMDislikeCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onSelected(int position, String value) {
                                // Choosing any dislike option hides the whole outer container, not
                                // just the ad view inside it. Show, cancel and refuse do nothing.
                                if(containerView != null) {
                                    containerView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onRefuse() {

                            }
                        });
                    }
                });
            }
        } else {
            // Without dislike support the dislike view is hidden, so a view left visible by an
            // earlier bind in the same layout disappears.
            if(adBase.dislikeView != null) {
                adBase.dislikeView.setVisibility(View.GONE);
            }
        }

        //register view for interaction
        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // Only the call-to-action view goes in the click list. The outer container and all content
        // views go in the creative list, and views missing from the layout enter the lists as
        // null.
        clickViews.add(adBase.callToActionView);
        creativeViews.add(containerView);
        creativeViews.add(adBase.sourceView);
        creativeViews.add(adBase.titleView);
        creativeViews.add(adBase.descriptionView);
        creativeViews.add(adBase.iconView);
        // A plain AdViewHolder matches none of these branches and adds no format-specific view.
        if(adBase instanceof AdBase) {
            creativeViews.add(((AdBase) adBase).mainImageView);
        } else if(adBase instanceof  VideoViewHolder) {
            creativeViews.add(((VideoViewHolder)adBase).mediaView);
        } else if(adBase instanceof GroupViewHolder) {
            creativeViews.add(((GroupViewHolder)adBase).groupImage1View);
            creativeViews.add(((GroupViewHolder)adBase).groupImage2View);
            creativeViews.add(((GroupViewHolder)adBase).groupImage3View);
        }

        // The tagged view is cast to ViewGroup. That holds when inflateAdContainer has wrapped it
        // in a TTNativeAdView, and otherwise depends on what the inflated layout tags.
        View adView = containerView.findViewWithTag(QfqBaseApplication.instance.getResources().getString(type));
        adView.setVisibility(View.VISIBLE);
        ad.registerView((ViewGroup) adView, creativeViews, clickViews, viewBinder);

        if (adBase.titleView != null) {
            // Texts are set after registerView, straight from the ad, with null views skipped.
            adBase.titleView.setText(ad.getTitle());
        }
        if (adBase.descriptionView != null) {
            adBase.descriptionView.setText(ad.getDescription());
        }
        if (adBase.sourceView != null) {
            // A null or empty source is replaced by a fixed label.
            adBase.sourceView.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        }

        String iconUrl = ad.getIconUrl();
        if (iconUrl != null) {
            // The icon view is used without a null check whenever the ad has an icon URL, so such
            // ads need a layout that carries the icon tag.
            adBase.iconView.setTag(null);
            ImageLoadHelper.loadImage(activity, adBase.iconView, iconUrl);
            adBase.iconView.setTag(QfqBaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        }

        //处理交互类型
        View callToActionView = adBase.callToActionView;
        // Types 2 and 3 share one branch, while 4 and 5 each have their own. Types 4, 2 and 3 show
        // the ad's action text and fall back to a fixed label when it is empty. Type 5 always
        // shows a fixed label. Any other type hides the view. callToActionView must not be null
        // here.
        int interactionType = ad.getInteractionType();
        switch (interactionType) {
            case 4:
                callToActionView.setVisibility(View.VISIBLE);
                // Button is a subclass of TextView, so both branches set the same text. A view of
                // any other class is made visible but keeps its text from the layout.
                if (callToActionView instanceof Button) {
                    ((Button) callToActionView).setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                } else if (callToActionView instanceof TextView) {
                    ((TextView) callToActionView).setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                }
                break;
            case 5:
                callToActionView.setVisibility(View.VISIBLE);
                if (callToActionView instanceof Button) {
                    ((Button) callToActionView).setText("立即拨打");
                } else if (callToActionView instanceof TextView) {
                    ((TextView) callToActionView).setText("立即拨打");
                }
                break;
            case 2:
            case 3:
                callToActionView.setVisibility(View.VISIBLE);
                if (callToActionView instanceof Button) {
                    ((Button) callToActionView).setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                } else if (callToActionView instanceof TextView) {
                    ((TextView) callToActionView).setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                }
                break;
            default:
                // Hiding the view in the default case stops a label left over from an earlier bind
                // from showing.
                callToActionView.setVisibility(View.GONE);

        }

    }

    /**
     * Entry point. A null ad, an express ad or a null container makes the method return without
     * touching the container.
     */
    public static void bindNativeAd(Activity activity, int templateId, ViewGroup mContainerView, GMNativeAd ad) {
            if (ad == null || ad.isExpressAd() || mContainerView == null) {
                return;
            }
            String logStr = "bindingNativeAd: " + ad.getAdImageMode();

            int adImageMode = ad.getAdImageMode();
            // tag keeps 0 only in the default branch, where it is never used.
            int tag = 0;
            // Each mode maps to a default tag and layout. inflateAdContainer may switch the tag to
            // type_all, and the bind method receives the tag it returns. Modes 5 and 15 both bind
            // as video, and any mode not listed leaves the container unchanged.
            switch (adImageMode) {
                case 2: // small image
                    tag = inflateAdContainer(activity,mContainerView,R.string.qfq_tag_gm_native_type_small,R.layout.qfq_ad_small_pic);
                    bindImageAd(activity,templateId,mContainerView,tag,ad);

                    break;
                case 5: // video
                case 15:
                    tag = inflateAdContainer(activity,mContainerView,R.string.qfq_tag_gm_native_type_video,R.layout.qfq_ad_large_video);
                    bindVideoAd(activity,templateId,mContainerView,tag,ad);

                    break;
                case 3: // large image
                    tag = inflateAdContainer(activity,mContainerView,R.string.qfq_tag_gm_native_type_large,R.layout.qfq_ad_large_pic);
                    bindImageAd(activity,templateId,mContainerView,tag,ad);
                    break;
                case 16: // vertical image
                    tag = inflateAdContainer(activity,mContainerView,R.string.qfq_tag_gm_native_type_vertical,R.layout.qfq_ad_vertical_pic);
                    bindImageAd(activity,templateId,mContainerView,tag,ad);
                    break;
                case 4: // group of images
                    tag = inflateAdContainer(activity,mContainerView,R.string.qfq_tag_gm_native_type_group,R.layout.qfq_ad_group_pic);
                    bindGroupAd(activity,templateId,mContainerView,tag,ad);
                    break;
                default:
                    break;
            }
    }





}
