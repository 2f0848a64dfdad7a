/*
 * Requests a document through TicketApi.getDocument and delivers the raw response bytes, or a
 * sorted error, to a DownloadFileCallback. The caller's Bundle is not read here. It is handed back
 * unchanged with the bytes or with an authorization error. Validation comes before any network
 * call. Rejected parameters report BadRequestException at once, while valid ones are enqueued and
 * answered later from Retrofit's callback.
 */
package app.api3;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import strings.StringDecoder;

import app.util.TranslationManager;

import app.api.service.TicketApi;

import base.BaseService;
import base.BaseCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.ApiClient;

public class DownloadFile extends BaseService {

    public static void fetch(String parameters, final Bundle extras, final DownloadFileCallback callback) {
        TicketApi service = ApiClient.getRetrofit().create(TicketApi.class);
        // When ApiClient.isValidRequest refuses the parameters, no request is built and
        // failureCall receives a BadRequestException before fetch returns.
        if (ApiClient.isValidRequest(true, parameters)) {
            Call<ResponseBody> call = service.getDocument(ApiClient.buildBody(parameters));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        checkStatus(response.code());
                        // A null body gives null bytes rather than an error, so onFileBytes must
                        // accept null. ResponseBody.bytes() reads the whole body into memory and
                        // can throw IOException.
                        byte[] bytes = response.body() != null ? response.body().bytes() : null;
                        callback.onFileBytes(bytes, extras);
                    } catch (HappyException e) {
                        // HappyExceptions are sorted by subtype: authorization failures keep the
                        // extras, not-assigned failures go to onNotAssigned, and every other
                        // HappyException ends in failureCall.
                        if (e instanceof AuthorizationException) {
                            callback.onAuthorizationError(extras, e);
                        } else if (e instanceof NotAssignedException) {
                            callback.onNotAssigned(e);
                        } else {
                            callback.failureCall(e);
                        }
                    } catch (IOException ex) {
                        // A failure while reading the bytes becomes a ServiceBadResponseException
                        // that carries a translated message.
                        HappyException e = new ServiceBadResponseException(
                                TranslationManager.getTranslation(StringDecoder.decode(1689563314278812990L)));
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    // The Throwable is discarded, so any transport failure reaches the caller only
                    // as a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Implementers also receive failureCall from BaseCallback besides these three result paths.
     */
    public interface DownloadFileCallback extends BaseCallback {
        void onFileBytes(byte[] fileBytes, Bundle extras);

        void onNotAssigned(HappyException e);

        void onAuthorizationError(Bundle extras, HappyException happyException);
    }
}
