/*
 * Sends coworker requests for the picker screen and turns each loader callback into calls on the
 * attached CoworkerListView. Every request method first reads the current UserSession and, when
 * there is none, returns without sending anything or touching the view. Each request body carries
 * the session id, app version code and stored session besides the call's own fields. Results take
 * fixed paths: a coworker page goes to showCoworkers, an id list to showSelectedIds, a story to
 * showStory, an item response to showNoResults, and failures to errorService, and each of these
 * paths also calls finishLoading.
 */
package app.coworkers.select;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;
import app.model2.UserSession;

import app.content2.StoryLoader;
import app.content2.ItemLoader;
import app.content2.CoworkerListLoader;
import app.content2.StringListLoader;
import app.content2.BundledItemLoader;

import app.model.PostData;
import app.prefs.BaseResponse;
import app.data.EncryptedKeyValueDb;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.ResponseParser;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import strings.StringDecoder;

import java.util.ArrayList;

public class CoworkerNetworkModel implements CoworkerDataSource,
        ItemLoader.ItemCallback,
        StoryLoader.StoryCallback,
        StringListLoader.StringListCallback,
        CoworkerListLoader.CoworkerListCallback,
        BundledItemLoader.BundledItemCallback {
    private final static String tag = StringDecoder.decode(1689735989143981374L);
    private final Context context;
    /**
     * Set by attachView; while it is null, every callback result and loading message is dropped.
     */
    private CoworkerListView view;
    private final EncryptedKeyValueDb prefs;

    public CoworkerNetworkModel(Context context) {
        this.context = context;
        this.prefs = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Requests coworkers by position and count along with the currently selected coworkers; unlike
     * the other requests it shows no loading message, and the answer arrives in onItemLoaded.
     */
    @Override
    public void loadCoworkers(int from, int limit, ArrayList<Coworker> selectedIds) {
        UserSession userData = getUserData();
        // Without a session no request goes out and no callback follows, so the view gets no
        // finishLoading either.
        if (userData != null) {
            String body = RequestBodyBuilder.buildCoworkerIdsBodyI(
                    userData.getSessionId(),
                    from,
                    limit,
                    selectedIds,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            ItemLoader.load(body, this);
        }

    }

    /**
     * Runs a typed search for text; the presenter passes a coworker id with type 3. The loading
     * message is always shown, and the answer comes back in onBundledItemLoaded, which only ends
     * loading.
     */
    @Override
    public void searchCoworkers(String text, int from, int limit, int type) {
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildFiveFieldIntBodyK0(
                    userData.getSessionId(),
                    text,
                    from,
                    limit,
                    type,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(1689736311266528574L), text);
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689736242547051838L)), false);
            }
            BundledItemLoader.load(body, b, CoworkerNetworkModel.this);
        }
    }

    /**
     * showLoading is written into the request body rather than deciding whether a message appears,
     * since startLoading is called regardless; the answer arrives as a Story in onStoryLoaded.
     */
    @Override
    public void filterCoworkers(String message, PostData filter, boolean showLoading, ArrayList<Coworker> selectedIds) {
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildShiftFormBody(
                    userData.getSessionId(),
                    message,
                    filter,
                    showLoading,
                    selectedIds,
                    0,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689736384280972606L)), false);
            }
            StoryLoader.load(body, this);
        }
    }

    /**
     * The loading message appears only when showLoading is true; the presenter's text watcher
     * passes false, so live typing refreshes without a message.
     */
    @Override
    public void loadCoworkerPage(int pageNumber, String term, boolean showLoading) {
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildFourFieldIntBodyZ(
                    userData.getSessionId(),
                    pageNumber,
                    term,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            if (view != null && showLoading) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689736345626266942L)), false);
            }
            CoworkerListLoader.load(body, this);
        }
    }

    @Override
    public void loadSubordinates(int pageNumber, int limit) {
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildTwoIntBodyZ2(
                    userData.getSessionId(),
                    pageNumber,
                    limit,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689736195302411582L)), false);
            }
            // The returned id list arrives in onStringsLoaded.
            StringListLoader.load(body, this);
        }
    }

    /**
     * The presenter's showCoworkers immediately issues the id request, so finishLoading here runs
     * after that follow-up request has been started.
     */
    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> coworkers) {
        if (view != null) {
            view.showCoworkers(coworkers);
            view.finishLoading();
        }
    }

    /**
     * The presenter merges these ids with its own selection and rebuilds the list before loading
     * ends.
     */
    @Override
    public void onStringsLoaded(ArrayList<String> ids) {
        if (view != null) {
            view.showSelectedIds(ids);
            view.finishLoading();
        }
    }

    @Override
    public void onStoryLoaded(Story story) {
        if (view != null) {
            view.showStory(story);
            view.finishLoading();
        }
    }

    /**
     * The response body is not read: any item response ends loading and then calls showNoResults,
     * which the presenter turns into closing the screen.
     */
    @Override
    public void onItemLoaded(BaseResponse response) {
        if (view != null) {
            view.finishLoading();
            view.showNoResults();
        }
    }

    /**
     * Only ends loading; neither the response nor the returned Bundle is read.
     */
    @Override
    public void onBundledItemLoaded(BaseResponse response, Bundle bundle) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onFailure(HappyException error) {
        failureCall(error);
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }


    /**
     * Only one view is held; a later call replaces it, and passing null silences all callbacks.
     */
    @Override
    public void attachView(CoworkerListView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    /**
     * The profile cached under the user id, as the coworker repository reads it; an empty profile
     * without a session or when the cache does not parse.
     */
    @Override
    public UserProfile getSettings() {
        UserSession userData = getUserData();
        UserProfile profile = new UserProfile();
        if (userData != null) {
            try {
                profile = ResponseParser.parseBaseModel14(prefs.readSimpleValue(userData.getId()));
            } catch (HappyException e) {
                Logger2.error(tag, e.getMessage(), e);
            }
        }
        return profile;
    }
}
