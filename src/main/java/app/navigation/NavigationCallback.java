/*
 * Callbacks NotificationRouter uses to request a login or open in-screen links.
 */
package app.navigation;

public interface NavigationCallback {
    void onRequestLogin(String companyId, String userID);

    void onOpenDeepLink(String id_app, String entity_id, String title);
}
