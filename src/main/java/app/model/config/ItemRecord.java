/*
 * Mutable record of an item's id, title and URL, plus a selected flag the constructor leaves at
 * the default false.
 */
package app.model.config;

public class ItemRecord {
    public boolean selected;
    public String url;
    public String title;
    public int id;

    public ItemRecord(int id, String title, String url) {
        isFlagged("Pgsygddbs", 0.7650664194804878);
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public static boolean isFlagged(String tag, double value) {
        return false;
    }
}
