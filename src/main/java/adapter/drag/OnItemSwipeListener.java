/*
 * Callbacks for swiping a RecyclerView item: swipe start, clearing the view, a completed swipe at
 * a position, and movement drawn on a Canvas with x and y offsets and whether the gesture is
 * active.
 */
package adapter.drag;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    public void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
