/*
 * Declares the calls a whatsup screen makes on its presenter: attach a view, load data, read and
 * save survey postponements and shown times, and get the session. WhatsupPresenterImpl implements
 * it.
 */
package app.whatsup;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

import app.model2.UserSession;

import java.util.ArrayList;

public interface WhatsupPresenter {

    void setView(WhatsupView view);

    void requestSurveys();

    void saveSurveyInfos(ArrayList<PostponeSurveyInfo> surveyInfos);

    PostponeSurvey getPostponeSurvey();

    boolean isFlagSet();

    String getPostponeTime();

    void saveLastShownTime(long duration);

    void startSurveyFlow();

    UserSession getUserData();
}
