/*
 * Runs the vacations calendar screen. It inflates the collapsing-header layout, then hands control
 * to a VacationsPresenter, which calls back through the TicketView methods to set the title,
 * adapter, list, FAB and requests button. On a fresh launch whose intent carries a particular
 * extra, the presenter is created only after the shared-element enter transition ends; otherwise
 * onCreate creates it at once. The startColor and endColor resource ids are read by the header,
 * FAB, requests button and ticket form, so useIncidenceColors must run before those are drawn for
 * its colors to apply. Request detail and new-ticket screens are started through resultLauncher,
 * and an OK result from either makes the presenter refresh its list.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BaseActivity;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.profile.vacations.vacation_request.ListVacationsRequestActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import calendar2.CalendarView;
import calendar2.TicketView;
import strings.StringDecoder;
import dialogs.DialogUtils;
import app.util.TranslationManager;
import app.model2.CalendarResponse;
import app.thumb.Thumbnail;
import app.binding.VacationsCalendarBinding;

import java.util.ArrayList;

import com.hlab.fabrevealmenu.enums.Direction;

public class VacationsActivity extends BaseActivity implements TicketView {

    /**
     * Color resources for the header gradient, FAB and ticket form; useIncidenceColors switches
     * both to the incidences color, and later header and form rendering use the new value.
     */
    private int startColor = R.color.vacations_1, endColor = R.color.vacations_2;
    /**
     * Created in onCreate or after the enter transition ends, so it can still be null in between;
     * resetHeader checks for that case.
     */
    private CalendarView presenter;
    private VacationsCalendarBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content transitions must be requested before setContentView below, because window
        // features cannot be added once the content is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        binding = VacationsCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        showTitle(TranslationManager.get(StringDecoder.decode(1689958421205273918L)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.recyclerView.setLayoutManager(layoutManager);
        // The list and the FAB stay hidden until the presenter calls showList and showTypes.
        binding.recyclerView.setVisibility(View.GONE);

        binding.fab.hide();

        // Only a first launch (no saved state) that carries the given intent extra waits for the
        // shared-element transition; a recreated activity, or a launch without the extra, builds
        // the presenter immediately in the else branch.
        if (savedInstanceState == null && getIntent().hasExtra(StringDecoder.decode(1689958356780764478L))) {
            final Transition transition = getWindow().getSharedElementEnterTransition();

            // The presenter is only created once the shared element transition has ended
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition endedTransition) {
                    Handler handler = new Handler(Looper.getMainLooper());

                    // Posting to the main looper moves presenter creation out of the transition
                    // callback and into a later message, about one millisecond after the
                    // transition ends.
                    handler.postDelayed(this::createPresenter, 1);

                    // Removing the listener makes this one-shot, so later runs of the same
                    // transition do not create a second presenter.
                    transition.removeListener(this);
                }

                private void createPresenter() {
                    presenter = new VacationsPresenter(VacationsActivity.this, getIntent());
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });

        } else {
            presenter = new VacationsPresenter(this, getIntent());
        }
    }

    @Override
    public void onBackPressed() {
        // The header is reset first, and the finish goes through supportFinishAfterTransition so
        // the return transition can play; the home button below takes the same path.
        super.onBackPressed();
        resetHeader();
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow is consumed here and returns true, taking the same
        // reset-and-finish path as the back key.
        if (id == android.R.id.home) {
            resetHeader();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only runs when the presenter exists and has an empty guid; before the presenter is created
     * this does nothing.
     */
    private void resetHeader() {
        if (presenter != null && TextUtils.isEmpty(presenter.getGuid())) {
            ActionBar ab = getSupportActionBar();

            if (ab != null) {
                // Unlike showTitle, which tints the arrow white over the gradient, this tints it
                // with the primary color while the scrims below are cleared.
                Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
                if (backArrow != null) {
                    backArrow.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

                    ab.setHomeAsUpIndicator(backArrow);
                }
            }

            // A scrim color of 0 is fully transparent, so the collapsed toolbar and status bar no
            // longer paint the start color.
            binding.toolbarLayout.setStatusBarScrimColor(0);
            binding.toolbarLayout.setContentScrimColor(0);
            binding.toolbar.setVisibility(View.GONE);
            binding.fab.hide();
            binding.requestsButton.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void collapseHeader() {
        // Collapses without animation and turns off nested scrolling, so scrolling the content
        // cannot drag the header open again.
        binding.appBar.setExpanded(false, false);
        ViewCompat.setNestedScrollingEnabled(binding.nestedScroll, false);
    }

    @Override
    public void setAdapter(Object adapter) {
        // The presenter passes the adapter as Object; it must be a RecyclerView.Adapter or the
        // cast throws ClassCastException.
        binding.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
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

    /**
     * Returns the application context, not the activity; here it serves resource lookups and
     * Toasts.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showDetail(CalendarResponse calendarResponse) {
        // Opens the request list for the given calendar together with the presenter's guid; its
        // result comes back through onTicketResult.
        Intent intent = new Intent(getActivity(), ListVacationsRequestActivity.class);

        intent.putExtra(StringDecoder.decode(1689958292356255038L), calendarResponse);
        intent.putExtra(StringDecoder.decode(1689958249406582078L), presenter.getGuid());

        resultLauncher.launch(intent, this::onTicketResult);
    }

    /**
     * Shared by the request list and the ticket form. Only RESULT_OK triggers a reload; a
     * cancelled or other result leaves the list as it is.
     */
    private void onTicketResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            presenter.refreshList();
        }
    }

    /**
     * Called from onCreate before any presenter exists, so the first paint uses the vacations
     * colors. If useIncidenceColors runs later, the header keeps the old colors until showTitle is
     * called again.
     */
    @Override
    public void showTitle(String title) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (backArrow != null) {
                backArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The app bar background must be a GradientDrawable, because it is cast and recolored
            // in place.
            GradientDrawable shape = (GradientDrawable) binding.appBar.getBackground();

            shape.setOrientation(GradientDrawable.Orientation.BL_TR);
            // The gradient runs bottom-left to top-right from startColor to endColor; after
            // useIncidenceColors both are the same color, giving a flat fill.
            shape.setColors(new int[]{getResources().getColor(startColor), getResources().getColor(endColor)});
        }

        binding.toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        binding.toolbarLayout.setExpandedTitleColor(Color.WHITE);
        // Both scrims use startColor, so the collapsed toolbar and the status bar match the
        // gradient's starting color.
        binding.toolbarLayout.setStatusBarScrimColor(getResources().getColor(startColor));
        binding.toolbarLayout.setContentScrimColor(getResources().getColor(startColor));

        binding.toolbarLayout.setTitle(title);

        resetStatusBarColor();
    }

    /**
     * Reads startColor when called, so it reflects useIncidenceColors only if that ran first; a
     * tap forwards to the presenter's openRequests.
     */
    @Override
    public void showRequestsButton() {
        binding.requestsButton.setVisibility(View.VISIBLE);
        binding.requestsButton.setText(TranslationManager.get(StringDecoder.decode(1689958150622334270L)));
        binding.requestsButton.setColorButton(getResources().getColor(startColor));
        binding.requestsButton.init();
        binding.requestsButton.setClickListener(this::onSubmitClick);
    }

    @Override
    public void showList() {
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getStartColor() {
        // Resolves the stored color resource id into an actual color value for callers outside
        // this class.
        return getContext().getResources().getColor(startColor);
    }

    @Override
    public void useIncidenceColors() {
        startColor = R.color.profile_incidences_1;
        endColor = R.color.profile_incidences_1;
    }

    @Override
    public void showTypes(ArrayList<TypeTicket> typeTickets, ArrayList<Thumbnail> thumbnails) {
        binding.fab.show();
        // The FAB tint is resolved from startColor each time the types are shown.
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(getContext().getResources().getColor(startColor)));

        // With more than one ticket type the FAB opens a menu whose item ids index into
        // typeTickets; with exactly one, a tap opens the form for index 0. An empty list still
        // shows the FAB, and a tap then fails on get(0).
        if (typeTickets.size() > 1) {
            binding.fabMenu.setMenuItems(thumbnails);
            binding.fabMenu.bindAnchorView(binding.fab);
            binding.fabMenu.setOnFABMenuSelectedListener((itemView, position) -> onFabItemSelected(typeTickets, itemView, position));
            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.colorWhite);
            binding.fabMenu.setMenuBackground(R.color.colorBlack);
        } else {
            binding.fab.setOnClickListener(view -> onSingleFabClick(typeTickets, view));
        }
    }

    /**
     * The menu position is used directly as the index into typeTickets; the clicked view is not
     * used.
     */
    private void onFabItemSelected(ArrayList<TypeTicket> typeTickets, View v, int item) {
        openTicketForm(typeTickets, item);
    }

    private void onSingleFabClick(ArrayList<TypeTicket> typeTickets, View view) {
        openTicketForm(typeTickets, 0);
    }

    /**
     * tag must be a valid index into typeTickets. The chosen type and the resolved start color are
     * sent to AddTicketActivity, and its result returns through onTicketResult.
     */
    protected void openTicketForm(ArrayList<TypeTicket> typeTickets, int tag) {
        Intent intent = new Intent(getActivity(), AddTicketActivity.class);

        intent.putExtra(StringDecoder.decode(1689958227931745598L), typeTickets.get(tag));
        intent.putExtra(StringDecoder.decode(1689958176392138046L), getContext().getResources().getColor(startColor));

        resultLauncher.launch(intent, this::onTicketResult);
    }

    /**
     * Runs when the calendar dialog is confirmed and opens the request list for the presenter's
     * current calendar; the dialog arguments are not used.
     */
    private void onCalendarConfirm(DialogInterface dialogInterface, int i) {
        showDetail(presenter.getCalendar());
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the blocking progress is shown; finishLoading hides it again.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void showDays(ArrayList<CalendarDay> dates, int day, int month) {
        // Shows the requested days in a calendar dialog opened at the given day and month.
        DialogUtils.showCalendarDialog((BaseActivity) getActivity(), dates, day, month, true,
                (dialog, which) -> onCalendarConfirm(dialog, which));
    }

    @Override
    public void showWarning(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void onSubmitClick(View view) {
        presenter.openRequests();
    }
}
