/*
 * Wraps the evaluations read from the evaluations key, and the getter always returns a non-null
 * list.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.Evaluation;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class EvaluationList extends BaseResponse {

    @SerializedName("evaluations")
    private ArrayList<Evaluation> evaluations;

    public EvaluationList() {
        evaluations = new ArrayList<>();
    }

    public ArrayList<Evaluation> getEvaluations() {
        // Replaces a null left by the response with an empty list, which later calls then reuse.
        if (null == evaluations) {
            evaluations = new ArrayList<>();
        }
        return evaluations;
    }

}
