/*
 * Sends an incidence request. sendRequest builds a request body from the session id, the four form
 * values, the app's version code and the stored session, shows a progress message, and starts
 * ListLoader with this object as its listener. The loader's callbacks end loading and report
 * success or error to the registered IncidenceView. Every callback is dropped while the view is
 * null, so call setView before sending.
 */
package app.incidence;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.remote.workhours.ListLoader;
import app.data.EncryptedKeyValueDb;
import app.prefs.BaseResponse;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import strings.StringDecoder;

public class IncidenceRequestSender implements IncidenceRequester, ListLoader.ListListener {

  private final Context context;
  private final EncryptedKeyValueDb preferences;
  private IncidenceView view;

  public IncidenceRequestSender(Context context) {
    this.context = context;
    this.preferences = EncryptedKeyValueDb.getInstance(context);
  }

  @Override
  public void sendRequest(String startDate, String endDate, String typeIncidence, String description) {
    UserSession session = getSession();
    // Without a session nothing is sent and no callback fires, so the view gets neither a message
    // nor a result.
    if (session != null) {
      String query = RequestBodyBuilder.buildSixStringBodyW(session.getSessionId(),
              startDate, endDate, typeIncidence, description, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
      if (view != null) {
        view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689929778068376894L)));
      }
      ListLoader.load(query, this);
    }
  }

  @Override
  public void failureCall(HappyException exception) {
    if (view != null) {
      view.finishLoading();
      view.errorService(exception);
    }
  }

  @Override
  public void onLoaded(BaseResponse responseJson) {
    // The response body is not read; any successful load counts as a sent form.
    if (view != null) {
      view.finishLoading();
      view.onFormSent();
    }
  }

  @Override
  public void setView(IncidenceView view) {
    this.view = view;
  }

  public UserSession getSession() {
    return UserSession.getInstance(context);
  }
}
