package com.valtevel.woworker.ui.events.event_map_location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.resources.BaseActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.EventLocationBinding2;

import dialogs.DialogUtils;

import app.login.LoginPresenter;
import app.login.LoginPresenterImpl;
import app.login.LoginView;

import strings.StringDecoder;

import app.screen2.DisplayUtils;
import app.util.TranslationManager;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

/**
 * Actividad que muestra un determinar un ubicacion para el evento, sea por mapa o por escritura
 *
 * Los objetos usados son:
 * - binding: EventLocationBinding2 para el layout
 * - presenter: LoginPresenter para el presenter
 * - locationManager: LocationManager con el manager de las ubicaciones
 * - locationOverlay: overlay de ubicación del mapa
 *
 * @see BaseActivity
 * @see LoginView
 * @see LocationListener
 */
public class AddEventLocationActivity extends BaseActivity implements LoginView, LocationListener {

    private LoginPresenter presenter;

    private EventLocationBinding2 binding;

    private LocationManager locationManager;

    private MyLocationNewOverlay locationOverlay;
    
    /**
     * Evento llamado al iniciar el activity
     *
     * @param savedInstanceState - Bundle con el estado del activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventLocationBinding2.inflate(getLayoutInflater());
        View view = binding.getRoot();

        setContentView(view);

        presenter = new LoginPresenterImpl(this, getIntent());

        // Permissions are checked before the map is built; the presenter calls back
        // setPermissionsGranted and continueIfPermitted.
        presenter.checkPermissions();

        // With the presenter's extra set, the text field is hidden and confirming returns only the
        // map location.
        if(presenter.hasLoginExtra()) {
            binding.titleLocation.setVisibility(View.GONE);
            binding.editTextLocation.setVisibility(View.GONE);
        }

        // The toolbar title is set here because setupToolbar reads presenter.hasLoginExtra(),
        // so the presenter must already exist.
        setupToolbar(TranslationManager.getTranslation(StringDecoder.decode(1689734747898432830L)));

        // The map starts at 0,0; the location overlay set up in setupMap is what moves it towards
        // the user's position.
        setupMap(0.0,0.0);
        // The presenter is resumed here as well as in onResume, so it may be resumed twice at
        // startup.
        presenter.onResume();
        // The map view gets this activity so that touches can animate the pin; it must be set
        // before the user can touch the map.
        binding.mapView.setView(this);
        // 0.6 is the resting shadow alpha, matching the end value of raiseMarker's alpha
        // animation.
        binding.locationPinShadow.setAlpha(0.6f);
        AppUtils.applyDefaultTint(binding.editTextLocation);
        binding.editTextLocation.setHint(StringDecoder.decode(1689734692063857982L)
                .concat(TranslationManager.getTranslation(StringDecoder.decode(1689734683473923390L)).concat(StringDecoder.decode(1689734640524250430L))));

        binding.locationPin.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.showMap, com.valtevel.woworker.utils.AppUtils.colorPrimary);
        binding.buttonSave.setColorButton(AppUtils.colorPrimary);
        binding.buttonSave.setClickListener(this::onConfirmClick);
        if(presenter.hasLoginExtra()) {
            binding.buttonSave.setText(TranslationManager.getTranslation(StringDecoder.decode(1689734631934315838L)));
        }
        else {
            binding.buttonSave.setText(TranslationManager.getTranslation(StringDecoder.decode(1689734610459479358L)));
        }
        binding.showMap.setOnCheckedChangeListener(this::onTemporalToggle);
        // Setting checked to true runs onTemporalToggle, which shows the map and tints the switch;
        // the listener is attached first so this takes effect.
        binding.showMap.setChecked(true);
        binding.textViewPermissions.setTextColor(AppUtils.colorPrimary);
        binding.buttonSettings.setTextColor(AppUtils.colorPrimary);
        binding.buttonSettings.setOnClickListener(this::onPermissionsClick);

    }

    /**
     * Setup del mapa
     *
     * @param latitude - double con la lat del mapa
     * @param longitude - double con el long del mapa
     */
    private void setupMap(double latitude, double longitude) {
        binding.mapView.setBuiltInZoomControls(false);
        binding.mapView.setMultiTouchControls(true);
        // Zoom level 18 is a street-level view of the starting point.
        binding.mapView.getController().setZoom(18);
        GeoPoint startPoint = new GeoPoint(latitude, longitude);
        binding.mapView.getController().setCenter(startPoint);

        RotationGestureOverlay compassOverlay = new RotationGestureOverlay(binding.mapView);
        compassOverlay.setEnabled(true);
        binding.mapView.getOverlays().add(compassOverlay);

        // The overlay is kept in a field because continueIfPermitted and onPause call it again
        // later.
        locationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(this), binding.mapView);
        locationOverlay.runOnFirstFix(null);
        locationOverlay.enableMyLocation();
        locationOverlay.enableFollowLocation();
        binding.mapView.getOverlays().add(this.locationOverlay);

    }

    /**
     * Evento llamado al ejecutar la acción de continuar
     * Si el presenter lo indica devuelve la ubicación, si no le envía el texto introducido
     */
    private void onConfirmClick(View view) {
        // With the extra set, the location is returned directly; otherwise the typed text goes to
        // the presenter, which decides what to do next.
        if(presenter.hasLoginExtra()) {
            proceedWithEmail();
        }
        else {
            presenter.submitEmail(binding.editTextLocation.getText().toString());
        }
    }

    /**
     * Evento llamado cuando el switch para ver el mapa es cambiado
     * Muestra el mapa si esta activado
     *
     * @param buttonView - CompoundButton con el botón a mostrar
     * @param isChecked - boolean que indica si esta presionado
     */
    private void onTemporalToggle(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.showMap, com.valtevel.woworker.utils.AppUtils.colorPrimary);
            binding.layoutMap.setVisibility(View.VISIBLE);
            binding.titleMap.setVisibility(View.VISIBLE);
        }
        else {
            com.valtevel.woworker.utils.AppUtils.tintSwitch(binding.showMap, Color.GRAY);
            binding.layoutMap.setVisibility(View.GONE);
            binding.titleMap.setVisibility(View.GONE);
        }
    }

    /**
     * Lanza el intent del paquete y al volver comprueba de nuevo los permisos
     */
    private void launchPermissionIntent() {
        Intent intent = new Intent();
        // The settings action and the package URI open this app's own details screen so the user
        // can grant permissions there.
        intent.setAction(StringDecoder.decode(1689734558919871806L));
        Uri uri = Uri.fromParts(StringDecoder.decode(1689734361351376190L), getPackageName(), null);
        intent.setData(uri);
        resultLauncher.launch(intent, this::onPermissionsResult);
    }

    /**
     * Evento llamado al volver del intent lanzado para los permisos
     */
    private void onPermissionsResult(ActivityResult result) {
        // The result code is ignored; permissions are checked again whatever the user did in
        // settings.
        presenter.checkPermissions();
    }

    /**
     * Muestra el contenido del mensaje
     *
     * @param title - String con el titulo a mostrar
     * @param message - String con el mensaje a mostrar
     */
    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog(this, title, message);
    }

    /**
     * Muestra el switch del mapa
     */
    @Override
    public void showLoginForm() {
        binding.showMap.setVisibility(View.VISIBLE);
    }

    /**
     * Oculta el aviso de permisos si están concedidos y lo muestra si no
     *
     * @param permitted - boolean que indica si esta permitido
     */
    @Override
    public void setPermissionsGranted(boolean permitted) {
        if(permitted) {
            binding.layoutPermissions.setVisibility(View.GONE);
        }
        else {
            binding.layoutPermissions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Devuelve el marker del pin a su posición
     */
    public void raiseMarker() {

        // The pin moves from 12 dp above back to 0, so it lands where lowerMarker left it.
        // setFillAfter keeps the final position.
        Animation a = new TranslateAnimation(0,0,DisplayUtils.dpToPx(-12),0);
        a.setDuration(200);
        a.setFillAfter(true);
        binding.locationPin.startAnimation(a);

        // A 1.0 to 1.0 scale restores the shadow from the 0.8 size that lowerMarker left it at,
        // because the fill-after transform is replaced.
        a = new ScaleAnimation(1.0f,1.0f,1.0f,1.0f,binding.locationPinShadow.getWidth()/2f,binding.locationPinShadow.getHeight()/2f);
        a.setDuration(200);
        a.setFillAfter(true);
        binding.locationPinShadow.startAnimation(a);
        binding.locationPinShadow.setAlpha(1.0f);

        // This alpha animation replaces the scale animation just started on the same view, so only
        // the fade from 0.3 to 0.6 runs.
        a = new AlphaAnimation(0.3F,0.6F);
        a.setDuration(200);
        a.setFillAfter(true);
        binding.locationPinShadow.startAnimation(a);
    }

    /**
     * Configura la toolbar con el titulo del activity
     *
     * @param title - String con el titulo a mostrar
     */
    public void setupToolbar(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);

            // Without the extra, a tinted back arrow is shown; with it, no up navigation is
            // offered.
            if(!presenter.hasLoginExtra()) {
                Drawable arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
                if (arrow != null) {
                    arrow.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(arrow);
                }

                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * Eleva el marker del pin
     */
    public void lowerMarker() {

        // Despite the method name, the pin is moved 12 dp up while the map is pressed, and the
        // shadow shrinks to 0.8 and fades to 0.3.
        Animation a = new TranslateAnimation(0,0,0,DisplayUtils.dpToPx(-12));
        a.setDuration(300);
        a.setFillAfter(true);
        binding.locationPin.startAnimation(a);

        a = new ScaleAnimation(1.0f,0.8f,1.0f,0.8f,binding.locationPinShadow.getWidth()/2f,binding.locationPinShadow.getHeight()/2f);
        a.setDuration(300);
        a.setFillAfter(true);
        binding.locationPinShadow.startAnimation(a);
        binding.locationPinShadow.setAlpha(1.0f);

        a = new AlphaAnimation(0.6F,0.3F);
        a.setDuration(300);
        a.setFillAfter(true);
        binding.locationPinShadow.startAnimation(a);
    }

    /**
     * Evento llamado al terminar la carga
     * Oculta el progreso
     */
    @Override
    public void finishLoading() {
        this.hideBlockingProgress();
    }

    /**
     * Muestra el progreso con el mensaje indicado
     * @param message mensaje a mostrar
     */
    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    /**
     * Devuelve como resultado un LocationEvent con los datos de la ubicación
     */
    @Override
    public void proceedWithEmail() {
        LocationEvent result = new LocationEvent();
        result.setTitle(binding.editTextLocation.getText().toString());

        // Coordinates are set only when the map is shown; otherwise the result carries only the
        // typed title.
        if(binding.showMap.isChecked()) {
            result.setLatitude(String.valueOf(binding.mapView.getMapCenter().getLatitude()));
            result.setLongitude(String.valueOf(binding.mapView.getMapCenter().getLongitude()));
        }
        // Every location built here is marked as temporal, whichever input was used.
        result.setTemporalLocation(true);
        Intent resultIntent = new Intent();
        resultIntent.putExtra(StringDecoder.decode(1689733966214384958L), result);
        // Code 120 is the code that AddEventListSelectorActivity.onLocationResult accepts.
        this.setResult(120, resultIntent);
        finish();
    }

    /**
     * Método que intenta obtener datos de localizacion actual
     */
    @SuppressLint("MissingPermission")
    @Override
    public void continueIfPermitted() {
        locationManager = (LocationManager) getSystemService(StringDecoder.decode(1689734056408698174L));

        // Each provider is requested separately, so if one fails or is unavailable, the other is
        // still tried.
        try {
            locationManager.requestLocationUpdates(
                    StringDecoder.decode(1689734017753992510L), 0, 0, this);
        } catch (Exception e) { }

        try {
            locationManager.requestLocationUpdates(
                    StringDecoder.decode(1689734000574123326L), 0, 0, this);
        } catch (Exception e) { }
        // The overlay is toggled again after the providers are registered, now that permission is
        // known to be granted.
        this.locationOverlay.enableFollowLocation();
        this.locationOverlay.enableMyLocation();
    }

    /**
     * Evento llamado cuando el usuario usar el botón de atrás
     *
     * Si no hay texto escrito se cierra sin preguntar
     */
    @Override
    public void onBackPressed() {
        // Leaving with typed text asks for confirmation; with an empty field the activity closes
        // at once.
        if(!TextUtils.isEmpty(binding.editTextLocation.getText().toString())) {
            confirmExit();
        }
        else {
            finish();
        }
    }

    /**
     * Evento llamado cuando el usuario usar el botón de la toolbar
     *
     * Si no hay texto escrito se cierra sin preguntar
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if(!TextUtils.isEmpty(binding.editTextLocation.getText().toString())) {
                confirmExit();
            }
            else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Retorna el contexto
     *
     * @return Context - Contexto de la aplicación
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.binding.mapView.onPause();

        try {
            // locationManager is null until continueIfPermitted runs, and the catch covers that
            // case as well as a failed removal.
            locationManager.removeUpdates(this);
        } catch (Exception e) { }
        this.locationOverlay.disableFollowLocation();
        this.locationOverlay.disableMyLocation();
    }

    /**
     * Updates only keep the providers active for the map overlay; this activity does not read the
     * fix itself.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.mapView.onResume();
        presenter.onResume();
    }

    private void confirmExit() {
        DialogUtils.showConfirmDialog(this, TranslationManager.getTranslation(StringDecoder.decode(1689734326991637822L)), TranslationManager.getTranslation(StringDecoder.decode(1689734206732553534L)), TranslationManager.getTranslation(StringDecoder.decode(1689734107948305726L)), TranslationManager.getTranslation(StringDecoder.decode(1689734086473469246L)), this::onExitConfirmed);
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int i) {
        // super.onBackPressed is called to skip this class's override and avoid asking again.
        super.onBackPressed();
    }

    private void onPermissionsClick(View v) {
        this.launchPermissionIntent();
    }
}
