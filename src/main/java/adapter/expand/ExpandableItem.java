/*
 * Contract for a tree item that holds sub-items of type T, a nesting level and an expanded flag.
 */
package adapter.expand;

import java.util.List;

public interface ExpandableItem<T> {
    List<T> getSubItems();

    boolean isExpanded();

    int getLevel();

    void setExpanded(boolean expanded);
}
