/*
 * Maps thirteen evaluation operations onto POST endpoints under /api/evaluations. They cover
 * fetching evaluations for users, evaluators and reviewers, editing block questions and responses,
 * saving evaluator notes, previewing, and sending, finishing, cancelling or rejecting a period.
 * Every method takes a caller-built RequestBody that Retrofit passes through without conversion.
 * Each returns a Call that stays idle until execute or enqueue and then delivers the reply as a
 * String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EvaluationApi {
    /**
     * Block responses and block questions go to separate endpoints, so changing both takes two
     * calls.
     */
    @POST("/api/evaluations/update_block_responses")
    Call<String> updateBlockResponses(@Body RequestBody body);

    @POST("/api/evaluations/evaluator_evaluations")
    Call<String> evaluatorEvaluations(@Body RequestBody body);

    @POST("/api/evaluations/update_block_questions")
    Call<String> updateBlockQuestions(@Body RequestBody body);

    @POST("/api/evaluations/cancel_period")
    Call<String> cancelPeriod(@Body RequestBody body);

    @POST("/api/evaluations/save_evaluator_notes")
    Call<String> saveEvaluatorNotes(@Body RequestBody body);

    @POST("/api/evaluations/period")
    Call<String> period(@Body RequestBody body);

    @POST("/api/evaluations/user_period")
    Call<String> userPeriod(@Body RequestBody body);

    @POST("/api/evaluations/finish_period")
    Call<String> finishPeriod(@Body RequestBody body);

    @POST("/api/evaluations/user_evaluations")
    Call<String> userEvaluations(@Body RequestBody body);

    @POST("/api/evaluations/preview")
    Call<String> preview(@Body RequestBody body);

    @POST("/api/evaluations/reviewer_evaluations")
    Call<String> reviewerEvaluations(@Body RequestBody body);

    @POST("/api/evaluations/send_period")
    Call<String> sendPeriod(@Body RequestBody body);

    @POST("/api/evaluations/reject_period")
    Call<String> rejectPeriod(@Body RequestBody body);

}
