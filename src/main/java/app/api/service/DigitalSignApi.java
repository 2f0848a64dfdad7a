/*
 * Declares the Retrofit POST calls for digital signature operations. Each call sends a
 * caller-built RequestBody and returns the reply as a String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DigitalSignApi {
    @POST("/api/digital_sign/verified_info_user")
    Call<String> verifiedInfoUser(@Body RequestBody body);

    /**
     * This path sits under /api/ticket rather than the digital_sign prefix the other methods here
     * share.
     */
    @POST("/api/ticket/check_sign_status")
    Call<String> checkSignStatus(@Body RequestBody body);

    @POST("/api/digital_sign/get_signs")
    Call<String> getSigns(@Body RequestBody body);

    @POST("/api/digital_sign/digital_sign_initialization")
    Call<String> digitalSignInitialization(@Body RequestBody body);

}
