/*
 * Shows one category's records in a swipe-to-refresh list and hands all loading logic to a
 * RecordListPresenterImpl created in onCreateView. The fragment turns gestures such as pull to
 * refresh and downward scrolling into presenter calls, and carries out the presenter's requests:
 * installing the adapter, showing or hiding the blocking progress, reporting errors and opening a
 * record's detail screen. The presenter reads the category from the arguments built by
 * newInstance, and loadRecords runs on every resume, so returning to the screen requests page 0
 * again.
 */
package dm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.ui.wall.wiki.record.RecordDetailActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.FragmentWallListBinding;
import app.resources.BaseActivity;
import app.resources.BaseFragment;

import strings.StringDecoder;

public class RecordListFragment extends BaseFragment implements RecordListView {

    public static final String STATE_TAG = StringDecoder.decode(1689836126306487614L);
    public static final String ARGS_TAG = StringDecoder.decode(1689836087651781950L);
    private RecordListPresenter presenter;
    private FragmentWallListBinding binding;

    /**
     * Both the area and the category go into the arguments as serializable values; the presenter
     * reads the category back in loadArguments, which is how it knows what to request.
     */
    public static RecordListFragment newInstance(Category category, CompanyArea companyArea) {
        RecordListFragment fragment = new RecordListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1689836216500800830L), companyArea);
        bundle.putSerializable(StringDecoder.decode(1689836195025964350L), category);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showMessage(String message) {
        // The message becomes the text of a blocking progress indicator that stays until
        // finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setupRecycler() {
        // The scroll listener below captures this layout manager to read the child count, item
        // count and first visible position.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recView.setLayoutManager(layoutManager);

        binding.swipeRefreshLayout.setColorSchemeColors(AppUtils.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        binding.recView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are forwarded, so scrolling back up never triggers a page
                // request.
                if (dy > 0) {
                    int visibleThreshold = layoutManager.getChildCount();
                    int lastItem = layoutManager.getItemCount();
                    int currentLastItem = layoutManager.findFirstVisibleItemPosition();
                    presenter.onScrolled(visibleThreshold, lastItem, currentLastItem);
                }
            }
        });

    }

    @Override
    public void errorService(HappyException error) {
        // A detached fragment has no activity, so the error is dropped; otherwise the host must be
        // a BaseActivity for the cast to succeed.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWallListBinding.inflate(inflater, container, false);


        // Created before loadArguments because the presenter holds the category that loadRecords
        // and reloadRecords need later.
        presenter = new RecordListPresenterImpl(this);

        presenter.loadArguments(getArguments());
        binding.newPost.hide();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks the presenter for page 0, which also reinstalls the recycler setup.
        presenter.loadRecords();
    }

    @Override
    public void openRecordDetail(Record record) {
        Intent intent = new Intent(getActivity(),RecordDetailActivity.class);
        Bundle bundle = new Bundle();
        // The whole record is passed as a serializable extra for the detail activity to read.
        bundle.putSerializable(StringDecoder.decode(1689836156371258686L),record);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onRefresh() {
        presenter.reloadRecords();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
        // Stops the pull-to-refresh spinner as well as the blocking progress, since either may be
        // showing.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showAdapter( RecordAdapter adapter ){
        // Called once, when the first non-empty result arrives; later results update this same
        // adapter instance.
        binding.recView.setAdapter(adapter);
    }
}
