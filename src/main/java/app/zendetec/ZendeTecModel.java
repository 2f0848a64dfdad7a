/*
 * Sends a story for the presenter. It builds a request body from the user session, the post data,
 * the app version code and the stored session, shows a loading message that cannot be cancelled,
 * and starts StoryLoader with itself as the callback. Results go back through the attached
 * ZendeTecView: success goes to onStoryUploaded, and failure goes to errorService and then
 * finishLoading. attachView must be called before sendStory so that loading and results reach a
 * view.
 */
package app.zendetec;

import android.content.Context;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model.PostData;
import app.model2.UserSession;

import app.content2.StoryLoader;

import java.util.ArrayList;

import strings.StringDecoder;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import app.data.EncryptedKeyValueDb;

public class ZendeTecModel implements ZendeTecContract, StoryLoader.StoryCallback {

    private static final String tag = StringDecoder.decode(1689741907608915262L);

    private final Context context;
    private final EncryptedKeyValueDb preferences;
    private ZendeTecView view;

    public ZendeTecModel (Context context) {
        this.context = context;
        this.preferences = EncryptedKeyValueDb.getInstance(this.context);
    }


    @Override
    public void sendStory(String contact, PostData postData, boolean isNotify,
            ArrayList<Coworker> coworkers, int idEventDate) {
        UserSession user = this.getUserData();

        // Without a session nothing is sent and no loading is shown, so the caller gets no
        // callback at all.
        if (user != null) {
            String bodyRequest = RequestBodyBuilder.buildShiftFormBody(
                    user.getSessionId(),
                    contact,
                    postData,
                    isNotify,
                    coworkers,
                    idEventDate,
                    AppUtils.getVersionCode(this.context),
                    AppUtils.getStoredSession(this.context)
            );

            if (this.view != null) {
                String msg = TranslationManager.getTranslation(StringDecoder.decode(1689742066522705214L));
                this.view.startLoading(msg, false);
            }

            StoryLoader.load(bodyRequest, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // The error is reported before loading stops; when no view is attached, the failure is
        // dropped.
        if (this.view != null) {
            this.view.errorService(exception);
            this.view.finishLoading();
        }
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(this.context);
    }

    @Override
    public void onStoryLoaded(Story story) {
        this.view.onStoryUploaded();
    }


    @Override
    public void attachView(ZendeTecView view) {
        this.view = view;
    }
}
