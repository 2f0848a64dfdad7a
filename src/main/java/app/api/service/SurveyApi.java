/*
 * Declares four Retrofit POST calls under /api/survey/, each sending a caller-built RequestBody to
 * its fixed path and reading the reply as a String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SurveyApi {

    @POST("/api/survey/survey_list")       Call<String> getSurveyList(@Body RequestBody body);
    @POST("/api/survey/advanced_survey")   Call<String> getAdvancedSurvey(@Body RequestBody body);
    @POST("/api/survey/add_survey")        Call<String> addSurvey(@Body RequestBody body);
    @POST("/api/survey/start_survey")      Call<String> startSurvey(@Body RequestBody body);
}
