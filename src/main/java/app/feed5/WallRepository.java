/*
 * Implements the wall feed's data source on top of EncryptedKeyValueDb and the current
 * UserSession, and receives the callbacks of the story, vote, item and document loaders it starts.
 * The presenter set through attachView receives all results: requests may call startLoading on it,
 * and most callbacks end with finishLoading, often after showStories, showCount, refresh or
 * errorService. Stories are cached per user, and a cached string travels in the request Bundle so
 * the callback can skip redrawing an unchanged answer. Areas and categories merge the company data
 * held in the session with a cached areas response.
 */
package app.feed5;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.ItemBundleLoader;
import app.api2.ItemSender;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.documents.DocumentListener;
import app.model2.CompanyAreasResponse;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.DocumentDownloader;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import autoplay.AutoplayStatus;

import strings.StringDecoder;

import app.content2.StoryListLoader;

import java.util.ArrayList;
import java.util.HashMap;

class WallRepository implements WallDataSource, StoryListLoader.StoryListCallback, ItemSender.ItemSenderCallback, DocumentListener, ItemBundleLoader.ItemBundleCallback {

    private static final String TAG = StringDecoder.decode(1689903007537220926L);

    private final Context context;
    private final EncryptedKeyValueDb storage;
    /**
     * Null until attachView runs; most callbacks check it, so results that arrive without a
     * presenter are dropped.
     */
    private WallPresenter view;

    public WallRepository(Context context) {
        this.context = context;
        storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void attachView(WallPresenter view) {
        this.view = view;
    }

    @Override
    public void onDocumentSelected(Document document) {
        // No necesario en este caso
    }

    @Override
    public void downloadDocument(Document document) {
        // The download reports back through this repository as its DocumentListener, and its
        // Activity comes from the presenter, so attachView must run first.
        DocumentDownloader downloader = new DocumentDownloader(view.getActivity(), document, this, 100);
        downloader.startDownload();
    }

    @Override
    public void onDocumentDeleted(Document document) {
        //not used
    }

    @Override
    public void loadStories(int groupId, int page, boolean refreshing) {
        String contentId = getUserId();

        UserSession user = getUserData();
        // Without a session nothing is sent and no callback follows.
        if (user != null) {
            String params = RequestBodyBuilder.buildFiveFieldIntBodyR2(
                    user.getSessionId(), groupId, page, contentId, AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );

            // The cache key pairs the group id with the user id; the cached string is not shown
            // here, only carried to onStoriesLoaded.
            final String cacheKey = MessageFormatter.formatPair(String.valueOf(groupId), user.getId());
            final String cachedStories = storage.readValue(cacheKey);

            // The loading indicator appears only for refresh loads.
            if (view != null && refreshing) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689903338249702718L)), false);
            }

            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(1689903303889964350L), cachedStories);
            args.putInt(StringDecoder.decode(1689903278120160574L), page);
            args.putInt(StringDecoder.decode(1689903235170487614L), groupId);

            // The args Bundle carries the cached string, the page and the group id back to
            // onStoriesLoaded.
            StoryListLoader.load(params, args, this);
        }
    }

    @Override
    public String getUserId() {
        UserSession session = getUserData();
        // Returns the value stored under the session id, or a decoded fallback when there is no
        // session.
        return session != null? storage.readItemValue(session.getId()) : StringDecoder.decode(1689903342544670014L);
    }

    @Override
    public void loadComments(String id, int page, int pos) {
        UserSession user = getUserData();
        if (user != null) {
            final String params = RequestBodyBuilder.buildIntThirdBodyP1(
                    user.getSessionId(), id, page, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)
            );
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689903754861530430L)), false);
            }

            Bundle extras = new Bundle();
            // The row position travels with the request so onItemBundleLoaded can update that row.
            extras.putInt(StringDecoder.decode(1689903716206824766L), pos);
            ItemBundleLoader.fetchItemWithBundle(params, extras, this);
        }
    }

    @Override
    public void sendVote(String storyId, Vote vote) {
        UserSession user = getUserData();
        if (user != null && view != null) {
            // Anonymous votes send the stored per-user value as content id; other votes send null.
            String contentId = vote.isAnnonymous() ? storage.readItemValue(user.getId()) : null;
            final String params = RequestBodyBuilder.buildFiveFieldBodyV(
                    user.getSessionId(), storyId, vote.getValue(), contentId,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)
            );

            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689903797811203390L)), false);
            }
            // The outcome arrives in onVoteSent or onVoteError.
            ItemSender.addVote(params, this);
        }
    }

    @Override
    public void onStoriesLoaded(ArrayList<Story> stories, Bundle args, String response) {
        if (view != null) {
            final String cacheResponse = args.getString(StringDecoder.decode(1689903183630880062L));
            // When the response equals the string read from args, the stories are not shown again,
            // but finishLoading still runs.
            if (!response.equals(cacheResponse)) {
                // The response is cached only when this args int equals 50, under a key pairing
                // another args int with the user id.
                if (args.getInt(StringDecoder.decode(1689903157861076286L)) == 50) {
                    UserSession user = getUserData();
                    if (user != null) {
                        final int page = args.getInt(StringDecoder.decode(1689903114911403326L));
                        final String cacheKey = MessageFormatter.formatPair(String.valueOf(page), user.getId());
                        storage.putValue(cacheKey, response);
                    }
                }
                view.showStories(stories);
            }
            view.finishLoading();
        }
    }


    @Override
    public void onItemBundleLoaded(BaseResponse response, Bundle extraData) {
        if (view != null) {
            int position = extraData.getInt(StringDecoder.decode(1689903063371795774L));
            // Updates the row whose position loadComments stored in the Bundle.
            view.showCount(position);
            view.finishLoading();
        }
    }

    @Override
    public void onQueryChanged(String query) {
        // The query string becomes the message of a HappyException sent to errorService; no
        // finishLoading follows here.
        view.errorService(new HappyException(query));
    }

    @Override
    public void onVoteError(HappyException ex) {
        failureCall(ex);
    }

    @Override
    public void onVoteSent(BaseResponse response) {
        if (view != null) {
            // The refresh reloads the feed so the vote appears, and finishLoading ends the
            // indicator started in sendVote.
            view.refresh();
            view.finishLoading();
        }
    }

    @Override
    public AutoplayStatus getMediaStatus() {
        // A decoded default is used without a session; with a session the stored per-user value
        // replaces it before parsing.
        String defaultStatus = StringDecoder.decode(1689903763451465022L);
        UserSession user = getUserData();
        if (user != null) {
            defaultStatus = storage.readValue(MessageFormatter.formatPrefix22(user.getId()));
        }
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(defaultStatus);
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.errorService(ex);
            view.finishLoading();
        }
    }

    @Override
    public String loadString(String key) {
        // The key is wrapped by formatPrefix4 before reading.
        return storage.readValue(MessageFormatter.formatPrefix4(key));
    }

    @Override
    public ArrayList<Story> getStories(int page) {
        // Stays null when there is no session or when parsing fails; a parse failure is logged.
        ArrayList<Story> stories = null;
        UserSession user = getUserData();
        if (user != null) {
            String cacheKey = MessageFormatter.formatPair(String.valueOf(page), user.getId());
            String savedStories = storage.readValue(cacheKey);
            try {
                stories = ResponseParser.parseStoryList(savedStories);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689903660372249918L), StringDecoder.decode(1689903548703100222L), e);
            }
        }
        return stories;
    }

    public CompanyAreasResponse readCompanyAreas() {
        UserSession user = getUserData();
        // Starts as an empty response, so callers still get an object when there is no session or
        // stored data, or when parsing fails.
        CompanyAreasResponse model = new CompanyAreasResponse();
        if (user != null) {
            String data = storage.readValue(MessageFormatter.formatPrefix21(user.getId()));
            if (data != null) {
                try {
                    model = ResponseParser.parseCompanyAreaModel(data);
                } catch (HappyException e) {
                    Logger2.error(StringDecoder.decode(1689903501458459966L), StringDecoder.decode(1689903389789310270L), e);
                }
            }
        }
        return model;
    }

    @Override
    public HashMap<String, Category> getCategories() {
        HashMap<String, Category> categories = new HashMap<>();
        UserSession user = getUserData();
        if (user != null) {
            // Company categories come first; entries from the cached areas response with the same
            // key replace them through putAll.
            categories = user.getCompany().getMapCategories();
            CompanyAreasResponse response = readCompanyAreas();
            if (response != null) {
                HashMap<String, Category> tmpCategories = response.getCategories();
                if (tmpCategories != null) {
                    categories.putAll(tmpCategories);
                }
            }
        }
        return categories;
    }

    @Override
    public HashMap<String, CompanyArea> getAreas2() {
        HashMap<String, CompanyArea> areas = new HashMap<>();
        UserSession user = getUserData();
        if (user != null) {
            // Company areas are added first, then cached groups overwrite any with the same id, so
            // for a company area "a1" and a cached group "a1" the cached one wins; a parse failure
            // leaves only the company areas.
            for (CompanyArea a : user.getCompany().getAreas()) {
                areas.put(a.getId(), a);
            }

            String data = storage.readValue(MessageFormatter.formatPrefix21(user.getId()));
            if (data != null) {
                CompanyAreasResponse model = null;
                try {
                    model = ResponseParser.parseCompanyAreaModel(data);
                } catch (HappyException e) {
                }
                if (model != null) {
                    for (CompanyArea a : model.getGroups()) {
                        areas.put(a.getId(), a);
                    }
                }
            }
        }
        return areas;
    }

    @Override
    public HashMap<Integer, Category> getCategoryTypes() {
        HashMap<Integer, Category> categories = new HashMap<>();
        UserSession user = getUserData();
        if (user != null) {
            // Category types come only from the company data; the map is empty without a session.
            categories = user.getCompany().getMapCategoriesTypes();
        }
        return categories;
    }

    @Override
    public String getUserKey() {
        UserSession user = getUserData();
        // Reads a per-user key, so a session must exist.
        return storage.readValue(MessageFormatter.formatPrefix9(user.getId()));
    }

    @Override
    public UserSession getUserData() {
        // Each call fetches UserSession.getInstance again rather than keeping it in a field.
        return UserSession.getInstance(context);
    }

    @Override
    public void saveString(String value, String key) {
        // Writes under the key exactly as given, while loadString reads through formatPrefix4.
        storage.putValue(key, value);
    }

    @Override
    public void saveSetting(String value) {
        UserSession user = getUserData();
        if (user != null) {
            // Stored under the formatPrefix5 key of the user id; without a session nothing is
            // saved.
            storage.putValue(MessageFormatter.formatPrefix5(user.getId()), value);
        }
    }
}
