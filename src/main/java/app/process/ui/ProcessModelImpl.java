/*
 * Fetches a process for the current user in two stages, cache then network, and reports to a
 * ProcessModelCallback. When a session exists, getProcess parses and returns the cached JSON at
 * once and starts a server request that carries the cached JSON in its Bundle. onLoaded compares
 * the answer with that cached JSON and stores and shows it only when it differs. The response to
 * updateStatus's request is ignored, and the user session is read afresh on every call.
 */
package app.process.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ProcessResponse;
import app.model2.UserSession;

import api.request.BundleRequest;
import api.request.SimpleRequest;

import app.prefs.BaseResponse;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import strings.StringDecoder;

public class ProcessModelImpl implements ProcessModel,
        BundleRequest.BundleResultListener,
        SimpleRequest.ResultListener {

    private final Context context;
    private ProcessModelCallback view;
    private final EncryptedKeyValueDb cache;

    public ProcessModelImpl(Context context) {
        this.context = context;
        this.cache = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public ProcessResponse getProcess(String processId) {
        UserSession session = getSession();
        if (session != null) {
            ProcessResponse response = null;
            // The key combines the process id and the user id, so each user keeps a separate copy
            // of each process.
            String cacheKey = MessageFormatter.formatPair22(processId, session.getId());
            String cachedResponse = cache.readValue(cacheKey);
            try {
                response = ResponseParser.parseProcessResponse(cachedResponse);
            } catch (HappyException e) {
                // A parse failure is only printed; the cached part is then null and the network
                // request still goes out.
                e.printStackTrace();
            }

            String url = RequestBodyBuilder.buildThreeFieldBodyS1(
                    session.getSessionId(), processId,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            // The loading message is shown only when the cache is empty.
            if (TextUtils.isEmpty(cachedResponse) && view != null) {
                view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689813199771061566L)));
            }
            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(1689813165411323198L), cachedResponse);
            BundleRequest.fetch(url, data, this);
            return response;
        }
        return null;
    }

    @Override
    public void updateStatus(String processId, String confirm) {
        UserSession session = getSession();
        if (session != null) {
            String url = RequestBodyBuilder.buildFourFieldBodyQ1(
                    session.getSessionId(), processId, confirm,
                    AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            SimpleRequest.fetch(url, this);
        }
    }

    /**
     * Errors from both request types arrive here, and with no view attached they are dropped.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onLoaded(ProcessResponse response, Bundle data, String json) {
        if (view != null) {
            String localJson = data.getString(StringDecoder.decode(1689813139641519422L));
            // only cache and show when the server answer differs from the cached one
            if (!json.equals(localJson)) {
                UserSession session = getSession();
                if (session != null && response.getResponse() != null) {
                    cache.putValue(MessageFormatter.formatPair22(response.getResponse().getId(), session.getId()), json);
                }
                view.showProcess(response);
            }
            // Loading ends whether or not the answer changed.
            view.finishLoading();
        }
    }

    @Override
    public void onLoaded(BaseResponse response) {
        // nothing to do
    }

    @Override
    public void setView(ProcessModelCallback view) {
        this.view = view;
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
