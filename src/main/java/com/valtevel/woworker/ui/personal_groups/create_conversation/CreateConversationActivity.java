/*
 * Lets the user search coworkers and pick one, then returns the pick to the caller with RESULT_OK.
 * onCreate builds a CoworkerListPresenterImpl, has it restore state from the launch extras and
 * then load coworkers. The callbacks here give the presenter the search field, the list, the empty
 * view and the progress display. Search input reaches the presenter through applyFilter from three
 * places: text changes, the keyboard search action and the search view's own listener.
 */
package com.valtevel.woworker.ui.personal_groups.create_conversation;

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

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CreateGroupAddMembersBinding;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.TranslationManager;
import coworkers.CoworkerListPresenter;
import coworkers.CoworkerListPresenterImpl;
import coworkers.CoworkerListView;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;

public class CreateConversationActivity extends BaseActivity implements CoworkerListView {

    private CoworkerListPresenter presenter;
    private CreateGroupAddMembersBinding binding;

    private void setupToolbar() {

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689446323664637246L)));

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

        }
    }

    @Override
    public void clearList() {

        // Clearing hides the selection counter, the next button and the member list together.
        binding.addMemberViewer.setCounterVisible(false);

        binding.buttonNext.setVisibility(View.GONE);
        binding.addMemberViewer.setListVisible(false);

    }

    @Override
    public void showMessage(String message) {

        setProgressMessage(message);
        showBlockingProgress();

    }

    /**
     * The chosen coworker goes back as an intent extra, and finish() right after setResult hands
     * it to the caller.
     */
    @Override
    public void openCoworker(Coworker cw) {

        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(1689446280714964286L), cw);
        setResult(RESULT_OK, data);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = CreateGroupAddMembersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        presenter = new CoworkerListPresenterImpl(this);
        if (getIntent() != null) {
            // State is restored from the extras before loadCoworkers, so any launch arguments are
            // in place when loading starts.
            presenter.restoreState(getIntent().getExtras());
        }
        presenter.loadCoworkers();
        setupToolbar();
        hideSoftKeyboard();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, closes the screen without setting a result.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setSearchQuery(String query) {

        AppUtils.applyDefaultTint(binding.searchCoworker);

        // The initial query is set before the TextWatcher is attached, so setting it does not
        // trigger onTextChanged.
        binding.searchCoworker.setText(query);

        binding.searchCoworker.setOnEditorActionListener(this::handleEditorAction);

        binding.searchCoworker.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // An empty field applies a decoded constant filter, and one or two characters are
                // ignored. Typing a, then an, then ana filters only at ana, always with false as
                // the second argument.
                if (charSequence.length() == 0) {
                    presenter.applyFilter(StringDecoder.decode(1689446327959604542L), false);
                } else if (charSequence.length() >= 3) {
                    presenter.applyFilter(charSequence.toString(), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // The search view's listener applies a decoded constant filter with true as the second
        // argument, unlike the text watcher, which passes false.
        binding.searchCoworker.setListener(() -> searchConversations());

    }

    private void searchConversations() {

        presenter.applyFilter(StringDecoder.decode(1689446242060258622L), true);

    }

    @Override
    public View getEmptyView() {
        return binding.emptyText;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private boolean handleEditorAction(TextView view, int actionId, KeyEvent keyEvent) {

        // Only the keyboard search action filters, using the field's full text and true. Returning
        // false leaves the event to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            String filter = view.getText().toString();
            presenter.applyFilter(filter, true);

        }

        return false;

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showList() {

        // Only a vertical LinearLayoutManager is installed here; no adapter is set in this method.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    }

}
