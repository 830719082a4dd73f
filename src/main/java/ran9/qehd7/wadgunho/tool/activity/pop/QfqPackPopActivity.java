package ran9.qehd7.wadgunho.tool.activity.pop;

import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;

/**
 * Pack pop-up (type 2): the ad window over the model the page gave.
 */
public class QfqPackPopActivity extends QfqPopAdWindowActivity {
}
