/*
 * Implements AreaSelectModel by building request bodies from the current UserSession and handing
 * them to loaders and fetchers, each given this object as its callback. The callback methods
 * forward results to the presenter stored by setPresenter, and each one checks it for null first,
 * so responses that arrive while no presenter is set are dropped. getCachedGroup and
 * getCachedConversation return whatever the encrypted store holds for the user at once, then start
 * a network request. The matching callbacks store and forward a response only when its string
 * differs from the one carried in the request arguments. Every request method except createGroup
 * does nothing when there is no session.
 */
package app.areas;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.company.area.CompanyAreaPresenter;
import strings.StringDecoder;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.fetch.MeetingRoomFetcher;
import app.fetch.ReportFetcher;
import app.api2.CompanyAreaBundleLoader;
import app.api2.CompanyAreaLoader;
import app.api2.ItemLoader3;
import app.requests.ResultRequest;
import app.api2.ListRequest;
import app.model2.CompanyAreasResponse;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import java.util.ArrayList;

public class AreaSelectModelImpl implements AreaSelectModel, ListRequest.ListCallback, ResultRequest.ResultCallback, CompanyAreaBundleLoader.CompanyAreaBundleLoaderCallback, CompanyAreaLoader.CompanyAreaLoaderCallback, ItemLoader3.Callback, ReportFetcher.Callback, MeetingRoomFetcher.Callback {

    private AreaSelectPresenter presenter;
    private static final String logTag = StringDecoder.decode(1689447186953063742L);

    private final Activity context;
    private final EncryptedKeyValueDb dataStore;

    public AreaSelectModelImpl(Activity context)
    {
        this.context = context;
        // The store instance comes from EncryptedKeyValueDb.getInstance with the activity.
        dataStore = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void setPresenter(AreaSelectPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void failureCall(HappyException e)
    {
        if(presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void removeArea(CompanyArea area)
    {
        UserSession userSession = getUserData();
        if(userSession != null) {
            // The request is only started here. The local entry keyed by area id and user id is
            // deleted right away, without waiting for onReport.
            String body = RequestBodyBuilder.buildThreeStringBodyP0(userSession.getSessionId(), area.getId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if(presenter != null)
                presenter.showLoadingMessage(TranslationManager.getTranslation(StringDecoder.decode(1689447272852409662L)));
            ReportFetcher.fetch(body, this);

            dataStore.deleteEntry(MessageFormatter.formatPair14(area.getId(), userSession.getId()));
        }
    }

    @Override
    public void createGroup(String name)
    {
        // The result is delivered to this object as MeetingRoomFetcher's callback. The loader is
        // passed a null second argument.
        MeetingRoomFetcher.fetch(RequestBodyBuilder.buildThreeFieldBodyE1(getUserData().getSessionId(), name, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context)), null, this);
    }

    @Override
    public void addMembers(ArrayList<String> userIds)
    {
        UserSession userSession = getUserData();

        if(userSession != null) {
            // The loading message is shown only when a presenter is set; the request is sent
            // either way.
            String body = RequestBodyBuilder.buildTaskFieldsBody(userSession.getSessionId(), false, 1, StringDecoder.decode(1689447345866853694L), null, StringDecoder.decode(1689447341571886398L), userIds, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            if(presenter != null)
                presenter.showLoadingMessage(TranslationManager.getTranslation(StringDecoder.decode(1689447337276919102L)));
            CompanyAreaLoader.addGroup(body, this);
        }
    }

    @Override
    public void fetchPage(int page)
    {
        UserSession userSession = getUserData();
        if(userSession != null) {
            // Results arrive in onItemLoaded, which ignores an empty page.
            String body = RequestBodyBuilder.buildFourFieldIntBodyB2(userSession.getSessionId(), StringDecoder.decode(1689447277147376958L), page, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            ItemLoader3.loadItem(body, false, this);
        }
    }

    @Override
    public UserSession getUserData()
    {
        return UserSession.getInstance(context);
    }

    @Override
    public void createConversation(String message)
    {
        UserSession userSession = getUserData();
        if(userSession != null) {
            String body = RequestBodyBuilder.buildTripleFieldBodyF(userSession.getSessionId(), message, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            CompanyAreaBundleLoader.load(body, null, this);
        }
    }

    @Override
    public CompanyArea findArea(String rowUrl)
    {
        UserSession userSession = getUserData();
        if(userSession != null && !TextUtils.isEmpty(rowUrl)) {
            CompanyAreaPresenter areaPresenter = new CompanyAreaPresenter(context, userSession, null);
            // A null or empty rowUrl returns null without any lookup. Otherwise a temporary
            // CompanyAreaPresenter is built with a null third argument for this single lookup.
            return areaPresenter.findArea(rowUrl, 1550);
        }
        return null;
    }

    @Override
    public CompanyAreasResponse getCachedGroup()
    {
        UserSession userSession = getUserData();
        CompanyAreasResponse cachedGroupList = null;
        if(userSession != null) {
            String prefix = MessageFormatter.formatPrefix17(userSession.getId());
            String data = dataStore.readValue(prefix);
            try {
                // A parse failure is only logged. The method then returns null, but the network
                // request below is still sent.
                cachedGroupList = ResponseParser.parseCompanyAreas(data);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689447560615218494L), StringDecoder.decode(1689447453241036094L), e);
            }
            String body = RequestBodyBuilder.buildTwoFieldBodyU0(userSession.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // The loading message appears only when nothing is cached, so a cached list is
            // returned without it.
            if(presenter != null && TextUtils.isEmpty(data)) {
                presenter.showLoadingMessage(TranslationManager.getTranslation(StringDecoder.decode(1689447405996395838L)));
            }
            Bundle arguments = new Bundle();
            // The raw cached string travels in the request arguments, so the response handler can
            // compare it with the fresh response.
            arguments.putString(StringDecoder.decode(1689447371636657470L), data);
            ResultRequest.fetchResult(body, arguments, this);
        }
        return cachedGroupList;
    }

    @Override
    public CompanyAreasResponse getCachedConversation()
    {
        UserSession userSession = getUserData();
        CompanyAreasResponse result = null;
        if(userSession != null) {
            String prefix = MessageFormatter.formatPrefix21(userSession.getId());
            String data = dataStore.readValue(prefix);
            try {
                result = ResponseParser.parseCompanyAreaModel(data);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689447775363583294L), StringDecoder.decode(1689447667989400894L), e);
            }
            String body = RequestBodyBuilder.buildTwoFieldBodyU0(userSession.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            if(presenter != null && TextUtils.isEmpty(data)) {
                presenter.showLoadingMessage(TranslationManager.getTranslation(StringDecoder.decode(1689447620744760638L)));
            }
            Bundle arguments = new Bundle();
            arguments.putString(StringDecoder.decode(1689447586385022270L), data);
            // The cache is read under the formatPrefix21 key, which is the key onListLoaded
            // writes.
            ListRequest.fetch(body, arguments, this);
            return result;
        }

        return result;
    }

    @Override
    public void onError(HappyException exception)
    {
        if(presenter != null) {
            presenter.onLoadFailed(exception);
        }
    }

    @Override
    public void onItemLoaded(CompanyAreasResponse companyAreas)
    {
        // An empty group list is ignored, so the presenter keeps the areas it already has.
        if(presenter != null && !companyAreas.getGroups().isEmpty())
            presenter.setAreas(companyAreas.getGroups());
    }

    @Override
    public void onResultLoaded(CompanyAreasResponse companyAreas, Bundle arguments, String separator)
    {
        if (presenter != null) {
            String data = arguments.getString(StringDecoder.decode(1689447212722867518L));
            // If the string held in the arguments equals separator, nothing is stored and
            // onConversationLoaded is skipped, but finishLoading still runs. Only when they differ
            // is separator saved under the formatPrefix17 key, the one getCachedGroup reads.
            if(!separator.equals(data)) {
                UserSession userSession = getUserData();
                if(userSession != null) {
                    String prefix = MessageFormatter.formatPrefix17(userSession.getId());
                    dataStore.putValue(prefix, separator);
                }
                presenter.onConversationLoaded(companyAreas);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void onReport(BaseResponse genericResponse)
    {
        if(presenter != null) {
            presenter.onSaveComplete();
            presenter.finishLoading();
        }
    }

    @Override
    public void onListLoaded(CompanyAreasResponse responses, Bundle arguments, String separator)
    {
        if(presenter != null) {
            String data = arguments.getString(StringDecoder.decode(1689447238492671294L));
            // Same comparison as onResultLoaded, but the result is saved under the formatPrefix21
            // key. Unlike onResultLoaded, onRefresh runs after every response, changed or not.
            if(!separator.equals(data)) {
                UserSession userSession = getUserData();
                if(userSession != null) {
                    String prefix = MessageFormatter.formatPrefix21(userSession.getId());
                    dataStore.putValue(prefix, separator);
                }
                presenter.onConversationLoaded(responses);
            }

            presenter.onRefresh();
            presenter.finishLoading();
        }
    }

    @Override
    public void onAreaWithBundle(CompanyArea area, Bundle extras)
    {
        // A null area is ignored. No finishLoading call is made here, whatever the area.
        if(presenter != null && area != null) {
            presenter.setCurrentArea(area);
        }
    }

    @Override
    public void onRoom(MeetingRoom room, Bundle arguments)
    {
        if(presenter != null) {
            presenter.onMeetingRoomLoaded(room);
            presenter.finishLoading();
        }
    }

    @Override
    public void onAreaLoaded(CompanyArea updatedArea)
    {
        if(presenter != null)
        {
            // finishLoading runs even when no updated area came back.
            if(updatedArea != null)
            {
                presenter.onAreaUpdated(updatedArea);
            }
            presenter.finishLoading();
        }
    }
}
