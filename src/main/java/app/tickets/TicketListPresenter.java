/*
 * Shows a category's tickets in one of two layouts, lets the user select several tickets, and runs
 * bulk actions on them through a data source that calls back into this presenter. The constructor
 * reads its settings from the bundle and configures the view by mode. It shows any cached response
 * at once and then asks the data source for fresh data, which returns through showManagedTickets
 * or showUserTickets. Selection state (selectedTickets, selectionMode, the adapter's checked
 * flags) is shared by the click listeners, the popup handlers and the dialogs. The action flow is
 * showActionMenu, then loadCommonActions, then showActions, then a handler and a dialog, then
 * performTicketAction, and finally onTicketActionDone, which leaves selection mode and reloads.
 */
package app.tickets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.ChatOptionType;

import app.model2.TicketResponse;
import app.model2.TicketsPageResponse;
import app.model2.TicketsResponse;
import app.model2.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.DateUtils;
import app.util.Logger2;
import app.util.ResponseParser;
import app.util.TranslationManager;

import app.thumb.Thumbnail;
import app.resources.BaseActivity;

import dialogs.DialogUtils;

/**
 * Implements TicketsView so the TicketListDataSource created in the constructor can deliver
 * results, errors and loading state back here.
 */
class TicketListPresenter implements TicketsView
{

    private final static String logTag = StringDecoder.decode(1689874630688296254L);

    /**
     * Replaced by the ticket type's category id when the bundle carries a type. Every cache lookup
     * and every load request uses this value as its key.
     */
    private       String categoryId = StringDecoder.decode(1689878148266511678L);
    /**
     * Read from the bundle, with a resource color as the default. It tints the view accent, the
     * adapters, the popup options and the input dialogs.
     */
    private       int    highlightColor;
    /**
     * A value of 1001 selects the user-tickets path with the row adapter. Any other value selects
     * the paged managed-tickets path with TicketsAdapter. exitSelectionMode acts only when the
     * value is 1002.
     */
    private       int    mode;
    /**
     * Zero-based index of the next managed-tickets page to request. setAnswers resets it to 0 and
     * the load-more listener increments it.
     */
    private       int    page      = 0;
    /**
     * Number of tickets asked for per managed-tickets request.
     */
    private       int    pageSize  = 50;
    /**
     * Set from the response's getTotalTickets() and handed to TicketsAdapter on creation and on
     * every update.
     */
    private       int    pageCount = 0;
    private       TypeTicket     ticketType;
    /**
     * Last cached response string for the current category. It is passed along with each load
     * request.
     */
    private       String         rawResponse;
    /**
     * Taken from shouldShowQr() on each managed response. It decides whether the scan button
     * shows, including when selection mode ends.
     */
    private       boolean        allowEdit;
    /**
     * Filter answers sent with managed-ticket requests. readArguments overwrites this initial
     * empty list with whatever the bundle holds under its key.
     */
    private       ArrayList<GenericFieldAnswer> answers = new ArrayList<>();
    /**
     * Holds a TicketsAdapter on the list path or a TicketRowsAdapter on the row path. It is
     * created on the first non-empty result and later only updated, so the view keeps a single
     * adapter.
     */
    private       Object         adapter;
    /**
     * Blocks a second action request while one is pending. It is set in showActionMenu and cleared
     * 300 ms after showActions runs.
     */
    private       boolean        popupShowing = false;
    /**
     * Stored because the actions arrive asynchronously, and showActions still needs the button to
     * anchor the popup to.
     */
    private       View           anchorView;
    /**
     * Turned on by a long press. While it is on, a tap toggles a ticket's selection instead of
     * opening it.
     */
    private       boolean selectionMode = false;

    private final TicketsListView          view;
    private final TicketsPresenter         ticketModel;
    private final UserSession              userData;

    /**
     * The order matters. readArguments must run before setAccentColor so the bundle color is used,
     * and userData must be assigned before updateCreateButton reads it. Cached tickets are shown
     * before the network request, so the list fills at once and is refreshed when the data source
     * answers.
     */
    public TicketListPresenter(TicketsListView view, Bundle extras)
    {
        this.selectedTickets = new ArrayList<>();
        this.view = view;
        this.ticketModel = new TicketListDataSource(view.getContext());
        this.ticketModel.attachView(this);
        readArguments(extras);
        this.userData = this.ticketModel.getUserData();
        this.view.setAccentColor(this.highlightColor);
        this.view.setupList();

        // User-tickets mode hides filtering and scanning. When a type was passed, it also sets the
        // create button and the category chooser from that type.
        if (this.mode == 1001)
        {
            this.view.setFilterButtonVisible(false);
            this.view.setScanButtonVisible(false);

            if (ticketType != null)
            {
                this.categoryId = String.valueOf(ticketType.getIdTicketCategory());
                updateCreateButton();
                populateCategoryFilter();
            }

            // Shows the cached user tickets first. This also stores the cache in rawResponse for
            // the request that follows.
            loadSearchResults();
            this.ticketModel.loadUserTickets(categoryId, rawResponse);
        }
        else
        {
            this.view.setFilterButtonVisible(true);
            // The filter button counts as enabled only while there are filter answers. This line
            // calls size() on the bundle value, so that value must be present here.
            this.view.setFilterEnabled(answers.size() > 0);

            if (ticketType != null)
            {
                this.categoryId = String.valueOf(ticketType.getIdTicketCategory());
                this.view.setCreateButtonVisible(false);
            }

            // Shows the cached first page and sets rawResponse before the managed request is sent.
            loadTicketList();

            this.ticketModel.loadManagedTickets(categoryId, page, pageSize, answers, rawResponse);
        }
    }

    /**
     * Tickets currently chosen in selection mode. Membership is tested with contains/remove, so it
     * follows Ticket's equals.
     */
    private ArrayList<Ticket> selectedTickets;

    /**
     * Called after the caller has changed selectedTickets, so the count in the title already
     * includes the change. A size of exactly 1 uses the first label pair and any other count uses
     * the second. For example, adding a third ticket gives a size of 3 and takes the else branch.
     * The ticket's checked flag is then flipped, and the list is redrawn through the
     * TicketsAdapter cast.
     */
    private void refreshSelectionState(Ticket ticket)
    {
        if (selectedTickets.size() == 1)
        {
            view.getTabsActivity().setToolbarTitle(selectedTickets.size() + StringDecoder.decode(1689877658640239934L) + TranslationManager.getTranslation(StringDecoder.decode(1689877650050305342L)));
        }
        else
        {
            view.getTabsActivity().setToolbarTitle(selectedTickets.size() + StringDecoder.decode(1689877611395599678L) + TranslationManager.getTranslation(StringDecoder.decode(1689877602805665086L)));
        }
        ticket.toggleChecked();
        ((TicketsAdapter)adapter).notifyDataSetChanged();
    }

    /**
     * Adds the ticket if absent and removes it if present. In both cases refreshSelectionState
     * flips the ticket's checked flag, which keeps the flag equal to list membership as long as
     * the two started in step.
     */
    private void toggleTicketSelection(Ticket ticket)
    {
        if (selectedTickets.contains(ticket))
        {
            selectedTickets.remove(ticket);
            refreshSelectionState(ticket);
        }
        else
        {
            selectedTickets.add(ticket);
            refreshSelectionState(ticket);
        }
    }



    /**
     * Missing keys give a mode of 0 and a null ticketType and answers. The unchecked cast trusts
     * that the bundle holds an ArrayList of GenericFieldAnswer.
     */
    private void readArguments(Bundle extras)
    {
        highlightColor = extras.getInt(StringDecoder.decode(1689878143971544382L), view.getContext().getResources().getColor(R.color.profile_incidences_1));
        mode = extras.getInt(StringDecoder.decode(1689878118201740606L), 0);
        ticketType = (TypeTicket) extras.getSerializable(StringDecoder.decode(1689878075252067646L));
        answers = (ArrayList<GenericFieldAnswer>) extras.getSerializable(StringDecoder.decode(1689878023712460094L));
    }

    /**
     * Builds two parallel lists. Thumbnails start with the parent entry (id -1, highlight color),
     * and every creatable type gets a thumbnail whose id is its index in ticketCategories. For
     * example, children A(1), B(0), C(1) give thumbnails [parent -1, A 0, C 1] and categories [A,
     * C].
     */
    private void populateCategoryFilter()
    {
        ArrayList<Thumbnail> categories = new ArrayList<>();
        ArrayList<TypeTicket> ticketCategories = new ArrayList<>();
        // Always add parent category to the list
        categories.add(new Thumbnail(-1, ticketType.getName(), 0, highlightColor));
        // A type with no children stands in for itself and is offered only when it is interactive.
        if (ticketType.getChildren().size() > 0)
        {
            for (int i = 0; i < ticketType.getChildren().size(); i++)
            {
                TypeTicket type = (TypeTicket) ticketType.getChildren().get(i);
                if (type.getCanInteractive() == 1)
                {
                    categories.add(new Thumbnail(ticketCategories.size(), type.getName(), 0, 0));
                    ticketCategories.add(type);
                }
            }
        }
        else
        {
            if (ticketType.getCanInteractive() == 1)
            {
                categories.add(new Thumbnail(0, ticketType.getName(), 0, 0));
                ticketCategories.add(ticketType);
            }
        }

        // Only the parent entry means there is nothing to create in, so the create button is
        // hidden. This runs after updateCreateButton and overrides it.
        if (categories.size() == 1)
        {
            this.view.setCreateButtonVisible(false);
        }
        this.view.showTypesAndStatuses(ticketCategories,categories);
    }

    /**
     * The button shows only when the session config enables interactive mode and either the
     * category or the type allows creation. A null session leaves the visibility as it was.
     */
    private void updateCreateButton()
    {
        if (userData != null)
        {
            this.view.setCreateButtonVisible(
                    userData.getConfig().isInteractiveEnabled()
                            && (ticketType.getCategoryCanCreate() == 1
                            || ticketType.getCanCreate() == 1));
        }
    }

    /**
     * Keys 0 to 17 are matched against ActionTicket.getId() in showActions. Each entry pairs an
     * option type, its StringDecoder texts, the highlight color and a handler that receives the
     * item's Bundle. A fresh map is built on every call, so the titles and data that showActions
     * sets on items affect only the popup being built.
     */
    private HashMap<Integer, PopupItem> buildPopupOptions()
    {
        HashMap<Integer, PopupItem> options = new HashMap<>();
        ChatOptionType type;
        // The assignment inside the first argument runs before the second argument is evaluated,
        // so the PopupOption and the PopupItem get the same ChatOptionType.
        options.put(0, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_DELETE, StringDecoder.decode(1689877388057300286L), StringDecoder.decode(1689877383762332990L), StringDecoder.decode(1689877379467365694L), highlightColor),
                type,
                null,
                this::onDeleteAction));
        options.put(1, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_CLOSE_REJECTED, StringDecoder.decode(1689877375172398398L), StringDecoder.decode(1689877370877431102L), StringDecoder.decode(1689877366582463806L), highlightColor),
                type,
                null,
                this::onCloseRejectedAction));
        options.put(2, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_CLOSE_SOLVED, StringDecoder.decode(1689877362287496510L), StringDecoder.decode(1689877357992529214L), StringDecoder.decode(1689877353697561918L), highlightColor),
                type,
                null,
                this::onCloseSolvedAction));
        options.put(3, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_CLOSE_SOLVED_READ, StringDecoder.decode(1689877349402594622L), StringDecoder.decode(1689877345107627326L), StringDecoder.decode(1689877340812660030L), highlightColor),
                type,
                null,
                this::onCloseSolvedReadAction));
        options.put(4, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_REOPEN, StringDecoder.decode(1689877336517692734L), StringDecoder.decode(1689877332222725438L), StringDecoder.decode(1689877327927758142L), highlightColor),
                type,
                null,
                this::onReopenAction));
        options.put(5, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_TRANSFER, StringDecoder.decode(1689877323632790846L), StringDecoder.decode(1689877319337823550L), StringDecoder.decode(1689877315042856254L), highlightColor),
                type,
                null,
                this::onTransferAction));
        options.put(6, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_SEND_UP, StringDecoder.decode(1689877310747888958L), StringDecoder.decode(1689877306452921662L), StringDecoder.decode(1689877302157954366L), highlightColor),
                type,
                null,
                this::onSendUpAction));
        options.put(7, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_SEND_DOWN, StringDecoder.decode(1689877297862987070L), StringDecoder.decode(1689877293568019774L), StringDecoder.decode(1689877289273052478L), highlightColor),
                type,
                null,
                this::onSendDownAction));
        options.put(8, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_SEND_WARNING, StringDecoder.decode(1689877284978085182L), StringDecoder.decode(1689877280683117886L), StringDecoder.decode(1689877276388150590L), highlightColor),
                type,
                null,
                this::onSendWarningAction));
        options.put(9, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_ASSIGN, StringDecoder.decode(1689877272093183294L), StringDecoder.decode(1689877267798215998L), StringDecoder.decode(1689877263503248702L), highlightColor),
                type,
                null,
                this::onAssignAction));
        options.put(10, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_CALENDAR, StringDecoder.decode(1689877259208281406L), StringDecoder.decode(1689877254913314110L), StringDecoder.decode(1689877250618346814L), highlightColor),
                type,
                null,
                this::onCalendarAction));
        options.put(11, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_COMPARE, StringDecoder.decode(1689877246323379518L), StringDecoder.decode(1689877242028412222L), StringDecoder.decode(1689877237733444926L), highlightColor),
                type,
                null,
                this::onCompareAction));
        options.put(12, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_EDIT_DOCS, StringDecoder.decode(1689877233438477630L), StringDecoder.decode(1689877229143510334L), StringDecoder.decode(1689877224848543038L), highlightColor),
                type,
                null,
                this::onEditDocsAction));
        options.put(13, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_EDIT_USER_DOCS, StringDecoder.decode(1689877220553575742L), StringDecoder.decode(1689877216258608446L), StringDecoder.decode(1689877211963641150L), highlightColor),
                type,
                null,
                this::onEditUserDocsAction));
        options.put(14, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_REVIEW, StringDecoder.decode(1689877207668673854L), StringDecoder.decode(1689877203373706558L), StringDecoder.decode(1689877199078739262L), highlightColor),
                type,
                null,
                this::onReviewAction));
        options.put(15, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_RETURN, StringDecoder.decode(1689877194783771966L), StringDecoder.decode(1689877190488804670L), StringDecoder.decode(1689877186193837374L), highlightColor),
                type,
                null,
                this::onReturnAction));
        options.put(16, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_CANCEL, StringDecoder.decode(1689877181898870078L), StringDecoder.decode(1689877177603902782L), StringDecoder.decode(1689877173308935486L), highlightColor),
                type,
                null,
                this::onCancelAction));
        options.put(17, new PopupItem(
                new PopupOption(type = ChatOptionType.OPTION_DEFAULT, StringDecoder.decode(1689877169013968190L), StringDecoder.decode(1689877164719000894L), StringDecoder.decode(1689877160424033598L), highlightColor),
                type,
                null,
                this::onDefaultAction));
        return options;
    }

    /**
     * Mode 1001 uses the row layout and every other mode uses the selectable list.
     */
    private void showTickets(ArrayList<Ticket> tickets)
    {
        if (this.mode == 1001)
        {
            showTicketGrid(tickets);
        }
        else
        {
            showTicketList(tickets);
        }
    }

    /**
     * TicketRowBuilder is used here only to test for emptiness and to collect calendar days. The
     * adapter itself receives the flat ticket list. An empty result shows the empty view and
     * leaves any existing adapter as it was.
     */
    private void showTicketList(ArrayList<Ticket> tickets)
    {
        TicketRowBuilder rows = new TicketRowBuilder(tickets);
        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        if (rows.getRows().size() > 0)
        {
            if (rows.hasCalendarEntries())
            {
                calendarDays = rows.getCalendarDays();
            }
            view.hideEmptyView();
            if (adapter == null)
            {
                adapter = new TicketsAdapter(view.getActivity(), tickets, calendarDays, pageCount, highlightColor
                        , new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Each row view carries its Ticket as the view tag.
                        Ticket ticket = (Ticket) view.getTag();
                        if (selectionMode)
                        {
                            toggleTicketSelection(ticket);
                        }
                        else
                        {
                            // Qualified with the outer class because the listener parameter named
                            // view hides the field.
                            TicketListPresenter.this.view.openTicket(ticket);
                        }
                    }
                }, new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View view)
                    {
                        Ticket ticket = (Ticket) view.getTag();
                        // A long press enters selection mode, shows the toolbar options, hides
                        // filter and scan, and selects the pressed ticket. It returns false, so
                        // the long press is not reported as consumed.
                        selectionMode = true;
                        TicketListPresenter.this.view.getTabsActivity().setOptionsVisible(true);
                        TicketListPresenter.this.view.setFilterButtonVisible(false);
                        TicketListPresenter.this.view.setScanButtonVisible(false);
                        toggleTicketSelection(ticket);
                        return false;
                    }
                }, createLoadMoreListener(), this);
                view.setAdapter((TicketsAdapter) adapter);
            }
            else if (adapter instanceof TicketsAdapter)
            {
                // The last argument is true only for page 0. This way a fresh first page (after a
                // filter change or reload) is passed differently from a load-more page.
                if (page == 0)
                {
                    ((TicketsAdapter) adapter).updateTickets(tickets, calendarDays, pageCount, createLoadMoreListener(), true);
                }
                else
                {
                    ((TicketsAdapter) adapter).updateTickets(tickets, calendarDays, pageCount, createLoadMoreListener(), false);
                }
            }
        }
        else
        {
            view.showEmptyView();
        }
    }

    /**
     * If parsing throws, the error is logged and the freshly constructed response is checked
     * instead. Only a status of 1 updates allowEdit, pageCount, the scan button and the list.
     */
    private void loadTicketList()
    {
        this.rawResponse = ticketModel.getCachedManagedTickets(this.categoryId);
        if (!TextUtils.isEmpty(rawResponse))
        {
            TicketsPageResponse response = new TicketsPageResponse();

            try
            {
                response = ResponseParser.parseTicketsPage(rawResponse);
            }
            catch (HappyException e)
            {
                Logger2.error(StringDecoder.decode(1689877796079193406L), StringDecoder.decode(1689877705884880190L), e);
            }

            if (response.getStatus() == 1)
            {
                allowEdit = response.shouldShowQr();
                pageCount = response.getTotalTickets();
                view.setScanButtonVisible(allowEdit);
                showTickets(response.getTickets());
            }
        }
    }

    /**
     * Rows from TicketRowBuilder feed a TicketRowsAdapter. A tap always opens the ticket, because
     * this layout has no selection mode. Later results replace the rows and calendar days through
     * updateRows.
     */
    private void showTicketGrid(ArrayList<Ticket> tickets)
    {
        TicketRowBuilder rows = new TicketRowBuilder(tickets);
        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        if (rows.getRows().size() > 0)
        {
            if (rows.hasCalendarEntries())
            {
                calendarDays = rows.getCalendarDays();
            }
            view.hideEmptyView();
            if (adapter == null)
            {
                adapter = new TicketRowsAdapter(view.getActivity(), calendarDays, rows.getRows(), highlightColor
                        , new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        Ticket ticket = (Ticket) view.getTag();
                        TicketListPresenter.this.view.openTicket(ticket);
                    }
                }, this);
                view.setAdapter((TicketRowsAdapter) adapter);
            }
            else if (adapter instanceof TicketRowsAdapter)
            {
                ((TicketRowsAdapter) adapter).updateRows(calendarDays, rows.getRows());
            }
        }
        else
        {
            view.showEmptyView();
        }
    }

    /**
     * Same cache-first pattern as loadTicketList, but it uses the user-ticket cache and parser and
     * only shows the tickets.
     */
    private void loadSearchResults()
    {
        this.rawResponse = ticketModel.getCachedUserTickets(categoryId);
        if (!TextUtils.isEmpty(rawResponse))
        {
            TicketsResponse response = new TicketsResponse();
            try
            {
                response = ResponseParser.parseTicketsResponse(rawResponse);
            }
            catch (HappyException e)
            {
                Logger2.error(StringDecoder.decode(1689877933518146878L), StringDecoder.decode(1689877843323833662L), e);
            }
            if (response.getStatus() == 1)
            {
                showTickets(response.getTickets());
            }
        }
    }

    /**
     * Clears every selected ticket's checked flag before emptying the list, so no row stays drawn
     * as checked. It then restores the toolbar title to the type name, brings back the filter and
     * restores the scan button from allowEdit. It needs a non-null ticketType.
     */
    @Override
    public void exitSelectionMode()
    {
        if (mode == 1002 && adapter != null)
        {
            for(Ticket ticket : selectedTickets)
            {
                ticket.setChecked(false);
            }
            selectedTickets.clear();
            selectionMode = false;
            view.getTabsActivity().setOptionsVisible(false);
            view.getTabsActivity().setToolbarTitle(ticketType.getName());
            view.setFilterButtonVisible(true);
            view.setScanButtonVisible(allowEdit);
            ((TicketsAdapter)adapter).notifyDataSetChanged();
        }
    }

    /**
     * The request goes to the data source for the actions common to the current selection. The
     * popup is built later in showActions, anchored to the stored view.
     */
    @Override
    public void showActionMenu(View anchorView)
    {
        if (!popupShowing)
        {
            popupShowing = true;
            this.anchorView = anchorView;
            ticketModel.loadCommonActions(selectedTickets);
        }
    }

    /**
     * Server actions whose id has no key in buildPopupOptions are skipped. Each kept item takes
     * the server label as its title and in its Bundle. A select-all or deselect-all entry is then
     * appended. The flag reset is posted even when no popup was shown, so the menu can be
     * requested again; new Handler() binds to the calling thread's looper.
     */
    @Override
    public void showActions(ArrayList<ActionTicket> actionArray)
    {
        if (actionArray != null && actionArray.size() > 0)
        {
            ArrayList<PopupItem> actions = new ArrayList<>();
            HashMap<Integer, PopupItem> actionMap = buildPopupOptions();
            for(ActionTicket action : actionArray)
            {
                PopupItem item = actionMap.get(action.getId());
                if (item != null)
                {
                    item.getOption().setTitle(action.getLabel());
                    Bundle data = new Bundle();
                    data.putString(StringDecoder.decode(1689877534086188350L), action.getLabel());
                    item.setData(data);
                    actions.add(item);
                }
            }
            // Add the deselect all option when everything is selected, otherwise the select all option
            if (selectedTickets.size() == ((TicketsAdapter)adapter).getTickets().size())
            {
                actions.add(new PopupItem(
                        new PopupOption(ChatOptionType.OPTION_DEFAULT, TranslationManager.getTranslation(StringDecoder.decode(1689877508316384574L)), StringDecoder.decode(1689877452481809726L), StringDecoder.decode(1689877448186842430L), this.highlightColor),
                        ChatOptionType.OPTION_DEFAULT,
                        null,
                        this::onDeselectAllAction));
            }
            else
            {
                actions.add(new PopupItem(
                        new PopupOption(ChatOptionType.OPTION_SELECT, TranslationManager.getTranslation(StringDecoder.decode(1689877443891875134L)), StringDecoder.decode(1689877396647234878L), StringDecoder.decode(1689877392352267582L), this.highlightColor),
                        ChatOptionType.OPTION_SELECT,
                        null,
                        this::onSelectAllAction));
            }
            PopupViewImpl popup = new PopupViewImpl(this.view.getActivity(), anchorView);
            popup.showOptions(actions);
        }
        new Handler().postDelayed(this::resetLoadingFlag, 300L);
    }

    /**
     * A scanned ticket is accepted only if it offers action 3 and the md5 of timestamp + guid +
     * idUser, joined as one string, equals the md5 from the code. For example, timestamp 42, guid
     * "G" and user 7 hash "42G7". The text entered in the dialog is sent as action 3 for that
     * single ticket, not for the selection.
     */
    @Override
    public void showTicketDialog(TicketResponse ticketResponse, final long timestamp, final String md5, String code)
    {
        view.finishLoading();
        if (ticketResponse.getTicket().containsAction(3))
        {
            String hash = timestamp + ticketResponse.getTicket().getGuid() + ticketResponse.getTicket().getIdUser();
            if (AppUtils.md5Hex(hash).equals(md5))
            {
                String subTitle = TranslationManager.getTranslation(StringDecoder.decode(1689877156129066302L))
                        + StringDecoder.decode(1689877126064295230L)
                        + ticketResponse.getTicket().getGuid()
                        + StringDecoder.decode(1689877117474360638L)
                        + ticketResponse.getTicket().getCategoryName()
                        + StringDecoder.decode(1689877100294491454L)
                        + ticketResponse.getTicket().getUserName();
                final String message = AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689877083114622270L)), ticketResponse.getTicket().getGuid());
                DialogUtils.showInputDialog(
                        (BaseActivity) this.view.getActivity(),
                        subTitle,
                        message,
                        TranslationManager.getTranslation(StringDecoder.decode(1689876958560570686L)),
                        highlightColor,
                        false,
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                if (view instanceof EditText)
                                {
                                    String value = ((EditText) view).getText().toString();
                                    ArrayList<Ticket> tickets = new ArrayList<>();
                                    tickets.add(ticketResponse.getTicket());
                                    ticketModel.performTicketAction(tickets, 3, value, -1);
                                }
                            }
                        });
            }
            else
            {
                view.showAlert(
                        TranslationManager.getTranslation(StringDecoder.decode(1689876898431028542L)),
                        TranslationManager.getTranslation(StringDecoder.decode(1689876872661224766L)));
            }
        }
        else
        {
            view.showAlert(
                    TranslationManager.getTranslation(StringDecoder.decode(1689876791056846142L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689876765287042366L)));
        }
    }

    /**
     * Callback for a managed-tickets page. It updates the scan permission and the total count
     * before the tickets reach the adapter, so the adapter gets the new count.
     */
    @Override
    public void showManagedTickets(TicketsPageResponse response)
    {
        allowEdit = response.shouldShowQr();
        pageCount = response.getTotalTickets();
        view.setScanButtonVisible(allowEdit);
        showTickets(response.getTickets());
    }

    /**
     * A change of filters always restarts at page 0, so the list adapter treats the result as a
     * new first page. The list path shows the cached page before requesting. answers must not be
     * null because its size is read.
     */
    @Override
    public void setAnswers(ArrayList<GenericFieldAnswer> answers)
    {
        this.page = 0;
        this.answers = answers;
        this.view.setFilterEnabled(answers.size() > 0);
        if (this.mode == 1001)
        {
            ticketModel.loadUserTickets(categoryId, rawResponse);
        }
        else
        {
            loadTicketList();
            ticketModel.loadManagedTickets(categoryId, page, pageSize, this.answers, rawResponse);
        }
    }

    /**
     * The flag passed to the dialog is true when the first child (or the type itself if it has no
     * children) has category type id 7. The entered text is sent as action 1 for all selected
     * tickets.
     */
    public void showReplyDialog(String title)
    {
        boolean specialType = ((ticketType.getChildren().size() > 0 ? (TypeTicket)ticketType.getChildren().get(0) : ticketType).getTicketCategoryTypeId() == 7);
        DialogUtils.showInputDialog(
                (BaseActivity) view.getActivity(),
                title,
                TranslationManager.getTranslation(StringDecoder.decode(1689875906293583166L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689875807509335358L)),
                highlightColor,
                specialType,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (view instanceof EditText)
                        {
                            String value = ((EditText) view).getText().toString();
                            ticketModel.performTicketAction(selectedTickets, 1, value, -1);
                        }
                    }
                });
    }

    /**
     * Clearing first makes each toggle an add, so every adapter ticket ends up selected exactly
     * once. Without it, tickets already selected would be toggled off. Each toggle redraws the
     * title and the list.
     */
    public void selectAllTickets()
    {
        deselectAllTickets();
        for(Ticket t : ((TicketsAdapter)adapter).getTickets())
        {
            toggleTicketSelection(t);
        }
    }

    /**
     * Flags are reset before the list is cleared, because the loop reads the list. The title is
     * rebuilt from the now-empty list, so it shows a count of zero.
     */
    public void deselectAllTickets()
    {
        for(Ticket t : selectedTickets)
        {
            t.setChecked(false);
        }
        selectedTickets.clear();
        view.getTabsActivity().setToolbarTitle(selectedTickets.size() + StringDecoder.decode(1689876099567111486L) + TranslationManager.getTranslation(StringDecoder.decode(1689876090977176894L)));
        ((TicketsAdapter)adapter).notifyDataSetChanged();
    }

    /**
     * The scan must be a JSON object with a numeric field and two string fields. A JSON parse
     * error is logged, and the defaults stay (issue date 0 and the StringDecoder strings). A value
     * of another type throws ClassCastException, which is not caught here. The issue date is
     * checked with two DateUtils window tests of 1, and only then is the ticket requested. The
     * reply comes back through showTicketDialog.
     */
    @Override
    public void onCodeScanned(String scannedCode)
    {
        long issueDate = 0;
        String md5 = StringDecoder.decode(1689876645027958078L);
        String ticketCode = StringDecoder.decode(1689876640732990782L);
        try
        {
            JSONObject code = new JSONObject(scannedCode);
            issueDate = ((Number) code.get(StringDecoder.decode(1689876636438023486L))).longValue();
            md5 = (String) code.get(StringDecoder.decode(1689876593488350526L));
            ticketCode = (String) code.get(StringDecoder.decode(1689876550538677566L));
        }
        catch (JSONException e)
        {
            Logger2.error(StringDecoder.decode(1689876529063841086L), StringDecoder.decode(1689876438869527870L), e);
        }

        if (DateUtils.isWithinDays(1, DateUtils.toDate(issueDate)) || DateUtils.isWithinDaysBefore(1, DateUtils.toDate(issueDate)))
        {
            ticketModel.loadScannedTicket(ticketCode, issueDate, md5);
        }
        else
        {
            view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689876391624887614L)), TranslationManager.getTranslation(StringDecoder.decode(1689876365855083838L)));
        }
    }

    /**
     * After an action succeeds, selection mode ends and the current filters are reapplied, which
     * reloads from page 0.
     */
    @Override
    public void onTicketActionDone(TicketResponse ticketResponse)
    {
        view.finishLoading();
        exitSelectionMode();
        setAnswers(answers);
    }

    public void onCompareHook(String ticketId)
    {

    }

    /**
     * The entered text is sent as action 2 for every selected ticket.
     */
    public void showSendUpDialog(String title)
    {
        DialogUtils.showInputDialog(
                (BaseActivity) view.getActivity(),
                title,
                TranslationManager.getTranslation(StringDecoder.decode(1689875790329466174L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689875691545218366L)),
                highlightColor,
                false,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (view instanceof EditText)
                        {
                            String value = ((EditText) view).getText().toString();
                            ticketModel.performTicketAction(selectedTickets, 2, value, -1);
                        }
                    }
                });
    }

    public void onOpenHook(String ticketId)
    {

    }

    public void onEditDocsHook(String ticketId)
    {

    }

    /**
     * Reapplying the same answers resets to page 0 and reloads the current category.
     */
    @Override
    public void refreshTickets()
    {
        this.setAnswers(this.answers);
    }

    /**
     * On confirmation, action 0 is sent for the whole selection with a StringDecoder constant as
     * its value.
     */
    public void showDeleteDialog(String title)
    {
        DialogUtils.showConfirmDialog(
                (BaseActivity) view.getActivity(),
                title,
                TranslationManager.getTranslation(StringDecoder.decode(1689876022257700158L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689875923473452350L)),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ticketModel.performTicketAction(selectedTickets, 0, StringDecoder.decode(1689878152561478974L), -1);
                    }
                });
    }

    public void onEditUserDocsHook(String ticketId)
    {

    }

    @Override
    public void errorService(HappyException e)
    {
        this.view.errorService(e);
    }

    public void onDefaultHook(String subject)
    {

    }

    @Override
    public void finishLoading()
    {
        view.finishLoading();
    }

    /**
     * On confirmation, action 4 is sent for the whole selection with a StringDecoder constant as
     * its value.
     */
    public void showReturnDialog(String title)
    {
        DialogUtils.showConfirmDialog(
                (BaseActivity) view.getActivity(),
                title,
                TranslationManager.getTranslation(StringDecoder.decode(1689875674365349182L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689875575581101374L)),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        ticketModel.performTicketAction(selectedTickets, 4, StringDecoder.decode(1689874540493983038L), -1);
                    }
                });
    }

    public void onReturnHook(String ticketId)
    {

    }

    /**
     * The entered text is sent as action 7 for every selected ticket.
     */
    public void showLowerLevelDialog(String title)
    {
        DialogUtils.showInputDialog(
                (BaseActivity) view.getActivity(),
                title,
                TranslationManager.getTranslation(StringDecoder.decode(1689875326472998206L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689875227688750398L)),
                highlightColor,
                false,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (view instanceof EditText)
                        {
                            String value = ((EditText) view).getText().toString();
                            ticketModel.performTicketAction(selectedTickets, 7, value, -1);
                        }
                    }
                });
    }

    /**
     * The entered text is sent as action 8 for every selected ticket.
     */
    public void showTransferDialog(String title)
    {
        DialogUtils.showInputDialog(
                (BaseActivity) view.getActivity(),
                title,
                TranslationManager.getTranslation(StringDecoder.decode(1689875210508881214L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689875111724633406L)),
                highlightColor,
                false,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (view instanceof EditText)
                        {
                            String value = ((EditText) view).getText().toString();
                            ticketModel.performTicketAction(selectedTickets, 8, value, -1);
                        }
                    }
                });
    }

    public void onReviewHook(String ticketId)
    {

    }

    /**
     * The entered text is sent as action 6 for every selected ticket.
     */
    public void showSendDownDialog(String title)
    {
        DialogUtils.showInputDialog(
                (BaseActivity) view.getActivity(),
                title,
                TranslationManager.getTranslation(StringDecoder.decode(1689875442437115198L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689875343652867390L)),
                highlightColor,
                false,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (view instanceof EditText)
                        {
                            String value = ((EditText) view).getText().toString();
                            ticketModel.performTicketAction(selectedTickets, 6, value, -1);
                        }
                    }
                });
    }

    /**
     * Unlike the other input dialogs here, this one passes true as the boolean flag. The entered
     * text is sent as action 5 for the selection.
     */
    public void showAssignDialog(String title)
    {
        DialogUtils.showInputDialog(
                (BaseActivity) view.getActivity(),
                title,
                TranslationManager.getTranslation(StringDecoder.decode(1689875558401232190L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689875459616984382L)),
                highlightColor,
                true,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (view instanceof EditText)
                        {
                            String value = ((EditText) view).getText().toString();
                            ticketModel.performTicketAction(selectedTickets, 5, value, -1);
                        }
                    }
                });
    }

    /**
     * Only the message reaches the view.
     */
    @Override
    public void startLoading(String message, boolean isModal)
    {
        this.view.showMessage(message);
    }

    @Override
    public void showCalendarEvents(ArrayList<CalendarDay> calendarEvents, int day, int month)
    {
        view.showCalendarDays(calendarEvents, day, month);
    }

    @Override
    public TypeTicket getTypeTicket()
    {
        return ticketType;
    }

    /**
     * Returns the mode read from the bundle.
     */
    @Override
    public int getTypeId()
    {
        return mode;
    }


    /*
     *
     * Popup Action
     *
     */

    private void onSendWarningAction(Bundle data)
    {
        // The string read from the Bundle that showActions attached is passed on as the dialog
        // title.
        String ticketId = data.getString(StringDecoder.decode(1689874862616530238L));
        showTransferDialog(ticketId);
    }

    private void onAssignAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874888386334014L));
        onAssignHook(ticketId);
    }

    private void onCalendarAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874914156137790L));
        onCalendarHook(ticketId);
    }

    private void onCompareAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874939925941566L));
        onCompareHook(ticketId);
    }

    private void onEditDocsAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874965695745342L));
        onEditDocsHook(ticketId);
    }

    private void onEditUserDocsAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874991465549118L));
        onEditUserDocsHook(ticketId);
    }

    private void onReviewAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689875017235352894L));
        onReviewHook(ticketId);
    }

    private void onReturnAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689875043005156670L));
        onReturnHook(ticketId);
    }

    private void onCancelAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689875068774960446L));
        onCancelHook(ticketId);
    }

    private void onDefaultAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689875094544764222L));
        onDefaultHook(ticketId);
    }

    /**
     * Handlers route as written: delete to the delete dialog, close-rejected to the reply dialog
     * (action 1), close-solved to send-up (2), reopen to return (4), transfer to assign (5),
     * send-up to send-down (6), send-down to lower-level (7) and send-warning to transfer (8). The
     * remaining handlers call the hook methods.
     */
    private void onDeleteAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874656458100030L));
        showDeleteDialog(ticketId);
    }

    private void onCloseRejectedAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874682227903806L));
        showReplyDialog(ticketId);
    }

    private void onCloseSolvedAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874707997707582L));
        showSendUpDialog(ticketId);
    }

    private void onCloseSolvedReadAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874733767511358L));
        onOpenHook(ticketId);
    }

    private void onReopenAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874759537315134L));
        showReturnDialog(ticketId);
    }

    private void onTransferAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874785307118910L));
        showAssignDialog(ticketId);
    }

    private void onSendUpAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874811076922686L));
        showSendDownDialog(ticketId);
    }

    private void onDeselectAllAction(Bundle data)
    {
        deselectAllTickets();
    }

    private void onSelectAllAction(Bundle data)
    {
        selectAllTickets();
    }

    /**
     * Runs 300 ms after showActions, which allows the next showActionMenu call through.
     */
    private void resetLoadingFlag()
    {
        popupShowing = false;
    }

    /**
     * A new listener is made for each adapter create or update. It increments page before
     * requesting, so from page 0 the first tap asks for page 1 (the second block of 50). It always
     * requests managed tickets.
     */
    private View.OnClickListener createLoadMoreListener()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                page++;
                ticketModel.loadManagedTickets(categoryId, page, pageSize, answers, rawResponse);
            }
        };
    }

    private void onSendDownAction(Bundle data)
    {
        String ticketId = data.getString(StringDecoder.decode(1689874836846726462L));
        showLowerLevelDialog(ticketId);
    }

    public void onCalendarHook(String ticketId)
    {

    }

    @Override
    public void showTicketDetail(TicketResponse ticket)
    {
        // The dialog is titled with the scanned ticket's guid, and its button reopens the scanner
        // so another code can be read.
        DialogUtils.showIconDialog(
                (BaseActivity) view.getActivity(),
                ticket.getTicket().getGuid(),
                TranslationManager.getTranslation(StringDecoder.decode(1689876284250705214L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689876163991620926L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689876129631882558L)),
                highlightColor,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        view.openScanner();
                    }
                });
    }

    /**
     * Returns the field itself, so callers see and share the same list this presenter sends with
     * its requests.
     */
    @Override
    public ArrayList<GenericFieldAnswer> getAnswers()
    {
        return answers;
    }

    @Override
    public void showUserTickets(TicketsResponse tickets)
    {
        // Callback for user tickets. It goes through the same mode switch as every other result.
        showTickets(tickets.getTickets());
    }

    public void onAssignHook(String ticketId)
    {

    }
    public void onCancelHook(String ticketId)
    {

    }
}
