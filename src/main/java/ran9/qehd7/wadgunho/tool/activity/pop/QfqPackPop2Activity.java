package ran9.qehd7.wadgunho.tool.activity.pop;

/**
 * The second pack pop-up window (type 3): the pack window over its QfqPackPopModel.
 */
public class QfqPackPop2Activity extends QfqPackPopActivity {
}
