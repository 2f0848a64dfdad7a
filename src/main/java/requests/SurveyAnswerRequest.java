/*
 * send checks the authorization string, turns it into the request body and enqueues the add_survey
 * call, so the outcome reaches the caller through the Callback rather than a return value. A
 * parsed BaseResponse goes to onSuccess. A HappyException from the status check or the parser, a
 * transport failure and an input that fails validation each reach failureCall, each with its own
 * exception type.
 */
package requests;

import app.api.service.SurveyApi;
import app.prefs.BaseResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import network.ApiClient;
import network.ResponseCallback;
import okhttp3.RequestBody;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the answers of a survey (add_survey) and reports the server's answer.
 */
public class SurveyAnswerRequest extends BaseService {

	public static void send(String authorization, final Callback listener) {
		final SurveyApi service = ApiClient.getRetrofit().create(SurveyApi.class);
		// Validation runs before any network work. An input that fails it reports
		// BadRequestException synchronously on the caller's thread, so the listener can fire
		// before send returns.
		if (ApiClient.isValidRequest(true, authorization)) {
			final RequestBody body = ApiClient.buildBody(authorization);
			final Call<String> call = service.addSurvey(body);

			call.enqueue(new ResponseCallback() {
				@Override
				public void onResponse(Call<String> call, Response<String> response) {
					try {
						BaseService.checkStatus(response.code());
						final BaseResponse result = ResponseParser.parseBaseResponse(response.body());
						listener.onSuccess(result);
					} catch (HappyException e) {
						listener.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					listener.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			listener.failureCall(new BadRequestException());
		}
	}

	public interface Callback extends BaseCallback {
		void onSuccess(BaseResponse result);
	}
}
