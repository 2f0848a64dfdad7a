/*
 * Declares a single POST call that fetches the labor calendar as a String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LaborApi {
    @POST("/api/labor/get_calendar")
    Call<String> getCalendar(@Body RequestBody body);

}
