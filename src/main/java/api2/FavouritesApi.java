/*
 * Sends the body to the favourites endpoint and turns a successful reply into a FavouriteList for
 * the callback. The body is validated before it is wrapped. A rejected body, a HappyException
 * during the status check or parsing, or a transport failure each end in failureCall instead of
 * onFavouritesReceived.
 */
package api2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.service.FavouriteApi;
import app.model2.FavouriteList;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import network.ApiClient;
import network.ResponseCallback;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Requests the user's favourites; the callback gets the parsed list.
 */
public class FavouritesApi extends BaseService {

    public static void fetch(String body, FavouritesCallback callback) {

        FavouriteApi service = ApiClient.getRetrofit().create(FavouriteApi.class);

        // A body that fails isValidRequest is reported as BadRequestException right away, and no
        // request is made.
        if (ApiClient.isValidRequest(true, body)) {
            RequestBody encryptedBody = ApiClient.buildBody(body);

            service.favourites(encryptedBody).enqueue(new ResponseCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Runs before parsing, so an error status never reaches parseFavourites.
                        // Its HappyException is passed to failureCall as is.
                        checkStatus(response.code());

                        FavouriteList favourites = ResponseParser.parseFavourites(response.body());

                        callback.onFavouritesReceived(favourites);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    public interface FavouritesCallback extends BaseCallback {
        void onFavouritesReceived(FavouriteList favouriteList);
    }
}
