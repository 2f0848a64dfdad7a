/*
 * Connects the fragment, a CoworkerRepository and a CoworkerListPresenter controller for one area.
 * The constructor registers itself with the repository, then reads the area from the arguments and
 * sets up the controller's search list only when a user session exists. Row taps, searches, member
 * options and profile loading go from the view into the controller or the repository. Repository
 * callbacks come back here and are passed on to the controller or the view.
 */
package app.coworkers;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.TranslationManager;

import java.util.ArrayList;
import java.util.List;

public class CoworkerListPresenterImpl implements CoworkerListPresenter2 {

    private final CoworkerRepository repository;
    private final CoworkerListView view;
    private CompanyArea area;
    private CoworkerListPresenter controller;


    public CoworkerListPresenterImpl(CoworkerListView view, Bundle bundle) {
        this.view = view;
        repository = new CoworkerRepositoryImpl(view.getContext());
        repository.setPresenter(this);
        UserSession userData = repository.getUserData();
        if (userData != null) {
            readArea(bundle);
            controller = new CoworkerListPresenter(view.getActivity(), view.getRecyclerView(), userData, 0);
            // The click handler given to initSearchList acts as the item listener for every row.
            controller.initSearchList(view.getEmptyView(), v -> onCoworkerClick(v), area.getId(), area.isPersonal(), StringDecoder.decode(1689933497510055230L) + area.getId());
        }
    }

    /**
     * Reads the coworker from the row's tag. Admins of a personal area get a menu of two or three
     * options, the middle one only for coworkers who are neither admin nor guest; everyone else
     * goes straight to the profile.
     */
    private void onCoworkerClick(View view) {
        Coworker coworker = (Coworker) view.getTag();
        if (area.isPersonal() && area.isAdmin()) {
            List<String> options = new ArrayList<>();
            options.add(TranslationManager.getTranslation(StringDecoder.decode(1689933256991886654L)));
            if (!coworker.isAdmin() && !coworker.isGuest()) {
                options.add(TranslationManager.getTranslation(StringDecoder.decode(1689933179682475326L)));
            }
            options.add(TranslationManager.getTranslation(StringDecoder.decode(1689933132437835070L)));
            this.view.showMemberMenu(coworker, options);
        } else {
            this.view.openProfile(coworker);
        }
    }

    @Override
    public void loadProfile() {
        // A cached profile with status 1 is used as is; otherwise the profile is fetched, and the
        // repository later passes it to showProfileStatus.
        UserProfile profile = repository.getSettings();
        if (profile != null && profile.getStatus() == 1) {
            showProfileStatus(profile);
        } else {
            repository.fetchProfile();
        }
    }

    @Override
    public void showCoworkers(ArrayList<Coworker> coworkers) {
        // Both list changes reload with loadPage(false, false), while refreshList uses (true,
        // true).
        controller.addCoworkers(coworkers);
        controller.loadPage(false, false);
    }

    @Override
    public void removeCoworker(Coworker coworker) {
        controller.removeCoworker(coworker);
        controller.loadPage(false, false);
    }

    @Override
    public void onMemberOptionSelected(Object option, Coworker coworker) {
        // Matches the chosen label against three translated labels: the first adds the coworker as
        // a member, the second runs requestAction, the third opens the profile. A label that
        // matches none does nothing.
        if (option.equals(TranslationManager.getTranslation(StringDecoder.decode(1689933437380513086L)))) {
            repository.addMember(area.getId(), coworker.getId(), coworker);
        } else if (option.equals(TranslationManager.getTranslation(StringDecoder.decode(1689933360071101758L)))) {
            repository.requestAction(area.getId(), coworker.getId());
        } else if (option.equals(TranslationManager.getTranslation(StringDecoder.decode(1689933312826461502L)))) {
            view.openProfile(coworker);
        }
    }

    @Override
    public void showProfileStatus(UserProfile settings) {
        // The compare button needs labor enabled in the profile and an area that is neither
        // include-all nor personal.
        if (settings.isLaborEnabled() && !area.isIncludeAll() && !area.isPersonal()) {
            view.setCompareVisible(true);
        } else {
            view.setCompareVisible(false);
        }
    }

    @Override
    public boolean isProfileEnabled() {
        UserSession userData = repository.getUserData();
        // Without a session, profiles count as disabled.
        return userData != null ? userData.getConfig().isProfileEnabled() : false;
    }

    private void readArea(Bundle bundle) {
        area = (CompanyArea) bundle.getSerializable(StringDecoder.decode(1689933458855349566L));
    }

    @Override
    public void refreshList() {
        controller.loadPage(true, true);
    }

    @Override
    public void errorService(HappyException he) {
        view.errorService(he);
    }

    @Override
    public void search(String text, boolean force) {
        controller.search(text, force);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public boolean canManageMembers() {
        return area.isPersonal() && area.isAdmin();
    }

    @Override
    public CompanyArea getArea() {
        return area;
    }

    @Override
    public void startLoading(String message, boolean refresh) {
        // The refresh flag is ignored; only the message reaches the view.
        view.showMessage(message);
    }
}
