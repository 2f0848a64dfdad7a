/*
 * Fetches the group list for a claim as a CompanyAreasResponse. loadItem validates the claim,
 * calls MainApi.listGroups, checks the status and parses the body for onItemLoaded.
 */
package app.api2;

import app.api.service.MainApi;
import app.model2.CompanyAreasResponse;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import okhttp3.RequestBody;
import network.ApiClient;
import network.ResponseCallback;

public class ItemLoader3 extends BaseService {

    public interface Callback extends BaseCallback {
        void onItemLoaded(CompanyAreasResponse item);
    }

    /**
     * shouldListenForErrors only gates errors that arrive after the request is sent. When it is
     * false, a bad status, parse error or transport failure is dropped and the callback hears
     * nothing. A rejected claim still reaches failureCall either way.
     */
    public static void loadItem(final String claim, final boolean shouldListenForErrors, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().create(MainApi.class);
        if (ApiClient.isValidRequest(true, claim)) {
            RequestBody data = ApiClient.buildBody(claim);
            Call<String> call = service.listGroups(data);
            call.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        CompanyAreasResponse item = ResponseParser.parseCompanyAreaModel(response.body());
                        callback.onItemLoaded(item);
                    } catch (HappyException e) {
                        // Example: loadItem(claim, false, cb) with a server error status calls
                        // neither onItemLoaded nor failureCall.
                        if (shouldListenForErrors) {
                            callback.failureCall(e);
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (shouldListenForErrors) {
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
