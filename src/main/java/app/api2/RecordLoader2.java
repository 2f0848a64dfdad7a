package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import app.prefs.BaseResponse;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiClient;
import app.network.ResponseCallback;

public class RecordLoader2 extends BaseService {

    public interface Callback extends BaseCallback {
        void onRecordLoaded(BaseResponse item);
    }

    /**
     * Calls deleteAccount and parses the reply as a BaseResponse. An unavailable claim is rejected
     * before any call is made.
     */
    public static void loadRecord(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.deleteAccount(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // A bad status stops here, so onRecordLoaded is never called for an error
                        // response.
                        checkStatus(response.b());
                        BaseResponse item = ResponseParser.parseBaseModel12(response.a());
                        callback.onRecordLoaded(item);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    // The Throwable is dropped; callers only see a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
