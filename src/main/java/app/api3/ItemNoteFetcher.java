/*
 * Loads calendar data: TicketApi.getCalendar is enqueued with a token-built body, and
 * ResponseParser.parseCalendarResponse parses the reply into a CalendarResponse. The class
 * declares no callback interface of its own. Results go to NoteView.NoteViewCallback, which must
 * provide onCalendarLoaded and failureCall.
 */
package app.api3;

import android.os.Bundle;

import app.api.service.TicketApi;
import app.model2.CalendarResponse;
import app.util.ResponseParser;
import base.BaseService;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import notes.NoteView;
import network.ApiClient;
import network.ResponseCallback;

public class ItemNoteFetcher extends BaseService {

    /**
     * extras and callback are final so the anonymous ResponseCallback can capture them; extras is
     * returned unchanged along with the parsed calendar and the raw body.
     */
    public static void fetchCalendar(String token, final Bundle extras, final NoteView.NoteViewCallback callback) {
        TicketApi api = ApiClient.getRetrofit().create(TicketApi.class);
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getCalendar(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A non-accepted status throws before parseCalendarResponse, so failures never
                        // reach onCalendarLoaded.
                        BaseService.checkStatus(response.code());
                        CalendarResponse calendarResponse = ResponseParser.parseCalendarResponse(response.body());
                        callback.onCalendarLoaded(calendarResponse, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure is reported as a new ConnectionServiceException; the
                    // original Throwable t is not passed to the callback.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reached synchronously, before any Call exists, when isValidRequest rejects the
            // token.
            callback.failureCall(new BadRequestException());
        }
    }

}
