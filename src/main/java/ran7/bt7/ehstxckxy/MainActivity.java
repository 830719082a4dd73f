package ran7.bt7.ehstxckxy;

import vip.qqf.common_library.base.CommonBaseMainActivity;

/**
 * The launcher: the main screen with the bottom tabs, which opens the splash first.
 */
public class MainActivity extends CommonBaseMainActivity {
}
