/*
 * Drives a single ticket's detail screen: it reads launch arguments, loads the ticket through a
 * service contract, binds it into a list adapter, and turns the ticket's actions into popup
 * entries, dialogs and service requests. The constructor attaches the presenter to a
 * TicketDetailPresenter service, which answers through callbacks such as onTicketLoaded,
 * onFieldsLoaded and onDocumentDownloaded. The expected order is loadArguments first, then
 * onViewReady, which fetches the user data and picks local or remote loading by ticketType. Shared
 * state (ticketResponse, level, adapter, fields and the flags) is replaced by each service
 * callback and reread by the menu and dialog methods, most of which assume a ticket has already
 * been loaded.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import chatoptions.PopupItem;
import chatoptions.PopupViewImpl;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.FormFields;
import app.model2.Link;
import app.model2.LinkPreview;
import app.model2.SignStatusResponse;
import app.model2.TicketResponse;
import app.model2.UserInfoListResponse;
import app.model2.UserSession;

import app.util.DateUtils;
import app.util.Logger2;
import app.util.TranslationManager;

import app.util.pair.Pair;

import options.ChatOptionType;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import strings.StringDecoder;

import share.ShareCallback;

import tickets.TicketRequest;

import ticket.TicketDocuments;

import ticketdetail.DetailTicketContract;
import ticketdetail.DetailTicketPresenter;
import ticketdetail.LevelListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter the view calls and also as the listener for the service, the comment
 * view, sharing and level picking; getCommentPresenter and getCommentListener hand back this same
 * object.
 */
class TicketDetailPresenter2 implements DetailTicketPresenter, CommentView.CommentListener, ShareCallback, LevelListener {

    private static final String TAG = StringDecoder.decode(1689888868504882494L);
    private final TicketDetailView view;
    private final DetailTicketContract service;
    /**
     * Set to 1001 or 1002 when the guid arrives as a string argument, or to any int from the
     * Bundle when a Ticket object is passed; isCreateMode treats every value other than 1001 as
     * create mode.
     */
    private int ticketType;
    private UserSession userData;
    private String ticketGuid;
    /**
     * True only for the string-argument launch; selectLevel then honours the ticket's own level id
     * instead of taking the first level.
     */
    private boolean hasBundleTicket = false;
    /**
     * Stays -1 unless a non-empty level argument or a passed Ticket supplies one; it is forwarded
     * to getCachedTicket and loadItemSummary.
     */
    private int levelId = -1;
    private TicketResponse ticketResponse;
    private LevelTicket level;
    private TicketDetailAdapter adapter;
    /**
     * Becomes true on the first onTicketLoaded or onTicketReceived, even when that result has an
     * empty guid and the screen closes.
     */
    private boolean loaded = false;
    /**
     * Passed to the adapter to toggle its create button; checkFieldValues turns it back off as
     * soon as any field already carries values.
     */
    private boolean hasFields = false;
    private FormFields fields;
    /**
     * Records the layout of the last sendAction call that got past its guards; getActionLayout
     * reports it for category type 10.
     */
    private int lastActionIndex;
    /**
     * Starts as the app's primary color and is replaced in loadArguments; it tints the adapter,
     * dialogs, snackbars and popup options.
     */
    private int color = AppUtils.colorPrimary;
    /**
     * Set once any loaded form field has values and not cleared again by this class;
     * canShowFieldValues reads it.
     */
    private boolean hasFieldValues = false;
    /**
     * Holds the Ticket instance whose first message was already moved into lastMessage, so binding
     * the same instance again does not pop a second message.
     */
    private Ticket extractedTicket;

    /**
     * Only wires the service to this presenter; nothing is loaded until onViewReady.
     */
    public TicketDetailPresenter2(TicketDetailView view) {

        this.view = view;
        // The service is built from the view's activity and attachView(this) routes every service
        // callback back to this presenter.
        this.service = new TicketDetailPresenter(view.getActivity());
        this.service.attachView(this);
    }

    /**
     * Any ticketType other than 1001, including 0 from the Bundle default, counts as create mode
     * for the adapter.
     */
    private boolean isCreateMode() {

        return ticketType != 1001;
    }

    /**
     * Wraps the current ticket in a new one-element list, the shape loadItemDetail and
     * loadItemAttachments take.
     */
    private ArrayList<Ticket> ticketAsList() {

        ArrayList<Ticket> list = new ArrayList<>();
        list.add(ticketResponse.getTicket());
        return list;
    }

    /**
     * Binds whatever the cache returned and reports whether it held a ticket, which callers
     * forward to the service load so it knows if something is already on screen; the response
     * itself must be non-null.
     */
    private boolean loadTicket() {

        if (ticketResponse.getTicket() != null) {

            view.showTitle(ticketResponse.getTicket().getGuid());

            // Only 1002 selects a level here; 1001 and any other value request the action system
            // instead.
            if (ticketType == 1002) {

                // Modo creacion de incidencias
                selectLevel();
            } else {
                // Manda a obtener el sistema de acciones para el modo consulta
                sendAction(ticketResponse.getTicket(), null, 2, false);
            }
            // Runs after selectLevel so that level is set when bindTicket reads level.getCanCreate
            // and passes level to the adapter.
            bindTicket(ticketResponse.getTicket());
        }
        return ticketResponse.getTicket() != null;
    }

    /**
     * Both branches need a non-empty levels list, since get(0) throws on an empty one; findLevel
     * also falls back to the first level.
     */
    private void selectLevel() {

        if (hasBundleTicket) {

            // Si el ticket viene de los argumentos se toma su levelId, sino se selecciona el primero
            this.level = findLevel(ticketResponse.getTicket().getLevelId());
        } else {

            level = ticketResponse.getTicket().getLevels().get(0);
        }
    }

    @Override
    public void loadArguments(Bundle bundle) {

        // The color key falls back to the profile_incidences_1 resource when absent.
        color = bundle.getInt(StringDecoder.decode(1689892905774140734L),
                view.getContext().getResources().getColor(R.color.profile_incidences_1));
        // Two launch shapes are accepted: a string guid with a string type, or a serialized Ticket
        // with an int type.
        if (bundle.containsKey(StringDecoder.decode(1689892880004336958L))) {
            ticketGuid = bundle.getString(StringDecoder.decode(1689892832759696702L));
            // 1001: modo consulta, 1002: modo creacion
            if (Integer.parseInt(bundle.getString(StringDecoder.decode(1689892785515056446L))) == 10) {
                ticketType = 1001;
            } else {
                ticketType = 1002;
                // A level key present but empty leaves levelId at its -1 default; a non-numeric
                // value makes parseInt throw.
                if (bundle.containsKey(StringDecoder.decode(1689892764040219966L))) {
                    if (!TextUtils.isEmpty(bundle.getString(StringDecoder.decode(1689892733975448894L)))) {
                        levelId = Integer.parseInt(bundle.getString(StringDecoder.decode(1689892703910677822L)));
                    }
                } else {
                    levelId = -1;
                }
            }
            hasBundleTicket = true;
        } else {
            // In this path hasBundleTicket stays false, so selectLevel ignores the ticket's level
            // id and takes the first level; the id only reaches the service calls.
            Ticket ticket = (Ticket) bundle.getSerializable(StringDecoder.decode(1689892673845906750L));
            ticketGuid = ticket.getGuid();
            levelId = ticket.getLevelId();
            // A missing type yields 0, which takes the remote load and every branch that tests for
            // not-1001, but not the 1002-only level selection in loadTicket.
            ticketType = bundle.getInt(StringDecoder.decode(1689892643781135678L), 0);
        }
    }

    /**
     * Consult-mode load: binds the cached ticket by guid right away, then asks loadItemOwner for
     * fresh data, passing whether the cache held one.
     */
    @Override
    public void loadTicketLocal() {

        this.ticketResponse = service.getCachedTicketByGuid(ticketGuid);
        boolean isTicketLoaded = loadTicket();
        service.loadItemOwner(ticketGuid, isTicketLoaded);
    }

    /**
     * Non-consult load: the cache is keyed by guid and levelId, and loadItemSummary gets the same
     * pair plus the found flag.
     */
    @Override
    public void loadTicketRemote() {

        this.ticketResponse = service.getCachedTicket(ticketGuid, levelId);
        boolean isTicketLoaded = loadTicket();
        service.loadItemSummary(ticketGuid, levelId, isTicketLoaded);
    }

    /**
     * An empty guid in the result closes the screen; otherwise the response is replaced, the level
     * is chosen again from the new ticket's levels, the menu is refreshed and the ticket rebound.
     */
    @Override
    public void onTicketLoaded(TicketResponse result) {

        view.finishLoading();
        loaded = true;
        if (TextUtils.isEmpty(result.getTicket().getGuid())) {

            view.closeScreen();
        } else {
            this.ticketResponse = result;
            view.showTitle(result.getTicket().getGuid());
            selectLevel();
            view.refreshMenu();
            bindTicket(result.getTicket());
        }
    }

    /**
     * Same as onTicketLoaded but without the empty-guid check and without setting loaded.
     */
    @Override
    public void onTicketRefreshed(TicketResponse result) {
        view.finishLoading();
        this.ticketResponse = result;
        view.showTitle(result.getTicket().getGuid());
        selectLevel();
        view.refreshMenu();
        bindTicket(result.getTicket());
    }

    /**
     * Keeps the current level object instead of reselecting, and asks the service for the action
     * system again before binding.
     */
    @Override
    public void onTicketReloaded(TicketResponse result) {
        view.finishLoading();
        this.ticketResponse = result;
        view.showTitle(result.getTicket().getGuid());
        view.refreshMenu();
        sendAction(this.ticketResponse.getTicket(), null, 2, false);
        bindTicket(this.ticketResponse.getTicket());
    }

    /**
     * Takes the level chosen by the service instead of running selectLevel.
     */
    @Override
    public void onLevelTicketLoaded(TicketResponse result, LevelTicket levelTicket) {
        this.ticketResponse = result;
        this.level = levelTicket;
        bindTicket(result.getTicket());
    }

    /**
     * The sign status is not read; it reloads through loadItemOwner with false, as if nothing were
     * cached.
     */
    @Override
    public void onRefreshRequested(SignStatusResponse signStatus) {

        service.loadItemOwner(ticketGuid, false);
    }

    /**
     * Popup handlers receive the Bundle that showActionMenu fills with the action's label; those
     * that open a dialog read a string from it as the title, the rest ignore it.
     */
    private void onCancelSelected(Bundle data) {

        showCancelDialog(data.getString(StringDecoder.decode(1689889177742527806L)));
    }

    private void onReturnSelected(Bundle data) {
        showReturnDialog(data.getString(StringDecoder.decode(1689889151972724030L)));
    }

    private void onSendToSelected(Bundle data) {
        showSendToDialog(data.getString(StringDecoder.decode(1689889126202920254L)));
    }

    private void onEditUserDocsSelected(Bundle data) {
        requestEditUserDocs();
    }

    private void onEditDocsSelected(Bundle data) {
        requestEditDocs();
    }

    private void onCompareSelected(Bundle data) {
        openCompare();
    }

    private void onCalendarSelected(Bundle data) {
        showCalendar();
    }

    private void onAssignSelected(Bundle data) {
        showAssignUsers(data.getString(StringDecoder.decode(1689889100433116478L)));
    }

    private void onSendWarningSelected(Bundle data) {
        showSendWarningDialog(data.getString(StringDecoder.decode(1689889074663312702L)));
    }

    private void onSendDownSelected(Bundle data) {
        showSendDownDialog(data.getString(StringDecoder.decode(1689889048893508926L)));
    }

    private void onSendUpSelected(Bundle data) {
        showSendUpDialog(data.getString(StringDecoder.decode(1689889023123705150L)));
    }

    private void onTransferSelected(Bundle data) {
        showTransferDialog(data.getString(StringDecoder.decode(1689888997353901374L)));
    }

    private void onReopenSelected(Bundle data) {
        showReopenDialog(data.getString(StringDecoder.decode(1689888971584097598L)));
    }

    private void onSolvedReadSelected(Bundle data) {
        openReadSolved();

    }

    private void onCloseSolvedSelected(Bundle data) {
        showCloseSolvedDialog(data.getString(StringDecoder.decode(1689888945814293822L)));
    }

    private void onReturnManagerSelected(Bundle data) {
        showReturnManagerDialog(data.getString(StringDecoder.decode(1689889229282135358L)));
    }

    private void onCloseTicketSelected(Bundle data) {
        showCloseTicketDialog(data.getString(StringDecoder.decode(1689889203512331582L)));
    }

    /**
     * The default option opens the date picker through openCalendar, not the vacation view used by
     * the calendar option.
     */
    private void onDefaultSelected(Bundle data) {
        openCalendar();
    }

    /**
     * Close-rejected reuses showSolvedDialog, whose confirmation goes out through sendInfoNote.
     */
    private void onCloseRejectedSelected(Bundle data) {
        showSolvedDialog(data.getString(StringDecoder.decode(1689888920044490046L)));
    }

    private void onDeleteSelected(Bundle data) {
        showDeleteDialog(data.getString(StringDecoder.decode(1689888894274686270L)));
    }

    @Override
    public void startLoading(String message, boolean canCancel) {

        // Only the message is shown; the view is given no cancel behaviour.
        view.showMessage(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showEmptyError() {
        // Both title and body are looked up through TranslationManager before showing the alert.
        view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689891874981989694L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689891849212185918L)));
    }

    /**
     * Like onTicketLoaded, except the action system is requested through sendAction instead of
     * reselecting the level.
     */
    @Override
    public void onTicketReceived(TicketResponse data) {

        view.finishLoading();
        loaded = true;
        if (TextUtils.isEmpty(data.getTicket().getGuid())) {

            view.closeScreen();
        } else {
            this.ticketResponse = data;
            view.showTitle(data.getTicket().getGuid());
            view.refreshMenu();
            sendAction(this.ticketResponse.getTicket(), null, 2, false);
            bindTicket(data.getTicket());
        }
    }

    /**
     * Replaces the response, then looks the current level up again by id so level refers to the
     * object inside the new ticket; level must already be set or this throws.
     */
    @Override
    public void onTicketUpdated(TicketResponse result) {

        view.finishLoading();
        this.ticketResponse = result;

        this.level = findLevel(level.getId());

        bindTicket(ticketResponse.getTicket());
    }

    /**
     * Scans every level without breaking, so with duplicate ids the last match wins; with ids [5,
     * 7] and levelId 9 the level with id 5 (the first) is returned, and an empty list throws.
     */
    private LevelTicket findLevel(int levelId) {

        LevelTicket selectedLevel = null;
        for (LevelTicket level : this.ticketResponse.getTicket().getLevels()) {

            if (level.getId() == levelId) {

                selectedLevel = level;
            }
        }

        // Si no es encontrado el ID especificado se toma el primero
        return selectedLevel == null ? this.ticketResponse.getTicket().getLevels().get(0) : selectedLevel;
    }

    /**
     * Non-empty fields are stored, checked for values, the menu refreshed and, when openDetail is
     * true, the action detail opened; an empty form only clears hasFields and keeps the earlier
     * fields object.
     */
    @Override
    public void onFieldsLoaded(FormFields fields, ActionTicket action, boolean openDetail) {

        if (fields.getFormFields().size() > 0) {
            this.fields = fields;
            hasFields = true;
            checkFieldValues(fields);

            view.refreshMenu();

            if (openDetail) {
                view.showActionDetail(action);
            }

        } else {
            hasFields = false;
        }
        // The adapter must exist by now, which means a bindTicket has already run; otherwise this
        // throws.
        adapter.updateShowCreateButton(hasFields);
    }

    /**
     * Stops at the first field with values: with three fields where the second holds two values,
     * hasFields ends false, hasFieldValues true, and the adapter hides its create button.
     */
    private void checkFieldValues(FormFields fields) {

        for (GenericField field : fields.getFormFields()) {

            if (field.getValues().size() > 0) {

                hasFields = false;
                hasFieldValues = true;
                break;
            }
        }
    }

    @Override
    public void onFieldsCleared() {
    }

    @Override
    public void onClearComments() {

        // Clearing comments triggers a fresh loadTicketAction for the same guid.
        service.loadTicketAction(ticketGuid);
    }

    @Override
    public void onCommentsCleared() {
    }

    /**
     * Consult mode sends the comment through loadComments; any other mode through loadAttachments
     * with the ticket's level id, the selected level's id and false, so level must be set.
     */
    @Override
    public void onReactionSelected(Reaction reaction, String comment) {

        if (ticketType == 1001) {

            service.loadComments(ticketGuid, comment);
        } else {

            service.loadAttachments(ticketGuid, comment, ticketResponse.getTicket().getLevelId(), level.getId(), false);
        }
        // The comment box is cleared as soon as the service call returns, not on a result
        // callback.
        view.clearComment();
    }

    /**
     * Reads userData without the null guard sendAction has, so onViewReady must have run first; in
     * 1002 mode level must also be set.
     */
    private void bindTicket(Ticket ticket) {

        boolean isPreviewable;
        // Consult mode hides add-notes and is not previewable; every other mode shows add-notes
        // and is previewable.
        if (ticketType == 1001) {

            view.setAddNotesVisible(false);
            isPreviewable = false;
        } else {

            view.setAddNotesVisible(true);
            isPreviewable = true;
        }

        boolean isActionable;
        // Any single condition hides the comment box; for example a consult ticket with
        // canInteractive 0 gets no comment box and, being not previewable either, no footer, while
        // any non-consult mode always keeps the footer.
        if (ticket.getHideBlockComments() == 1
                || !userData.getConfig().isInteractiveEnabled()
                || ticket.getIdStatus() == 3
                || ticket.getIdStatus() == 4
                || ticketType == 1001 && ticketResponse.getTicket().getCanInteractive() == 0
                || ticketType == 1002 && level.getCanCreate() == 0) {

            view.setCommentVisible(false);
            isActionable = false;
        } else {

            view.setCommentVisible(true);
            isActionable = true;
        }
        view.setCommentFooterVisible(isPreviewable || isActionable);

        // Extrae el ultimo comentario si existe
        if (ticket != extractedTicket && ticket.getMessages().size() > 0) {

            ticket.setLastMessage(ticket.getMessages().get(0));
            ticket.getMessages().remove(0);
            extractedTicket = ticket;
        }

        boolean hasLink = hasLinkAction(ticket);

        TicketDocuments data = new TicketDocuments(ticket);
        // The adapter is created once, with create mode, listener and color fixed at that point,
        // and handed to the view; later binds only update ticket data, level, hasFields and
        // hasLink.
        if (adapter == null) {

            adapter =
                    new TicketDetailAdapter(data, this, view.getActivity(), isCreateMode(), level, this, color, hasFields,
                            hasLink);
            view.showTicketInfo(adapter);
        } else {

            adapter.updateTicket(data, level, hasFields, hasLink);
        }
    }

    /**
     * Scans the whole action list for id 18, the same id onLinkActionClicked looks up with
     * findAction.
     */
    private boolean hasLinkAction(Ticket ticket) {

        boolean hasLink = false;

        for (ActionTicket actionTicket : ticket.getActions()) {

            if (actionTicket.getId() == 18) {

                hasLink = true;
            }
        }
        return hasLink;
    }

    /**
     * Drops ids 13, 14 and 16; 14 and 16 are the ids canSendTo, onSendToClicked, canReturn and
     * onCancelClicked use, and an absent ticket yields an empty list.
     */
    private ArrayList<ActionTicket> getVisibleActions() {

        ArrayList<ActionTicket> actions = new ArrayList<>();
        if (ticketResponse.getTicket() != null) {
            for (ActionTicket action : ticketResponse.getTicket().getActions()) {
                if (action.getId() != 13 && action.getId() != 14 && action.getId() != 16) {
                    actions.add(action);
                }
            }
        }
        return actions;
    }

    /**
     * Consult mode counts only the filtered actions, other modes all of them: a ticket whose
     * actions are [14, 16] returns false in consult mode and true otherwise.
     */
    @Override
    public boolean hasActions() {
        return getTicketType() == 1001 ? !getVisibleActions().isEmpty() :
                ticketResponse.getTicket() != null && ticketResponse.getTicket().getActions().size() > 0;
    }

    @Override
    public void onLevelSelected(LevelTicket levelTicket) {

        // Rebinding passes the new level to the adapter and re-evaluates the canCreate check used
        // in 1002 mode.
        this.level = levelTicket;
        bindTicket(ticketResponse.getTicket());
    }

    @Override
    public void onLinkActionClicked() {

        // With no action 18 nothing happens; an empty link asks the service for form fields, a
        // non-empty link is opened by the view.
        ActionTicket action = findAction(18);

        if (action != null) {

            if (TextUtils.isEmpty(action.getLink())) {
                service.loadFormFields();
            } else {

                view.openExternalContent(action.getLink());
            }
        }
    }

    @Override
    public void onFileUri(Uri uri) {
    }

    @Override
    public boolean canSendTo() {
        // Only consult mode with a loaded ticket that contains action 14 qualifies.
        return getTicketType() == 1001 && ticketResponse.getTicket() != null && ticketResponse.getTicket()
                .containsAction(14);
    }

    @Override
    public void onSendToClicked() {
        // Assumes action 14 exists, which canSendTo checks; getActionByType's result is used
        // without a null check.
        showSendToDialog(ticketResponse.getTicket().getActionByType(14).getLabel());
    }

    @Override
    public void onCancelClicked() {
        // Likewise assumes action 16 exists, the id canReturn checks.
        showCancelDialog(ticketResponse.getTicket().getActionByType(16).getLabel());
    }

    @Override
    public int getTicketType() {
        return ticketType;
    }

    /**
     * With access the view just shows success; without it a ticket type request is made with the
     * session id and answered through showTicketType, and null user data makes this a no-op.
     */
    @Override
    public void onAddUserRequested() {
        if (service.hasAccess()) {
            view.showSuccess();
        } else {
            UserSession userData = service.getUserData();
            if (userData != null) {
                TicketRequest request = new TicketRequest(this::showTicketType, this.view);
                request.requestTicket(2, 2, userData.getSessionId());
            }
        }
    }

    @Override
    public void onUserRemoved(UserInfo userSelected) {
        // Passes the removed user's id and the ticket guid to loadTicketLevel.
        service.loadTicketLevel(userSelected.getUserInfoId(), ticketGuid);
    }

    @Override
    public void onPreviewClosed() {
    }

    /**
     * Returns silently before onViewReady has loaded userData, when interaction is disabled, or
     * for status 3 or 4; lastActionIndex changes only once these guards pass.
     */
    private void sendAction(Ticket ticket, ActionTicket actionTicket, int layout, boolean openDetail) {

        if (userData == null) {
            return;
        }

        // The status check uses the ticket argument, while the request below takes category and
        // guid from ticketResponse.
        if (!userData.getConfig().isInteractiveEnabled()
                || ticket.getIdStatus() == 3
                || ticket.getIdStatus() == 4) {
            return;
        }

        lastActionIndex = layout;

        //Determinar si es creacion de incidencia
        int ticketType = this.ticketType == 1001 ? 0 : 1;

        service.loadItemStatus(ticketResponse.getTicket().getIdTicketCategory(), ticketResponse.getTicket().getGuid(), actionTicket,
                String.valueOf(layout), ticketType, openDetail);
    }

    @Override
    public void clearCache() {

        // Clearing the cache here means asking the service to load folders.
        service.loadFolders();
    }

    @Override
    public LevelTicket getLevel() {

        return level;
    }

    /**
     * Each note sender reads the snackbar's text only when the view is an EditText, otherwise
     * sends nothing; the numeric code passed to the service equals the action id the flow started
     * from, 3 here from the QR path.
     */
    private void sendSolvedNote(View snackView) {

        if (snackView instanceof EditText) {
            String text = ((EditText) snackView).getText().toString();
            ArrayList<Ticket> list = new ArrayList<>();
            list.add(ticketResponse.getTicket());
            service.loadItemDetail(list, 3, text, -1, StringDecoder.decode(1689889233577102654L));
        }
    }

    /**
     * Sends code 1, the id under which close-rejected is registered in buildPopupOptions.
     */
    private void sendInfoNote(View snackView) {
        if (snackView instanceof EditText) {
            String text = ((EditText) snackView).getText().toString();
            ArrayList<Ticket> list = new ArrayList<>();
            list.add(ticketResponse.getTicket());
            service.loadItemDetail(list, 1, text, -1, StringDecoder.decode(1689889246462004542L));
        }
    }

    public void showSolvedDialog(String title) {
        // The signature option is offered only for category type 7.
        boolean showSignature = ticketResponse.getTicket().getTicketCategoryTypeId() == 7;
        view.showSnackbar(title, TranslationManager.getTranslation(StringDecoder.decode(1689890882844544318L)), color,
                showSignature, v -> sendInfoNote(v));
    }

    public void showCloseSolvedDialog(final String title) {
        // More than one filename with category type 4 opens a picker first; with two filenames and
        // type 4 the picker shows, with one filename the note snackbar opens directly.
        if (ticketResponse.getTicket().getFilenames().size() > 1 && ticketResponse.getTicket().getTicketCategoryTypeId() == 4) {
            // showAssignNoteDialog casts the picked item to AssignableTicket, so the filename
            // entries must be of that type.
            view.showAssignDialog(2, TranslationManager.getTranslation(StringDecoder.decode(1689890784060296510L)),
                    ticketResponse.getTicket().getFilenames(), color, (item, alertDialog) -> showAssignNoteDialog(title, item, alertDialog));
        } else {
            view.showSnackbar(title, TranslationManager.getTranslation(StringDecoder.decode(1689890702455917886L)), color,
                    false, v -> sendCloseSolvedNote(v));
        }
    }

    /**
     * Sends code 2, matching close-solved, the same code the picker route sends through
     * sendAssignNote.
     */
    private void sendCloseSolvedNote(View snackView) {
        if (snackView instanceof EditText) {
            String text = ((EditText) snackView).getText().toString();
            service.loadItemDetail(ticketAsList(), 2, text, -1, StringDecoder.decode(1689889478390238526L));
        }
    }

    /**
     * Sends code 8, the warning option's id, as reached through showSendWarningDialog.
     */
    private void sendReplyNote(View snackView) {
        if (snackView instanceof EditText) {
            String text = ((EditText) snackView).getText().toString();
            ArrayList<Ticket> list = new ArrayList<>();
            list.add(ticketResponse.getTicket());
            service.loadItemDetail(list, 8, text, -1, StringDecoder.decode(1689889504160042302L));
        }
    }

    public void showDeleteDialog(String title) {
        // Deletion needs an explicit confirmation before anything is sent.
        view.showConfirmDialog(title, TranslationManager.getTranslation(StringDecoder.decode(1689890981628792126L)),
                this::onDeleteConfirmed);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {

        // Code 0 matches the delete option; the note text is a fixed string rather than user
        // input.
        service.loadItemDetail(ticketAsList(), 0, StringDecoder.decode(1689889242167037246L), -1, StringDecoder.decode(1689889237872069950L));
    }

    public void showReopenDialog(String title) {
        view.showConfirmDialog(title, TranslationManager.getTranslation(StringDecoder.decode(1689890603671670078L)),
                this::onReopenConfirmed);
    }

    private void onReopenConfirmed(DialogInterface dialog, int which) {

        ArrayList<Ticket> list = new ArrayList<>();
        list.add(ticketResponse.getTicket());
        // Code 4 matches the reopen option, again with fixed text and no user id.
        service.loadItemDetail(list, 4, StringDecoder.decode(1689889486980173118L), -1, StringDecoder.decode(1689889482685205822L));
    }

    public void showReturnDialog(String title) {
        view.showAlertDialog(title, TranslationManager.getTranslation(StringDecoder.decode(1689890010966183230L)),
                this::onReturnConfirmed);
    }

    private void onReturnConfirmed(DialogInterface dialog, int which) {

        // Code 15 matches the return option and goes through loadItemDetail.
        service.loadItemDetail(ticketAsList(), 15, StringDecoder.decode(1689889602944290110L), -1, StringDecoder.decode(1689889598649322814L));
    }

    public void showCancelDialog(String title) {
        view.showAlertDialog(title, TranslationManager.getTranslation(StringDecoder.decode(1689889912181935422L)),
                this::onCancelConfirmed);
    }

    private void onCancelConfirmed(DialogInterface dialog, int which) {

        // Cancel uses loadItemAttachments rather than loadItemDetail, with code 16.
        service.loadItemAttachments(ticketAsList(), 16, StringDecoder.decode(1689889611534224702L), -1, StringDecoder.decode(1689889607239257406L));
    }

    public void showSendToDialog(String title) {
        view.showAlertDialog(title, TranslationManager.getTranslation(StringDecoder.decode(1689890109750431038L)),
                this::onSendToConfirmed);
    }

    private void onSendToConfirmed(DialogInterface dialog, int which) {

        // Consult mode sends action 14 through loadItemAttachments, other modes through
        // loadItemDetail, each with its own fixed strings.
        if (ticketType == 1001) {
            service.loadItemAttachments(ticketAsList(), 14, StringDecoder.decode(1689889594354355518L), -1, StringDecoder.decode(1689889590059388222L));
        } else {
            service.loadItemDetail(ticketAsList(), 14, StringDecoder.decode(1689889585764420926L), -1, StringDecoder.decode(1689889581469453630L));
        }
    }

    private void showCloseTicketDialog(String title) {
        view.showAlertDialog(title, TranslationManager.getTranslation(StringDecoder.decode(1689889718908407102L)),
                this::onCloseTicketConfirmed);
    }

    private void onCloseTicketConfirmed(DialogInterface dialog, int which) {

        // Code 19 matches the close-ticket option and uses loadItemAttachments.
        service.loadItemAttachments(ticketAsList(), 19, StringDecoder.decode(1689889628714093886L), -1, StringDecoder.decode(1689889624419126590L));
    }

    private void showReturnManagerDialog(String title) {
        view.showAlertDialog(title, TranslationManager.getTranslation(StringDecoder.decode(1689889813397687614L)),
                this::onReturnManagerConfirmed);
    }

    private void onReturnManagerConfirmed(DialogInterface dialog, int which) {

        // Code 20 matches the return-manager option and uses loadItemAttachments.
        service.loadItemAttachments(ticketAsList(), 20, StringDecoder.decode(1689889620124159294L), -1, StringDecoder.decode(1689889615829191998L));
    }

    public void showTransferDialog(String title) {
        // The transfer snackbar enables the signature flag and confirms through sendCloseNote with
        // code 5.
        view.showSnackbar(title, TranslationManager.getTranslation(StringDecoder.decode(1689890504887422270L)), color,
                true, v -> sendCloseNote(v));
    }

    private void sendCloseNote(View snackView) {

        if (snackView instanceof EditText) {
            String text = ((EditText) snackView).getText().toString();
            ArrayList<Ticket> list = new ArrayList<>();
            list.add(ticketResponse.getTicket());
            service.loadItemDetail(list, 5, text, -1, StringDecoder.decode(1689889491275140414L));
        }
    }

    public void showSendUpDialog(String title) {
        // Send-up confirms through sendRejectNote, code 6.
        view.showSnackbar(title, TranslationManager.getTranslation(StringDecoder.decode(1689890406103174462L)), color,
                false, v -> sendRejectNote(v));
    }

    private void sendRejectNote(View snackView) {
        if (snackView instanceof EditText) {
            String text = ((EditText) snackView).getText().toString();
            ArrayList<Ticket> list = new ArrayList<>();
            list.add(ticketResponse.getTicket());
            service.loadItemDetail(list, 6, text, -1, StringDecoder.decode(1689889495570107710L));
        }
    }

    public void showSendDownDialog(String title) {
        // Send-down confirms through sendAddressNote, code 7.
        view.showSnackbar(title, TranslationManager.getTranslation(StringDecoder.decode(1689890307318926654L)), color,
                false, v -> sendAddressNote(v));
    }

    private void sendAddressNote(View snackView) {
        if (snackView instanceof EditText) {
            String text = ((EditText) snackView).getText().toString();
            ArrayList<Ticket> list = new ArrayList<>();
            list.add(ticketResponse.getTicket());
            service.loadItemDetail(list, 7, text, -1, StringDecoder.decode(1689889499865075006L));
        }
    }

    public void showSendWarningDialog(String title) {
        // The warning snackbar confirms through sendReplyNote, code 8.
        view.showSnackbar(title, TranslationManager.getTranslation(StringDecoder.decode(1689890208534678846L)), color,
                false, v -> sendReplyNote(v));
    }

    /**
     * The message bolds the chosen name inside one translation, then appends a separator and a
     * second translation.
     */
    private void showAssignNoteDialog(String title, Object result, final AlertDialog dialog) {
        final AssignableTicket user = (AssignableTicket) result;
        view.showSnackbar(title,
                AppUtils.boldSubstring(TranslationManager.getTranslation(StringDecoder.decode(1689889474095271230L)), user.getName())
                        + StringDecoder.decode(1689889358131154238L) + TranslationManager.getTranslation(StringDecoder.decode(1689889345246252350L)), color,
                false, v -> sendAssignNote(dialog, user, v));
    }

    private void sendAssignNote(AlertDialog dialog, AssignableTicket user, View snackView) {

        // The picker is dismissed before the view type is checked, so it closes even when no note
        // is sent.
        dialog.dismiss();

        if (snackView instanceof EditText) {
            String text = ((EditText) snackView).getText().toString();
            ArrayList<Ticket> list = new ArrayList<>();
            list.add(ticketResponse.getTicket());
            // Sends code 2 with the chosen entry's name in the last argument, where the other
            // senders pass a fixed string.
            service.loadItemDetail(list, 2, text, -1, user.getName());
        }
    }

    /**
     * Opens a picker over the assignable users; choosing one leads to a confirmation that names
     * the user's username in bold.
     */
    public void showAssignUsers(String title) {
        view.showAssignDialog(1, title, ticketResponse.getTicket().getAssignableUsers(), color,
                (item, alertDialog) -> showAssignUserConfirm(title, item, alertDialog));
    }

    private void showAssignUserConfirm(String title, Object result, AlertDialog dialog) {
        AssignableTicket user = (AssignableTicket) result;
        view.showAlertDialog(title,
                AppUtils.boldSubstring(TranslationManager.getTranslation(StringDecoder.decode(1689889577174486334L)), user.getUsername()).toString(),
                (dialogInterface, which) -> onAssignUserConfirmed(dialog, user, dialogInterface, which));
    }

    private void onAssignUserConfirmed(AlertDialog dialog, AssignableTicket user, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        // The only request in this class that passes a real user id instead of -1; the picker is
        // dismissed first.
        service.loadItemDetail(ticketAsList(), 9, StringDecoder.decode(1689889512749976894L), user.getId(), StringDecoder.decode(1689889508455009598L));
    }

    /**
     * Edit-docs uses action 12 with layout 1, edit-user-docs action 13 with layout 2; openDetail
     * is true so onFieldsLoaded opens the action detail, and a missing action is passed on as
     * null.
     */
    public void requestEditDocs() {
        ActionTicket action = ticketResponse.getTicket().getActionByType(12);
        sendAction(ticketResponse.getTicket(), action, 1, true);
    }

    public void requestEditUserDocs() {
        ActionTicket action = ticketResponse.getTicket().getActionByType(13);
        sendAction(ticketResponse.getTicket(), action, 2, true);
    }

    public void showCalendar() {
        view.openVacations(ticketResponse.getTicket());
    }

    public void openCalendar() {
        String calendarStartDate = ticketResponse.getTicket().getCalendarStartDate();
        // An empty start date opens the picker with a null calendar instead of a parsed one.
        Calendar calendar = !TextUtils.isEmpty(calendarStartDate) ? DateUtils.parseCalendar(calendarStartDate) : null;
        view.showDatePicker(calendar);
    }

    public void openCompare() {
        view.openCompareVacations(ticketResponse.getTicket(), color);
    }

    public void openReadSolved() {
        view.openAddNotes();
    }

    /**
     * A null type result shows a translated alert instead of the type screen.
     */
    private void showTicketType(TypeTicket result) {
        if (result != null) {
            view.showTicketType(result);
        } else {
            view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689891570039311678L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689891535679573310L)));
        }
    }

    @Override
    public boolean isLoaded() {

        return loaded;
    }

    /**
     * Keeps the input order and pairs each user's value with the user object itself.
     */
    private ArrayList<Pair> toUserItems(ArrayList<UserInfo> users) {

        ArrayList<Pair> items = new ArrayList<>();
        for (UserInfo user : users) {

            items.add(new Pair(user.getValue(), user));
        }

        return items;
    }

    @Override
    public void onUsersLoaded(UserInfoListResponse selectedUserInfo) {

        // An empty user list shows an alert instead of an empty list.
        if (selectedUserInfo.getUserInfo().isEmpty()) {

            view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689891763312839998L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689891728953101630L)));
        } else {

            ArrayList<Pair> pairArrayList = toUserItems(selectedUserInfo.getUserInfo());
            view.showActionList(pairArrayList);
        }
    }

    @Override
    public FormFields getFields() {

        return fields;
    }

    /**
     * Built anew on each call and keyed by action id, so the title and data that showActionMenu
     * sets on items never carry over between menus; there is no entry for 18, so the link action
     * never appears here.
     */
    private HashMap<Integer, PopupItem> buildPopupOptions() {

        HashMap<Integer, PopupItem> options = new HashMap<>();

        options.put(0, new PopupItem(new PopupOption(ChatOptionType.OPTION_DELETE,
                StringDecoder.decode(1689892570766691646L),
                StringDecoder.decode(1689892566471724350L),
                StringDecoder.decode(1689892562176757054L), color), ChatOptionType.OPTION_DELETE, null, this::onDeleteSelected));

        options.put(1, new PopupItem(new PopupOption(ChatOptionType.OPTION_CLOSE_REJECTED,
                StringDecoder.decode(1689892557881789758L),
                StringDecoder.decode(1689892553586822462L),
                StringDecoder.decode(1689892549291855166L), color), ChatOptionType.OPTION_CLOSE_REJECTED, null, this::onCloseRejectedSelected));

        options.put(2, new PopupItem(new PopupOption(ChatOptionType.OPTION_CLOSE_SOLVED,
                StringDecoder.decode(1689892544996887870L),
                StringDecoder.decode(1689892540701920574L),
                StringDecoder.decode(1689892536406953278L), color), ChatOptionType.OPTION_CLOSE_SOLVED, null, this::onCloseSolvedSelected));

        options.put(3, new PopupItem(new PopupOption(ChatOptionType.OPTION_CLOSE_SOLVED_READ,
                StringDecoder.decode(1689892532111985982L),
                StringDecoder.decode(1689892527817018686L),
                StringDecoder.decode(1689892523522051390L), color), ChatOptionType.OPTION_CLOSE_SOLVED_READ, null, this::onSolvedReadSelected));

        options.put(4, new PopupItem(new PopupOption(ChatOptionType.OPTION_REOPEN,
                StringDecoder.decode(1689892519227084094L),
                StringDecoder.decode(1689892514932116798L),
                StringDecoder.decode(1689892510637149502L), color), ChatOptionType.OPTION_REOPEN, null, this::onReopenSelected));

        options.put(5, new PopupItem(new PopupOption(ChatOptionType.OPTION_TRANSFER,
                StringDecoder.decode(1689892506342182206L),
                StringDecoder.decode(1689892502047214910L),
                StringDecoder.decode(1689892497752247614L), color), ChatOptionType.OPTION_TRANSFER, null,
                this::onTransferSelected));

        options.put(6, new PopupItem(new PopupOption(ChatOptionType.OPTION_SEND_UP,
                StringDecoder.decode(1689892493457280318L),
                StringDecoder.decode(1689892489162313022L),
                StringDecoder.decode(1689892484867345726L), color), ChatOptionType.OPTION_SEND_UP, null, this::onSendUpSelected));

        options.put(7, new PopupItem(new PopupOption(ChatOptionType.OPTION_SEND_DOWN,
                StringDecoder.decode(1689892480572378430L),
                StringDecoder.decode(1689892476277411134L),
                StringDecoder.decode(1689892471982443838L), color), ChatOptionType.OPTION_SEND_DOWN, null, this::onSendDownSelected));

        options.put(8, new PopupItem(new PopupOption(ChatOptionType.OPTION_SEND_WARNING,
                StringDecoder.decode(1689892467687476542L),
                StringDecoder.decode(1689892463392509246L),
                StringDecoder.decode(1689892459097541950L), color), ChatOptionType.OPTION_SEND_WARNING, null,
                this::onSendWarningSelected));

        options.put(9, new PopupItem(new PopupOption(ChatOptionType.OPTION_ASSIGN,
                StringDecoder.decode(1689892454802574654L),
                StringDecoder.decode(1689892450507607358L),
                StringDecoder.decode(1689892446212640062L), color), ChatOptionType.OPTION_ASSIGN, null, this::onAssignSelected));

        options.put(10, new PopupItem(new PopupOption(ChatOptionType.OPTION_CALENDAR,
                StringDecoder.decode(1689892441917672766L),
                StringDecoder.decode(1689892437622705470L),
                StringDecoder.decode(1689892433327738174L), color), ChatOptionType.OPTION_CALENDAR, null,
                this::onCalendarSelected));

        options.put(11, new PopupItem(new PopupOption(ChatOptionType.OPTION_COMPARE,
                StringDecoder.decode(1689892429032770878L),
                StringDecoder.decode(1689892424737803582L),
                StringDecoder.decode(1689892420442836286L), color), ChatOptionType.OPTION_COMPARE, null,
                this::onCompareSelected));

        options.put(12, new PopupItem(new PopupOption(ChatOptionType.OPTION_EDIT_DOCS,
                StringDecoder.decode(1689892416147868990L),
                StringDecoder.decode(1689892411852901694L),
                StringDecoder.decode(1689892407557934398L), color), ChatOptionType.OPTION_EDIT_DOCS, null,
                this::onEditDocsSelected));

        options.put(13, new PopupItem(new PopupOption(ChatOptionType.OPTION_EDIT_USER_DOCS,
                StringDecoder.decode(1689892403262967102L),
                StringDecoder.decode(1689892398967999806L),
                StringDecoder.decode(1689892394673032510L), color), ChatOptionType.OPTION_EDIT_USER_DOCS, null,
                this::onEditUserDocsSelected));

        options.put(14, new PopupItem(new PopupOption(ChatOptionType.OPTION_SEND_TO,
                StringDecoder.decode(1689892390378065214L),
                StringDecoder.decode(1689892386083097918L),
                StringDecoder.decode(1689892381788130622L), color), ChatOptionType.OPTION_SEND_TO, null, this::onSendToSelected));

        options.put(15, new PopupItem(new PopupOption(ChatOptionType.OPTION_RETURN,
                StringDecoder.decode(1689892377493163326L),
                StringDecoder.decode(1689892373198196030L),
                StringDecoder.decode(1689892368903228734L), color), ChatOptionType.OPTION_RETURN, null, this::onReturnSelected));

        options.put(16, new PopupItem(new PopupOption(ChatOptionType.OPTION_CANCEL,
                StringDecoder.decode(1689892364608261438L),
                StringDecoder.decode(1689892360313294142L),
                StringDecoder.decode(1689892356018326846L), color), ChatOptionType.OPTION_CANCEL, null, this::onCancelSelected));

        options.put(17, new PopupItem(new PopupOption(ChatOptionType.OPTION_DEFAULT,
                StringDecoder.decode(1689892351723359550L),
                StringDecoder.decode(1689892347428392254L),
                StringDecoder.decode(1689892343133424958L), color), ChatOptionType.OPTION_DEFAULT, null, this::onDefaultSelected));

        options.put(19, new PopupItem(new PopupOption(ChatOptionType.OPTION_CLOSE_TICKET,
                StringDecoder.decode(1689892338838457662L),
                StringDecoder.decode(1689892334543490366L),
                StringDecoder.decode(1689892330248523070L), color), ChatOptionType.OPTION_CLOSE_TICKET, null, this::onCloseTicketSelected));

        options.put(20, new PopupItem(new PopupOption(ChatOptionType.OPTION_RETURN_MANAGER,
                StringDecoder.decode(1689892325953555774L),
                StringDecoder.decode(1689892321658588478L),
                StringDecoder.decode(1689892317363621182L),
                color), ChatOptionType.OPTION_RETURN_MANAGER, null, this::onReturnManagerSelected));

        return options;
    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onShare(String text, String title) {
        // Sharing only caches the text and title through the service.
        service.cacheValue(text, title);
    }

    @Override
    public LinkPreview getLinkPreview(String url) {
        // Link previews come from the service cache only.
        return service.getCachedLinkPreview(url);
    }

    @Override
    public void onViewReady() {
        // User data is fetched first because bindTicket and sendAction read it, and the list,
        // comment view and toolbar are set up before loading because a cached ticket is bound
        // synchronously.
        userData = service.getUserData();
        view.setupList();
        view.setupAddNotesButton();
        view.setupCommentView();
        view.setupToolbar();

        if (ticketType == 1001) {

            loadTicketLocal();
        } else {

            loadTicketRemote();
        }
    }

    @Override
    public boolean canShowQr() {
        // Only consult mode with a loaded ticket whose showQr is true qualifies.
        return getTicketType() == 1001 && ticketResponse.getTicket() != null && ticketResponse.getTicket().showQr();
    }

    @Override
    public boolean canShowFieldValues() {
        // Requires consult mode and a form in which some field already had values.
        return getTicketType() == 1001 && hasFieldValues;
    }

    /**
     * Returns the first action with the id, or null when none matches.
     */
    private ActionTicket findAction(int id) {

        for (ActionTicket item : ticketResponse.getTicket().getActions()) {

            if (item.getId() == id) {
                return item;
            }
        }

        return null;
    }

    @Override
    public TicketResponse getTicketResponse() {
        return ticketResponse;
    }

    @Override
    public ShareCallback getCommentPresenter() {
        return this;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public String getActionLayout() {
        // Only category type 10 reports the last layout; every other category gets a fixed string.
        if (ticketResponse.getTicket().getTicketCategoryTypeId() == 10) {
            return String.valueOf(lastActionIndex);
        }
        return StringDecoder.decode(1689892600831462718L);
    }

    @Override
    public boolean canReturn() {
        // Uses action 16, the same id as cancel.
        return getTicketType() == 1001 && ticketResponse.getTicket() != null && ticketResponse.getTicket()
                .containsAction(16);
    }

    @Override
    public void onQrScanned(String qrData) {

        // If parsing fails these defaults stay, so the timestamp is 0 and the signature is the
        // fixed default string; a wrong value type raises a ClassCastException, which this catch
        // does not handle.
        long timestamp = 0;
        String signature = StringDecoder.decode(1689892313068653886L);

        try {

            JSONObject jsonObject = new JSONObject(qrData);

            timestamp = ((Number) jsonObject.get(StringDecoder.decode(1689892308773686590L))).longValue();
            signature = (String) jsonObject.get(StringDecoder.decode(1689892265824013630L));
        } catch (JSONException e) {

            Logger2.error(StringDecoder.decode(1689892222874340670L), StringDecoder.decode(1689892128385060158L), e);
        }

        // Accepted when the timestamp lies within one minute before or after now.
        boolean isQrValid = DateUtils.isNowWithinMinutesBefore(1, DateUtils.dateFromUnixSeconds(timestamp))
                || DateUtils.isNowWithinMinutesAfter(1, DateUtils.dateFromUnixSeconds(timestamp));
        // The expected signature is the MD5 hex of timestamp, guid and user id concatenated as
        // text; timestamp 1000, guid "G" and user id 42 hash "1000G42".
        String qrWord = AppUtils.md5Hex(timestamp + ticketResponse.getTicket().getGuid() + ticketResponse.getTicket().getIdUser());

        if (isQrValid && signature.equals(qrWord)) {

            // Action 3 must exist; its label titles the snackbar, and confirming sends the solved
            // note with code 3.
            ActionTicket action = ticketResponse.getTicket().getActionByType(3);
            view.showSnackbar(action.getLabel(),
                    TranslationManager.getTranslation(StringDecoder.decode(1689892081140419902L)), color, false,
                    v -> sendSolvedNote(v));
        } else {

            view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689891982356172094L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689891956586368318L)));
        }
    }

    @Override
    public CommentView.CommentListener getCommentListener() {

        return this;
    }

    @Override
    public void onLinkReceived(Link data) {
        // An empty link is ignored.
        if (!TextUtils.isEmpty(data.getLink())) {
            view.openExternalContent(data.getLink());
        }
    }

    @Override
    public void showActionMenu(View button) {

        // Without a ticket no menu is shown.
        if (ticketResponse.getTicket() == null) {

            return;
        }

        ArrayList<PopupItem> options = new ArrayList<>();
        HashMap<Integer, PopupItem> ticketOptions = buildPopupOptions();

        // Construye las opciones del menu del ticket acorde a las acciones disponibles
        for (ActionTicket action : ticketResponse.getTicket().getActions()) {

            PopupItem option = ticketOptions.get(action.getId());
            if (option != null) {

                // The server label replaces the option's title and is stored in the Bundle the
                // handlers read as a dialog title.
                option.getOption().setTitle(action.getLabel());
                Bundle data = new Bundle();
                data.putString(StringDecoder.decode(1689892596536495422L), action.getLabel());
                option.setData(data);
                options.add(option);
            }
        }

        PopupViewImpl popupView = new PopupViewImpl(view.getActivity(), button);
        popupView.showOptions(options);
    }

    @Override
    public void onSendNoteText(String data) {

        ArrayList<Ticket> tickets = new ArrayList<>();
        tickets.add(ticketResponse.getTicket());
        // Sends the typed note with code 17, the id the default option is registered under.
        service.loadItemDetail(tickets, 17, data, -1, StringDecoder.decode(1689891767607807294L));
    }

    @Override
    public int getLevelId() {

        return levelId;
    }

    @Override
    public boolean isFromBundle() {
        return hasBundleTicket;
    }

    private void downloadDocument(DocumentTicket document) {

        // Below 100 MB of free storage an alert is shown and no permission or download is
        // attempted.
        if (AppUtils.getAvailableStorageMb() < 100.0F) {

            view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689891393945652542L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689891359585914174L)));
            return;
        }

        // The download starts only after TedPermission reports the permission granted; on denial
        // nothing else happens here beyond the library's denied message.
        new TedPermission(view.getActivity()).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {

                service.downloadDocument(ticketGuid, document);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> data) {

            }
        }).setDeniedMessage(TranslationManager.getTranslation(StringDecoder.decode(1689891277981535550L)))
                .setPermissions(StringDecoder.decode(1689891166312385854L)).check();
    }

    @Override
    public void onDocumentAction(DocumentTicket item, boolean signRequired) {

        // Documents that require signing go through the PIN confirmation instead of a direct
        // download.
        if (signRequired) {

            sendDocumentWithPin(item);
        } else {

            downloadDocument(item);
        }
    }

    private void sendDocumentWithPin(DocumentTicket item) {

        // Sends the MD5 hex of the document's security pin along with the item to requestConfirm.
        service.requestConfirm(StringDecoder.decode(1689890985923759422L), AppUtils.md5Hex(item.getSecurityPin()), item);
    }

    @Override
    public void onDocumentOpened(DocumentTicket item) {

        // Confidential documents, with value 1, ask for a PIN and tell the view whether the ticket
        // has a security pin; all others open a preview.
        if (item.getConfidential() == 1) {

            view.requestPin(item, ticketResponse.getTicket().hasSecurityPin());
        } else {

            view.showDocumentPreview(item);
        }
    }

    @Override
    public void onDocumentDownloaded(DocumentTicket data) {

        // The downloaded callback is answered by asking the view to confirm a PIN retry for that
        // document.
        view.confirmPinRetry(data);
    }

    @Override
    public void onDocumentDeleted(DocumentTicket data) {

        // The deleted callback is answered by opening the saved document in the view.
        view.openSavedDocument(data);
    }

    @Override
    public void onDocumentPinConfirmed(DocumentTicket data) {

        // The ticket's security pin flag is set to 1 before the download starts.
        ticketResponse.getTicket().setSecurityPin(1);
        downloadDocument(data);
    }

    @Override
    public void onCommentsRefreshed() {
        // A refresh of comments opens the action detail with no action.
        view.showActionDetail(null);
    }

    @Override
    public void hideProgress() {
        // The view is asked to open the change-pin screen.
        view.openChangePin();
    }

    @Override
    public void onScrolled() {

    }
}
