/*
 * Fetches /maintenance.json from the host root with a GET that carries no body.
 */
package app.api.service;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MaintenanceApi {
    @GET("/maintenance.json")
    Call<String> maintenance();
}
