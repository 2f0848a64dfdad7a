/*
 * Implements the FeedView screen for a feed list whose content comes from one of two presenters,
 * chosen by an integer launch extra. The presenter created in onCreate drives the screen through
 * the callbacks here. It fills the RecyclerView from getRecyclerView, switches between the list
 * and an EmptyView, shows or hides a blocking progress message, refreshes the toolbar title on
 * every resume and may open further intents. The binding is inflated in onCreate before the
 * presenter exists, so the view callbacks that read it have it ready.
 */
package com.valtevel.woworker.ui.multimedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.feed4.FeedListener;
import app.feed4.FeedView;
import app.feed4.GalleryPresenter;
import app.binding.ActivityMultimediaBinding;
import app.resources.BaseActivity;
import strings.StringDecoder;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import documents2.DocumentsPresenter;

public class MultimediaActivity extends BaseActivity implements FeedView {

    private FeedListener presenter;
    private ActivityMultimediaBinding binding;

    @Override
    public void setToolbarTitle(int type, String title) {

        setSupportActionBar(binding.toolbar);
        // Type 0 shows a styled title in the primary color; any other type shows the title with a
        // back arrow.
        if (type == 0) {
            setStyledToolbarTitle(title, AppUtils.colorPrimary);
        } else {
            setTitleWithBackArrow(title);
        }

    }

    @Override
    public void showMessage(String message) {

        setProgressMessage(message);
        showBlockingProgress();

    }

    @Override
    public void showContent() {

        removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void showEmptyMessage(String emptyMessage) {

        EmptyView emptyView = findEmptyView(binding.getRoot());
        // An existing EmptyView under the root is reused. Otherwise a new one is created, made to
        // fill the root and inserted at index 1, so repeated empty states do not stack views.
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            binding.getRoot().addView(emptyView, 1);
        }

        emptyView.showEmptyMessage(emptyMessage, R.drawable.wow_icon_empty_state_docs);
        binding.recyclerView.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = ActivityMultimediaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing intent and a missing extra both default to 1, which selects GalleryPresenter;
        // any other value selects DocumentsPresenter.
        int kind = 1;
        if (getIntent() != null) {
            kind = getIntent().getIntExtra(StringDecoder.decode(1689909162225356094L), 1);
        }
        if (kind == 1) {
            presenter = new GalleryPresenter(this, getIntent());
        } else {
            presenter = new DocumentsPresenter(this, getIntent());
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        presenter.updateTitle();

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
    public void finishLoading() {

        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Unlike getActivity, this returns the application context rather than the activity.
        return getApplicationContext();
    }

    @Override
    public void openIntent(Intent i) {
        startActivity(i);
    }

}
