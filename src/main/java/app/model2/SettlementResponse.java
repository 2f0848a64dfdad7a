/*
 * Wraps a single Settlement sent under "response". It does not extend BaseResponse, so only that
 * field is bound.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Settlement;

public class SettlementResponse {
    @SerializedName("response")
    private Settlement settlement;

    public SettlementResponse() {
    }

    public Settlement getSettlement() {
        return settlement;
    }
}
