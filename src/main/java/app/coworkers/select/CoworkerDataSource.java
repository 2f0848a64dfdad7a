/*
 * Contract for the request side of the coworker picker: each load, search or filter call builds a
 * request from the current session, and results return through the CoworkerListView given to
 * attachView.
 */
package app.coworkers.select;

import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import app.model.PostData;
import app.model2.UserProfile;
import app.mvp.FormDataSource;

public interface CoworkerDataSource extends FormDataSource {
    UserProfile getSettings();
    void loadCoworkers(int from, int limit, ArrayList<Coworker> selectedIds);
    void loadCoworkerPage(int pageNumber, String term, boolean showLoading);

    void loadSubordinates(int pageNumber, int limit);

    void attachView(CoworkerListView view);

    void searchCoworkers(String text, int from, int limit, int type);

    void filterCoworkers(String message, PostData filter, boolean showLoading, ArrayList<Coworker> selectedIds);
}
