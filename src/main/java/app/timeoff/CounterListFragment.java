/*
 * Fragment that is the view side of the counter screen. onCreateView inflates the layout, builds a
 * CounterPresenterImpl around itself, passes it the arguments and starts load. The presenter then
 * calls back into setupViews, setAdapter, setEmptyState, showMessage and finishLoading. The empty
 * state is shown by inserting an EmptyView into the container and hiding the list, and removed by
 * doing the reverse. Pull to refresh goes to presenter.refresh.
 */
package app.timeoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.FragmentWallListBinding;
import app.resources.BaseActivity;
import app.resources.BaseFragment;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class CounterListFragment extends BaseFragment implements CounterView {
    // Section - Constants
    public static final String TAG_ONE = StringDecoder.decode(1689790384904785214L);
    public static final String TAG_TWO = StringDecoder.decode(1689790346250079550L);
    // End Section


    // Section - Properties
    private FragmentWallListBinding binding;
    /**
     * Created in onCreateView; null before that.
     */
    private CounterPresenter presenter;
    // End Secion


    // Section - Getters
    private EmptyView findEmptyView() {
        EmptyView view = null;
        // Scans only the container's direct children and returns the first EmptyView, or null if
        // there is none.
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View child = binding.container.getChildAt(i);
            if (child instanceof EmptyView) {
                view = (EmptyView) child;
                break;
            }
        }
        return view;
    }
    // End Section


    // Section - Setters
    private void removeEmptyView() {
        // Works when no EmptyView exists, and the list is made visible in every case.
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            binding.container.removeView(emptyView);
        }
        binding.recView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        // With no activity (fragment detached), nothing changes and the list keeps its current
        // visibility.
        if (getActivity() != null) {
            EmptyView emptyView = findEmptyView();
            // Reusing an existing EmptyView keeps repeated calls from stacking duplicates.
            if (emptyView == null) {
                emptyView = new EmptyView(getActivity());
                // Index 0 makes it the first child, so it is drawn beneath the container's other
                // children.
                binding.container.addView(emptyView, 0);
            }

            // Show the category's help message.
            String help_message = presenter.getHelpMessage();
            emptyView.showEmptyMessage(help_message, 0);
            // Parameters are set on every call so the empty view fills the container in both
            // directions.
            emptyView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            binding.recView.setVisibility(View.GONE);
        }
    }
    // End Section


    // Section - Views
    @Override
    public void showMessage(String message) {
        // The blocking progress stays up until finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException exception) {
        // Error handling needs the host to be a BaseActivity; when detached, the error is dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void hideNewPostButton() {
        binding.newPost.hide();
    }

    @Override
    public void finishLoading() {
        // Clears both the swipe spinner and the blocking progress, so one call ends either an
        // initial load or a pull-to-refresh.
        binding.swipeRefreshLayout.setRefreshing(false);
        hideBlockingProgress();
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            showEmptyView();
        } else {
            removeEmptyView();
        }
    }

    @Override
    public void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recView.setLayoutManager(layoutManager);
        binding.swipeRefreshLayout.setColorSchemeColors(AppUtils.colorPrimary);
        // The spinner started by the pull stays until the model's callback reaches finishLoading.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    @Override
    public void setAdapter(CounterAdapter adapter) {
        binding.recView.setAdapter(adapter);
    }
    // End Section


    // Section - Factory
    public static CounterListFragment newInstance(CompanyArea companyArea, Category category) {
        CounterListFragment fragment = new CounterListFragment();

        Bundle bundle = new Bundle();
        // The presenter reads these back in loadArguments; its decoded keys must equal these, or
        // companyArea and category stay null and load and refresh fetch nothing.
        bundle.putSerializable(StringDecoder.decode(1689790445034327358L), companyArea);
        bundle.putSerializable(StringDecoder.decode(1689790423559490878L), category);
        fragment.setArguments(bundle);

        return fragment;
    }
    // End Section


    // Section - Life Cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the presenter is built, because load immediately calls
        // setupViews and hideNewPostButton on it.
        binding = FragmentWallListBinding.inflate(inflater, container, false);

        // The presenter's constructor builds the model from this fragment's context, and arguments
        // must be loaded before load, which needs both companyArea and category.
        presenter = new CounterPresenterImpl(this);
        presenter.loadArguments(this.getArguments());
        presenter.load();
        return binding.getRoot();
    }
    // End Section


    // Section - Actions
    private void onRefresh() {
        presenter.refresh();
    }
    // End Section
}
