/*
 * Maps ten chat operations onto POST endpoints under /api/chat. Each method creates a Retrofit
 * Call that sends the caller's RequestBody without converting it. Nothing goes over the network
 * until execute or enqueue is invoked, and the reply comes back as a String that the caller must
 * parse. A Call can run only once, so a retry needs clone() or a fresh call to the method.
 */
package app.api.service;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChatApi {
    @POST("/api/chat/chat")
    Call<String> chat(@Body RequestBody body);

    @POST("/api/chat/chat_config")
    Call<String> chatConfig(@Body RequestBody body);

    @POST("/api/chat/chat_read")
    Call<String> chatRead(@Body RequestBody body);

    @POST("/api/chat/remove_chat")
    Call<String> removeChat(@Body RequestBody body);

    @POST("/api/chat/info")
    Call<String> info(@Body RequestBody body);

    @POST("/api/chat/advanced_chat_history")
    Call<String> advancedChatHistory(@Body RequestBody body);

    @POST("/api/chat/reset_comments")
    Call<String> resetComments(@Body RequestBody body);

    @POST("/api/chat/videochat_participant_left")
    Call<String> videochatParticipantLeft(@Body RequestBody body);

    @POST("/api/chat/list_chats")
    Call<String> listChats(@Body RequestBody body);

    @POST("/api/chat/read_chat_notification")
    Call<String> readChatNotification(@Body RequestBody body);

}
