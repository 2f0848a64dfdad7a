/*
 * Screen contract the presenter drives: titles, busy state, messages, the recycler list and its
 * adapter, the search input and the selection shown to the user.
 */
package app.coworkers.select;

import androidx.recyclerview.widget.RecyclerView;

import app.coworkers.CoworkerAdapter;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;

import coworker.CoworkerListener;

public interface CoworkerSelectView extends FormMessageView {
    void errorService(HappyException error);

    void setAdapter(CoworkerAdapter presenter);

    /**
     * The selection held by the screen, which the presenter sends with coworker-list and filter
     * requests.
     */
    ArrayList<Coworker> getSelectedCoworkers();

    void setTitle(String title);

    void setEmptyVisible(boolean isEmpty);

    /**
     * The presenter casts this list's adapter to CoworkerAdapter whenever one is set.
     */
    RecyclerView getRecyclerView();

    void bindPresenter(CoworkerListener presenter, String coworkerLabel);

    TextViewCF getSearchInput();

    void closeScreen();

    void showEmptyMessage();

    void setBusy(boolean isBusy);

    void toggleSelection(Coworker coworker);

    void setSubtitle(String translation);

    void addSelected(Coworker coworker);

    void showStory(Story story);
}
