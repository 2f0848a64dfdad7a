/*
 * Coordinates the record list: it reads the category from the fragment arguments, asks the
 * repository for pages of 20 records, keeps the accumulated list and page index, and builds or
 * refreshes the RecordAdapter. A request returns cached data at once, while the fresh result
 * arrives later through onRecordsLoaded, followed by finishLoading, which clears the loading-more
 * flag. loadArguments must run before loadRecords or reloadRecords, since both use the category.
 */
package dm;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.RecordCollection;

import java.util.ArrayList;

import strings.StringDecoder;

public class RecordListPresenterImpl implements RecordListPresenter {

    private final RecordListView view;
    private final RecordDataSource repository;
    private RecordCollection lastResponse;
    private int page = 0;
    /**
     * Shared by reference with the adapter, so rows appended here appear after setRecords is
     * called.
     */
    private ArrayList<Record> records = new ArrayList<>();
    private Category category;
    private RecordAdapter adapter;
    private boolean loadingMore = false;

    public RecordListPresenterImpl( RecordListView view) {
        this.view = view;
        // The repository is given this presenter so its asynchronous callbacks reach
        // onRecordsLoaded, errorService and finishLoading.
        repository = new RecordRepository(view.getContext());
        repository.setPresenter(this);
    }

    private void handleSelection( Object selected ){
        if( selected instanceof  Record ){
            Record record = (Record) selected;
            view.openRecordDetail(record);
        }
    }

    private void updateAdapter(){
        // No adapter is built until at least one record is present, so an empty first result
        // leaves the list without a footer.
        if( !records.isEmpty() ){
            if( adapter == null ){
                adapter = new RecordAdapter(view.getActivity(), records, new RecordAdapter.RecordActionListener() {
                    @Override
                    public void onRecordClick(View view, Record record) {
                        handleSelection(record);
                    }

                    @Override
                    public void onLoadMore(View view) {
                        loadNextPage();
                    }
                });
                view.showAdapter(adapter);
            }else{
                adapter.setRecords(records,page);
            }
        }
    }

    private void loadNextPage(){
        setLoadingMore(true);
        // The loading flag is set before the counter moves, so the footer is rebound with the old
        // page index; the request then asks for the new one.
        page += 1;
        repository.requestRecords(category.getId(),page, 20);
    }

    private void setLoadingMore( boolean state ){
        loadingMore = state;
        if( adapter != null ){
            adapter.setLoadingState(state,page);
        }
    }

    @Override
    public void loadRecords() {
        if( category != null) {
            view.setupRecycler();
            page = 0;
            // The returned collection holds whatever the cache had, possibly nothing; fresh data
            // comes back later through onRecordsLoaded.
            lastResponse = repository.requestRecords(category.getId(),0, 20);
            // Replaces the list instance; an adapter built earlier keeps the old list until
            // updateAdapter passes this one through setRecords.
            records = lastResponse.getRecords();
            updateAdapter();
        }
    }

    @Override
    public void onScrolled(int visibleThreshold, int lastItem, int currentLastItem) {
        // Example: 40 items, 8 children and position 33 give 40 <= 41, so loading proceeds when no
        // page is already in flight.
        boolean loadMore = !loadingMore && (lastItem <= (currentLastItem + visibleThreshold));
        // Only request another page when the current one came back full
        boolean hasNextPage = (this.page + 1) * 20 <= this.records.size();

        if (loadMore && hasNextPage ) {
            loadNextPage();
            setLoadingMore(true);
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
        setLoadingMore(false);
    }

    @Override
    public void onRecordsLoaded(RecordCollection collection, int page) {
        // Page 0 replaces the list contents and later pages append, so a refresh result starts the
        // list again from the first page.
        if (page == 0) {
            records.clear();
        }
        records.addAll(collection.getRecords());
        updateAdapter();
    }

    @Override
    public void showMessage(String message){
        view.showMessage(message);
    }

    @Override
    public void loadArguments(Bundle arguments) {
        if( arguments != null ){
            // Without arguments the category stays null, and loadRecords then does nothing.
            category = (Category) arguments.getSerializable(StringDecoder.decode(1689836538623348030L));
        }
    }

    @Override
    public void reloadRecords() {
        // A reload resets the page counter but not the list; onRecordsLoaded clears the list
        // when the page 0 result arrives.
        page = 0;
        repository.requestRecords(category.getId(),0, 20);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }
}
