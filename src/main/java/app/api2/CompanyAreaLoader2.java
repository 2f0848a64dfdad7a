package app.api2;

import app.api.service.MainApi;
import app.util.ResponseParser;
import app.base.BaseCallback;
import app.base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.network.ApiClient;
import app.network.ResponseCallback;

public class CompanyAreaLoader2 extends BaseService {

    public interface Callback extends BaseCallback {
        void onCompanyAreaLoaded(CompanyArea item);
    }

    /**
     * Sends updateGroup and hands back the single parsed CompanyArea. An unavailable claim fails
     * synchronously.
     */
    public static void loadCompanyArea(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.updateGroup(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // The status is checked first, so the parser never runs on error
                        // responses.
                        checkStatus(response.b());
                        CompanyArea item = ResponseParser.parseCompanyArea(response.a());
                        callback.onCompanyAreaLoaded(item);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    // All network-level errors collapse into a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
