/*
 * Hosts the catalog list screen: it inflates the layout, creates the presenter with its arguments,
 * then renders whatever the presenter pushes, from cache at once and from the network later.
 * Category picks from the filter view go back to the presenter, and item clicks open the product
 * detail screen, whose result can switch the host's tab. The coin balance goes to the host set
 * through setTabsActivity, which has to happen before onCreateView because a cache hit calls
 * showCoinBalance while the presenter is being built.
 */
package app.catalog.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.ui.profile.awards.detail_product.DetailProductActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.binding.CatalogListBinding;
import app.filter.CategoryFilterView;
import app.filter.FilterListener;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import strings.StringDecoder;

public class ProductCatalogFragment extends BaseFragment implements CatalogView, FilterListener {

    private CatalogPresenter presenter;
    private CategoryFilterView tabsView;
    private TabsCatalogActivity tabsActivity;
    private CatalogListBinding binding;

    private void handleActivityResult(final ActivityResult result) {
        // 148 is the result code returned by the product detail screen
        if (result.getResultCode() == 148
                && getActivity() instanceof TabsCatalogActivity) {
            TabsCatalogActivity activity = (TabsCatalogActivity) getActivity();
            activity.selectSecondTab();
        }
    }

    /**
     * Stores the list type in the arguments that onCreateView later hands to the presenter.
     */
    public static ProductCatalogFragment newInstance(final int type) {
        ProductCatalogFragment fragment = new ProductCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(1689943796841631038L), type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onOverlayChanged(boolean isVisible) {

    }

    /**
     * Filter entries are the categories built by the presenter, including the id -1 entry that
     * shows everything.
     */
    @Override
    public void onSelected(Object object) {
        ProductCatalogCategory category = (ProductCatalogCategory) object;
        presenter.onCategoryFiltered(category);
    }

    /**
     * Passes coin, total and product as extras and routes the detail screen's result to
     * handleActivityResult.
     */
    @Override
    public void openProductDetail(Coin coin, int total, ProductCatalog product) {
        Intent intent = new Intent(getActivity(), DetailProductActivity.class);
        intent.putExtra(StringDecoder.decode(1689943753891958078L), coin);
        intent.putExtra(StringDecoder.decode(1689943732417121598L), total);
        intent.putExtra(StringDecoder.decode(1689943672287579454L), product);
        resultLauncher.launch(intent, this::handleActivityResult);
    }

    /**
     * Used by the presenter as its loading prompt, so the message comes with blocking progress
     * that finishLoading hides.
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException happyException) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(happyException);
        }
    }

    /**
     * The presenter is built last because its constructor may already render cached data through
     * binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = CatalogListBinding.inflate(inflater, viewGroup, false);
        View view = binding.getRoot();
        setHasOptionsMenu(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        presenter = new CatalogPresenterImpl(this, getArguments());
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showEmptyState(boolean showEmpty) {
        if (showEmpty) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the previous filter view so only one stays in the container; an empty list leaves
     * the current one as it is.
     */
    @Override
    public void showCategories(ArrayList<Object> categories) {
        if (categories.size() > 0) {
            if (tabsView != null) {
                binding.container.removeView(tabsView);
            }
            tabsView = new CategoryFilterView(getContext(), categories, this,
                    getResources().getColor(R.color.profile_awards_1));
            binding.container.addView(tabsView);
        }
    }

    @Override
    public void showCoinBalance(Coin coin, int total) {
        tabsActivity.updateCoin(coin, total);
    }

    /**
     * The adapters handed over by the presenter are used here as RecyclerView adapters.
     */
    @Override
    public void showAdapter(Object adapter) {
        binding.recyclerView.setAdapter((RecyclerView.Adapter)adapter);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    public void setTabsActivity(TabsCatalogActivity mActivity) {
        this.tabsActivity = mActivity;
    }
}
