package com.valtevel.woworker.ui.events.event_list_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BaseActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.EventLocationListBinding;

import strings.StringDecoder;

import app.tabs.FeedView;
import app.tabs.TabPresenters;
import app.tabs.TabView;

import app.util.TranslationManager;

/**
 * Actividad que muestra un listado para seleccionar una de las opciones
 *
 * Los objetos usados son:
 * - binding: EventLocationListBinding para el layout
 * - presenter: TabView para el presenter
 */
public class AddEventListSelectorActivity extends BaseActivity implements FeedView {

    private EventLocationListBinding binding;

    private TabView presenter;

    /**
     * Evento llamado al iniciar el activity
     *
     * @param savedInstanceState - Bundle con el estado del activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EventLocationListBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        AppUtils.applyDefaultTint(binding.searchField);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The presenter is picked from an int extra, defaulting to 0 when the extra is absent; it
        // must exist before the listeners below can forward search text to it.
        presenter = new TabPresenters(this).getPresenter(getIntent().getIntExtra(StringDecoder.decode(1689746610598104382L), 0));

        // getIntent() is called unguarded on the line above, so this check does not protect that
        // call; it only guards the argument binding.
        if(getIntent() != null) {
            presenter.bindArguments(getIntent().getExtras());
        }

        // Arguments must be bound before initPresenter so that the presenter starts with the
        // extras of this launch.
        presenter.initPresenter();

        binding.locationList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        binding.searchField.setOnEditorActionListener(this::onSearchAction);

        binding.searchField.setListener(this::resetSearch);

        binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sends a fixed query. One or two characters send nothing, so
                // very short inputs never reach the presenter; from three characters on, every
                // change is sent.
                if(s.toString().length() == 0) {
                    presenter.showMessage(StringDecoder.decode(1689745292043144510L), false);
                }
                else if(s.toString().length() >= 3) {
                    // The false flag marks searches triggered while typing; the explicit search
                    // action in onSearchAction passes true instead.
                    presenter.showMessage(s.toString(), false);
                }
            }
        });
    }

    /**
     * Restablece la búsqueda.
     */
    private void resetSearch() {
        presenter.showMessage(StringDecoder.decode(1689746352900066622L),false);
    }

    /**
     * Evento llamado cuando se selecciona un elemento
     * Devuelve como resultado el tipo de evento o la ubicación seleccionada
     *
     * @param response - Object con el elemento seleccionado
     */
    @Override
    public void addItem(Object response) {
        // The keyboard is hidden before finishing so it does not stay over the previous screen.
        hideSoftKeyboard();
        // Only EventType and LocationEvent produce a result; any other object, including null, is
        // ignored and the activity stays open.
        if(response instanceof EventType) {
            Intent result = new Intent();
            EventType value = (EventType) response;
            result.putExtra(StringDecoder.decode(1689746438799412542L), value);
            // Result code 134 tells the caller that an event type was chosen; 120 below marks a
            // location, so the caller must tell the two apart by code.
            setResult(134, result);
            finish();
        }
        else if(response instanceof LocationEvent) {
            Intent result = new Intent();
            LocationEvent value = (LocationEvent) response;
            result.putExtra(StringDecoder.decode(1689746391554772286L), value);
            // The same code 120 is checked in onLocationResult and set by
            // AddEventLocationActivity, so a picked location is passed straight through.
            setResult(120, result);
            finish();
        }
    }

    /**
     * Evento llamado al terminar la búsqueda
     * Oculta el progreso
     */
    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    /**
     * Gets the RecyclerView from the Layout.
     *
     * @return RecyclerView instance.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return binding.locationList;
    }

    /**
     * Evento llamado al procesar un error
     * Muestra el error
     *
     * @param e - HappyException con el error a procesar
     */
    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    /**
     * Oculta el teclado
     */
    @Override
    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if(getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecoder.decode(1689746589123267902L));
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Muestra u oculta el texto del mensaje
     *
     * @param message - String con el mensaje a mostrar
     * @param isUpdate - boolean que indica si se muestra el mensaje
     */
    @Override
    public void showDialog(String message, boolean isUpdate) {
        // isUpdate controls visibility: when it is false the message is ignored and the
        // empty-state text is hidden.
        if(isUpdate) {
            binding.textViewEmpty.setVisibility(View.VISIBLE);
            binding.textViewEmpty.setText(message);
        }
        else {
            binding.textViewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Configura la toolbar con el titulo del activity
     *
     * @param title - String con el titulo a mostrar
     */
    @Override
    public void showToast(String title) {
        // The toolbar is set up again on each call, so this can be called repeatedly to change the
        // title.
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);

            Drawable arrow = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_action_back,null);
            if (arrow != null){
                arrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(arrow);
            }

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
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
     * Abre el activity para añadir una ubicación
     */
    public void openLocationPicker() {
        Intent intent = new Intent(AddEventListSelectorActivity.this, AddEventLocationActivity.class);
        resultLauncher.launch(intent, this::onLocationResult);
    }

    /**
     * Muestra u oculta el botón que abre el activity para añadir una ubicación
     *
     * @param visible - Boolean que indica si el botón es visible
     */
    @Override
    public void setRefreshing(boolean visible) {
        if(visible) {
            binding.buttonAdd.setText(TranslationManager.getTranslation(StringDecoder.decode(1689746494633987390L)));
            binding.buttonAdd.setVisibility(View.VISIBLE);
            binding.buttonAdd.setColorButton(AppUtils.colorPrimary);
            // The click listener is reattached on every visible call; that is harmless because it
            // replaces the previous one.
            binding.buttonAdd.setClickListener(this::onActionClick);
        }
        else {
            binding.buttonAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Evento llamado al pulsar el botón de añadir
     * Lleva al activity para añadir una ubicación
     *
     * @param view - View del boton presionado
     */
    private void onActionClick(View view) {
        openLocationPicker();
    }

    /**
     * Evento llamado al volver del AddEventLocationActivity
     * obtiene el objeto LocationEvent y lo devuelve como elemento seleccionado
     *
     * @param result - ActivityResult del AddEventLocationActivity
     */
    private void onLocationResult(ActivityResult result) {
        // Only a result with code 120 and data is accepted; a cancelled picker returns nothing and
        // the list stays open.
        if(result.getResultCode() == 120 && result.getData() != null) {
            addItem((LocationEvent) result.getData().getSerializableExtra(StringDecoder.decode(1689746533288693054L)));
        }
    }

    /**
     * Evento llamado cuando el usuario termina de usar el teclado
     *
     * @param v - EditText de la búsqueda
     * @param actionId - int con el id del action
     * @param event - KeyEvent con el evento de la pulsación
     * @return false
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = v.getText().toString();
            presenter.showMessage(text, true);
        }
        // Returning false lets the default IME action handling continue after the search is sent.
        return false;
    }

    /**
     * Retorna el contexto
     *
     * @return Context - Contexto de la aplicación
     */
    @Override
    public Context getContext() {
        // The application context is returned, not the activity, so it must not be used for UI
        // that needs an activity theme.
        return getApplicationContext();
    }

    /**
     * Retorna la actividad
     *
     * @return Activity - actividad actual
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
