package app.api3;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ComparativeCalendarResponse;

import app.util.ResponseParser;

import app.api.service.TicketApi;

import app.base.BaseService;
import app.base.BaseCallback;

import cs.b_2;
import cs.s_2;

import app.client.ApiClient;
import app.client.ResponseCallback;

/**
 * Posts to getComparative and returns the parsed calendar, the caller's extras unchanged, and the
 * raw body.
 */
public class FetchWithExtras extends BaseService {

    /**
     * extras is not sent; it only travels back to the callback so the caller can match the result.
     */
    public static void fetch(String parameters, final Bundle extras, FetchWithExtrasCallback callback) {
        TicketApi service = ApiClient.getClient().b(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            b_2<String> call = service.getComparative(ApiClient.prepareParameters(parameters));
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    // Status or parse errors go to failureCall.
                    try {
                        checkResponseCode(response.b());
                        ComparativeCalendarResponse resources = ResponseParser.parseComparativeCalendar(response.a());
                        callback.onWithExtras(resources, extras, response.a());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                // Any transport failure is reported as ConnectionServiceException.
                @Override
                public void onFailure(b_2<String> call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FetchWithExtrasCallback extends BaseCallback {
        void onWithExtras(ComparativeCalendarResponse response, Bundle extras, String rawResponse);
    }
}
