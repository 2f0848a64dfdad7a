/*
 * Gson-mapped video-call status reply carrying an int status and a list of Coworker users. Only
 * the status has a getter.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Coworker;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class VideoCallStatusResponse extends BaseResponse {

    /**
     * A missing key leaves the status at 0.
     */
    @SerializedName("videocall_status")
    private int videocallStatus = 0;


    @SerializedName("users")
    private ArrayList<Coworker> users = new ArrayList<>();

    public int getVideocallStatus() {
        return videocallStatus;
    }
}
