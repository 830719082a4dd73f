/*
 * Loads and shows a full-screen video through the mediation SDK, with an AdCacheTrigger keyed by
 * channel, ad type 5 and ad id holding the loaded ads. loadAd and requestShow both wait for the
 * mediation config when it is not loaded yet: each registers a one-shot callback that unregisters
 * itself and then forwards to cacheTrigger.requestAd or addListener. As the trigger's delegate,
 * fetchAd builds a slot and loads a GMFullVideoAd, handing it back only once its media is cached.
 * showLoadedAd shows a ready ad with a listener from createListener, which reports playback events
 * and forwards them to the caller; show and playback errors go through onLoadError.
 */
package ad.sdk.core.api.cache;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import ad.sdk.core.api.AdEventListener;
import ad.sdk.core.api.FullScreenVideoAd;
import ad.sdk.core.api.FullScreenVideoAd.FullScreenCallbackListener;
import sdk.callback.ResultCallback;
import ad.manager.AdManager;
import app.device.util.AdSelector;
import app.device.util.DeviceInfoUtil;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;
import com.ads.sdk.tool.model.QfqAdSlot;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqEventReporter;

public class FullScreenVideoAdController extends BaseAdController implements FullScreenVideoAd, AdEventListener, AdCacheTrigger.AdDelegate<GMFullVideoAd, FullScreenCallbackListener> {
	public AdCacheTrigger<GMFullVideoAd, FullScreenCallbackListener> cacheTrigger;

	public FullScreenVideoAdController(QfqAdSlot slot, QfqAdInfo adLoadInfo, String bidId, Activity activity) {
		super(slot, adLoadInfo, bidId, activity, true);
		// Created once here, so every event from this controller goes to the same reporter.
		this.reporter = QfqEventReporter.create(slot, 5, getAdInfo());
		// A null ad id becomes an empty string, so the trigger key never contains null.
		this.cacheTrigger = new AdCacheTrigger<>(getAdInfo().getChannel(), 5, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
	}

	@Override
	public void loadAd(@NonNull ResultCallback callback){
		// The mediation config must be loaded before any request can be made
		if (!GMMediationAdSdk.configLoadSuccess()) {
			GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
				@Override
				public void configLoad() {
					GMMediationAdSdk.unregisterConfigCallback(this);
					// The outer instance is passed because `this` inside this block is the config
					// callback.
					cacheTrigger.requestAd(FullScreenVideoAdController.this, callback);
				}
			});
			return;
		}
		cacheTrigger.requestAd(this, callback);
	}

	@Override
	public void showAd(@NonNull final FullScreenCallbackListener callback) {
		// Always passes bPreLoad as true, so a pending fetch in the trigger is not cancelled.
		requestShow(callback, true);
	}

	public void requestShow(@NonNull final FullScreenCallbackListener callback, boolean bPreLoad) {
		// The timeout starts first, even when the config is still loading.
		startTimeout();
		if (!GMMediationAdSdk.configLoadSuccess()) {
			GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
				@Override
				public void configLoad() {
					GMMediationAdSdk.unregisterConfigCallback(this);
					// On this waiting path cancel() is skipped, whatever bPreLoad is.
					cacheTrigger.addListener(FullScreenVideoAdController.this, callback);
				}
			});
			return;
		}
		if (!bPreLoad) {
			// A non-preload show cancels the trigger's pending work before it registers its
			// listener.
			cacheTrigger.cancel();
		}

		cacheTrigger.addListener(this, callback);
	}
	@Override
	public void fetchAd(final AdCacheTrigger.AdLoadListener<GMFullVideoAd> callback) {
		// Each fetch builds a new ad object for this controller's ad id.
		GMFullVideoAd ad = new GMFullVideoAd(getActivity(), getAdInfo().getAdId());
		String  userId = AdManager.getInstance().getDeviceId();
		// The device id is sent as the user id. Slot orientation 0 maps to 1 and any other value
		// to 2, and download type is 0 only when pop-confirm is 0.
		GMAdSlotFullVideo verticalVideoAdSlot = new GMAdSlotFullVideo.Builder()
				.setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
				.setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
				.setUserID(userId).setDownloadType(AdManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1).setOrientation(this.slot.getOrientation() == 0 ? 1 : 2)
				.build();
		ad.loadAd(verticalVideoAdSlot, new GMFullVideoAdLoadCallback() {
			@Override
			public void onFullVideoLoadFail(AdError adError) {
				releaseAd();
				if (callback != null) {
					// The SDK's error code is passed through and is also embedded in the message
					// text.
					callback.onAdError(adError.code, String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message));
				}
			}

			@Override
			public void onFullVideoAdLoad() {
			}

			@Override
			public void onFullVideoCached() {
				if (callback != null) {
					callback.onAdLoaded(getAdInfo().getAdId(), ad);
				}
			}
		});
	}

	/**
	 * Cleans up the lifecycle helper if there is one; both the load and show paths call it.
	 */
	public final void releaseAd() {
		if (this.lifecycleHelper != null) {
			lifecycleHelper.cleanup();
		}
	}

	@Override
	public void showLoadedAd(GMFullVideoAd ad, final FullScreenCallbackListener listener) {
		// Cleanup runs before the readiness check, so it happens whether or not the ad is shown.
		releaseAd();
		if (ad != null && ad.isReady()) {
			ad.setFullVideoAdListener(createListener(ad, listener));
			ad.showFullAd(this.getActivity());
		} else {
			// A null or unready ad is treated as an error instead of being shown.
			this.onLoadError(11500, "TTFullVideoAd is not isReady", listener);
		}
	}

	@Override
	public void onLoadError(int code, String msg, FullScreenCallbackListener callbackWrapper) {
		reportSimpleEvent("QFQFullScreenVideoAd", "onError", msg);
		releaseAd();
		if (callbackWrapper != null) {
			callbackWrapper.onError(11500, msg);
		}
	}

	public final GMFullVideoAdListener createListener(GMFullVideoAd ad, final FullScreenCallbackListener listener) {
		return new GMFullVideoAdListener() {
			@Override
			public void onFullVideoAdShow() {
				// Stays null unless the ad came from a network with a positive platform id and a
				// show eCPM is available.
				String requestId = null;
				// Network name and code id are added only for a positive platform id and a
				// non-empty name. The eCPM comes from the show-time info when it exists, otherwise
				// from the ad's pre-eCPM.
				if (ad.getAdNetworkPlatformId() > 0) {
					String sdkName = DeviceInfoUtil.getPlatformNameByType(ad.getAdNetworkPlatformId());
					if (!DeviceInfoUtil.isNullOrEmpty(sdkName)) {
						reporter.platform(sdkName).codeId(ad.getAdNetworkRitId()).extValue("csj_un");
					}
					GMAdEcpmInfo showEcpm = ad.getShowEcpm();
					if (showEcpm != null){
						requestId = showEcpm.getRequestId();
						reporter.ecpm(showEcpm.getPreEcpm());
					}else{
						reporter.ecpm(ad.getPreEcpm());
					}
				}
				reportEvent("QFQFullScreenVideoAd", "onAdShow", "" ,requestId);
				// The counter for type 5 goes up on each show, before the caller is told.
				AdSelector.incrementVideoCount(5);
				if (listener != null) {
					listener.onAdShow();
				}
			}

			@Override
			public void onFullVideoAdClick() {
				reportSimpleEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
				if (listener != null) {
					listener.onAdVideoBarClick();
				}
			}

			@Override
			public void onFullVideoAdClosed() {
				reportSimpleEvent("QFQFullScreenVideoAd", "onAdClose", "");
				if (listener != null) {
					// The caller gets the network's rit id along with the close event.
					listener.onAdClosed(ad.getAdNetworkRitId());
				}
			}

			@Override
			public void onFullVideoAdShowFail(AdError adError) {
				String errorInfo = String.format("onFullVideoAdShowFail,%d,%s", adError.code, adError.message);
				// Show failures reuse the load-error path, so the caller sees them as 11500.
				onLoadError(11500, errorInfo, listener);
			}

			@Override
			public void onVideoComplete() {
				reportSimpleEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
			}

			@Override
			public void onVideoError() {
				// Playback errors carry no SDK detail, only a fixed message.
				onLoadError(11500, "video error", listener);
			}

			@Override
			public void onSkippedVideo() {
				reportSimpleEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
				if (listener != null) {
					listener.onSkippedVideo();
				}
			}

			@Override
			public void onRewardVerify(@NonNull RewardItem rewardItem) {
			}
		};
	}
}
