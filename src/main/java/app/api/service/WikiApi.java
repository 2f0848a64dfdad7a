/*
 * Declares three Retrofit POST calls under /api/wiki/, each sending a caller-built RequestBody and
 * reading the reply as a String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WikiApi {

    @POST("/api/wiki/record") Call<String> getWikiRecord(@Body RequestBody body);
    @POST("/api/wiki/index")  Call<String> getWikiIndex(@Body RequestBody body);
    @POST("/api/wiki/list")   Call<String> getWikiList(@Body RequestBody body);
}
