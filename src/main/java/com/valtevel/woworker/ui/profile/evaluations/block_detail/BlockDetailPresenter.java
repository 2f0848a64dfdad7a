/*
 * Links DetailBlockActivity, through EvaluationBlockView, to BlockDetailModel and
 * BlockDetailAdapter. It restores the period and the selected block from the launch Bundle. It
 * creates the adapter or refreshes it, and it applies added, replaced and removed questions and
 * comment edits directly to the shared PeriodBlock before each rebind. A Gson JSON snapshot of the
 * whole period, taken on restore and after some reloads, lets isValid detect unsaved changes.
 * restoreState must run before clearQuestions, and any method that calls adapter.updateData needs
 * clearQuestions to have created the adapter first.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.os.Bundle;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.BlockOption;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.google.gson.Gson;
import strings.StringDecoder;
import app.util.TranslationManager;

import java.util.ArrayList;

import ui2.BlockDetailView;
import ui2.BlockQuestionCallback;
import ui2.BlockQuestionPresenter;
import ui2.EvaluationBlockView;

class BlockDetailPresenter implements BlockDetailView, BlockQuestionPresenter {
	private final EvaluationBlockView view;
	private final BlockQuestionCallback model;
	private BlockDetailAdapter adapter;

	private UserPeriodComplete userPeriod;
	private PeriodBlock periodBlock;
	private int evaluationType;
	private int periodIndex;
	private String originalSnapshot;

	public BlockDetailPresenter(EvaluationBlockView view) {
		this.view = view;
		model = new BlockDetailModel(this.view.getContext());
		model.attachView(this);
	}

	/**
	 * The period is changed in place by the adapter and by this presenter, so a JSON string is
	 * kept as the baseline; comparing strings catches any field change, including a reorder.
	 */
	private void saveSnapshot(UserPeriodComplete period) {
		Gson serializer = new Gson();
		originalSnapshot = serializer.toJson(period);
	}

	/**
	 * Only custom questions count toward the limit. Example: maxQuestion 2 with 2 custom and 5
	 * other questions means the limit is reached.
	 */
	private boolean isQuestionLimitReached() {
		int size = 0;
		for (BlockQuestion question : periodBlock.getBlockQuestions()) {
			if (question.isCustom()) {
				size++;
			}
		}
		return periodBlock.getMaxQuestion() <= size;
	}

	@Override
	public void clearQuestions() {
		// The adapter is built once, not editable and collapsed; later calls use updateData, which
		// turns editing on.
		if (periodBlock != null) {
			if (adapter == null) {
				adapter = new BlockDetailAdapter(view.getActivity(), userPeriod, periodBlock, evaluationType, false, false, this);
				view.showBlockDetail(adapter);
			} else {
				adapter.updateData(periodBlock, false);
			}
		}
	}

	@Override
	public void restoreState(Bundle state) {
		if (state != null) {
			evaluationType = state.getInt(StringDecoder.decode(1689414540906646846L), 0);
			periodIndex = state.getInt(StringDecoder.decode(1689414489367039294L), 0);
			userPeriod = (UserPeriodComplete) state.getSerializable(StringDecoder.decode(1689414394877758782L));
			if (userPeriod != null) {
				// The block is picked from the restored period by periodIndex, which defaults to
				// 0.
				periodBlock = userPeriod.getPeriodBlocks().get(periodIndex);
			}
			view.setupActionBar(evaluationType, periodBlock.getTitle());
			view.showPeriodBlock(userPeriod, periodBlock, evaluationType);
			// Taken after the restore, so the state as opened counts as unchanged.
			saveSnapshot(userPeriod);
		}
	}

	@Override
	public ArrayList<BaseData> getBaseDataList() {
		ArrayList<BaseData> list = new ArrayList<>();
		for (BlockOption option : periodBlock.getBlockOptions()) {
			list.add(new BaseData(option.getColor(), option.getName()));
		}
		return list;
	}

	@Override
	public void showUserPeriod(UserPeriodComplete period, boolean successful) {
		userPeriod = period;
		// The server reply replaces the period, and the block is taken again at the same
		// periodIndex.
		periodBlock = userPeriod.getPeriodBlocks().get(periodIndex);
		// When true, setSaveEnabled closes the screen with the result. When false, the screen
		// stays open: the reply becomes the new baseline and the list is rebound expanded.
		if (successful) {
			view.setSaveEnabled(true);
		} else {
			saveSnapshot(period);
			adapter.updateData(periodBlock, true);
			view.showTitle(TranslationManager.getTranslation(StringDecoder.decode(1689414304683445566L)));
		}
	}

	@Override
	public void showBlockQuestion(BlockQuestion question) {
		// Replaces the first question with the same id. If none matches, the list is unchanged but
		// still rebound.
		for (int i = 0; i < periodBlock.getBlockQuestions().size(); i++) {
			if (periodBlock.getBlockQuestions().get(i).getId() == question.getId()) {
				periodBlock.getBlockQuestions().set(i, question);
				break;
			}
		}
		adapter.updateData(periodBlock, false);
	}

	@Override
	public void loadAnswer(String answer, String date) {
		// A non-empty comment can make hasComment() true and add the comment row on this rebind.
		periodBlock.setComment(answer);
		periodBlock.setCommentDate(date);
		adapter.updateData(periodBlock, false);
	}

	@Override
	public void showEmptyState() {
		// At the limit a toast is shown instead of opening the add screen.
		if (isQuestionLimitReached()) {
			view.showTitle(TranslationManager.getTranslation(StringDecoder.decode(1689414223079066942L)));
		} else {
			Bundle data = new Bundle();
			data.putSerializable(StringDecoder.decode(1689414167244492094L), userPeriod);
			data.putSerializable(StringDecoder.decode(1689414077050178878L), periodBlock);
			view.restoreViewState(data);
		}
	}

	@Override
	public void selectQuestion(BlockQuestion question) {
		Bundle data = new Bundle();
		data.putSerializable(StringDecoder.decode(1689414021215604030L), userPeriod);
		data.putSerializable(StringDecoder.decode(1689413931021290814L), periodBlock);
		data.putSerializable(StringDecoder.decode(1689413875186715966L), question);
		view.restoreViewState(data);
	}

	@Override
	public boolean isValid() {
		// True means the period differs from the snapshot; the activity then asks for confirmation
		// before leaving.
		Gson serializer = new Gson();
		String variation = serializer.toJson(userPeriod);
		return !variation.equals(originalSnapshot);
	}

	@Override
	public void onQuestionSelected(BlockQuestion question) {
		// Appended after every existing question, so it shows just before the comment and footer
		// rows.
		periodBlock.getBlockQuestions().add(question);
		adapter.updateData(periodBlock, false);
	}

	@Override
	public void onQuestionChanged(BlockQuestion question) {
		for (BlockQuestion item : periodBlock.getBlockQuestions()) {
			if (item.getId() == question.getId()) {
				periodBlock.getBlockQuestions().remove(question);
				break;
			}
		}
		adapter.updateData(periodBlock, false);
	}

	@Override
	public int getCurrentBlockIndex() {
		return evaluationType;
	}

	@Override
	public UserPeriodComplete getUserPeriod() {
		return userPeriod;
	}

	@Override
	public void refreshData() {
		// The legend menu item is visible only for blocks of type 1.
		view.setLoadingVisible(periodBlock.getType() == 1);
	}

	@Override
	public void errorService(HappyException cause) {
		view.errorService(cause);
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	@Override
	public void saveQuestions(int periodId, ArrayList<BlockQuestion> questions) {
		// The period's id fills the model's periodId, and this periodId argument fills blockId.
		// Passing able false makes the reload stay on screen through showUserPeriod.
		model.showQuestionsResult(userPeriod.getId(), periodId, questions, false);
	}

	@Override
	public void sendQuestions(String comment, int periodId, ArrayList<BlockQuestion> questions) {
		// able true: once the reload arrives, showUserPeriod finishes the activity through
		// setSaveEnabled.
		model.showQuestions(userPeriod.getId(), periodId, questions, comment, true);
	}

	@Override
	public BlockQuestionPresenter getQuestionPresenter() {
		return this;
	}

	@Override
	public void updateQuestion(BlockQuestion question) {
		view.showQuestionDetail(question);
	}

	@Override
	public PeriodBlock getPeriodBlock() {
		return periodBlock;
	}

	@Override
	public void startLoading(String message, boolean displayed) {
		// Shows the text as a blocking progress message.
		view.showMessage(message);
	}

	@Override
	public void submitQuestions(String questionnaire, int periodId, ArrayList<BlockQuestion> questions) {
		model.showQuestions(userPeriod.getId(), periodId, questions, questionnaire, true);
	}
}
