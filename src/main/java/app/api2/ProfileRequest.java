/*
 * Queries MaintenanceApi.maintenance and delivers a parsed ModeInfo through ProfileCallback. It
 * differs from its neighbours in three ways: it takes no token, makes no validity check and builds
 * no body. Every error goes to the extra onHappyError method, and the failureCall inherited from
 * BaseCallback is never called here.
 */
package app.api2;

import app.api.service.MaintenanceApi;
import app.model2.ModeInfo;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import retrofit2.Call;
import retrofit2.Response;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

public class ProfileRequest extends BaseService {

  public interface ProfileCallback extends BaseCallback {
    void onProfileLoaded(ModeInfo modeInfo);
    /**
     * This receives both HTTP or parse errors and transport failures from fetch.
     */
    void onHappyError(HappyException happyException);
  }

  public static void fetch(final ProfileCallback callback) {
    MaintenanceApi service = ApiClient.getRetrofit().create(MaintenanceApi.class);
    // The request is enqueued at once, with no token gate, so there is no BadRequestException
    // path.
    service.maintenance().enqueue(new ResponseCallback() {
      @Override public void onResponse(Call<String> call, Response<String> response) {
        try {
          checkStatus(response.code());
          ModeInfo modeInfo = ResponseParser.parseModeInfo(response.body());
          callback.onProfileLoaded(modeInfo);
        } catch (HappyException e) {
          callback.onHappyError(e);
        }
      }

      @Override public void onFailure(Call<String> call, Throwable t) {
        // A transport failure reaches onHappyError as a new ConnectionServiceException, and the
        // Throwable is discarded.
        callback.onHappyError(new ConnectionServiceException());
      }
    });
  }
}
