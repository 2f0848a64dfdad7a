package app.login;

public interface LoginPresenter {

    /**
     * Re-checks stored permission state each time the screen comes back to the foreground.
     */
    void onResume();

    boolean hasLoginExtra();

    void submitEmail(String email);

    /**
     * Se verifica si la aplicación posee los permisos necesarios. Si aún no se poseen,
     * se solicitan con un modal.
     */
    void checkPermissions();
}
