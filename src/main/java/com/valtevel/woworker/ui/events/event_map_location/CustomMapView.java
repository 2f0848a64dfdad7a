package com.valtevel.woworker.ui.events.event_map_location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;

/**
 * MapView que avisa a la actividad al tocar el mapa para animar el marker
 *
 * Los objetos usados son:
 * - activity: AddEventLocationActivity para el manejo del mapa
 *
 * @see MapView
 */
public class CustomMapView extends MapView {

    private AddEventLocationActivity activity;

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setup del control del mapa
     *
     * @param activity - AddEventLocationActivity
     */
    public void setView(AddEventLocationActivity activity) {
        this.activity = activity;
    }

    /**
     * Override de la acción del toque de pantalla
     *
     * Al presionar, eleva el marker del mapa
     * Al soltar, lo devuelve a su posición
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only down and up are handled; moves pass straight through so the map can still be panned
        // and zoomed.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // activity is only set by setView; a touch before that call would throw a
                // NullPointerException.
                this.activity.lowerMarker();
            } break;

            case MotionEvent.ACTION_UP: {
                this.activity.raiseMarker();
            } break;

        }

        // The event is always forwarded so that map gestures keep working after the pin animation.
        return super.onTouchEvent(ev);
    }

}
