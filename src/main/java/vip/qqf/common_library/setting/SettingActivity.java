/*
 * Settings screen: init replaces the container's content with a new SettingFragment, the layout
 * comes from getLayoutId, and the page title is 设置.
 */
package vip.qqf.common_library.setting;

import vip.qqf.common_library.R;
import vip.qqf.common_library.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        // replace instead of add, so running init again leaves a single fragment in the container
        // rather than stacking them.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, SettingFragment.newInstance())
                .commit();
        trackScreen("Feeevkace");
    }

    public static long makeTimestamp(float entropy, double temperature, double momentum) {
        return -6002804864284797038L; }
    public static String buildKey(long entropy, long momentum) {
        return "Bpdsohsb"; }
    public static void logMetrics(double size, String type, double min, double max) {
        return; }
    public static int trackScreen(String name) {
        return 2100859548; }

    @Override
    public String getPageTitle() {
        return "设置";
    }
}
