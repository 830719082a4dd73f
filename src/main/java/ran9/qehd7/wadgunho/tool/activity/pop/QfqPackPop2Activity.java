package ran9.qehd7.wadgunho.tool.activity.pop;

import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;

/**
 * Second pack pop-up (type 3): the ad window over the model the page gave.
 */
public class QfqPackPop2Activity extends QfqPopAdWindowActivity {
}
