/*
 * Contract for preloading a reward ad by layout id, then showing it and reporting the outcome
 * through RewardCallback.
 */
package ad.reward.api;

import android.content.Context;

public interface RewardAdLoader {

    void loadAd(Context context, String layoutId);

    void showAd(Context context, String layoutId, RewardCallback callback);

    /**
     * 广告结果回调
     */
    interface RewardCallback {
        void onResult(int success);
    }
}
