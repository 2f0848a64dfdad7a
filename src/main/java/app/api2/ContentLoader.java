/*
 * Fetches the labour-user comparative calendar for a token and parses it into a
 * ComparativeCalendarResponse. The model, the caller's Bundle and the raw body string are handed
 * back together. All three error paths go to onContentError rather than the inherited failureCall:
 * status or parse errors, transport failure, and a rejected request.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.model2.ComparativeCalendarResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;

public class ContentLoader extends BaseService {

    public interface ContentCallback extends BaseCallback{
        /**
         * rawModel is the same unparsed body string the model was built from, so a caller can keep
         * it alongside the model.
         */
        void onContentLoaded(ComparativeCalendarResponse model, Bundle bundle, String rawModel);

        /**
         * Receives every failure from fetchContent; failureCall from BaseCallback is not used on
         * this path.
         */
        void onContentError(HappyException exception);
    }

    public static void fetchContent(String token, Bundle bundle, ContentCallback callback){
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);

        if (ApiClient.isValidRequest(true, token)) {
            service.getLaborUserComparative(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ComparativeCalendarResponse documents = ResponseParser.parseComparativeCalendar(response.body());
                        // response.body() is read again here to pass the raw text; it is the same
                        // string parsed on the previous line.
                        callback.onContentLoaded(documents, bundle, response.body());

                    } catch (HappyException e) {
                        callback.onContentError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onContentError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onContentError(new BadRequestException());
        }
    }
}
