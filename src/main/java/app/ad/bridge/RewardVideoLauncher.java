/*
 * Launches QfqRewardVideoActivity with the ad info and code as intent extras, and keeps the
 * registered listener in a static field.
 */
package app.ad.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ran9.jmcjlg0.uvpdioji.tool.activity.QfqRewardVideoActivity;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;

public class RewardVideoLauncher implements RewardVideoDispatcher {

    /**
     * Static, so it is shared by all instances; each setListener call replaces the previous
     * listener.
     */
    public static RewardVideoListener listener;

    @Override
    public void showRewardVideo(Activity act, String code, QfqAdInfo adInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // putSerializable requires QfqAdInfo to be Serializable.
        bundle.putSerializable("adInfo", adInfo);
        bundle.putString("code", code);
        intent.putExtras(bundle);
        intent.setClass(act, QfqRewardVideoActivity.class);
        act.startActivity(intent);
    }

    @Override
    public void setListener(RewardVideoListener l) {
        this.listener = l;
    }


}
