package awards;

import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.menu.MenuItem2;
import app.mvp.FormMessageView;

/**
 * Vista con los datos del view
 */
public interface AwardsView extends FormMessageView {
    /**
     * mostrar el detalle del premio
     */
    void showAward(Award award, Coin coin, boolean isGamification);

    /**
     * vuelta atras
     */
    void onBack();


    /**
     * Mostrar los premios
     */
    void setAdapter(AwardsAdapter adapter);

    /**
     * Preparar la barra con el título
     */
    void setupToolbar(String title);

    /**
     * Mostrar el error del servicio
     */
    void errorService(HappyException e);

    /**
     * Mostrar mensaje de confirmación
     */
    void showConfirm(String typeId, int redeem);

    /**
     * Mostrar el tipo de premio
     */
    void showAwardType(final MenuItem2 tabAward, int index);

    /**
     * Mostrar u ocultar la carga
     */
    void setLoading(boolean loading);

    /**
     * Caso en que no exista un premio
     */
    void showEmptyView();

    /**
     * Actualizar las monedas de la persona loggeada
     */
    void updateCoins(boolean isGamification, String typeId, Coin coin);

    /**
     * Ocultar la vista de carga
     */
    void hideLoadingView();
}
