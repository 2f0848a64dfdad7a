package app.api2;

import app.api.service.MaintenanceApi;
import app.model2.ModeInfo;
import app.util.ResponseParser;
import base.BaseCallback;
import base.BaseService;
import cs.b_2;
import cs.s_2;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiClient;
import network.ResponseCallback;

public class ProfileRequest extends BaseService {

  /**
   * Errors come through onHappyError, not failureCall, so implementers must handle both paths on
   * this interface.
   */
  public interface ProfileCallback extends BaseCallback {
    void onProfileLoaded(ModeInfo modeInfo);
    void onHappyError(HappyException happyException);
  }

  /**
   * Takes no token and has no validity check. The request always goes out on the maintenance
   * client.
   */
  public static void fetch(final ProfileCallback callback) {
    MaintenanceApi service = ApiClient.getMaintenanceRetrofit().b(MaintenanceApi.class);
    service.maintenance().c0(new ResponseCallback() {
      @Override public void d(b_2<String> call, s_2<String> response) {
        try {
          checkStatus(response.b());
          ModeInfo modeInfo = ResponseParser.parseDocumentModel(response.a());
          callback.onProfileLoaded(modeInfo);
        } catch (HappyException e) {
          // Status and parse failures both come back through onHappyError.
          callback.onHappyError(e);
        }
      }

      @Override public void c(b_2<String> call, Throwable t) {
        // Transport failures are wrapped as ConnectionServiceException, and the cause is not kept.
        callback.onHappyError(new ConnectionServiceException());
      }
    });
  }
}
