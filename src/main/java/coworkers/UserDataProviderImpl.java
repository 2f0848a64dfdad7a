/*
 * Returns the current UserSession by calling UserSession.getInstance with the context given at
 * construction on every request, without holding the result.
 */
package coworkers;

import android.content.Context;

import app.model2.UserSession;

import app.data.EncryptedKeyValueDb;

public class UserDataProviderImpl implements UserDataProvider {

    private final Context context;
    private final EncryptedKeyValueDb session;

    public UserDataProviderImpl(Context context) {
        this.context = context;
        session = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(this.context);
    }
}
