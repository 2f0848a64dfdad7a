package login2;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.tasks.Task;

/**
 * Vista para autenticar el inicio de sesión con google
 */
public interface SignInView {

    /**
     * Método para recibir el resultado del inicio de sesión silencioso
     */
    void onSignInSuccess(Task<GoogleSignInAccount> task);
    /**
     * Método para finzalizar el proceso de loading
     */
    void hideLoading();

    /**
     * Mostrar mensaje en la vista
     */
    void showMessage(String message);

    /**
     * Método para ejecutar cuando el inicio de sesión fue exitoso
     */
    void onLoginSuccess(String loweredUserName, String password);

    /**
     * Retornar el contexto
     */
    Activity getContext();

    /**
     * Método para recibir el resultado del inicio de sesión
     */
    void onSignInResult(Task<GoogleSignInAccount> task);
}
