/*
 * Data operations the company area presenter relies on: loading a cached profile and refreshing
 * it, saving settings, requesting removal, caching a user, uploading images and reading the
 * session.
 */
package app.companyarea;

import android.net.Uri;

import app.model2.UserProfile;
import app.model2.UserSession;

public interface CompanyAreaInteractor  {
    void attachView(CompanyAreaPresenter view);
    UserProfile loadCompanyArea(String areaId);
    void saveSettings(String participantValue, String participantDescription, String participantEmail, String participantLabel, String participantPhone, int statusCode, int showStatus, int areaStatus);
    void requestAreaRemoval(String areaId);
    void shareUser(UserSession user);
    void uploadImage(Uri imageUri, String path);
    UserSession getUserData();
}
