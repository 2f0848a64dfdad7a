/*
 * Turns view requests into loader calls and pushes the results back into an attached ListView.
 * loadReport and loadByDate both read the UserSession and build a request body from its session
 * id, their arguments, the app version code and the stored session. They may show a loading
 * indicator, then hand off to IntervalListLoader or DetailLoader with this object as listener. The
 * loaders answer through onIntervalsLoaded, onDetailLoaded or failureCall. When getUserData
 * returns null, neither load method does anything, not even start a loading state.
 */
package app.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.remote.workhours.DetailLoader;
import app.remote.workhours.IntervalListLoader;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import java.util.ArrayList;

import strings.StringDecoder;

public class DataPresenter implements PresenterContract, IntervalListLoader.IntervalListListener, DetailLoader.DetailListener {
    private static final String TAG = StringDecoder.decode(1689918649808112958L);

    private final Context context;
    private final EncryptedKeyValueDb preferences;

    /**
     * Set only by attachView and null until then, so each load step and callback checks it before
     * use.
     */
    private ListView view;

    public DataPresenter(Context context) {
        this.context = context;
        preferences = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void loadReport(int actualTab, int viewType, int changeType,
                           String startDate, String endDate,
                           boolean dialog, boolean isPagination) {
        UserSession storedUser = getUserData();
        if (storedUser != null) {
            String body = RequestBodyBuilder.buildOptionalIntsBody(storedUser.getSessionId(), actualTab, viewType, changeType, startDate, endDate, AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));

            // The loading indicator is shown only when the caller passes dialog true; the load
            // itself runs either way.
            if (view != null && dialog) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689918843081641278L)), false);
            }
            // The pagination flag travels in this Bundle through IntervalListLoader and is read
            // back in onIntervalsLoaded, where it goes to showIntervals.
            Bundle data = new Bundle();
            data.putBoolean(StringDecoder.decode(1689918808721902910L), isPagination);
            IntervalListLoader.load(body, data, this);
        }
    }

    @Override
    public void onIntervalsLoaded(ArrayList<Interval> list, Bundle data) {
        if (view != null) {
            // A null list skips showIntervals, but finishLoading still runs, so the loading state
            // is cleared in both cases.
            if (list != null) {
                view.showIntervals(list, data.getBoolean(StringDecoder.decode(1689918709937655102L)));
            }
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            // The error is shown first, then the loading state is ended.
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void onDetailLoaded(BaseResponse result) {
        if (view != null) {
            view.finishLoading();
            view.showRefresh();
        }
    }

    @Override
    public void loadByDate(String interval) {
        UserSession storedUser = getUserData();
        if (storedUser != null) {
            String body = RequestBodyBuilder.buildThreeStringBodyR1(storedUser.getSessionId(), interval, AppUtils
                    .getVersionCode(context), AppUtils.getStoredSession(context));

            // Unlike loadReport, the loading indicator is requested whenever a view is attached,
            // with no caller flag.
            if (view != null) {
                view.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689918748592360766L)), false);
            }
            DetailLoader.load(body, this);
        }
    }

    @Override
    public UserSession getUserData() {
        // Looked up on each call rather than kept in a field, and both load methods use it as
        // their guard.
        return UserSession.getInstance(context);
    }

    @Override
    public void attachView(ListView myView) {
        // Replaces any earlier view reference; all later callbacks go to this view.
        this.view = myView;
    }

}
