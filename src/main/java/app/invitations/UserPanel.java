/*
 * Panel that takes a ListCallback and padding and exposes the current UserSession.
 */
package app.invitations;

import app.model2.UserSession;

public interface UserPanel {
    void setCallback(ListCallback callback);
    void setPadding(int left, int top, int right, int bottom);

    UserSession getUserData();
}
