/*
 * Serves the feed screen's data needs from an encrypted key-value store, the UserSession singleton
 * and asynchronous loaders, and passes itself as the callback to each loader it starts. A FeedView
 * is attached first. Each request method builds a body with RequestBodyBuilder, may show a
 * translated message, and hands off to a loader whose callback later updates the view and ends
 * loading. The page loads record the requested page in currentPage and return the cached page for
 * the area, category and user at once. They put the cached text and the cache-key parts in a
 * Bundle so the callback can compare and store the fresh response. Callbacks touch the view only
 * when one is attached.
 */
package app.feed6;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.documents.DocumentListener;

import app.model2.ClientConfig;
import app.model2.CompanyAreasResponse;
import app.model2.HomeFeed;
import app.model2.LinkPreview;
import app.model2.UserSession;

import app.api2.CoworkersLoader;
import app.api2.ItemBundleLoader;
import app.api2.ItemSender;
import app.api2.RecordBundleLoader;
import app.api2.RequestSender;
import app.api2.StoryLoader;

import app.content2.SingleItemLoader;

import app.company.area.CompanyAreaCallback;
import app.company.area.CompanyAreaPresenter;

import app.prefs.BaseResponse;
import app.prefs.SecurePrefs;

import app.util.AppUtils;
import app.util.DocumentDownloader;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import app.storage.FileStorage;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import autoplay.AutoplayStatus;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class FeedPresenter implements FeedDataSource, StoryLoader.StoryLoaderCallback, RecordBundleLoader.RecordBundleLoaderCallback,
        RequestSender.RequestCallback, SingleItemLoader.SingleItemCallback, ItemSender.ItemSenderCallback,
        ItemBundleLoader.ItemBundleCallback, DocumentListener, CompanyAreaCallback, CoworkersLoader.CoworkersCallback {

    private final Context context;
    /**
     * Taken once from the store's shared instance; every cache read and write here goes through
     * it.
     */
    private final EncryptedKeyValueDb db;
    /**
     * Null until attachView runs; callbacks check it before each view update.
     */
    private FeedView view;
    /**
     * Last page passed to loadStories or loadPage, read by getCurrentPage and onFetchedWithBundle.
     */
    private int currentPage = 0;

    public FeedPresenter(Context context) {
        this.context = context;
        this.db = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Reads the areas response stored under the formatPrefix21 key for the current user. Returns
     * null when there is no session or parsing throws HappyException.
     */
    private CompanyAreasResponse loadCachedAreas() {
        UserSession user = getUserData();
        if (user != null) {
            String cached = db.readValue(MessageFormatter.formatPrefix21(user.getId()));
            try {
                return ResponseParser.parseCompanyAreaModel(cached);
            } catch (HappyException ignored) {
            }
        }
        return null;
    }

    /**
     * Reads the cached JSON for this area, category and user, deletes one key from a nested
     * object, and writes the result back under the formatTriple2 key. Any JSONException leaves the
     * stored entry as it was.
     */
    @Override
    public void removeFromCache(String areaId, String categoryId) {
        UserSession session = getUserData();
        if (session != null) {
            String json = db.readTripleValue(areaId, categoryId, session.getId());
            try {
                JSONObject obj = new JSONObject(json);
                JSONObject service = obj.getJSONObject(StringDecoder.decode(1689860002029686078L));
                service.remove(StringDecoder.decode(1689859963374980414L));
                db.putValue(MessageFormatter.formatTriple2(areaId, categoryId, session.getId()), obj.toString());
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Shared failure path, also used by onError and onVoteError: it reports the exception and ends
     * loading.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    /**
     * Does everything failureCall does, then also fires the view's generic onError hook.
     */
    @Override
    public void onError(HappyException exception) {
        failureCall(exception);
        if (view != null) {
            view.onError();
        }
    }

    /**
     * Only parent and needsFullAreas reach the view; fromPopup and showBtn are not used.
     */
    @Override
    public void showCompanyArea(CompanyArea parent, boolean fromPopup, boolean showBtn, boolean needsFullAreas) {
        if (view != null) {
            view.showArea(parent, needsFullAreas);
        }
    }

    /**
     * Parses the client config stored under the formatPrefix30 key. Returns null without a session
     * or on a parse failure. loadStories sends its request only when this is non-null.
     */
    public ClientConfig getStoredCompanyInfo() {
        UserSession session = getUserData();
        if (session != null) {
            String json = db.readValue(MessageFormatter.formatPrefix30(session.getId()));
            try {
                return ResponseParser.parseClientConfig(json);
            } catch (HappyException ignored) {
            }
        }
        return null;
    }

    /**
     * Starts from a fixed decoded default and, when a session exists, replaces it with the
     * readItemValue entry for the session id.
     */
    public String getUserId() {
        String userId = StringDecoder.decode(1689860667749616958L);
        UserSession session = getUserData();
        if (session != null) {
            userId = db.readItemValue(session.getId());
        }
        return userId;
    }

    /**
     * The response is shown only when the bundle's first-read string is empty or differs from the
     * third argument. Progress is hidden and loading ended in every case.
     */
    @Override
    public void onFetchedWithBundle(HomeFeed response, Bundle bundle, String ignored) {
        if (view != null) {
            String callId = bundle.getString(StringDecoder.decode(1689859813051125054L));
            if (TextUtils.isEmpty(callId) || !ignored.equals(callId)) {
                if (response != null) {
                    // The cache write happens only while currentPage is 20; on any other page the
                    // response is shown without being stored.
                    if (currentPage == 20) {
                        // Stores the third argument under formatTriple2 of three bundle strings,
                        // the same key family that removeFromCache rewrites.
                        db.putValue(MessageFormatter.formatTriple2(bundle.getString(StringDecoder.decode(1689859787281321278L)),
                                bundle.getString(StringDecoder.decode(1689859761511517502L)),
                                bundle.getString(StringDecoder.decode(1689859722856811838L))), ignored);
                    }
                    view.showFeed(response);
                }
            }
            view.hideProgress();
            view.finishLoading();
        }
    }

    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> coworkers, String id, Bundle extras) {
        if (view != null) {
            // An empty list leaves the view's content unchanged but still ends loading.
            if (!coworkers.isEmpty()) {
                view.showCoworkers(coworkers);
            }
            view.finishLoading();
        }
    }


    /**
     * Returns element 0 of the company's area list, or null with no session or a null or empty
     * list.
     */
    @Override
    public CompanyArea getFirstArea() {
        UserSession session = getUserData();
        if (session != null && session.getCompany().getAreas() != null && session.getCompany().getAreas().size() > 0) {
            return session.getCompany().getAreas().get(0);
        }
        return null;
    }

    /**
     * True only when there is a session, the server experiment flag for this user is on, the
     * device runs API 23 or later, and the app is not already exempt from battery optimizations.
     */
    @Override
    public boolean needsBatteryWhitelist() {
        UserSession user = getUserData();
        if (user != null) {
            boolean needsWhitelist = ServerExperiments.getInstace(context).getWhitelist(user.getId());
            if (needsWhitelist) {
                String packageName = context.getPackageName();
                PowerManager pm = (PowerManager) context.getSystemService(StringDecoder.decode(1689860238252887358L));
                // The SDK check is evaluated first, so isIgnoringBatteryOptimizations, which
                // exists from API 23, is not reached on older devices.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !pm.isIgnoringBatteryOptimizations(packageName);
            }
        }
        return false;
    }

    /**
     * For an anonymous vote the body carries the user's readItemValue entry; otherwise that field
     * is null. The message is shown before ItemSender sends the vote.
     */
    @Override
    public void sendVote(String id, Vote vote) {
        UserSession session = getUserData();
        if (session != null) {
            String request = RequestBodyBuilder.buildFiveFieldBodyV(session.getSessionId(), id, vote.getValue(),
                    (vote.isAnnonymous() ? db.readItemValue(session.getId()) : null),
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689860130878704958L)));
            }
            ItemSender.addVote(request, this);
        }
    }

    /**
     * Maps id to area from the session's company areas, then overlays the cached groups, so a
     * cached group with the same id wins. Example: session {A, B} plus cached {B', C} gives {A,
     * B', C}. Without a session the map is empty.
     */
    @Override
    public HashMap<String, CompanyArea> getAreaMap() {
        HashMap<String, CompanyArea> mapAreas = new HashMap<>();
        UserSession session = getUserData();
        if (session != null) {
            for (CompanyArea area : session.getCompany().getAreas()) {
                mapAreas.put(area.getId(), area);
            }
            String json = db.readValue(MessageFormatter.formatPrefix21(session.getId()));
            if (json != null) {
                CompanyAreasResponse info = null;
                try {
                    info = ResponseParser.parseCompanyAreaModel(json);
                } catch (HappyException ignored) {
                }
                if (info != null) {
                    for (CompanyArea area : info.getGroups()) {
                        mapAreas.put(area.getId(), area);
                    }
                }
            }
        }
        return mapAreas;
    }

    /**
     * Uses the view's activity, so a view must already be attached; the download starts
     * immediately with this presenter as listener.
     */
    @Override
    public void openDocument(Document document) {
        new DocumentDownloader(view.getActivity(), document, this, 100).startDownload();
    }


    /**
     * Parses the formatPrefix22 entry for the user, or a fixed decoded default string when there
     * is no session.
     */
    @Override
    public AutoplayStatus getAreaTree() {
        String status = StringDecoder.decode(1689860212483083582L);
        UserSession user = getUserData();
        if (user != null) {
            status = db.readValue(MessageFormatter.formatPrefix22(user.getId()));
        }
        return com.valtevel.woworker.utils.AppUtils.parseAutoplayState(status);
    }

    /**
     * Without a session, returns null and sends nothing. Otherwise returns the cached page, or an
     * empty wall if nothing parses, and requests fresh data only when a stored client config
     * exists.
     */
    @Override
    public HomeFeed loadStories(String areaId, String categoryId, int page, boolean forceRefresh, boolean fromPopup) {
        HomeFeed response = null;
        // Set before the session check, so getCurrentPage reflects the latest request even if
        // nothing loads.
        currentPage = page;
        UserSession session = getUserData();
        if (session != null) {
            // This path reads the cache with readValueWithArgs, whereas loadPage and
            // removeFromCache use readTripleValue for the same three parts.
            String info = db.readValueWithArgs(areaId, categoryId, session.getId());
            try {
                response = ResponseParser.parsePromotionalContent(info);
            } catch (HappyException ignored) {
            }
            if (response == null) {
                response = new HomeFeed();
                response.setWall(new ArrayList<Story>());
            }
            ClientConfig company = getStoredCompanyInfo();
            if (company != null) {
                // forceRefresh is encoded as 1 or 0.
                String body = RequestBodyBuilder.buildSevenFieldIntBody(categoryId, String.valueOf(company.getClientId()),
                        areaId, page, forceRefresh ? 1 : 0,
                        AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
                // Unlike loadPage, the message appears only for popup-initiated loads.
                if (view != null && fromPopup) {
                    view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689860663454649662L)));
                }
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decode(1689860629094911294L), info);
                extras.putString(StringDecoder.decode(1689860603325107518L), areaId);
                extras.putString(StringDecoder.decode(1689860577555303742L), categoryId);
                extras.putString(StringDecoder.decode(1689860538900598078L), session.getId());
                StoryLoader.load(body, extras, this);
            }
        }
        return response;
    }

    /**
     * Starts from the company's category map and adds the cached areas response's categories,
     * which replace entries with equal keys. Without a session the result is a new empty map.
     */
    @Override
    public HashMap<String, Category> getCategories() {
        UserSession session = getUserData();
        HashMap<String, Category> result = new HashMap<>();
        if (session != null) {
            result = session.getCompany().getMapCategories();
            CompanyAreasResponse cached = loadCachedAreas();
            if (cached != null) {
                HashMap<String, Category> extra = cached.getCategories();
                if (extra != null) {
                    result.putAll(extra);
                }
            }
        }
        return result;
    }

    /**
     * Sends the event id, date id and chosen option with session data through SingleItemLoader.
     * Nothing happens without a session.
     */
    @Override
    public void sendEventReply(int eventId, int eventDateId, int option) {
        UserSession user = getUserData();
        if (user != null) {
            String body = RequestBodyBuilder.buildFiveFieldIntBodyY(user.getSessionId(), eventId, eventDateId, option,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689860165238443326L)));
            }
            SingleItemLoader.load(body, this);
        }
    }

    /**
     * Same handling as onSingleItemLoaded and onVoteSent: the list is refreshed and loading ended.
     */
    @Override
    public void onRequestSucceeded() {
        if (view != null) {
            view.refreshList();
            view.finishLoading();
        }
    }

    /**
     * Same flow as loadStories, except the network load is gated by a stored preference. A category
     * id of -2 selects a different request body.
     */
    @Override
    public HomeFeed loadPage(String areaId, String categoryId, int page, boolean forceRefresh, boolean fromPopup) {
        HomeFeed response = null;
        currentPage = page;
        UserSession session = getUserData();
        if (session != null) {
            String info = db.readTripleValue(areaId, categoryId, session.getId());
            try {
                response = ResponseParser.parsePromotionalContent(info);
            } catch (HappyException ignored) {
            }
            if (response == null) {
                response = new HomeFeed();
                response.setWall(new ArrayList<Story>());
            }
            // When this preference is false, only the cached or empty page is returned and no
            // request goes out.
            if (SecurePrefs.getBoolean(context, StringDecoder.decode(1689860483066023230L))) {
                String userId = getUserId();
                String body;
                // A text comparison: only the exact string "-2" selects the first body, which
                // carries the session id instead of the category, area and forceRefresh flag.
                if (categoryId.equals(String.valueOf(-2))) {
                    body = RequestBodyBuilder.buildIntSecondBodyO2(session.getSessionId(), userId, session.getId(), page,
                            AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
                } else {
                    body = RequestBodyBuilder.buildConditionalSecondBodyS2(session.getSessionId(), userId, categoryId, page,
                            areaId, forceRefresh ? 1 : 0,
                            AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
                }
                // The message also appears when nothing was cached, not only for popup loads.
                if (view != null && (TextUtils.isEmpty(info) || fromPopup)) {
                    view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689860444411317566L)));
                }
                // Holds the same four entries as in loadStories, but this request goes through
                // RecordBundleLoader.
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decode(1689860410051579198L), info);
                extras.putString(StringDecoder.decode(1689860384281775422L), areaId);
                extras.putString(StringDecoder.decode(1689860358511971646L), categoryId);
                extras.putString(StringDecoder.decode(1689860319857265982L), session.getId());
                RecordBundleLoader.load(body, extras, this);
            }
        }
        return response;
    }

    /**
     * Acts only when the bundle's first-read string is empty or differs from the third argument
     * and the wall is non-null. It then stores the third argument under formatTriple4 of three
     * bundle strings and shows the stories. Progress is hidden and loading ended either way.
     */
    @Override
    public void onStoriesLoaded(HomeFeed homeResponse, Bundle data, String extra) {
        if (view != null) {
            String requestId = data.getString(StringDecoder.decode(1689859937605176638L));
            if (TextUtils.isEmpty(requestId) || !extra.equals(requestId)) {
                ArrayList<Story> stories = homeResponse.getWall();
                if (stories != null) {
                    db.putValue(MessageFormatter.formatTriple4(data.getString(StringDecoder.decode(1689859911835372862L)),
                            data.getString(StringDecoder.decode(1689859886065569086L)),
                            data.getString(StringDecoder.decode(1689859847410863422L))), extra);
                    view.showStories(stories);
                }
            }
            view.hideProgress();
            view.finishLoading();
        }
    }

    /**
     * True when FileStorage finds a file with this name among downloads.
     */
    @Override
    public boolean validateDocument(String name) {
        return new FileStorage(context).existsInDownloads(name);
    }

    /**
     * Wraps the text in a ServiceBadResponseException and reports it through errorService, without
     * ending loading.
     */
    @Override
    public void onQueryChanged(String query) {
        if (view != null) {
            view.errorService(new ServiceBadResponseException(query));
        }
    }

    /**
     * Only storyId and actionType go into the body; showDetails and needsConfirm are not used.
     */
    @Override
    public void sendStoryAction(String storyId, String actionType, boolean showDetails, boolean needsConfirm) {
        UserSession user = getUserData();
        if (user != null) {
            String body = RequestBodyBuilder.buildFourFieldBodyR(user.getSessionId(), storyId, actionType,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689860203893148990L)));
            }
            RequestSender.sendRequest(body, this);
        }
    }

    @Override
    public boolean isInteractiveEnabled() {
        boolean actionEnabled = false;
        UserSession session = getUserData();
        if (session != null) {
            actionEnabled = session.getConfig().isInteractiveEnabled();
        }
        return actionEnabled;
    }

    /**
     * Returns a fixed decoded default without a session; otherwise the formatPrefix9 entry for the
     * user.
     */
    @Override
    public String getSessionKey() {
        String sessionKey = StringDecoder.decode(1689860169533410622L);
        UserSession session = getUserData();
        if (session != null) {
            sessionKey = db.readValue(MessageFormatter.formatPrefix9(session.getId()));
        }
        return sessionKey;
    }

    /**
     * Needs no session: reads the formatPrefix4 entry keyed by category id alone, and returns null
     * if it does not parse.
     */
    @Override
    public LinkPreview loadCategoryData(String categoryId) {
        String info = db.readValue(MessageFormatter.formatPrefix4(categoryId));
        LinkPreview response = null;
        try {
            response = ResponseParser.parseLinkPreview(info);
        } catch (HappyException ignored) {
        }
        return response;
    }

    /**
     * The returned response is not inspected.
     */
    @Override
    public void onSingleItemLoaded(BaseResponse lastAction) {
        if (view != null) {
            view.refreshList();
            view.finishLoading();
        }
    }

    @Override
    public void onVoteSent(BaseResponse response) {
        if (view != null) {
            view.refreshList();
            view.finishLoading();
        }
    }

    /**
     * Sends the story id and status. The position travels in a Bundle to the loader's callback,
     * and the message is shown first.
     */
    @Override
    public void markStory(String storyId, int status, int position) {
        UserSession session = getUserData();
        if (session != null) {
            String body = RequestBodyBuilder.buildIntThirdBodyP1(session.getSessionId(), storyId, status,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if (view != null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689860096518966590L)));
            }
            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(1689860057864260926L), position);
            ItemBundleLoader.fetchItemWithBundle(body, extras, this);
        }
    }

    /**
     * Keeps, in order, the banners whose id has no stored flag. It returns a new list and leaves
     * the input untouched; empty input gives an empty list.
     */
    @Override
    public ArrayList<Banner> filterUnseenBanners(ArrayList<Banner> banners) {
        ArrayList<Banner> unseenBanners = new ArrayList<>();
        for (Banner banner : banners) {
            if (!SecurePrefs.getFlag(context, banner.getId())) {
                unseenBanners.add(banner);
            }
        }
        return unseenBanners;
    }

    /**
     * Passes the int as text to fetchArea with fixed flags and 1550. Returns null without a
     * session and needs an attached view for its activity.
     */
    @Override
    public CompanyArea openAreaPicker(int areaCount) {
        CompanyArea coworkerArea = null;
        UserSession session = getUserData();
        if (session != null) {
            CompanyAreaPresenter presenter = new CompanyAreaPresenter(view.getActivity(), session, this);
            coworkerArea = presenter.fetchArea(String.valueOf(areaCount), false, true, true, 1550);
        }
        return coworkerArea;
    }

    /**
     * Asks CoworkersLoader for data using a fixed decoded string and the value 8 in the body, with
     * null extras.
     */
    @Override
    public void refreshFeed() {
        UserSession session = getUserData();
        if (session != null) {
            CoworkersLoader.loadCoworkers(RequestBodyBuilder.buildStringIntFieldsBody(session.getSessionId(), StringDecoder.decode(1689859941900143934L),
                    8, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)), null, this);
        }
    }

    /**
     * Bundle.getInt yields 0 when the key is absent, so the view then receives page 0.
     */
    @Override
    public void onItemBundleLoaded(BaseResponse response, Bundle bundle) {
        if (view != null) {
            view.onPageChanged(bundle.getInt(StringDecoder.decode(1689859688497073470L)));
            view.finishLoading();
        }
    }

    /**
     * Writes a fixed decoded value under the constantText3 key rather than deleting entries.
     */
    @Override
    public void clearCache() {
        db.putValue(MessageFormatter.constantText3(), StringDecoder.decode(1689860504540859710L));
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Empty, like onDocumentDeleted, onCoworkerAreaReady and onLoadFailed; these events have no
     * effect here.
     */
    @Override
    public void onDocumentSelected(Document document) {
    }

    @Override
    public void onVoteError(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public void saveToCache(String value, String key) {
        db.putValue(key, value);
    }

    @Override
    public void onDocumentDeleted(Document document) {
    }

    @Override
    public void onCoworkerAreaReady(CompanyArea area, boolean fromPopup, Coworker coworker) {
    }

    /**
     * Read afresh on every call rather than kept in a field.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public boolean isFeatureEnabled() {
        // The install-source check runs first; the stored preference is read only if it passes.
        return AppUtils.isInstalledFromStore(context) && SecurePrefs.getBoolean(context, StringDecoder.decode(1689860285497527614L));
    }


    @Override
    public void onLoadFailed(HappyException ignored) {
    }


    /**
     * Replaces any earlier view; passing null makes callbacks skip all view updates.
     */
    @Override
    public void attachView(FeedView view) {
        this.view = view;
    }


    @Override
    public boolean canSyncStory(String id) {
        // True only when the store reports the id as not marked and also says data should sync.
        return db.isNotMarked(id) && db.shouldSyncData();
    }


    /**
     * Nothing is removed here; the name is only passed to markValue.
     */
    @Override
    public void deleteFromCache(String name) {
        db.markValue(name);
    }


}
