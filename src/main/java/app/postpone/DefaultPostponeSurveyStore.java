/*
 * Reads and writes the postponement list through the encrypted key-value singleton and derives the
 * client id from the user session; both are looked up from the context given at construction.
 */
package app.postpone;

import android.content.Context;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;

import java.util.ArrayList;

public class DefaultPostponeSurveyStore implements PostponeSurveyStore {
    private final Context context;
    private final EncryptedKeyValueDb database;

    public DefaultPostponeSurveyStore(Context context) {
        this.context = context;
        this.database = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public String getCurrentSurveyId() {
        UserSession session = getSession();
        // Returns an empty string when there is no session, otherwise the session company's id as
        // text.
        return session != null ? String.valueOf(session.getCompany().getId()) : "";
    }

    @Override
    public PostponeSurvey getPostponeSurvey() {
        return database.getPostponeSurvey();
    }

    @Override
    public void savePostponeList(ArrayList<PostponeSurveyInfo> surveys) {
        database.savePostponeSurvey(surveys);
    }

    public UserSession getSession() {
        return UserSession.getInstance(context);
    }
}
