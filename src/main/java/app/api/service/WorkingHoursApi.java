/*
 * Declares the Retrofit POST calls under /api/working_hours/. Each sends a caller-built
 * RequestBody to its fixed path and returns an unsent Call whose reply is read as a String, with
 * no state shared between methods.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WorkingHoursApi {

    /**
     * Shares its name and signature with MainApi.addMood but posts to /api/working_hours/add_mood
     * instead of /api/add_mood, so the interface the call is made on decides the route.
     */
    @POST("/api/working_hours/add_mood")             Call<String> addMood(@Body RequestBody body);
    @POST("/api/working_hours/status")               Call<String> getStatus(@Body RequestBody body);
    @POST("/api/working_hours/weekday")              Call<String> getWeekday(@Body RequestBody body);
    @POST("/api/working_hours/add_interval")         Call<String> addInterval(@Body RequestBody body);
    @POST("/api/working_hours/add_planned_intervals") Call<String> addPlannedIntervals(@Body RequestBody body);
    @POST("/api/working_hours/intervals")            Call<String> getIntervals(@Body RequestBody body);
    @POST("/api/working_hours/introduction")         Call<String> getIntroduction(@Body RequestBody body);
    @POST("/api/working_hours/reset_timeslots")      Call<String> resetTimeslots(@Body RequestBody body);
    @POST("/api/working_hours/add_timeslots")        Call<String> addTimeslots(@Body RequestBody body);
    @POST("/api/working_hours/remove_timeslot")      Call<String> removeTimeslot(@Body RequestBody body);
    @POST("/api/working_hours/remove_interval")      Call<String> removeInterval(@Body RequestBody body);
}
