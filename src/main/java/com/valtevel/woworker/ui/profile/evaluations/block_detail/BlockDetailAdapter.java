/*
 * Shows one evaluation block as a RecyclerView list with three kinds of rows: a row per question,
 * an optional comment row, and a closing footer row. All three rows use the same container layout,
 * and a separate view class fills each kind of row. Both the row count and the row types depend on
 * hasComment(), so the question list and comment state must not change between those calls without
 * a notify. The adapter is also the drag target for AdapterListener. onItemMoved reorders the
 * block's question list in place, and minMovablePosition, which grows during binding, keeps drops
 * from landing above non-custom questions.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.binding.PeriodContainerViewBinding;

import evaluations.CommentView2;
import evaluations.PeriodBlockView;
import evaluations.QuestionViewBuilder;

import ui2.BlockQuestionPresenter;

public class BlockDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterListener.QuestionSwipeListener {

	private final BlockQuestionPresenter listener;
	private final Context context;
	private final UserPeriodComplete userPeriod;
	private final int evaluationType;
	private PeriodBlock periodBlock;
	private boolean expanded;
	/**
	 * Passed to the footer's PeriodBlockView; it starts from the constructor argument, but
	 * updateData always sets it to true.
	 */
	private boolean canEdit;
	/**
	 * Lowest index a dragged question may be dropped on; it only grows while rows bind and goes
	 * back to 0 in updateData.
	 */
	private int minMovablePosition = 0;
	public BlockDetailAdapter(Context context, UserPeriodComplete userPeriod, PeriodBlock periodBlock, int evaluationType, boolean editable, boolean expanded,
														BlockQuestionPresenter listener) {
		this.context = context;
		this.userPeriod = userPeriod;
		this.periodBlock = periodBlock;
		this.evaluationType = evaluationType;
		this.canEdit = editable;
		this.expanded = expanded;
		this.listener = listener;
	}

	/**
	 * The comment row exists in two cases: type 207 when the block allows comments
	 * (getCanComment() == 1), the comment is non-empty and the period state is not 0; or type 206
	 * with a non-empty comment and state 2, 3 or 4. Example: type 206, state 1 with a comment
	 * gives no comment row.
	 */
	private boolean hasComment() {
		return (evaluationType == 207 && periodBlock.getCanComment() == 1 && !TextUtils.isEmpty(periodBlock.getComment())
			&& userPeriod.getState() != 0)
			|| (evaluationType == 206 && !TextUtils.isEmpty(periodBlock.getComment())
			&& (userPeriod.getState() == 2 || userPeriod.getState() == 3
			|| userPeriod.getState() == 4));
	}

	/**
	 * Resets minMovablePosition because the full rebind below recomputes it from the freshly bound
	 * non-custom rows.
	 */
	public void updateData(PeriodBlock periodBlock, boolean expanded) {
		this.periodBlock = periodBlock;
		this.canEdit = true;
		this.expanded = expanded;
		this.minMovablePosition = 0;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// Questions first, then the optional comment, then one footer. Example: 3 questions with a
		// comment gives 5 rows, with the comment at 3 and the footer at 4; without a comment there
		// are 4 rows and the footer is at 3.
		int commentCount = hasComment() ? 1 : 0;
		return periodBlock.getBlockQuestions().size() + 1 + commentCount;
	}

	@Override
	public int getItemViewType(int position) {
		if (hasComment()) {
			if (position == periodBlock.getBlockQuestions().size() + 1) {
				return 2;
			} else if (position == periodBlock.getBlockQuestions().size()) {
				return 1;
			} else {
				return 0;
			}
		} else {
			if (position == periodBlock.getBlockQuestions().size()) {
				return 2;
			} else {
				return 0;
			}
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof QuestionHolder) {
			// Question rows come first, so the adapter position is also the index into the
			// question list.
			BlockQuestion question = periodBlock.getBlockQuestions().get(position);
			// Moves above a non-custom question are rejected, so this records the position just
			// after the furthest non-custom question bound so far. It is only accurate once the
			// later non-custom rows have been bound.
			if (!question.isCustom()) {
				minMovablePosition = Math.max(minMovablePosition, position + 1);
			}
			QuestionHolder questionHolder = (QuestionHolder) holder;
			// Holders are recycled, so old child views are removed first, otherwise each bind
			// would stack another view.
			questionHolder.container.removeAllViews();
			QuestionViewBuilder builder = new QuestionViewBuilder(context, userPeriod, periodBlock, question, questionHolder, evaluationType, listener);
			builder.buildView();
		}
		else if (holder instanceof CommentHolder) {
			CommentHolder commentHolder = (CommentHolder) holder;
			commentHolder.container.removeAllViews();
			CommentView2 view = new CommentView2(context, userPeriod, periodBlock, evaluationType, listener);
			commentHolder.container.addView(view);
		} else if (holder instanceof FooterHolder) {
			FooterHolder footerHolder = (FooterHolder) holder;
			footerHolder.container.removeAllViews();
			PeriodBlockView view = new PeriodBlockView(context, userPeriod, periodBlock, evaluationType, canEdit, expanded, listener);
			footerHolder.container.addView(view);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every type inflates the same layout and only the holder class differs; any type other
		// than 0 or 1 becomes a footer.
		if (viewType == 0) {
			PeriodContainerViewBinding binding = PeriodContainerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new QuestionHolder(binding);
		} else if (viewType == 1) {
			PeriodContainerViewBinding binding = PeriodContainerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new CommentHolder(binding);
		} else {
			PeriodContainerViewBinding binding = PeriodContainerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new FooterHolder(binding);
		}
	}

	@Override
	public void onItemMoved(QuestionHolder viewHolder, int fromPosition, int toPosition) {
		// A drop above the floor only tints the row red; the list and the adapter stay unchanged.
		if (toPosition < minMovablePosition) {
			viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.drag_list_error));
		} else if(toPosition == periodBlock.getBlockQuestions().size()) {
			viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.drag_list_selected));
		} else {
			viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.drag_list_selected));
			// Adjacent swaps carry the item one step at a time. Example: moving from 1 to 3 does
			// swap(1,2), then swap(2,3); the item ends at 3 and the former items 2 and 3 shift to
			// 1 and 2.
			if (fromPosition < toPosition) {
				for (int k = fromPosition; k < toPosition; k = k + 1) {
					java.util.Collections.swap(periodBlock.getBlockQuestions(), k, k + 1);
				}
			} else {
				for (int k = fromPosition; k > toPosition; k--) {
					java.util.Collections.swap(periodBlock.getBlockQuestions(), k, k - 1);
				}
			}
			// Only a move is notified and no rows are rebound, so minMovablePosition keeps its
			// value.
			notifyItemMoved(fromPosition, toPosition);
		}

	}

	@Override
	public void onItemCleared(QuestionHolder viewHolder) {
		// Restores the plain background once the drag or swipe ends, undoing the selected or error
		// tint.
		viewHolder.root.setBackgroundColor(Color.WHITE);
	}

	@Override
	public void onItemSelected(QuestionHolder viewHolder) {
		viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.drag_list_selected));
	}

	public static class CommentHolder extends RecyclerView.ViewHolder {
		private final View root;
		FrameLayout container;

		public CommentHolder(PeriodContainerViewBinding binding) {
			super(binding.getRoot());
			root = binding.getRoot();
			container = binding.getRoot();
		}
	}

	public static class FooterHolder extends RecyclerView.ViewHolder {
		private final View root;
		FrameLayout container;

		public FooterHolder(PeriodContainerViewBinding binding) {
			super(binding.getRoot());
			root = binding.getRoot();
			container = binding.layout;
		}
	}

	public static class QuestionHolder extends RecyclerView.ViewHolder {
		private final View root;
		public FrameLayout container;

		public QuestionHolder(PeriodContainerViewBinding binding) {
			super(binding.getRoot());
			root = binding.getRoot();
			container = binding.layout;
		}
	}

	public int getEvaluationType() {
		return evaluationType;
	}

	public PeriodBlock getPeriodBlock() {
		return periodBlock;
	}

	/**
	 * Positions at or past the question count belong to the comment and footer rows, not to
	 * questions.
	 */
	public BlockQuestion getBlockQuestion(int position) {
		return periodBlock.getBlockQuestions().get(position);
	}

	public UserPeriodComplete getUserPeriod() {
		return userPeriod;
	}
}
