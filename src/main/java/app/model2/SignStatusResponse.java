/*
 * Reads one sign_status integer and, unlike the other responses here, does not extend
 * BaseResponse.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class SignStatusResponse {

    @SerializedName("sign_status")
    private int signStatus;

    public int getSignStatus() {
        return signStatus;
    }
}
