/*
 * Wraps a Microsoft Authentication Library public client application behind one API. create builds
 * a single-account or a multiple-account subclass, depending on the application type MSAL returns.
 * acquireToken and acquireTokenSilently turn an AuthRequest into MSAL parameter builders, and
 * subclasses supply only how requests run and how accounts are listed or removed. MSAL outcomes
 * pass through buildCallback, which forwards results unchanged and turns cancellation and the
 * handled exception types into prefixed error strings, so callers deal with a single AuthCallback.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.Prompt;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalArgumentException;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalDeclinedScopeException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.util.Arrays;
import java.util.List;

import strings.StringDecoder;

/**
 * Clase principal para autenticar usuarios y obtener tokens de acceso.
 * Se trata de una clase abstracta, no debe usarse por si sola, sino mediante las clases derivadas
 * SingleAccountClient o MultiAccountClient.
 */
abstract class MsalClient {

    /**
     * Starts from the given activity with a constant login hint, the request's account and a
     * prompt mode named by a constant; the authority is added only when it is non-empty.
     */
    private AcquireTokenParameters.Builder buildInteractiveParams(
            final android.app.Activity activity,
            final AuthRequest authRequest,
            final AuthCallback<IAuthenticationResult> callback
    ) {
        final AcquireTokenParameters.Builder builder = new AcquireTokenParameters.Builder();

        builder.startAuthorizationFromActivity(activity)
                .withLoginHint(StringDecoder.decode(1689783624626261310L))
                .forAccount(authRequest.getAccount())
                .withPrompt(Prompt.valueOf(StringDecoder.decode(1689783620331294014L)))
                .withCallback(buildCallback(callback));

        if (authRequest.getAuthority() != null && !authRequest.getAuthority().isEmpty()) {
            builder.fromAuthority(authRequest.getAuthority());
        }

        return builder;
    }

    /**
     * The request's account must be non-null, because its authority is the fallback when the
     * request has none; acquireTokenSilently checks this before calling here.
     */
    private AcquireTokenSilentParameters.Builder buildSilentParams(final AuthRequest authRequest, final AuthCallback<IAuthenticationResult> callback) {
        final AcquireTokenSilentParameters.Builder builder = new AcquireTokenSilentParameters.Builder();

        builder.forAccount(authRequest.getAccount())
                .forceRefresh(authRequest.isForceRefresh())
                .withCallback(buildCallback(callback));

        if (authRequest.getAuthority() != null && !authRequest.getAuthority().isEmpty()) {
            builder.fromAuthority(authRequest.getAuthority());
        } else {
            // Sin autoridad configurada se usa la de la cuenta
            builder.fromAuthority(authRequest.getAccount().getAuthority());
        }

        return builder;
    }

    /**
     * Subclass hooks that hand finished parameters to their own MSAL application.
     */
    abstract void runInteractive(AcquireTokenParameters parameters);

    abstract void runSilent(AcquireTokenSilentParameters parameters);

    /**
     * Método para crear la instancia correcta en función del tipo de aplicación
     * creada por PublicClientApplication.
     */
    public static void create(
            Context context,
            String clientId,
            final AuthCallback<MsalClient> callback
    ) {
        // MSAL calls back asynchronously; a single-account application gets SingleAccountClient
        // and any other is cast to the multiple-account interface.
        PublicClientApplication.create(context,
                clientId,
                StringDecoder.decode(1689784036943121726L),
                StringDecoder.decode(1689783830784691518L),
                new IPublicClientApplication.ApplicationCreatedListener() {
                    @Override
                    public void onCreated(IPublicClientApplication application) {
                        if (application instanceof ISingleAccountPublicClientApplication) {
                            callback.onSuccess(new SingleAccountClient((ISingleAccountPublicClientApplication) application));
                        } else {
                            callback.onSuccess(new MultiAccountClient((IMultipleAccountPublicClientApplication) application));
                        }
                    }

                    @Override
                    public void onError(MsalException exception) {
                        // A creation failure reaches the caller as one prefixed message string.
                        callback.onError(StringDecoder.decode(1689786055577750846L) + exception.getMessage());
                    }
                }
        );
    }

    /**
     * Método para crear un callback para facilitar la comunicación entre el presentador
     * y el cliente al finalizar el proceso de autenticación.
     */
    AuthenticationCallback buildCallback(final AuthCallback<IAuthenticationResult> callback) {
        // Maps MSAL's three outcomes onto AuthCallback: success is forwarded as is, cancellation
        // becomes an error string, and each listed exception type gets its own prefix.
        return new AuthenticationCallback() {

            @Override
            public void onError(MsalException exception) {
                if (exception instanceof MsalClientException) {
                    callback.onError(StringDecoder.decode(1689785093505076542L) + exception.getMessage());

                } else if (exception instanceof MsalServiceException) {
                    callback.onError(StringDecoder.decode(1689784999015796030L) + exception.getMessage());

                } else if (exception instanceof MsalArgumentException) {
                    callback.onError(StringDecoder.decode(1689784900231548222L) + exception.getMessage());

                } else if (exception instanceof MsalUiRequiredException) {
                    callback.onError(StringDecoder.decode(1689784797152333118L) + exception.getMessage());

                } else if (exception instanceof MsalDeclinedScopeException) {
                    MsalDeclinedScopeException ex = (MsalDeclinedScopeException) exception;
                    // Declined-scope errors carry both the granted and the declined scope lists in
                    // the message.
                    callback.onError(StringDecoder.decode(1689784685483183422L) + ex.getGrantedScopes() + StringDecoder.decode(1689784500799589694L) + ex.getDeclinedScopes());
                }
            }

            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                callback.onSuccess(authenticationResult);
            }

            @Override
            public void onCancel() {
                // A user cancel is reported as an error, so AuthPresenter.onError decides what
                // happens next.
                callback.onError(StringDecoder.decode(1689784427785145662L));
            }
        };
    }

    /**
     * Método auxiliar para construir los parámetros de autenticación y
     * ejecutar el proceso de autenticación interactiva.
     */
    public void acquireToken(
            final android.app.Activity activity,
            final AuthRequest authRequest,
            final AuthCallback<IAuthenticationResult> callback
    ) {
        final AcquireTokenParameters.Builder builder = buildInteractiveParams(activity, authRequest, callback);
        // Both scope strings are lowercased before splitting, so scope names reach MSAL in lower
        // case; extra scopes are requested only on this interactive path.
        builder.withScopes(Arrays.asList(authRequest.getScopes().toLowerCase().split(StringDecoder.decode(1689783641806130494L))));
        builder.withOtherScopesToAuthorize(Arrays.asList(authRequest.getOtherScopes().toLowerCase().split(StringDecoder.decode(1689783633216195902L))));
        runInteractive(builder.build());
    }

    /**
     * Método auxiliar para construir los parámetros de autenticación y
     * ejecutar el proceso de autenticación silenciosa.
     */
    public void acquireTokenSilently(
            final AuthRequest authRequest,
            final AuthCallback<IAuthenticationResult> callback
    ) {
        // Evitar NullPointerException
        if (authRequest.getAccount() == null) {
            // Reported through the callback rather than thrown, so a missing account follows the
            // same error path as MSAL failures.
            callback.onError(StringDecoder.decode(1689783594561490238L));
            return;
        }

        AcquireTokenSilentParameters.Builder builder = buildSilentParams(authRequest, callback);
        // Unlike the interactive path, no extra scopes are added here.
        builder.withScopes(Arrays.asList(authRequest.getScopes().toLowerCase().split(StringDecoder.decode(1689783521547046206L))));
        runSilent(builder.build());
    }

    /**
     * Lists cached accounts asynchronously; the single-account subclass reports at most one.
     */
    public abstract void getAccounts(final AuthCallback<List<IAccount>> onTaskCompleted);

    /**
     * The multiple-account client removes the given account, while the single-account client signs
     * out its current account and ignores the argument.
     */
    public abstract void removeAccount(IAccount account, AuthCallback<Void> onRemoved);
}
