/*
 * Implements the wall presenter on top of an encrypted key-value store, the shared user session
 * and a set of static request loaders. Each sending method returns quietly when there is no
 * session. Otherwise it builds a request body from the session id, its arguments, the app version
 * code and the stored session, may show a progress message, and passes the body to a loader with
 * this object as callback. The callback methods then map each answer to view calls, usually
 * finishLoading first. Each callback that touches the view checks for null, and only attachView
 * sets it.
 */
package app.feed2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.api2.ActionRunner;
import app.api2.BundleActionLoader;
import app.api2.BundleItemLoader;
import app.api2.BundleItemLoader2;
import app.api2.CommentLoader;
import app.api2.ItemBundleLoader;
import app.api2.ItemLoader2;
import app.api2.ItemSender;
import app.api2.RefreshRunner;
import app.api2.RequestSender;
import app.api2.SettingsRequest;
import app.api2.SummaryLoader;
import app.api2.SummaryLoader2;
import app.company.area.CompanyAreaCallback;
import app.company.area.CompanyAreaPresenter;
import app.content2.BundledItemLoader;
import app.content2.ItemDetailLoader;
import app.content2.SingleItemLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.documents.DocumentListener;
import com.google.gson.Gson;
import autoplay.AutoplayStatus;
import app.model2.ClientConfig;
import app.model2.CommentsResponse;
import app.model2.CompanyAreasResponse;
import app.model2.LinkPreview;
import app.model2.PostComments;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.prefs.SecurePrefs;
import app.storage.FileStorage;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.DocumentDownloader;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import java.util.ArrayList;

/**
 * One instance is the callback for every loader it starts, so per-request context reaches a
 * callback only through the bundles passed along with the request.
 */
public class WallPresenterImpl implements WallPresenter, BundleItemLoader2.BundleItemLoaderCallback, BundleActionLoader.BundleActionLoaderCallback, CompanyAreaCallback, RequestSender.RequestCallback, SummaryLoader.SummaryCallback, ItemSender.ItemSenderCallback, ItemLoader2.ItemCallback, SummaryLoader2.Callback, DocumentListener, RefreshRunner.Callback, ActionRunner.ActionCallback, ItemDetailLoader.ItemDetailCallback, SettingsRequest.SettingsCallback, SingleItemLoader.SingleItemCallback, CommentLoader.CommentCallback, BundledItemLoader.BundledItemCallback, ItemBundleLoader.ItemBundleCallback, BundleItemLoader.BundleItemCallback {

    /**
     * Fetched once in the constructor. Most keys built here include the user id from the session.
     */
    private final EncryptedKeyValueDb prefs;
    private final Context context;
    /**
     * Null until attachView runs. The callbacks check it, but shareDocument, loadCompanyArea and
     * getCompanyArea dereference it directly.
     */
    private WallView view;

    public WallPresenterImpl(Context context) {
        this.context = context;
        this.prefs = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * The shape of the key depends on id. When id is 0, a draft-style key is built from area and
     * sessionId alone, so type is ignored. Any other id gives a typed key from id, type and
     * sessionId. For example, loadWall("f", 0, 3, ...) keys on "f" and the user id, while area 7
     * with page 3 keys on "7", "3" and the user id. loadWall and onBundleLoaded both build their
     * keys here, which keeps the two in step.
     */
    private String buildKey(String area, int id, int type, String sessionId) {
        String key;
        if (id == 0) {
            key = MessageFormatter.buildDraftKey(area, sessionId);
        } else {
            key = MessageFormatter.buildTypedKey(String.valueOf(id), String.valueOf(type), sessionId);
        }
        return key;
    }

    /**
     * Reads the current user's cached client configuration. The result is null when there is no
     * session or when ResponseParser rejects the stored value. loadWall uses it only for guest
     * sessions.
     */
    private ClientConfig loadCachedProfile() {
        UserSession userData = getUserData();
        if (userData == null) {
            return null;
        }
        String key = userData.getId();
        String value = prefs.readValue(MessageFormatter.buildClientConfigKey(key));
        try {
            return ResponseParser.parseClientConfig(value);
        } catch (HappyException exception) {
            return null;
        }
    }

    @Override
    public void shareDocument(Document document) {
        // Needs an attached view for its activity. This presenter is passed in as the document
        // listener.
        new DocumentDownloader(view.getActivity(), document, this, 100).startDownload();
    }

    @Override
    public boolean hasPermission(String permissions) {
        // The argument is looked up as a file name, so the answer says whether that file exists in
        // download storage, not whether a runtime permission is granted.
        FileStorage manager = new FileStorage(context);
        return manager.existsInDownloads(permissions);
    }

    @Override
    public void onDocumentSelected(Document document) {
    }

    @Override
    public void onDocumentDeleted(Document document) {
    }

    @Override
    public void clearLastSeenTime(String id) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // Builds the same key as saveLastSeenTime, from the item id plus the user id, so it
        // removes exactly the entry that method wrote for the current user.
        prefs.deleteEntry(MessageFormatter.buildLastSeenKey(id, userData.getId()));
    }

    @Override
    public void saveLastSeenTime(String id) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // The current time is stored as epoch milliseconds in a decimal string.
        prefs.putValue(MessageFormatter.buildLastSeenKey(id, userData.getId()), String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void saveDraft(Draft draft, String draftId) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // Gson serialises the whole Draft, so any field added to Draft later is persisted too. The
        // key combines the user id, the draft id and a fixed tag.
        Gson s = new Gson();
        String value = s.toJson(draft);
        String key = MessageFormatter.buildScopedKey(userData.getId(), draftId, StringDecoder.decode(1689822841972641086L));
        prefs.putValue(key, value);
    }

    @Override
    public void sendReaction(String eventId, int reaction, int position) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // The third argument is not put in the body. It travels only in the bundle below, so the
        // callback can tell which list position the answer belongs to.
        String body = RequestBodyBuilder.buildIntThirdBodyT0(userData.getSessionId(),
                eventId, reaction, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822455425584446L)));
        }
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(1689822416770878782L), position);
        ItemBundleLoader.fetchItemWithBundle(body, bundle, this);
    }

    @Override
    public void sendStatus(String lt, String body, boolean sensorData) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }

        String request = RequestBodyBuilder.buildFourFieldBodyG2(userData.getSessionId(), lt, body,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        // The progress message depends on the third flag, but the request is sent either way.
        if (view != null && sensorData) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822983706561854L)));
        }
        RequestSender.sendRequest(request, this);
    }

    @Override
    public void toggleReaction(int reaction, int value, boolean b1) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String userId = userData.getSessionId();
        // The reaction number is sent as its decimal string, so 3 becomes "3". The value and the
        // flag go in unchanged.
        String key = String.valueOf(reaction);
        String request = RequestBodyBuilder.buildBooleanFieldsBodyH0(userId, key, value, b1,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822747483360574L)));
        }
        ItemDetailLoader.load(request, this);
    }

    @Override
    public void disableComment(String commentId) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String request = RequestBodyBuilder.buildThreeStringBodyU2(userData.getSessionId(), commentId,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822876332379454L)));
        }
        SummaryLoader2.disableComment(request, this);
    }

    @Override
    public void sendVote(Vote vote, String body) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }

        String userId = userData.getSessionId();
        String sessionId = null;
        // Anonymous votes attach a value stored under the user id. For other votes, null goes into
        // that slot and the body builder decides how to encode it.
        if (vote.isAnnonymous()) {
            String key = userData.getId();
            sessionId = prefs.readItemValue(key);
        }
        String request = RequestBodyBuilder.buildFiveFieldBodyV(userId, body, vote.getValue(), sessionId,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822949346823486L)));
        }
        ItemSender.addVote(request, this);
    }

    @Override
    public void sendCompanyEvent(int eventId, int eventDateId, int answer) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String requestBody = RequestBodyBuilder.buildFiveFieldIntBodyY(userData.getSessionId(),
                eventId, eventDateId, answer, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689823018066300222L)));
        }
        SingleItemLoader.load(requestBody, this);
    }

    @Override
    public void deleteCacheEntry(String cacheKey) {
        // This marks the key rather than removing it. isFirstRun tests keys with isNotMarked on
        // the same store.
        prefs.markValue(cacheKey);
    }

    /**
     * Returns the same decoded constant on every call, so both loadWall request bodies get an
     * identical value in that slot.
     */
    private String nextCounterKey() {
        String requestId = StringDecoder.decode(1689822360936303934L);
        UserSession userData = getUserData();
        if (userData != null) {
            // the stored value is read but not used here
            prefs.readItemValue(userData.getId());
        }
        return requestId;
    }

    @Override
    public Draft getDraft(String type) {
        UserSession userData = getUserData();
        if (userData == null) {
            return null;
        }
        String key = userData.getId();
        String draftType = StringDecoder.decode(1689822837677673790L);
        // The key is scoped to the user id and the given type. Without a session the method
        // returns null before touching the store.
        String draftKey = MessageFormatter.buildScopedKey(key, type, draftType);
        Gson s = new Gson();
        String value = prefs.readValue(draftKey);
        return s.fromJson(value, Draft.class);
    }

    @Override
    public UserSession getUserData() {
        // The session is not held in a field. Every method asks for it again and must handle a
        // null result.
        return UserSession.getInstance(context);
    }

    @Override
    public AutoplayStatus getProfileImage() {
        // Starts from a decoded default. When a session exists, the default is replaced by the
        // stored autoplay value, and parsing is left to parseAutoplayState.
        String id = StringDecoder.decode(1689822571389701438L);
        UserSession userData = getUserData();
        if (userData != null) {
            String key = MessageFormatter.buildAutoplayKey(userData.getId());
            id = prefs.readValue(key);
        }
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(id);
    }

    @Override
    public String getPhotoPath() {
        // Without a session the decoded default is returned. Otherwise the path comes from
        // SecurePrefs under a fixed prefix joined to the user id, and that lookup's result
        // replaces the default.
        String path = StringDecoder.decode(1689823314419043646L);
        UserSession userData = getUserData();
        if (userData != null) {
            String key = StringDecoder.decode(1689823310124076350L) + userData.getId();
            path = SecurePrefs.getString(context, key);
        }
        return path;
    }

    @Override
    public String getCoverPath() {
        // Same pattern as getPhotoPath, with its own default and key prefix.
        String path = StringDecoder.decode(1689823361663683902L);
        UserSession userData = getUserData();
        if (userData != null) {
            String key = StringDecoder.decode(1689823357368716606L) + userData.getId();
            path = SecurePrefs.getString(context, key);
        }
        return path;
    }

    @Override
    public LinkPreview getGroup(String autoplay) {
        // Works without a session, because the key depends only on the argument. A parse failure
        // gives null.
        String val = prefs.readValue(MessageFormatter.buildGroupKey(autoplay));
        LinkPreview company;
        try {
            company = ResponseParser.parseLinkPreview(val);
        } catch (HappyException e) {
            company = null;
        }
        return company;
    }

    @Override
    public void subscribePost(String storyId, Boolean isEvent, int subscribed) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }

        String userId = userData.getSessionId();
        String versionCode = AppUtils.getVersionCode(context);
        String token = AppUtils.getStoredSession(context);
        // Unlike most senders here, this one shows no progress message. onSettingsLoaded still
        // calls finishLoading.
        String body = RequestBodyBuilder.buildFlaggedIntBodyT1(userId, storyId, isEvent, subscribed, versionCode, token);

        SettingsRequest.fetch(body, this);
    }

    @Override
    public void removePost(String storyId, Boolean isEvent, int position) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }

        // Uses the same body builder as subscribePost and disablePost, with the list position in
        // the integer slot.
        String body = RequestBodyBuilder.buildFlaggedIntBodyT1(userData.getSessionId(), storyId, isEvent, position,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822786138066238L)));
        }
        ActionRunner.removePost(body, this);
    }

    @Override
    public void addAssistance(String eventId, String regId) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String userId = userData.getSessionId();
        String key = userData.getId();
        // Both ids go through Integer.parseInt, so a non-numeric or null id throws
        // NumberFormatException before any message or request. The constant 1 fills the fifth
        // field.
        String request = RequestBodyBuilder.buildFiveFieldIntBodyK0(userId, key,
                Integer.parseInt(eventId), Integer.parseInt(regId), 1, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822618634341694L)));
        }
        BundledItemLoader.load(request, null, this);
    }

    @Override
    public void onSettingsLoaded(BaseResponse response) {
        if (view != null) {
            view.finishLoading();
            view.onPostSaved();
        }
    }

    @Override
    public void onFailure(HappyException exception) {
        // Shares failureCall with onCommentFailed, so failures from both sources show the same
        // service error.
        failureCall(exception);
    }

    @Override
    public String getSessionId() {
        // Falls back to a decoded default when there is no session.
        String id = StringDecoder.decode(1689823267174403390L);
        UserSession userData = getUserData();
        if (userData != null) {
            id = userData.getSessionId();
        }
        return id;
    }

    @Override
    public void disablePost(String storyId, boolean isEvent, int position) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String sessionId = userData.getSessionId();
        String request = RequestBodyBuilder.buildFlaggedIntBodyT1(sessionId, storyId, isEvent, position,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822829087739198L)));
        }
        RefreshRunner.refresh(request, this);
    }

    @Override
    public void requestSummary(String id, int first, int second, int third, int fourth, boolean flag) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // No progress message is shown for this request. onSummaryFailed switches the view to its
        // refreshing state rather than closing progress.
        SummaryLoader.loadSummary(RequestBodyBuilder.buildFlagLimitBodyO1(userData.getSessionId(), id, first, second, third, fourth,
                flag, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)), this);
    }

    @Override
    public PostComments loadWall(String id, int areaId, int page, boolean useCache, String requestToken, String areaTitle) {
        // Returns the cached wall at once, possibly null, and also sends a fresh request whose
        // answer reaches onBundleLoaded. With no session it returns null and sends nothing.
        UserSession userData = getUserData();
        PostComments wall = null;
        if (userData != null) {
            // areaId and page become buildKey's id and type. So for area 0 the cache is keyed on
            // the feed id and user id alone, and every page shares one entry.
            String cacheKey = buildKey(id, areaId, page, userData.getId());
            String cachedValue = prefs.readValue(cacheKey);
            try {
                // A missing or unparsable entry leaves wall null, and the request below still goes
                // out.
                wall = ResponseParser.parsePostComments(cachedValue);
            } catch (HappyException e) {
                // no usable cached wall
            }
            // The notice appears whenever cached text existed, even if that text failed to parse.
            if (view != null && !TextUtils.isEmpty(cachedValue)) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689823262879436094L)));
            }
            String body;
            // Guest sessions send the cached client id, or a decoded fallback when no profile is
            // cached, and leave out page, cache flag, token and title. Signed-in sessions send all
            // of them.
            if (userData.isGuest()) {
                ClientConfig config = loadCachedProfile();
                String fallbackId = StringDecoder.decode(1689823228519697726L);
                body = RequestBodyBuilder.buildIntSecondBodyO2(config != null ? String.valueOf(config.getClientId()) : fallbackId,
                        id, nextCounterKey(), areaId, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            } else {
                body = RequestBodyBuilder.buildFlagLimitBodyN2(userData.getSessionId(), id, nextCounterKey(), areaId, page,
                        useCache, requestToken, areaTitle, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            }
            // The bundle carries the feed id, area, page and user id, so onBundleLoaded can
            // rebuild the same cache key when the answer arrives.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(1689823219929763134L), id);
            bundle.putInt(StringDecoder.decode(1689823185570024766L), areaId);
            bundle.putInt(StringDecoder.decode(1689823146915319102L), page);
            bundle.putString(StringDecoder.decode(1689823086785776958L), userData.getId());
            BundleItemLoader2.load(body, bundle, this);
        }
        return wall;
    }

    @Override
    public void sendNewPost(int postingId, Integer areaId, Integer targetId, boolean commentAsPost, String comment, String type, String query) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }

        String token = userData.getSessionId();
        // areaId and targetId are boxed and may be null, and they reach the builder unchanged.
        String requestQuery = RequestBodyBuilder.buildNullableIntsBodyR2(token, comment, postingId, areaId, targetId,
                type, query, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        Bundle args = new Bundle();
        // Only this flag travels in the bundle. onBundleDone scrolls the view to the top when it
        // is true.
        args.putBoolean(StringDecoder.decode(1689823052426038590L), commentAsPost);
        BundleActionLoader.load(requestQuery, args, this);
    }

    @Override
    public void sendPost(String storyId, String reactionId, String text, ArrayList<Mention> mentions,
                         Boolean isEvent, int position, ArrayList<String> images, String video) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String sessionId = userData.getSessionId();
        // The second body field is a decoded constant, and null fills the slot after mentions.
        // Neither depends on the arguments.
        String negotiation2JobId = StringDecoder.decode(1689822708828654910L);
        String requestQuery = RequestBodyBuilder.buildMentionsBodyF(sessionId, negotiation2JobId,
                storyId, reactionId, text, mentions, null, isEvent, position, images, video, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822704533687614L)));
        }
        // No hint bundle is needed. A successful answer is shown through onCommentAdded.
        CommentLoader.addComment(requestQuery, null, this);
    }

    @Override
    public void sendAnswer(String postId, int index, String comment, int type) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String request = RequestBodyBuilder.buildFieldBodyJ(userData.getSessionId(), postId, index, comment,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822541324930366L)));
        }
        Bundle bundle = new Bundle();
        // type is not part of the body. It travels only in this bundle.
        bundle.putInt(StringDecoder.decode(1689822511260159294L), type);
        BundleItemLoader.addFavourite(request, bundle, this);
    }

    @Override
    public void removeReaction(String id) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // Removes only a locally stored entry, scoped by user id and id. No request is sent.
        prefs.deleteEntry(MessageFormatter.buildScopedKey(userData.getId(), id, StringDecoder.decode(1689822833382706494L)));
    }

    @Override
    public CompanyArea loadCompanyArea(int userId, boolean eventId, boolean forceRefresh, boolean silent) {
        UserSession userData = getUserData();
        if (userData == null) {
            return null;
        }
        // The first argument becomes the string id that fetchArea expects. An attached view is
        // required for its activity.
        return new CompanyAreaPresenter(view.getActivity(), userData, this).fetchArea(String.valueOf(userId), false, true, true, 1550);
    }

    @Override
    public CompanyArea getCompanyArea(int bm, int companyArea) {
        UserSession userData = getUserData();
        if (userData == null) {
            return null;
        }
        CompanyAreaPresenter presenter = new CompanyAreaPresenter(view.getActivity(), getUserData(), this);
        // First asks a new CompanyAreaPresenter for the area with the first argument's id. If it
        // has none, falls back to the session company's group for the second argument's category
        // type.
        CompanyArea area = presenter.getAreaById(bm);
        if (area == null) {
            area = userData.getCompany().getGroupByCategoryType(companyArea);
        }
        return area;
    }

    @Override
    public CompanyAreasResponse getDocument() {
        UserSession userData = getUserData();
        if (userData == null) {
            return null;
        }
        String token = userData.getId();
        String key = MessageFormatter.buildCompanyAreasKey(token);
        String cachedValue = prefs.readValue(key);
        // Null covers three cases: no session, nothing cached, or a cached value that
        // ResponseParser rejects.
        if (cachedValue != null) {
            try {
                return ResponseParser.parseCompanyAreaModel(cachedValue);
            } catch (HappyException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean isFirstRun() {
        String key = StringDecoder.decode(1689822670173949246L);
        // True while the key has not been marked. deleteCacheEntry is what marks keys in this
        // store.
        return prefs.isNotMarked(key);
    }

    @Override
    public void setFirstRun(boolean place) {
        String key = MessageFormatter.enabledKey();
        prefs.putValue(key, Boolean.toString(place));
    }

    @Override
    public void resetPreferences() {
        String preferenceKey = MessageFormatter.preferencesResetKey();
        // Overwrites a single reset key with a decoded constant. The rest of the store is left as
        // it is.
        prefs.putValue(preferenceKey, StringDecoder.decode(1689822562799766846L));
    }

    @Override
    public void saveValue(String value, String preference) {
        // The argument order is value then key, the reverse of prefs.putValue. The key is used as
        // given, not scoped by user.
        prefs.putValue(preference, value);
    }

    @Override
    public boolean isEnabled() {
        String key = MessageFormatter.enabledKey();
        String pollResult = prefs.readValue(key);
        // Boolean.parseBoolean returns true only for "true" in any letter case, so a missing or
        // different stored value reads as false.
        return Boolean.parseBoolean(pollResult);
    }

    @Override
    public void onRequestSucceeded() {
        if (view != null) {
            view.finishLoading();
            view.onEmptyList();
        }
    }

    @Override
    public void onItemLoaded(BaseResponse response) {
        if (view != null) {
            view.finishLoading();
            view.refreshList();
        }
    }

    @Override
    public void onVoteSent(BaseResponse response) {
        if (view != null) {
            view.finishLoading();
            view.onPublishFinished();
        }
    }

    @Override
    public void onSummaryLoaded(BaseResponse response) {
        if (view != null) {
            view.finishLoading();
            view.onReactionSent();
        }
    }

    /**
     * Only ends progress. Unlike failureCall, it shows no error.
     */
    @Override
    public void onVoteError(HappyException commentLabel) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onSummaryFailed() {
        // Does not call finishLoading. The view is put into its refreshing state instead.
        if (view != null) {
            view.showRefreshing();
        }
    }

    @Override
    public void onCommentFailed(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public void onCommentAdded(Comment comment, Bundle hint, String type) {
        if (view != null) {
            view.finishLoading();
            view.showNewComment(comment);
        }
    }

    @Override
    public void onSummaryLoaded(CommentsResponse data) {
        if (view != null) {
            // This overload leaves progress untouched and only passes the data on.
            view.showUserInfo(data);
        }
    }

    @Override
    public void removeComment(String commentId) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String userId = userData.getSessionId();
        String body = RequestBodyBuilder.buildThreeFieldBodyE0(userId, commentId,
                AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689822914987085118L)));
        }
        ItemLoader2.removeComment(body, this);
    }

    @Override
    public void onSingleItemLoaded(BaseResponse response) {
        if (view != null) {
            view.finishLoading();
            view.onReloadFinished();
        }
    }

    @Override
    public void onActionDone() {
        if (view != null) {
            view.finishLoading();
            view.showEnd();
        }
    }

    @Override
    public void onRefreshed() {
        if (view != null) {
            view.finishLoading();
            view.onPostDisabled();
        }
    }

    @Override
    public void onCoworkerAreaReady(CompanyArea area, boolean coordinatePageBundle, Coworker buildPage) {
    }

    @Override
    public void showCompanyArea(CompanyArea area, boolean isCached, boolean shouldAnimate, boolean cacheLoaded) {
        if (view != null) {
            view.showArea(area, shouldAnimate, cacheLoaded);
        }
    }

    @Override
    public void onBundleLoaded(PostComments wall, Bundle hint, String type) {
        if (view != null) {
            view.finishLoading();
            view.showWall(wall);
            //set cache value
            if (wall != null && wall.getPost() != null && wall.getStatus() == 1) {
                String feedId = hint.getString(StringDecoder.decode(1689822356641336638L));
                int pageIndex = hint.getInt(StringDecoder.decode(1689822322281598270L));
                int restriction = hint.getInt(StringDecoder.decode(1689822283626892606L));
                String id = hint.getString(StringDecoder.decode(1689822223497350462L));
                // Rebuilds the key from the hint through buildKey, so it matches the key loadWall
                // read before sending the request.
                String cacheKey = buildKey(feedId, pageIndex, restriction, id);
                prefs.putValue(cacheKey, type);
            }
        }
    }

    @Override
    public void onItemError(HappyException error) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onBundledItemLoaded(BaseResponse response, Bundle bundle) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onBundleDone(Bundle args) {
        if (view != null && args.getBoolean(StringDecoder.decode(1689822189137612094L))) {
            view.scrollToTop();
        }
    }

    @Override
    public void onBundleItemLoaded(BaseResponse response, Bundle args) {
        if (view != null) {
            // Shows the page before ending progress, the reverse of the order used by most
            // callbacks here.
            int page = args.getInt(StringDecoder.decode(1689822154777873726L));
            view.showPage(page);
            view.finishLoading();
        }
    }

    @Override
    public void onItemDetailLoaded(BaseResponse response) {
        if (view != null) {
            view.finishLoading();
            view.onSaveFinished();
        }
    }

    @Override
    public void onItemBundleLoaded(BaseResponse response, Bundle hint) {
        if (view != null) {
            int page = hint.getInt(StringDecoder.decode(1689822098943298878L));
            view.showPage(page);
            view.finishLoading();
        }
    }

    @Override
    public void onError(HappyException exception) {
        if (view != null) {
            view.finishLoading();
            // Reports through showDetailError rather than errorService.
            view.showDetailError(exception);
        }
    }

    @Override
    public void attachView(WallView view) {
        this.view = view;
    }

    /**
     * Common end for failed requests: it closes progress, then hands the exception to
     * errorService.
     */
    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.finishLoading();
            view.errorService(error);
        }
    }

    @Override
    public void onQueryChanged(String query) {
        if (view != null) {
            view.finishLoading();
            // Wraps the received text in a ServiceBadResponseException so it is shown through the
            // same errorService path as other failures.
            HappyException error = new ServiceBadResponseException(query);
            view.errorService(error);
        }
    }

}
