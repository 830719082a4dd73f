package app.adsdk.main.tool.activity;

/**
 * The test page (type -1 of PopupNavigator.openWebPage): the in-app browser, with its JS
 * bridges, for the URL and page config it is given.
 */
public class QfqTestActivity extends QfqWebViewActivity {
}
