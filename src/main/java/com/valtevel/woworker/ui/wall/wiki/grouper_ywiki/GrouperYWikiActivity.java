package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.ui.wall.wiki.WikiActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.categories.CategoriesCallback;
import app.categories.CategoriesPresenter;
import app.categories.CategoriesView;

import ui.category.CategoryAdapter;

import app.binding.GrouperYwikiBinding;

import app.resources.BaseActivity;

import strings.StringDecoder;

/**
 * Shows the list of categories in a RecyclerView that a CategoriesPresenter fills. The presenter
 * is made with this activity as its CategoriesView and started right away; it then works through
 * showLoading to set up the list, setAdapter to attach the adapter, and the progress and error
 * callbacks. Opening a category starts WikiActivity with the bundle it supplies.
 */
public class GrouperYWikiActivity extends BaseActivity implements CategoriesView {

    private GrouperYwikiBinding binding;
    private CategoriesCallback presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GrouperYwikiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new CategoriesPresenter(this);
        // showStart runs before setupToolbar, so the action bar is not yet set up while it runs.
        presenter.showStart();

        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringDecoder.decode(1689836332464917822L));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
            // The back arrow is tinted with the app's primary colour.
            drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void openWithResult(Bundle b) {
        Intent intent = new Intent(this, WikiActivity.class);
        intent.putExtras(b);
        // Uses startActivity, so WikiActivity's result never comes back here.
        startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        // A message shows as a blocking progress dialog; finishLoading hides it again.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void showLoading() {
        // Pull-to-refresh is turned off and a vertical list layout is attached, which the
        // RecyclerView needs before the adapter can draw items.
        binding.layoutRoot.swipeRefreshLayout.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.layoutRoot.recView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setAdapter(CategoryAdapter mAdapter) {
        binding.layoutRoot.recView.setAdapter(mAdapter);
    }

    @Override
    public void showEmpty() {
        // An empty list only hides the loading view.
        binding.layoutRoot.loadingView.hideLoading();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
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
        // Returns the application context, not the activity; use getActivity where an Activity is
        // needed.
        return getApplicationContext();
    }
}
