package app.api3;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.ResponseParser;

import app.api.service.TicketApi;

import app.base.BaseService;
import app.base.BaseCallback;

import cs.b_2;
import cs.s_2;

import app.client.ApiClient;
import app.client.ResponseCallback;

/**
 * Posts to getComparativeGroups and returns an untyped list; callers cast the elements.
 */
public class FetchList extends BaseService {

    public static void fetch(String parameters, FetchListCallback callback) {
        TicketApi service = ApiClient.getClient().b(TicketApi.class);
        // Invalid parameters fail right away with BadRequestException.
        if (ApiClient.isValidRequest(true, parameters)) {
            b_2<String> call = service.getComparativeGroups(ApiClient.prepareParameters(parameters));
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    // Status or parse errors go to failureCall instead of onList.
                    try {
                        checkResponseCode(response.b());
                        ArrayList<Object> list = ResponseParser.parseObjectList(response.a());
                        callback.onList(list);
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

    public interface FetchListCallback extends BaseCallback {
        void onList(ArrayList<Object> list);
    }
}
