/*
 * Presents one user's profile wall: a profile header, that user's stories, and the block, session
 * and story menus around them. A WallView shows the results, and a WallRepository does the loading
 * and is attached back to this presenter. restoreState must set coworkerId first, because loadWall
 * and most reloads use it. loadWall shows the cached profile and stories, then requests the
 * profile. showProfile then requests stories, and showStories filters them and rebuilds the
 * adapter's item list. onStoryAdded and removeStory change the list directly and set storyAdded,
 * so the next showStories keeps that list instead of replacing it.
 */
package app.profile.data;

import androidx.appcompat.app.AlertDialog;
import options.ChatOptionType;
import dialogs.DialogUtils;
import app.feed.BannerActions;
import app.feed6.StoryHolder;
import media.ChatItem;
import wall.WallItemInfo;
import app.model2.LinkPreview;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.resources.BaseActivity;
import app.screen.IdListFactory;
import app.storage.FileStorage;
import app.storage.ImageStore;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import chatoptions.PopupItem;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.BottomListDialog;
import com.valtevel.woworker.customviews.ListItem;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class WallPresenter implements WallController, BannerActions {

    private static final String TAG_UNUSED_PLACEHOLDER = StringDecoder.decode(1689946365232074046L);

    /**
     * Holds the count passed to the last non-guest loadStories call; canLoadMore compares the
     * number of loaded stories against it.
     */
    public int totalCount = 0;

    private final WallView view;
    /**
     * Created in the constructor and given this presenter through attachView, so results arrive
     * back through the presenter's interface methods.
     */
    private final AppRequests dataSource;

    /**
     * Created lazily by refreshFeed only once both user and currentUser are non-null; onDismiss,
     * setProfileImage, onStoryAdded and removeStory call it directly, so they rely on that first
     * refreshFeed.
     */
    private StoryAdapter adapter;
    /**
     * Stays null until the first load; loadStories treats null as a first load and requests with
     * justLoad set.
     */
    private ArrayList<Story> stories;
    private UserProfile user;
    /**
     * Snapshot of the session taken at construction; several other methods read
     * dataSource.getUserData() again instead.
     */
    private UserSession currentUser;

    /**
     * Filled once from the repository at construction and read by findCompanyArea; the two
     * category maps below serve findCategory by id and by type.
     */
    private final HashMap<String, CompanyArea> companyAreas;
    private final HashMap<String, Category> categoriesById;
    private final HashMap<Integer, Category> categoriesByType;

    private String coworkerId;
    private boolean isOwnWall;

    /**
     * Keeps showPersonalWallIfEnabled from showing the document card more than once per presenter;
     * it is cleared only when the date check passes.
     */
    private boolean firstLoad;
    /**
     * Set by reloadStories so the next loadStories requests with justLoad even though stories is
     * already non-null.
     */
    private boolean reloadPending = false;

    /**
     * Size of the story list after the last showStories that rebuilt the feed; reloadStories asks
     * for twice this many.
     */
    private int loadedCount = 0;
    /**
     * Set after a local add or remove so the next showStories leaves the edited list and the
     * adapter alone.
     */
    private boolean storyAdded = false;

    public WallPresenter(WallView view) {
        this.view = view;

        dataSource = new WallRepository(this.view.getContext());
        dataSource.attachView(this);

        currentUser = dataSource.getUserData();
        companyAreas = dataSource.getAllAreas();
        categoriesById = dataSource.getAllCategories();
        categoriesByType = dataSource.getCategoryTypes();

        firstLoad = true;
    }

    /**
     * Runs from showProfile after user is known to be non-null. firstLoad is cleared as soon as
     * DateUtils.isSameMonthAndDay accepts the value of the profile's current info, even when the
     * session checks below then fail. So the card is not offered again for this presenter.
     */
    private void showPersonalWallIfEnabled() {
        if (firstLoad) {
            final UserInfo firstAvailableInfo = user.getCurrentInfo();
            if (firstAvailableInfo != null) {
                if (DateUtils.isSameMonthAndDay(firstAvailableInfo.getValue())) {
                    firstLoad = false;

                    UserSession user = dataSource.getUserData();
                    final boolean canOpen = user != null
                        && (user.getConfig().isInteractiveEnabled() && user.getConfig().isPersonalWallEnabled() && !user.isGuest());
                    if (canOpen && isOwnWall) {
                        view.showDocumentCard(this.user);
                    }
                }
            }
        }
    }

    /**
     * Resets to false first, so a missing session or a null coworkerId leaves the wall marked as
     * not the user's own.
     */
    private void checkIsOwnWall() {
        isOwnWall = false;
        UserSession user = dataSource.getUserData();
        if (user != null && user.getId().equals(coworkerId)) {
            isOwnWall = true;
        }
    }

    private void showAddSessionScreen() {
        view.openLogin();
    }

    private void showCloseSessionScreen() {
        view.showLogoutConfirm();
    }

    private void showSessionList() {
        final ArrayList<UserSession> users = dataSource.getStoredUsers();
        view.showUsers(users);
    }

    /**
     * Requests twice the loaded count, and reloadPending makes the request use justLoad. For
     * example, 15 loaded stories give a request for 30, and totalCount becomes 30.
     */
    private void reloadStories() {
        reloadPending = true;
        loadStories(loadedCount * 2);
    }

    private boolean isPublicStory(Story story) {
        return story.isPublic();
    }

    private void onSilenceOption(Bundle bundle) {
        onPostOptionSelected();
    }

    private void onBlockOption(Bundle bundle) {
        onPostOptionSelected();
    }

    /**
     * The handlers for unblock, silence and block ignore their bundle and only reload the profile
     * with the flag set true, the same flag loadWall sets when nothing is cached.
     */
    private void unblockUser(Bundle bundle) {
        dataSource.loadProfile(coworkerId, true);
    }

    private void silenceUser(Bundle bundle) {
        dataSource.loadProfile(coworkerId, true);
    }

    private void blockUser(Bundle bundle) {
        dataSource.loadProfile(coworkerId, true);
    }

    private void onAddSessionOption(Bundle bundle) {
        showAddSessionScreen();
    }

    private void onChangeSessionOption(Bundle bundle) {
        showSessionList();
    }

    private void onCloseSessionOption(Bundle bundle) {
        showCloseSessionScreen();
    }

    private void onCreateClick(View v) {
        reloadStories();
    }

    private void onEmptyViewClick(View v) {
        reloadStories();
    }

    private void openVideoStory(StoryHolder holder) {
        Story story = holder.getStory();
        view.openStoryDetail(story, StringDecoder.decode(1689947602182655294L), false);
    }

    private void openStoryFromMenu(Story story, boolean isFavorite) {
        openStory(story, isFavorite);
    }

    /**
     * Falls back to decoded default strings for avatar and name when there is no session. The
     * chosen dialog item goes to castVote for this story.
     */
    private void showVoteDialog(final Story story) {
        String avatar = StringDecoder.decode(1689946747484163390L);
        String fullName = StringDecoder.decode(1689946743189196094L);
        if (currentUser != null) {
            avatar = currentUser.getImage();
            fullName = currentUser.getFullName();
        }

        String title = TranslationManager.getTranslation(StringDecoder.decode(1689946738894228798L));
        DialogUtils.showVotesDialog((BaseActivity) view.getActivity(), title, (item, dialog) -> castVote(story, item, dialog), fullName, avatar);
    }

    /**
     * Offers two choices: item id 0 opens the story and item id 1 opens the add-comment screen.
     */
    private void showCommentOptions(final Story story) {
        ArrayList<ListItem> items = new ArrayList<>();

        ListItem item1 = new ListItem();
        item1.setId(0);
        item1.setText(TranslationManager.getTranslation(StringDecoder.decode(1689946567095536958L)));

        ListItem item2 = new ListItem();
        // The second label is the upper-cased first character of one translation followed by
        // another translation from index 1. Both translations must be non-empty, since substring
        // throws on an empty string.
        String aux = TranslationManager.getTranslation(StringDecoder.decode(1689946506965994814L)).substring(0, 1).toUpperCase();
        aux += TranslationManager.getTranslation(StringDecoder.decode(1689946442541485374L)).substring(1);
        item2.setText(aux);
        item2.setId(1);

        items.add(item1);
        items.add(item2);

        DialogUtils.showOptionsDialog((BaseActivity) view.getActivity(), items, new BottomListDialog.ItemClickHandler() {
            @Override
            public boolean onItemClick(ListItem o) {
                final int id = o.getId();
                if (id == 0) {
                    openStory(story, false);
                } else if (id == 1) {
                    showStoryDetails(story);
                }
                return true;
            }
        });
    }

    /**
     * Returns an empty list when the input is null or canWriteOnWall fails. Otherwise it keeps, in
     * their original order, the stories whose category type is in the IdListFactory id list.
     * this.user must already be set, because canWriteOnWall reads its block type.
     */
    private ArrayList<Story> filterByCategory(ArrayList<Story> storyList) {
        ArrayList<Story> result = new ArrayList<>();
        if (storyList != null && canWriteOnWall()) {
            final ArrayList<Integer> allowedTypes = new IdListFactory().getTypeIds();
            for (Story story : storyList) {
                if (allowedTypes.contains(story.getCategoryType())) {
                    result.add(story);
                }
            }
        }
        return result;
    }

    /**
     * Builds the title as name, decoded separator and last name. When the session's id matches
     * coworkerId it uses a translated title instead; coworkerId must be non-null here.
     */
    private String buildHeaderTitle() {
        String title = user.getName() + StringDecoder.decode(1689947597887687998L) + user.getLastname();

        UserSession self = dataSource.getUserData();
        if (self != null && coworkerId.equals(self.getId())) {
            title = TranslationManager.getTranslation(StringDecoder.decode(1689947589297753406L));
        }
        return title;
    }

    /**
     * True when fewer stories are loaded than were requested, or when the list is empty. For
     * example, 12 of 20 gives true; 20 of 20 gives false, and refreshFeed then attaches
     * onEmptyViewClick.
     */
    private boolean canLoadMore() {
        boolean loadMoreAvailable = totalCount > 0 && stories != null && stories.size() < totalCount;
        boolean emptyPage = stories != null && stories.size() == 0;
        return loadMoreAvailable || emptyPage;
    }

    /**
     * Requires a non-guest session and a profile whose block type is 0.
     */
    private boolean canWriteOnWall() {
        UserSession user = dataSource.getUserData();
        return user != null && !user.isGuest() && this.user.getBlockType() == 0;
    }

    private void onFeedItemClick(View v, int position, Object attr) {
        if (attr instanceof StoryHolder) {
            StoryHolder holder = (StoryHolder) attr;
            openVideoStory(holder);
        }
    }

    /**
     * The dialog item must be a Vote, or the cast throws ClassCastException.
     */
    private void castVote(Story story, Object item, AlertDialog dialog) {
        Vote vote = (Vote) item;
        dataSource.sendVote(story.getId(), vote);
    }

    /**
     * Rebuilds every feed item on each call. The first call that has both user and currentUser
     * creates and installs the adapter, and later calls only swap its items and its actions flag.
     * isMe is true when loadWall shows cached data and false when showStories or a guest load
     * refreshes.
     */
    private void refreshFeed(boolean isMe) {
        ArrayList<ChatItem> refreshedItems = buildFeedItems();

        if (adapter == null) {
            if (user != null && currentUser != null) {
                adapter = new StoryAdapter(
                    view.getContext(),
                    (WallFragment) view,
                    view.getActivity(),
                    refreshedItems,
                    isOwnWall,
                    currentUser,
                    this::onFeedItemClick,
                    this::onCreateClick,
                    this,
                    isMe
                );

                view.setAdapter(adapter);
            }
        } else {
            adapter.setItems(refreshedItems);
            adapter.setShowActions(isMe);
        }

        // Runs even when no adapter could be created yet.
        view.showItems(refreshedItems);
        view.setAutoplayStatus(dataSource.getPageModel());

        if (adapter != null) {
            // Clicking the empty view reloads stories only when canLoadMore is false. Otherwise
            // the listener is cleared with null.
            final View.OnClickListener clickListener = canLoadMore() ? null : this::onEmptyViewClick;
            adapter.setClickListener(clickListener);
        }
    }

    /**
     * The add button shows only on the user's own wall, with interactive and personal-wall config
     * enabled and a non-guest session; checkIsOwnWall must run before this.
     */
    private void updatePersonalWallState() {
        UserSession user = dataSource.getUserData();
        final boolean canOpen = user != null
            && (isOwnWall
            && user.getConfig().isInteractiveEnabled()
            && user.getConfig().isPersonalWallEnabled()
            && !user.isGuest());
        view.setAddButtonVisible(canOpen);
    }

    /**
     * Starts from icon 0 and a decoded default message, which apply to block type 0. shown is true
     * for any non-zero block type.
     */
    private void updateUserStatusView() {
        boolean shown = false;
        int icon = 0x0;
        String message = StringDecoder.decode(1689947834110889278L);

        // 0: no restriction, 1: muted, anything else: blocked
        switch (user.getBlockType()) {
            case 0:
                break;
            case 1:
                icon = R.drawable.profile_icon_muted;
                message = TranslationManager.getTranslation(StringDecoder.decode(1689947829815921982L));
                break;
            default:
                icon = R.drawable.profile_icon_blocked;
                // For the blocked case, the message depends on whether the viewed profile has
                // blocked the current user.
                message = user.isBlockedMe() ? TranslationManager.getTranslation(StringDecoder.decode(1689947756801477950L)) : TranslationManager.getTranslation(StringDecoder.decode(1689947683787033918L));
                break;
        }
        shown = (user.getBlockType() != 0);

        view.showBlockStatus(shown, message, icon);
    }

    /**
     * Item 15 is the profile header, always first. An empty list then gets a single item 16;
     * otherwise each story becomes an item 12 in list order, followed by a footer item 13. So 3
     * stories give 5 items and 0 stories give 2. stories must be non-null.
     */
    private ArrayList<ChatItem> buildFeedItems() {
        ArrayList<ChatItem> result = new ArrayList<>();

        // profile header
        WallItemInfo headerInfo = new WallItemInfo(StringDecoder.decode(1689947615067557182L), 0, 0);
        result.add(new ChatItem(15, user, headerInfo));

        if (stories.isEmpty()) {
            // empty state
            WallItemInfo emptyInfo = new WallItemInfo(StringDecoder.decode(1689947610772589886L), 0, 0);
            result.add(new ChatItem(16, null, emptyInfo));
        } else {
            for (Story story : stories) {
                result.add(new ChatItem(12, story, story.getVideo()));
            }

            // footer after the stories
            WallItemInfo loadInfo = new WallItemInfo(StringDecoder.decode(1689947606477622590L), 0, 0);
            result.add(new ChatItem(13, null, loadInfo));
        }

        return result;
    }

    /**
     * Item id 0 opens the story as a favorite; item id 1 goes through onStoryBound to the
     * add-reaction screen.
     */
    private void showReactionOptions(final Story story) {
        ArrayList<ListItem> items = new ArrayList<>();

        ListItem item1 = new ListItem();
        item1.setId(0);
        item1.setText(TranslationManager.getTranslation(StringDecoder.decode(1689946687354621246L)));

        ListItem item2 = new ListItem();
        item2.setText(TranslationManager.getTranslation(StringDecoder.decode(1689946627225079102L)));
        item2.setId(1);

        items.add(item1);
        items.add(item2);

        DialogUtils.showOptionsDialog((BaseActivity) view.getActivity(), items, new BottomListDialog.ItemClickHandler() {
            @Override
            public boolean onItemClick(ListItem o) {
                final int id = o.getId();
                if (id == 0) {
                    openStory(story, true);
                } else if (id == 1) {
                    onStoryBound(story, -1);
                }
                return true;
            }
        });
    }

    /**
     * Does nothing without a session. A guest gets no request: loading is finished and an empty
     * list is shown, which is the header plus the empty state. Otherwise justLoad is true on the
     * first load or after reloadStories, and reloadPending is cleared here.
     */
    private void loadStories(int count) {
        UserSession user = dataSource.getUserData();
        if (user != null) {
            if (!user.isGuest()) {
                totalCount = count;
                boolean justLoad = stories == null || reloadPending;
                reloadPending = false;
                dataSource.loadStories(count, justLoad, coworkerId);
            } else {
                view.finishLoading();
                stories = new ArrayList<>();
                refreshFeed(false);
            }
        }
    }

    /**
     * Category type 4 opens the survey screen. Every other type opens story detail with the
     * special label for its category.
     */
    private void openStory(Story story, boolean isFavorite) {
        switch (story.getCategoryType()) {
            case 4:
                view.openSurvey(story);
                break;
            default:
                view.openStoryDetail(story, AppUtils.getSpecialLabel(false, story.getCategoryType()), isFavorite);
        }
    }

    /**
     * Needs interactive and chat config enabled, a viewed profile that allows private chat (0),
     * and block type 0.
     */
    @Override
    public boolean canChatPrivately() {
        UserSession user = dataSource.getUserData();
        boolean isEnabled = user != null && user.getConfig().isInteractiveEnabled() && user.getConfig().isChatEnabled();
        return isEnabled && this.user != null && this.user.getDisablePrivateChat() == 0 && this.user.getBlockType() == 0;
    }

    @Override
    public void onStoryEdit(Story story) {
        if (!story.getUserId().equals(currentUser.getId())) {
            ArrayList<ListItem> items = new ArrayList<>();

            final Story a = story;
            ListItem item1 = new ListItem();
            item1.setId(0);
            item1.setText(TranslationManager.getTranslation(StringDecoder.decode(1689947086786579774L)));

            ListItem item2 = new ListItem();
            item2.setText(TranslationManager.getTranslation(StringDecoder.decode(1689947030952004926L)));
            item2.setId(1);

            items.add(item1);
            items.add(item2);

            DialogUtils.showOptionsDialog((BaseActivity) view.getActivity(), items, new BottomListDialog.ItemClickHandler() {
                @Override
                public boolean onItemClick(ListItem o) {
                    final int id = o.getId();
                    if (id == 0) {
                        openStory(a, false);
                    } else if (id == 1) {
                        showVoteDialog(a);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public Category findCategory(String token, int type) {
        if (StringDecoder.decode(1689947095376514366L).equals(token)) {
            if (categoriesByType.containsKey(type)) {
                return categoriesByType.get(type);
            }
        } else {
            if (categoriesById.containsKey(token)) {
                return categoriesById.get(token);
            }
        }
        return null;
    }

    @Override
    public void onFilterChanged(String userResponse, String storyId, boolean forceFinish, boolean showHitError) {
        dataSource.submitStory(userResponse, storyId);
    }

    @Override
    public void onStoryAction(int actionType, Story story, View anchor) {
        String title = StringDecoder.decode(1689947009477168446L);
        String storyTitle = story.getTitle();
        String shareUrl = null;
        String id = story.getId();

        switch (actionType) {
            case 4:
                title = StringDecoder.decode(1689946983707364670L);
                break;
            case 5:
            case 7:
            case 6:
                title = StringDecoder.decode(1689947005182201150L);
                if (AppUtils.isSingleItem(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
                    shareUrl = story.getShareUrl();
                }
                break;
            case 10:
                title = StringDecoder.decode(1689946953642593598L);
                storyTitle = storyTitle + StringDecoder.decode(1689946927872789822L) + story.getIdEventDate();
                break;
        }

        view.showPopup(anchor, title, storyTitle, shareUrl, id, false);
    }

    @Override
    public void updateAdapter() {
        dataSource.hideStory(coworkerId);
    }

    public void showStoryDetails(Story story) {
        view.openAddComment(story, isPublicStory(story));
    }

    @Override
    public void onStoryClick(Story story) {
        if(!story.isReviewed()) {
            if (story.getNumberComments() > 0) {
                if (story.getCommented() == 1) {
                    openStoryFromMenu(story, false);
                } else {
                    showCommentOptions(story);
                }
            } else {
                showStoryDetails(story);
            }
        }
    }

    @Override
    public void onStoryMenu(Story story, View anchor) {
        ArrayList<PopupItem> result = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689946919282855230L), story.getUserName());
        args.putString(StringDecoder.decode(1689946850563378494L), story.getUserId());

        result.add(new PopupItem(ChatOptionType.OPTION_SILENCE, args, this::onSilenceOption));
        result.add(new PopupItem(ChatOptionType.OPTION_BLOCK, args, this::onBlockOption));
        result.add(new PopupItem(ChatOptionType.OPTION_REPORT, args, null));

        view.showMenu(anchor, result);
    }

    @Override
    public void showProfile(UserProfile user) {
        this.user = user;

        if(user != null) {
            loadStories(20);
            updateUserStatusView();

            String title = buildHeaderTitle();
            view.setToolbarTitle(title);
            view.refreshOptionsMenu();
            view.updateCardShortcut(user);

            showPersonalWallIfEnabled();
        }
    }

    @Override
    public ArrayList<PopupItem> getAreaList() {
        ArrayList<PopupItem> result = new ArrayList<>();

        ActivityWrapper wrapper = new ActivityWrapper(view.getActivity(), isOwnWall);
        if (wrapper.allowsEmptyResult()) {
            result.add(new PopupItem(ChatOptionType.OPTION_ADD_SESSION, null, this::onAddSessionOption));

            final ArrayList<UserSession> savedUsers = dataSource.getStoredUsers();
            if (savedUsers.size() > 1) {
                result.add(new PopupItem(ChatOptionType.OPTION_CHANGE_SESSION, null, this::onChangeSessionOption));
            }
        }
        result.add(new PopupItem(ChatOptionType.OPTION_CLOSE_SESSION, null, this::onCloseSessionOption));

        return result;
    }

    @Override
    public void openAddFeedbackStory() {
        Category feedbackCategory = AppUtils.createFeedbackCategory();
        CompanyArea networkArea = AppUtils.createNetworkArea();
        view.openStoryEditor(feedbackCategory, networkArea);
    }

    @Override
    public void errorService(HappyException error) {
        view.errorService(error);
    }

    @Override
    public void openDocument(Document document) {
        dataSource.downloadDocument(document);
    }

    @Override
    public void loadWall() {
        view.setupLayoutManager();
        dataSource.loadAreaList();

        checkIsOwnWall();
        updatePersonalWallState();

        user = dataSource.getCachedDocument(coworkerId);
        if (user != null) {
            String title = buildHeaderTitle();
            view.setToolbarTitle(title);
            stories = dataSource.getCachedStories(coworkerId);
            stories = filterByCategory(stories);
            updateUserStatusView();
            refreshFeed(true);
        }

        dataSource.loadProfile(coworkerId, user == null);
    }

    @Override
    public void openCoworkerArea() {
        if (user != null) {
            dataSource.refreshGroup(coworkerId);
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        dataSource.loadProfile(coworkerId, false);
    }

    @Override
    public void onPositionChanged(int position) {
        CompanyArea area = dataSource.getGroup(position);
        if (area != null) {
            view.showArea(area);
        }
    }

    @Override
    public void reloadProfile(boolean showProgress) {
        dataSource.loadProfile(coworkerId, showProgress);
    }

    @Override
    public String getCurrentUserId() {
        return currentUser.getId();
    }

    @Override
    public void closeProfileScreen() {
        view.closeProfileScreen();
    }

    @Override
    public void showMessage(String s) {
        view.showMessage(s);
    }

    @Override
    public String getHomeAreaId() {
        CompanyArea area = AppUtils.createHomeArea(currentUser.getCompany().getHomeIcon());
        return area.getId();
    }

    @Override
    public void onSessionSelected(Object data) {
        // A null result opens the login screen to add a session; otherwise the chosen session's
        // token is saved and the main screen opened.
        if (data == null) {
            showAddSessionScreen();
        } else {
            UserSession user = (UserSession) data;
            dataSource.saveToken(user.getId());
            view.openMainScreen();
        }
    }

    @Override
    public boolean isSameGroup(String id, String type) {
        return String.valueOf(3).equals(type) && id.equals(coworkerId);
    }

    @Override
    public void onTagSelected(String hint) {
        view.openSearch(hint);
    }

    @Override
    public String getDescription() {
        return StringDecoder.decode(1689946378116975934L);
    }

    @Override
    public void showAreaPage(CompanyArea area) {
        view.showArea(area);
    }

    @Override
    public void onDismiss() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onStoryBound(Story story, int downloadProgress) {
        view.openAddReaction(story, isPublicStory(story));
    }

    @Override
    public void showStories(ArrayList<Story> newStories) {
        boolean justLoad = true;
        if (storyAdded) {
            storyAdded = false;
            justLoad = false;
        } else {
            stories = filterByCategory(newStories);
        }

        if (justLoad) {
            loadedCount = stories.size();
            refreshFeed(false);
        }
    }

    @Override
    public ArrayList<PopupItem> getCoworkers() {
        ArrayList<PopupItem> result = new ArrayList<>();
        if (user != null) {
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(1689947542053113150L), user.getName() + StringDecoder.decode(1689947473333636414L) + user.getLastname());
            args.putString(StringDecoder.decode(1689947464743701822L), user.getId());

            boolean showUnblock = false;
            boolean showSilence = true;
            boolean showBlock;
            if (user.getBlockType() == 0) {
                showBlock = true;
            } else if (user.getBlockType() == 1) {
                showBlock = true;
                showUnblock = true;
                showSilence = false;
            } else if (user.getBlockType() == 2) {
                showBlock = false;
                showUnblock = true;
            } else {
                showBlock = false;
                showSilence = false;
            }

            if (showUnblock) {
                result.add(new PopupItem(ChatOptionType.OPTION_UNBLOCK, args, this::unblockUser));
            }
            if (showSilence) {
                result.add(new PopupItem(ChatOptionType.OPTION_SILENCE, args, this::silenceUser));
            }
            if (showBlock) {
                result.add(new PopupItem(ChatOptionType.OPTION_BLOCK, args, this::blockUser));
            }

            result.add(new PopupItem(ChatOptionType.OPTION_REPORT_USER, args, null));
        }
        return result;
    }

    public void onPostOptionSelected() {

    }

    @Override
    public UserProfile getProfile() {
        return user;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            coworkerId = savedInstanceState.getString(StringDecoder.decode(1689947920010235198L));

            Coworker initialCoworker = (Coworker) savedInstanceState.getSerializable(StringDecoder.decode(1689947872765594942L));
            if (coworkerId == null) {
                if (initialCoworker != null) {
                    coworkerId = initialCoworker.getId();
                } else {
                    UserSession user = dataSource.getUserData();
                    if (user != null) {
                        coworkerId = user.getId();
                    }
                }
            }
        }
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public Lifecycle getLifecycle() {
        return ((WallFragment) view).getLifecycle();
    }

    @Override
    public void openAreaPage(CompanyArea area, boolean error, boolean canOpen, boolean isHome) {
        if (area != null) {
            view.showArea(area);
        } else if (canOpen) {
            view.showToast(user.getName() + StringDecoder.decode(1689947404614159678L) + user.getLastname());
        } else if (error && isHome) {
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689947396024225086L));
            String message = TranslationManager.getTranslation(StringDecoder.decode(1689947288650042686L));
            view.showAlert(title, message);
        }
    }

    @Override
    public void onLinkClick(String s) {
        Document doc = new Document();
        String url = s;

        doc.setName(StringDecoder.decode(1689946790433836350L));
        doc.setType(StringDecoder.decode(1689946764664032574L));
        doc.setUrl(url);
        boolean existFile = new FileStorage(view.getContext()).existsInDownloads(doc.getNameCache());
        if (!existFile) {
            view.onDocumentReady(doc);
        }
    }

    @Override
    public LinkPreview toMedia(String url) {
        String jsonResponse = dataSource.getResolvedText(url);
        LinkPreview preview = null;

        try {
            preview = ResponseParser.parseLinkPreview(jsonResponse);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689947224225533246L), StringDecoder.decode(1689947151211089214L), e);
        }
        return preview;
    }

    @Override
    public void setProfileImage(String fileName) {
        ImageStore imageStore = new ImageStore(getActivity());
        File file = imageStore.getFile(fileName);
        adapter.setProfileImage(Uri.fromFile(file));
    }

    @Override
    public CompanyArea findCompanyArea(String token) {
        CompanyArea result = null;
        if (!token.equals(StringDecoder.decode(1689947103966448958L))) {
            if (companyAreas.containsKey(token)) {
                result = companyAreas.get(token);
            }
        } else {
            return AppUtils.createNetworkArea();
        }
        return result;
    }

    @Override
    public void onAuthorClick(String userId, String profileName, String profileImage) {
        if (currentUser.getConfig().isProfileEnabled() && !user.getId().equals(userId)) {
            view.openProfile(userId, profileName, profileImage);
        }
    }

    @Override
    public void showEmptyState() {
        loadStories(20);
    }

    @Override
    public void onNext() {

    }

    @Override
    public void onStoryAdded(Story story) {
        if (story != null) {
            if (isPublicStory(story)) {
                stories.add(0, story);
                ArrayList<ChatItem> feedData = buildFeedItems();
                adapter.setItems(feedData);
                storyAdded = true;
            }
        }
        dataSource.loadProfile(coworkerId, false);
    }

    @Override
    public void removeStory(Story story) {
        boolean found = false;
        for (int i = 0; i < stories.size() && !found; i++) {
            Story aux = stories.get(i);
            if (aux.compare(story)) {
                found = true;
                stories.remove(i);
            }
        }

        ArrayList<ChatItem> refreshedItems = buildFeedItems();
        adapter.setItems(refreshedItems);
        storyAdded = true;
        dataSource.loadProfile(coworkerId, false);
    }

    @Override
    public void onStoryLike(Story story) {
        if (!story.isReviewed()) {
            if (story.getNumberReactions() > 0) {
                if (story.getReacted() == 1) {
                    openStoryFromMenu(story, true);
                } else {
                    showReactionOptions(story);
                }
            } else {
                onStoryBound(story, -1);
            }
        }
    }

    @Override
    public void onStoryShare(Story story) {

    }

    @Override
    public void onStoryFavorite(boolean isFavorite, Story story) {

    }

    @Override
    public void openAttachment(String setting, String value) {
        dataSource.saveSetting(value, setting);
    }

    @Override
    public boolean isOwnWall() {
        return isOwnWall;
    }
}
