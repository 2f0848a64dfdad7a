package awards;

import app.model2.AwardsResponse;
import app.model2.UserSession;

/**
 * Controller para obtener las concentraciones de premios de una persona
 */
public interface AwardsController {
    /**
     * The listener receives the results of calls made through this controller.
     */
    void setListener(AwardsListener listener);

    /**
     * Obtener los datos del usuario
     */
    UserSession getUserData();

    /**
     * Obtener la respuesta con los premios
     */
    AwardsResponse fetchAwards(String typeId);

    void fetchAwardDetail(String award);
}
