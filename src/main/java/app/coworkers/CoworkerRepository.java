/*
 * Data source for the coworker list: the cached profile settings, the profile fetch and the two
 * member requests, whose results go to the presenter set through setPresenter.
 */
package app.coworkers;

import app.model2.UserProfile;
import app.mvp.FormDataSource;

import com.valtevel.woworker.beans.Coworker;

interface CoworkerRepository extends FormDataSource {
    UserProfile getSettings();

    void setPresenter(CoworkerListPresenter2 presenter);

    void requestAction(String areaId, String coworkerId);

    void fetchProfile();

    void addMember(String idArea, String coworkerId, Coworker coworker);

}
