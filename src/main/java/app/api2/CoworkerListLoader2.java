package app.api2;

import android.os.Bundle;

import app.api.service.MainApi;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiClient;
import app.network.ResponseCallback;

import java.util.ArrayList;

public class CoworkerListLoader2 extends BaseService {

    public interface Callback extends BaseCallback {
        void onCoworkersLoaded2(ArrayList<Coworker> itemList, String encryptedBody, Bundle args);
        void onCoworkersFailure(HappyException exception);
    }

    /**
     * Loads coworkers. args is not read here; it is handed back unchanged in the success callback
     * so the caller can tell requests apart.
     */
    public static void loadCoworkers(String claim, Bundle args, Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.getCoworkers(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        checkStatus(response.b());
                        ArrayList<Coworker> itemList = ResponseParser.parseCoworkerList(response.a());
                        // The raw body is passed along with the parsed list so the caller can keep
                        // it.
                        callback.onCoworkersLoaded2(itemList, response.a(), args);
                    } catch (HappyException e) {
                        callback.onCoworkersFailure(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    callback.onCoworkersFailure(new ConnectionServiceException());
                }
            });
        } else {
            // When the claim is not available, this is reported synchronously through
            // onCoworkersFailure, not through failureCall.
            callback.onCoworkersFailure(new BadRequestException());
        }
    }

}
