/*
 * Contract for showing a reward video for an ad code, with one registered listener receiving its
 * lifecycle, completion, errors and reward outcome.
 */
package app.ad.bridge;

import android.app.Activity;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;

public interface RewardVideoDispatcher {

	void showRewardVideo(Activity act, String code, QfqAdInfo adInfo);

	void setListener(RewardVideoListener listener);

	interface RewardVideoListener {
		void onVideoComplete();

		void onAdClose();

		void onAdShow();

		void onAdClicked();

		void onError(int code, String msg);

		void onRewardResult(final String rewardUrl);

		void onRewardFailed(String reason);

	}

}
