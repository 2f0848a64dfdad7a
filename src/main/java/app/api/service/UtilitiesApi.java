/*
 * Declares one Retrofit POST to /api/utilities/get_url_metas that returns the reply as a String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UtilitiesApi {

    @POST("/api/utilities/get_url_metas") Call<String> getUrlMetas(@Body RequestBody body);
}
