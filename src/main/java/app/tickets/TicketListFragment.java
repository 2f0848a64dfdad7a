/*
 * Shows one ticket tab as the view of a TicketListPresenter, which onCreateView builds from the
 * arguments that newInstance stored. The presenter drives the screen through the set..., show...
 * and open... methods. Those methods tint buttons, swap between the list and an empty view, and
 * start other screens. The filter and scan buttons start hidden and appear only when the presenter
 * asks. Any method that touches binding or presenter needs onCreateView to have run first.
 */
package app.tickets;

import static android.app.Activity.RESULT_OK;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListTicketBinding;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.thumb.Thumbnail;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.ui.reports.list_tickets.filter_tickets.FilterTicketsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

import com.google.zxing.integration.android.IntentIntegrator;

import com.hlab.fabrevealmenu.enums.Direction;

import dialogs.DialogUtils;

/**
 * Fragment showing one tab of tickets; it launches add, detail, filter and scan screens through
 * resultLauncher and hands every outcome to the presenter. accentColor starts as the theme primary
 * until setAccentColor replaces it.
 */
public class TicketListFragment extends BaseFragment implements TicketsListView {
    /**
     * Created in onCreateView. Result callbacks and click handlers reach it, so they must not run
     * before the view exists.
     */
    private TicketsView presenter;
    /**
     * Set only through setTabsActivity and handed back unchanged by getTabsActivity.
     */
    private TabsTicketsActivity tabsActivity;
    private ListTicketBinding binding;
    private int accentColor = AppUtils.colorPrimary;

    /**
     * Only RESULT_OK refreshes the tickets; a cancelled add screen leaves the list as it
     * is.
     */
    private void onAddTicketResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            presenter.refreshTickets();
        }
    }

    /**
     * Same rule as for adding: the list is refreshed only when the detail screen reports RESULT_OK.
     */
    private void onDetailTicketResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            presenter.refreshTickets();
        }
    }

    /**
     * position is used as an index into types, so the menu options passed with them must line up
     * one to one with the types.
     */
    private void onMenuItemSelected(ArrayList list, View view, int position) {
        openAddTicket((TypeTicket) list.get(position));
    }

    /**
     * Needs both RESULT_OK and data. If the extra is missing, getSerializableExtra gives null and
     * null answers are passed on. The answers also go to the host activity when it is a
     * TabsTicketsActivity.
     */
    private void onFilterResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            ArrayList<GenericFieldAnswer> answers = (ArrayList<GenericFieldAnswer>) result.getData().getSerializableExtra(StringDecoder.decode(1689872865456737598L));
            applyFilters(answers);
            if (getActivity() instanceof TabsTicketsActivity) {
                ((TabsTicketsActivity) getActivity()).setAnswers(answers);
            }
        }
    }

    /**
     * A scan result with no data is dropped whatever its result code; otherwise the scanned text
     * is passed on to the presenter, even when it is null.
     */
    private void onScanResult(ActivityResult result) {
        if (result.getData() == null) {
            return;
        }
        String scannedCode = result.getData().getStringExtra(StringDecoder.decode(1689872599168765246L));
        presenter.onCodeScanned(scannedCode);
    }

    /**
     * Opens the add screen with the first type. An empty list would throw
     * IndexOutOfBoundsException here.
     */
    private void onSingleTypeSelected(ArrayList list, View view) {
        openAddTicket((TypeTicket) list.get(0));
    }

    /**
     * The new ticket screen gets the type and the accent colour, and its result goes to
     * onAddTicketResult.
     */
    private void openAddTicket(final TypeTicket typeTicket) {
        Intent i = new Intent(getActivity(), AddTicketActivity.class);
        i.putExtra(StringDecoder.decode(1689872775262424382L), typeTicket);
        i.putExtra(StringDecoder.decode(1689872723722816830L), accentColor);
        final TicketListFragment fragment = this;
        resultLauncher.launch(i, result -> fragment.onAddTicketResult(result));
    }

    /**
     * The filter screen starts from the presenter's category and current answers, so reopening it
     * shows the filters already applied.
     */
    private void openFilter() {
        Intent i = new Intent(getActivity(), FilterTicketsActivity.class);
        i.putExtra(StringDecoder.decode(1689873002895691070L), presenter.getTypeTicket().getIdTicketCategory());
        i.putExtra(StringDecoder.decode(1689872981420854590L), presenter.getAnswers());
        i.putExtra(StringDecoder.decode(1689872891226541374L), accentColor);
        final TicketListFragment fragment = this;
        resultLauncher.launch(i, result -> fragment.onFilterResult(result));

    }

    /**
     * The accent colour goes into the arguments only. The accentColor field keeps its default
     * until setAccentColor is called.
     */
    public static TicketListFragment newInstance(int typeTicketId, TypeTicket typeTicket, ArrayList<GenericFieldAnswer> answers, int accentColor) {
        TicketListFragment fragment = new TicketListFragment();
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(1689873282068565310L), accentColor);
        args.putInt(StringDecoder.decode(1689873256298761534L), typeTicketId);
        args.putSerializable(StringDecoder.decode(1689873213349088574L), typeTicket);
        args.putSerializable(StringDecoder.decode(1689873161809481022L), answers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setCreateButtonVisible(boolean isVisible) {
        if (isVisible) {
            binding.newIncidence.show();
        } else {
            binding.newIncidence.hide();
        }
    }

    @Override
    public void showAlert(String title, String message) {
        // When the fragment is detached, getActivity can be null, so the alert is skipped.
        if (isAdded()) {
            DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message);
        }
    }

    @Override
    public void hideEmptyView() {
        // Undoes showEmptyView: removes the empty view and shows the recycler again.
        removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFilterEnabled(boolean isEnabled) {
        // The two states invert colours. Enabled means an accent background with a white selected
        // icon. Disabled means a white background with an accent-tinted empty icon.
        if (isEnabled) {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(accentColor));
            binding.filterButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wow_filter_selected_fab, null));
            binding.filterButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            binding.filterButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wow_filter_none_fab, null));
            binding.filterButton.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void setFilterButtonVisible(boolean isVisible) {
        // The click listener is attached only when the button is shown. Hiding it leaves any
        // earlier listener in place.
        if (isVisible) {
            binding.filterButton.show();
            final TicketListFragment fragment = this;
            binding.filterButton.setOnClickListener(view -> fragment.onFilterClick(view));
        } else {
            binding.filterButton.hide();
        }
    }

    @Override
    public void openScanner() {
        // The zxing intent is started through resultLauncher rather than the integrator's own
        // launch, so the result arrives in onScanResult.
        Intent i = IntentIntegrator.forSupportFragment(this).createScanIntent();
        final TicketListFragment fragment = this;
        resultLauncher.launch(i, result -> fragment.onScanResult(result));
    }

    @Override
    public void showMessage(String msg) {
        // Shows the blocking progress with this text. finishLoading hides it again.
        setProgressMessage(msg);
        showBlockingProgress();
    }

    @Override
    public void errorService(HappyException error) {
        // Errors are handled by the host activity, which is cast to BaseActivity. The error is
        // dropped while the fragment is detached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }

    @Override
    public void showTypesAndStatuses(ArrayList<TypeTicket> types, ArrayList<Thumbnail> options) {
        binding.newIncidence.setBackgroundTintList(ColorStateList.valueOf(accentColor));
        // With two or more types, the create button anchors a reveal menu. With one type, a tap
        // opens the add screen for it directly. For example, a size of 1 takes the else branch and
        // uses types.get(0).
        if (types.size() > 1) {
            binding.fabMenu.setMenuItems(options);
            binding.fabMenu.bindAnchorView(binding.newIncidence);
            final TicketListFragment fragment = this;
            binding.fabMenu.setOnFABMenuSelectedListener((view, position) -> fragment.onMenuItemSelected(types, view, position));

            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.colorWhite);
            binding.fabMenu.setMenuBackground(R.color.colorBlack);
        } else {
            final TicketListFragment fragment = this;
            binding.newIncidence.setOnClickListener(view -> fragment.onSingleTypeSelected(types, view));
        }
    }

    @Override
    public void showEmptyView() {
        // An empty view already in the root is reused, so repeated calls never add a second one. A
        // new one is inserted at child index 1 of the root.
        EmptyView emptyView = findEmptyView(binding.getRoot());
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            binding.getRoot().addView(emptyView, 1);
        }
        emptyView.showEmptyMessage(TranslationManager.getTranslation(StringDecoder.decode(1689873071615167806L)), R.drawable.wow_icon_empty_state_docs);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The filter and scan buttons start hidden until the presenter asks for them.
        binding = ListTicketBinding.inflate(inflater, container, false);
        binding.filterButton.hide();
        binding.qrButton.hide();
        // Created after the binding is inflated, so any view method the presenter calls can reach
        // binding.
        presenter = new TicketListPresenter(this, getArguments());
        return binding.getRoot();
    }

    @Override
    public void setScanButtonVisible(boolean visible) {
        // Besides showing or hiding the scan button, this sets its colours and listener.
        if (visible) {
            binding.qrButton.show();
            binding.qrButton.setBackgroundTintList(ColorStateList.valueOf(accentColor));
            binding.qrButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            final TicketListFragment fragment = this;
            binding.qrButton.setOnClickListener(view -> fragment.onScanClick(view));
        } else {
            binding.qrButton.hide();
        }
    }

    @Override
    public void openTicket(Ticket ticket) {
        // The detail screen gets the ticket, the presenter's type id and the accent colour, and
        // its result goes to onDetailTicketResult.
        Intent i = new Intent(getContext(), DetailTicketActivity.class);
        i.putExtra(StringDecoder.decode(1689872697953013054L), ticket);
        i.putExtra(StringDecoder.decode(1689872667888241982L), presenter.getTypeId());
        i.putExtra(StringDecoder.decode(1689872624938569022L), accentColor);
        final TicketListFragment fragment = this;
        resultLauncher.launch(i, result -> fragment.onDetailTicketResult(result));
    }

    @Override
    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // The dividers follow the layout manager's orientation, which is vertical by default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(),
                layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void onFilterClick(View view) {
        openFilter();
    }

    private void onScanClick(View view) {
        openScanner();
    }

    /**
     * which indexes calendarDays, and each day's object is cast to Ticket before the detail screen
     * opens.
     */
    private void onChoiceSelected(ArrayList calendarDays, DialogInterface dialog, int which) {
        openTicket((Ticket) ((CalendarDay) calendarDays.get(which)).getObject());
    }

    public void setTabsActivity(TabsTicketsActivity tabsActivity) {
        this.tabsActivity = tabsActivity;
    }

    @Override
    public TabsTicketsActivity getTabsActivity() {
        return tabsActivity;
    }

    @Override
    public void setAdapter(Object adapter) {
        // The adapter arrives as Object and is cast here. Anything that is not a
        // RecyclerView.Adapter throws ClassCastException.
        binding.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    public void exitSelectionMode() {
        presenter.exitSelectionMode();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void setAccentColor(int color) {
        // This affects only later tinting and later launches. Buttons already tinted keep their
        // old colour.
        this.accentColor = color;

    }

    public void onAddClick(View view) {
        presenter.showActionMenu(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Public entry for new answers; onFilterResult also routes through here before copying the
     * answers to the host activity.
     */
    public void applyFilters(ArrayList<GenericFieldAnswer> answers) {
        presenter.setAnswers(answers);
    }

    /**
     * day and month are forwarded unchanged to the choice dialog.
     */
    @Override
    public void showCalendarDays(final ArrayList<CalendarDay> calendarDays, int day, int month) {
        final TicketListFragment fragment = this;
        DialogUtils.showCalendarDialog((BaseActivity) getActivity(), calendarDays, day, month, false, (dialog, which) -> fragment.onChoiceSelected(calendarDays, dialog, which));
    }
}
