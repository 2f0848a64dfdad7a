/*
 * A request helper for external content that adds nothing of its own; it passes context, domain,
 * token and session straight to RequestHelper.
 */
package app.webcontent;

import android.content.Context;

import app.model2.UserSession;

import app.request2.RequestHelper;

public class ExternalContentLoader extends RequestHelper {

    public ExternalContentLoader(Context context, String domain, String accessToken, UserSession userSession) {
        super(context, domain, accessToken, userSession);
    }
}
