package app.details;

import app.model2.NewsItem;
import app.model2.UserSession;

/**
 * Contract between the presenter and its data source.
 */
public interface Loader {

    /**
     * Config the callback
     *
     * @param appCompatActivity interface
     */
    void setView(LoaderCallback appCompatActivity);

    /**
     * Carga la informaciòn de la API si tiene cambios notifica a la vista
     *
     * @param newsItemsId data
     */
    NewsItem loadData(String newsItemsId);

    /**
     * @return user data
     */
    UserSession getUserData();
}
