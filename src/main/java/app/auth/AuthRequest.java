/*
 * Parameter holder passed from AuthPresenter to MsalClient: the account, login hint, forceRefresh
 * flag, authority and settings are fixed at construction and read by MsalClient's builders through
 * package-private getters.
 */
package app.auth;

import com.microsoft.identity.client.IAccount;

import strings.StringDecoder;

public class AuthRequest {

    final IAccount account;

    final String loginHint;

    final boolean forceRefresh;

    final String authority;

    final AuthSettings settings;

    AuthRequest(final IAccount account,
                final String loginHint,
                final boolean forceRefresh,
                final String authority, AuthSettings settings) {
        this.account = account;
        this.loginHint = loginHint;
        this.forceRefresh = forceRefresh;
        this.authority = authority;
        this.settings = settings;
    }

    boolean isForceRefresh(){
        return forceRefresh;
    }

    IAccount getAccount(){
        return account;
    }

    String getAuthority(){
        return authority;
    }

    /**
     * Returns a constant regardless of the fields; MsalClient lowercases and splits it into the
     * extra scopes for interactive requests.
     */
    String getOtherScopes(){
        return StringDecoder.decode(1689783070575480126L);
    }

    String getScopes(){
        return loginHint;
    }
}
