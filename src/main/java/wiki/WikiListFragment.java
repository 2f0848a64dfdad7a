/*
 * Shows a wiki category list and serves as the CategoryListView for a CategoryListPresenterImpl.
 * newInstance stores the category and company area as Serializable arguments. onCreateView
 * inflates the binding, creates the presenter, feeds it those arguments and starts it, which calls
 * back into setupLayout, setAdapter and setupListeners. Categories that the presenter opens
 * directly start WikiActivity; other selections go through the navigator registered by
 * setCategoryListener.
 */
package wiki;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.wall.wiki.WikiActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.resources.BaseFragment;
import app.binding.FragmentWallListBinding;
import app.feed6.CategoryListener;
import app.feed6.StoryCallback;
import strings.StringDecoder;

public class WikiListFragment extends BaseFragment implements StoryCallback, CategoryListView {

    public static final String KEY_AREA_ARG = StringDecoder.decode(1689812246288321854L);
    public static final String KEY_CATEGORY_ARG = StringDecoder.decode(1689812207633616190L);

    private CategoryListPresenter presenter;
    private CategoryListener navigator;
    private FragmentWallListBinding binding;

    public static WikiListFragment newInstance(Category category, CompanyArea companyArea) {
        WikiListFragment fragment = new WikiListFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(1689812396612177214L), companyArea);
        args.putSerializable(StringDecoder.decode(1689812375137340734L), category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupListeners() {
        setupToolbar();
        binding.newPost.setBackgroundTintList(ColorStateList.valueOf(AppUtils.colorPrimary));
        // onAddClicked only asks the presenter to reload, which reports cleared categories to the
        // navigator.
        binding.newPost.setOnClickListener(this::onAddClicked);
    }

    @Override
    public void setupLayout() {
        // The layout manager is set here because presenter.start calls setupLayout before
        // setAdapter.
        binding.swipeRefreshLayout.setEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity() );
        binding.recView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void openCategory(Category category) {
        // Packs the category's id and name as string extras under decoded keys for WikiActivity.
        Intent intent = new Intent(getActivity(), WikiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689812336482635070L), category.getId());
        bundle.putString(StringDecoder.decode(1689812289237994814L), category.getName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the presenter starts, because start calls setupLayout,
        // setAdapter and setupListeners, and each of them uses it.
        binding = FragmentWallListBinding.inflate(inflater, container, false);
        presenter = new CategoryListPresenterImpl(this);
        // When the fragment has no arguments, getArguments returns null and restoreState leaves
        // the presenter's category and area unset.
        presenter.restoreState(getArguments());
        presenter.start();
        return binding.getRoot();
    }

    private void onAddClicked(View view) { presenter.reloadAll(); }

    @Override
    public void onRefresh() { }

    private void setupToolbar() { binding.newPost.hide(); }

    @Override
    public void setCategoryListener(CategoryListener mCategoryListener) {
        this.navigator = mCategoryListener;
    }

    @Override
    public void showMessage(String message) { }

    @Override
    public void onStorySelected(Story story) { }

    /**
     * Stays null until setCategoryListener runs; until then the presenter skips loading categories
     * and ignores clicks that would navigate.
     */
    @Override
    public CategoryListener getNavigator() {
        return navigator;
    }

    @Override
    public void finishLoading() { }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        binding.recView.setAdapter(adapter);
    }
}
