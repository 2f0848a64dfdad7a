package favourites;

import app.model2.UserSession;

/**
 * Drives the favourites screen and answers item taps by id and type.
 */
public interface FavouritesPresenter {
    void setView(FavouritesView view);
    void refresh();
    void showItem(String id, int type);
    UserSession getUserData();
}
