/*
 * Drives the coworker picker screen between CoworkerSelectView and the network data source,
 * receiving that source's results through the CoworkerListView callbacks. Launch arguments pick
 * one of two modes: a filter mode that hands listing and search to a CoworkerListPresenter, or a
 * plain mode that loads a coworker page, then the ids to mark as selected, and then builds a
 * CoworkerAdapter. The selection is a list of coworker ids that is pushed to the adapter after
 * each change. restoreArguments sets the mode and paging values that setup reads, so it must run
 * first for them to apply.
 */
package app.coworkers.select;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.coworkers.CoworkerAdapter;
import app.coworkers.CoworkerListPresenter;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.TranslationManager;

import app.model.PostData;

import coworker.CoworkerListener;

public class CoworkerSelectPresenter implements CoworkerListener, CoworkerListView {
    private final CoworkerSelectView view;
    private CoworkerAdapter adapter;
    private final CoworkerDataSource model;
    private final UserSession userData;
    /**
     * Created in setup; showCoworkers refills it in place and the adapter is built over it, so
     * setup must run before any page result arrives.
     */
    private ArrayList<Coworker> coworkers;
    /**
     * Non-null only in filter mode, where it takes over listing and searching; search and
     * setupAdapter branch on it.
     */
    private CoworkerListPresenter searchAdapter;
    private String searchText = StringDecoder.decode(1689735860294962494L);
    private PostData filter;
    /**
     * Ids of selected coworkers; restoreArguments resets it in filter mode, and showSelectedIds
     * may replace it with the server list.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private String queryName;
    private int offset;
    private int limit;
    private boolean hasFilter = false;
    private boolean selectMode = false;

    /**
     * The model is given this presenter as its view, so every result callback lands here; userData
     * is read once, and setup does nothing when it is null.
     */
    public CoworkerSelectPresenter(CoworkerSelectView view) {
        this.view = view;
        this.model = new CoworkerNetworkModel(view.getContext());
        this.model.attachView(this);
        this.userData = model.getUserData();
    }

    @Override
    public void selectCoworker(Coworker coworker) {
        model.searchCoworkers(coworker.getId(), offset, limit, 3);
    }

    @Override
    public TextWatcher getSearchWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // NO-OP
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field searches a fixed term, and one or two characters trigger
                // nothing; from three characters on, each change searches without a loading
                // message.
                if (s.length() == 0) {
                    CoworkerSelectPresenter.this.search(StringDecoder.decode(1689735864589929790L), false);
                } else if (s.length() >= 3)
                    CoworkerSelectPresenter.this.search(s.toString(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // NO-OP
            }
        };
    }

    @Override
    public ClearableEditText.OnClearListener getClearListener() {
        return () -> clearSearch();
    }

    /**
     * Replaces the list contents in place, then asks for the id list, whose result reaches
     * showSelectedIds, which rebuilds the adapter.
     */
    @Override
    public void showCoworkers(ArrayList<Coworker> coworkers) {
        this.coworkers.clear();
        this.coworkers.addAll(coworkers);
        this.model.loadSubordinates(offset, limit);
    }

    @Override
    public void showStory(Story story) {
        view.finishLoading();
        if (story != null) {
            view.showStory(story);
        }
    }

    /**
     * In filter mode errors leave the screen as it is; otherwise the busy state is cleared, with a
     * subtitle set only when queryName matches one fixed value.
     */
    @Override
    public void showError() {
        if (!hasFilter) {
            String origin = StringDecoder.decode(1689735117265620286L);
            if (origin.equals(queryName)) {
                view.setSubtitle(TranslationManager.getTranslation(StringDecoder.decode(1689735108675685694L)));
            }
            view.setBusy(false);
        }
    }

    @Override
    public void showEmpty() {
        view.setBusy(true);
    }

    /**
     * searchText changes only on the editor's search action, so this repeats the last submitted
     * search, if there was one.
     */
    @Override
    public void searchCurrentText() {
        if (searchText.length() > 0) {
            search(searchText, true);
        }
    }

    @Override
    public void onEditorAction(TextView textView, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchText = textView.getText().toString();
            search(searchText, true);
        }
    }

    /**
     * In filter mode a pinned filter with no coworkers shows the empty message and sends nothing;
     * otherwise the filter is sent with the view's selected coworkers. Without a filter the plain
     * load runs, and its answer ends in showNoResults.
     */
    @Override
    public void onCoworkersReady(ArrayList<Coworker> coworkers) {
        if (hasFilter) {
            if (filter.isPinned() && coworkers.isEmpty()) {
                view.showEmptyMessage();
            } else {
                model.filterCoworkers(StringDecoder.decode(1689735181690129726L), filter, false, view.getSelectedCoworkers());
            }
        } else {
            loadCoworkers();
        }
    }

    @Override
    public void onCoworkerSelected(Coworker coworker) {}

    @Override
    public void onCoworkerRemoved(Coworker coworker) {
        // The adapter is refreshed only when the id was actually present; remove drops only the
        // first match.
        if (selectedIds.remove(coworker.getId())) {
            if (view.getRecyclerView().getAdapter() != null) {
                ((CoworkerAdapter) view.getRecyclerView().getAdapter()).setSelectedIds(selectedIds);
            }
        }
    }

    private void addSelection(Coworker coworker) {
        view.addSelected(coworker);
        selectedIds.add(coworker.getId());
        if (view.getRecyclerView().getAdapter() != null) {
            ((CoworkerAdapter) view.getRecyclerView().getAdapter()).setSelectedIds(selectedIds);
        }
    }

    @Override
    public void setup() {
        if (userData != null) {
            this.coworkers = new ArrayList<>();
            // Filter mode builds the list presenter and wires the input at once; plain mode
            // requests the page at offset with a fixed term and builds the adapter later, once ids
            // arrive.
            if (hasFilter) {
                this.searchAdapter =
                        new CoworkerListPresenter(view.getActivity(), view.getRecyclerView(), userData, 4);
                setupAdapter(view.getSearchInput());
            } else {
                model.loadCoworkerPage(offset, StringDecoder.decode(1689735271884442942L), true);
            }
            view.bindPresenter(this, TranslationManager.getTranslation(StringDecoder.decode(1689735267589475646L)));
        }
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        if (bundle != null) {
            // The presence of this key alone selects filter mode; the filter is read under a
            // separate key and may be null, which leaves queryName unset.
            if (bundle.containsKey(StringDecoder.decode(1689735855999995198L))) {
                view.setBusy(true);
                hasFilter = true;
                view.setSubtitle(TranslationManager.getTranslation(StringDecoder.decode(1689735813050322238L)));
                view.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689735757215747390L)));

                filter = (PostData) bundle.getSerializable(StringDecoder.decode(1689735701381172542L));
                if (filter != null) queryName = filter.getCategory();
                this.selectedIds = new ArrayList<>();
            } else {
                view.setBusy(false);
                view.setSubtitle(TranslationManager.getTranslation(StringDecoder.decode(1689735658431499582L)));
                // Missing values fall back to defaults: offset and limit 0, selectMode false.
                queryName = bundle.getString(StringDecoder.decode(1689735585417055550L), StringDecoder.decode(1689735551057317182L));
                offset = bundle.getInt(StringDecoder.decode(1689735542467382590L), 0);
                limit = bundle.getInt(StringDecoder.decode(1689735503812676926L), 0);
                selectMode = bundle.getBoolean(StringDecoder.decode(1689735443683134782L), false);
                if (selectMode) {
                    view.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689735422208298302L)));
                } else {
                    view.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689735344898886974L)));
                }
            }
        }
    }

    @Override
    public void showNoResults() {
        view.finishLoading();
        view.closeScreen();
    }

    @Override
    public void showSelectedIds(ArrayList<String> coworkerIds) {
        // Outside select mode the server list becomes the selection, with local ids it lacks
        // appended: a local [a, b] and a server [b, c] give [b, c, a]. In select mode the server
        // list is ignored.
        if (!this.selectMode) {
            for (String id : selectedIds) {
                if (!coworkerIds.contains(id)) coworkerIds.add(id);
            }
            this.selectedIds = coworkerIds;
        }
        setupAdapter(view.getSearchInput());
    }

    public void setupAdapter(TextViewCF inputText) {
        if (this.searchAdapter == null) {
            // The adapter is made once; later calls pass it the current selectedIds through
            // setSelectedIds and refresh it.
            if (adapter == null) {
                adapter = new CoworkerAdapter(view.getActivity(), coworkers, 4, true, true, null,
                        userData, null, false);
                view.setAdapter(adapter);
                adapter.setItemClickListener(this::onItemClick);
                adapter.setSelectedIds(selectedIds);
            } else {
                adapter.setSelectedIds(selectedIds);
                adapter.notifyDataSetChanged();
            }
            view.setEmptyVisible(coworkers.isEmpty());
        } else {
            // Filter mode hands the input, click handler, category and selection to the list
            // presenter, which then serves later searches through search.
            this.searchAdapter.initFilteredList(inputText, this::onItemClick, String.valueOf(queryName), false, StringDecoder.decode(1689735177395162430L), selectedIds);
        }
    }

    /**
     * The clicked item's tag holds its Coworker. In select mode the view toggles it; otherwise it
     * is added only if it is not yet selected and its block type is 0.
     */
    private void onItemClick(View view) {
        Coworker coworker = (Coworker) view.getTag();
        if (selectMode) {
            this.view.toggleSelection(coworker);
        } else if (!selectedIds.contains(coworker.getId()) && coworker.getBlockType() == 0) {
            addSelection(coworker);
        }
    }

    private void loadCoworkers() {
        model.loadCoworkers(offset, limit, view.getSelectedCoworkers());
    }

    @Override
    public void startLoading(String message, boolean showDim) {
        view.showMessage(message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Searches a fixed term with a loading message, unlike the watcher's empty-field search, which
     * shows none.
     */
    private void clearSearch() {
        search(StringDecoder.decode(1689735091495816510L), true);
    }

    private void search(String word, boolean showLoading) {
        if (this.searchAdapter == null) {
            model.loadCoworkerPage(offset, word, showLoading);
        } else {
            this.searchAdapter.search(word, showLoading);
        }
    }
}
