/*
 * Presents a story feed: it reads a feed id from the fragment arguments, shows any stories the
 * repository has cached for that feed, and then asks the repository for a window of stories. Each
 * result delivered through showStories replaces the story list. refreshList then rebuilds the
 * adapter items (one item per story plus a trailing footer), the empty state and the load-more
 * footer. The pageSize field is the size of the requested window, not a page increment; load-more
 * and refresh double it and the silence and block menu actions reset it to 20. Clicks, menus and
 * dialogs on single stories either open the story through the view or send an action to the
 * repository.
 */
package app.feed5;

import androidx.appcompat.app.AlertDialog;
import app.feed.BannerActions;
import app.feed.FeedAdapter;

import app.resources.BaseActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.BottomListDialog;
import com.valtevel.woworker.customviews.ListItem;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.company.area.CompanyAreaCallback;
import app.company.area.CompanyAreaPresenter;

import chatoptions.PopupItem;

import options.ChatOptionType;

import app.feed6.StoryHolder;

import app.model2.LinkPreview;
import app.model2.UserSession;

import app.storage.FileStorage;

import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;

import dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import media.ChatItem;
import wall.WallItemInfo;

import strings.StringDecoder;

/**
 * The presenter passes itself to its repository through attachView, and to the adapter and
 * CompanyAreaPresenter as a callback, so those objects can call the interface methods below.
 */
class StoryFeedPresenter implements WallPresenter, BannerActions, CompanyAreaCallback {

    private static final String tag = StringDecoder.decode(1689901817831279934L);

    // --- Fields ---

    private int pageSize = 50;

    private final WallDataSource repository;
    private final WallFragmentView view;
    private final UserSession userData;
    /**
     * Stays null until the first refreshList, so showCount and removeStory must not run before
     * stories have been shown once.
     */
    private FeedAdapter adapter;
    /**
     * These lookup maps are read from the repository once, in the constructor, and are only read
     * afterwards by findCompanyArea and findCategory.
     */
    private final HashMap<String, CompanyArea> companyAreas;
    private final HashMap<String, Category> categoriesByName;
    private final HashMap<Integer, Category> categoriesById;

    /**
     * Shared with buildListItems, hasAnonymousStories and the footer logic; showStories refills it
     * in place rather than replacing the reference.
     */
    private ArrayList<Story> stories;
    private int feedId;

    // --- Constructor ---

    public StoryFeedPresenter(WallFragmentView view, Bundle args) {
        this.view = view;
        this.repository = new WallRepository(view.getContext());
        this.repository.attachView(this);

        userData = repository.getUserData();
        // Must run before getStories and loadStories, because both use the feedId it sets.
        readArguments(args);

        stories = repository.getStories(feedId);
        companyAreas = repository.getAreas2();
        categoriesByName = repository.getCategories();
        categoriesById = repository.getCategoryTypes();

        // Cached stories are shown at once. A load is still requested in every case, and its last
        // argument is true only when the cache was empty.
        boolean needsLoad = true;
        if (stories.size() > 0) {
            needsLoad = false;
            refreshList();
        }
        repository.loadStories(feedId, pageSize, needsLoad);
    }

    // --- Private methods ---

    private void readArguments(Bundle args) {
        // A missing key gives feed id 0.
        feedId = args.getInt(StringDecoder.decode(1689902895868071230L), 0);
    }

    private void updateEmptyState() {
        // A null list and an empty list both count as empty.
        boolean isEmpty = stories == null || stories.size() == 0;
        view.showEmptyState(isEmpty);
    }

    private void openStory(Story story, boolean refreshOnReturn) {
        view.openSurvey(story);
    }

    private void openStoryDetail(Story story, boolean refreshOnReturn) {
        openStory(story, refreshOnReturn);
    }

    private void showShareDialog(final Story story) {
        // These decoded values are the fallbacks, used only when no session data was read at
        // construction.
        String authorImage = StringDecoder.decode(1689902358997159230L);
        String authorName = StringDecoder.decode(1689902354702191934L);

        if (userData != null) {
            authorImage = userData.getImage();
            authorName = userData.getName();
        }

        // The callback hands whatever the dialog produces to submitVote, which casts it to Vote.
        DialogUtils.showVoteDialog(
                (BaseActivity) view.getActivity(),
                TranslationManager.translate(StringDecoder.decode(1689902350407224638L)),
                (vote, dialog) -> submitVote(story, vote, dialog),
                authorName,
                authorImage
        );
    }

    private void showReactionsDialog(final Story story) {
        ArrayList<ListItem> options = new ArrayList<>();

        ListItem seeReactions = new ListItem();
        seeReactions.setId(0);
        seeReactions.setText(TranslationManager.translate(StringDecoder.decode(1689902298867617086L)));

        ListItem react = new ListItem();
        react.setText(TranslationManager.translate(StringDecoder.decode(1689902238738074942L)));
        react.setId(1);

        options.add(seeReactions);
        options.add(react);

        DialogUtils.showOptionsDialog(
                (BaseActivity) view.getActivity(),
                options,
                new BottomListDialog.ItemClickHandler() {
                    @Override
                    public boolean onItemClick(ListItem item) {
                        // The ids set above select the action: 0 opens the story and 1 goes to
                        // onStoryBound with screen -1. Returning true is passed back to the dialog
                        // for every item.
                        switch (item.getId()) {
                            case 0:
                                openStory(story, true);
                                break;
                            case 1:
                                onStoryBound(story, -1);
                                break;
                        }
                        return true;
                    }
                }
        );
    }

    private void showCommentOptions(final Story story) {
        ArrayList<ListItem> options = new ArrayList<>();

        ListItem seeComments = new ListItem();
        seeComments.setId(0);
        seeComments.setText(TranslationManager.translate(StringDecoder.decode(1689902178608532798L)));

        ListItem comment = new ListItem();
        // The first character of one translation is upper-cased and joined to a second translation
        // from its second character onward. An empty first translation makes substring(0, 1) throw
        // StringIndexOutOfBoundsException.
        String commentText = TranslationManager.translate(StringDecoder.decode(1689902118478990654L))
                .substring(0, 1)
                .toUpperCase()
                + TranslationManager.translate(StringDecoder.decode(1689902054054481214L))
                .substring(1);

        comment.setText(commentText);
        comment.setId(1);

        options.add(seeComments);
        options.add(comment);

        DialogUtils.showOptionsDialog(
                (BaseActivity) view.getActivity(),
                options,
                new BottomListDialog.ItemClickHandler() {
                    @Override
                    public boolean onItemClick(ListItem item) {
                        switch (item.getId()) {
                            case 0:
                                openStory(story, false);
                                break;
                            case 1:
                                openComments(story);
                                break;
                        }
                        return true;
                    }
                }
        );
    }

    private void loadUserArea() {
        String userId = repository.getUserId();
        boolean emptyUserId = TextUtils.isEmpty(userId);

        // The stored id is looked up only when some story has a nonzero anonymous type and the
        // repository has no user id. If nothing is stored, the edit dialog is shown; otherwise the
        // stored id is saved as a setting.
        if (hasAnonymousStories() && emptyUserId) {
            // Dereferences userData, so this branch needs session data to have been read at
            // construction.
            String storedUserId = app.util.AppUtils.getStoredValue(view.getActivity(), userData.getId());

            if (TextUtils.isEmpty(storedUserId)) {
                view.showEditDialog();
            } else {
                repository.saveSetting(storedUserId);
            }
        }
    }

    private boolean hasAnonymousStories() {
        boolean hasAnonymous = false;
        // The loop stops at the first story whose anonymous type is nonzero.
        for (int i = 0; i < stories.size() && !hasAnonymous; i++) {
            if (stories.get(i).getAnonymousType() != 0) {
                hasAnonymous = true;
            }
        }
        return hasAnonymous;
    }

    private void removeStory(Story story) {
        String storyId = story.getId();
        // The position is taken from the adapter's current items, so it reflects the
        // footer-inclusive list built by refreshList.
        int position = adapter.indexOf(story.getId());
        repository.loadComments(storyId, 4, position);
    }

    private void onDeleteConfirmed(Story story, DialogInterface popup, int id) {
        removeStory(story);
    }

    private void onSilenceSelected(Bundle data) {
        resetPageSize();
    }

    private void onBlockSelected(Bundle data) {
        resetPageSize();
    }

    private void onLoadMoreClicked(View v) {
        setLoadingMore(true);
    }

    private void updateFooter() {
        if (adapter != null) {
            // Example: with pageSize 50, 49 stories leave no load-more listener, while 50 stories
            // install onLoadMoreClicked, which doubles the window to 100.
            boolean isLoadingMore = stories.size() < pageSize;
            boolean isEmpty = stories.size() == 0;

            if (isLoadingMore || isEmpty) {
                adapter.setClickListener(null);
            } else {
                adapter.setClickListener(this::onLoadMoreClicked);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCompanyArea(CompanyArea area, boolean fromVideo, boolean fromLink, boolean fromChat) {
        // A resolved area always opens its wall. When the area is null, only a chat origin shows
        // the alert; other origins do nothing.
        if (area != null) {
            view.openWall(area);
            return;
        }

        if (fromChat) {
            view.showAlert(
                    TranslationManager.translate(StringDecoder.decode(1689901989629971774L)),
                    TranslationManager.translate(StringDecoder.decode(1689901882255789374L))
            );
        }
    }

    @Override
    public void showStories(ArrayList<Story> newStories) {
        view.finishLoading();

        // Each load returns the whole window from the start, so incoming stories replace the
        // current list. The list is created on first use if it is null.
        if (stories == null) {
            stories = new ArrayList<>();
        }
        stories.clear();
        stories.addAll(newStories);

        refreshList();
    }

    public void resetPageSize() {
        // Reloads with a window of 20; the silence and block popup handlers both reach this
        // method.
        setSelectedIndex(20);
    }

    @Override
    public void onFilterChanged(String filterOne, String filterTwo, boolean isAscending, boolean reload) {
    }

    @Override
    public void onCoworkerAreaReady(CompanyArea area, boolean showFromCompany, Coworker coworker) {
    }

    @Override
    public void finishLoading() {
        // The empty state and footer are recomputed from the current stories, so they match
        // whatever the last showStories delivered.
        updateEmptyState();
        view.finishLoading();
        updateFooter();
    }

    public void openComments(Story story) {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onStoryBound(Story story, int screen) {
    }

    @Override
    public void onNext() {
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public Lifecycle getLifecycle() {
        // Uses the hosting fragment's lifecycle, not the activity's.
        return view.getFragment().getLifecycle();
    }

    @Override
    public String getDescription() {
        // The id comes from the stored current session, not from the userData read at construction.
        return UserSession.getInstance(view.getContext()).getId();
    }

    @Override
    public void onStoryFavorite(boolean isFavorite, Story story) {
    }

    @Override
    public void onStoryShare(Story story) {
        final Story targetStory = story;
        // The confirm listener routes to onDeleteConfirmed, which goes through removeStory.
        view.showConfirmDialog(
                (dialog, which) -> onDeleteConfirmed(targetStory, dialog, which)
        );
    }

    @Override
    public void onAuthorClick(String authorId, String authorName, String authorImage) {
    }

    @Override
    public void onStoryEdit(final Story story) {
        // Offers two options: id 0 opens the story, and id 1 shows the vote dialog through
        // showShareDialog.
        ArrayList<ListItem> options = new ArrayList<>();

        ListItem seeComments = new ListItem();
        seeComments.setId(0);
        seeComments.setText(TranslationManager.translate(StringDecoder.decode(1689902698299575614L)));

        ListItem comment = new ListItem();
        comment.setText(TranslationManager.translate(StringDecoder.decode(1689902642465000766L)));
        comment.setId(1);

        options.add(seeComments);
        options.add(comment);

        DialogUtils.showOptionsDialog(
                (BaseActivity) view.getActivity(),
                options,
                new BottomListDialog.ItemClickHandler() {
                    @Override
                    public boolean onItemClick(ListItem item) {
                        switch (item.getId()) {
                            case 0:
                                openStory(story, false);
                                break;
                            case 1:
                                showShareDialog(story);
                                break;
                        }
                        return true;
                    }
                }
        );
    }

    @Override
    public Category findCategory(String name, int typeId) {
        // When the name equals this decoded constant, the category is looked up by numeric type in
        // categoriesById. Any other name is looked up in categoriesByName. In both cases the
        // result is null when the key is absent.
        if (StringDecoder.decode(1689902706889510206L).equals(name)) {
            if (categoriesById.containsKey(typeId)) {
                return categoriesById.get(typeId);
            }
            return null;
        }

        if (categoriesByName.containsKey(name)) {
            return categoriesByName.get(name);
        }
        return null;
    }

    @Override
    public void startLoading(String message, boolean showMessage) {
        view.showMessage(message);
    }

    @Override
    public void onStoryMenu(Story story, View anchor) {
        ArrayList<PopupItem> options = new ArrayList<>();
        Bundle data = new Bundle();
        // Both popup items receive the same Bundle, which holds the story author's name and id.
        data.putString(StringDecoder.decode(1689902530795851070L), story.getUserName());
        data.putString(StringDecoder.decode(1689902462076374334L), story.getUserId());

        // The silence and block handlers ignore the bundle and only reset the window to 20 via
        // resetPageSize.
        options.add(
                new PopupItem(
                        ChatOptionType.OPTION_SILENCE,
                        data,
                        this::onSilenceSelected
                )
        );
        options.add(
                new PopupItem(
                        ChatOptionType.OPTION_BLOCK,
                        data,
                        this::onBlockSelected
                )
        );
        // The report item is created with a null handler.
        options.add(new PopupItem(ChatOptionType.OPTION_REPORT, data, null));

        view.showPopupMenu(anchor, options);
    }

    @Override
    public void onStoryClick(Story story) {
        // Reviewed stories ignore clicks. Otherwise a story with comments opens directly when
        // getCommented() is 1 and offers the comment options for any other value; a story with no
        // comments goes to openComments.
        if (story.isReviewed()) {
            return;
        }

        if (story.getNumberComments() > 0) {
            if (story.getCommented() == 1) {
                openStoryDetail(story, false);
            } else {
                showCommentOptions(story);
            }
        } else {
            openComments(story);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // A new CompanyAreaPresenter is built on each call, with this presenter as its callback.
        // The position is passed as the area key, in string form, together with fixed flags and
        // the number 1550.
        CompanyArea area = new CompanyAreaPresenter(
                view.getActivity(),
                userData,
                this
        ).fetchArea(String.valueOf(position), false, true, true, 1550);

        // The wall opens only when fetchArea returns an area synchronously.
        if (area != null) {
            view.openWall(area);
        }
    }

    @Override
    public void submitComment(String commentText) {
        // The saved setting is the MD5 hex of the user id joined to the comment text. The feed is
        // then reloaded with the unchanged window size.
        String settingKey = AppUtils.md5Hex(userData.getId() + commentText);
        repository.saveSetting(settingKey);

        repository.loadStories(feedId, pageSize, false);
    }

    @Override
    public void onStoryAction(int actionType, Story story, View anchor) {
        String title = StringDecoder.decode(1689902620990164286L);
        String subtitle = story.getTitle();
        String storyId = story.getId();
        String urlAction = null;

        // Actions 5, 6 and 7 share a title. Action 4 and action 10 each use another title, and
        // action 10 also appends a separator and the event date to the subtitle. Any other action
        // keeps the default title and the story title as subtitle.
        switch (actionType) {
            case 5:
            case 6:
            case 7:
                title = StringDecoder.decode(1689902616695196990L);
                // A URL is passed to the popup only for single-item category types that have a
                // non-empty share URL; otherwise urlAction stays null.
                if (AppUtils.isSingleItem(story.getCategoryType())
                        && !TextUtils.isEmpty(story.getShareUrl())) {
                    urlAction = story.getShareUrl();
                }
                break;
            case 4:
                title = StringDecoder.decode(1689902595220360510L);
                break;
            case 10:
                title = StringDecoder.decode(1689902565155589438L);
                subtitle = subtitle + StringDecoder.decode(1689902539385785662L) + story.getIdEventDate();
                break;
            default:
                break;
        }

        view.showReactionPopup(
                anchor,
                title,
                subtitle,
                urlAction,
                storyId,
                false
        );
    }

    @Override
    public LinkPreview toMedia(String url) {
        String response = repository.loadString(url);
        LinkPreview media = null;

        // A parse failure is logged and yields null, so callers must handle a null preview.
        try {
            media = ResponseParser.parseLinkPreview(response);
        } catch (HappyException e) {
            Logger2.error(
                    StringDecoder.decode(1689902870098267454L),
                    StringDecoder.decode(1689902762724085054L),
                    e
            );
        }

        return media;
    }

    @Override
    public void setLoadingMore(boolean isLoadingNext) {
        // Doubles the window before requesting it, so repeated load-more requests ask for 100,
        // 200, 400 stories, and so on, always from the start of the feed.
        pageSize *= 2;
        repository.loadStories(feedId, pageSize, isLoadingNext);
    }

    @Override
    public void onLinkClick(String url) {
        Document document = new Document();
        document.setName(StringDecoder.decode(1689902401946832190L));
        document.setType(StringDecoder.decode(1689902376177028414L));
        document.setUrl(url);

        // The document's cache name is checked against the downloads store, and the dialog is
        // shown only when no file with that name exists there.
        if (!new FileStorage(view.getContext()).existsInDownloads(document.getNameCache())) {
            view.showDeleteDialog(document);
        }
    }

    @Override
    public void onStoryLike(Story story) {
        if (story.isReviewed()) {
            return;
        }

        // Mirrors onStoryClick for reactions: a reviewed story is ignored, a story with reactions
        // opens directly when getReacted() is 1 and otherwise shows the reactions dialog, and a
        // story with no reactions goes to onStoryBound.
        if (story.getNumberReactions() > 0) {
            if (story.getReacted() == 1) {
                openStoryDetail(story, true);
            } else {
                showReactionsDialog(story);
            }
        } else {
            onStoryBound(story, -1);
        }
    }

    @Override
    public CompanyArea findCompanyArea(String areaId) {
        // This decoded id maps to an area built by AppUtils.createNetworkArea instead of the
        // cached map. Any other unknown id returns null, and a null areaId throws
        // NullPointerException.
        if (areaId.equals(StringDecoder.decode(1689902715479444798L))) {
            return AppUtils.createNetworkArea();
        }

        if (companyAreas.containsKey(areaId)) {
            return companyAreas.get(areaId);
        }
        return null;
    }

    @Override
    public void setSelectedIndex(int size) {
        // A size of 0 sets the window back to its initial 50.
        if (size == 0) {
            pageSize = 50;
        } else {
            pageSize = size;
        }

        // The request uses the size argument as given, not the adjusted pageSize.
        repository.loadStories(feedId, size, false);
    }

    @Override
    public boolean hasMore() {
        // More stories are assumed whenever the last window came back full, for example 50 stories
        // for a window of 50.
        return stories.size() >= pageSize;
    }

    @Override
    public void refresh() {
        // Asks for a window twice the current size, so 50 becomes 100.
        setSelectedIndex(pageSize * 2);
    }

    @Override
    public void onTagSelected(String tagName) {
        view.openSearch(tagName, repository.getUserKey());
    }

    @Override
    public void deleteDocument(Document document) {
        repository.downloadDocument(document);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showCount(int count) {
        // Requires the adapter built by refreshList; before the first refresh it is null.
        adapter.toggleFavourite(count);
    }

    @Override
    public void openAttachment(String title, String url) {
        repository.saveString(title, url);
    }

    private void onStoryClicked(View view, int position, Object data) {
        // Only StoryHolder payloads open a story; clicks with any other data, such as the footer,
        // are ignored. The field is reached as this.view because the parameter shadows it.
        if (data instanceof StoryHolder) {
            Story story = ((StoryHolder) data).getStory();
            this.view.openSurvey(story);
        }
    }

    private void submitVote(Story story, Object data, AlertDialog dialogFragment) {
        // The cast throws ClassCastException if the dialog yields anything other than a Vote.
        Vote vote = (Vote) data;
        repository.sendVote(story.getId(), vote);
    }

    private void refreshList() {
        // Runs the anonymous-author check on every refresh, so the edit dialog can appear again
        // after each load while no user id is set.
        loadUserArea();

        ArrayList<ChatItem> items = buildListItems();

        // The adapter is created and attached to the view once; later refreshes only pass it the
        // new items.
        if (adapter == null) {
            adapter = new FeedAdapter(
                    view.getActivity(),
                    userData,
                    items,
                    this::onStoryClicked,
                    this
            );
            view.setAdapter(adapter);
        } else {
            adapter.showItems(items);
        }

        // The view receives the same item list as the adapter, including the footer item.
        view.showMedia(items);
        view.setAutoplayStatus(repository.getMediaStatus());
        updateEmptyState();
        updateFooter();
    }

    private ArrayList<ChatItem> buildListItems() {
        ArrayList<ChatItem> items = new ArrayList<>();

        // Each story becomes an item of type 12 that carries the story and its video. Type 13 is
        // reserved for the footer added after the loop.
        for (Story story : stories) {
            items.add(
                    new ChatItem(
                            12,
                            story,
                            story.getVideo()
                    )
            );
        }

        // trailing footer item after the stories
        items.add(
                new ChatItem(
                        13,
                        null,
                        new WallItemInfo(
                                StringDecoder.decode(1689902874393234750L),
                                0,
                                0
                        )
                )
        );

        // The returned list is always one longer than stories; for example, three stories give
        // four items.
        return items;
    }
}
