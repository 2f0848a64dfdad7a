/*
 * Callbacks through which the skills interactor reports a request's loading, failure or refreshed
 * profile back to its presenter.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;

public interface IProfileOptionSkillsPresenter {

    void startLoading(String message, boolean canCancel);

    void finishLoading();

    void errorService(HappyException error);

    void reloadProfile(UserProfile userProfile);
}
