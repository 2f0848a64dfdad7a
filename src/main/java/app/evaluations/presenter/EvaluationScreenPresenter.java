/*
 * Drives the evaluation search screen: it works out the area id and type for each request, passes
 * them to an EvaluationPresenter it creates and attaches itself to, and turns the returned data
 * into grouped lists on the EvaluationScreen. load and setQuery start requests. showCounts stores
 * the WallContent result, shows one labelled section per non-empty category and builds the
 * picker's file collection, while showList shows the returned hashtags under one label.
 * toggleViewMode flips between picker and category list and updateViewIcon matches the icon to the
 * mode. restoreState has to come before load for saved query and search text to take effect.
 */
package app.evaluations.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.HashtagList;
import app.model2.WallContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringDecoder;

import app.util.TranslationManager;

import app.search.ui.GroupedListView;
import app.search.ui.MultimediaFileCollector;
import app.search.ui.MultimediaGridView;

public class EvaluationScreenPresenter implements EvaluationView {
    /**
     * Last summary result; buildFilterLabels and buildCountMap dereference it, so the list branch
     * of toggleViewMode expects showCounts to have stored a non-null value.
     */
    private WallContent counts;
    /**
     * Built from counts in showCounts; openAreaPicker and hasResults read it.
     */
    private MultimediaFileCollector filterItems;
    /**
     * Set only by restoreState; getSubtitle appends it when it is not empty.
     */
    private String filterText;
    /**
     * Area id from saved state; null or the string "-7" makes the requests fall back to
     * defaultAreaId with type 1.
     */
    private String query;
    private final EvaluationRepository repository;
    private HashtagList result;
    private String searchText;
    private final EvaluationScreen view;
    private final int modeGallery = 0;
    private final int modeList = 1;
    /**
     * Defaults to 0, which equals modeGallery, so the first toggleViewMode opens the picker.
     */
    private int viewMode;

    public EvaluationScreenPresenter(EvaluationScreen view) {
        this.view = view;
        // Attaching this object means every network result comes back into this class's
        // showCounts, showList, errorService and finishLoading.
        this.repository = new EvaluationPresenter(view.getContext());
        this.repository.attachView(this);
    }

    /**
     * Returns the id of the first area whose type equals a fixed value, else the first area's id,
     * else a fixed fallback; with no session it returns a separate fixed value. The areaId==null
     * test ends the loop at the first match, so areas whose types are [other, match, match] give
     * the second area's id.
     */
    private String defaultAreaId() {
        String areaId;
        UserSession user = this.repository.getUserData();
        if(user!=null) {
            areaId =null;
            for(int i=0;i<user.getCompany().getAreas().size() && areaId==null;i++)  {
                CompanyArea area = user.getCompany().getAreas().get(i);
                if(StringDecoder.decode(1689913319753698622L).equals(area.getType())) {
                    areaId=area.getId();
                }
            }
            if(areaId==null) {
                if(user.getCompany().getAreas().size()>0) {
                    areaId = user.getCompany().getAreas().get(0).getId();
                } else {
                    areaId = StringDecoder.decode(1689913311163764030L);
                }
            }
        } else {
            areaId = StringDecoder.decode(1689913302573829438L);
        }
        return areaId;
    }

    /**
     * Section 0 holds the hashtags, pairing with buildSingleLabel's one label; result must be
     * non-null, which showList checks before calling.
     */
    private HashMap<Integer, Object> buildAreaMap() {
        HashMap<Integer, Object> map = new HashMap<>();
        map.put(0, this.result.getHashtags());
        return map;
    }

    /**
     * Adds one label per non-empty category in the same order as buildCountMap, since label i
     * names map key i. The wikis label is not passed through TranslationManager.
     */
    private List<String> buildFilterLabels() {
        List<String> filters = new ArrayList();
        if (this.counts.getMembers().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689913259624156478L)));
        }
        if (this.counts.getMessages().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689913225264418110L)));
        }
        if (this.counts.getIdeas().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689913169429843262L)));
        }
        if (this.counts.getSuggestions().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689913143660039486L)));
        }
        if (this.counts.getSurveys().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689913092120431934L)));
        }
        if (this.counts.getPosts().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689913057760693566L)));
        }
        if (this.counts.getDocuments().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689913031990889790L)));
        }
        if (this.counts.getEvents().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689912989041216830L)));
        }
        if (this.counts.getSkills().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689912958976445758L)));
        }
        if (this.counts.getCompetences().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689912928911674686L)));
        }
        if (this.counts.getGroups().size() > 0) {
            filters.add(TranslationManager.getTranslation(StringDecoder.decode(1689912877372067134L)));
        }
        if (this.counts.getWikis().size() > 0) {
            filters.add(StringDecoder.decode(1689912847307296062L));
        }
        return filters;
    }

    /**
     * The single label that goes with buildAreaMap's one section.
     */
    private List<String> buildSingleLabel() {
        List<String> filters = new ArrayList();
        filters.add(StringDecoder.decode(1689913293983894846L));
        return filters;
    }

    /**
     * After the picker opens, the next toggleViewMode shows the list again.
     */
    private void openAreaPicker() {
        this.viewMode = this.modeList;
        // Relies on filterItems, which only showCounts sets.
        this.view.openPicker(new MultimediaGridView(this.view.getContext(), this.filterItems.getFiles()));
    }

    /**
     * An empty result shows the empty state and skips the hideEmptyState and showFilter calls.
     */
    private void showResults(List<String> sections, HashMap<Integer, Object> items) {
        // Set before the empty check, so an empty result still leaves gallery mode and the next
        // toggle opens the picker.
        this.viewMode = this.modeGallery;
        GroupedListView listView = new GroupedListView(this.view.getContext(), sections, items);
        if (listView.isEmpty()) {
            this.view.showEmptyState();
            return;
        }
        this.view.hideEmptyState();
        this.view.showFilter(listView);
    }

    /**
     * Type is 0 for a restored area id and 1 when falling back to defaultAreaId; this asks for
     * details rather than running a text search.
     */
    private void searchWithDefaultArea() {
        String areaId = this.query;
        int type = 0;
        if (String.valueOf(-7).equals(areaId) || areaId == null) {
            areaId = defaultAreaId();
            type = 1;
        }
        this.repository.requestDetails(areaId, type);
    }

    /**
     * Same area rule as searchWithDefaultArea, but sends searchText to the repository's search,
     * which sends nothing for empty text.
     */
    private void search() {
        String areaId = this.query;
        int type = 0;
        if (String.valueOf(-7).equals(areaId) || areaId == null) {
            type = 1;
            areaId = defaultAreaId();
        }
        this.repository.search(this.searchText, areaId, type);
    }

    /**
     * With no search text, stores a fixed default text and asks for details; otherwise shows the
     * text on the screen and runs a text search.
     */
    public void load() {
        this.view.showSearchBar();
        if (TextUtils.isEmpty(this.searchText)) {
            this.searchText = StringDecoder.decode(1689913324048665918L);
            searchWithDefaultArea();
            return;
        }
        this.view.onNameChanged(this.searchText);
        search();
    }

    /**
     * A null bundle leaves all three fields as they were; filterText gets a fixed default when its
     * key is absent.
     */
    public void restoreState(Bundle state) {
        if (state != null) {
            this.query = state.getString(StringDecoder.decode(1689913495847357758L));
            this.filterText = state.getString(StringDecoder.decode(1689913474372521278L), StringDecoder.decode(1689913431422848318L));
            this.searchText = state.getString(StringDecoder.decode(1689913427127881022L));
        }
    }

    /**
     * Runs a text search at once with the new text.
     */
    public void setQuery(String text) {
        this.searchText = text;
        search();
    }

    /**
     * Empty filterText gives a translated default; otherwise a translated prefix, a fixed
     * separator and the filter text are joined.
     */
    public String getSubtitle() {
        if (TextUtils.isEmpty(this.filterText)) {
            return TranslationManager.getTranslation(StringDecoder.decode(1689913405653044542L));
        }
        return TranslationManager.getTranslation(StringDecoder.decode(1689913375588273470L)) + StringDecoder.decode(1689913332638600510L) + this.filterText;
    }

    /**
     * A null response is stored but nothing is shown; EvaluationPresenter still calls
     * finishLoading afterwards.
     */
    public void showList(HashtagList response) {
        this.result = response;
        if (this.result != null) {
            showResults(buildSingleLabel(), buildAreaMap());
        }
    }

    /**
     * Gallery mode opens the picker and switches to list mode; list mode shows the category
     * sections again and switches to gallery; the icon is then updated to match.
     */
    public void toggleViewMode() {
        if (this.viewMode == this.modeGallery) {
            openAreaPicker();
        } else {
            showResults(buildFilterLabels(), buildCountMap());
        }
        updateViewIcon();
    }

    public void showMessage(String message) {
        this.view.showMessage(message);
    }

    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    public void finishLoading() {
        this.view.finishLoading();
    }

    /**
     * True only once showCounts has built a collection holding at least one file.
     */
    public boolean hasResults() {
        return this.filterItems != null && !this.filterItems.getFiles().isEmpty();
    }

    /**
     * Sections are shown before filterItems is rebuilt. refreshCounts runs even for a null
     * response, which sets counts to null and leaves filterItems as before.
     */
    public void showCounts(WallContent response) {
        this.counts = response;
        if (response != null) {
            showResults(buildFilterLabels(), buildCountMap());
            this.filterItems = new MultimediaFileCollector(this.counts);
        }
        this.view.refreshCounts();
    }

    public void updateViewIcon() {
        // Gallery mode gets the gallery icon, list mode the list icon.
        int icon = this.viewMode == this.modeGallery ? R.drawable.search_icon_gallery : R.drawable.search_icon_list;
        this.view.setIcon(icon);
    }

    /**
     * Keys count up from 0 over non-empty categories only, in buildFilterLabels' order. Example:
     * if only messages and posts have entries, the map is {0: messages, 1: posts} and the labels
     * are [messages, posts].
     */
    public HashMap<Integer, Object> buildCountMap() {
        HashMap<Integer, Object> map = new HashMap<>();
        int index = 0;
        if (this.counts.getMembers().size() > 0) {
            map.put(index, this.counts.getMembers());
            index++;
        }
        if (this.counts.getMessages().size() > 0) {
            map.put(index, this.counts.getMessages());
            index++;
        }
        if (this.counts.getIdeas().size() > 0) {
            map.put(index, this.counts.getIdeas());
            index++;
        }
        if (this.counts.getSuggestions().size() > 0) {
            map.put(index, this.counts.getSuggestions());
            index++;
        }
        if (this.counts.getSurveys().size() > 0) {
            map.put(index, this.counts.getSurveys());
            index++;
        }
        if (this.counts.getPosts().size() > 0) {
            map.put(index, this.counts.getPosts());
            index++;
        }
        if (this.counts.getDocuments().size() > 0) {
            map.put(index, this.counts.getDocuments());
            index++;
        }
        if (this.counts.getEvents().size() > 0) {
            map.put(index, this.counts.getEvents());
            index++;
        }
        if (this.counts.getSkills().size() > 0) {
            map.put(index, this.counts.getSkills());
            index++;
        }
        if (this.counts.getCompetences().size() > 0) {
            map.put(index, this.counts.getCompetences());
            index++;
        }
        if (this.counts.getGroups().size() > 0) {
            map.put(index, this.counts.getGroups());
            index++;
        }
        // Last category, so index is not advanced.
        if (this.counts.getWikis().size() > 0) {
            map.put(index, this.counts.getWikis());
        }
        return map;
    }
}
