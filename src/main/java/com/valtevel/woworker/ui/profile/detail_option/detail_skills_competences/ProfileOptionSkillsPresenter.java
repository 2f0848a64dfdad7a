/*
 * Shows a profile's skills or competences in a RecyclerView, picking the list by origin_type: 1
 * selects skills and any other value selects competences. initPresenter must run first, because it
 * creates the interactor, registers this presenter with it, reads the session data and loads the
 * first list; reloadProfile and every click listener depend on those fields. One adapter is kept
 * in mAdapter and reused, so later loads only replace its data. Row clicks and the add button
 * become add, validate or delete requests on the interactor, and its loading and error callbacks
 * are passed on to the view.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.model2.UserProfile;

import app.profile.detail.DetailOptionView;
import app.profile.detail.DetailOptionListView;

import app.resources.BaseActivity;

import app.util.TranslationManager;

import strings.StringDecoder;

import java.util.ArrayList;

import dialogs.DialogUtils;

public class ProfileOptionSkillsPresenter implements IProfileOptionSkillsPresenter, DetailOptionView {

    private final DetailOptionListView mView;
    private       IProfileOptionSkillsInteractor mInteractor;
    private UserProfile profile;
    private RecyclerView recyclerView;
    /**
     * 1 selects the skills path and any other value selects the competences path, here and in
     * sendDeleteSkill.
     */
    private int origin_type;
    /**
     * Holds a ProfileSkillsAdapter or a ProfileCompetencesAdapter, matching origin_type; it stays
     * null until a load receives a non-null list.
     */
    private RecyclerView.Adapter mAdapter;
    private UserSession userData;

    public ProfileOptionSkillsPresenter(DetailOptionListView view, RecyclerView recyclerView, UserProfile profile, int origin_type){
        mView           = view;
        this.recyclerView = recyclerView;
        this.profile    = profile;
        this.origin_type= origin_type;
    }

    @Override
    public void initPresenter() {
        // The interactor is created and given this presenter before getUserData is read, since its
        // later callbacks come back here.
        mInteractor = new ProfileOptionSkillsInteractor(mView.getContext());
        mInteractor.setPresenter(this);
        userData = mInteractor.getUserData();
        // For skills the empty state is true only when interactive mode is on and either the
        // profile is the user's own or assigning skills is enabled; for example, interactive on,
        // someone else's profile and assigning off gives false. Competences always pass false.
        if ( origin_type == 1 ) {
            loadSkillsData(profile.getSkills());
            mView.setButtonColor(AppUtils.colorPrimary);
            if ( userData.getConfig().isInteractiveEnabled() && (isMyProfile() || userData.getConfig().isAssignSkillsEnabled()) ) {
                mView.setEmptyState(true);
            } else {
                mView.setEmptyState(false);
            }
        } else {
            mView.setEmptyState(false);
            loadCompetencesData(profile.getCompetences());
        }
    }

    /**
     * mAdapter is created here if no non-null list was available at initPresenter. The cast in
     * the load methods depends on origin_type matching the adapter built for it.
     */
    @Override
    public void reloadProfile(UserProfile profile) {
        mView.setResultOk();
        if ( origin_type == 1 ) {
            loadSkillsData(profile.getSkills());
        } else {
            loadCompetencesData(profile.getCompetences());
        }
    }

    //**********************************************************************************************
    // PRIVATE METHODS

    private boolean isMyProfile() {
        // Compares the session user's id with the shown profile's id, so userData must already be
        // set by initPresenter.
        if ( userData.getId().equals(profile.getId()) ) return true;
        return false;
    }

    /**
     * A null list is ignored and no adapter is created until a later load provides a list.
     */
    private void loadCompetencesData(ArrayList<Competence> competences){
        if ( competences != null ) {
            if( mAdapter == null ) {
                RecyclerView.Adapter adapter = new ProfileCompetencesAdapter(mView.getContext(), userData, competences, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked view's tag carries the Competence for that row.
                        Competence selectedCompetence = (Competence) view.getTag();
                        // On another user's profile a validated competence is removed by a delete,
                        // and an unvalidated one is validated with type 2; clicks on the user's
                        // own profile do nothing here.
                        if ( !isMyProfile() ) {
                            if ( selectedCompetence.isValidated() ) {
                                sendDeleteSkill(selectedCompetence.getId());
                            } else {
                                sendValidationSkill(selectedCompetence.getName(), selectedCompetence.getId(), 2);
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Competence selectedCompetence = (Competence) view.getTag();
                        // The validations dialog opens only when there is at least one validation;
                        // its title comes from formatCountLabel with three translated strings and
                        // the count.
                        if( selectedCompetence.getValidations().size() > 0 ) {
                            DialogUtils.showValidationsDialog((BaseActivity) mView.getActivity(), AppUtils.formatCountLabel(TranslationManager.getTranslation(StringDecoder.decode(1689949341644410174L)), TranslationManager.getTranslation(StringDecoder.decode(1689949290104802622L)), TranslationManager.getTranslation(StringDecoder.decode(1689949242860162366L)), selectedCompetence.getValidations().size()), userData, selectedCompetence.getValidations());
                        }
                    }
                }, isMyProfile());
                mAdapter = adapter;
                recyclerView.setAdapter(adapter);
            } else {
                ((ProfileCompetencesAdapter) mAdapter).setData(competences);
            }
        }
    }

    private void loadSkillsData(ArrayList<Skill> skills){
        if ( skills != null ) {
            if( mAdapter == null ) {
                RecyclerView.Adapter adapter = new ProfileSkillsAdapter(mView.getContext(), userData, skills, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Skill selectedSkill = (Skill) view.getTag();
                        // On the user's own profile the delete waits for the positive button of a
                        // confirm dialog, whose message is a translated prefix, a separator and
                        // the skill name.
                        if ( isMyProfile() ) {
                            DialogUtils.showConfirmDialog((BaseActivity) mView.getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689948967982255422L)) + StringDecoder.decode(1689948937917484350L) + selectedSkill.getName(), TranslationManager.getTranslation(StringDecoder.decode(1689948929327549758L)),
                                    TranslationManager.getTranslation(StringDecoder.decode(1689948847723171134L)), TranslationManager.getTranslation(StringDecoder.decode(1689948817658400062L)), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            sendDeleteSkill(selectedSkill.getId());
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            // On another user's profile, getValidated() equal to 1 sends a delete,
                            // and any other value sends a validation with type 1.
                            if ( selectedSkill.getValidated() == 1 ) {
                                sendDeleteSkill(selectedSkill.getId());
                            } else {
                                sendValidationSkill(selectedSkill.getName(), selectedSkill.getId(), 1);
                            }
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Skill selectedSkill = (Skill) view.getTag();
                        if( selectedSkill.getValidations().size() > 0 ) {
                            DialogUtils.showValidationsDialog((BaseActivity) mView.getActivity(), AppUtils.formatCountLabel(TranslationManager.getTranslation(StringDecoder.decode(1689949784026041662L)), TranslationManager.getTranslation(StringDecoder.decode(1689949732486434110L)), TranslationManager.getTranslation(StringDecoder.decode(1689949685241793854L)), selectedSkill.getValidations().size()), userData, selectedSkill.getValidations());
                        }
                    }
                }, isMyProfile());
                mAdapter = adapter;
                recyclerView.setAdapter(adapter);
            } else {
                ((ProfileSkillsAdapter) mAdapter).setData(skills);
            }
        }
    }

    private void sendAddSkill(Skill skillData) {
        // Always sends type 1 with the profile's id; it is reached only from the skill picker in
        // addActionButton.
        mInteractor.sendAddSkill(profile.getId(), skillData.getName(), skillData.getId(), 1, TranslationManager.getTranslation(StringDecoder.decode(1689948551370427710L)));
    }
    /**
     * Deletion passes the list's type, as validation does: 1 for skills, 2 for competences.
     */
    private void sendDeleteSkill(String skillId) {
        mInteractor.sendDeleteSkill(profile.getId(), skillId, origin_type == 1 ? 1 : 2);
    }
    private void sendValidationSkill(String skillName, String skillId, int skillType) {
        // Validation goes through the interactor's add call with the caller's type and a different
        // translated message.
        mInteractor.sendAddSkill(profile.getId(), skillName, skillId, skillType, TranslationManager.getTranslation(StringDecoder.decode(1689948598615067966L)));
    }

    //**********************************************************************************************
    // PUBLIC METHODS

    @Override
    public void addActionButton() {
        // The picker lists skills from the local database for the session user's company and id;
        // picking one sends it through sendAddSkill.
        DialogUtils.showListDialog((BaseActivity) mView.getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689948517010689342L)), mInteractor.getDataBase().getSkills(userData.getCompany().getId(), userData.getId()), new DialogUtils.AssignableListener() {
            @Override
            public void onItemSelected(Object data, AlertDialog dialog) {
                Skill selectedSkill = (Skill) data;
                sendAddSkill(selectedSkill);
            }
        });
    }

    @Override
    public void errorService(HappyException e) {
        mView.errorService(e);
    }

    @Override
    public void finishLoading() {
        mView.finishLoading();
    }

    @Override
    public void startLoading(String msg, boolean isHeader) {
        // Only the message reaches the view.
        mView.showMessage(msg);
    }
}
