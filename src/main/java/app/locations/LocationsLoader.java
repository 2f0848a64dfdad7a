/*
 * Supplies location events for an area in two steps. loadLocations returns the list last cached in
 * the encrypted key-value store for that area and user, and at the same time starts a network
 * load. When that load succeeds, onLocationEventsLoaded caches the response status string and
 * pushes the fresh events to the registered TabView. Failures go to the view's errorService. A
 * view must be set through setView first, or results are dropped and nothing is cached.
 */
package app.locations;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import app.content2.LocationEventListLoader;

import java.util.ArrayList;

import strings.StringDecoder;
import app.util.Logger2;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.tabs.TabView;

public class LocationsLoader implements LocationsPresenterContract, LocationEventListLoader.LocationEventListCallback {

    private static final String tag = StringDecoder.decode(1689745425187130686L);
    private final EncryptedKeyValueDb database;
    private final Context context;
    private TabView view;

    public LocationsLoader(Context context) {
        this.context = context;
        this.database = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onLocationEventsLoaded(ArrayList<LocationEvent> events, Bundle extras, String status) {
        if (view != null) {
            // The cache key is built from two extras values, mirroring the locationsKey(id,
            // userId) entry that loadLocations reads. Caching happens only while a view is set.
            database.putValue(MessageFormatter.locationsKey(extras.getString(StringDecoder.decode(1689745493906607422L)), extras.getString(StringDecoder.decode(1689745459546869054L))), status);
            view.showItems(events);
        }
    }

    @Override
    public ArrayList<LocationEvent> loadLocations(String id) {
        UserSession user = getUserData();
        ArrayList<LocationEvent> locationsFromDatabase = new ArrayList<>();
        // Without a session user, nothing is read or requested and an empty list is returned.
        if (user != null) {
            String payload = database.readValue(MessageFormatter.locationsKey(id, user.getId()));

            try {
                locationsFromDatabase = ResponseParser.parseLocationEvents(payload);

            } catch (HappyException e) {
                Logger2.error(StringDecoder.decode(1689745923403337022L), StringDecoder.decode(1689745790259350846L), e);
            }

            String message = RequestBodyBuilder.buildThreeFieldBodyQ0(user.getSessionId(), id, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // The area id and user id travel in the extras bundle handed to the loader together
            // with this object as the callback.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(1689745743014710590L), id);
            extras.putString(StringDecoder.decode(1689745708654972222L), user.getId());

            LocationEventListLoader.load(message, extras, this);
        }

        return locationsFromDatabase;
    }

    @Override
    public void failureCall(HappyException ex) {
        if (view != null) {
            view.errorService(ex);
        }
    }

    @Override
    public void setView(TabView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(this.context);
    }
}
