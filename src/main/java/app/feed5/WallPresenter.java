/*
 * Contract the feed presenter offers to its view and data source: paging and refresh control,
 * delivery of loaded stories and counts, comment and document actions, loading and error
 * reporting.
 */
package app.feed5;

import android.app.Activity;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface WallPresenter {

    void setLoadingMore(boolean load);

    void showStories(ArrayList<Story> stories);

    void submitComment(String comment);

    boolean hasMore();

    void showCount(int position);

    void deleteDocument(Document document);

    void refresh();

    void finishLoading();

    void errorService(HappyException ex);

    void startLoading(String message, boolean showBackButton);

    Activity getActivity();

}
