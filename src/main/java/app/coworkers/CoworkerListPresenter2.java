/*
 * Contract between the coworker list's view and data layers: the fragment calls search,
 * loadProfile and the area queries, and the repository reports results and progress back through
 * showCoworkers, removeCoworker, showProfileStatus, refreshList, startLoading, finishLoading and
 * errorService.
 */
package app.coworkers;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;

import java.util.ArrayList;

interface CoworkerListPresenter2 {

    void errorService(HappyException he);

    void search(String query, boolean force);

    void finishLoading();

    boolean canManageMembers();

    CompanyArea getArea();

    void startLoading(String message, boolean refresh);

    void loadProfile();

    void showCoworkers(ArrayList<Coworker> coworkers);

    void refreshList();

    void onMemberOptionSelected(Object option, Coworker coworker);

    void showProfileStatus(UserProfile settings);

    boolean isProfileEnabled();

    void removeCoworker(Coworker coworker);
}
