/*
 * Contract for the skills interactor: it exposes the stored database and the session, takes the
 * presenter to report to, and sends add and delete skill requests.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import app.data.EncryptedKeyValueDb;
import app.model2.UserSession;

public interface IProfileOptionSkillsInteractor {

    EncryptedKeyValueDb getDataBase();

    UserSession getUserData();

    void setPresenter(IProfileOptionSkillsPresenter mPresenter);

    void sendAddSkill(String value, String id, String modo, int count, String message);

    void sendDeleteSkill(String id, String value, int count);
}
