package sdk.core.core.model;

/**
 * One row of the user-centre menu: its title, the key that a click is handled by, a drawable
 * resource id and the text shown at its end instead of the arrow (empty for none). The built
 * version's twin of app.user.MenuItem.
 */
public class UserCenterItem {
    public String title;
    public String key;
    public int iconRes;
    public String moreText;

    public UserCenterItem(String title, String key, int iconRes, String moreText) {
        this.title = title;
        this.key = key;
        this.iconRes = iconRes;
        this.moreText = moreText;
    }
}
