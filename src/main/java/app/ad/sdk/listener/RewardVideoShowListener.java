package app.ad.sdk.listener;

import renbezo.base.core.callback.AdCallbacks;
import renbezo.base.core.callback.RewardVideoListener;

/**
 * A reward-video callback that hears both the result and the show (when the reward starts), as
 * QfqAdLoaderUtil reports them.
 */
public interface RewardVideoShowListener extends AdCallbacks, RewardVideoListener {
}
