/*
 * Shows a viewed user's profile entries grouped under parent headings and routes taps on them to
 * editing, date picking, deletion, visibility changes, opening documents or other screens. The
 * constructor reads the viewed profile from the intent. initPresenter must run next, because it
 * creates dataManager and reads the session user that isOwnProfile compares against. Later results
 * come in through the UserInfoView callbacks: showList replaces userInfos and renders again, and
 * showResult caches the catalogue of addable entries. Each render groups entries by parent id,
 * sorts parents and children by their order fields, and reuses one adapter.
 */
package app.profile.info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;
import com.valtevel.woworker.ui.profile.detail_option.detail_information.detail_information_log.LogActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserInfoResponse;
import app.model2.UserProfile;
import app.model2.UserSession;

import app.profile.data.ActivityWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import app.util.AppUtils;
import app.util.DateUtils;
import app.util.TranslationManager;

import contact.intents.IntentRouter;

import strings.StringDecoder;

public class UserInfoPresenter2 implements UserInfoView {

    private static final String KEY_1 = StringDecoder.decode(1689949882810289470L);
    private static final String KEY_2 = StringDecoder.decode(1689949874220354878L);
    private static final String KEY_3 = StringDecoder.decode(1689949865630420286L);
    private static final String KEY_4 = StringDecoder.decode(1689949857040485694L);

    private final UserInfoListView view;
    private UserProfile viewedUser;
    private UserSession currentUser;
    private UserInfoPresenter dataManager;
    /**
     * Entries counted by buildTypeCounts; initPresenter stores the filtered profile entries here,
     * while showList stores the unfiltered list it receives.
     */
    private ArrayList<UserInfo> userInfos = new ArrayList<>();
    /**
     * Snapshot of the entries last offered by addActionButton; editActionItem indexes into it with
     * the picked position, so the two must stay in step.
     */
    private ArrayList<UserInfo> actionList;
    /**
     * Catalogue of entry templates, set by showResult or loaded from cache the first time
     * getAddableUserInfos needs it.
     */
    private UserInfoResponse userInfoResult;
    private ActivityWrapper userInfoHelper;
    private UserInfoAdapter groupAdapter;
    /**
     * Rebuilt on every render by groupByParent; the keys of childrenByParent are the same
     * UserInfoParent objects held in parents.
     */
    private ArrayList<UserInfoParent> parents;
    private HashMap<UserInfoParent, ArrayList<UserInfo>> childrenByParent;

    public UserInfoPresenter2(UserInfoListView view, Intent intent) {
        this.view = view;
        readIntent(intent);
    }


    /**
     * Matches by parent id rather than by object, so two distinct parent objects with the same id
     * count as one group.
     */
    private boolean containsParent(UserInfoParent pivot) {
        boolean flag = false;
        for (UserInfoParent infoParent : parents) {
            if (infoParent.getParentId().equals(pivot.getParentId())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Counts existing entries per type id; for example, types 3, 3 and 7 give {3=2, 7=1}. The null
     * guard keeps a stored null from failing on unboxing.
     */
    private HashMap<Integer, Integer> buildTypeCounts() {
        HashMap<Integer, Integer> typesMap = new HashMap<>();
        for (UserInfo info : userInfos) {
            int idType = info.getIdTypeUserInfo();
            if (typesMap.containsKey(idType)) {
                Integer itemCount = typesMap.get(idType);
                if (itemCount == null) itemCount = 0;
                itemCount++;
                typesMap.put(idType, itemCount);
            } else {
                typesMap.put(idType, 1);
            }
        }
        return typesMap;
    }


    // Types whose maximum count is already reached are not offered again
    private ArrayList<UserInfo> getAddableUserInfos() {

        if (userInfoResult == null)
            userInfoResult = dataManager.loadCachedData();

        ArrayList<UserInfo> actionList = new ArrayList<>();
        HashMap<Integer, Integer> typesMap = buildTypeCounts();

        // A maxCount of 0 means no limit, and type 11 is capped at one whatever its maxCount. For
        // example, a type 3 template with maxCount 2 is dropped when two type 3 entries exist and
        // kept when one does. Templates whose type has no existing entry are always kept.
        for (int i = 0; i < userInfoResult.getUserInfo().size(); i++) {
            UserInfo current = userInfoResult.getUserInfo().get(i);
            int idType = current.getIdTypeUserInfo();

            boolean visible = true;
            if (typesMap.containsKey(idType)) {
                Integer itemCount = typesMap.get(idType);
                if (itemCount == null) itemCount = 0;
                int maxAmount = current.getMaxCount();
                if(current.getType() == 11) maxAmount = 1;
                if (maxAmount != 0 && maxAmount <= itemCount) {
                    visible = false;
                }
            }
            if (visible) {
                actionList.add(current);
            }
        }

        return actionList;
    }

    /**
     * Editable entries get two options, plus a third when they are verifiable but not yet
     * verified. A visibility option follows when the hidden flag is editable, and its label
     * depends on the current hidden state. For type 11, if the session user's company id equals a
     * fixed decoded value, the earlier options are cleared and only the visibility option remains.
     */
    private ArrayList<BaseData> buildEditOptions(UserInfo info) {

        ArrayList<BaseData> options = new ArrayList<>();

        if(info.isEditableByUser()) {
            options.add(new BaseData(StringDecoder.decode(1689950063198915902L), TranslationManager.getTranslation(StringDecoder.decode(1689950054608981310L))));
            options.add(new BaseData(StringDecoder.decode(1689950024544210238L), TranslationManager.getTranslation(StringDecoder.decode(1689950015954275646L))));
            if(info.isVerifiable() && !info.isVerified()) {
                options.add(new BaseData(StringDecoder.decode(1689949985889504574L), TranslationManager.getTranslation(StringDecoder.decode(1689949977299569982L))));
            }
        }

        boolean editable = info.isHiddenEditable();
        if(info.getType() == 11) {
            if(StringDecoder.decode(1689949947234798910L).equals(currentUser.getCompany().getId())) {
                options.clear();
                editable=true;
            }
        }
        if(editable) {
            String text;
            if (info.isHidden())
                text = TranslationManager.getTranslation(StringDecoder.decode(1689949934349897022L));
            else
                text = TranslationManager.getTranslation(StringDecoder.decode(1689949912875060542L));
            options.add(new BaseData(StringDecoder.decode(1689949891400224062L), text));
        }

        return options;
    }

    /**
     * The owner with interactive mode enabled gets one message; every other viewer gets the other.
     */
    private String getEmptyMessage() {
        if(isOwnProfile() && currentUser.getConfig().isInteractiveEnabled()) {
            return TranslationManager.getTranslation(StringDecoder.decode(1689950445451005246L));
        } else {
            return TranslationManager.getTranslation(StringDecoder.decode(1689950372436561214L));
        }
    }

    /**
     * A null or empty list shows the empty message instead. Otherwise the first render creates and
     * attaches the adapter, later renders only push new data into it, and every group is then
     * expanded.
     */
    private void renderList(ArrayList<UserInfo> list) {

        if (list != null && list.size() > 0) {

            view.showList();

            groupByParent(list);

            if(groupAdapter == null) {
                groupAdapter = new UserInfoAdapter(view.getContext(), isOwnProfile(), parents, childrenByParent);
                view.setAdapter(groupAdapter);
            } else {
                groupAdapter.updateData(parents, childrenByParent);
            }

            view.expandGroups(groupAdapter.getGroupCount());

        } else {

            view.showEmptyMessage(getEmptyMessage());

        }
    }

    /**
     * Tries the sources in order: the direct url, then the document url, then a document id
     * wrapped in a universal link that is redirected. If none is set, nothing happens.
     */
    private void openDocument(UserInfo info) {
        if(!TextUtils.isEmpty(info.getUrl())) {
            AppUtils.openUrl(view.getActivity(), info.getUrl());
        } else if (!TextUtils.isEmpty(info.getDocument_url())) {
            AppUtils.openUrl(view.getActivity(), info.getDocument_url());
        } else if (!TextUtils.isEmpty(info.getDocument_id())) {
            String type = StringDecoder.decode(1689950265062378814L);
            UniversalLink documentLink = new UniversalLink(type, StringDecoder.decode(1689950106148588862L), info.getDocument_id());
            UniversalLink universalLink = new UniversalLink(StringDecoder.decode(1689950067493883198L), documentLink.getGeneratedUrl());
            universalLink.redirection(view.getActivity());
        }
    }

    /**
     * Defaults to today's date. An entry with id 0 is treated as new and keeps today, as does a
     * value that yields no calendar. The month is zero-based, as Calendar returns it.
     */
    private void showDatePicker(UserInfo info) {

        int pickerYear;

        Calendar today = Calendar.getInstance();
        pickerYear = today.get(Calendar.YEAR);
        int pickerMonth = today.get(Calendar.MONTH);
        int pickerDay = today.get(Calendar.DAY_OF_MONTH);

        // Only type 10 takes the stored year; the others keep the current one
        if(info.getUserInfoId() != 0) {
            Calendar cal = DateUtils.parseCalendar(info.getValue());
            if(cal != null) {
                if(info.getType() == 10) pickerYear = cal.get(Calendar.YEAR);
                pickerMonth = cal.get(Calendar.MONTH);
                pickerDay = cal.get(Calendar.DAY_OF_MONTH);
            }
        }
        view.showDatePicker(info,pickerYear, pickerMonth, pickerDay);
    }

    /**
     * Parents keep first-seen order until sortParents runs. Children are first collected under
     * their parent id string and then stored under the parent object that the adapter looks up.
     * Each child list is sorted by getOrder and the parents by getParentOrder.
     */
    private void groupByParent(ArrayList<UserInfo> list) {
        HashMap<String, ArrayList<UserInfo>> infosByParentId = new HashMap<>();
        parents = new ArrayList<>();
        childrenByParent = new HashMap<>();

        for(UserInfo info : list) {
            if(!containsParent(info.getParent())) {
                parents.add(info.getParent());
            }
            ArrayList<UserInfo> infos = infosByParentId.get(info.getParent().getParentId());
            if(infos == null) {
                infos = new ArrayList<>();
            }
            infos.add(info);
            infosByParentId.put(info.getParent().getParentId(), infos);
        }

        for(UserInfoParent parent : parents) {
            ArrayList<UserInfo> infos = infosByParentId.get(parent.getParentId());
            sortInfos(infos);
            childrenByParent.put(parent, infos);
        }

        sortParents(parents);
    }

    @Override
    public void showSaved(UserInfo result, String data) {

        // An id of 0 marks an entry not yet saved and is sent as -1; the hidden flag passed here
        // is always false.
        int id = result.getUserInfoId();
        if(id == 0) id = -1;

        saveValue(id,result.getType(), data, result.getIdTypeUserInfo(),false);
    }

    @Override
    public void addActionButton() {

        // Names are collected in the same order as actionList, so the position the user picks maps
        // straight back into it in editActionItem.
        actionList = getAddableUserInfos();

        ArrayList<String> names = new ArrayList<>();
        for (UserInfo info : actionList) {
            names.add(info.getTitle());
        }
        if (actionList.size() > 0) {
            view.showNames(names);
        }

    }

    @Override
    public void openLog() {
        // Casting view to Context means the view object must itself be a Context for this call to
        // work.
        Intent intent = new Intent((Context) view, LogActivity.class);
        intent.putExtra(StringDecoder.decode(1689950286537215294L), viewedUser.getUserInfoLogs());
        view.getActivity().startActivity(intent);
    }


    @Override
    public void applyOption(BaseData data, UserInfo info) {
        // Each of four decoded keys is checked in turn. The first sends date types 10, 11 and 15
        // to the date picker and other types to the info editor. The second deletes the entry, and
        // the third calls showEditor. The fourth saves the entry's current value again with its
        // hidden flag inverted.
        if(StringDecoder.decode(1689950325191920958L).equals(data.getKey())) {
            if(info.getType() == 11 || info.getType() == 10 || info.getType() == 15) {
                showDatePicker(info);
            } else {
                view.showInfo(info);
            }
        }
        if(StringDecoder.decode(1689950316601986366L).equals(data.getKey())) {
            deleteInfo(info);
        }
        if(StringDecoder.decode(1689950308012051774L).equals(data.getKey())) {
            showEditor(StringDecoder.decode(1689950299422117182L), info);
        }
        if(StringDecoder.decode(1689950295127149886L).equals(data.getKey())) {
            saveValue(info.getUserInfoId(), info.getType(), info.getValue(), info.getIdTypeUserInfo(), !info.isHidden());
        }
    }

    @Override
    public void showList(ArrayList<UserInfo> list) {
        // Keeps the unfiltered list for type counting, but renders only the entries filterVisible
        // returns.
        view.setResultOk();
        this.userInfos = list;
        renderList(userInfoHelper.filterVisible(list));
    }

    @Override
    public void onItemDeleted(UserInfo result) {
        for(UserInfo info : userInfos) {
            if(info.getUserInfoId() == result.getUserInfoId()) {
                info.setVerified(true);
            }
        }
        renderList(userInfoHelper.filterVisible(userInfos));
    }

    @Override
    public void showUserInfo(UserInfo info) {

        // On the user's own profile with interactive mode enabled and something editable, an
        // option dialog is shown whose labels line up with the options list by index; otherwise
        // the document is opened. On another user's profile, an intent from the router is
        // preferred, with the document as fallback when the router returns null.
        if(isOwnProfile()) {
            if (currentUser.getConfig().isInteractiveEnabled() && (info.isEditableByUser() || info.isHiddenEditable())) {
                ArrayList<BaseData> options = buildEditOptions(info);
                String[] optionNames = new String[options.size()];
                for (int i = 0; i < options.size(); i++) {
                    optionNames[i] = options.get(i).getValue();
                }
                view.showOptions(optionNames, options, info);
            } else {
                openDocument(info);
            }
        } else {
            IntentRouter router = new IntentRouter(view.getActivity());
            Intent target = router.createIntentFor(info);
            if(target != null) {
                view.getActivity().startActivity(target);
            } else {
                openDocument(info);
            }
        }
    }

    @Override
    public void initPresenter() {
        // Order matters: currentUser must be set before isOwnProfile or ActivityWrapper is used.
        // Without a session user, both buttons are hidden and nothing is loaded or rendered. The
        // log button needs the user's own profile and at least one log entry.
        dataManager = new UserInfoInteractor(view.getContext());
        dataManager.attachView(this);

        currentUser = dataManager.getUserData();
        if(currentUser != null) {
            userInfoHelper = new ActivityWrapper(view.getActivity(), isOwnProfile());
            userInfos = userInfoHelper.filterVisible(viewedUser.getUserInfos());
            view.setButtonsColor(view.getContext().getResources().getColor(R.color.profile_personal_data_1));
            dataManager.loadUserInfoList();
            view.setAddButtonVisible(isOwnProfile() && currentUser.getConfig().isInteractiveEnabled());
            view.setLogButtonVisible((isOwnProfile() && viewedUser.getUserInfoLogs().size() > 0));
            renderList(userInfos);
        } else {
            view.setAddButtonVisible(false);
            view.setLogButtonVisible(false);
        }
    }

    @Override
    public void editActionItem(int pos) {

        // Uses the actionList from the last addActionButton, so a position outside it throws, and
        // it routes types the same way as the first option in applyOption.
        UserInfo selected = actionList.get(pos);
        if(selected.getType() == 10 || selected.getType() == 11 || selected.getType() == 15) {
            showDatePicker(selected);
        } else {
            view.showInfo(selected);
        }
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void startLoading(String txt, boolean showOverlay) {
        view.showMessage(txt);
    }

    @Override
    public void showResult(UserInfoResponse result) {
        // Stores the template catalogue that getAddableUserInfos filters.
        this.userInfoResult = result;
    }

    @Override
    public void onItemEdited(UserInfo data) {
        view.showUser(data);
    }

    // region Metodos de la capa de datos
    private void saveValue(int id, int userInfoType, String value, int idType, boolean isHidden) {
        // The argument order changes on the way through: the type id goes before the value when
        // passed to dataManager.
        dataManager.loadFilteredList(id, userInfoType, idType, value, isHidden);
    }

    // endregion

    @Override
    public void showEditor(String title, UserInfo info) {
        dataManager.saveUserInfo(info, title);
    }


    // region Metodos privados

    private static int compareInfos(UserInfo lhs, UserInfo rhs) {
        // Sorts in ascending order; for example, orders 5 and 2 give 3, so the entry with order 2
        // comes first.
        return lhs.getOrder() - rhs.getOrder();
    }

    private static int compareParents(UserInfoParent lhs, UserInfoParent rhs) {
        return lhs.getParentOrder() - rhs.getParentOrder();
    }

    private void sortInfos(ArrayList<UserInfo> list) {
        Collections.sort(list, (lhs, rhs) -> compareInfos(lhs, rhs));
    }

    private void sortParents(ArrayList<UserInfoParent> list) {
        Collections.sort(list, (lhs, rhs) -> compareParents(lhs, rhs));
    }

    private boolean isOwnProfile() {
        // Requires currentUser, its id and viewedUser to be non-null; ids are compared with
        // equals.
        return currentUser.getId().equals(viewedUser.getId());
    }

    private void readIntent(Intent intent) {
        // The intent must carry this extra, since initPresenter and isOwnProfile use viewedUser
        // without a null check.
        viewedUser = (UserProfile) intent.getSerializableExtra(StringDecoder.decode(1689950501285580094L));
    }

    private void deleteInfo(UserInfo info) {
        // Deletion is requested by entry id alone.
        dataManager.loadRemoteItem(info.getUserInfoId());
    }
    // endregion
}
