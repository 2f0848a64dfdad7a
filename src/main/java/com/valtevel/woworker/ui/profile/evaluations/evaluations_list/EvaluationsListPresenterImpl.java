/*
 * Turns evaluation responses into grouped header and period data for the list screen, and decides
 * when to load. The constructor wires a new interactor back to itself, then reads the launch
 * intent, which may open a detail screen or replace type and cache key, and sets the header.
 * loadEvaluations renders any cached JSON first and then always asks the interactor for fresh
 * data, which arrives through onResponse. Both paths end in showEvaluations, which rebuilds the
 * headers and the map, creates the adapter once and updates it on later calls.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Evaluation;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.evaluation.EvaluationListAdapter;
import app.model2.EvaluationList;
import strings.StringDecoder;
import app.util.Logger2;
import app.util.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;

class EvaluationsListPresenterImpl implements EvaluationsListPresenter {

    private final EvaluationsListView view;
    private final EvaluationsListInteractor interactor;
    /**
     * Created on the first non-empty result and reused afterwards through updateData.
     */
    private EvaluationListAdapter adapter;
    private ArrayList<EvaluationHeader> headers;
    /**
     * Maps each header to its periods; buildHeaders replaces it whole on every render.
     */
    private HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader;
    private static final String TAG = StringDecoder.decode(1689419797946617150L);
    private int evaluationType;
    /**
     * These defaults stay unless readIntent finds the matching extra; a non-empty cacheKey puts
     * the screen into cache-key mode, which hasCacheKey reports.
     */
    private String cachedResponse = StringDecoder.decode(1689420356292365630L);
    private String cacheKey = StringDecoder.decode(1689420351997398334L);
    private String title = StringDecoder.decode(1689420347702431038L);

    public EvaluationsListPresenterImpl(EvaluationsListView view, Intent intent) {
        this.view = view;
        this.interactor = new EvaluationsListInteractorImpl(view.getContext());
        interactor.setPresenter(this);
        // 206 is the default unless readIntent overrides it; setHeader gives 206 the
        // my_evaluations colors.
        this.evaluationType = 206;
        readIntent(intent);
    }

    private void showEvaluations(ArrayList<Evaluation> evaluations) {

        buildHeaders(evaluations);

        // An empty list shows the empty state and leaves any existing adapter untouched.
        if (evaluations.size() > 0) {

            view.showContent();

            // First Time
            if (adapter == null) {

                adapter = new EvaluationListAdapter(view.getActivity(), headers, periodsByHeader, evaluationType);
                view.setAdapter(adapter);

            } else {// Update

                adapter.updateData(headers, periodsByHeader);

            }

            // Every group is expanded after each render, both for a new adapter and for an updated
            // one.
            view.expandGroups(adapter.getGroupCount());

        } else {

            view.showEmptyState();

        }

    }

    /**
     * headers keeps input order; because the map is a HashMap keyed by EvaluationHeader, two
     * evaluations with equal headers would share one entry holding the later periods.
     */
    private void buildHeaders(ArrayList<Evaluation> evaluations) {

        headers = new ArrayList<>();
        periodsByHeader = new HashMap<>();

        for (Evaluation evaluation : evaluations)
        {

            EvaluationHeader header = new EvaluationHeader(evaluation.getTitle(), evaluation.getHelpDocumentUrl());

            headers.add(header);
            periodsByHeader.put(header, evaluation.getPeriods());

        }

    }

    /**
     * The first matching extra wins: a non-empty period id opens that detail at once, with the
     * current type and no cache key; otherwise another extra can replace type, cached response,
     * cache key and title. setHeader always runs, and a non-empty cache key also collapses the
     * header.
     */
    private void readIntent(Intent intent) {

        if (intent.getExtras() != null) {

            if (intent.hasExtra(StringDecoder.decode(1689420343407463742L))) {

                String evaluationPeriodId = intent.getStringExtra(StringDecoder.decode(1689420296162823486L));

                if (!TextUtils.isEmpty(evaluationPeriodId)) {

                    // Integer.parseInt throws NumberFormatException for a non-numeric id.
                    view.openDetail(Integer.parseInt(evaluationPeriodId), evaluationType, false);

                }

            } else if (intent.hasExtra(StringDecoder.decode(1689420248918183230L))) {

                // Defaults to 0 when the int extra is absent, which selects the other_evaluations
                // style in setHeader.
                evaluationType = intent.getIntExtra(StringDecoder.decode(1689420184493673790L), 0);
                cachedResponse = intent.getStringExtra(StringDecoder.decode(1689420132954066238L));
                cacheKey = intent.getStringExtra(StringDecoder.decode(1689420072824524094L));
                title = intent.getStringExtra(StringDecoder.decode(1689420016989949246L));

            }

        }

        view.setHeader(evaluationType, title);

        if (!TextUtils.isEmpty(cacheKey)) {

            view.collapseHeader();

        }

    }

    @Override
    public void loadEvaluations()
    {

        // Step 1: Cached data
        String cachedJson = interactor.getCachedResponse(cacheKey);

        // An empty cache goes straight to the refresh.
        if (!TextUtils.isEmpty(cachedJson)) {

            EvaluationList response = new EvaluationList();

            // On a parse error the failure is logged, and the blank EvaluationList created above
            // is checked instead.
            try {

                response = ResponseParser.parseEvaluationList(cachedJson);

            } catch (HappyException e) {

                Logger2.error(StringDecoder.decode(1689419952565439806L), StringDecoder.decode(1689419845191257406L), e);

            }

            // Success
            if (response.getStatus() == 1) {

                // Only status 1 renders the cached data; any other status leaves the screen
                // unchanged until the refresh answers.
                showEvaluations(response.getEvaluations());

            }

        }

        // Step 2: Refresh
        refresh();

    }

    @Override
    public void refresh()
    {

        // Passes the cachedResponse field from the intent as the second argument; the interactor
        // reads the stored cache itself.
        interactor.requestEvaluations(cacheKey, cachedResponse);

    }

    @Override
    public int getEvaluationType()
    {

        return evaluationType;

    }

    @Override
    public void onResponse(EvaluationList response)
    {

        showEvaluations(response.getEvaluations());

    }

    @Override
    public boolean hasCacheKey()
    {

        // True only for a non-null, non-empty key, because TextUtils.isEmpty treats null as empty.
        return !TextUtils.isEmpty(cacheKey);

    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Only the message reaches the view, which shows it with a blocking progress.
     */
    @Override
    public void startLoading(String progressMessage, boolean isCancelable) {

        // Message
        view.showMessage(progressMessage);

    }

}
