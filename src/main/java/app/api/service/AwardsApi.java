/*
 * Declares the Retrofit POST calls for the awards endpoints. Each one sends a caller-built
 * RequestBody unchanged and returns a Call that does nothing until it is executed or enqueued, and
 * it gives back the reply as a String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AwardsApi {
    @POST("/api/awards/perform_conversion")
    Call<String> performConversion(@Body RequestBody body);

    @POST("/api/awards/get_awards")
    Call<String> getAwards(@Body RequestBody body);

    @POST("/api/awards/get_conversions")
    Call<String> getConversions(@Body RequestBody body);

    @POST("/api/awards/get_catalog")
    Call<String> getCatalog(@Body RequestBody body);

}
