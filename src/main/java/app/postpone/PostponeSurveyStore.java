/*
 * Storage contract the presenter uses to load and save postponement entries and read the client
 * id.
 */
package app.postpone;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;

import java.util.ArrayList;

public interface PostponeSurveyStore {
    String getCurrentSurveyId();

    PostponeSurvey getPostponeSurvey();

    void savePostponeList(ArrayList<PostponeSurveyInfo> surveys);
}
