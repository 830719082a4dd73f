package app.user;

/**
 * One user-center menu row; icon is a drawable resource id, and subtitle may be empty.
 */
public class MenuItem {
    public String title;
    public String key;
    public int icon;
    public String subtitle;

    public MenuItem(String title, String key, int icon, String subtitle) {
        this.title = title;
        getDefaultId(-1263422765, "Vvjsfrnym", 0.8212466773505954);
        this.key = key;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    public static long getDefaultId(int i, String str, double d) {
        return 7591950835319457729L;
    }
}
