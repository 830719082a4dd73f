/*
 * Loads one express-rendered banner through the ad SDK and puts its rendered view into a
 * caller-supplied container. show() checks the shared manager, creates the loader on first use,
 * makes a reporter and, only for render type 1, calls loadExpressAd. That method builds the
 * AdSlot, keeps the first returned ad in expressAd after destroying any earlier one, attaches
 * interaction, dislike and (for download ads) download listeners, and then calls render(). The
 * view is added only when rendering succeeds, and destroy() releases the current expressAd.
 */
package ad.sdk.core.api.cache;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.BannerAd.BannerAdCallback;
import ad.manager.AdManager;
import app.device.util.DisplayUtils;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import com.ads.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class BannerAdController extends BaseAdController implements BannerAd {
	/**
	 * Created on the first show() and reused after that; loadExpressAd needs it, so show() has to
	 * run first.
	 */
	public TTAdNative adNative;
	/**
	 * The ad currently bound to the container; each successful load replaces it and destroys the
	 * previous one.
	 */
	public TTNativeExpressAd expressAd;

	public BannerAdController(QfqAdSlot slot, QfqAdInfo adLoadInfo, Activity activity) {
		super(slot, adLoadInfo, activity, false);
	}

	@Override
	public void show(ViewGroup viewGroup, @NonNull BannerAdCallback callback) {
		// Without the manager no loader can be created, so the call stops here with 2200 before
		// adNative is touched.
		if (AdManager.getInstance().getAdManager() == null) {
			callback.onError(2200, "banner广告异常");
			return;
		}
		if (adNative == null) {
			adNative = AdManager.getInstance().getAdManager().createAdNative(this.getActivity());
		}
		// A new reporter replaces the old one on every show, so each load's events go to its own
		// reporter.
		reporter = QfqEventReporter.create(slot, 2, getAdInfo());
		// Only render type 1 is loaded; any other value reports 2201 and requests nothing.
		if (getAdInfo().getRenderType() == 1) {
			loadExpressAd(viewGroup, callback);
		} else {
			callback.onError(2201, "渲染方式异常");
		}
	}

	/**
	 * Must run before render() so that the render success and failure callbacks reach this
	 * listener.
	 */
	public final void bindExpressAd(TTNativeExpressAd ad, final ViewGroup viewGroup, final BannerAdCallback callback) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				reportSimpleEvent("QFQBannerAd", "onAdClicked" , "");
				callback.onAdClicked();
			}

			@Override
			public void onAdShow(View view, int type) {
				reportSimpleEvent("QFQBannerAd", "onAdShow" , "");
				callback.onAdShow();
				// Records the impression for this channel with ad type 2, after the caller has
				// been told.
				markAdShown(getAdInfo().getChannel(), 2);
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				// The SDK's message goes only to the report; the caller gets the fixed 2200
				// message.
				reportSimpleEvent("QFQBannerAd", "onRenderFail" , msg);
				callback.onError(2200, "banner广告异常");
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				// Clearing first keeps a single banner in the container when a later load renders
				// into the same group.
				viewGroup.removeAllViews();
				viewGroup.addView(view);
			}
		});
		bindDislike(this.getActivity(), ad,viewGroup, callback);
		// 4: the ad's interaction is an app download
		if (ad.getInteractionType() == 4) {
			ad.setDownloadListener(new TTAppDownloadListener() {
				@Override
				public void onIdle() {
				}

				@Override
				public void onDownloadActive(long l, long l1, String s, String s1) {
				}

				@Override
				public void onDownloadPaused(long l, long l1, String s, String s1) {
				}

				@Override
				public void onDownloadFailed(long l, long l1, String s, String s1) {
					reportSimpleEvent("QFQBannerAd", "onDownloadFailed", String.format("%s,%s", s, s1));
				}

				@Override
				public void onDownloadFinished(long l, String s, String s1) {
					reportSimpleEvent("QFQBannerAd", "onDownloadFinished", String.format("%s,%s", s, s1));
				}

				@Override
				public void onInstalled(String s, String s1) {
					reportSimpleEvent("QFQBannerAd", "onInstalled", String.format("%s,%s", s, s1));
				}
			});
		}
	}

	/**
	 * Asks for exactly one ad. Download type is 0 only when the config's pop-confirm value is 0,
	 * and 1 for any other value. For render type 1 the width is converted from px with pxToDip,
	 * while the height is passed as is.
	 */
	public final AdSlot buildAdSlot(QfqAdSlot slot, String adId) {
		AdSlot.Builder builder = new AdSlot.Builder()
				.setCodeId(adId)
				.setAdCount(1)
				.setDownloadType(AdManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
				.setSupportDeepLink(true);
		if (getAdInfo().getRenderType() == 1) {
			builder.setExpressViewAcceptedSize(DisplayUtils.pxToDip(this.getActivity(), slot.getAdWidth()), slot.getAdHeight());
		}
		return builder.build();
	}

	public final void loadExpressAd(final ViewGroup viewGroup, final BannerAdCallback callback) {
		// The SDK's error message is passed to the caller under code 2200.
		adNative.loadBannerExpressAd(buildAdSlot(this.slot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int errorCode, String msg) {
				reportSimpleEvent("QFQBannerAd", "onError", msg);
				callback.onError(2200, msg);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				// A null or empty result counts as a failure, so list.get(0) below always has an
				// element.
				if (list == null || list.size() == 0) {
					callback.onError(2200, "banner广告异常");
					return;
				}
				// The old ad is destroyed before it is overwritten, so only one loaded ad is kept
				// at a time.
				if (expressAd != null) {
					expressAd.destroy();
				}
				expressAd = list.get(0);
				bindExpressAd(expressAd, viewGroup, callback);
				// Rendering starts only after every listener is attached.
				expressAd.render();
			}
		});
	}

	@Override
	public void destroy() {
		// The field is not cleared, so a later load still destroys this ad again before it
		// replaces it.
		if (expressAd != null) {
			expressAd.destroy();
		}
	}

	/**
	 * Any dislike choice empties the container and then calls onDislike if a callback was given;
	 * cancel and show are ignored.
	 */
	public final void bindDislike(Activity activity, TTNativeExpressAd ad, final ViewGroup viewGroup, final BannerAdCallback callback) {
		ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onSelected(int pos, String value, boolean enforce) {
				viewGroup.removeAllViews();
				if (callback != null) {
					callback.onDislike();
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onShow() {
			}
		});
	}

}
