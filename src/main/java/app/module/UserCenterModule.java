/*
 * Supplies the user-center tab's fragment, passing fixed feed-ad and dialog-ad gap values of 65 in
 * its arguments bundle.
 */
package app.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ran7.bt7.ehstxckxy.user.UserCenterFragment;

import vip.qqf.common.module.QfqFragmentModule;

public class UserCenterModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("feedAdGapTime", 65);
        bundle.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(bundle);
    }
}
