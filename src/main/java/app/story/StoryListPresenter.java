/*
 * Loads stories for the calendar presenter by combining an encrypted key-value cache with
 * asynchronous requests. getStories returns the cached, parsed response for an area, month, year
 * and user at once and also starts a StoryListLoader request, passing those four values in a
 * Bundle so onStoriesLoaded can rebuild cache keys; the new body is stored and shown only when it
 * differs from the cached one. refreshStories sends an event request through ItemBundleLoader and
 * carries a list position through to onItemBundleLoaded. Every call on the StoryView is skipped
 * until setPresenter has supplied one.
 */
package app.story;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import app.content2.StoryListLoader;

import java.util.ArrayList;

import app.api2.ItemBundleLoader;

import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import strings.StringDecoder;

public class StoryListPresenter implements StoriesDataSource,
        StoryListLoader.StoryListCallback,
        ItemBundleLoader.ItemBundleCallback {

    private static final String TAG = StringDecoder.decode(1689736487360187710L);

    private final EncryptedKeyValueDb storage;
    private final Context context;
    private StoryView view;

    /**
     * The storage instance is obtained once from EncryptedKeyValueDb for this context.
     */
    public StoryListPresenter(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onStoriesLoaded(ArrayList<Story> stories, Bundle bundle, String body) {
        if(view != null) {
            String id = MessageFormatter.buildKey(
                    bundle.getString(StringDecoder.decode(1689736775122996542L)),
                    bundle.getString(StringDecoder.decode(1689736740763258174L)),
                    bundle.getString(StringDecoder.decode(1689736714993454398L)),
                    bundle.getString(StringDecoder.decode(1689736693518617918L))
            );
            String cachedBody = storage.readValue(id);
            // Only cache and show the stories when they differ from the cached response
            if(!body.equals(cachedBody)) {
                String contentId = MessageFormatter.buildKey(
                        bundle.getString(StringDecoder.decode(1689736659158879550L)),
                        bundle.getString(StringDecoder.decode(1689736624799141182L)),
                        bundle.getString(StringDecoder.decode(1689736599029337406L)),
                        bundle.getString(StringDecoder.decode(1689736577554500926L))
                );
                storage.putValue(contentId, body);
                view.showStories(stories);
            }
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if(view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void refreshStories(String eventId, int fromIndex, int position) {
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildIntSecondBodyX(
                    userData.getSessionId(),
                    eventId,
                    fromIndex,
                    AppUtils.getVersionCode(this.context),
                    AppUtils.getStoredSession(this.context)
            );
            if(view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689737320583843134L)), false);
            }
            Bundle args = new Bundle();
            args.putInt(StringDecoder.decode(1689737281929137470L), position);
            ItemBundleLoader.fetchItemWithBundle(body, args, this);
        }
    }

    @Override
    public ArrayList<Story> getStories(String companyAreaId, int selectedMonth, int selectedYear, boolean nextMonth) {
        UserSession userData = getUserData();
        ArrayList<Story> stories = null;
        if(userData != null) {
            String id = MessageFormatter.buildKey(companyAreaId, String.valueOf(selectedMonth), String.valueOf(selectedYear), userData.getId());
            String response = storage.readValue(id);
            // A parse failure is logged and leaves stories null instead of propagating.
            try {
                stories = ResponseParser.parseStories(response);
            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689737075770707262L),
                        StringDecoder.decode(1689736972691492158L),
                        e
                );
            }

            String body = RequestBodyBuilder.buildFieldsBodyO0(
                    userData.getSessionId(),
                    companyAreaId,
                    selectedMonth,
                    selectedYear,
                    nextMonth,
                    AppUtils.getVersionCode(this.context),
                    AppUtils.getStoredSession(this.context)
            );
            if(this.view != null) {
                // The loading message appears only when nothing was cached (null or empty), so a
                // cached month is shown without it while the request runs.
                if(TextUtils.isEmpty(response)) {
                    view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689736925446851902L)), false);
                }
            }
            // These four values let onStoriesLoaded rebuild the cache key for this request.
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(1689736891087113534L), companyAreaId);
            args.putString(StringDecoder.decode(1689736856727375166L), String.valueOf(selectedMonth));
            args.putString(StringDecoder.decode(1689736830957571390L), String.valueOf(selectedYear));
            args.putString(StringDecoder.decode(1689736809482734910L), userData.getId());
            StoryListLoader.load(body, args, this);
        }
        return stories;
    }

    @Override
    public void onItemBundleLoaded(BaseResponse response, Bundle args) {
        if(this.view != null) {
            // The position stored by refreshStories selects the tab before loading ends.
            this.view.selectTab(args.getInt(StringDecoder.decode(1689736543194762558L)));
            view.finishLoading();
        }
    }

    @Override
    public UserSession getUserData() {
        // Fetched again on each call rather than kept in a field.
        return UserSession.getInstance(this.context);
    }

    @Override
    public void setPresenter(StoryView storyView) {
        // Until this is called, view is null and all view updates are skipped.
        this.view = storyView;
    }
}
