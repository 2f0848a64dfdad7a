/*
 * Requests the getFollows endpoint and turns the body into a list of Coworker objects, passed to
 * the caller with the raw JSON and an extra string. loadCoworkerList validates through
 * ApiClient.isValidRequest and then enqueues the call. Every failure goes through
 * onCoworkersFailed, never failureCall: a BadRequestException, the HappyException from the status
 * check or the parse, or a ConnectionServiceException.
 */
package app.api2;

import app.api.service.MainApi;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import java.util.ArrayList;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class CoworkerListLoader extends BaseService {
    public interface CoworkerListCallback extends BaseCallback {
        /**
         * extra is the String given to loadCoworkerList, echoed back unchanged with the result;
         * json is the body that produced list.
         */
        void onCoworkersLoaded(ArrayList<Coworker> list, String json, String extra);

        void onCoworkersFailed(HappyException error);
    }

    public static void loadCoworkerList(String authCode, String extra, CoworkerListCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        // When isValidRequest fails, onCoworkersFailed gets a BadRequestException immediately,
        // without a network call.
        if (ApiClient.isValidRequest(true, authCode)) {
            api.getFollows(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Parsing runs only after checkStatus accepts the status; either step can
                        // throw a HappyException, which leads to onCoworkersFailed.
                        checkStatus(response.code());
                        ArrayList<Coworker> list = ResponseParser.parseCoworkerList(response.body());
                        // The same body string is used twice, once for parsing and once passed
                        // through as json.
                        callback.onCoworkersLoaded(list, response.body(), extra);
                    } catch (HappyException e) {
                        callback.onCoworkersFailed(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport Throwable is replaced by a new ConnectionServiceException, and
                    // its cause is not passed on.
                    callback.onCoworkersFailed(new ConnectionServiceException());
                }
            });
        } else {
            callback.onCoworkersFailed(new BadRequestException());
        }
    }
}
