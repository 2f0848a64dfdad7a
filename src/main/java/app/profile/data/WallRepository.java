/*
 * Serves the wall screen's data, answering reads from the encrypted key-value store and sending
 * requests through static loaders with itself as the callback. Each request body combines the
 * session id with the app version code and the stored session value from AppUtils. When a reply
 * arrives, the raw JSON is cached under a key built by MessageFormatter and then forwarded to the
 * attached view. The cached reads rebuild results from those same keys, so getCachedStories
 * returns what onFetchedWithBundle last wrote for that request type. The view field is the only
 * mutable state, and attachView must run before requests that need a view.
 */
package app.profile.data;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.CompanyAreaLoader;
import app.api2.DeleteRequest;
import app.api2.FormLoader;
import app.api2.ItemSender;
import app.api2.RecordBundleLoader;
import app.api2.RequestSender;
import autoplay.AutoplayStatus;
import app.company.area.CompanyAreaCallback;
import app.company.area.CompanyAreaPresenter;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.documents.DocumentListener;
import app.model2.CompanyAreasResponse;
import app.model2.HomeFeed;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.DocumentDownloader;
import app.util.TranslationManager;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Data source behind the wall screen's presenter. It is its own callback for every loader it starts, so
 * responses come back through the methods below and are dropped silently while no view is
 * attached.
 */
public class WallRepository implements AppRequests, DeleteRequest.DeleteCallback, FormLoader.ItemCallback,
        RecordBundleLoader.RecordBundleLoaderCallback, CompanyAreaCallback, CompanyAreaLoader.CompanyAreaLoaderCallback,
        RequestSender.RequestCallback, ItemSender.ItemSenderCallback, DocumentListener {

    private static final String TAG = (StringDecoder.decode(1689429521752575294L));
    private final Context context;
    private final EncryptedKeyValueDb storage;
    /**
     * Null until attachView; most callbacks and request methods check it and quietly skip view
     * work when it is null.
     */
    private WallController view;

    public WallRepository(Context context){
        this.context = context;
        // Every cache read and write in this class goes through this store.
        storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void attachView(WallController view){
        this.view = view;
    }

    @Override
    public void onError(HappyException error){
        // Loading is ended before the error is shown, so the error is not covered by a progress
        // indicator.
        if(view !=null){
            view.finishLoading();
            view.errorService(error);
        }
    }

    @Override
    public void showCompanyArea(CompanyArea group, boolean isNotification, boolean showChat, boolean showDocs){
        if(view!=null) view.openAreaPage(group, showChat, isNotification, showDocs);
    }
    @Override
    public void onFetchedWithBundle(HomeFeed response, Bundle data, String rawJson){
        // A reply is cached and shown only when it carries a non-null wall list, but finishLoading
        // runs in every case once a view is attached.
        if(view!=null){
            if(response !=null){
                ArrayList<Story> stories = response.getWall();
                if(stories!=null){
                    // Takes the request type from the bundle, with a default when the entry is
                    // absent, and prefixes it so the write lands under the key getCachedStories
                    // reads.
                    String requestType = data.getString(StringDecoder.decode(1689429573292182846L), (StringDecoder.decode(1689429526047542590L)));
                    String column = MessageFormatter.formatPrefix10(requestType);
                    storage.putValue(column, rawJson);
                    view.showStories(stories);
                }
            }
            view.finishLoading();
        }
    }
    @Override
    public void onAreaLoaded(CompanyArea area){
        if(view!=null){
            if(area!=null) view.showAreaPage(area);
            view.finishLoading();
        }
    }
    @Override
    public void onDocumentSelected(Document document){}
    @Override
    public void onDocumentDeleted(Document document){}
    @Override
    public UserProfile getCachedDocument(String document){
        String json = storage.readSimpleValue(document);
        UserProfile doc = null;
        try {
            doc = ResponseParser.parseBaseModel14(json);
        } catch (HappyException ignored) {}
        return doc;
    }
    @Override
    public ArrayList<Story> getCachedStories(String requestType){
        // Uses the same formatPrefix10 prefix as onFetchedWithBundle, so the same request type
        // string reads back the last cached wall.
        String prefixedKey = MessageFormatter.formatPrefix10(requestType);
        return storage.getStories(prefixedKey);
    }
    @Override
    public void sendVote(String documentId, Vote vote){
        // Nothing is sent without both a session and an attached view; the reply comes back
        // through onVoteSent or onVoteError.
        UserSession sessionUser = getUserData();
        if(sessionUser!=null && view!=null){
            String sessionId = sessionUser.getSessionId();
            String value = vote.getValue();
            String voter = null;
            // Only anonymous votes carry a voter value, read from storage by the user's id;
            // otherwise the body gets null in that field.
            if(vote.isAnnonymous()) voter = storage.readItemValue(sessionUser.getId());
            String version = AppUtils.getVersionCode(context);
            String sessionDuration = AppUtils.getStoredSession(context);
            String body = RequestBodyBuilder.buildFiveFieldBodyV(sessionId, documentId, value, voter, version, sessionDuration);
            if(view != null) view.showMessage(TranslationManager.get((StringDecoder.decode(1689429740795907390L))));
            ItemSender.addVote(body, this);
        }
    }
    @Override
    public String getResolvedText(String text){
        String prefixedKey = MessageFormatter.formatPrefix4(text);
        return storage.readValue(prefixedKey);
    }
    @Override
    public UserSession getUserData(){
        // Request methods return early when this is null.
        return UserSession.getInstance(context);
    }
    /**
     * Reads the company areas JSON cached under the user's formatPrefix21 key. A parse failure is
     * logged and yields null.
     */
    public CompanyAreasResponse loadCachedCompany(){
        CompanyAreasResponse result = null;
        UserSession sessionUser = getUserData();
        if(sessionUser!=null){
            String key = MessageFormatter.formatPrefix21(sessionUser.getId());
            String json = storage.readValue(key);
            try {
                result = ResponseParser.parseCompanyAreaModel(json);
            } catch (HappyException e) {
                Logger2.error((StringDecoder.decode(1689429706436169022L)), (StringDecoder.decode(1689429629126757694L)), e);
            }
        }
        return result;
    }
    @Override
    public HashMap<String, CompanyArea> getAllAreas(){
        HashMap<String, CompanyArea> result = new HashMap<>();
        UserSession sessionUser = getUserData();
        if(sessionUser!=null){
            for(CompanyArea area : sessionUser.getCompany().getAreas()){
                result.put(area.getId(), area);
            }
            String key = MessageFormatter.formatPrefix21(sessionUser.getId());
            String json = storage.readValue(key);
            if(json!=null){
                CompanyAreasResponse response = null;
                try {
                    response = ResponseParser.parseCompanyAreaModel(json);
                } catch (HappyException ignored) {}
                if(response!=null){
                    for(CompanyArea area : response.getGroups()){
                        result.put(area.getId(), area);
                    }
                }
            }
        }
        return result;
    }
    @Override
    public HashMap<String, Category> getAllCategories(){
        HashMap<String, Category> result = new HashMap<>();
        UserSession sessionUser = getUserData();
        if(sessionUser!=null){
            // The result is the very map that getMapCategories returned, so the putAll below
            // writes cached categories into it, and entries with the same key override the session
            // ones.
            result = sessionUser.getCompany().getMapCategories();
            CompanyAreasResponse cachedModel = loadCachedCompany();
            if(cachedModel!=null){
                HashMap<String, Category> categories = cachedModel.getCategories();
                if(categories !=null) result.putAll(categories);
            }
        }
        return result;
    }
    @Override
    public HashMap<Integer, Category> getCategoryTypes(){
        // Without a session this returns an empty map; unlike areas and categories, nothing from
        // the cache is merged in.
        HashMap<Integer, Category> result = new HashMap<>();
        UserSession sessionUser = getUserData();
        if(sessionUser!=null){
            result = sessionUser.getCompany().getMapCategoriesTypes();
        }
        return result;
    }
    @Override
    public void saveToken(String token){
        String key = MessageFormatter.constantText10();
        storage.putValue(key, token);
    }
    @Override
    public void hideStory(String storyId){
        UserSession sessionUser = getUserData();
        if(sessionUser!=null && view != null){
            boolean valid = false;
            int number = 1;
            String command = (StringDecoder.decode(1689429843875122494L));
            String field = null;
            String field2 = (StringDecoder.decode(1689429839580155198L));
            ArrayList<String> params = new ArrayList<>();
            params.add(storyId);
            String version = AppUtils.getVersionCode(context);
            String sessionDuration = AppUtils.getStoredSession(context);
            String body = RequestBodyBuilder.buildTaskFieldsBody(sessionUser.getSessionId(), valid, number, command, field, field2, params, version, sessionDuration);
            if(view != null) view.showMessage(TranslationManager.get((StringDecoder.decode(1689429835285187902L))));
            CompanyAreaLoader.addGroup(body, this);
        }
    }
    @Override
    public void saveSetting(String value, String key){
        storage.putValue(key, value);
    }
    @Override
    public void downloadDocument(Document document){
        // Needs an attached view. Mode 100 makes the downloader report a finished download through
        // onDocumentSelected.
        Activity activity = view.getActivity();
        DocumentDownloader downloader = new DocumentDownloader(activity, document, this, 100);
        downloader.startDownload();
    }
    @Override
    public void loadStories(int page, boolean showLoading, String query){
        UserSession sessionUser = getUserData();
        if(sessionUser != null){
            if(view!=null && showLoading) view.showMessage(TranslationManager.get((StringDecoder.decode(1689429925479501118L))));
            String sessionId = sessionUser.getSessionId();
            // The same per-user value that sendVote attaches to anonymous votes.
            String userCode = storage.readItemValue(sessionUser.getId());
            String version = AppUtils.getVersionCode(context);
            String sessionDuration = AppUtils.getStoredSession(context);
            String body = RequestBodyBuilder.buildIntSecondBodyO2(sessionId, userCode, query, page, version, sessionDuration);
            Bundle data = new Bundle();
            // The query rides in the bundle so the reply handler can cache the stories under a key
            // for this query.
            data.putString(StringDecoder.decode(1689429891119762750L), query);
            RecordBundleLoader.load(body, data, this);
        }
    }
    @Override
    public void submitStory(String subject, String message){
        UserSession sessionUser = getUserData();
        if(sessionUser!=null && view != null){
            String sessionId = sessionUser.getSessionId();
            String version = AppUtils.getVersionCode(context);
            String sessionDuration = AppUtils.getStoredSession(context);
            String body = RequestBodyBuilder.buildFourFieldBodyR(sessionId, subject, message, version, sessionDuration);
            if(view != null) view.showMessage(TranslationManager.get((StringDecoder.decode(1689429775155645758L))));
            RequestSender.sendRequest(body, this);
        }
    }
    @Override
    public void loadProfile(String groupId, boolean showLoading){
        UserSession sessionUser = getUserData();
        if(sessionUser!=null){
            String sessionId = sessionUser.getSessionId();
            String version = AppUtils.getVersionCode(context);
            String sessionDuration = AppUtils.getStoredSession(context);
            String body = RequestBodyBuilder.buildFourFieldBodyX1(groupId, sessionId, version, sessionDuration);
            if(view != null && showLoading) view.showMessage(TranslationManager.get((StringDecoder.decode(1689429959839239486L))));
            // The reply arrives through onFormLoaded, which caches or shows the result.
            FormLoader.loadForm(body, this);
        }
    }
    @Override
    public void onDeleted(String response){
        UserSession sessionUser = getUserData();
        if(sessionUser!=null){
            String companyId = sessionUser.getCompany().getId();
            String column = MessageFormatter.formatPair17(companyId, sessionUser.getId());
            storage.putValue(column, response);
        }
    }
    @Override
    public void loadAreaList(){
        UserSession sessionUser = getUserData();
        if(sessionUser!=null){
            String sessionId = sessionUser.getSessionId();
            String version = AppUtils.getVersionCode(context);
            String sessionDuration = AppUtils.getStoredSession(context);
            String body = RequestBodyBuilder.buildPairBodyM2(sessionId, version, sessionDuration);
            DeleteRequest.fetch(body, this);
        }
    }
    @Override
    public AutoplayStatus getPageModel(){
        UserSession sessionUser = getUserData();
        // This default is used only when there is no session; with a session, the stored value
        // replaces it even if nothing was stored.
        String autoplayState = (StringDecoder.decode(1689429581882117438L));
        if(sessionUser!=null){
            String column = MessageFormatter.formatPrefix22(sessionUser.getId());
            autoplayState = storage.readValue(column);
        }
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(autoplayState);
    }
    @Override
    public void onCoworkerAreaReady(CompanyArea area, boolean showChat, Coworker user){

    }
    @Override
    public void onVoteError(HappyException error){
        // Vote errors share the generic failure path, which ends loading and shows the error.
        failureCall(error);
    }
    @Override
    public void onVoteSent(BaseResponse result){
        if(view!=null){
            // The profile is reloaded without a progress indicator, and loading is ended
            // afterwards.
            view.reloadProfile(false);
            view.finishLoading();
        }
    }
    @Override
    public void onFormLoaded(UserProfile form, String json){
        if(view!=null){
            if(form!=null){
                // The profile JSON is cached under a key derived from the profile's own id.
                String column = MessageFormatter.formatPrefix26(form.getId());
                storage.putValue(column, json);
                view.showProfile(form);
            }
            else {
                // finishLoading is called only on the empty branch. On success showProfile is
                // responsible for ending the loading state.
                view.finishLoading();
                view.closeProfileScreen();
            }
        }
    }
    @Override
    public void onRequestSucceeded(){
        if(view!=null){
            // Shows the empty state and then ends loading.
            view.showEmptyState();
            view.finishLoading();
        }
    }
    @Override
    public void failureCall(HappyException error){
        if(view!=null){
            view.finishLoading();
            view.errorService(error);
        }
    }
    @Override
    public void onQueryChanged(String errorMessage){
        // Wraps the message in a HappyException; unlike failureCall, this does not call
        // finishLoading.
        HappyException error = new HappyException(errorMessage);
        view.errorService(error);
    }
    @Override
    public CompanyArea getGroup(int groupId){
        UserSession sessionUser = getUserData();
        CompanyArea result = null;
        if(sessionUser!=null && view!=null){
            Activity activity = view.getActivity();
            String areaId = String.valueOf(groupId);
            CompanyAreaPresenter presenter = new CompanyAreaPresenter(activity, sessionUser, this);
            result = presenter.fetchArea(areaId, false, true, true, 1550);
        }
        return result;
    }
    @Override
    public void refreshGroup(String groupId){
        UserSession sessionUser = getUserData();
        if(sessionUser!=null && view!=null){
            Activity activity = view.getActivity();
            // The presenter gets this object as its callback, so any area it delivers arrives
            // through this class's CompanyAreaCallback methods.
            CompanyAreaPresenter presenter = new CompanyAreaPresenter(activity, sessionUser, this);
            boolean isRefresh = true;
            boolean showToast = false;
            boolean refreshDocuments = false;
            int requestCode = 1555;
            presenter.requestArea(groupId, isRefresh, showToast, refreshDocuments, requestCode);
        }
    }
    @Override
    public ArrayList<UserSession> getStoredUsers(){
        // The stored value under storedUsersKey is passed to the store as the id list for
        // loadItemsByIds.
        return storage.loadItemsByIds(storage.readValue(MessageFormatter.storedUsersKey()));
    }

}
