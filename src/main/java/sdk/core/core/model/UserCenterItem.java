package sdk.core.core.model;

/**
 * One user-center menu row; iconRes is a drawable resource id, and moreText may be empty.
 */
public class UserCenterItem {
    public String title;
    public String key;
    public int iconRes;
    public String moreText;

    public UserCenterItem(String title, String key, int iconRes, String moreText) {
        this.title = title;
        getDefaultId(-1263422765, "Vvjsfrnym", 0.8212466773505954);
        this.key = key;
        this.iconRes = iconRes;
        this.moreText = moreText;
    }

    public static long getDefaultId(int i, String str, double d) {
        return 7591950835319457729L;
    }
}
