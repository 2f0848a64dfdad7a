/*
 * Wraps a single Process under the response key; getResponse returns null when that key is absent.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Process;

import app.prefs.BaseResponse;

public class ProcessResponse extends BaseResponse {

    @SerializedName("response")
    Process response;

    public Process getResponse() {
        return response;
    }
}
