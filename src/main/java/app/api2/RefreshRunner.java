package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiClient;
import app.network.ResponseCallback;

public class RefreshRunner extends BaseService {

    public interface Callback extends BaseCallback {
        void onRefreshed();
    }

    /**
     * Calls disablePost. The callback carries no data; it only signals that the call succeeded.
     */
    public static void refresh(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.disablePost(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        checkStatus(response.b());
                        // The parsed result is not used.
                        ResponseParser.parseBaseModel12(response.a());
                        callback.onRefreshed();
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    // The network error is replaced by a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
