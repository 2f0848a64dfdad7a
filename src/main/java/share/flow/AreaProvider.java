/*
 * Supplies company areas by group id, stores user and device tokens, and exposes a reloadable user
 * session.
 */
package share.flow;

import com.valtevel.woworker.beans.CompanyArea;

import app.model2.UserSession;

public interface AreaProvider {

    CompanyArea findArea (String groupId, boolean people, boolean remote);

    void saveDeviceToken (String token);

    void saveUserToken (String token);

    UserSession getUserData();

    void refreshUserData();
}
