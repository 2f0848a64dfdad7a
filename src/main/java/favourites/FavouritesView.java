/*
 * Declares the favourites logic that the screen calls. The group and child positions passed to it
 * index the grouping of the current FavouritesData.
 */
package favourites;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * Callbacks for the favourites list: loading, filtering, taps, removal, progress and errors.
 */
public interface FavouritesView {
    void showFavourites(ArrayList<Favourite> favourites);
    void askToRemove(int groupPosition, int childPosition, int menuIndex);
    void onFavouriteRemoved();
    void onItemClicked(int groupPosition, int childPosition);
    void errorService(HappyException e);
    void setFilter(String filter);
    void showProgressMessage(String message);
    void start();
    void finishLoading();
}
