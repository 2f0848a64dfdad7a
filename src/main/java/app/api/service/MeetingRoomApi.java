/*
 * Maps thirteen meeting room operations onto POST endpoints under /api/meeting_room. They cover
 * room info and lists, chat and history, joining, quitting and emptying a room, kicking someone,
 * changing the door, and sending, reading or rejecting invitations. Each method returns a Retrofit
 * Call that stays idle until execute or enqueue. The caller's RequestBody is sent unchanged and
 * the reply arrives as a String.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MeetingRoomApi {
    /**
     * This path differs from ChatApi's /api/chat/chat endpoint, so the two chat methods hit
     * different server routes.
     */
    @POST("/api/meeting_room/chat")
    Call<String> chat(@Body RequestBody body);

    @POST("/api/meeting_room/history")
    Call<String> history(@Body RequestBody body);

    @POST("/api/meeting_room/all_info_list")
    Call<String> allInfoList(@Body RequestBody body);

    @POST("/api/meeting_room/info_list")
    Call<String> infoList(@Body RequestBody body);

    @POST("/api/meeting_room/quit")
    Call<String> quit(@Body RequestBody body);

    @POST("/api/meeting_room/send_invitation")
    Call<String> sendInvitation(@Body RequestBody body);

    @POST("/api/meeting_room/info")
    Call<String> info(@Body RequestBody body);

    @POST("/api/meeting_room/invitation")
    Call<String> invitation(@Body RequestBody body);

    @POST("/api/meeting_room/change_door")
    Call<String> changeDoor(@Body RequestBody body);

    @POST("/api/meeting_room/join")
    Call<String> join(@Body RequestBody body);

    @POST("/api/meeting_room/kick")
    Call<String> kick(@Body RequestBody body);

    @POST("/api/meeting_room/reject_invitation")
    Call<String> rejectInvitation(@Body RequestBody body);

    @POST("/api/meeting_room/empty_room")
    Call<String> emptyRoom(@Body RequestBody body);

}
