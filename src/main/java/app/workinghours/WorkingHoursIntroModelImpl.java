/*
 * Fetches the working-hours intro cards through StatusLoader, hands the result or the failure to
 * the attached presenter, and stores a flag once the intro has been viewed. attachPresenter must
 * come before loadCards for results to reach anyone, since callbacks with no presenter are
 * dropped.
 */
package app.workinghours;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.WorkingHourCardsResponse;
import app.prefs.SecurePrefs;
import app.remote.workhours.StatusLoader;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;

public class WorkingHoursIntroModelImpl implements WorkingHoursIntroModel, StatusLoader.StatusListener{

    private WorkingHoursIntroPresenter presenter;
    private final Context context;

    public WorkingHoursIntroModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadCards() {
        UserSession session = getSession();
        // Without a user session no request is sent and neither callback fires.
        if (session != null) {
            StatusLoader.load(RequestBodyBuilder.buildPairBodyD(
                    session.getSessionId(),
                    AppUtils.getVersionCode(context),
                    AppUtils.getStoredSession(context)
            ), this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
        }
    }

    @Override
    public void onStatusLoaded(WorkingHourCardsResponse onStatusLoaded) {
        if (presenter != null) {
            presenter.showCards(onStatusLoaded);
        }
    }

    @Override
    public void attachPresenter(WorkingHoursIntroPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void markIntroViewed() {
        // This class only ever writes this flag as true.
        SecurePrefs.putBoolean(context, "working_hours_intro_viewed", true);
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
