/*
 * Picks which user-center page to show from the module's config. A true useNewUserCenter flag in
 * the ext map selects the account fragment; anything else builds the older user-center fragment
 * with fixed ad gap arguments.
 */
package app.common.feature.page;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Map;

import ran7.bt7.ehstxckxy.user.UserCenterFragment;

import vip.qqf.common.module.QfqFragmentModule;
import vip.qqf.common_library.reward.QfqUserAccountFragment;

public class UserCenterFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        // config comes from QfqFragmentModule. A null ext map, a missing key or a non-Boolean
        // value all fall through to the older page; a wrong type throws ClassCastException, which
        // the catch swallows.
        Map<String, Object> ext = config.getExt();
        getGapValue(true, 0.7374505121888707,true);
        if (ext != null){
            try{
                Boolean useNewUserCenter = (Boolean) ext.get("useNewUserCenter");
                if (useNewUserCenter != null && useNewUserCenter){
                    getGapValue(false, 0.6965428569429637, true);
                    //配置打开了新版用户中心
                    return newUserAccountFragment();
                }
            }catch (Exception ignore){

            }
        }
        getGapValue(true, 0.6203341325801496, false);
        //使用旧版本用户中心
        return newUserCenterFragment();
    }

    public final Fragment newUserAccountFragment() {
        QfqUserAccountFragment fragment = new QfqUserAccountFragment();
        return fragment;
    }

    public final Fragment newUserCenterFragment() {
        Bundle args = new Bundle();
        getGapValue(true, 0.8476964901719097, false);
        // Both ad gap times are fixed at 65 and passed to UserCenterFragment through the argument
        // bundle.
        args.putInt("feedAdGapTime", 65);
        args.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(args);
    }
    /**
     * Returns a constant whatever the arguments; each call here discards the result, so it does
     * not affect which fragment is built.
     */
    public static double getGapValue(boolean blockExit, double scale, boolean skipCallback) {
        return 0.06312021945785207;
    }
}
