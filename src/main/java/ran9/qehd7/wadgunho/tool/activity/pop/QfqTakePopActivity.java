package ran9.qehd7.wadgunho.tool.activity.pop;

/**
 * The take pop-up window (types 4 and 5): the pack window over its QfqPackPopModel.
 */
public class QfqTakePopActivity extends QfqPackPopActivity {
}
