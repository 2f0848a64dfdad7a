/*
 * Screen contract that EvaluationPresenter drives: setup hooks for the coworker list, access to
 * its recycler, empty view and current coworkers, and the outcomes the presenter triggers, such as
 * finishing, warnings, prompts, detail navigation and service errors.
 */
package app.evaluation.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;

public interface CoworkersView extends FormMessageView {
    void setupLayoutManager();
    void setupRecycler();
    void setupListeners();
    void setupAdapter();
    View getEmptyView();
    void finishWithMembers();
    void showGuestWarning();
    void showSelectCoworkerPrompt();
    void openCoworkerDetail(Coworker item);

    ArrayList<Coworker> getCoworkers();
    RecyclerView getRecyclerView();
    void errorService(HappyException happyException);
}
