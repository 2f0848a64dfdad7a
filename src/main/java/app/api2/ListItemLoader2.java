package app.api2;

import app.api.service.MainApi;
import app.model2.GroupContentHomeResponse;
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

public class ListItemLoader2 extends BaseService {

    public interface Callback extends BaseCallback {
        void onListItemLoaded(GroupContentHomeResponse item, String encryptedString);
    }

    /**
     * Calls addWallSettings and returns the parsed home content along with the raw body.
     */
    public static void loadListItem(String claim, final Callback callback) {
        MainApi service = ApiClient.getRetrofit().b(MainApi.class);
        if (ApiClient.isAvailable(true, claim)) {
            String data = ApiClient.encode(claim);
            b_2<String> call = service.addWallSettings(data);
            call.c0(new ResponseCallback() {
                @Override
                public void onResponse(b_2<String> call, s_2<String> response) {
                    try {
                        // A bad status throws before parsing, so the parser only sees successful
                        // replies.
                        checkStatus(response.b());
                        GroupContentHomeResponse item = ResponseParser.parseGroupContentHome(response.a());
                        callback.onListItemLoaded(item, response.a());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(b_2<String> call, Throwable t) {
                    // Transport failures are reported as a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // This is reported synchronously when the claim is not available.
            callback.failureCall(new BadRequestException());
        }
    }

}
