/*
 * Gson-mapped reply listing WorkingHourCard entries under "cards", plus a public tag constant.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.WorkingHourCard;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class WorkingHourCardsResponse extends BaseResponse {

    /**
     * Static and not serialized. Its text comes from a decoded constant.
     */
    public static final String tag = strings.StringDecoder.decode(1689695088170421566L);

    @SerializedName("cards")
    private ArrayList<WorkingHourCard> cards = new ArrayList<>();

    public ArrayList<WorkingHourCard> getCards() {
        // No null guard, so a JSON "cards": null reaches the caller as null.
        return cards;
    }
}
