/*
 * Sends process requests for the current session and routes the answers to the attached
 * ProcessView. loadProcess returns the last cached list right away, and the server's list arrives
 * later in the three-argument onLoaded. deleteProcess remembers its process until the answer comes
 * back. Every callback checks for a view first, so answers can arrive after the view is gone.
 */
package app.process2;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Process;
import app.util.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import api.request.BundleRequestWithBundle;
import api.request.StringBundleRequest;
import app.model2.ProcessesResponse;
import app.model2.UserSession;
import app.prefs.BaseResponse;
import app.util.RequestBodyBuilder;

/**
 * Loads the processes of an area from the server and takes the user into a process; results go
 * to the attached presenter. The lists last received are kept, so a reload shows them at once.
 */
public class ProcessDataPresenter implements ProcessDataSource,
        StringBundleRequest.StringBundleResultListener,
        BundleRequestWithBundle.BundleResultWithBundleListener {

    private final Context context;
    private ProcessView view;
    /**
     * Starts empty, so a loadProcess before the first answer returns an empty response rather than
     * null.
     */
    private ProcessesResponse processes = new ProcessesResponse();
    /**
     * Set by deleteProcess and handed to onProcessLoaded when its answer comes back; it keeps the
     * last process sent.
     */
    private Process selected;

    public ProcessDataPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(ProcessView view) {
        this.view = view;
    }

    @Override
    public ProcessesResponse loadProcess(String id) {
        UserSession session = getSession();
        // Without a session no request is sent and only the cached list comes back.
        if (session != null) {
            String body = RequestBodyBuilder.buildThreeFieldBodyS1(session.getSessionId(), id,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            StringBundleRequest.fetch(body, new Bundle(), this);
        }
        return processes;
    }

    @Override
    public void deleteProcess(Process process) {
        UserSession session = getSession();
        if (session != null) {
            // Stored before the request goes out, so the answer handler can find it.
            selected = process;
            String body = RequestBodyBuilder.buildThreeFieldBodyS1(session.getSessionId(), process.getId(),
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            BundleRequestWithBundle.fetch(body, new Bundle(), this);
        }
    }

    @Override
    public void onLoaded(ProcessesResponse model, Bundle arguments, String rawResponse) {
        // The cache is updated even when no view is attached, so the next loadProcess returns it.
        processes = model;
        if (view != null) {
            view.onProcessesLoaded(model);
            view.finishLoading();
        }
    }

    @Override
    public void onLoaded(BaseResponse model, Bundle arguments) {
        if (view != null) {
            view.finishLoading();
            // Only answers to deleteProcess set selected, so it stays null until the first one is
            // sent.
            if (selected != null) {
                view.onProcessLoaded(selected);
            }
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            // The error is reported first and the loading state is ended after it.
            view.errorService(exception);
            view.finishLoading();
        }
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
