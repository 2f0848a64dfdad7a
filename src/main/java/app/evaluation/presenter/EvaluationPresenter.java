/*
 * Drives the coworker evaluation screen. The constructor builds an EvaluationRemoteModel and
 * registers itself as that model's callback, and the model's message, loading, error and success
 * events are then forwarded to the CoworkersView. init sets up the view and creates the coworker
 * list adapter, which every filter method later uses, so init must run before any filter call.
 * confirm needs an evaluation id restored from saved state and checks for guests before asking the
 * model to send the ids of all listed coworkers.
 */
package app.evaluation.presenter;

import android.os.Bundle;
import android.view.View;

import app.coworkers.CoworkerListPresenter;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

public class EvaluationPresenter implements EvaluationView {

    private final CoworkersView view;
    /**
     * Evaluation id to send. restoreState is the only place in this class that assigns it, so it
     * stays null unless a saved state carried one.
     */
    private String selectedId;
    private EvaluationModel model;
    /**
     * Defaults to true and may be overwritten from saved state. When it is false and any coworker
     * is a guest, confirm shows the guest warning instead of sending.
     */
    private boolean autoLoad = true;
    private CoworkerListPresenter adapter;
    /**
     * Starts from a decoded constant, is replaced by setFilter and applyFilter, and is reused by
     * reapplyFilter.
     */
    private String filter;

    public EvaluationPresenter(CoworkersView view) {

        this.view = view;
        // The model gets the view's context and is bound back to this presenter, so its callbacks
        // arrive through the EvaluationView methods below.
        model = new EvaluationRemoteModel(view.getContext());
        model.setView(this);
        filter = StringDecoder.decode(1689448333709331774L);
    }

    @Override
    public void init() {
        view.setupLayoutManager();
        view.setupRecycler();
        view.setupListeners();
        view.setupAdapter();
        // Built after the view setup calls, so the adapter receives the recycler only once
        // setupRecycler has run.
        adapter = new CoworkerListPresenter(
                view.getActivity(),
                view.getRecyclerView(),
                model.getUserData(),
                2
        );

        // List clicks go to onItemClick, which reads the clicked Coworker from the view's tag.
        adapter.initSearchList(view.getEmptyView(), this::onItemClick, StringDecoder.decode(1689448247809985854L),
                false, StringDecoder.decode(1689448243515018558L));

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle leaves the defaults in place: no selection and autoLoad true.
        if(savedInstanceState != null) {
            selectedId = savedInstanceState.getString(StringDecoder.decode(1689448329414364478L));
            autoLoad = savedInstanceState.getBoolean(StringDecoder.decode(1689448295054626110L), true);
        }
    }

    /**
     * Both filter methods store the text and search with it. They differ only in the boolean
     * passed to adapter.search.
     */
    @Override
    public void setFilter(String filter) {
        this.filter = filter;
        adapter.search(filter, false);
    }

    @Override
    public void applyFilter(String filter) {
        this.filter = filter;
        adapter.search(filter, true);
    }

    @Override
    public void confirm() {
        // Three outcomes: no id shows the select prompt, a guest with autoLoad false shows the
        // warning, and anything else sends.
        if (selectedId != null) {
            if (hasGuest() && !autoLoad) {
                view.showGuestWarning();
            } else {
                sendEvaluation();
            }
        } else {
            view.showSelectCoworkerPrompt();
        }
    }

    @Override
    public void reapplyFilter() {
        // An empty stored filter triggers no search at all.
        if (filter.length() > 0) {
            adapter.search(filter, true);
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void onEvaluationSent() {
        view.finishWithMembers();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException happyException) {
        view.errorService(happyException);
    }

    @Override
    public boolean hasSelection() {
        return selectedId != null;
    }

    private void onItemClick(View view) {
        Coworker item = (Coworker) view.getTag();
        openCoworker(item);
    }

    /**
     * Stops at the first guest it finds, and returns false for an empty list.
     */
    private boolean hasGuest() {
        ArrayList<Coworker> coworkers = view.getCoworkers();
        boolean guestFound = false;
        for (int i = 0; i < coworkers.size() && !guestFound; i++) {
            Coworker item = coworkers.get(i);
            guestFound |= item.isGuest();
        }

        return guestFound;
    }

    /**
     * Sends the id of every coworker the view holds, in list order and without filtering. An empty
     * list sends an empty id list.
     */
    private void sendEvaluation() {
        ArrayList<String> userIds = new ArrayList<>();
        ArrayList<Coworker> coworkers = view.getCoworkers();
        for (Coworker  coworker : coworkers) {
            userIds.add(coworker.getId());
        }
        model.sendEvaluation(selectedId, userIds);
    }

    private void openCoworker(Coworker item) {
        // Only block type 0 opens the detail screen. Any other type is ignored and gives no
        // feedback.
        if (item.getBlockType() == 0) {
            view.openCoworkerDetail(item);
        }
    }
}
