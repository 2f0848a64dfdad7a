/*
 * Declares the two bind entry points a story cell offers: list binding, and flagged binding with
 * an extra boolean.
 */
package app.wall;

import androidx.recyclerview.widget.RecyclerView;

public interface CellBinder {

    void bindStoryItem(Object item, RecyclerView.ViewHolder holder);

    void bindStoryItemFlagged(Object item, RecyclerView.ViewHolder holder, boolean flagged);
}
