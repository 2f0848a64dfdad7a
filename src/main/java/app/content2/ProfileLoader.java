/*
 * Requests the event invitations for a token and delivers them as an InvitationList via
 * onProfileLoaded. load queues one call and returns. Inside the reply handler, checkStatus must
 * pass before parseInvitationList runs, and a HappyException from either step is forwarded to
 * failureCall. A transport failure is reported as ConnectionServiceException, so callers see three
 * error types: bad request, connection, or whatever HappyException the status check or parser
 * raised.
 */
package app.content2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.EventApi;
import app.model2.InvitationList;
import app.util.ResponseParser;

import base.BaseCallback;
import base.BaseService;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import network.ResponseCallback;

public class ProfileLoader extends BaseService {

    public interface ProfileCallback extends BaseCallback {
        void onProfileLoaded(InvitationList invitations);
    }

    public static void load(String token, ProfileCallback callback) {

        // A new EventApi instance is built from the shared Retrofit on each call; nothing is
        // stored on this class.
        EventApi eventApi = ApiClient.getRetrofit().create(EventApi.class);

        // If isValidRequest returns false, failureCall gets BadRequestException at once and no call is
        // queued.
        if (ApiClient.isValidRequest(true, token)) {

            eventApi.eventInvitations(ApiClient.buildBody(token)).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // A status rejected here skips both parsing and onProfileLoaded.
                        checkStatus(response.code());

                        InvitationList invitations = ResponseParser.parseInvitationList( response.body() );

                        callback.onProfileLoaded(invitations);

                    } catch (HappyException e) {
                        // Only HappyException is handled; any other runtime exception from the
                        // parser or the callback escapes onResponse.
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
