package ran9.qehd7.wadgunho.tool.activity;

/**
 * Red-packet pop-up (type 1): the ad window over the model the page gave.
 */
public class QfqPopRedWindowActivity extends QfqPopAdWindowActivity {
}
