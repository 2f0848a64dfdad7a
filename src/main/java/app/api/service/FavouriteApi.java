/*
 * Declares POST calls to list, add and remove favourites, each returning its reply as a String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FavouriteApi {
    @POST("/api/favourites/remove_favourite ")
    Call<String> removeFavourite(@Body RequestBody body);

    @POST("/api/favourites/add_favourite")
    Call<String> addFavourite(@Body RequestBody body);

    @POST("/api/favourites/favourites")
    Call<String> favourites(@Body RequestBody body);

}
