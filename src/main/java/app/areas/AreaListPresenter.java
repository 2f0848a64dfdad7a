/*
 * Presents a list of company areas: it keeps the latest area tree from the model, filters its
 * groups by listType and search text, feeds them to a CompanyAreaAdapter and shows or hides an
 * empty state. Model callbacks such as onConversationLoaded, onAreaSaved and onAreaCreated replace
 * or edit areaTree and then refresh the list, and reloadOnResult lets a local edit skip the next
 * reload. Taps go through openArea, which asks the model to create a group, resolves the area by
 * id, or opens its wall, while clickLocked blocks further taps until that path ends. listType is
 * read in initFromArguments and switches most branches between the "-8" behaviour and the others.
 */
package app.areas;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CompanyAreasResponse;
import app.model2.UserSession;
import app.thumb.Thumbnail;
import app.util.TranslationManager;
import strings.StringDecoder;
import emptystate.EmptyStateInfo;
import companyarea.CompanyAreaAdapter;

import java.util.ArrayList;

public class AreaListPresenter implements AreaSelectPresenter {

    private final AreaSelectView view;
    private final AreaSelectModel dataManager;

    private final UserSession userData;
    /**
     * Set false by onAreaSaved and onAreaCreated so that the next onConversationLoaded skips its
     * refreshList, and set back to true after each onConversationLoaded.
     */
    private boolean reloadOnResult = true;
    /**
     * When not empty, onConversationLoaded opens this id after a load; onAreaSaved sets it for
     * user selections, and openAreaById resets it to a StringDecoder constant.
     */
    private String selectedAreaId = StringDecoder.decode(1689447079578881342L);
    /**
     * Set by onMemberAdded; while it is set, onRefresh looks up this coworker's area and
     * onLoadFailed names this coworker in its dialog.
     */
    private Coworker selectedCoworker;

    private CompanyAreaAdapter adapter;
    private String listType;

    /**
     * Set by onItemClick so that taps are ignored while an area opens; displayArea,
     * onMeetingRoomLoaded, errorService and onLoadFailed clear it.
     */
    private boolean clickLocked = false;
    /**
     * Stays null until a load, so reads go through getAreaTree, which substitutes an empty
     * response.
     */
    private CompanyAreasResponse areaTree;

    /**
     * Registers this presenter on the model before reading the user data, so that model callbacks
     * can reach it; userData is fixed from then on.
     */
    public AreaListPresenter(AreaSelectView view) {
        this.view = view;
        dataManager = new AreaSelectModelImpl(view.getActivity());
        dataManager.setPresenter(this);
        userData = dataManager.getUserData();
    }

    private void openArea(CompanyArea area) {

        // A meeting room is passed to the model to create a group; in the "-8" list the area is
        // resolved again by its id, and otherwise its wall opens directly.
        if (area.isMeetingRoom()) {
            dataManager.createGroup(area.getId());
        } else if (String.valueOf(-8).equals(listType)) {
            openAreaById(area.getId());
        } else {
            displayArea(area);
        }
    }

    /**
     * Copies the availability of the first cached group with the same id onto the given area; with
     * no match the area is left unchanged.
     */
    private void syncAvailability(CompanyArea area) {

        CompanyAreasResponse response = getAreaTree();

        for(CompanyArea cached:response.getGroups()) {

            if (area.getId().equals(cached.getId())) {
                area.setUserAvailability(cached.getUserAvailability());
                break;
            }
        }
    }

    private void updateEmptyState(ArrayList<CompanyArea> areas) {

        // In the "-8" list, search text is put into the translated hint through replaceTokens, the
        // whole hint is coloured in the primary colour, and a button starts a conversation with
        // that text. Other lists get text only, with icon 0 and no button.
        if (areas.size() == 0) {

            SpannableString spannable = null;
            int icon = 0;
            View.OnClickListener button = null;

            String text = view.getSearchText();

            if (String.valueOf(-8).equals(listType)) {

                icon = R.drawable.wow_icon_empty_state_msg;

                if (TextUtils.isEmpty(text)) {

                    String hint = TranslationManager.getTranslation(StringDecoder.decode(1689446718801628478L));

                    spannable = new SpannableString(hint);

                } else {

                    String hint = TranslationManager.getTranslation(StringDecoder.decode(1689446615722413374L));
                    hint = AppUtils.replaceTokens(hint, text);

                    spannable = new SpannableString(hint);

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppUtils.colorPrimary);
                    spannable.setSpan(foregroundColorSpan, 0, spannable.length(), 0);

                    String message = text;
                    button = view -> openChat(message, view);
                }

            } else {

                if (TextUtils.isEmpty(text)) {
                    spannable = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689446508348230974L)));
                } else {
                    spannable = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689446435333786942L)));
                }

                // Asks the model for page 8 through hideEmptyView, but only when the view reports
                // that it has no empty view.
                hideEmptyView();
            }

            view.showEmptyState(spannable, icon, button);
        } else {
            view.hideEmptyState();
        }
    }

    /**
     * Matching ignores accents and case, so "cafe" matches "Café Team", and empty text matches
     * every area. Outside the "-8" list an area is kept only when listType is "-5" and the area is
     * not individual. In the "-8" list every matching area is kept.
     */
    private ArrayList<CompanyArea> filterAreas(ArrayList<CompanyArea> areas, String text) {

        ArrayList<CompanyArea> filtered = new ArrayList<>();

        if (!String.valueOf(-8).equals(listType)) {

            for (CompanyArea area : areas) {

                if (TextUtils.isEmpty(text) || AppUtils.removeAccents(area.getName()).toLowerCase().contains(AppUtils.removeAccents(text).toLowerCase())) {

                    if (String.valueOf(-5).equals(listType) && !area.isIndividual()) {
                        filtered.add(area);
                    } else if (String.valueOf(-8).equals(listType) && area.isIndividual()) {
                        filtered.add(area);
                    }
                }
            }
        } else {

            for (CompanyArea area : areas) {

                if (TextUtils.isEmpty(text)) {
                    filtered.add(area);
                } else if (AppUtils.removeAccents(area.getName()).toLowerCase().contains(AppUtils.removeAccents(text).toLowerCase())) {
                    filtered.add(area);
                }
            }
        }

        return filtered;
    }

    /**
     * Replaces selectedAreaId before the lookup. An id the model cannot find makes the model
     * create a conversation for it; a found area clears the coworker and opens.
     */
    private void openAreaById(String id) {

        selectedAreaId = StringDecoder.decode(1689446396679081278L);

        CompanyArea area = dataManager.findArea(id);

        if (area == null) {
            dataManager.createConversation(id);
        } else {
            selectedCoworker = null;
            displayArea(area);
        }
    }

    /**
     * Opens the first group whose user id equals the selected coworker's id. A null response or no
     * match passes the StringDecoder default id instead. selectedCoworker must be non-null, which
     * onRefresh checks.
     */
    private void selectAreaForCoworker(CompanyAreasResponse response) {

        String id = StringDecoder.decode(1689446392384113982L);

        if (response != null) {

            for (int i = 0; i < response.getGroups().size(); i++) {

                CompanyArea area = response.getGroups().get(i);

                if (area.getUserId().equals(selectedCoworker.getId())) {
                    id = area.getId();
                    break;
                }
            }
        }

        openAreaById(id);
    }

    /**
     * Searches depth first for a category of type 17, and the !result guards stop both loops at
     * the first hit. For example, a top-level area without such a category whose child has one
     * gives true through the recursive call.
     */
    private boolean containsType17Category(ArrayList<CompanyArea> areas) {

        boolean result = false;

        for (int i = 0; (i < areas.size()) && (!result); i++) {

            CompanyArea area = areas.get(i);

            for (int j = 0; (j < area.getCategories().size()) && (!result); j++) {

                if (area.getCategories().get(j).getType() == 17) {
                    result = true;
                }
            }

            // Search nested areas as well
            if (!result && !area.getAreas().isEmpty())
                result = containsType17Category(area.getAreas());

        }
        return result;
    }

    /**
     * Stores the empty response it creates, so that later addGroup and removeGroup calls edit the
     * same object that refreshList reads.
     */
    private CompanyAreasResponse getAreaTree() {
        if (areaTree == null) {
            areaTree = new CompanyAreasResponse();
        }

        return areaTree;
    }

    private void hideEmptyView() {
        if (!view.hasEmptyView())
            dataManager.fetchPage(8);
    }

    /**
     * Gives false when the model has no session; otherwise it checks the company's areas for a
     * type-17 category.
     */
    private boolean hasPersonalAreas() {

        UserSession userSession = dataManager.getUserData();

        boolean personal = false;

        if (userSession != null)
            personal = containsType17Category(userSession.getCompany().getAreas());

        return personal;
    }

    /**
     * The row's tag holds its CompanyArea, and the lock set here is released by whichever callback
     * ends the open.
     */
    private void onItemClick(View item) {
        if (!clickLocked) {
            clickLocked = true;
            openArea((CompanyArea) item.getTag());
        }
    }

    private void openChat(String message, View view) {
        this.view.openCreateConversation(message);
    }

    /**
     * A long press asks the view to confirm the area held in the row's tag.
     */
    private void openAreaDetails(View view) {
        CompanyArea area = (CompanyArea) view.getTag();
        this.view.showAreaConfirmation(area);
    }

    private void openCreateScreen(View view) {
        this.view.openJoinGroup();
    }

    @Override
    public void addArea() {
        view.openCreateConversation(StringDecoder.decode(1689446388089146686L));
    }

    /**
     * Sets up the recycler and listeners before showOptions fills the menu or hides progress.
     */
    @Override
    public void loadInitialData() {
        view.setupRecyclerView();
        view.setupListeners();
        showOptions();
    }

    private void refreshList() {

        // Filters with a fixed StringDecoder text rather than the current search. The adapter is
        // built once with the tap and long-press handlers and is only updated after that.
        ArrayList<CompanyArea> areas = filterAreas(getAreaTree().getGroups(), StringDecoder.decode(1689446723096595774L));

        if (adapter == null) {
            adapter = new CompanyAreaAdapter(view.getContext(), userData, areas,
                    false,
                    clicked -> onItemClick(clicked),
                    longClicked -> openAreaDetails(longClicked)
            );

            view.setAreaAdapter(adapter);
        } else {
            adapter.updateAreas(areas);
        }

        updateEmptyState(areas);

        // Shows the spinner only above 10 areas: 11 areas show it, 10 do not.
        boolean hasItems = areas.size() > 10;
        view.setSpinnerVisible(hasItems);
    }

    private void displayArea(CompanyArea area) {

        // Refreshes availability from the cache before the wall opens. The "-8" list asks the wall
        // to return to the app bar, and the lock is released because the tap has ended.
        syncAvailability(area);

        boolean backToAppBar = String.valueOf(-8).equals(listType);
        view.openWall(area, backToAppBar);
        clickLocked = false;

    }

    @Override
    public void onAreaSaved(CompanyArea area, boolean userSelection) {
        // Adds the area and refreshes at once, so the next load result must not refresh again. A
        // user selection is only stored, to be opened after the next load; otherwise the area
        // opens now.
        reloadOnResult = false;
        getAreaTree().addGroup(area);

        refreshList();

        if (userSelection) {
            selectedAreaId = area.getId();
        } else {
            if (area != null) displayArea(area);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        clickLocked = false;
        view.errorService(exception);
    }

    @Override
    public boolean isNameTaken(String newAreaId) {

        // Compares the id only with fixed values: "5" in the "-5" list, or "4", "5" or "21" in the
        // "-8" list, gives true. For example, "21" with listType "-5" gives false.
        boolean isTaken = false;

        if (String.valueOf(5).equals(newAreaId) &&
                String.valueOf(-5).equals(listType)) {
            isTaken = true;
        }

        if ((String.valueOf(4).equals(newAreaId) ||
                String.valueOf(5).equals(newAreaId)
                || String.valueOf(21).equals(newAreaId))
                && String.valueOf(-8).equals(listType)) {
            isTaken = true;
        }

        return isTaken;
    }

    @Override
    public void searchAreas(String text, boolean isFromSearchClick) {

        // Does nothing until refreshList has built the adapter. A search that leaves exactly one
        // area opens that area at once.
        if (adapter != null) {
            ArrayList<CompanyArea> areas = filterAreas(getAreaTree().getGroups(), text);
            adapter.updateAreas(areas);
            if (areas.size() == 1) {
                openArea(areas.get(0));
            }
            updateEmptyState(areas);
        }

    }

    @Override
    public void onMenuItemSelected(Thumbnail item) {

        // The ids match showOptions: in the "-8" list, 0 opens the meeting room selector and 1
        // starts a conversation; elsewhere, 0 joins a group and 1 creates one. Any other id does
        // nothing.
        if (String.valueOf(-8).equals(listType)) {

            if (item.getId() == 0) {
                view.openMeetingRoomSelector();
            } else if (item.getId() == 1) {
                addArea();
            }
        } else {
            if (item.getId() == 0) {
                view.openJoinGroup();
            } else if (item.getId() == 1) {
                view.openCreateGroup();
            }
        }
    }

    @Override
    public void onMemberAdded(Coworker selected) {
        // Makes sure the next load result refreshes the list and remembers the coworker for
        // onRefresh.
        reloadOnResult = true;
        selectedCoworker = selected;
    }

    @Override
    public void onLoadFailed(HappyException exception) {

        // While a coworker is pending, the failure is shown as a dialog naming them, and the lock
        // is released in either case.
        if (selectedCoworker != null) {
            view.showErrorDialog(selectedCoworker.getCompleteName());
        } else {
            errorService(exception);
        }

        clickLocked = false;
    }

    @Override
    public void onConversationLoaded(CompanyAreasResponse response) {

        // Refreshes unless a local edit already did, then sets reloadOnResult for the next load. A
        // non-empty selectedAreaId opens afterwards, and openAreaById resets it.
        areaTree = response;
        if (reloadOnResult) refreshList();
        reloadOnResult = true;

        if (!TextUtils.isEmpty(selectedAreaId)) {
            openAreaById(selectedAreaId);
        }
    }

    @Override
    public void onAreaCreated(CompanyArea area) {
        // Removes the area and refreshes at once, and clears reloadOnResult so that the following
        // load result does not refresh again.
        reloadOnResult = false;
        getAreaTree().removeGroup(area);
        refreshList();
    }

    @Override
    public void onRefresh() {
        if (selectedCoworker != null)
            selectAreaForCoworker(getAreaTree());
    }

    @Override
    public void setCurrentArea(CompanyArea area) {
        selectedCoworker = null;
        displayArea(area);
    }

    @Override
    public void onDismissDialog() {

        // Sends the pending coworker as a single new member and then clears the coworker;
        // selectedCoworker must be set.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(selectedCoworker.getId());
        dataManager.addMembers(ids);
        selectedCoworker = null;
    }

    @Override
    public void setAreas(ArrayList<CompanyArea> areas) {

        // Shows at most 8 areas: 12 areas give 8 items and 3 give 3. Tapping an item opens the
        // join group screen.
        int maxAreas = Math.min(areas.size(), 8);

        ArrayList<EmptyStateInfo.CoworkerItem> items = new ArrayList<>();

        for (int i = 0; i < maxAreas; i++) {
            CompanyArea area = areas.get(i);
            items.add(new EmptyStateInfo.CoworkerItem(area.getIcon(), area.getNumberPublications(), area.isRecommendedGroup()));
        }

        view.showFilterList(items, view -> openCreateScreen(view));
    }

    @Override
    public void setRefreshEnabled(boolean publications) {

        // Takes groups for the "-8" list and conversations otherwise. The list is rebuilt only
        // when publications is true, but the view is marked for refresh either way; onSaveComplete
        // passes false.
        if (String.valueOf(-8).equals(listType)) {
            areaTree = dataManager.getCachedGroup();
        } else {
            areaTree = dataManager.getCachedConversation();
        }

        if (publications) {
            refreshList();
        }

        view.markRefreshNeeded();

    }

    @Override
    public void onMeetingRoomLoaded(MeetingRoom room) {

        Bundle data = new Bundle();
        data.putSerializable(StringDecoder.decode(1689446383794179390L), room);

        view.openRoomChat(data);

        clickLocked = false;
    }

    @Override
    public void showLoadingMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void initFromArguments(Bundle data) {
        // With null arguments listType stays null, so every check falls to its branch for neither
        // "-8" nor "-5".
        if (data != null) {
            listType = data.getString(StringDecoder.decode(1689447075283914046L), StringDecoder.decode(1689447040924175678L));
        }
    }

    @Override
    public void onAreaUpdated(CompanyArea area) {
        displayArea(area);
    }

    @Override
    public void onAreaRemoved(CompanyArea response) {
        dataManager.removeArea(response);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onSaveComplete() {
        setRefreshEnabled(false);
    }

    private void showOptions() {

        // A missing session or a quarantined value of 1 only hides progress. In the "-8" list with
        // interaction enabled, personal areas give menu ids 0 and 1, and without them the view
        // gets a send button. Other lists always get id 0 and get id 1 when either personal-group
        // flag is on.
        if (userData == null || userData.getConfig().getQuarantined() == 1) {
            view.hideProgress();
        } else {
            if (String.valueOf(-8).equals(listType)) {

                if (!userData.getConfig().isInteractiveEnabled()) {
                    view.hideProgress();
                } else {

                    if (hasPersonalAreas()) {

                        ArrayList<Thumbnail> options = new ArrayList<>();
                        options.add(new Thumbnail(0, TranslationManager.getTranslation(StringDecoder.decode(1689447036629208382L)), 0, 0));
                        options.add(new Thumbnail(1, TranslationManager.getTranslation(StringDecoder.decode(1689446929255025982L)), 0, 0));

                        view.setMenuItems(options);
                    } else {
                        view.setupSendButton();
                    }
                }

            } else {

                ArrayList<Thumbnail> options = new ArrayList<>();
                options.add(new Thumbnail(0, TranslationManager.getTranslation(StringDecoder.decode(1689446856240581950L)), 0, 0));

                if (userData.getConfig().isCreatePersonalGroupEnabled() || userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                    options.add(new Thumbnail(1, TranslationManager.getTranslation(StringDecoder.decode(1689446778931170622L)), 0, 0));
                }

                view.setMenuItems(options);
            }
        }
    }
}
