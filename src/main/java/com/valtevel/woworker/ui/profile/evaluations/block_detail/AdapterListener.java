/*
 * Connects ItemTouchHelper to a QuestionSwipeListener host. Only QuestionHolder rows can be
 * dragged, and only vertically. The host hears each stage of a drag: pickup through
 * onItemSelected, each step through onItemMoved and release through onItemCleared.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockDetailAdapter.QuestionHolder;

/**
 * Long-press drag of the question rows of a block; the comment and footer rows do not move and
 * nothing is swiped. The adapter decides which moves it accepts.
 */
public class AdapterListener extends ItemTouchHelper.Callback {

	private final QuestionSwipeListener host;

	public AdapterListener(QuestionSwipeListener host) {
		super();
		this.host = host;
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return true;
	}

	@Override
	public boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		if (viewHolder instanceof QuestionHolder) {
			// Up and down drag with no swipe directions; any other holder gets zero flags, so no
			// drag ever starts on it.
			return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
		}
		return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		// The cast holds because only question rows can be dragged, though the target may be any
		// row. Returning true tells ItemTouchHelper the move took place.
		host.onItemMoved((QuestionHolder) viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		// When a drag ends the state is idle, so only the start of a drag reaches onItemSelected;
		// the end is reported through clearView.
		if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof QuestionHolder) {
			host.onItemSelected((QuestionHolder) viewHolder);
		}
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// The base class resets the row's drag translation first, and only then is the host told
		// the question row was released.
		super.clearView(recyclerView, viewHolder);
		if (viewHolder instanceof QuestionHolder) {
			host.onItemCleared((QuestionHolder) viewHolder);
		}
	}

	public interface QuestionSwipeListener {
		void onItemMoved(QuestionHolder holder, int fromPosition, int toPosition);
		void onItemCleared(QuestionHolder holder);
		void onItemSelected(QuestionHolder holder);
	}
}
