package ran7.bt7.ehstxckxy;

import android.content.Intent;

import java.util.Collections;
import java.util.List;

import app.withdraw.WithdrawManager;
import sdk.core.core.model.UserCenterViewModel;

import vip.qqf.common_library.base.CommonBaseMainActivity;

/**
 * The launcher: the main screen with the bottom tabs, which opens the splash first. Once the first
 * splash has ended (the user has agreed to the privacy terms), it asks for the award status (the
 * newcomer and check-in rewards, and the withdraw list) and the check-in settings, and runs the
 * device-risk check for this app.
 */
public class MainActivity extends CommonBaseMainActivity {

    private static final int REQUEST_HOME_SETTING = 1;

    @Override
    public List<String> getCheckRiskPackageList() {
        return Collections.singletonList(getPackageName());
    }

    @Override
    public void onAdFinished(int adStyle) {
        boolean first = !isSplashAdFinished();
        super.onAdFinished(adStyle);
        if (first) {
            WithdrawManager.checkAwardStatus(this, false);
            UserCenterViewModel.getInstance().loadHomeSetting(this, REQUEST_HOME_SETTING);
            checkRisk();
        }
    }

    /**
     * The newcomer gift of the check-in settings hands back its amount when the user takes it: the
     * newcomer reward then plays its reward video and pays it (first-award).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HOME_SETTING && resultCode == RESULT_OK && data != null && data.hasExtra("count")) {
            WithdrawManager.checkAwardStatus(this, true);
        }
    }
}
