/*
 * Gson-mapped reply holding a list of Coworker entries under "coworkers", returned directly
 * without a null guard.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class CoworkersResponse extends BaseResponse {

    @SerializedName("coworkers")
    ArrayList<Coworker> coworkers = new ArrayList<>();

    public ArrayList<Coworker> getCoworkers() {
        return coworkers;
    }

}
