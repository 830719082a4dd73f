package ran9.qehd7.wadgunho.tool.activity.pop;

import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;

/**
 * Take pop-up (types 4 and 5): the ad window over the model the page gave.
 */
public class QfqTakePopActivity extends QfqPopAdWindowActivity {
}
