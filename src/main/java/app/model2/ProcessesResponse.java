/*
 * Groups processes into completed, pending and other lists under the matching JSON keys. Each
 * getter replaces a JSON null with an empty list kept in the field, so callers can iterate without
 * null checks and keep working on the same list.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Process;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class ProcessesResponse extends BaseResponse {

    @SerializedName("completed")
    ArrayList<Process> completed = new ArrayList<>();

    @SerializedName("pending")
    ArrayList<Process> pending = new ArrayList<>();

    @SerializedName("other")
    ArrayList<Process> other = new ArrayList<>();

    public ArrayList<Process> getCompleted() {
        if (completed == null) {
            completed = new ArrayList<>();
        }
        return completed;
    }

    public ArrayList<Process> getOther() {
        if (other == null) {
            other = new ArrayList<>();
        }
        return other;
    }

    public ArrayList<Process> getPending() {
        if (pending == null) {
            pending = new ArrayList<>();
        }
        return pending;
    }
}
