package app.api2;

import app.api.service.MainApi;
import app.model2.UserSession;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiClient;
import app.network.ResponseCallback;

public class DocumentLoader extends BaseService {

    public interface Callback extends BaseCallback {
        void onDocumentLoaded(UserSession session, String encryptedToken);
        void onDocumentFailure(HappyException exception);
    }

    /**
     * Logs in publicly with the encoded claim. There is no availability check, so the request is
     * always sent.
     */
    public static void loadDocument(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        String data = ApiClient.encode(claim);
        b_2<String> call = service.publicLogin(data);
        call.c0(new ResponseCallback() {
            @Override
            public void onResponse(b_2<String> call, s_2<String> response) {
                try {
                    checkStatus(response.b());
                    UserSession session = ResponseParser.parseCalendarModel(response.a());
                    // The raw body is passed along with the parsed session.
                    callback.onDocumentLoaded(session, response.a());
                } catch (HappyException e) {
                    // Errors go to onDocumentFailure and not to failureCall.
                    callback.onDocumentFailure(e);
                }
            }

            @Override
            public void onFailure(b_2<String> call, Throwable t) {
                // Transport failures become a ConnectionServiceException.
                callback.onDocumentFailure(new ConnectionServiceException());
            }
        });
    }

}
