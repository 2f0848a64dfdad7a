/*
 * Builds encoded request bodies from the current user session and hands them to the fetcher
 * classes, passing itself as the callback for each request. Replies come back to the on...
 * methods, which pass results to the attached view and stop its spinner. Values that a reply
 * handler needs later travel in a Bundle of extras sent with the request and returned with the
 * reply. Ticket list replies are stored in encrypted storage under keys built by MessageFormatter,
 * and the getCached... methods read them back with the same formatter. Writes to storage happen
 * only inside the view checks, so nothing is cached before attachView.
 */
package app.tickets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.TicketResponse;
import app.model2.TicketsPageResponse;
import app.model2.TicketsResponse;
import app.model2.UserSession;
import app.api3.FetchActionTickets;
import app.api3.ItemCommentFetcher;
import app.api3.ItemDetailFetcher;
import app.api3.ItemPreviewFetcher;
import app.api3.ItemTagFetcher;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

class TicketListDataSource implements TicketsPresenter, ItemTagFetcher.ItemTagFetcherCallback,
        ItemCommentFetcher.ItemCommentFetcherCallback, FetchActionTickets.FetchActionTicketsCallback,
        ItemPreviewFetcher.ItemPreviewFetcherCallback, ItemDetailFetcher.ItemDetailFetcherCallback {
    private final Context context;
    /**
     * Holds cached ticket list replies; managed tickets use translation-style keys and user
     * tickets use field-style keys, so the two caches never share a key format.
     */
    private final EncryptedKeyValueDb storage;
    /**
     * Null until attachView is called; every callback checks it first, so results that arrive
     * without a view are dropped.
     */
    private TicketsView view;

    public TicketListDataSource(Context context) {
        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    /**
     * Shows the error through failureCall, then clears the action list by passing null to
     * showActions and stops the spinner. With no view attached, nothing is visible.
     */
    @Override
    public void onError(HappyException error) {
        failureCall(error);
        if (view != null) {
            view.showActions(null);
            view.finishLoading();
        }
    }

    /**
     * Shows the page and caches it only when itemId differs from a string carried in extras. When
     * they match, the view keeps its content and storage is untouched, but the spinner still
     * stops. itemId must be non-null, because equals is called on it.
     */
    @Override
    public void onManagedTicketsLoaded(TicketsPageResponse data, Bundle extras, String itemId) {
        if (view != null) {
            String messageId = extras.getString(StringDecoder.decode(1689873548356537662L));
            if (!itemId.equals(messageId)) {
                view.showManagedTickets(data);
                // Only the first page is cached. A reply with getPage() 2 is shown but leaves the
                // stored page 0 in place.
                if (data.getPage() == 0) {
                    // The key comes from two extras strings through formatTranslationKey, the
                    // formatter that getCachedManagedTickets applies to the user id and category
                    // id. The stored value is itemId.
                    storage.putValue(MessageFormatter.formatTranslationKey(
                            extras.getString(StringDecoder.decode(1689873522586733886L)),
                            extras.getString(StringDecoder.decode(1689873488226995518L))
                    ), itemId);
                }
            }
            view.finishLoading();
        }
    }

    /**
     * Same comparison as for managed tickets, but with no page check: every reply that differs
     * overwrites the entry built with formatFieldKey, which getCachedUserTickets reads.
     */
    @Override
    public void onUserTicketsLoaded(TicketsResponse response, Bundle extras, String itemId) {
        if (view != null) {
            String componentId = extras.getString(StringDecoder.decode(1689873677205556542L));
            if (!itemId.equals(componentId)) {
                view.showUserTickets(response);
                storage.putValue(MessageFormatter.formatFieldKey(
                        extras.getString(StringDecoder.decode(1689873651435752766L)),
                        extras.getString(StringDecoder.decode(1689873617076014398L))
                ), itemId);
            }
            view.finishLoading();
        }
    }

    @Override
    public void onActionTickets(ArrayList<ActionTicket> actions) {
        if (view != null) {
            view.showActions(actions);
            view.finishLoading();
        }
    }

    /**
     * The spinner is shown before sending. timestamp, md5 and code travel in extras so
     * onManagedTicketWithQrLoaded can pass them back to the dialog.
     */
    @Override
    public void loadScannedTicket(String code, long timestamp, String md5) {
        // Without a session, no spinner is shown and no request is sent, so no callback ever
        // arrives.
        UserSession user = getUserData();
        if (user != null) {
            // The body carries the session id, the scanned code, the app version code and the
            // stored session.
            String encoded = RequestBodyBuilder.buildThreeFieldBodyM0(
                    user.getSessionId(),
                    code,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            if (view != null) {
                view.startLoading(
                        TranslationManager.getTranslation(StringDecoder.decode(1689873818939477310L)),
                        false
                );
            }
            Bundle extras = new Bundle();
            extras.putLong(StringDecoder.decode(1689873784579738942L), timestamp);
            extras.putString(StringDecoder.decode(1689873741630065982L), md5);
            extras.putString(StringDecoder.decode(1689873698680393022L), code);
            ItemPreviewFetcher.fetchManagedTicketWithQr(encoded, extras, this);
        }
    }

    /**
     * No spinner is started here, unlike the other loads. onActionTickets and onError still call
     * finishLoading.
     */
    @Override
    public void loadCommonActions(ArrayList<Ticket> tickets) {
        UserSession user = getUserData();
        if (user != null) {
            String encoded = RequestBodyBuilder.buildTicketsBody(
                    user.getSessionId(),
                    tickets,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            FetchActionTickets.fetch(encoded, this);
        }
    }

    @Override
    public void loadManagedTickets(String categoryId, int page, int pageSize, ArrayList<GenericFieldAnswer> answers, String cachedResponse) {
        UserSession user = getUserData();
        if (user != null) {
            String encoded = RequestBodyBuilder.buildAnswerFormBody(
                    user.getSessionId(),
                    categoryId,
                    page,
                    pageSize,
                    answers,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            // The spinner is shown only when cachedResponse is empty, so calls that carry a
            // cached response send without blocking the view.
            if (view != null && TextUtils.isEmpty(cachedResponse)) {
                view.startLoading(
                        TranslationManager.getTranslation(StringDecoder.decode(1689874050867711294L)),
                        false
                );
            }
            // The category and user id go into extras next to the cached response. The reply
            // handler builds its cache key from two extras strings.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(1689874016507972926L), cachedResponse);
            extras.putString(StringDecoder.decode(1689873990738169150L), categoryId);
            extras.putString(StringDecoder.decode(1689873922018692414L), user.getId());
            ItemCommentFetcher.fetchManagedTickets(encoded, extras, this);
        }
    }

    /**
     * The action travels in extras so onManagedTicketActionPerformed can tell which action answered.
     */
    @Override
    public void performTicketAction(ArrayList<Ticket> tickets, int action, String value, int typeId) {
        UserSession user = getUserData();
        if (user != null) {
            // Besides the tickets, action, value and typeId, the body carries a fixed decoded
            // string, the version code and the stored session.
            String encoded = RequestBodyBuilder.buildTicketsTimezoneBody(
                    user.getSessionId(),
                    tickets,
                    action,
                    value,
                    typeId,
                    StringDecoder.decode(1689873887658954046L),
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            if (view != null) {
                view.startLoading(
                        TranslationManager.getTranslation(StringDecoder.decode(1689873883363986750L)),
                        false
                );
            }
            Bundle extras = new Bundle();
            // Only the action is kept for the reply. The tickets and value are not needed after
            // sending.
            extras.putInt(StringDecoder.decode(1689873849004248382L), action);
            ItemDetailFetcher.performManagedTicketAction(encoded, extras, this);
        }
    }

    /**
     * Reads the page-0 cache written by onManagedTicketsLoaded. Without a session, it returns a
     * fixed decoded string instead of reading storage.
     */
    @Override
    public String getCachedManagedTickets(String categoryId) {
        UserSession user = getUserData();
        return user != null ? storage.readValue(MessageFormatter.formatTranslationKey(user.getId(), categoryId))
                : StringDecoder.decode(1689874055162678590L);
    }

    /**
     * Same flow as loadManagedTickets: build the body, show the spinner only without a cached
     * copy, carry cachedResponse, category and user id in extras, then send through
     * ItemTagFetcher.
     */
    @Override
    public void loadUserTickets(String categoryId, String cachedResponse) {
        UserSession user = getUserData();
        if (user != null) {
            String encoded = RequestBodyBuilder.buildThreeFieldBodyT1(
                    user.getSessionId(), categoryId,
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            );
            // As in loadManagedTickets, the spinner appears only when cachedResponse is empty.
            if (view != null && TextUtils.isEmpty(cachedResponse)) {
                view.startLoading(
                        TranslationManager.getTranslation(StringDecoder.decode(1689874218371435838L)),
                        false
                );
            }
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(1689874184011697470L), cachedResponse);
            extras.putString(StringDecoder.decode(1689874158241893694L), categoryId);
            extras.putString(StringDecoder.decode(1689874089522416958L), user.getId());
            ItemTagFetcher.fetchUserTickets(encoded, extras, this);
        }
    }

    /**
     * Lets the view report the error and stop its spinner. This does nothing when no view is
     * attached.
     */
    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
            view.finishLoading();
        }
    }

    /**
     * Same cache lookup as getCachedManagedTickets, but with field keys.
     */
    @Override
    public String getCachedUserTickets(String categoryId) {
        UserSession user = getUserData();
        return user != null ? storage.readValue(MessageFormatter.formatFieldKey(user.getId(), categoryId)) : StringDecoder.decode(1689874222666403134L);
    }

    /**
     * Hands the reply to the dialog together with the long and two strings read from extras, in
     * that order.
     */
    @Override
    public void onManagedTicketWithQrLoaded(TicketResponse data, Bundle extras) {
        if (view != null) {
            view.showTicketDialog(
                    data,
                    extras.getLong(StringDecoder.decode(1689873419507518782L)),
                    extras.getString(StringDecoder.decode(1689873376557845822L)),
                    extras.getString(StringDecoder.decode(1689873333608172862L))
            );
            view.finishLoading();
        }
    }

    @Override
    public void onManagedTicketActionPerformed(TicketResponse data, Bundle extras, String itemId) {
        if (view != null) {
            // The detail is shown only when the action in extras equals 3; the status is always
            // shown.
            if (extras.getInt(StringDecoder.decode(1689873312133336382L)) == 3) {
                view.showTicketDetail(data);
            }
            // This runs for every action, after the detail for action 3 and before the spinner
            // stops.
            view.onTicketActionDone(data);
            view.finishLoading();
        }
    }

    /**
     * Looked up from context on each call rather than kept in a field. Every load method sends
     * nothing when this returns null.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    /**
     * Replaces any earlier view. Callbacks still in flight will report to the new one.
     */
    @Override
    public void attachView(TicketsView view) {
        this.view = view;
    }
}
