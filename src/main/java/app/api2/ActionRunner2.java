package app.api2;

import app.api.service.MainApi;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiClient;
import app.network.ResponseCallback;

public class ActionRunner2 extends BaseService {

    public interface Callback extends BaseCallback {
        void onActionDone();
    }

    /**
     * Runs performAction. Success depends only on the status check, because the body is never
     * read.
     */
    public static void runAction(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.performAction(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // When this passes, onActionDone runs; when it throws, the error goes to
                        // failureCall.
                        checkStatus(response.b());
                        callback.onActionDone();
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // An unavailable claim is rejected at once, without a network call.
            callback.failureCall(new BadRequestException());
        }
    }

}
