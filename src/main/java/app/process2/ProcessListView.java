/*
 * The screen contract the presenter drives for the process list. getContext and getActivity give
 * it the Android context. The other methods set up the tabs and the list, switch between empty and
 * content, and open the filter, the detail screen or the delete prompt.
 */
package app.process2;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.beans.Process;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.BaseRequest;
import ui.base.mvp.GroupedBaseData;

/**
 * Screen of the process list: three tabs (pending, other, completed) over one list.
 */
public interface ProcessListView {
    Context getContext();

    Activity getActivity();

    void setupTabs();

    void setupList();

    /**
     * position is the tab index, from 0 to 2.
     */
    void onTabChanged(int position);

    void setAdapter(ProcessListAdapter adapter);

    void showEmptyState();

    void showContent();

    void openFilter(BaseRequest filter, GroupedBaseData options);

    void openProcessDetail(Process process);

    void askDelete(Process process);

    void showMessage(String message);

    void errorService(HappyException ex);

    void finishLoading();
}
