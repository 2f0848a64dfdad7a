/*
 * Loads the reaction list and parses it into an ArrayList of Reaction, returned with the caller's
 * Bundle and the raw JSON. loadReactions sends the request only when ApiClient.isValidRequest
 * passes. Every failure goes to onReactionsFailed, never failureCall: a BadRequestException for a
 * refused request, the HappyException from checkStatus or parseReactions, or a
 * ConnectionServiceException on transport failure.
 */
package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import base.BaseService;
import base.BaseCallback;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;
import java.util.ArrayList;
import network.ApiClient;
import network.ResponseCallback;
import app.util.ResponseParser;

public class ReactionsLoader extends BaseService {
    public interface ReactionsCallback extends BaseCallback {
        void onReactionsLoaded(ArrayList<Reaction> reactions, Bundle extras, String json);

        void onReactionsFailed(HappyException error);
    }

    public static void loadReactions(String authCode, Bundle extras, ReactionsCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, authCode)) {
            api.getReactionList(ApiClient.buildBody(authCode)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A rejected status throws before the body is parsed, so parseReactions
                        // only sees replies that checkStatus accepted.
                        checkStatus(response.code());
                        ArrayList<Reaction> reactions = ResponseParser.parseReactions(response.body());
                        // The body string is passed through as json alongside the parsed list.
                        callback.onReactionsLoaded(reactions, extras, response.body());
                    } catch (HappyException e) {
                        callback.onReactionsFailed(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // t is dropped, and only a new ConnectionServiceException reaches the
                    // callback.
                    callback.onReactionsFailed(new ConnectionServiceException());
                }
            });
        } else {
            callback.onReactionsFailed(new BadRequestException());
        }
    }
}
