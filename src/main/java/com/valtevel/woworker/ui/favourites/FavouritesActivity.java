/*
 * Screen for the user's favourites: a swipeable expandable list with a search box, an empty view,
 * a progress message and confirm and result dialogs. It implements FavouritesScreen and hands the
 * logic to a FavouritesPresenter created in onCreate. presenter.start calls back into setupSearch
 * and setupListListeners and then loads the list, after which the presenter drives setAdapter,
 * expandGroups and the empty view. Taps open post, document, survey or wall screens through
 * resultLauncher, and their results come back to onInfoResult or onSurveyResult, which show
 * dialogs.
 */
package com.valtevel.woworker.ui.favourites;

import static app.util.AppUtils.dpToPx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.ActivityFavouritesBinding;
import app.expandable.GroupChangeListener;
import app.resources.BaseActivity;
import app.util.TranslationManager;

import favourites.FavouritesAdapter;
import favourites.FavouritesScreen;
import favourites.FavouritesView;

import swipemenu.SwipeActionItem;
import swipemenu.SwipeActionMenu;

import dialogs.DialogUtils;

public class FavouritesActivity extends BaseActivity implements FavouritesScreen {

    private ActivityFavouritesBinding binding;

    /**
     * Created in onCreate before setupToolbar and start; the search and list listeners call it, so
     * it has to exist before any such event arrives.
     */
    private FavouritesView presenter;


    /**
     * The title is wrapped in a white font tag and passed through Html.fromHtml. The action bar
     * background and the status bar both take AppUtils.colorPrimary, and the back arrow is tinted
     * white to match.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar mActionBar;
        mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            mActionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + TranslationManager.getTranslation("FAVOURITES") + "</font>"));
            Drawable backDraw;
            backDraw = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (backDraw != null) {
                backDraw.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                mActionBar.setHomeAsUpIndicator(backDraw);
            }

            setStatusBarColor(AppUtils.colorPrimary);
            mActionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.colorPrimary));
            mActionBar.setDisplayShowHomeEnabled(true);
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    /**
     * Called from the group change listener's onSelect. It adds a single remove action, 90 dp
     * wide, with the primary colour as background and a white 18-size title.
     */
    private void configureSwipeMenu(SwipeActionMenu menu) {
        SwipeActionItem deleteItem = new SwipeActionItem(getActivity());
        deleteItem.setBackground(new ColorDrawable(AppUtils.colorPrimary));
        deleteItem.setWidth(dpToPx(90));
        deleteItem.setTitle(TranslationManager.getTranslation("REMOVE")); //ELIMINAR
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setTitleSize(18);
        menu.addMenuItem(deleteItem);
    }

    @Override
    public void hideEmptyView() {
        // Removes the empty view that showEmptyView may have added and shows the list again.
        EmptyView errorView = findEmptyView(binding.getRoot());
        if (errorView != null) {
            binding.getRoot().removeView(errorView);
        }

        binding.listNotifications.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupSearch() {
        AppUtils.applyDefaultTint(binding.searchInput);
        // Filtering only happens on the keyboard search action. Returning false reports the action
        // as not handled here.
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId ==
                    EditorInfo.IME_ACTION_SEARCH) {

                String message = v.getText().toString();
                presenter.setFilter(message);
            }
            return false;
        });
        // Clearing the input sets an empty filter, which updateView applies to the loaded list.
        binding.searchInput.setListener(() -> {
            presenter.setFilter("");
        });
    }

    @Override
    public void openPost(String id, boolean isEvent) {
        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtra("identifier", id);
        // is_event is only added for events, while notification is set to true for every post.
        if (isEvent) {
            intent.putExtra("is_event", 1);
        }
        intent.putExtra("notification", true);

        // The result goes to onInfoResult, which reacts only to code 1555.
        resultLauncher.launch(intent, this::onInfoResult);
    }

    @Override
    public void openDocument(String id) {
        Intent i = new Intent(this, DetailDocumentActivity.class);
        i.putExtra("identifier", id);
        resultLauncher.launch(i, this::onInfoResult);
    }

    @Override
    public void openSurvey(String id) {
        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra("identifier", id);
        intent.putExtra("notification", true);
        resultLauncher.launch(intent, this::onSurveyResult);
    }

    @Override
    public void setupListListeners() {
        // A swipe menu click asks the presenter to confirm removal, and a row tap asks it to open
        // the item. Both listeners return false, reporting the click as not consumed.
        binding.listNotifications.setOnMenuItemClickListener((groupPosition, childPos, menu, index)
                -> {
            presenter.askToRemove(groupPosition, childPos, index);
            return false;
        });
        binding.listNotifications.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            presenter.onItemClicked(groupPosition, childPosition);
            return false;
        });
        // onSelect builds the swipe menu for a row; onDeselect does nothing.
        GroupChangeListener creator = new GroupChangeListener() {
            @Override
            public void onSelect(SwipeActionMenu menu) {
                configureSwipeMenu(menu);
            }

            @Override
            public void onDeselect(SwipeActionMenu menu) {

            }
        };

        binding.listNotifications.setMenuCreator(creator);
    }

    @Override
    public void showMessage(String message) {
        // The message is shown as a blocking progress, which stays until finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }



    /**
     * Three result codes are handled. For 105 the title and message come from the returned extras,
     * and each falls back to a translated default when it is missing or empty. 108 and 1555 show
     * fixed translated dialogs, and any other code shows nothing.
     */
    private void onSurveyResult(ActivityResult result) {
        if (result.getResultCode() == 105) {
            String msgEnd = "";
            String titleEnd = "";
            if (result.getData() != null && result.getData().getExtras() != null) {
                msgEnd = result.getData().getExtras().getString("msg_end");
                titleEnd = result.getData().getExtras().getString("title_end");
            }

            if (TextUtils.isEmpty(msgEnd)){
                msgEnd = TranslationManager.getTranslation("ANSWERS_SENT");
            }
            if (TextUtils.isEmpty(titleEnd)){
                titleEnd = TranslationManager.getTranslation("SURVEY_ANSWERED");
            }

            String title = titleEnd;
            String msg = msgEnd;

            DialogUtils.showMessageDialog(
                    getActivity(),
                    title,
                    msg,
                    TranslationManager.getTranslation("UNDERSTOOD"),
                    AppUtils.colorPrimary,
                    null
                    );

        } else if (result.getResultCode() == 108) {
            DialogUtils.showMessageDialog(getActivity(), TranslationManager.getTranslation("TITLE_SURVEY_ALREDY_DONE"), TranslationManager.getTranslation("SURVEY_ALREADY_DONE"));
        } else if (result.getResultCode() == 1555) {
            DialogUtils.showMessageDialog(getActivity(), TranslationManager.getTranslation("INFO"), TranslationManager.getTranslation("INFO_NO_LOAD"));
        }

    }

    private void onInfoResult(ActivityResult result) {
        if (result.getResultCode() == 1555) {
            DialogUtils.showMessageDialog(getActivity(), TranslationManager.getTranslation("INFO"), TranslationManager.getTranslation("INFO_NO_LOAD"));
        }
    }

    @Override
    public void openWall(String idNews, String idCompany) {
        Intent intent = new Intent(this, WallActivity.class);
        intent.putExtra("identifier", idNews);
        // The type extra is sent as the string "4", not as an int.
        intent.putExtra("type", String.valueOf(4));
        intent.putExtra("client_id", idCompany);
        resultLauncher.launch(intent, this::onInfoResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavouritesBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // The presenter builds its own model from getContext and registers itself with it, so this
        // activity talks only to the presenter.
        presenter = new FavouritesPresenter(this);

        setupToolbar();
        presenter.start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The white tint of the back icon is reapplied on every resume, the same as in
        // setupToolbar.
        tintBackIcon();
    }

    private void tintBackIcon() {
        ActionBar mActionBar = getSupportActionBar();

        if (mActionBar != null) {
            Drawable backDraw;
            backDraw = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (backDraw != null) {
                backDraw.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                mActionBar.setHomeAsUpIndicator(backDraw);
            }
        }
    }

    @Override
    public void showEmptyView() {
        // An empty view that findEmptyView finds is reused; otherwise a new one is inserted at
        // index 0 of the root, so it sits below later children.
        EmptyView errorView = findEmptyView(binding.getRoot());
        if (errorView == null) {
            errorView = new EmptyView(getActivity());
            binding.getRoot().addView(errorView, 0);
        }
        errorView.showEmptyMessage(TranslationManager.getTranslation("EMPTY_FAVOURITES"), R.drawable.wow_icon_empty_state_posts);
        errorView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // The list is hidden with GONE, and hideEmptyView makes it visible again.
        binding.listNotifications.setVisibility(View.GONE);
    }

    @Override
    public void expandGroups(int count) {
        // Expands groups 0 to count minus one; a count of 0 expands nothing.
        for (int i = 0; i < count; i++) {
            binding.listNotifications.expandGroup(i);
        }
    }

    @Override
    public FavouritesActivity getActivity() {
        return FavouritesActivity.this;
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter passes on to the model for its
        // storage and session lookups.
        return getApplicationContext();
    }

    @Override
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener yesClickCallback) {
        // Only the yes button gets a callback, the one that makes the presenter send the removal.
        DialogUtils.showConfirmDialog(getActivity(), title, message, TranslationManager.getTranslation("ACCEPT"), yesClickCallback);
    }

    @Override
    public void setAdapter(FavouritesAdapter adapter) {
        // Called once by the presenter, which afterwards only updates the data of this same
        // adapter.
        binding.listNotifications.setAdapter(adapter);
    }
}
