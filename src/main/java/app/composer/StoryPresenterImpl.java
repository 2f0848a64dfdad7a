/*
 * Implements the composer presenter over a shared encrypted key-value store and two network
 * loaders. Each user-scoped method first reads the UserSession and, when it is null, does nothing
 * or returns a default. Drafts are stored as Gson JSON under keys that MessageFormatter builds
 * from user, share and comment ids. loadStatuses sends a request through AssignRequest, and
 * onAssigned caches the raw reply under a key built from company and user id. publishStory sends
 * through StoryLoader and reports to the attached view, so attachView must be called before
 * publishing.
 */
package app.composer;

import android.content.Context;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.AssignRequest;
import app.api2.StoryLoader;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.LinkPreview;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.prefs.SecurePrefs;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import java.util.ArrayList;

public class StoryPresenterImpl implements StoryPresenter, AssignRequest.AssignCallback, StoryLoader.StoryCallback {
    private static final String logTag = StringDecoder.decode(1689833059699838270L);
    private StoryView view;
    private final Context context;
    /**
     * Single store instance taken from the context; drafts, profiles, previews and status caches
     * all go through it.
     */
    private final EncryptedKeyValueDb storage;

    public StoryPresenterImpl(Context ctx) {
        this.context = ctx;
        this.storage = EncryptedKeyValueDb.getInstance(ctx);
    }

    @Override
    public void saveDraft(Draft newDraft, String userId, String shareId, String
            commentId) {
        // The whole Draft is serialized, replacing any earlier draft stored under the same key.
        String json = new Gson().toJson(newDraft);
        this.storage.putValue(MessageFormatter.formatDraftKey(userId, shareId, commentId), json);
    }

    @Override
    public UserProfile getSettings() {
        UserSession session = getUserData();
        UserProfile profile = null;
        if (session != null) {
            String data = this.storage.readSimpleValue(session.getId());
            // The empty profile is assigned first, so a parse failure, which is logged and
            // swallowed, still returns a non-null profile; only a missing session returns null.
            profile = new UserProfile();
            try {
                profile = ResponseParser.parseUserProfile(data);
            } catch (HappyException happyException) {
                Logger2.error(StringDecoder.decode(1689833188548857150L), StringDecoder.decode
                        (1689833106944478526L), happyException);
            }
        }
        return profile;
    }

    @Override
    public void onStoryError(HappyException error) {
        // Errors that arrive while no view is attached are dropped; otherwise loading is closed
        // before the error is shown.
        if (this.view != null) {
            this.view.finishLoading();
            this.view.errorService(error);
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(this.context);
    }

    @Override
    public void attachView(StoryView view) {
        this.view = view;
    }

    @Override
    public void loadStatuses() {
        UserSession logged = getUserData();
        if (logged != null) {
            // The body combines the session id, the app version code and the stored session value;
            // the reply arrives in onAssigned or failureCall.
            String body = RequestBodyBuilder.buildPairBodyX0(logged.getSessionId(),
                    AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context));
            AssignRequest.fetch(body, logged, this);
        }
    }

    @Override
    public void publishStory(String id, String eventName, String eventLocation, int eventDate, String eventCategory, String text, ArrayList<String>
                             photos, String audio, DocumentItem doc, String date, int type, ArrayList<Mention> tags, Poll poll, String groupId) {
        UserSession logged = getUserData();
        if (logged != null) {
            String body = RequestBodyBuilder.buildPollMessageBody(logged.getSessionId(), id,
                    eventName, eventLocation, eventDate, eventCategory, text, photos, audio, doc, date, type, tags, poll,
                    AppUtils.getVersionCode(this.context), AppUtils.getStoredSession(this.context), groupId);
            // The view is used without a null check, so attachView must come first; the loading
            // dialog is not cancelable, and onStoryError is the path that closes it here.
            this.view.startLoading(TranslationManager.get(StringDecoder.decode(1689833472016698686L)), false);
            StoryLoader.fetchStory(body, this);
        }
    }

    @Override
    public void saveDraftForUser(String userId) {
        UserSession user = getUserData();
        if (user != null) {
            // Stores the MD5 hex of the current user's id joined with the given userId, under a
            // key made from the current user's id; the given id itself is not stored.
            this.storage.putValue(MessageFormatter.formatUserKey(user.getId
                    ()), com.valtevel.woworker.utils.AppUtils.md5Hex(user.getId() + userId));
        }
    }

    @Override
    public void deleteDraft(String counter, String last) {
        UserSession user = getUserData();
        if (user != null) {
            // counter and last fill the share and comment positions of the draft key, so they must
            // equal the ids that saveDraft used.
            this.storage.deleteEntry(MessageFormatter.formatDraftKey(user.getId(), counter, last));
        }
    }

    @Override
    public String getDraftKey() {
        UserSession logged = getUserData();
        String key = StringDecoder.decode(1689833437656960318L);
        if (logged != null) {
            // With a session, the default is replaced by whatever the store holds for the user id.
            key = this.storage.readItemValue(logged.getId());
        }
        return key;
    }

    @Override
    public Draft loadDraft(String shareId, String commentId) {
        UserSession logged = getUserData();
        // Returns null without a session; Gson also yields null for a null string, so a missing
        // draft comes back as null.
        return logged != null ? new Gson().fromJson(this.storage.readValue(
                MessageFormatter.formatDraftKey(logged.getId(), shareId, commentId)), Draft.class) : null;
    }

    @Override
    public void failureCall(HappyException e) {
    }

    @Override
    public void onStoryLoaded(Story model) {
        if (this.view != null) {
            // A null story from the loader is reported as a load error rather than passed on.
            if (model != null) {
                this.view.onStoryLoaded(model);
            } else {
                this.view.onLoadError();
            }
        }
    }

    @Override
    public LinkPreview loadPoll(String id) {
        String data = this.storage.readValue(MessageFormatter.formatPreviewKey(id));
        LinkPreview poll = null;
        try {
            // Parse failures are ignored, so the caller gets null both for a missing and for an
            // unreadable preview.
            poll = ResponseParser.parseLinkPreview(data);
        } catch (HappyException e) {
        }
        return poll;
    }

    @Override
    public String getDraftStoreKey() {
        UserSession logged = getUserData();
        String text = StringDecoder.decode(1689833364642516286L);
        if (logged != null) {
            // Reads the saved composer text under a per-user key.
            text = this.storage.readValue(MessageFormatter.formatDraftTextKey(logged.getId()));
        }
        return text;
    }

    @Override
    public ArrayList<Status> loadStatusList() {
        UserSession logged = getUserData();
        ArrayList<Status> statusList = new ArrayList<>();
        if (logged != null) {
            String data = this.storage.readPairValue(logged.getCompany().getId(),
                    logged.getId());
            try {
                // On a parse error the initial empty list is kept and the error is logged.
                statusList = ResponseParser.parseStatuses(data);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689833360347548990L), StringDecoder.decode
                        (1689833278743170366L), e);
            }
            // Nothing stored means an empty list, whatever the parser returned.
            if (data == null) {
                statusList = new ArrayList<>();
            }
        }
        return statusList;
    }

    @Override
    public void onAssigned(String data, UserSession logged) {
        // The raw reply string is cached unparsed; logged is the session that loadStatuses passed
        // to AssignRequest.fetch.
        this.storage.putValue(MessageFormatter.formatStatusesKey(logged.getCompany().getId(),
                logged.getId()), data);
    }

    @Override
    public void showNotAllowed() {
        // Only sets a persistent boolean flag; nothing is shown here.
        SecurePrefs.putBoolean(this.context, StringDecoder.decode(1689833433361993022L), true);
    }

    @Override
    public void storeDraft(String key, String rawText) {
        // Writes rawText as is under the caller's key, unlike saveDraft, which builds the key and
        // serializes.
        this.storage.putValue(key, rawText);
    }
}
