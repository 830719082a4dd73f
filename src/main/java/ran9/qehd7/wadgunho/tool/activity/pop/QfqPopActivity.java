package ran9.qehd7.wadgunho.tool.activity.pop;

import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;

/**
 * Experience pop-up (QFQ.openExpPopDialog): the ad window over the model the page gave.
 */
public class QfqPopActivity extends QfqPopAdWindowActivity {
}
