/*
 * Checks that the callback built by the Microsoft client turns service errors, declined scopes and
 * cancels into error strings on an AuthCallback, and passes nothing on for a plain MsalException.
 * It also checks that silent sign-in with a null first argument reports an error. A Recorder keeps
 * the latest error and result, and every test reads them after its call.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalDeclinedScopeException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;

import org.junit.Test;

import java.util.Arrays;

/**
 * The sign-in callback of the Microsoft login turns the library's outcomes into the error
 * strings the presenter branches on.
 */
public class MsalClientTest {

    /**
     * Each call overwrites the field it sets, so after several calls only the latest outcome
     * remains.
     */
    private static class Recorder implements AuthCallback<IAuthenticationResult> {
        String error;
        IAuthenticationResult result;

        @Override
        public void onSuccess(IAuthenticationResult result) {
            this.result = result;
        }

        @Override
        public void onError(String error) {
            this.error = error;
        }
    }

    private final MsalClient client = new MultiAccountClient(null);

    @Test
    public void failuresAndCancelReachTheCallbackAsErrors() {
        Recorder recorder = new Recorder();
        AuthenticationCallback callback = client.buildCallback(recorder);

        callback.onError(new MsalServiceException("code", "server said no"));
        assertTrue(recorder.error.endsWith("server said no"));

        callback.onError(new MsalDeclinedScopeException(Arrays.asList("mail"), Arrays.asList("files")));
        // The first list, [mail], must appear in the message and the second, [files], at its end.
        assertTrue(recorder.error.contains("[mail]") && recorder.error.endsWith("[files]"));

        // Cleared so the check below sees an error set by onCancel, not the declined-scope one.
        recorder.error = null;
        callback.onCancel();
        assertTrue(recorder.error != null);
        assertNull(recorder.result);
    }

    @Test
    public void anExceptionOfNoListedTypeReachesNoCallback() {
        Recorder recorder = new Recorder();
        client.buildCallback(recorder).onError(new MsalException("other", "other"));
        assertNull(recorder.error);
        assertNull(recorder.result);
    }

    @Test
    public void silentSignInWithoutAnAccountFailsBeforeAnyRequest() {
        Recorder recorder = new Recorder();
        // The error must already be set when this call returns.
        client.acquireTokenSilently(new AuthRequest(null, "a b", false, null, AuthSettings.DEFAULT), recorder);
        assertEquals(false, recorder.error == null);
    }
}
