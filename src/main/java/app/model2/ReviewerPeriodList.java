/*
 * Gson wrapper that maps the key "user_period_for_reviewer" to a list of ReviewerPeriod beans.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.ReviewerPeriod;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class ReviewerPeriodList extends BaseResponse {
    @SerializedName("user_period_for_reviewer")
    private ArrayList<ReviewerPeriod> reviewerPeriods;

    public ReviewerPeriodList() {
        reviewerPeriods = new ArrayList<>();
    }

    /**
     * No null guard. A JSON null for the key comes back as null, even though the constructor set
     * an empty list.
     */
    public ArrayList<ReviewerPeriod> getReviewerPeriods() {
        return reviewerPeriods;
    }
}
