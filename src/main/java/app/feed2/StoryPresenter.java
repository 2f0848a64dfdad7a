/*
 * Runs the detail screen of one story: it loads the post and its comments through a
 * WallPresenterImpl that reports back to this class, turns the loaded PostComments into a row list
 * for a FeedAdapter, and sends user actions on the story, its comments and its event to either the
 * view or that repository. restoreState has to run before initialize, because initialize passes
 * the fields read there to loadWall. Several completion callbacks reload the post with the same
 * six loadWall arguments, and showWall, showUserInfo, showComment and showNewComment then rebuild
 * the rows through refreshStory. Permission checks combine companyArea, set by refreshHeader or
 * showArea, with the category found by lookupCategory, and count a null area or category as
 * allowed.
 */
package app.feed2;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CommentsResponse;
import app.model2.CompanyAreasResponse;
import app.model2.LinkPreview;
import app.model2.PostComments;
import app.model2.UserSession;

import app.prefs.SecurePrefs;

import app.util.DateUtils;
import app.util.TranslationManager;

import chatoptions.PopupItem;

import options.ChatOptionType;

import strings.StringDecoder;

import media.ChatItem;
import wall.WallItemInfo;

import autoplay.AutoplayStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.forms.Forms;

public class StoryPresenter implements WallView , FeedActions
{
    /**
     * Receives every display call; it also supplies the context, activity and lifecycle that this
     * presenter reports to the repository and the adapter.
     */
    private final StoryDetailView view;
    /**
     * Built in the constructor and attached back to this presenter, so its results arrive through
     * the WallView callbacks such as showWall, showUserInfo and showArea.
     */
    private final WallPresenter repository;

    /**
     * Created by refreshStory on the first refresh that has a user session. showRefreshing,
     * showPage and toggleCommentFavourite call it directly, so they rely on that refresh having
     * happened.
     */
    private FeedAdapter adapter;
    /**
     * One-shot flags. showHint and needsConfirmCheck are cleared the first time their check
     * passes, so later refreshes do not repeat the link hint or the event-confirmation prompt.
     * hasDraft decides whether saveDraft stores the editor contents as a draft.
     */
    private boolean showHint = true;
    private boolean needsConfirmCheck = true;
    /**
     * Incremented in showProgress before each comment page request and sent as the page number, so
     * the first request asks for page 1.
     */
    private int pageCounter = 0;
    /**
     * Zero means not yet known; showProgress then takes the size of the loaded comment list, and
     * showUserInfo replaces it with the page size from the response.
     */
    private int totalComments = 0;
    private boolean hasDraft = true;

    /**
     * Navigation arguments read by restoreState. storyId is the key for loading, drafts, disabling
     * and deleting, and a non-empty searchQuery hides the comment bar and is passed to the adapter
     * as a flag.
     */
    private String storyId,sourceId,searchQuery;
    /**
     * When shouldRetry is set, a failed load in showWall also closes the screen. onlyFavourites
     * selects the filtered comment list and is flipped by getReactionsText.
     */
    private boolean shouldRetry, onlyFavourites;
    /**
     * position is -1 when the arguments do not carry it; it is passed to loading, disabling,
     * removal and sending calls.
     */
    private int pageIndex, position;
    /**
     * Story from the arguments; initialize draws it when the first loadWall returns nothing
     * usable.
     */
    private Story initialStory;

    /**
     * The loaded post with its comments and reactions. showWall replaces it, and adding, editing
     * or paging comments changes it in place. Most methods call storyDetail.getPost() without a
     * null check, so they expect a post to be loaded.
     */
    private PostComments storyDetail;
    /**
     * Resolved once by refreshHeader and replaceable through showArea. Methods that call it
     * directly, such as openEventEditor, openHashtag and onHashtagClick, need it to be non-null.
     */
    private CompanyArea companyArea;
    /**
     * Confirmation state kept as text. Empty or "0" lets refreshStory take the post's own value;
     * checkEventConfirmation prompts only while it is "0", and onStoryFavorite uses the choice
     * dialog when it is "2".
     */
    private String confirmedFilter ;
    /**
     * Built in initChat; openLink calls it directly, so links can only be opened after initialize.
     */
    private Forms shareBuilder;


    /**
     * The repository is attached right away, so its callbacks can reach this presenter before
     * initialize; storyDetail and shareBuilder are still null until then.
     */
    public StoryPresenter(StoryDetailView view) {
        this.view = view;
        this.repository = new WallPresenterImpl(view.getContext());
        this.repository.attachView(this);
    }

    @Override
    public Story getStory()
    {
        // Null until a post is loaded. Many callers below call methods on the result directly and
        // so assume a loaded story.
        return storyDetail != null ? storyDetail.getPost() : null;
    }

    /**
     * Redraws the screen from storyDetail. maxOrdering is passed on to the adapter's updateItems,
     * and loadAll makes storyDetail refresh its comments before the rows are built. Order matters:
     * confirmedFilter is settled first because checkEventConfirmation reads it, and refreshHeader
     * resolves companyArea before its permission checks run.
     */
    private void refreshStory(boolean maxOrdering, boolean loadAll) {
        view.hideProgress();

        // Example: the arguments carried "0" and the post reports confirmed 2, so the filter
        // becomes "2" and the confirmation prompt below is skipped.
        if (TextUtils.isEmpty(confirmedFilter) || confirmedFilter.equals(String.valueOf(0))) {
            confirmedFilter = String.valueOf(storyDetail.getPost().getConfirmed());
        }
        view.clearFocus();
        refreshHeader();
        showLinkHint();
        checkEventConfirmation();

        if (loadAll) storyDetail.refreshComments();

        // Rows are rebuilt from scratch on every refresh; buildMediaList fixes their order.
        ArrayList<ChatItem> items = buildMediaList();

        // The adapter is only created or updated while a user session exists. Without a session
        // the list is left as it was, but setMediaItems still gets the new items.
        UserSession user = repository.getUserData();
        if (user != null) {
            if (adapter == null) {
                adapter = new FeedAdapter(
                        getActivity(), items, user, this,
                        onlyFavourites,
                        !TextUtils.isEmpty(searchQuery));
                view.setCallback(adapter);
            } else {
                // Keeps the existing adapter, so the callback given to the view at creation stays
                // the one in use.
                adapter.updateItems(items, onlyFavourites, maxOrdering);
            }
        }

        view.setMediaItems(items);
    }

    /**
     * Runs its check once, and only for events that are not informative. The prompt then needs an
     * event that is not cancelled, a filter still at "0" and a confirmation deadline not yet
     * passed; with no deadline date the editor is hidden, otherwise the formatted deadline is
     * shown.
     */
    private void checkEventConfirmation() {
        if (needsConfirmCheck && storyDetail.getPost() != null && storyDetail.getPost().isEvent() && !storyDetail.getPost().isEventInformative()) {
            needsConfirmCheck = false;
            if (storyDetail.getPost().getCancelled() == 0 && String.valueOf(0).equals(confirmedFilter) && !storyDetail.getPost().isAfterEventConfirmationLimitDate()) {
                if (TextUtils.isEmpty(storyDetail.getPost().getEventConfirmationLimitDate())) {
                    view.hideEditor();
                } else if (!storyDetail.getPost().isAfterEventConfirmationLimitDate()) {
                    String limitText = buildConfirmationLimitText();
                    view.showConfirmationLimit(limitText);
                }

            }
        }
    }

    /**
     * Fills two placeholders of the translated template with the same deadline date, each written
     * through its own SimpleDateFormat pattern. The first replacement is applied before the
     * second, and both formats use the default locale.
     */
    private String buildConfirmationLimitText() {
        String text = TranslationManager.getTranslation(StringDecoder.decode(1689827914329017662L));
        Date limitDate = DateUtils.parseDate(storyDetail.getPost().getEventConfirmationLimitDate());
        SimpleDateFormat firstFormat = new SimpleDateFormat(StringDecoder.decode(1689827764005162302L));
        String partial = text.replace(StringDecoder.decode(1689827716760522046L), firstFormat.format(limitDate));
        SimpleDateFormat secondFormat = new SimpleDateFormat(StringDecoder.decode(1689827699580652862L));
        return partial.replace(StringDecoder.decode(1689827673810849086L), secondFormat.format(limitDate));
    }

    // Shows the link hint at most twice, counting the displays in the preferences.
    private void showLinkHint() {
        // showHint is cleared only when the post has a URL or a document URL, so a post with
        // neither keeps being checked on later refreshes.
        if (showHint && (!TextUtils.isEmpty(storyDetail.getPost().getUrl()) || !TextUtils.isEmpty(storyDetail.getPost().getDocumentUrl()))) {
            showHint = false;
            int shownCount = SecurePrefs.getInt(getActivity(), StringDecoder.decode(1689828502739537214L));
            if (shownCount < 2) {
                // The initial value is always overwritten by one of the three branches below.
                String hint = StringDecoder.decode(1689828408250256702L);
                // Category type 10 gets its own text, types for which AppUtils.isSingleItem is
                // true get a second one, and every other type a third.
                if (storyDetail.getPost().getCategoryType() == 10) {
                    hint = TranslationManager.getTranslation(StringDecoder.decode(1689828403955289406L));
                } else if (AppUtils.isSingleItem(storyDetail.getPost().getCategoryType())) {
                    hint = TranslationManager.getTranslation(StringDecoder.decode(1689828279401237822L));
                } else {
                    hint = TranslationManager.getTranslation(StringDecoder.decode(1689828159142153534L));
                }
                view.showSnackbar(hint);
                shownCount++;
                SecurePrefs.putInt(getActivity(), StringDecoder.decode(1689828008818298174L), shownCount);
            }
        }
    }

    /**
     * Rows come in a fixed order: a type 1 row for the post with its video, a type 2 row with a
     * WallItemInfo, one type 3 row per comment in the list selected by onlyFavourites, and a final
     * type 4 row. Example: two visible comments give five rows, with the comments at indices 2 and
     * 3.
     */
    private ArrayList<ChatItem> buildMediaList() {
        final ArrayList<ChatItem> result = new ArrayList<>();
        result.add(new ChatItem(1, storyDetail, storyDetail.getPost().getVideo()));
        result.add(new ChatItem(2, storyDetail, new WallItemInfo(StringDecoder.decode(1689828511329471806L), 0, 0)));
        for (int index = 0; index < storyDetail.getCommentCount(onlyFavourites); index++) {
            final Comment comment = storyDetail.getComment(onlyFavourites, index);
            result.add(new ChatItem(3, storyDetail, comment.getVideo()));
        }
        result.add(new ChatItem(4, storyDetail, new WallItemInfo(StringDecoder.decode(1689828507034504510L), 0, 0)));
        return result;
    }

    /**
     * QR scanning is offered only when the story lists event managers and the signed-in user is
     * not one of them; see isNotEventManager.
     */
    private void addQrOptions(ArrayList<PopupItem> items) {
        if (isNotEventManager()) {
            items.add(new PopupItem(ChatOptionType.OPTION_READ_QR, null, this::qrOption));
        }
    }

    /**
     * Disabling the story needs the resolved area to report admin rights; with no area the entry
     * is left out.
     */
    private void addDisableOptions(ArrayList<PopupItem> items)
    {
        if (isAdminArea()) {
            items.add(new PopupItem(ChatOptionType.OPTION_DISABLE, null, this::disableOption));
        }
    }

    /**
     * Mute is shown only for subscribed posts and subscribe only for posts not subscribed to, so
     * at most one of the two entries appears.
     */
    private void addMuteOptions(ArrayList<PopupItem> items) {
        if (storyDetail.getPost().isSubscribed()) {
            items.add(new PopupItem(ChatOptionType.OPTION_MUTE, null, this::muteOption));
        }
    }

    /**
     * Subscribing also needs comments or reactions to be allowed by the area and category.
     */
    private void addSubscribeOptions(ArrayList<PopupItem> items) {
        if ((canManage() || canReview()) && !storyDetail.getPost().isSubscribed()) {
            items.add(new PopupItem(ChatOptionType.OPTION_SUBSCRIBE, null, this::subscribeOption));
        }
    }

    /**
     * The Bundle-taking methods below are PopupItem actions. Each ignores its argument and passes
     * the request on to the view, which shows the next step.
     */
    private void qrOption(Bundle args) {
        openQrScanner();
    }

    private void openQrScanner()
    {
        view.openQrScanner();
    }

    private void disableOption(Bundle args) {
        disableStory();
    }

    private void disableStory() {
        view.confirmDisableStory();
    }

    private void muteOption(Bundle args) {
        muteStory();
    }

    private void muteStory()
    {
        view.muteStory();
    }

    private void subscribeOption(Bundle args) {
        subscribeStory();
    }

    private void subscribeStory()
    {
        view.subscribeStory();
    }

    /**
     * Only for the owner of an event that is not cancelled. An event with concurrent dates gets
     * the per-date cancel entry instead of the whole-event one.
     */
    private void addCancelOptions(ArrayList<PopupItem> items)
    {
        if (isOwnStory() && !getStory().isCancelled()) {
            if (getStory().getConcurrentDates().isEmpty()) {
                items.add(new PopupItem(ChatOptionType.OPTION_EVENT_CANCEL, null, this::cancelEventOption));
            } else {
                items.add(new PopupItem(ChatOptionType.OPTION_EVENT_DATE_CANCEL, null, this::cancelEventDateOption));
            }
        }
    }

    /**
     * Same owner and concurrent-date split as addCancelOptions, but it also applies to cancelled
     * events.
     */
    private void addRemoveOptions(ArrayList<PopupItem> items) {

        if (isOwnStory()) {
            if (getStory().getConcurrentDates().isEmpty()) {
                items.add(new PopupItem(ChatOptionType.OPTION_DELETE, null, this::deleteEventOption));
            } else {
                items.add(new PopupItem(ChatOptionType.OPTION_EVENT_DATE_DELETE, null, this::deleteEventDateOption));
            }
        }
    }

    /**
     * The condition comes down to: own story, not reviewed, and either no manual validation or
     * manual validation that has not yet passed. Category type 1 never gets the entry.
     */
    private void addDeleteOptions(ArrayList<PopupItem> items) {
        if (isOwnStory() && (!getStory().isManualValidation() && isUnreviewed() || getStory().isManualValidation() && !getStory().isValid() && isUnreviewed())) {
            if (1 != storyDetail.getPost().getCategoryType()) {
                items.add(new PopupItem(ChatOptionType.OPTION_DELETE, null, this::deleteStoryOption));
            }
        }
    }

    /**
     * Same rule as addDeleteOptions, with polls (category type 21) also left out.
     */
    private void addEditOptions(ArrayList<PopupItem> items) {
        if (isOwnStory() && isNotPollType() && (!getStory().isManualValidation() && isUnreviewed() || getStory().isManualValidation() && !getStory().isValid() && isUnreviewed())) {
            if (1 != storyDetail.getPost().getCategoryType()) {
                items.add(new PopupItem(ChatOptionType.OPTION_EDIT, null, this::editOption));
            }
        }
    }

    /**
     * Editing an event needs the owner, an event that is not cancelled, no concurrent dates, and
     * DateUtils.isAfter(now, start) to be false.
     */
    private void addEditEventOptions(ArrayList<PopupItem> items) {
        if (isOwnStory() && !getStory().isCancelled() && !DateUtils.isAfter(DateUtils.formatNow(), getStory().getEventDateStart()) && getStory().getConcurrentDates().isEmpty()) {
            items.add(new PopupItem(ChatOptionType.OPTION_EDIT, null, this::editEventOption));
        }
    }

    private boolean isNotPollType() {
        return getStory().getCategoryType() != 21;
    }

    /**
     * Returns false when the manager list is empty or there is no session, so QR scanning is
     * hidden in both cases.
     */
    private boolean isNotEventManager()
    {
        final UserSession user = repository.getUserData();
        return !getStory().getEventManagers().isEmpty() && user != null && !getStory().getEventManagers().contains(user.getId());
    }

    private void cancelEventOption(Bundle bundle) {
        showCancelEventMessage();
    }

    private void cancelEventDateOption(Bundle bundle) {
        showCancelEventDateMessage();
    }

    private void deleteEventOption(Bundle bundle) {
        deleteEvent();
    }

    private void deleteEventDateOption(Bundle bundle) {
        deleteEventDate();
    }

    /**
     * The cancel entries only show translated text through showToastMessage; no repository call is
     * made here.
     */
    private void showCancelEventMessage() {
        view.showToastMessage(TranslationManager.getTranslation(StringDecoder.decode(1689824340916227390L)), TranslationManager.getTranslation(StringDecoder.decode(1689824285081652542L)));
    }

    /**
     * deleteEvent, deleteEventDate and deleteStory all open the same confirmation; the removal
     * itself happens in onDeleteConfirmed.
     */
    private void deleteEvent() {
        view.confirmDelete();
    }

    private void showCancelEventDateMessage() {
        view.showToastMessage(TranslationManager.getTranslation(StringDecoder.decode(1689824512714919230L)), TranslationManager.getTranslation(StringDecoder.decode(1689824435405507902L)));
    }

    private void deleteEventDate() {
        view.confirmDelete();
    }

    /**
     * The four dialog handlers send answer 2 to decline and 1 to attend, for the story's event id
     * and event date id, and then close the dialog. The per-date variants send the same request as
     * the whole-event ones.
     */
    private void declineEvent(Story story, DialogInterface dialog, int which) {
        repository.sendCompanyEvent(story.getEventId(), story.getIdEventDate(), 2);
        dialog.dismiss();
    }

    private void attendEvent(Story story, DialogInterface dialog, int which) {
        repository.sendCompanyEvent(story.getEventId(), story.getIdEventDate(), 1);
        dialog.dismiss();
    }

    private void declineEventDate(Story story, DialogInterface dialog, int which) {
        repository.sendCompanyEvent(story.getEventId(), story.getIdEventDate(), 2);
        dialog.dismiss();
    }

    private void attendEventDate(Story story, DialogInterface dialog, int which) {
        repository.sendCompanyEvent(story.getEventId(), story.getIdEventDate(), 1);
        dialog.dismiss();
    }

    /**
     * Opens the composer to edit this story. Group 0 means the story is outside a company area, so
     * a feedback category and the network area are built locally; otherwise the category is looked
     * up in companyArea, which must be resolved.
     */
    private void openStoryDetail() {
        Category category;
        CompanyArea area;

        if (getStory().getGroupId() == 0) {
            category = AppUtils.createFeedbackCategory();
            area = AppUtils.createNetworkArea();
        } else {
            category = companyArea.findCategoryById(getStory().getCategoryId());
            area =companyArea;
        }

        final Bundle b = new Bundle();
        b.putSerializable(StringDecoder.decode(1689824705988447550L), getStory());
        // The title joins two translated texts with a decoded string, the second text in lower
        // case.
        b.putString(StringDecoder.decode(1689824680218643774L), TranslationManager.getTranslation(StringDecoder.decode(1689824654448839998L)) + StringDecoder.decode(1689824632974003518L) + TranslationManager.getTranslation(StringDecoder.decode(1689824624384068926L)).toLowerCase());
        b.putSerializable(StringDecoder.decode(1689824572844461374L), area);
        b.putSerializable(StringDecoder.decode(1689824551369624894L), category);
        view.openComposer(b);
    }

    /**
     * Unlike openStoryDetail there is no group 0 branch, so companyArea must be non-null here.
     */
    private void openEventEditor() {
        final Bundle b = new Bundle();
        b.putSerializable(StringDecoder.decode(1689824212067208510L), getStory());
        b.putSerializable(StringDecoder.decode(1689824186297404734L), companyArea);
        b.putSerializable(StringDecoder.decode(1689824164822568254L), companyArea.findCategoryById(getStory().getCategoryId()));
        view.startEdit(b);
    }

    @Override
    public boolean isUnreviewed() {
        return !getStory().isReviewed();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void openDocument(Document document) {
        repository.shareDocument(document);
    }

    /**
     * Closes the screen and hands the story back as its result.
     */
    @Override
    public void onPostDisabled() {
        view.finishWithResult(getStory());
    }

    /**
     * After publishing, the post is reloaded and the list goes back to the top.
     */
    @Override
    public void onPublishFinished() {
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
        view.scrollToTop();
    }

    private void editOption(Bundle args)
    {
        openStoryDetail();
    }

    private void editEventOption(Bundle args)
    {
        openEventEditor();
    }

    @Override
    public AutoplayStatus getImageLoader() {
        return repository.getProfileImage();
    }

    @Override
    public LinkPreview toMedia(String url) {
        return repository.getGroup(url);
    }

    @Override
    public void refreshContent() {
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public Lifecycle getLifecycle() {
        return view.getLifecycle();
    }

    /**
     * Only resets the repository preferences; no reload is started here.
     */
    @Override
    public void showRetry() {
        repository.resetPreferences();
    }

    @Override
    public void onEmptyList() {
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    /**
     * Builds the link resolver from the repository's cover and photo paths and the current
     * session, which may be null.
     */
    protected void initChat() {
        String baseUrl = repository.getCoverPath();
        String photoPath = repository.getPhotoPath();
        UserSession user = repository.getUserData();
        shareBuilder = new Forms(view.getActivity(), baseUrl, photoPath, user);
    }

    /**
     * Saves the current text, mentions and reaction as the draft for this story, unless
     * onStoryBound has cleared hasDraft since the last restoreDraft.
     */
    @Override
    public void saveDraft() {
        if (hasDraft) {
            Draft draft = new Draft();
            draft.setComment(view.getCommentText());
            draft.setMentions(view.getMentions());
            draft.setReaction(view.getReaction());
            // Stored under storyId, the same key restoreDraft reads.
            repository.saveDraft(draft, storyId);
        }
    }

    /**
     * Shows the vote dialog with the signed-in user's name and photo. The story argument is not
     * used, and nothing happens without a session.
     */
    @Override
    public void openStory(Story story) {
        final UserSession user = repository.getUserData();
        if (user != null) {
            final String photoUrl = user.getImage();
            final String name = user.getName();

            view.showVoteDialog(name, photoUrl);
        }
    }

    /**
     * Requests new posts with a true flag, then clears the last-seen time of the current post, so
     * a loaded story is required.
     */
    @Override
    public void refresh() {
        repository.sendNewPost(1, null, 1, true, storyId, searchQuery, sourceId);
        repository.clearLastSeenTime(getStory().getId());
    }

    private void deleteStoryOption(Bundle args) {
        deleteStory();
    }

    /**
     * companyArea is resolved only once. Group 0 uses the default area, others are looked up from
     * group id and category type. showArea may replace it later.
     */
    private void refreshHeader() {
        if (companyArea == null) {
            if (storyDetail.getPost().getGroupId() == 0) {
                companyArea = AppUtils.createNetworkArea();
            } else {
                companyArea = repository.getCompanyArea(storyDetail.getPost().getGroupId(), storyDetail.getPost().getCategoryType());
            }
        }
        // Runs on every refresh, so the comment bar follows the latest post state and area.
        updateReactionsView();
    }

    public void refreshList()
    {
        view.refreshList();
    }

    /**
     * Entry point, to be called after restoreState. The value loadWall returns is used directly;
     * when it is null or has no post, the story from the arguments is drawn instead, and without
     * one the screen waits for showWall. The final sendNewPost call is made in every case.
     */
    public void initialize() {
        // A true favourites flag from the arguments is kept; otherwise the setting stored in the
        // repository decides.
        if (!onlyFavourites) onlyFavourites = repository.isEnabled();
        view.showBusy();
        initChat();
        view.initUploader(repository.getSessionId());
        view.updateAttachmentsVisibility();
        storyDetail = repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
        if (storyDetail == null || storyDetail.getPost() == null) {
            // An empty PostComments is kept even when there is no initial story, so storyDetail is
            // non-null after this method.
            storyDetail = new PostComments();
            if (initialStory != null) {
                storyDetail.setPost(initialStory);
                refreshStory(false, true);
            }
        } else {
            refreshStory(false, true);
        }
        repository.sendNewPost(1,null, null,false, storyId, searchQuery, sourceId);
    }


    private void deleteStory() {
        view.confirmDelete();
    }

    /**
     * A null bundle leaves every field as it was. Missing keys default to false flags, page 0,
     * position -1 and filter "0".
     */
    @Override
    public void restoreState(Bundle args) {
        if (args != null) {
            storyId = args.getString(StringDecoder.decode(1689828953711103294L));
            shouldRetry = args.getBoolean(StringDecoder.decode(1689828919351364926L), false);
            onlyFavourites = args.getBoolean(StringDecoder.decode(1689828863516790078L), false);
            pageIndex = args.getInt(StringDecoder.decode(1689828799092280638L), 0);
            position = args.getInt(StringDecoder.decode(1689828760437574974L), -1);
            confirmedFilter = args.getString(StringDecoder.decode(1689828700308032830L), String.valueOf(0));
            searchQuery = args.getString(StringDecoder.decode(1689828644473457982L));
            sourceId = args.getString(StringDecoder.decode(1689828597228817726L));
            initialStory = (Story) args.getSerializable(StringDecoder.decode(1689828567164046654L));
        }
    }

    @Override
    public void restoreDraft() {
        // Back on the screen, draft saving is on again. A found draft is put back into the
        // editor, the comment length is passed along with it, and the draft's reaction is then
        // removed from the repository.
        hasDraft = true;
        Draft draft = repository.getDraft(storyId);
        view.resetComment();
        if (draft != null) {
            view.setCommentText(draft.getComment());
            // Puts the cursor after the last character of the restored text.
            view.setCommentSelection(draft.getComment().length());
            view.showReaction(draft.getReaction());
            view.setMentions(draft.getMentions());
            repository.removeReaction(storyId);
        }
    }

    /**
     * Opens search for the tag, with a fixed value of -7 as the second argument.
     */
    @Override
    public void onTagSelected(String tag) {
        final Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689826655903599934L), tag);
        args.putString(StringDecoder.decode(1689826634428763454L), String.valueOf(-7));
        view.openSearch(args);
    }

    /**
     * Actions 5, 6 and 7 share one popup, and the share URL is passed only for single-item
     * categories that have one. Actions 4 and 10 use their own popups, 10 adding the event date id
     * to the title. Any other action code does nothing.
     */
    @Override
    public void onStoryAction(int action, Story story, View someView) {

        if ((action == 5
                || action == 7
                || action == 6)) {
            if (AppUtils.isSingleItem(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
                view.showPopup(someView, StringDecoder.decode(1689826587184123198L), story.getTitle(), story.getShareUrl(), story.getId());
            } else {
                view.showPopup(someView, StringDecoder.decode(1689826565709286718L), story.getTitle(), null, story.getId());
            }
        } else {
            if (action == 4) {
                view.showPopup(someView, StringDecoder.decode(1689826544234450238L), story.getTitle(), null, story.getId());
            } else if (action == 10) {
                view.showPopup(someView, StringDecoder.decode(1689826514169679166L), story.getTitle() + StringDecoder.decode(1689826488399875390L) + story.getIdEventDate(), null, story.getId());
            }
        }
    }

    /**
     * Returns false, and reloads the story on the main thread, when userId is "1" or "8" and
     * sourceId matches this story; posting runs the reload after the current call returns.
     * Example: ("abc", "8", t) with storyId "abc" returns false. Every other input returns true.
     */
    @Override
    public boolean checkAccess(String sourceId, String userId, int userType) {
        boolean shouldNotify = true;
        if ((String.valueOf(1).equals(userId) || String.valueOf(8).equals(userId))
                && sourceId.equals(storyId)) {
            shouldNotify = false;
            (new Handler(Looper.getMainLooper())).post(() -> reloadStoryDetail());
        }
        return shouldNotify;
    }

    private void reloadStoryDetail() {
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    /**
     * Without a loaded story the view gets a null payload; otherwise it gets a PostComments that
     * carries only the exception message.
     */
    @Override
    public void showDetailError(HappyException message) {
        PostComments data = null;
        if (getStory() == null) {
            view.showLoadError(data);
        } else {
            data = new PostComments();
            data.setMsg(message.getMessage());
            view.showLoadError(data);
        }
    }

    /**
     * Ignored unless the view is still loading. Status 1 with a post counts as success and
     * replaces storyDetail; anything else shows the error and, when shouldRetry is set, closes the
     * screen.
     */
    @Override
    public void showWall(PostComments postData) {
        if (view.isLoading()) {
            if (postData != null && postData.getPost() != null && postData.getStatus() == 1) {
                storyDetail = postData;
                storyDetail.setPost(postData.getPost());
                refreshStory(false, true);
            } else {
                view.showLoadError(postData);
                if (shouldRetry) view.finishView();
            }
        }
    }

    @Override
    public void showToast(String toast) {
        view.showSnackbar(toast);
    }

    @Override
    public void hideEmpty() {
        view.resetComment();
    }

    @Override
    public CompanyArea getArea() {
        return companyArea;
    }

    /**
     * Builds the story's options menu. Category type 10 gets cancel, edit, remove and QR entries
     * in that order, other types get edit and delete; disable, mute and subscribe follow in both
     * cases. The parameter hides the field, so the field is reached as this.view.
     */
    @Override
    public void bindView(View view) {

        final Story detail = getStory();

        if (detail != null) {
            final ArrayList<PopupItem> options = new ArrayList<>();
            if (detail.getCategoryType() != 10) {
                addEditOptions(options);
                addDeleteOptions(options);
            } else {
                addCancelOptions(options);
                addEditEventOptions(options);
                addRemoveOptions(options);
                addQrOptions(options);
            }

            addDisableOptions(options);
            addMuteOptions(options);
            addSubscribeOptions(options);

            this.view.showOptions(options, view);
        }
    }

    /**
     * Favourite type is 1 for events, with the event id used as the post id, 4 for category type 4
     * and 0 otherwise. A favourite story is removed through sendReaction, a non-favourite one
     * added through sendAnswer with a fixed decoded value; both pass position 0.
     */
    private void toggleStoryFavourite(Story story) {
        String postId = story.getId();
        int favouriteType;
        if (story.isEvent()) {
            favouriteType = 1;
            postId = String.valueOf(story.getEventId());
        } else {
            if (story.getCategoryType() == 4) {
                favouriteType = 4;
            } else {
                favouriteType = 0;
            }
        }
        final String value = StringDecoder.decode(1689825998773603646L);
        if (story.isFavourite()) {
            repository.sendReaction(postId, favouriteType, 0);
        } else {
            repository.sendAnswer(postId, favouriteType, value, 0);
        }
    }

    /**
     * Opens the remove-favourite confirmation; confirming it toggles the story's favourite state.
     */
    @Override
    public void onStoryShare(Story story) {
        confirmRemoveFavourite(story);
    }



    /**
     * Checks whether a company area is available and administered by the user.
     *
     * @return  true only if the company area is not null and is an administrator,
     *          and false otherwise.
     */
    private boolean isAdminArea() {
        return companyArea != null && companyArea.isAdmin();
    }

    /**
     * Indicates if the current user has created the story
     * that is being viewed.
     *
     * @return  true if the logged user creates the story,
     *          and false otherwise.
     */
    private boolean isOwnStory() {
        final UserSession user = repository.getUserData();
        // Compares the session's user id with the story author, so a loaded story is required.
        return user != null && user.getId().equals(getStory().getUserId());
    }

    /**
     * Shows the comment and reaction bar only when the story is active,
     * interaction is allowed and no search is applied; otherwise hides it.
     */
    private void updateReactionsView() {
        // Example: a reviewed post, a disabled post, or a manually validated post that has not
        // passed validation hides the bar whatever the permissions are.
        if (storyDetail.getPost().getDisabled() != 1 && !storyDetail.getPost().isReviewed()
                && (!storyDetail.getPost().isManualValidation() || storyDetail.getPost().isValid())
                && !storyDetail.getPost().isInformativeNote()) {
            final boolean commentsAllowed = canManage();
            final boolean reactionsAllowed = canReview();
            if (canValidate() && (commentsAllowed || reactionsAllowed) && TextUtils.isEmpty(searchQuery)) {
                // The two flags are passed separately, so a category that allows reactions but not
                // comments still shows the bar, with comments off.
                view.setBottomBarVisible(commentsAllowed, reactionsAllowed);
            } else {
                view.hideCommentBar();
            }
        } else view.hideCommentBar();
    }

    /**
     * Returns the corresponding category that matches with type and identifier
     * provided.
     *
     * @param categoryId    the identifier of the category.
     * @param type          the category type.
     * @return  The matched category or null if not matches.
     */
    private Category lookupCategory(String categoryId, int type) {
        Category category = null;
        final UserSession user = repository.getUserData();
        if (user != null) {
            // A categoryId equal to the decoded constant makes the lookup go by category type
            // instead of by id.
            category = StringDecoder.decode(1689824852017335614L).equals(categoryId) ? user.getCompany().getCategoryByType(type) : user.getCompany().getCategoryById(categoryId);
        }
        // Fallback: the repository's cached areas response, keyed by category id. It is also used
        // when there is no session.
        if (category == null) {
            CompanyAreasResponse areas = repository.getDocument();
            if (areas != null) category = areas.getCategories().get(categoryId);
        }
        return category;
    }

    @Override
    public Category findCategory(String id, int type) {
        // Both arguments are ignored; the lookup always uses the current story's category id and
        // type.
        return lookupCategory(getStory().getCategoryId(), getStory().getCategoryType());
    }

    @Override
    public boolean canValidate() {
        final UserSession user = repository.getUserData();
        // && binds tighter than ||, so a null area passes on its own, while a known area needs
        // both its own and the user's interactive flags. Example: an area with interaction on but
        // no session gives false.
        final boolean permissionApp = companyArea == null || companyArea.isInteractiveEnabled() && user != null && user.getConfig().isInteractiveEnabled();
        if (permissionApp) {
            final Category category = lookupCategory(getStory().getCategoryId(), getStory().getCategoryType());
            return category == null || category.isInteractiveEnabled();
        }
        return false;
    }

    @Override
    public boolean canReview() {
        // Same pattern as canManage: a null area, or a category that cannot be found, counts as
        // allowing reactions.
        if (companyArea == null || companyArea.isInteractiveReaction()) {
            final Category category = lookupCategory(getStory().getCategoryId(), getStory().getCategoryType());
            return category == null || category.isReactionsEnabled();
        }
        return false;
    }

    /**
     * Returns whether comments are allowed in the area and category
     *
     * @return true if comments are allowed, false if not
     */
    @Override
    public boolean canManage() {
        // A null area, or a category that cannot be found, counts as allowing comments.
        if (companyArea == null || companyArea.isInteractiveComment()) {
            final Category category = lookupCategory(getStory().getCategoryId(), getStory().getCategoryType());
            return category == null || category.isCommentsEnabled();
        }
        return false;
    }

    /**
     * The dialog's positive action toggles the favourite, which for a favourite story removes it.
     */
    private void confirmRemoveFavourite(final Story story) {
        view.showDialog(TranslationManager.getTranslation(StringDecoder.decode(1689826200637066558L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689826123327655230L)),
                (dialog, which) -> toggleStoryFavouriteDialog(story, dialog, which));
    }

    public void showCommentKeyboard(Story story) {
        view.showCommentKeyboard();
    }

    @Override
    public void onStoryClick(Story story) {
        // Opens the comment keyboard only for stories that are not reviewed.
        if (!story.isReviewed()) showCommentKeyboard(story);
    }

    @Override
    public void onStoryLike(Story story) {
        // For stories not reviewed, opens the reaction screen with request code 104 unless the
        // story already has reactions and getReacted() is 1. It passes getStory(), not the
        // argument.
        if (!story.isReviewed()) {
            if (story.getNumberReactions() > 0) {
                if (story.getReacted() != 1) onStoryBound(getStory(), 104);
            } else {
                onStoryBound(getStory(), 104);
            }
        }
    }

    @Override
    public void onStoryMenu(Story story, View someView) {
        final ArrayList<PopupItem> options = new ArrayList<>();
        // Silence, block and report are offered only for other users' stories that are neither
        // category type 1 nor admin posts; report gets no action here. The favourite entry is
        // added in every case, labelled by the current favourite state.
        if (!isOwnStory() && story.getCategoryType() != 1 && !story.isAdmin()) {
            final Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(1689826479809940798L), story.getUserName());
            extras.putString(StringDecoder.decode(1689826411090464062L), story.getUserId());
            options.add(new PopupItem(ChatOptionType.OPTION_SILENCE, extras, this::silenceUser));
            options.add(new PopupItem(ChatOptionType.OPTION_BLOCK, extras, this::blockUser));
            options.add(new PopupItem(ChatOptionType.OPTION_REPORT, extras, null));
        }
        options.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_FAVOURITE, favouriteLabel(story.isFavourite()), StringDecoder.decode(1689826350960921918L), AppUtils.colorPrimary, 25, StringDecoder.decode(1689826346665954622L)), ChatOptionType.OPTION_FAVOURITE, null, args -> onFavouriteSelected(story, args)));
        view.showOptions(options, someView);
    }

    /**
     * Silence and block only refresh the list in the view here.
     */
    private void silenceUser(Bundle args) {
        refreshList();
    }

    private void blockUser(Bundle args) {
        refreshList();
    }

    private void onFavouriteSelected(Story story, Bundle extras) {
        toggleFavourite(story);
    }

    private String favouriteLabel(boolean favourite) {
        return favourite ? TranslationManager.getTranslation(StringDecoder.decode(1689826342370987326L)) : TranslationManager.getTranslation(StringDecoder.decode(1689826265061575998L));
    }

    @Override
    public boolean getReactionsText() {
        // Flips the favourites-only filter, stores it, and returns the new value. Without
        // reactions data the rows are rebuilt locally; otherwise the post is reloaded with the new
        // filter.
        onlyFavourites = !onlyFavourites;
        repository.setFirstRun(onlyFavourites);
        if (storyDetail.getReactions() == null) {
            refreshStory(true, false);
        } else {
            repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
        }
        return onlyFavourites;
    }

    private void toggleFavourite(Story story) {
        // Removing a favourite asks for confirmation first; adding one happens at once.
        if (story.isFavourite()) {
            confirmRemoveFavourite(story);
        } else {
            toggleStoryFavourite(story);
        }
    }

    @Override
    public void showProgress() {
        // Requests the next comment page. Example: a first call with 20 loaded comments sends page
        // 1 and total 20, and later calls keep 20 unless showUserInfo changes it. The last
        // argument is true when there is no reactions data or only favourites are shown.
        pageCounter++;
        if (totalComments == 0) {
            totalComments = storyDetail.getComments().size();
        }
        repository.requestSummary(storyId, pageIndex, position, pageCounter, totalComments, storyDetail.getReactions() == null || onlyFavourites);
    }

    @Override
    public void openStoryAt(Story story, int commentPosition) {
        final Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689825741075565886L), story.getId());
        bundle.putString(StringDecoder.decode(1689825711010794814L), AppUtils.getSpecialLabel(false, story.getCategoryType()));
        bundle.putInt(StringDecoder.decode(1689825676651056446L), story.getEventId());
        bundle.putInt(StringDecoder.decode(1689825642291318078L), commentPosition);

        view.openStoryAt(bundle);
    }

    @Override
    public void onCommentMenu(View anchor, Comment comment) {
        final ArrayList<PopupItem> options = new ArrayList<>();
        // Reply, moderation and edit entries need interaction rights and a story that is not
        // reviewed. The first matching case wins: the owner of a public group 0 story can reply or
        // delete, an area admin in a group can reply or disable, otherwise a child comment gets
        // edit and a top comment gets reply.
        if (canValidate() && (canManage() || canReview()) && isUnreviewed()) {
            if (isOwnStory() && getStory().getGroupId() == 0 && getStory().isPublic()) {
                options.add(new PopupItem(ChatOptionType.OPTION_ANSWER, null, args -> replyToCommentOption(comment, args)));
                options.add(new PopupItem(ChatOptionType.OPTION_DELETE_BY_OTHER_USER, null, args -> deleteCommentByOtherOption(comment, args)));
            } else if (getStory().getGroupId() != 0 && isAdminArea()) {
                options.add(new PopupItem(ChatOptionType.OPTION_ANSWER, null, args -> replyToCommentAdmin(comment, args)));
                options.add(new PopupItem(ChatOptionType.OPTION_DISABLE, null, args -> disableCommentOption(comment, args)));
            } else if (comment.isCommentChild()) {
                options.add(new PopupItem(ChatOptionType.OPTION_EDIT, null, args -> editReplyOption(comment, args)));
            } else {
                options.add(new PopupItem(ChatOptionType.OPTION_ANSWER, null, args -> answerTopCommentOption(comment, args)));
            }
        }
        // Silence, block and report on the comment's author are added whether or not the entries
        // above were.
        final Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689825590751710526L), comment.getUserName());
        bundle.putString(StringDecoder.decode(1689825522032233790L), comment.getUserId());
        options.add(new PopupItem(ChatOptionType.OPTION_SILENCE, bundle, args -> silenceCommentUser(args)));
        options.add(new PopupItem(ChatOptionType.OPTION_BLOCK, bundle, args -> blockCommentUser(args)));
        options.add(new PopupItem(ChatOptionType.OPTION_REPORT, bundle, null));

        view.showOptions(options, anchor);
    }

    private void replyToCommentOption(Comment comment, Bundle args)
    {
        // A child comment is answered by quoting its parent id, a top comment by quoting its own
        // id.
        final String id = String.valueOf(comment.getCommentId());
        openCommentEditor(null, comment.isCommentChild() ? String.valueOf(comment.getParentId()) : id);
    }

    private void replyToCommentAdmin(Comment comment, Bundle args)
    {
        final String id = String.valueOf(comment.getCommentId());
        openCommentEditor(null, comment.isCommentChild() ? String.valueOf(comment.getParentId()) : id);
    }

    private void deleteCommentByOtherOption(final  Comment comment, Bundle bundle)
    {
        // AppUtils.replaceTokens puts the commenter's full name into the translated question.
        final String message = TranslationManager.getTranslation(StringDecoder.decode(1689824121872895294L));
        final String name = comment.completeName();
        deleteComment(comment.getCommentId(), AppUtils.replaceTokens(message, name));
    }

    private void disableCommentOption(Comment comment, Bundle bundle)
    {
        hideComment(comment.getCommentId());
    }

    /**
     * Opens the editor without the comment itself, quoting the parent id.
     */
    private void editReplyOption(Comment comment, Bundle bundle)
    {
        final String parentId = String.valueOf(comment.getParentId());
        openCommentEditor(null, parentId);
    }

    private void answerTopCommentOption(Comment comment, Bundle bundle)
    {
        final String commentId = String.valueOf(comment.getCommentId());
        openCommentEditor(null, commentId);
    }

    /**
     * Silence and block on a comment's author reload the post rather than only refreshing the
     * list.
     */
    private void silenceCommentUser(Bundle bundle)
    {
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    private void blockCommentUser(Bundle bundle)
    {
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    @Override
    public void onCommentLike(View anchor, Comment comment) {
        // Shown only with interaction rights on a story that is not reviewed. Edit needs comment
        // or reaction rights, reply is limited to top comments, and delete and favourite are
        // always in the list.
        if (canValidate() && isUnreviewed()) {
            final ArrayList<PopupItem> options = new ArrayList<>();
            if (canManage() || canReview()) {
                options.add(new PopupItem(ChatOptionType.OPTION_EDIT, null, args -> editCommentOption(comment, args)));
            }
            if (!comment.isCommentChild()) {
                options.add(new PopupItem(ChatOptionType.OPTION_ANSWER, null, args -> answerCommentOption(comment, args)));
            }
            options.add(new PopupItem(ChatOptionType.OPTION_DELETE, null, args -> deleteCommentOption(comment, args)));
            options.add(new PopupItem(new PopupOption(ChatOptionType.OPTION_FAVOURITE, favouriteLabel(comment.isFavourite()), StringDecoder.decode(1689825951528963390L), AppUtils.colorPrimary, 25, StringDecoder.decode(1689825947233996094L)), ChatOptionType.OPTION_FAVOURITE, null, args -> favouriteCommentOption(comment, args)));

            view.showOptions(options, anchor);
        }
    }

    /**
     * Passing the comment makes the editor change it; the reply paths pass null instead.
     */
    private void editCommentOption(final Comment comment, Bundle args) {
        openCommentEditor(comment, String.valueOf(comment.getParentId()));
    }

    private void answerCommentOption(final Comment comment, Bundle args) {
        final String id = String.valueOf(comment.getCommentId());
        openCommentEditor(null, id);
    }

    private void deleteCommentOption(final Comment comment, Bundle args) {
        final String message = TranslationManager.getTranslation(StringDecoder.decode(1689823993023876414L));
        deleteComment(comment.getCommentId(), message);
    }

    /**
     * Only asks the view to confirm; onDeleteCommentConfirmed does the removal.
     */
    private void deleteComment(String commentId, String question) {
        view.confirmDeleteComment(commentId, question);
    }

    private void hideComment(String commentId) {
        view.disableComment(commentId);
    }

    private void favouriteCommentOption(Comment comment, Bundle args) {
        updateCommentFavourite(comment);
    }

    private void updateCommentFavourite(final Comment comment) {
        // Unfavouriting asks first; favouriting toggles at once.
        if (comment.isFavourite()) {
            final String title = StringDecoder.decode(1689825942939028798L);
            final String question = StringDecoder.decode(1689825865629617470L);
            view.showDialog(TranslationManager.getTranslation(title), TranslationManager.getTranslation(question), (dialog, which) -> confirmCommentFavourite(comment, dialog, which));
        } else {
            toggleCommentFavourite(comment);
        }
    }

    /**
     * Type 2 for posts, and 3 for events with the event id as the post id. The comment's adapter
     * position is sent with either request, so the adapter built by refreshStory must exist.
     */
    private void toggleCommentFavourite(Comment comment) {
        final String commentId = comment.getCommentId();
        final Story story = getStory();
        String postId = story.getId();
        int favouriteType = 2;
        if (story.isEvent()) {
            postId = String.valueOf(story.getEventId());
            favouriteType = 3;
        }
        final int parentPosition = adapter.findCommentPosition(comment.getCommentId());
        if (comment.isFavourite()) {
            repository.sendReaction(commentId, favouriteType, parentPosition);
        } else {
            repository.sendAnswer(commentId, favouriteType, postId, parentPosition);
        }
    }

    private void confirmCommentFavourite(Comment comment, DialogInterface dialog, int confirm) {
        toggleCommentFavourite(comment);
    }

    @Override
    public void onDisableConfirmed() {
        // Uses storyId from the arguments rather than the loaded story's id.
        final String id = storyId;
        final boolean event = getStory().isEvent();
        repository.disablePost(id, event, position);
    }

    @Override
    public void openReactions(int type, String query) {
        // Opens a filtered wall with the reaction type, a fixed value 7, the company id and the
        // query, each as a string; nothing happens without a session.
        final UserSession user = repository.getUserData();
        if (user != null) {
            final Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(1689825298693934398L), String.valueOf(type));
            extras.putString(StringDecoder.decode(1689825251449294142L), String.valueOf(7));
            extras.putString(StringDecoder.decode(1689825229974457662L), user.getCompany().getId());
            extras.putString(StringDecoder.decode(1689825187024784702L), query);

            view.openWall(extras);
        }
    }

    @Override
    public void onLinkClick(String url) {
        // Wraps the URL in a Document; the view opens it only when hasPermission returns false for
        // its cache name.
        final Document doc = new Document();
        doc.setName(StringDecoder.decode(1689825994478636350L));
        doc.setType(StringDecoder.decode(1689825968708832574L));
        doc.setUrl(url);

        if (!repository.hasPermission(doc.getNameCache())) {
            view.openDocument(doc);
        }
    }

    @Override
    public void showEnd() {
        final Story story = getStory();
        // Marks an important post as seen once the end is reached; posts already read are skipped.
        if (story != null && story.isImportant() && !story.isImportantRead()) {
            repository.saveLastSeenTime(story.getId());
        }
    }

    @Override
    public void onStoryBound(Story story, int requestCode) {
        // Leaving for another screen turns draft saving off until restoreDraft turns it on again.
        // Request code 110 also carries the reaction chosen in the editor.
        hasDraft = false;
        final Bundle params = new Bundle();
        params.putSerializable(StringDecoder.decode(1689826784752618814L), getStory());
        params.putBoolean(StringDecoder.decode(1689826763277782334L), getStory().isPublic());
        params.putInt(StringDecoder.decode(1689826724623076670L), requestCode);
        if (requestCode == 110) {
            params.putSerializable(StringDecoder.decode(1689826694558305598L), view.getReaction());
        }
        view.openAddReaction(params, requestCode);
    }

    @Override
    public void onStoryEdit(Story story) {
        final UserSession user = repository.getUserData();
        // Same as openStory: shows the vote dialog for the signed-in user and ignores the story
        // argument.
        if (user != null) {
            final String photoUrl = user.getImage();
            final String name = user.getName();

            view.showVoteDialog(name, photoUrl);
        }
    }

    @Override
    public void loadMore() {
        // Only single-item categories request more; other stories do nothing here.
        if (AppUtils.isSingleItem(getStory().getCategoryType())) {
            repository.sendNewPost(1, 1, null, false, storyId, searchQuery, sourceId);
        }
    }

    @Override
    public void showRefreshing() {
        // Needs the adapter that refreshStory creates.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getCurrentTitle() {
        // Events (type 10) choose between two titles depending on whether they have concurrent
        // dates; types 7 and 6 have their own titles and every other type a default one.
        if (getStory().getCategoryType() == 10) {
            return getStory().getConcurrentDates().isEmpty() ? TranslationManager.getTranslation(StringDecoder.decode(1689827484832288062L)) : TranslationManager.getTranslation(StringDecoder.decode(1689827411817844030L));
        } else if (getStory().getCategoryType() == 7) {
            return TranslationManager.getTranslation(StringDecoder.decode(1689827317328563518L));
        } else if (getStory().getCategoryType() == 6) {
            return TranslationManager.getTranslation(StringDecoder.decode(1689827248609086782L));
        } else {
            return TranslationManager.getTranslation(StringDecoder.decode(1689827154119806270L));
        }
    }

    @Override
    public void setSubscribed(int subscribed)
    {
        // Uses storyId, as onDisableConfirmed does; the event flag comes from the loaded story.
        final String postId = storyId;
        final boolean event = getStory().isEvent();
        repository.subscribePost(postId, event, subscribed);
    }

    @Override
    public void onPositionChanged(int position) {
        // The parameter hides the position field and selects the area to load; the wall opens only
        // when a session exists and an area is found.
        final UserSession user = repository.getUserData();
        if (user != null) {
            final CompanyArea area = repository.loadCompanyArea(position, false, true, true);
            if (area != null) {
                final Bundle extras = new Bundle();
                extras.putSerializable(StringDecoder.decode(1689826612953926974L), area);
                view.openWall(extras);
            }
        }
    }

    @Override
    public void retry() {
        // Opens the invitation screen with the event id, the event date id and the current number
        // of invitations.
        final Bundle params = new Bundle();
        params.putInt(StringDecoder.decode(1689825148370079038L), getStory().getEventId());
        params.putInt(StringDecoder.decode(1689825109715373374L), getStory().getIdEventDate());
        params.putInt(StringDecoder.decode(1689825049585831230L), getStory().getInvitations().size());
        view.openInvitation(params);
    }

    @Override
    public void openAttachment(String url, String title) {
        repository.saveValue(url, title);
    }

    @Override
    public void disableComment(String commentId) {
        repository.disableComment(commentId);
    }

    @Override
    public void onDeleteConfirmed() {
        // The story's event flag and the list position go with the removal request.
        repository.removePost(storyId, getStory().isEvent(), position);
    }

    @Override
    public void openCoworker(final Coworker item) {
        // A null item opens the guest list for the event. With a session, if profiles are off or
        // the item is the user, an interactive area opens the attend dialog through
        // onStoryFavorite with confirmed == 1 as its flag; otherwise the coworker's profile is
        // shown.
        if (item != null) {
            final UserSession user = repository.getUserData();
            if (user != null) {
                if (!user.getConfig().isProfileEnabled() || item.getId().equals(user.getId())) {
                    final CompanyArea area = getArea();
                    if (area != null && area.isInteractiveEnabled()) {
                        final boolean confirmed = getStory().getConfirmed() == 1;
                        onStoryFavorite(confirmed, getStory());
                    }
                } else {
                    view.showCoworker(item);
                }
            }
        } else {
            final Bundle params = new Bundle();
            params.putString(StringDecoder.decode(1689825010931125566L), String.valueOf(getStory().getGroupId()));
            params.putInt(StringDecoder.decode(1689824976571387198L), getStory().getEventId());
            params.putInt(StringDecoder.decode(1689824937916681534L), getStory().getIdEventDate());
            view.openGuestList(params);
        }
    }

    @Override
    public void showVote(Vote vote) {
        repository.sendVote(vote, getStory().getId());
    }

    @Override
    public void showPage(int comments) {
        // Passes the integer straight to the adapter's toggleFavourite.
        adapter.toggleFavourite(comments);
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {
        repository.toggleReaction(pageIndex, position, enabled);
    }

    @Override
    public void replyToEvent(int answer) {
        // Sends the answer code as given; the dialog handlers above use 1 to attend and 2 to
        // decline.
        repository.sendCompanyEvent(storyDetail.getPost().getEventId(), storyDetail.getPost().getIdEventDate(), answer);
    }

    @Override
    public void showUserInfo(CommentsResponse response) {
        // totalComments is set to the page size here, so later showProgress calls do not count the
        // comments again. The list is rebuilt with rows for the added comments; the post item at
        // index 0 is not re-bound.
        storyDetail.setTotalComments(response.getTotalComments());
        totalComments = response.getPerPage();
        // The flag is true when there is no reactions data, the same condition showProgress sends.
        storyDetail.addComments(response.getComments(), storyDetail.getReactions() == null);

        refreshStory(true, false);
    }

    @Override
    public void onQrCodeScanned(String contents) {
        // Expects JSON with two string fields; content that does not parse keeps the decoded
        // defaults, and if only the second field is missing the first may already have been
        // replaced. Assistance is recorded only when the registration id is non-empty and the id
        // equals this story's event id as text.
        String id = StringDecoder.decode(1689826943666408766L);
        String regId = StringDecoder.decode(1689826939371441470L);
        try {
            final JSONObject data = new JSONObject(contents);
            id = data.getString(StringDecoder.decode(1689826935076474174L));
            regId = data.getString(StringDecoder.decode(1689826896421768510L));
        } catch (JSONException ignored) {
        }
        if (!TextUtils.isEmpty(regId) && String.valueOf(getStory().getEventId()).equals(id)) {
            repository.addAssistance(id, regId);
        }
    }

    @Override
    public void openHashtag(Hashtag data) {
        final Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689825341643607358L), data.getHashtag());
        // companyArea must be resolved here, since its id scopes the search.
        args.putString(StringDecoder.decode(1689825320168770878L), companyArea.getId());

        view.openSearch(args);
    }

    @Override
    public void onAuthorClick(String id, String name, String lastName) {
        final UserSession user = repository.getUserData();
        if (user != null) {
            // The author's profile opens only when the session's config enables profiles.
            if (user.getConfig().isProfileEnabled()) {
                Coworker coworker = new Coworker();
                coworker.setId(id);
                coworker.setName(name);
                coworker.setLastName(lastName);
                view.showCoworker(coworker);
            }
        }
    }

    @Override
    public void onHashtagClick(Hashtag data) {
        // Chooses an area with a category of type 5 for a hashtag post: the current area if it has
        // one and is interactive, otherwise the first company area with type 5 publications. If
        // there is no such other area, the current one is kept even when it is not interactive.
        final Category category = companyArea.findCategoryByType(5);
        final UserSession user = repository.getUserData();
        if (user != null) {
            CompanyArea area = null;
            if (category != null) {
                area = companyArea;
                if (!companyArea.isInteractiveEnabled()) {
                    final ArrayList<CompanyArea> surveys = user.getCompany().getAreasWithPublications(5);
                    if (surveys.size() > 0) {
                        area = surveys.get(0);
                    }
                }
            } else {
                final ArrayList<CompanyArea> surveys = user.getCompany().getAreasWithPublications(5);
                if (surveys.size() > 0) {
                    area = surveys.get(0);
                }
            }

            // Nothing opens when no area was found; otherwise the composer gets that area's type 5
            // category, the area and the hashtag.
            if (area != null) {
                final Category c = area.findCategoryByType(5);
                final Bundle params = new Bundle();
                params.putString(StringDecoder.decode(1689825461902691646L), c.getName());
                params.putSerializable(StringDecoder.decode(1689825436132887870L), c);
                params.putSerializable(StringDecoder.decode(1689825397478182206L), area);
                params.putString(StringDecoder.decode(1689825376003345726L), data.getHashtag());
                view.openComposer(params);
            }
        }
    }

    @Override
    public void onStoryFavorite(boolean events, final Story story) {
        // Does nothing once the confirmation deadline has passed. The choice dialog is used when
        // the flag is set or the filter is "2", and it receives the filter; otherwise a plain
        // confirm dialog opens. Both send 1 to attend or 2 to decline.
        if (!story.isAfterEventConfirmationLimitDate()) {
            final String name = story.getTitle();
            if (events || String.valueOf(2).equals(confirmedFilter)) {
                view.showChoiceDialog(name, (dialog, which) -> attendEventDate(story, dialog, which), (dialog, which) -> declineEventDate(story, dialog, which), confirmedFilter);
            } else {
                view.showConfirmDialog(name, (dialog, which) -> attendEvent(story, dialog, which), (dialog, which) -> declineEvent(story, dialog, which));
            }
        }
    }

    private void toggleStoryFavouriteDialog(Story story, DialogInterface dialog, int confirm) {
        toggleStoryFavourite(story);
    }

    @Override
    public void showNewComment(Comment comment) {
        // Skipped when the activity is gone or finishing. The comment is appended to a copy of the
        // list, the screen is rebuilt with comments refreshed, and the view clears the bar and
        // scrolls to the end.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            ArrayList<Comment> items = new ArrayList<>(storyDetail.getComments());
            items.add(comment);
            storyDetail.setComments(items);
            refreshStory(true, true);
            view.clearCommentBar();
            view.scrollToBottom();
            // For polls (type 21), the header is refreshed as well while the repository reports
            // first run.
            if (repository.isFirstRun() && getStory().getCategoryType() == 21) {
                view.refreshHeader();
            }
        }
    }

    @Override
    public void onFilterChanged(String groupId, String filter, boolean onlyMutedAuthors, boolean resetFilter) {
        // When muted authors are involved, the view asks first and the answer is sent inverted, so
        // confirming sends false; otherwise the status is sent with true at once.
        if (onlyMutedAuthors) {
            view.updateFilter((value) -> blockUserConfirmed(groupId, filter, value), resetFilter);
        } else {
            repository.sendStatus(groupId, filter, true);
        }
    }

    private void blockUserConfirmed(String userId, String status, boolean confirm) {
        repository.sendStatus(userId, status, !confirm);
    }

    /**
     * comment is null for a new reply; quotedId is the id of the comment answered, or its parent.
     */
    private void openCommentEditor(Comment comment, String quotedId) {
        final Bundle params = new Bundle();
        if (comment != null) {
            params.putSerializable(StringDecoder.decode(1689824843427401022L), comment);
        }
        params.putSerializable(StringDecoder.decode(1689824809067662654L), getStory());
        params.putBoolean(StringDecoder.decode(1689824787592826174L), getStory().isPublic());
        params.putString(StringDecoder.decode(1689824748938120510L), quotedId);
        view.openAddComment(params);
    }

    @Override
    public void hideHeader() {
        final String key = StringDecoder.decode(1689826836292226366L);
        repository.deleteCacheEntry(key);
    }

    @Override
    public void showArea(CompanyArea area, boolean notify, boolean showError) {
        // A new area replaces companyArea and the comment bar is checked again; a null area keeps
        // the old one and, if asked, shows an alert.
        if (area != null) {
            companyArea = area;
            updateReactionsView();
            if (notify) {
                view.showArea(area);
            }
        } else if (showError) {
            view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689827656630979902L)), TranslationManager.getTranslation(StringDecoder.decode(1689827549256797502L)));
        }
    }

    @Override
    public void scrollToTop() {
        // Resets the comments in the view, then reloads the post.
        view.reloadComments();
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    public void openStoryInfo() {
        final Bundle params = new Bundle();
        params.putSerializable(StringDecoder.decode(1689824877787139390L), getStory());
        view.openStoryInfo(params);
    }

    @Override
    public void showComment(Comment comment) {
        // Any reaction carried by the comment is added first. A comment without an edit date is
        // new and appended; one with an edit date replaces its entry through updateComment, and
        // comments are then not refreshed before the rebuild. A null comment does nothing.
        ArrayList<Comment> items = new ArrayList<>(storyDetail.getComments());
        if (comment != null) {
            if (comment.getReaction() != null) {
                storyDetail.addReaction(comment.getReaction());
            }
            if (TextUtils.isEmpty(comment.getEditDate())) {
                items.add(comment);
                storyDetail.setComments(items);
                refreshStory(true, true);
            } else {
                storyDetail.updateComment(comment, onlyFavourites);
                refreshStory(true, false);
            }
        }
    }

    @Override
    public void showReaction(Reaction reaction, String text) {
        // Sending is blocked while media is uploading, with one of two messages depending on
        // whether a video is attached. Otherwise the text (empty becomes null), reaction id,
        // mentions, selected images and video are posted.
        if (view.isUploading()) {
            if (view.hasVideo()) {
                showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689827085400329534L)));
            } else {
                showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689827012385885502L)));
            }
        } else {
            final String reactionId = reaction != null ? reaction.getId() : null;
            repository.sendPost(storyId, reactionId, TextUtils.isEmpty(text) ? null : text, view.getMentions(), getStory().isEvent(), position, view.getSelectedImages(), view.getVideo());
        }
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void openLink(String url) {
        // The resolved link goes to redirectToLink, which redirects only while a session exists.
        shareBuilder.resolveUrl(link -> redirectToLink(link), url);
    }

    private void redirectToLink(String link) {
        if (repository.getUserData() != null) {
            new UniversalLink(StringDecoder.decode(1689824126167862590L), link).redirection(getActivity());
        }
    }

    @Override
    public void onReloadFinished() {
        // This and the three completion callbacks after it reload the post with the same arguments
        // as initialize.
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    @Override
    public void onReactionSent() {
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    @Override
    public void onSaveFinished() {
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    @Override
    public void onPostSaved() {
        repository.loadWall(storyId, pageIndex, position, onlyFavourites, searchQuery, sourceId);
    }

    public void onDeleteCommentConfirmed(String commentId) {
        repository.removeComment(commentId);
    }

    @Override
    public void showMenu() {
        view.shareStory(getStory());
    }

    @Override
    public CompanyArea findCompanyArea(String id) {
        // Ignores the id and returns the current area.
        return getArea();
    }
}
