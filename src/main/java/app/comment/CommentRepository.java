/*
 * Backs the comment screen with the user session, an encrypted key-value cache holding drafts and
 * reactions, company area and category lookups, and network loaders for reactions and comment
 * submission. Synchronous methods return what is available at once. The loaders call back into
 * this class, which forwards results to the presenter registered through setView. Drafts and the
 * reaction cache are keyed by user, so those reads and writes are skipped when getUserData returns
 * null. resolveArea casts the context to Activity when a story has a group id.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.CommentLoader;
import app.api2.ReactionsLoader;
import app.company.area.CompanyAreaCallback;
import app.company.area.CompanyAreaPresenter;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CommentRepository implements CommentDataSource, CompanyAreaCallback,
        ReactionsLoader.ReactionsCallback, CommentLoader.CommentCallback {
    private final EncryptedKeyValueDb cache;
    private final Context context;
    /**
     * Set through setView; showCompanyArea, failureCall and onCommentAdded skip their work while
     * it is null.
     */
    private CommentPresenterContract view;

    public CommentRepository(Context context) {
        this.context = context;
        this.cache = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void showCompanyArea(CompanyArea area, boolean needsToLoadCoworkerArea, boolean
            needsToLoadAll, boolean hasToLoadReactions) {
        // A later area replaces the one resolveArea returned, but a null area is ignored.
        if (view != null && area != null)
            view.setCompanyArea(area);
    }

    @Override
    public Draft getDraft(String storyId, String parentId) {
        UserSession user = getUserData();
        if (user != null) {
            String key = MessageFormatter.draftKey(user.getId(), storyId, parentId);
            String content = cache.readValue(key);
            // A missing entry gives null content, and Gson returns null for null JSON, so the
            // presenter sees no draft.
            return new Gson().fromJson(content, Draft.class);
        }
        return null;
    }

    @Override
    public void deleteDraft(String storyId, String parentId) {
        UserSession user = getUserData();
        if (user != null) {
            String key = MessageFormatter.draftKey(user.getId(), storyId, parentId);
            cache.deleteEntry(key);
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void setView(CommentPresenterContract view) {
        this.view = view;
    }

    @Override
    public void onCoworkerAreaReady(CompanyArea area, boolean needsToLoadReactions, Coworker
            coworker) {

    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.finishLoading();
            view.errorService(ex);
        }
    }

    @Override
    public void saveDraft(Draft draft, String storyId, String parentId) {
        UserSession user = getUserData();
        if (user != null) {
            // Stored as Gson JSON under the same user, story and parent key that getDraft reads
            // and deleteDraft removes.
            String entry = new Gson().toJson(draft);
            String key = MessageFormatter.draftKey(user.getId(), storyId, parentId);
            cache.putValue(key, entry);
        }
    }

    // Returns the cached reactions; fresh ones are requested and delivered to onReactionsLoaded
    @Override
    public ArrayList<Reaction> loadReactions() {
        ArrayList<Reaction> reactions = new ArrayList<>();
        UserSession user = getUserData();
        if (user != null) {
            String cacheKey = MessageFormatter.reactionsKey(user.getCompany().getId(), user.getId
                    ());
            String cache = this.cache.readValue(cacheKey);
            // A cached entry that fails to parse is ignored and the empty list is returned.
            if (cache != null) {
                try {
                    reactions = ResponseParser.parseReactions(cache);
                } catch (HappyException e) {
                }
            }
            // The request runs whenever a user exists, even with a usable cache. The cached string
            // travels in the args so onReactionsLoaded can compare it with the response.
            String reactionsBody = RequestBodyBuilder.
                    buildTwoStringNoAuthBody(user.getSessionId(),
                            AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            Bundle args = new Bundle();
            args.putString("cache", cache);
            ReactionsLoader.loadReactions(reactionsBody, args, this);
        }
        return reactions;
    }

    @Override
    public void onCommentAdded(Comment comment, Bundle args, String json) {
        if (view != null) {
            // These are the args built by sendComment, so the draft removed matches the story and
            // parent that were sent.
            String storyId = args.getString("postId");
            String parentId = args.getString("parent_id");
            deleteDraft(storyId, parentId);
            view.onCommentUpdated(comment);
        }
    }

    @Override
    public CompanyArea resolveArea(Story story) {
        CompanyArea area;
        // Group id 0 gets the network area from the shared utility. Any other id is looked up
        // through a company area presenter, falling back to the company group for the story's
        // category type.
        if (story.getGroupId() == 0) {
            area = com.valtevel.woworker.utils.AppUtils.createNetworkArea();
        } else {
            UserSession user = getUserData();
            if (user != null) {
                // The cast needs the context to be an Activity; this repository is passed as the
                // presenter's callback.
                CompanyAreaPresenter areaPresenter = new CompanyAreaPresenter((Activity) context,
                        user, this);
                area = areaPresenter
                        .getAreaById(story.getGroupId());
                if (area == null) area = user.getCompany().getGroupByCategoryType
                        (story.getCategoryType());
            } else {
                area = null;
            }
        }
        return area;
    }

    @Override
    public Category getCategory(String idCategory, int categoryType) {
        UserSession user = getUserData();
        Category category = null;
        if (user != null) {
            // Category id "0" is resolved by category type instead of by id; with no session the
            // result is null.
            if ("0".equals(idCategory)) category = user.getCompany().getCategoryByType
                    (categoryType);
            else category = user.getCompany().getCategoryById(idCategory);
        }
        return category;
    }

    @Override
    public void sendComment(String commentId, String postId, String reactionId, String message,
                            ArrayList<Mention> mentions, String parentId, Boolean isEvent, int eventDateId,
                            ArrayList<String> images, String video) {
        UserSession user = getUserData();
        if (user != null) {
            String body = RequestBodyBuilder.
                    buildMentionsBodyF(user.getSessionId(), commentId,
                            postId, reactionId, message, mentions, parentId, isEvent, eventDateId,
                            images, video, AppUtils.getVersionCode(context),
                            AppUtils.getStoredSession(context));
            // The presenter's clearComment runs before the request is issued, not after it
            // succeeds.
            if (view != null) {
                view.clearComment();
            }
            Bundle args = new Bundle();
            args.putString("postId", postId);
            args.putString("parent_id", parentId);
            CommentLoader.addComment(body, args, this);
        }
    }

    // Only updates the view and the cache when the response differs from the cached copy
    @Override
    public void onReactionsLoaded(ArrayList<Reaction> reactions, Bundle args, String json) {
        // Example: a response equal to the cached json leaves both the view list and the cache
        // untouched. A differing response, or any response when no cache existed (args cache
        // null), replaces both.
        if (json != null && !json.equals(args.getString("cache"))) {
            view.setReactions(reactions);
            UserSession user = getUserData();
            if (user != null) {
                String cacheKey = MessageFormatter.reactionsKey(user.getCompany().getId(), user
                        .getId());
                cache.putValue(cacheKey, json);
            }
        }
    }

    @Override
    public boolean isBirthdayDismissed() {
        // Returns whether the birthday_id entry is unmarked in the cache; the presenter combines
        // this with the story's category type.
        return cache.isNotMarked("birthday_id");
    }

    @Override
    public void onCommentFailed(HappyException e) {
        // Comment failures go through failureCall, which ends the view's loading state and reports
        // the error. A reaction failure does nothing, so the cached list stays in place.
        failureCall(e);
    }

    @Override
    public void onReactionsFailed(HappyException ex) {
    }
}
