/*
 * Requests group content with a body built from the secret, parses it with parseGroupContentHome,
 * and hands onListLoaded both the GroupContentHomeResponse and the raw reply. Failures use the
 * inherited failureCall: BadRequestException when isValidRequest fails and nothing is sent, the
 * HappyException from the status check or parser, or ConnectionServiceException when the call
 * fails.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.GroupContentHomeResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

/**
 * Loads the group content list into a model, along with the raw response.
 */
public class ListLoader extends BaseService {

    public interface ListLoaderCallback extends BaseCallback {
        /**
         * source is the unparsed response body, the same string that was given to the parser.
         */
        void onListLoaded(GroupContentHomeResponse list, String source);
    }

    public static void load(String secret, ListLoaderCallback callback) {
        MainApi api = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, secret)) {
            // The request goes through getWallSettings while the body is parsed as group content.
            api.getWallSettings(ApiClient.buildBody(secret)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        GroupContentHomeResponse groupContentHome =
                                ResponseParser.parseGroupContentHome(response.body());
                        // Runs only after checkStatus and parseGroupContentHome both returned
                        // without a HappyException, so list always comes from a reply that passed
                        // both.
                        callback.onListLoaded(groupContentHome, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else callback.failureCall(new BadRequestException());
    }

}
