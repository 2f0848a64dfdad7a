package app.api3;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.NotAssignedException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import java.io.IOException;

import oq.i0_2;

import app.strings.StringDecoder;

import app.util.TranslationManager;

import app.api.service.TicketApi;

import app.base.BaseService;
import app.base.BaseCallback;

import cs.b_2;
import cs.d_2;
import cs.s_2;

import app.client.ApiClient;

/**
 * Downloads a document as raw bytes and sorts failures by kind.
 */
public class DownloadFile extends BaseService {

    /**
     * extras is not sent; it comes back with the bytes or the authorization error.
     */
    public static void fetch(String parameters, final Bundle extras, final DownloadFileCallback callback) {
        TicketApi service = ApiClient.getClient().b(TicketApi.class);
        if (ApiClient.isValidRequest(true, parameters)) {
            b_2<i0_2> call = service.getDocument(ApiClient.prepareParameters(parameters));
            call.c0(new d_2<i0_2>() {
                @Override
                public void b(b_2<i0_2> call, s_2<i0_2> response) {
                    try {
                        checkResponseCode(response.b());
                        // A response without a body yields null bytes rather than an error, so
                        // onFileBytes must accept null.
                        byte[] bytes = response.a() != null ? response.a().h() : null;
                        callback.onFileBytes(bytes, extras);
                    } catch (HappyException e) {
                        // Authorization and not-assigned errors get their own callbacks; every
                        // other service error goes to failureCall.
                        if (e instanceof AuthorizationException) {
                            callback.onAuthorizationError(extras, e);
                        } else if (e instanceof NotAssignedException) {
                            callback.onNotAssigned(e);
                        } else {
                            callback.failureCall(e);
                        }
                    } catch (IOException ex) {
                        HappyException e = new ServiceBadResponseException(
                                TranslationManager.getTranslation(StringDecoder.decode(1689563314278812990L)));
                        callback.failureCall(e);
                    }
                }

                // Transport failures become ConnectionServiceException.
                @Override
                public void a(b_2<i0_2> call, Throwable throwable) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface DownloadFileCallback extends BaseCallback {
        void onFileBytes(byte[] fileBytes, Bundle extras);

        void onNotAssigned(HappyException e);

        void onAuthorizationError(Bundle extras, HappyException happyException);
    }
}
