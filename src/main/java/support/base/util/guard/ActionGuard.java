package support.base.util.guard;

import android.content.Context;

import ads.video.rewarded.NetworkUtil;

/**
 * The check that the reward, wallet and chip screens pass before they open: each of them talks to
 * the server, so without a context or without a network connection the step is skipped. (The
 * other version names the same guard app.main.module.guard.NetGuard.)
 */
public class ActionGuard {

    public static boolean isBlocked(Context context) {
        return !NetworkUtil.isNetworkAvailable(context);
    }
}
