/*
 * Loads the labor calendar in the same way as the other request senders. The token is validated,
 * encoded with ApiClient.buildBody and the getCalendar call is enqueued; the answer is
 * status-checked, parsed into a CalendarResponse and delivered with the caller's extras and the
 * raw text. Failures arrive through failureCall instead: BadRequestException at once for an
 * invalid token, ConnectionServiceException when the call itself fails, or the HappyException
 * raised while checking or parsing.
 */
package notes;

import android.os.Bundle;

import app.api.service.LaborApi;
import app.model2.CalendarResponse;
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

/**
 * Loads the labor calendar and reports it through NoteViewCallback, the callback that
 * app.api3.ItemNoteFetcher also reports through.
 */
public class NoteView extends BaseService {

    public interface NoteViewCallback extends BaseCallback {
        void onCalendarLoaded(CalendarResponse response, Bundle extras, String rawResponse);
    }

    /**
     * extras is passed back untouched, so a caller can match an answer to its request. Every
     * outcome except the invalid-token failure arrives after fetchNotes has returned.
     */
    public static void fetchNotes(String token, final Bundle extras, final NoteViewCallback callback) {
        LaborApi api = ApiClient.getRetrofit().create(LaborApi.class);
        if (ApiClient.isValidRequest(true, token)) {
            Call<String> call = api.getCalendar(ApiClient.buildBody(token));
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        BaseService.checkStatus(response.code());
                        CalendarResponse calendarResponse = ResponseParser.parseCalendarResponse(response.body());
                        callback.onCalendarLoaded(calendarResponse, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
