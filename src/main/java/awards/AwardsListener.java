package awards;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.AwardsResponse;

/**
 * Listener con los callbacks del presenter con los premios de una persona
 */
public interface AwardsListener {

    /**
     * Lets callers skip a new request while one is already in progress.
     */
    boolean isLoading();

    /**
     * Loading is started for a given connection id and marks whether the data is gamification.
     */
    void startLoading(String connectId, boolean isGamification);

    /**
     * Mostrar la vista vacia
     */
    void showEmpty();

    /**
     * Respuesta del presenter con los premios
     */
    void onResult(AwardsResponse response);

    /**
     * Método de callback para finalizar la carga
     */
    void finishLoading();

    /**
     * Caso en que ocurra un error
     */
    void errorService(HappyException e);
}
