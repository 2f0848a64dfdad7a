/*
 * MsalClient for a multiple-account MSAL application. Interactive and silent requests go straight
 * to the application, the account list is passed through from MSAL, and removal targets the given
 * account. Lookup failures become message strings built from a prefix, the MSAL error code and its
 * message.
 */
package app.auth;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.List;

import strings.StringDecoder;

public class MultiAccountClient extends MsalClient {

    /**
     * Set once in the constructor; every call is delegated to it.
     */
    private IMultipleAccountPublicClientApplication app;

    public MultiAccountClient(IMultipleAccountPublicClientApplication app) {
        this.app = app;
    }

    @Override
    void runInteractive(AcquireTokenParameters parameters) {
        app.acquireToken(parameters);
    }

    @Override
    void runSilent(AcquireTokenSilentParameters parameters) {
        // Asynchronous; the outcome arrives on the callback already built into the parameters.
        app.acquireTokenSilentAsync(parameters);
    }

    @Override
    public void getAccounts(final AuthCallback<List<IAccount>> callback) {
        app.getAccounts(new IPublicClientApplication.LoadAccountsCallback() {
            @Override
            public void onTaskCompleted(List<IAccount> result) {
                // MSAL's list is handed over unchanged, so it can hold any number of accounts;
                // AuthPresenter.startLogin uses silent login only when the list holds exactly one.
                callback.onSuccess(result);
            }

            @Override
            public void onError(MsalException exception) {
                callback.onError(StringDecoder.decode(1689784320410963262L) + exception.getErrorCode() + StringDecoder.decode(1689784109957565758L) + exception.getMessage());
            }
        });
    }

    @Override
    public void removeAccount(IAccount account, final AuthCallback<Void> callback) {
        app.removeAccount(account, new IMultipleAccountPublicClientApplication.RemoveAccountCallback() {
            @Override
            public void onRemoved() {
                callback.onError(StringDecoder.decode(1689786343340559678L));
                callback.onSuccess(null);
            }

            @Override
            public void onError(MsalException exception) {
                // A removal failure carries only a constant text, without the MSAL exception
                // message.
                callback.onError(StringDecoder.decode(1689786184426769726L));
            }
        });
    }
}
