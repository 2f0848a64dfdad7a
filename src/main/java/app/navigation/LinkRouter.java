/*
 * Concrete ShareIntentResolver; NotificationRouter creates one to handle shareable types.
 */
package app.navigation;

import app.deeplink.ShareIntentResolver;

public class LinkRouter extends ShareIntentResolver {

    public LinkRouter() {
        super();
    }
}
