/*
 * Fetches the cost center list for the expense form and reports the outcome to a BaseView given
 * through setView. load reads the stored session, builds a request body from it, shows a
 * translated message, and calls ProfileFetcher with this object as callback. onProfile or
 * failureCall then ends the loading state.
 */
package expenses;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ProfileFetcher;
import app.data.EncryptedKeyValueDb;
import app.model2.CostCenterList;
import app.model2.UserSession;
import ui.base.mvp.BaseView;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

public class ExpenseLoader implements ProfileFetcher.ProfileCallback {

    private final Context context;
    private final EncryptedKeyValueDb storage;
    private BaseView view;

    public ExpenseLoader(Context context) {

        this.context = context;
        this.storage = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onProfile(CostCenterList profile) {

        if (view != null) {

            view.showData(profile);
            view.finishLoading();
        }
    }

    public void load() {

        UserSession session = loadSession();

        // Without a session the method returns before fetching, so neither callback runs and the
        // view never gets finishLoading.
        if (session == null) {

            return;
        }

        String requestBody = RequestBodyBuilder.buildTwoFieldBodyV(session.getSessionId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

        if (view != null) {

            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689935739482983742L)));
        }

        ProfileFetcher.fetch(requestBody, this);
    }

    @Override
    public void failureCall(HappyException error) {

        // Each callback checks view for null, so results that arrive before setView are dropped.
        if (view != null) {

            view.finishLoading();
            view.errorService(error);
        }
    }

    public UserSession loadSession() {

        return UserSession.getInstance(context);
    }

    public void setView(BaseView view) {

        this.view = view;
    }
}
