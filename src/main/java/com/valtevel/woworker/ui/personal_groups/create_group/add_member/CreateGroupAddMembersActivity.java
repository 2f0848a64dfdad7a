/*
 * Lets the user build a member list for a new group by filtering coworkers and adding them to an
 * add-member viewer, then either returns that list or passes it on to CreateGroupDetailActivity.
 * onCreate creates an EvaluationPresenter bound to this CoworkersView, restores its state from the
 * launch extras and calls init. The setup callbacks here wire up the next button, the search
 * field, the layout manager and the viewer. The confirm button calls presenter.confirm; this class
 * leaves either through finishWithMembers with result 111 or through showSelectCoworkerPrompt,
 * whose 1702 result is forwarded to this screen's caller as RESULT_OK.
 */
package com.valtevel.woworker.ui.personal_groups.create_group.add_member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreateGroupAddMembersBinding;
import dialogs.DialogUtils;
import app.evaluation.presenter.CoworkersView;
import app.evaluation.presenter.EvaluationPresenter;
import app.evaluation.presenter.EvaluationView;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.TranslationManager;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import coworker.CoworkerListener;

import java.util.ArrayList;

public class CreateGroupAddMembersActivity extends BaseActivity implements CoworkersView, CoworkerListener {

    private EvaluationView presenter;
    private CreateGroupAddMembersBinding binding;

    private void setupActionBar() {

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689448187680443710L)));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }

    }

    /**
     * Only the keyboard search action filters, using the field's full text. Returning false lets
     * the default editor handling continue.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            String filter = v.getText().toString();
            presenter.applyFilter(filter);

        }

        return false;

    }

    /**
     * Any result code other than 1702, including a cancel, leaves this screen open with its
     * current list.
     */
    private void handleActivityResult(ActivityResult result) {

        // Pass the detail screen's result back to the caller
        if (result.getResultCode() == 1702) {

            setResult(RESULT_OK, result.getData());
            finish();

        }

    }

    @Override
    public void setupAdapter() {

        // The button starts hidden with a decoded label. showEmpty and showError later toggle its
        // visibility, and when the presenter has a selection the label is replaced by a translated
        // one.
        binding.buttonNext.setText(StringDecoder.decode(1689448127550901566L));
        binding.buttonNext.setVisibility(View.GONE);
        binding.buttonNext.setColorButton(AppUtils.colorPrimary);

        binding.buttonNext.setClickListener(this::onConfirmClicked);

        if (presenter.hasSelection()) {
            binding.buttonNext.setText(TranslationManager.getTranslation(StringDecoder.decode(1689448088896195902L)));
        }

    }

    @Override
    public void setupListeners() {

        binding.searchCoworker.setOnEditorActionListener(this::handleEditorAction);

        binding.searchCoworker.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Lengths 1 and 2 are skipped, while an empty field and anything of three or more
                // characters go to setFilter. Typing j, then jo, then joh filters only at joh, and
                // deleting all the text filters with an empty query.
                if (charSequence.length() != 0 && charSequence.length() < 3) {
                    return;
                }

                String query = charSequence.toString();
                presenter.setFilter(query);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // The search view's own listener applies a decoded constant filter through applyFilter
        // rather than setFilter.
        binding.searchCoworker.setListener(() -> searchMembers());

    }

    @Override
    public void showMessage(String message) {

        setProgressMessage(message);
        showBlockingProgress();

    }

    /**
     * Finishes with result code 111 and sends back the current member list.
     */
    @Override
    public void finishWithMembers() {

        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The payload is the viewer's current list, stored as a Serializable under a decoded key.
        bundle.putSerializable(StringDecoder.decode(1689447874147831102L), binding.addMemberViewer.getList());
        data.putExtras(bundle);
        setResult(111, data);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = CreateGroupAddMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        presenter = new EvaluationPresenter(this);
        setupActionBar();
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
        // init runs after restoreState, so the presenter starts from the state in the extras; the
        // binding and action bar are already set up for any setup callbacks.
        presenter.init();
        hideSoftKeyboard();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {

        super.onResume();
        // The filter is reapplied on every resume, including the return from the detail screen.
        presenter.reapplyFilter();

    }

    @Override
    public void showSelectCoworkerPrompt() {

        Intent intent = new Intent(getApplicationContext(), CreateGroupDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the same viewer list that finishWithMembers would send, under
        // its own decoded key, and its result comes back through handleActivityResult.
        bundle.putSerializable(StringDecoder.decode(1689447912802536766L), binding.addMemberViewer.getList());
        intent.putExtras(bundle);
        launchIntent(intent, this::handleActivityResult);

    }

    private void onConfirmClicked(View v) {

        presenter.confirm();

    }

    private void searchMembers() {

        presenter.applyFilter(StringDecoder.decode(1689447839788092734L));

    }

    @Override
    public void onCoworkerSelected(Coworker coworker) {
    }

    @Override
    public View getEmptyView() {
        return binding.emptyText;
    }

    @Override
    public void onCoworkerRemoved(Coworker coworker) {
    }

    @Override
    public void showGuestWarning() {

        DialogUtils.showMessageDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689448071716326718L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689448037356588350L)));

    }

    @Override
    public void showEmpty() {

        // An empty state shows the next button rather than hiding it; showError hides it again.
        binding.buttonNext.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLoading() {
    }

    @Override
    public ArrayList<Coworker> getCoworkers() {
        // Returns whatever the viewer's getList gives, the same list that finishWithMembers and
        // showSelectCoworkerPrompt send.
        return binding.addMemberViewer.getList();
    }

    @Override
    public void openCoworkerDetail(Coworker cw) {

        // Adds the coworker to the add-member viewer; no screen is opened.
        binding.addMemberViewer.addCoworker(cw);

    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void errorService(HappyException e) {

        handleError(e);

    }

    @Override
    public void hideLoading() {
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
        return this;
    }

    @Override
    public void showError() {

        binding.buttonNext.setVisibility(View.GONE);

    }

    @Override
    public void setupLayoutManager() {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    }

    @Override
    public void setupRecycler() {

        // Registers this activity with the viewer as its CoworkerListener; the onCoworkerSelected
        // and onCoworkerRemoved handlers here do nothing.
        binding.addMemberViewer.setChangeStatus(this);

    }

}
