/*
 * Declares POST calls to list processes, view their details, set a process user and finish an
 * action.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProcessApi {
    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root used by the other interfaces.
     */
    @POST("api/process/finish_action")
    Call<String> finishAction(@Body RequestBody body);

    @POST("api/process/set_process_user")
    Call<String> setProcessUser(@Body RequestBody body);

    @POST("api/process/process_detail")
    Call<String> processDetail(@Body RequestBody body);

    @POST("api/process/processes")
    Call<String> processes(@Body RequestBody body);

}
