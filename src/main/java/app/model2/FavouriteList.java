/*
 * Gson wrapper that carries the "favourites" array as Favourite beans, next to the fields of
 * BaseResponse.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Favourite;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class FavouriteList extends BaseResponse {
    @SerializedName("favourites")
    private ArrayList<Favourite> favourites;

    public FavouriteList() {
        favourites = new ArrayList<>();
    }

    public ArrayList<Favourite> getFavourites() {
        // Guards against a JSON null that replaced the constructor's list. It stores a fresh empty
        // list so callers can iterate without null checks.
        if (favourites == null) favourites = new ArrayList<>();
        return favourites;
    }
}
