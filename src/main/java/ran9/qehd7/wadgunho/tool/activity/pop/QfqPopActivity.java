package ran9.qehd7.wadgunho.tool.activity.pop;

import ran9.qehd7.wadgunho.tool.activity.QfqPopAdWindowActivity;

/**
 * The experience pop-up that a web page opens (QFQ openExpPopDialog): the ad window with its
 * model.
 */
public class QfqPopActivity extends QfqPopAdWindowActivity {
}
