/*
 * Requests the simple event invitations for a token and delivers them as a list of strings through
 * onStringsLoaded. load validates the token, queues the call, and returns. The reply is checked by
 * checkStatus and then parsed by parseStringList. Errors from the token check, the status check,
 * parsing, or the transport all reach failureCall, each as a different exception type.
 */
package app.content2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EventApi;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

import network.ApiClient;
import network.ResponseCallback;

public class StringListLoader extends BaseService {

    public interface StringListCallback extends BaseCallback {
        void onStringsLoaded(ArrayList<String> stringList);
    }

    public static void load(String token, StringListCallback callback){

        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // If isValidRequest returns false, failureCall receives BadRequestException before load
        // returns and nothing is sent.
        if(ApiClient.isValidRequest(true, token)) {

            eventApi.simpleEventInvitations(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // A rejected status jumps to the catch block, skipping both parsing and
                        // onStringsLoaded.
                        checkStatus(response.code());

                        ArrayList<String> stringList = ResponseParser.parseStringList(response.body());

                        callback.onStringsLoaded(stringList);

                    }catch (HappyException e){
                        // Only HappyException is caught; other runtime exceptions from the parser
                        // or the callback propagate.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is replaced, so its cause does not reach the
                    // callback.
                    callback.failureCall(new ConnectionServiceException());
                }});
        }else{
            callback.failureCall(new BadRequestException());
        }

    }
}
