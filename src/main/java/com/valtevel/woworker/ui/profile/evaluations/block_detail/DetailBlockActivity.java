/*
 * Hosts the block detail screen. onCreate sets up the binding and the RecyclerView, creates the
 * presenter, passes it the launch extras and asks it to build the list. Results from the
 * add-question screen come back through onQuestionResult, which adds or replaces a question in the
 * presenter. On back navigation the activity asks the presenter whether the period changed, then
 * either confirms leaving or finishes with the period and block as result 140. The menu item's
 * visibility is set by the presenter each time the menu is prepared, and the FAB is shown only for
 * type 207 blocks whose getCanEdit() is 1.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.add_question.AddQuestionActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.resources.BaseActivity;
import app.binding.DetailBlockBinding;
import dialogs.DialogUtils;
import strings.StringDecoder;
import app.util.TranslationManager;

import ui2.BlockDetailView;
import ui2.EvaluationBlockView;

public class DetailBlockActivity extends BaseActivity implements EvaluationBlockView {

	private BlockDetailView presenter;
	private MenuItem typeMenuItem;
	private DetailBlockBinding binding;

	private void onQuestionResult(androidx.activity.result.ActivityResult result) {
		// Only result code 139 with data is handled. The added flag chooses between appending a
		// new question and replacing one by id.
		if (result.getResultCode() == 139 && result.getData() != null) {
			BlockQuestion question = (BlockQuestion) result.getData().getSerializableExtra(StringDecoder.decode(1689414991878212926L));
			boolean added = result.getData().getBooleanExtra(StringDecoder.decode(1689414927453703486L), false);
			if (added) {
				presenter.onQuestionSelected(question);
			} else {
				presenter.showBlockQuestion(question);
			}
		}
	}

	@Override
	public void setSaveEnabled(boolean successful) {
		Intent data = new Intent();
		data.putExtra(StringDecoder.decode(1689415223806446910L), presenter.getUserPeriod());
		data.putExtra(StringDecoder.decode(1689415133612133694L), presenter.getPeriodBlock());
		data.putExtra(StringDecoder.decode(1689415077777558846L), successful);
		setResult(140, data);
		finish();
	}

	@Override
	public void showBlockDetail(BlockDetailAdapter adapter) {
		// The ItemTouchHelper sends drag events through AdapterListener to the adapter. The
		// presenter calls this only when it first creates the adapter, so only one helper is
		// attached.
		AdapterListener callback = new AdapterListener(adapter);
		ItemTouchHelper helper = new ItemTouchHelper(callback);
		helper.attachToRecyclerView(binding.recyclerView);
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	public void setLoadingVisible(boolean visible) {
		// typeMenuItem is only assigned in onPrepareOptionsMenu. Calling this earlier would
		// dereference null. It runs while the menu is prepared, so invalidating the menu here
		// would prepare it again endlessly.
		typeMenuItem.setVisible(visible);
	}

	@Override
	public void showPeriodBlock(UserPeriodComplete period, PeriodBlock block, int type) {
		if (type == 207 && block.getCanEdit() == 1) {
			binding.fab.show();
			binding.fab.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.other_evaluations_1)));
			binding.fab.setOnClickListener(view -> onSaveClicked(view));
		}
	}

	@Override
	public void setupActionBar(int type, String caption) {
		setSupportActionBar(binding.toolbar);
		// Type 206 gets one color; any other type gets the other.
		int textColor = type == 206
			? R.color.my_evaluations_1
			: R.color.other_evaluations_1;
		androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The caption is placed between two decoded fragments and parsed by Html.fromHtml, so
			// markup characters in the title are read as HTML.
			actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689415382720236862L) + caption + StringDecoder.decode(1689415283935989054L)));
			Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
			if (upArrow != null) {
				// -1 is 0xFFFFFFFF, opaque white, so the back arrow is tinted white.
				upArrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
				actionBar.setHomeAsUpIndicator(upArrow);
			}
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// The mask drops the alpha byte. Example: 0xFF3366CC & 0x00ffffff = 0x3366CC. That
			// value is formatted with a decoded pattern and parsed again with Color.parseColor,
			// which throws if the pattern does not yield a color string it accepts.
			String color =
				String.format(
					StringDecoder.decode(1689415249576250686L), androidx.core.content.ContextCompat.getColor(this, textColor) & 0x00ffffff);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
			setStatusBarColor(getResources().getColor(textColor));
		}
	}

	@Override
	public void showMessage(String text) {
		setProgressMessage(text);
		showBlockingProgress();
	}

	@Override
	public void restoreViewState(Bundle data) {
		Intent intent = new Intent(this, AddQuestionActivity.class);
		intent.putExtras(data);
		resultLauncher.launch(intent, result -> onQuestionResult(result));
	}

	@Override
	public void onBackPressed() {
		// Changed data leads to a confirm dialog. Unchanged data finishes at once with false
		// through setSaveEnabled.
		if (presenter.getQuestionPresenter().isValid()) {
			DialogUtils.showConfirmDialog(this,
				AppUtils.replaceTokens(
					TranslationManager.getTranslation(StringDecoder.decode(1689415614648470846L)), presenter.getPeriodBlock().getTitle()),
				TranslationManager.getTranslation(StringDecoder.decode(1689415533044092222L)),
				TranslationManager.getTranslation(StringDecoder.decode(1689415468619582782L)),
				TranslationManager.getTranslation(StringDecoder.decode(1689415447144746302L)),
				(dialog, which) -> onExitConfirmed(dialog, which)
			);
		} else {
			setSaveEnabled(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DetailBlockBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		binding.recyclerView.setLayoutManager(layoutManager);
		// The presenter must exist before restoreState. restoreState must run before
		// clearQuestions because clearQuestions does nothing while no block is known.
		presenter = new BlockDetailPresenter(this);
		if (getIntent() != null) {
			presenter.restoreState(getIntent().getExtras());
		}
		presenter.clearQuestions();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_info, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// getCurrentBlockIndex returns the evaluation type, so the legend uses the same colors as
		// the action bar.
		if (item.getItemId() == R.id.menu_type) {
			int color = presenter.getCurrentBlockIndex() == 206 ? getResources().getColor(R.color.my_evaluations_1)
				: getResources().getColor(R.color.other_evaluations_1);
			DialogUtils.showLegendDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689415417079975230L)), presenter.getBaseDataList(), color);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean displayed = super.onPrepareOptionsMenu(menu);
		// The item is stored before refreshData so that setLoadingVisible, which the presenter
		// calls, can use it.
		typeMenuItem = menu.findItem(R.id.menu_type);
		typeMenuItem.getIcon().setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
		presenter.refreshData();
		return displayed;
	}

	/**
	 * The dialog and button arguments are ignored; confirming always removes the given question.
	 */
	private void deleteQuestion(BlockQuestion question, DialogInterface dialog, int which) {
		presenter.onQuestionChanged(question);
	}

	/**
	 * The FAB either shows a toast at the question limit or opens the add-question screen.
	 */
	private void onSaveClicked(View view) {
		presenter.showEmptyState();
	}

	private void onExitConfirmed(DialogInterface dialog, int which) {
		super.onBackPressed();
	}

	@Override
	public void showQuestionDetail(BlockQuestion question) {
		DialogUtils.showConfirmDialog(this,
			TranslationManager.getTranslation(StringDecoder.decode(1689414858734226750L)),
			TranslationManager.getTranslation(StringDecoder.decode(1689414828669455678L)),
			TranslationManager.getTranslation(StringDecoder.decode(1689414759949978942L)),
			TranslationManager.getTranslation(StringDecoder.decode(1689414729885207870L)),
			(dialog, which) -> deleteQuestion(question, dialog, which)
		);
	}

	@Override
	public void showTitle(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void errorService(HappyException cause) {
		handleError(cause);
	}

	@Override
	public void finishLoading() {
		hideBlockingProgress();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public Context getContext() {
		// The application context is returned here, while the adapter is given the activity itself
		// through getActivity.
		return getApplicationContext();
	}
}
