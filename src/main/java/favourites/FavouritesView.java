package favourites;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Callbacks for showing the favourites list, counts, empty state and errors.
 */
public interface FavouritesView {
    void showFavourites(ArrayList<Favourite> favourites);
    void updateCounts(int publicationsCount, int eventsCount, int totalCount);
    void showEmpty();
    void onItemChanged(int resultGroup, int favouriteIndex);
    void errorService(HappyException e);
    void showMessage(String message);
    void showError(String message);
    void hideLoading();
    void finishLoading();
}
