package favourites;

import app.model2.UserSession;

/**
 * Loads the favourites and removes one by id and type.
 */
public interface FavouritesPresenter {
    void setView(FavouritesView view);
    void refresh();
    void removeItem(String id, int type);
    UserSession getUserData();
}
