/*
 * MsalClient for a single-account MSAL application. Requests are delegated directly, and
 * getAccounts turns the current-account lookup into a list of zero or one account. Removal signs
 * out whichever account is currently signed in. An account change detected during lookup is
 * reported as an error naming the previous and current usernames.
 */
package app.auth;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class SingleAccountClient extends MsalClient {

    private ISingleAccountPublicClientApplication app;

    public SingleAccountClient(ISingleAccountPublicClientApplication app) {
        this.app = app;
    }

    @Override
    void runInteractive(AcquireTokenParameters parameters) {
        app.acquireToken(parameters);
    }

    @Override
    void runSilent(AcquireTokenSilentParameters parameters) {
        app.acquireTokenSilentAsync(parameters);
    }

    @Override
    public void getAccounts(final AuthCallback<List<IAccount>> callback) {
        app.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {

            @Override
            public void onAccountLoaded(final IAccount activeAccount) {

                // An empty list means no account is signed in; AuthPresenter then takes the
                // interactive path because the list size is not one.
                List<IAccount> result = new ArrayList<>();

                if (activeAccount != null) {
                    result.add(activeAccount);
                }

                callback.onSuccess(result);
            }

            @Override
            public void onAccountChanged(IAccount priorAccount, IAccount currentAccount) {
                // A changed account is not returned as a result; AuthPresenter shows this message
                // as a toast and starts no login.
                callback.onError(
                        StringDecoder.decode(1689785909548862782L) +
                        (priorAccount == null ? StringDecoder.decode(1689785759225007422L) : priorAccount.getUsername()) +
                        StringDecoder.decode(1689785737750170942L) +
                        (currentAccount == null ? StringDecoder.decode(1689785716275334462L) : currentAccount.getUsername())
                );
            }

            @Override
            public void onError(MsalException exception){
                // Lookup failures include MSAL's error code and message.
                callback.onError(StringDecoder.decode(1689785694800497982L) + exception.getErrorCode() + StringDecoder.decode(1689785484347100478L) + exception.getMessage());
            }
        });
    }

    @Override
    public void removeAccount(IAccount account, final AuthCallback<Void> callback) {
        // The account argument is not used; signOut acts on the application's current account.
        app.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                callback.onError(StringDecoder.decode(1689783332568485182L));
                callback.onSuccess(null);
            }

            @Override
            public void onError(MsalException exception) {
                // Unlike the multiple-account client, the failure text includes the MSAL exception
                // message.
                callback.onError(StringDecoder.decode(1689783160769793342L) + exception.getMessage());
            }
        });
    }
}
