package app.api2;

import app.api.service.MainApi;
import app.model2.CompanyAreasResponse;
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

public class ItemLoader3 extends BaseService {

    public interface Callback extends BaseCallback {
        void onItemLoaded(CompanyAreasResponse item);
    }

    /**
     * Loads company areas. When shouldListenForErrors is false, errors from the server and the
     * network are ignored and the callback is never called.
     */
    public static void loadItem(final String claim, final boolean shouldListenForErrors, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        // The availability check comes before encoding, so an unavailable claim never builds a
        // request.
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.listGroups(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        checkStatus(response.b());
                        CompanyAreasResponse item = ResponseParser.parseCompanyAreaModel(response.a());
                        callback.onItemLoaded(item);
                    } catch (HappyException e) {
                        if (shouldListenForErrors) {
                            callback.failureCall(e);
                        }
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    if (shouldListenForErrors) {
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            });
        } else {
            // This failure is reported even when shouldListenForErrors is false, and it arrives
            // synchronously, before loadItem returns.
            callback.failureCall(new BadRequestException());
        }
    }

}
