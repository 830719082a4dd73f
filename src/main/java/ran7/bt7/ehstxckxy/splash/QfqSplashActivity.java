/*
 * Concrete splash screen whose only behavior is onConsentToPrivacyAgreement, which calls the base
 * class's initSplash(true). The other lifecycle hooks are empty, and the static helpers return
 * constants that nothing uses.
 */
package ran7.bt7.ehstxckxy.splash;

import ran7.bt7.ehstxckxy.splash.base_abstract.QfqBaseSplashActivity;

public class QfqSplashActivity extends QfqBaseSplashActivity {

    public static boolean checkSplashReady(float seedA, String seedB, float seedC, int seedD) {
        return true;
    }

    public static void setSplashDelay(float seedA) {
        // 空实现
    }

    @Override
    public void onInitSplash() {
        // 空实现
    }

    @Override
    public void onSdkInitResult(boolean isSuccess) {
        // 空实现
    }

    @Override
    public void onConsentToPrivacyAgreement() {
        initSplash(true);
    }

    public static float computeSplashScale(float ratioX, boolean isDevelop, float fallback) {
        return 0.5847927F;
    }
}
