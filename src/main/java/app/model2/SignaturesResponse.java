/*
 * Gson-mapped reply listing Signature entries under "signatures".
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Signature;

import java.util.ArrayList;

import app.prefs.BaseResponse;

public class SignaturesResponse extends BaseResponse {

    @SerializedName("signatures")
    private ArrayList<Signature> signatures = new ArrayList<>();

    public ArrayList<Signature> getSignatures(){
        // Replaces a JSON null with a stored empty list, so the caller always gets a usable list.
        if(signatures == null) {
            signatures = new ArrayList<>();
        }
        return signatures;
    }

}
