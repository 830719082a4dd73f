/*
 * Abstract generic base with two final int lookups, one taking an index and one taking a list and
 * an index.
 */
package adapter.tree;

import java.util.List;

public abstract class ExpandableHelper<T> {
    public final int getParentPosition(int index) {
        throw null;
    }

    public final int getFirstChildPosition(List<T> list, int index) {
        throw null;
    }
}
