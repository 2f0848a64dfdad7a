/*
 * Hosts the list of vacation requests. onCreate inflates the binding, hides the FAB and builds a
 * VacationRequestPresenter, which calls back into this activity through the TicketsView methods to
 * set up the action bar, attach the calendar adapter to the recycler view and offer ticket types
 * on the FAB. Choosing a type launches AddTicketActivity through resultLauncher, and an OK result
 * closes this screen with OK as well. openTicketDetail opens DetailTicketActivity for a ticket
 * guid, and progress and errors go to the BaseActivity helpers.
 */
package com.valtevel.woworker.ui.profile.vacations.vacation_request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityListVacationsRequestBinding;
import app.resources.BaseActivity;
import app.thumb.Thumbnail;
import app.util.TranslationManager;

import calendar3.CalendarAdapter;
import calendar3.LoadingView;
import calendar3.TicketsView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

import com.hlab.fabrevealmenu.enums.Direction;

public class ListVacationsRequestActivity extends BaseActivity implements TicketsView {


    /**
     * Held only through its LoadingView interface and created in onCreate.
     */
    private LoadingView presenter;
    private ActivityListVacationsRequestBinding binding;

    private void onVacationResult(ActivityResult result) {
        // Passes RESULT_OK on to whoever started this activity and finishes it; any other result
        // leaves the screen open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void openTicketDetail(String guid) {
        Intent data = new Intent(this, DetailTicketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689960152077094206L), guid);
        bundle.putString(StringDecoder.decode(1689960104832453950L), String.valueOf(10));
        data.putExtras(bundle);
        startActivity(data);
    }

    protected void openAddTicket(ArrayList<TypeTicket> tickets, int option) {
        final Intent data = new Intent(getActivity(), AddTicketActivity.class);
        // option is the Thumbnail index chosen in the FAB menu, which equals the type's position
        // in tickets, or 0 on the single-button path. The presenters shown call showTypes only
        // after adding at least one type, so index 0 exists.
        data.putExtra(StringDecoder.decode(1689960229386505534L), tickets.get(option));
        // Passes the resolved color value, not the resource id.
        data.putExtra(StringDecoder.decode(1689960177846897982L), getContext().getResources().getColor(R.color.vacations_1));
        resultLauncher.launch(data, r -> ListVacationsRequestActivity.this.onVacationResult(r));
    }

    @Override
    public void showMessage(String message) {
        // Shows a blocking progress with the message until finishLoading hides it.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setupActionBar(int layout) {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is HTML assembled around a translated string and rendered with
            // Html.fromHtml.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689960426955001150L) + TranslationManager.getTranslation(StringDecoder.decode(1689960328170753342L)) + StringDecoder.decode(1689960289516047678L)));
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_action_back);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0.0F);
            // Masking keeps the RGB bits and clears alpha; for example 0x80FF5722 becomes
            // 0x00FF5722, which is then formatted to a string and parsed back with
            // Color.parseColor.
            int colorId = androidx.core.content.ContextCompat.getColor(this, layout) & 0x00ffffff; //Quitar el canal alfa del color
            String replace = String.format(StringDecoder.decode(1689960255156309310L), colorId);

            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(replace)));
            // The status bar uses the unmasked resource color.
            setStatusBarColor(getResources().getColor(layout));
        }
    }

    @Override
    public void showTypes(ArrayList<TypeTicket> vacations, ArrayList<Thumbnail> items) {
        binding.fab.show();
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.vacations_1)));
        // With more than one type, a reveal menu anchored on the FAB passes the picked index to
        // openAddTicket; with exactly one, a plain click opens index 0.
        if (vacations.size() > 1) {

            binding.fabMenu.setMenuItems(items);
            binding.fabMenu.bindAnchorView(binding.fab);
            binding.fabMenu.setOnFABMenuSelectedListener((v, n) -> onFabItemSelected(vacations, v, n));
            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.colorWhite);
            binding.fabMenu.setMenuBackground(R.color.colorBlack);
        } else {
            binding.fab.setOnClickListener(view -> onItemClick(vacations, view));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListVacationsRequestBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Stays hidden until the presenter offers types through showTypes.
        binding.fab.hide();
        // Created after setContentView because the presenter's constructor immediately calls
        // setupActionBar and setCalendarAdapter, which use the binding.
        presenter = new VacationRequestPresenter(this, getIntent());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(llm);
    }

    private void onFabItemSelected(ArrayList<TypeTicket> vacations, View view, int which) {
        openAddTicket(vacations, which);
    }

    private void onItemClick(ArrayList<TypeTicket> vacations, View view) {
        openAddTicket(vacations, 0);
    }

    @Override
    public void errorService(HappyException ex) {
        handleError(ex);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter and loader use for resources and
        // storage.
        return getApplicationContext();
    }

    @Override
    public void setCalendarAdapter(CalendarAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }
}
