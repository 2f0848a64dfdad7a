/*
 * Drives the cards screen. On construction it takes a profile and card id from the intent, then
 * tries to replace the profile with one parsed from the value stored under that id. After that it
 * asks the interactor for fresh data. On success the raw response is stored, and the view is
 * refreshed only when the new profile differs from the current one. getCodeValue picks each card's
 * code text: either its single stored value, or a JSON object of its key/value contents,
 * optionally with a timestamp and hash.
 */
package ui.cards;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.MessageFormatter;
import app.model2.UserProfile;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.Logger2;
import app.util.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CardsPresenter implements CardsCallback {


    private static final String TAG = StringDecoder.decode(1689957021045935422L);
    private UserProfile cards;
    private String cardId;
    private CardsInteractor interactor;

    private final CardsView view;
    /**
     * Compared with a card's code type in getCodeValue; any other type yields the decoded default.
     */
    private final int typeContent = 0;
    private final int typeTimestamp = 1;


    public CardsPresenter(CardsView view, Intent intent){
        this.view = view;
        interactor = new CardsInteractor(view.getContext());
        interactor.setListener(this);


        readIntent(intent);

        // Without a card id, neither the stored value is read nor a network load started.
        if (!TextUtils.isEmpty(cardId)) {
            String cardString = interactor.getManager().readSimpleValue(cardId);

            try {
                // If parsing throws, the error is logged and cards keeps the profile taken from
                // the intent.
                cards = ResponseParser.parseUserProfile(cardString);
            } catch (HappyException exception) {
                Logger2.error(StringDecoder.decode(1689957467722534206L), StringDecoder.decode(1689957377528220990L), exception);
            }

            interactor.loadCards(cardId);
        }
    }


    /**
     * Copies every code content of the card as a JSON key/value pair. When addTimestamp is set, it
     * also adds the time in seconds and an MD5 hex of that time combined with the session's
     * company id. With no session, the hash keeps its decoded default. A JSONException is logged
     * and the JSON built so far is returned.
     */
    private String buildRequestJson(int position, boolean addTimestamp){
        JSONObject json = new JSONObject();
        long timestamp = System.currentTimeMillis() / 1000;
        UserSession session = interactor.getSession();
        String hash = StringDecoder.decode(1689957222909398334L);

        if (session != null) {
            hash = AppUtils.md5Hex(timestamp + session.getCompany().getId());
        }

        try {
            for (DefaultContent item : cards.getCards().get(position).getCodeContents())
                json.put(item.getKey(), item.getValue());
            if (addTimestamp) {
                json.put(StringDecoder.decode(1689957218614431038L), timestamp);
                json.put(StringDecoder.decode(1689957175664758078L), hash);
            }
        } catch (JSONException exception) {
            Logger2.error(StringDecoder.decode(1689957158484888894L), StringDecoder.decode(1689957068290575678L), exception);
        }

        return json.toString();
    }

    private void readIntent(Intent intent) {
        cards = (UserProfile) intent.getSerializableExtra(StringDecoder.decode(1689957330283580734L));
        cardId = intent.getStringExtra(StringDecoder.decode(1689957274449005886L));
    }

    //region CallBack methods
    @Override
    public void onSuccess(UserProfile card, String originalResponse) {
        // The response is stored before the comparison, so even an unchanged profile is written
        // back to the store.
        interactor.getManager().putValue(MessageFormatter.formatCardsKey(card.getId()), originalResponse);
        // Equality is judged by comparing the Gson JSON of both profiles, so a reload with
        // identical data does not redraw the pager.
        if (cards == null || ! new Gson().toJson(cards).equals( new Gson().toJson(card) )) {
            cards = card;
            refreshView();
        }
    }

    //endregion CallBacks

    public String getCodeValue(int position){
        String codeValue = StringDecoder.decode(1689957227204365630L);
        // Example for type 0: one content gives its value as is, while two or more give JSON with
        // timestamp and hash. For type 1, a timestamp flag accepted by isTypeOne forces JSON with
        // timestamp; otherwise one content gives its raw value and several give JSON without
        // timestamp.
        if (cards.getCards().get(position).getCodeType() == typeContent) {
            if(cards.getCards().get(position).getCodeContents().size() == 1)
                codeValue = cards.getCards().get(position).getCodeContents().get(0).getValue();
            else
                codeValue = buildRequestJson(position, true);
        } else if (cards.getCards().get(position).getCodeType() == typeTimestamp) {
            if(AppUtils.isTypeOne(cards.getCards().get(position).hasTimestamp()))
                codeValue = buildRequestJson(position, true);
            else if(cards.getCards().get(position).getCodeContents().size() == 1)
                codeValue = cards.getCards().get(position).getCodeContents().get(0).getValue();
            else
                codeValue = buildRequestJson(position, false);
        }

        return codeValue;
    }

    public void refreshView(){
        // A null profile or an empty card list shows the empty state instead of the pager.
        if (cards != null && cards.getCards().size() > 0) {
            view.showEmptyState(false);
            // Paging is only enabled when there are at least two cards.
            boolean scrollable = cards.getCards().size() > 1;
            view.setPagingEnabled(scrollable);
            view.showCards(cards);
        } else {
            view.showEmptyState(true);
        }
    }


    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
