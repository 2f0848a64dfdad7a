/*
 * Fetches the active calendars and parses them into a CalendarYearsResponse, returned with the raw
 * JSON body. loadItem sends the request only when ApiClient.isValidRequest passes. It reports
 * every failure through onItemFailed rather than failureCall: a BadRequestException for a refused
 * request, the HappyException from the status check or the parse, or a ConnectionServiceException
 * when the call fails.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.CalendarYearsResponse;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class ItemLoader extends BaseService {
    public interface ItemCallback extends BaseCallback {
        /**
         * No extras are carried; json is the body that produced response.
         */
        void onItemLoaded(CalendarYearsResponse response, String json);

        void onItemFailed(HappyException error);
    }

    public static void loadItem(String authCode, ItemCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.getActiveCalendars(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A status rejected by checkStatus skips parsing, and its HappyException
                        // goes to onItemFailed.
                        checkStatus(response.code());
                        CalendarYearsResponse result = ResponseParser.parseCalendarYears(response.body());
                        callback.onItemLoaded(result, response.body());
                    } catch (HappyException e) {
                        callback.onItemFailed(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable t is not forwarded, only a fresh ConnectionServiceException.
                    callback.onItemFailed(new ConnectionServiceException());
                }
            });
        } else {
            // Called synchronously inside loadItem when validation fails, before loadItem returns.
            callback.onItemFailed(new BadRequestException());
        }
    }
}
