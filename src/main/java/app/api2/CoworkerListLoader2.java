/*
 * Fetches the coworker list for a claim and returns it together with the raw response text and the
 * caller's Bundle. Unlike most loaders here, its Callback has its own failure method,
 * onCoworkersFailure. That method receives every error, including rejected claims and transport
 * failures, so failureCall is never called from this code.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

import java.util.ArrayList;

public class CoworkerListLoader2 extends BaseService {

    public interface Callback extends BaseCallback {
        /**
         * args is the same Bundle given to loadCoworkers, passed back unchanged; encryptedBody is
         * the unparsed response body.
         */
        void onCoworkersLoaded2(ArrayList<Coworker> itemList, String encryptedBody, Bundle args);
        void onCoworkersFailure(HappyException exception);
    }

    public static void loadCoworkers(String claim, Bundle args, Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.getCoworkers(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        ArrayList<Coworker> itemList = ResponseParser.parseCoworkerList(response.body());
                        // The same body string is both parsed into the list and passed along raw.
                        callback.onCoworkersLoaded2(itemList, response.body(), args);
                    } catch (HappyException e) {
                        callback.onCoworkersFailure(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is discarded and replaced by a
                    // ConnectionServiceException.
                    callback.onCoworkersFailure(new ConnectionServiceException());
                }
            });
        } else {
            callback.onCoworkersFailure(new BadRequestException());
        }
    }

}
