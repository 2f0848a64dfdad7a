package app.ui.location;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.MsgChat;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import java.util.ArrayList;

import app.util.AppUtils;
import media.ChatItem;

/**
 * Full view of a location opened from a LocationView: a movable map centred on the point, with
 * the address (or the chat location's title) as the dialog title.
 */
public class LocationDetailDialog {
    private final Activity activity;
    private final String title;
    private final String latitude, longitude;

    /**
     * Chat form: the point and its title come from the message's location event.
     */
    public LocationDetailDialog(Activity activity, MsgChat msgChat, ArrayList<ChatItem> locations) {
        // msgChat must carry a location event. Its coordinates stay as text until show() parses
        // them.
        LocationEvent event = msgChat.getLocationEvent();
        this.activity = activity;
        this.title = event.getTitle();
        this.latitude = event.getLatitude();
        this.longitude = event.getLongitude();
    }

    public LocationDetailDialog(Activity activity, String address, String latitude, String longitude) {
        this.activity = activity;
        this.title = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void show() {
        MapView mapView = new MapView(activity);
        mapView.setMultiTouchControls(true);
        mapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(320)));
        // Zoom 18 is street level.
        mapView.getController().setZoom(18);
        // Coordinates are decimal degrees as text. A null or non-numeric value throws here, when
        // the dialog is opened.
        mapView.getController().setCenter(new GeoPoint(Double.parseDouble(latitude),
                Double.parseDouble(longitude)));

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(mapView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
