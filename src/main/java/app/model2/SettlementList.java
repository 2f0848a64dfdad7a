/*
 * Gson wrapper that carries the "settlements" array as Settlement beans, next to the fields of
 * BaseResponse.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Settlement;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class SettlementList extends BaseResponse {

    @SerializedName("settlements")
    private ArrayList<Settlement> settlements;

    public SettlementList() {
        // The list starts null. getSettlements creates and stores an empty list on first use, so
        // the result is not null whether the key was missing or null.
        settlements = null;
    }

    public ArrayList<Settlement> getSettlements() {
        if (settlements == null) {
            settlements = new ArrayList<>();
        }
        return settlements;
    }
}
