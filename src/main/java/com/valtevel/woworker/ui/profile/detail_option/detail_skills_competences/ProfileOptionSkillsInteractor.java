/*
 * Sends add and delete skill requests for the current session and turns their results into
 * presenter calls. Each send builds a request body from the session id, its arguments, the app
 * version code and the stored session. It then shows a non-cancellable loading message and hands
 * the body to SkillLoader or SkillRemover, with this object as the callback. The callbacks end the
 * loading and pass the returned profile to reloadProfile or report an error. setPresenter has to
 * be called before any send or callback.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.SkillLoader;
import app.api2.SkillRemover;
import app.data.EncryptedKeyValueDb;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import strings.StringDecoder;

public class ProfileOptionSkillsInteractor implements IProfileOptionSkillsInteractor, SkillLoader.SkillCallback, SkillRemover.SkillRemoveCallback {
    private final Context mContext;
    private final EncryptedKeyValueDb mDb;
    private IProfileOptionSkillsPresenter mPresenter;

    public ProfileOptionSkillsInteractor(Context context) {
        this.mContext = context;
        // The database instance is fetched once here and returned by getDataBase.
        mDb = EncryptedKeyValueDb.getInstance(mContext);
    }

    @Override
    public void setPresenter(IProfileOptionSkillsPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public UserSession getUserData() {
        // Looked up on each call rather than cached.
        return UserSession.getInstance(this.mContext);
    }

    @Override
    public EncryptedKeyValueDb getDataBase() {
        return mDb;
    }

    @Override
    public void sendAddSkill(String value, String id, String modo, int status, String message) {
        UserSession userData = getUserData();
        // Without a session the request is skipped and no loading is shown.
        if (userData != null) {
            // The builder takes the session id, value, id, modo, version code, stored session and
            // status in exactly this order.
            String body = RequestBodyBuilder.buildSixFieldIntBodyT(
                    userData.getSessionId(),
                    value,
                    id,
                    modo,
                    AppUtils.getVersionCode(mContext),
                    AppUtils.getStoredSession(mContext),
                    status
            );
            // Loading starts before the request is sent, so the callback's finishLoading has a
            // matching start.
            mPresenter.startLoading(message, false);
            SkillLoader.addSkill(body, this);
        }
    }

    @Override
    public void sendDeleteSkill(String id, String modo, int status) {
        UserSession userData = getUserData();
        if (userData != null) {
            String body = RequestBodyBuilder.buildTrailingIntBodyU1(
                    userData.getSessionId(),
                    id,
                    modo,
                    AppUtils.getVersionCode(mContext),
                    AppUtils.getStoredSession(mContext),
                    status
            );
            mPresenter.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689949410363886910L)), false);
            SkillRemover.removeSkill(body, this);
        }
    }

    @Override
    public void addSkillSuccess(UserProfile userProfile) {
        mPresenter.finishLoading();
        // A successful call that returns no profile is treated as a connection failure.
        if (userProfile != null) {
            mPresenter.reloadProfile(userProfile);
        } else {
            ConnectionServiceException serviceException = new ConnectionServiceException();
            mPresenter.errorService(serviceException);
        }

    }

    @Override
    public void removeSkillSuccess(UserProfile userProfile) {
        mPresenter.finishLoading();
        // Same handling as addSkillSuccess: a missing profile becomes a
        // ConnectionServiceException.
        if (userProfile != null) {
            mPresenter.reloadProfile(userProfile);
        } else {
            ConnectionServiceException serviceException = new ConnectionServiceException();
            mPresenter.errorService(serviceException);
        }

    }

    @Override
    public void failureCall(HappyException error) {
        mPresenter.finishLoading();
        if (mPresenter != null) {
            mPresenter.errorService(error);
        }
    }
}
