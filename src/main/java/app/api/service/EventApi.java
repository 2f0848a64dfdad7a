/*
 * Maps eleven event operations onto POST endpoints under /api/event. They cover listing events,
 * event types, locations and available users, creating and editing events, and managing
 * invitations and their state. Each method sends the caller's RequestBody as is and returns a
 * one-shot Retrofit Call whose String reply the caller parses.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventApi {
    @POST("/api/event/events")
    Call<String> events(@Body RequestBody body);

    @POST("/api/event/available_users")
    Call<String> availableUsers(@Body RequestBody body);

    @POST("/api/event/event_invitation_state")
    Call<String> eventInvitationState(@Body RequestBody body);

    @POST("/api/event/add_event_invitation")
    Call<String> addEventInvitation(@Body RequestBody body);

    @POST("/api/event/edit_event")
    Call<String> editEvent(@Body RequestBody body);

    @POST("/api/event/event_invitations")
    Call<String> eventInvitations(@Body RequestBody body);

    @POST("/api/event/add_event")
    Call<String> addEvent(@Body RequestBody body);

    @POST("/api/event/event_locations")
    Call<String> eventLocations(@Body RequestBody body);

    /**
     * This is a separate endpoint from event_invitations above, so the two are distinct server
     * routes.
     */
    @POST("/api/event/simple_event_invitations")
    Call<String> simpleEventInvitations(@Body RequestBody body);

    @POST("/api/event/event_types")
    Call<String> eventTypes(@Body RequestBody body);

    @POST("/api/event/add_assistance")
    Call<String> addAssistance(@Body RequestBody body);

}
