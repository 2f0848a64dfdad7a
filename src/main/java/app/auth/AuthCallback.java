package app.auth;

/**
 * Esta interfaz define las acciones que se deben hacer al finalizar una operación asíncrona,
 * ya sea con éxito, recibiendo el resultado, o con error, recibiendo un mensaje.
 */
public interface AuthCallback<T> {

    /**
     * Called at most once per operation on the success path; implementations here may also receive
     * onError for the same operation.
     */
    public void onSuccess(T result);

    public void onError(final String error);
}
