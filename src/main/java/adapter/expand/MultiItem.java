/*
 * Contract for an item that reports its own integer item type.
 */
package adapter.expand;

public interface MultiItem {
    public int getItemType();
}
