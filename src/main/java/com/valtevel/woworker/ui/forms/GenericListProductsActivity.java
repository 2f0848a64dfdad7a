/*
 * Lists selectable products for a generic form field, with a search box, and hands selections back
 * through AppCache plus custom result codes instead of intent extras. FieldPickerPresenter fills
 * the RecyclerView, sets the title and color, and calls openOptions to push another instance of
 * this activity for a nested picker, openField to return one field, or returnSelected to return a
 * list. Each hand-off clears AppCache before storing its value, so only the latest payload is
 * kept. A parent instance reads it in onProductResult and finishes the same way, passing the
 * choice up one level at a time. The save item is shown only for picker-type fields and calls
 * presenter.submit.
 */
package com.valtevel.woworker.ui.forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActivityGenericListProductsBinding;
import app.cache.AppCache;
import app.fields.FieldPicker;
import app.fields.FieldPickerPresenter;
import app.fields.FieldPickerView;
import app.resources.BaseActivity;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import strings.StringDecoder;

public class GenericListProductsActivity extends BaseActivity implements FieldPickerView {

    private FieldPicker presenter;
    /**
     * Starts as AppUtils.colorPrimary and may be replaced through setColor. setTitle uses it for
     * the bar and status bar, onCreate uses it to tint the search field, and openOptions passes it
     * on to child pickers through AppCache.
     */
    private int color = AppUtils.colorPrimary;
    private ActivityGenericListProductsBinding binding;

    /**
     * Only the keyboard's search action filters, with true as the second argument, unlike the
     * typing path. Both branches return false, so the system still applies its default handling of
     * the action.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = v.getText().toString();
            presenter.filter(search, true);
            return false;
        }

        return false;
    }

    /**
     * Receives the result of a child instance launched by openOptions. Code 146 means the child
     * called openField and 151 means it called returnSelected. Each case reads the child's payload
     * from AppCache, so the key must match the one the child stored under, and then exits with the
     * same code. Any other code, such as a plain back press, leaves this screen open.
     */
    private void onProductResult(ActivityResult activityResult)
    {
        switch (activityResult.getResultCode())
        {
            case 146:
                openField((GenericField) AppCache.get(StringDecoder.decode(1689455553549356350L)));
                break;
            case 151:
                returnSelected((ArrayList<GenericField>) AppCache.get(StringDecoder.decode(1689455506304716094L)));
                break;
            default:
                break;

        }

    }

    @Override
    public void returnSelected(ArrayList<GenericField> pickedOptions) {
        hideSoftKeyboard();
        AppCache.clear();
        AppCache.put(StringDecoder.decode(1689455841312165182L), pickedOptions);
        setResult(151);
        finish();
    }

    @Override
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decode(1689456103305170238L));
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void showMessage(String message, boolean showLabel) {
        if (showLabel) {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText(message);

            binding.listProducts.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.GONE);
            binding.listProducts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689456047470595390L) + title + StringDecoder.decode(1689455948686347582L)));

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), com.ecoveritas.veritaspeople.R.drawable.ic_action_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The mask drops the alpha byte so only the 24 RGB bits go into the formatted string;
            // for example 0xFF2196F3 becomes 0x2196F3 before Color.parseColor reads it back.
            String stringColor = String.format(StringDecoder.decode(1689455914326609214L), color & 0xffffff);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(stringColor)));
            setStatusBarColor(color);
        }
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGenericListProductsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Keeps the soft keyboard closed when the screen opens, even though the search field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Created before the listeners are attached, since every search callback below calls it.
        presenter = new FieldPickerPresenter(this);

        AppUtils.applyTintWithAlpha(binding.searchField, color);

        binding.listProducts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        binding.listProducts.addItemDecoration(new DividerItemDecoration(binding.listProducts.getContext(), LinearLayoutManager.VERTICAL));

        binding.searchField.setOnEditorActionListener(this::onEditorAction);
        binding.searchField.setListener(this::onClearSearch);

        binding.searchField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // An emptied field resets the filter at once. One or two characters do nothing,
                // and three or more filter as the user types; for example typing "ab" leaves the
                // list unchanged and "abc" filters it.
                if (s.toString().length() == 0) {
                    presenter.filter(StringDecoder.decode(1689456674535820606L), false);
                } else if (s.toString().length() >= 3) {
                    presenter.filter(s.toString(), false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.ecoveritas.veritaspeople.R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.ecoveritas.veritaspeople.R.id.save_icon) {
            presenter.submit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // The icon is tinted white each time the menu is prepared. Visibility is changed only once
        // the presenter exists; before that the menu resource's default applies.
        MenuItem item = menu.findItem(com.ecoveritas.veritaspeople.R.id.save_icon);
        item.getIcon().setColorFilter(getResources().getColor(com.ecoveritas.veritaspeople.R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP);
        if (presenter != null) {
            item.setVisible(presenter.isPickerType());
        }
        return result;
    }

    @Override
    public void openOptions(GenericField pickerField, GenericField field, ArrayList<GenericFieldAnswer> assignedProducts) {
        Intent intent = new Intent(getContext(), GenericListProductsActivity.class);
        AppCache.clear();
        AppCache.put(StringDecoder.decode(1689455764002753854L), color);
        AppCache.put(StringDecoder.decode(1689455738232950078L), pickerField);
        AppCache.put(StringDecoder.decode(1689455690988309822L), field);
        AppCache.put(StringDecoder.decode(1689455630858767678L), assignedProducts);
        resultLauncher.launch(intent, this::onProductResult);
    }

    @Override
    public void openField(GenericField field) {
        hideSoftKeyboard();
        AppCache.clear();
        AppCache.put(StringDecoder.decode(1689455888556805438L), field);
        setResult(146);
        finish();
    }

    /**
     * The clear button resets the filter with a decoded query and false, the same flag used by the
     * typing path.
     */
    private void onClearSearch() {
        presenter.filter(StringDecoder.decode(1689455428995304766L), false);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public RecyclerView getRecycler() {
        return binding.listProducts;
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }

}
