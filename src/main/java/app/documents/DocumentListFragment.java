/*
 * Shows one category's documents in a swipe-to-refresh list or a three-column grid, acting as the
 * view for a DocumentsPresenterImpl. onCreateView inflates the binding and builds the presenter
 * from the fragment arguments; the presenter then loads and binds the data itself. onCreateView
 * then picks the layout manager from presenter.isGallery. Loading state, errors, the empty
 * placeholder and the header come back through the DocumentsView callbacks. A swipe-down or a
 * successful add-document result triggers a reload, and category clicks are forwarded to the
 * CategoryListener set by the host.
 */
package app.documents;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentWallListBinding;
import app.feed6.CategoryListener;
import app.feed6.StoryCallback;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.util.TranslationManager;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.add_document.AddDocumentActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import strings.StringDecoder;

public class DocumentListFragment extends BaseFragment implements DocumentsView, StoryCallback {

    /**
     * Null until onCreateView; every view helper below dereferences it.
     */
    private FragmentWallListBinding binding;
    private DocumentsPresenter presenter;
    /**
     * Set by the host through setCategoryListener; onCategorySelected uses it without a null
     * check.
     */
    private CategoryListener callback;

    /**
     * Stores the area, the category, the category's isAlone flag and inMenu in the fragment
     * arguments, which onCreateView hands to DocumentsPresenterImpl. A null category throws
     * NullPointerException here because isAlone is read eagerly.
     */
    public static DocumentListFragment newInstance(Category category, CompanyArea area, boolean inMenu) {
        DocumentListFragment fragment = new DocumentListFragment();

        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(1689836963825110334L), area);
        args.putSerializable(StringDecoder.decode(1689836907990535486L), category);
        args.putBoolean(StringDecoder.decode(1689836869335829822L), category.isAlone());
        args.putBoolean(StringDecoder.decode(1689836843566026046L), inMenu);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Passes the presenter's current category, which may already be the server copy set by
     * onDocumentsLoaded, and routes the activity result to onAddDocumentResult.
     */
    private void openAddDocument() {
        Intent intent = new Intent(getActivity(), AddDocumentActivity.class);
        intent.putExtra(StringDecoder.decode(1689836796321385790L), presenter.getCategory());
        resultLauncher.launch(intent, this::onAddDocumentResult);
    }

    /**
     * Removes only the first EmptyView child found and then makes the list visible; with no
     * placeholder present it just shows the list.
     */
    private void hideEmptyView() {
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            binding.container.removeView(emptyView);
        }

        binding.recView.setVisibility(View.VISIBLE);
    }

    /**
     * Only RESULT_OK reloads; a cancelled or failed add leaves the list as it is.
     */
    private void onAddDocumentResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.reload();
        }
    }

    /**
     * Runs at view creation and again from showHeader, so the add button follows canCreateDocument
     * first for the argument category and later for the server copy. The tint is applied whether
     * the button is shown or hidden.
     */
    private void refreshButtons() {
        if (presenter.canCreateDocument()) {
            showAddButton();
        } else {
            hideAddButton();
        }
        binding.newPost.setBackgroundTintList(ColorStateList.valueOf(AppUtils.colorPrimary));
    }

    /**
     * Does nothing once the fragment has no activity. An existing placeholder is reused, so
     * repeated calls add at most one EmptyView. A new one is inserted as the first child, so later
     * children draw over it, and it is stretched to fill the container.
     */
    private void showEmptyView() {
        if (getActivity() != null) {
            EmptyView emptyView = findEmptyView();

            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                binding.container.addView(emptyView, 0);
            }

            emptyView.showEmptyMessage(TranslationManager.getTranslation(StringDecoder.decode(1689836757666680126L)), 0);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(params);
        }
    }

    private void showAddButton() {
        binding.newPost.show();
        binding.newPost.setOnClickListener(this::onAddClick);
    }

    /**
     * Linear scan of the container's direct children; returns null when no EmptyView is present.
     */
    private EmptyView findEmptyView() {
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View child = binding.container.getChildAt(i);
            if (child instanceof EmptyView) {
                return (EmptyView) child;
            }
        }

        return null;
    }

    @Override
    public void setEmptyState(boolean visible) {
        if (visible) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * isAdded guards against a load result that arrives after the fragment is detached. The header
     * reaches the action bar only when the host is DocumentaryAreaActivity; other hosts get just
     * the button refresh.
     */
    @Override
    public void showHeader(String name, String image, String icon) {
        if (isAdded()) {
            refreshButtons();
            if (getActivity() instanceof DocumentaryAreaActivity) {
                ((DocumentaryAreaActivity) getActivity())
                        .setupActionBar(name, image, icon);
            }
        }
    }

    /**
     * Shows blocking progress with the message; finishLoading is what hides it.
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException; with no
     * activity the error is dropped.
     */
    @Override
    public void errorService(HappyException error) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    /**
     * Ends both progress forms: the blocking progress from showMessage and the swipe spinner from
     * onSwipeRefresh.
     */
    @Override
    public void finishLoading() {
        hideBlockingProgress();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be inflated before the presenter is built, since the presenter constructor calls
        // getRecyclerView and may call setEmptyState, and both use the binding.
        binding = FragmentWallListBinding.inflate(inflater, container, false);

        // The constructor also starts the first load, so cached documents may already be bound
        // when it returns.
        presenter = new DocumentsPresenterImpl(this, getArguments());

        binding.swipeRefreshLayout.setColorSchemeColors(AppUtils.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);

        RecyclerView recView = binding.recView;
        recView.invalidateItemDecorations();

        RecyclerView.LayoutManager layoutManager;
        // Gallery mode uses three spans per row: view type 0 takes the whole row and type 1 takes
        // one span. For example, a type 0 item followed by six type 1 items lays out as one full
        // row, then two rows of three.
        if (presenter.isGallery()) {
            layoutManager = new GridLayoutManager(getActivity(), 3);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (binding.recView.getAdapter().getItemViewType(position)) {
                        case 0:
                            return 3;

                        case 1:
                            return 1;

                        default:
                            return -1;
                    }
                }
            });
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        recView.setLayoutManager(layoutManager);

        // Needs the presenter, so it runs after the presenter is built; this first button state
        // uses the argument category.
        refreshButtons();

        return binding.getRoot();
    }

    @Override
    public void onRefresh() {

    }

    private void onAddClick(View v) {
        openAddDocument();
    }

    private void hideAddButton() {
        binding.newPost.hide();
    }

    private void onSwipeRefresh() {
        presenter.reload();
    }

    @Override
    public void setCategoryListener(CategoryListener listener) {
        this.callback = listener;
    }

    /**
     * Forwards the parent category found in DocumentsPresenterImpl.onDocumentClicked; throws
     * NullPointerException if setCategoryListener was never called.
     */
    @Override
    public void onCategorySelected(Category category) {
        callback.onCategorySelected(category);
    }

    @Override
    public void onStorySelected(Story story) {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recView;
    }
}
