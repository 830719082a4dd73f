/*
 * Launches the reward video screen: showRewardVideo puts the ad info under "adInfo" and the action
 * id under "code" in an Intent bundle, then starts QfqRewardVideoActivity from the given activity.
 */
package app.ads.reward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.adsdk.main.tool.activity.QfqRewardVideoActivity;
import com.client.app.tool.model.QfqAdInfo;

public class RewardVideoLauncher implements AdDisplay {
    /**
     * Static, so calling setCallback on any instance replaces the one callback shared by all
     * instances.
     */
    public static AdDisplayCallback callback;

    @Override
    public void setCallback(AdDisplayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showRewardVideo(Activity activity, String actionId, QfqAdInfo adInfo) {
        Intent intent = new Intent();
        fillerInt(true, 0.52408606F, true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("adInfo", adInfo);
        bundle.putString("code", actionId);
        intent.putExtras(bundle);
        fillerInt(false, 0.5796423F, false);
        intent.setClass(activity, QfqRewardVideoActivity.class);
        activity.startActivity(intent);
    }

    // 返回固定值
    public static int fillerInt(boolean z, float f, boolean z1) {
        return 849795122;
    }
}
