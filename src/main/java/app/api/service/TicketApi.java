/*
 * Declares the Retrofit calls for the /api/ticket/ routes, where each method posts a caller-built
 * RequestBody to its fixed path and returns an unsent Call. All but one read the reply as a
 * String. Every path starts with a slash, so the calls land at the host root whatever path the
 * base URL carries.
 */
package app.api.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TicketApi {

    @POST("/api/ticket/get_calendar")            Call<String> getCalendar(@Body RequestBody body);
    @POST("/api/ticket/get_categories")          Call<String> getCategories(@Body RequestBody body);
    @POST("/api/ticket/get_category_config")     Call<String> getCategoryConfig(@Body RequestBody body);
    @POST("/api/ticket/get_managed_filters")     Call<String> getManagedFilters(@Body RequestBody body);
    @POST("/api/ticket/get_managed_ticket")      Call<String> getManagedTicket(@Body RequestBody body);
    @POST("/api/ticket/ticket_action")           Call<String> performTicketAction(@Body RequestBody body);
    @POST("/api/ticket/add_advanced_ticket")     Call<String> addAdvancedTicket(@Body RequestBody body);
    @POST("/api/ticket/get_comparative")         Call<String> getComparative(@Body RequestBody body);
    @POST("/api/ticket/get_comparative_groups")  Call<String> getComparativeGroups(@Body RequestBody body);
    @POST("/api/ticket/get_ticket")              Call<String> getTicket(@Body RequestBody body);
    @POST("/api/ticket/get_common_actions")      Call<String> getCommonActions(@Body RequestBody body);
    @POST("/api/ticket/get_user_tickets")        Call<String> getUserTickets(@Body RequestBody body);
    /**
     * Paths are sent exactly as written, so get_managed_ticket and get_managed_ticket_with_qr are
     * two distinct routes, as are get_managed_ticket and get_managed_tickets.
     */
    @POST("/api/ticket/get_managed_ticket_with_qr") Call<String> getManagedTicketWithQr(@Body RequestBody body);
    @POST("/api/ticket/managed_ticket_action")   Call<String> performManagedTicketAction(@Body RequestBody body);
    @POST("/api/ticket/add_message")             Call<String> addMessage(@Body RequestBody body);
    @POST("/api/ticket/add_more_data_ticket")    Call<String> addMoreDataTicket(@Body RequestBody body);
    @POST("/api/ticket/add_managed_message")     Call<String> addManagedMessage(@Body RequestBody body);
    @POST("/api/ticket/get_document")            Call<ResponseBody> getDocument(@Body RequestBody body);
    @POST("/api/ticket/get_managed_tickets")     Call<String> getManagedTickets(@Body RequestBody body);
    @POST("/api/ticket/get_category_more_config") Call<String> getCategoryMoreConfig(@Body RequestBody body);
}
