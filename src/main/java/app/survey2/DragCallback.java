/*
 * Adapts ItemTouchHelper for reordering question options: only vertical drags, and none started by
 * a long press. It reports three events to one DragListener: drag start when an option holder is
 * picked up, each move with its from and to adapter positions, and drag end when the holder is
 * released.
 */
package app.survey2;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragCallback extends ItemTouchHelper.Callback {

    private final DragListener host;

    public DragCallback(DragListener host) {
        super();
        this.host = host;
    }

    @Override
    public boolean isLongPressDragEnabled ()
    {
        // A long press never begins a drag, so a drag starts only through an explicit
        // ItemTouchHelper.startDrag call.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so although swiping reports as enabled, no swipe direction is
        // allowed.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The cast assumes an option holder, and any other holder throws ClassCastException.
        // Returning true tells ItemTouchHelper the move took effect.
        host.onItemMoved((QuestionOptionsAdapter.OptionViewHolder)viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, here a drag, counts as the start.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof QuestionOptionsAdapter.OptionViewHolder) {
                QuestionOptionsAdapter.OptionViewHolder holder = (QuestionOptionsAdapter.OptionViewHolder) viewHolder;
                host.onDragStart(holder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs when interaction with the holder ends, closing what onSelectedChanged opened.
        if (viewHolder instanceof QuestionOptionsAdapter.OptionViewHolder) {
            QuestionOptionsAdapter.OptionViewHolder holder = (QuestionOptionsAdapter.OptionViewHolder)viewHolder;
            host.onDragEnd(holder);
        }
    }

    public interface DragListener {
        void onDragStart(QuestionOptionsAdapter.OptionViewHolder holder);
        void onDragEnd(QuestionOptionsAdapter.OptionViewHolder holder);
        void onItemMoved(QuestionOptionsAdapter.OptionViewHolder holder, int first, int second);
    }
}
