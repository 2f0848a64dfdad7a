/*
 * Shows a location in one of two ways: a live osmdroid map that cannot be touched, or a static
 * image loaded through Glide. One constructor takes an address, coordinates and a mode; the other
 * takes a chat message and its list of chat items. setUp shows the live map only when there is no
 * chat message and mode is not 1. Otherwise it loads an image from a URL built from the
 * coordinates, in a compact 60 dp form for mode 1, and on failure it shows a placeholder and error
 * text. Tapping the image opens a LocationDetailDialog built from whichever set of data the view
 * holds.
 */
package app.ui.location;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.GlideException;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MsgChat;

import app.binding.StaticMapViewBinding;
import app.util.AppUtils;
import app.util.GlideHelper;

import java.util.ArrayList;

import strings.StringDecoder;
import media.ChatItem;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.osmdroid.views.MapView;

import com.bumptech.glide.load.DataSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;

public class LocationView extends LinearLayout {
    private StaticMapViewBinding binding;
    /**
     * The coordinates are kept as strings. They are parsed to doubles only for the live map and
     * are passed unparsed to the URL and the dialog.
     */
    private String address, latitude, longitude;
    private Context context;
    /**
     * Read only in setUp. The chat constructor leaves it at 0, but a non-null msgChat already
     * selects the image branch.
     */
    private int mode;
    private MsgChat msgChat;
    /**
     * Non-null only from the chat constructor, and it picks which dialog constructor a tap uses.
     */
    private ArrayList<ChatItem> locations;

    public LocationView(Context context, int mode, String address, String latitude, String longitude) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        setUp();
    }

    public LocationView(Context context, MsgChat msgChat, ArrayList<ChatItem> locations) {
        super(context);
        this.context = context;
        this.msgChat = msgChat;
        this.latitude = msgChat.getLocationEvent().getLatitude();
        this.longitude = msgChat.getLocationEvent().getLongitude();
        this.locations = locations;
        setUp();
    }

    private void showMap(double latitude, double longitude) {
        binding.locationPin.setVisibility(View.VISIBLE);
        binding.textLocation.setVisibility(View.VISIBLE);
        binding.textLocation.setText(address);
        MapView mapView = new MapView(context);
        mapView.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE);
        new MapView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(140), null, 0, 0, 0);
        // Returning true consumes every touch, so the map cannot be panned or pinched.
        mapView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // A fixed zoom of 18, centred on the point, with the built-in zoom buttons turned off.
        mapView.getController().setZoom(18);
        mapView.setBuiltInZoomControls(false);
        GeoPoint startPoint = new GeoPoint(latitude, longitude);
        mapView.getController().setCenter(startPoint);
        binding.mapContainer.addView(mapView);
        // Each bringToFront moves the child at index 0 to the end of the drawing order, so each
        // call raises whichever child is first at that moment.
        binding.mapContainer.getChildAt(0).bringToFront();
        binding.mapContainer.getChildAt(0).bringToFront();
        binding.mapContainer.getChildAt(0).bringToFront();
    }

    private void setUp() {
        binding = StaticMapViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689497438070426942L)), this, true);
        // SRC_ATOP tints the pin's opaque pixels with the primary color and keeps its
        // transparency.
        binding.locationPin.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        if (msgChat == null && mode != 1) {
            // Double.parseDouble throws NumberFormatException when either coordinate string is not
            // a number.
            showMap(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } else {
            if (msgChat == null) {
                // The compact form for mode 1 without a chat message uses a 60 dp map area, a 25
                // by 39 dp pin and 12 sp error text.
                binding.mapContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(60)));
                binding.mapPlaceholder.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(60)));
                RelativeLayout.LayoutParams pinParams = (RelativeLayout.LayoutParams) binding.locationPin.getLayoutParams();
                pinParams.width = AppUtils.dpToPx(25);
                pinParams.height = AppUtils.dpToPx(39);
                binding.locationPin.setLayoutParams(pinParams);
                binding.textError.setTextSize(12);
            }
            // Failure UI changes are posted through this handler so that they run on the looper of
            // the thread that ran setUp.
            Handler handler = new Handler();
            String url = String.format(StringDecoder.decode(1689497369350950206L), latitude, longitude);
            if (getContext() != null) {
                GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                        .load(url)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideHelper.getAppRequestManager(getContext().getApplicationContext()).load(R.drawable.placeholder_map).into(binding.mapPlaceholder);
                                        binding.locationPin.setVisibility(View.GONE);
                                        binding.textError.setVisibility(View.VISIBLE);
                                        binding.textError.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
                                    }
                                });
                                // Returning false lets Glide go on with its usual failure handling
                                // for the target after this listener runs.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide set the loaded image into
                                // mapPlaceholder; only the pin and the error text are changed
                                // here.
                                binding.locationPin.setVisibility(View.VISIBLE);
                                binding.textError.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(binding.mapPlaceholder);
            }
        }

        binding.mapPlaceholder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locations != null) {
                    // The context is cast to Activity, so building this view from a context that
                    // is not an Activity throws ClassCastException when it is tapped.
                    LocationDetailDialog dialog = new LocationDetailDialog((Activity) context, msgChat, locations);
                    dialog.show();
                } else {
                    LocationDetailDialog dialog = new LocationDetailDialog((Activity) context, address, latitude, longitude);
                    dialog.show();
                }
            }
        });
    }
}
