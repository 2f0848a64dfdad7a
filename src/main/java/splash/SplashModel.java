/*
 * Does the splash screen's background work for a SplashListener. It starts a data copy task and
 * forwards that task's progress and completion, requests experiments and the user profile, and
 * reads or writes boolean flags in SecurePrefs. A result reaches the listener only after
 * setListener has run, because each callback checks it for null first. A loaded profile, a failed
 * request and a skipped profile fetch all end in notifyError, so the listener decides from the
 * ModeInfo whether the flow goes on.
 */
package splash;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.exceptions.HappyException;

import api.ExperimentsRequest;
import app.api2.ProfileRequest;
import app.data.EncryptedKeyValueDb;
import app.model2.ModeInfo;
import app.model2.UserSession;
import app.prefs.SecurePrefs;
import app.storage.InternalFileStore;
import app.strings.StringsRepository;
import strings.StringDecoder;
import app.util.DataCopyTask;

public class SplashModel implements SplashModelContract, DataCopyTask.CopyListener, ProfileRequest.ProfileCallback, ExperimentsRequest.ExperimentsCallback {

    private static final String LOG_TAG = StringDecoder.decode(1689929851082820926L);
    private SplashListener listener;
    private final Context context;
    private final EncryptedKeyValueDb userSession;

    public SplashModel(Context context) {
        this.context = context;
        userSession = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onProfileLoaded(ModeInfo modeInfo) {
        if(listener != null) listener.notifyError(modeInfo);
    }

    @Override
    public void saveExperiments(byte[] data) {
        InternalFileStore fileManager = new InternalFileStore(context);
        // Writes the received bytes to internal storage under two decoded names, then resets the
        // ServerExperiments instance for this context.
        fileManager.writeFile(data, StringDecoder.decode(1689930009996610878L), StringDecoder.decode(1689930005701643582L));
        ServerExperiments.resetInstance(context);
    }

    @Override
    public void onHappyError(HappyException error) {
        // A fresh ModeInfo is sent, so nothing from the error object reaches the listener.
        ModeInfo modeInfo = new ModeInfo();
        if(listener != null) listener.notifyError(modeInfo);
    }

    @Override
    public void onComplete() {
        // The completion flag is stored before readiness is signalled, so it is set even when no
        // listener is registered.
        SecurePrefs.putBoolean(context, StringDecoder.decode(1689929902622428478L), true);
        if(listener != null) listener.onSplashReady();
    }

    @Override
    public boolean isSessionStored() {
        return SecurePrefs.getBoolean(context.getApplicationContext(), StringDecoder.decode(1689930061536218430L));
    }

    @Override
    public void setListener(SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestConfig() {
        ExperimentsRequest.fetch(this);
    }

    @Override
    public void fetchUserData() {
        new StringsRepository(context.getApplicationContext()).load(null, false);
    }

    @Override
    public void setSessionFlag() {
        SecurePrefs.putBoolean(context, StringDecoder.decode(1689930229039942974L), false);
    }

    @Override
    public void fetchExperiments() {
        DataCopyTask task = new DataCopyTask();
        // Starts the copy on AsyncTask's shared thread pool instead of its serial executor, with
        // this model as the task's listener.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
    }

    @Override
    public void validateSession() {
        // The profile is fetched only when the decoded constant is non-empty; otherwise a fresh
        // ModeInfo goes straight to notifyError.
        if (!TextUtils.isEmpty(StringDecoder.decode(1689930190385237310L))) {
            ProfileRequest.fetch(this);
        } else {
            ModeInfo modeInfo = new ModeInfo();
            if(listener != null) listener.notifyError(modeInfo);
        }
    }

    @Override
    public void onProgress(int progress) {
        if(listener != null) listener.onProgress(progress);
    }

    @Override
    public void failureCall(HappyException error) {

    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
