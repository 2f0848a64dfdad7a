/*
 * Declares the Retrofit endpoints for the general /api/ routes, each method mapped to one fixed
 * server path that Retrofit turns into an HTTP request when the interface is made into a proxy.
 * Almost every method is a POST that sends a caller-built RequestBody and reads the reply as a
 * String. Three GET methods return text or raw bytes instead, and two of them fetch from any URL
 * the caller passes. No state is kept here, so any ordering between calls is up to the callers.
 */
package app.api.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit.create turns this interface into a proxy, so there is no implementation class to edit,
 * and changing a path or signature here changes the request directly. Each method only builds a
 * Call and sends nothing until execute() or enqueue() runs it. A Call can run once, so repeating a
 * request needs clone() or a fresh call to the method.
 */
public interface MainApi {

    // ---- POST requests with a request body ---------------------------------

    @POST("/api/client_code")                          Call<String> getClientCode(@Body RequestBody body);
    /**
     * Every path here starts with a slash, which Retrofit resolves against the host of the base
     * URL and drops any path segment the base URL carries, so a base URL ending in /v2/ still
     * sends this to /api/wall_item on the same host.
     */
    @POST("/api/wall_item")                            Call<String> getWallItem(@Body RequestBody body);
    @POST("/api/forgot_mail")                          Call<String> forgotMail(@Body RequestBody body);
    @POST("/api/reaction_list")                        Call<String> getReactionList(@Body RequestBody body);
    /**
     * A Call<String> needs a converter that can produce String to be registered on the Retrofit
     * instance, or the first call to the method throws. On a non-2xx status the Response still
     * arrives, but body() is null and the server's text is in errorBody().
     */
    @POST("/api/get_version")                          Call<String> getVersion(@Body RequestBody body);
    @POST("/api/coworkers")                            Call<String> getCoworkers(@Body RequestBody body);
    @POST("/api/all_read_notifications")               Call<String> markAllNotificationsRead(@Body RequestBody body);
    @POST("/api/get_group")                            Call<String> getGroup(@Body RequestBody body);
    @POST("/api/profile")                              Call<String> getProfile(@Body RequestBody body);
    @POST("/api/remove_member_group")                  Call<String> removeMemberGroup(@Body RequestBody body);
    @POST("/api/verify_item_user_info")                Call<String> verifyItemUserInfo(@Body RequestBody body);
    @POST("/api/change_password")                      Call<String> changePassword(@Body RequestBody body);
    @POST("/api/multimedia_sent")                      Call<String> getMultimediaSent(@Body RequestBody body);
    @POST("/api/public_wall")                          Call<String> getPublicWall(@Body RequestBody body);
    @POST("/api/user_info")                            Call<String> getUserInfo(@Body RequestBody body);
    @POST("/api/list_notifications")                   Call<String> listNotifications(@Body RequestBody body);
    @POST("/api/follow_coworkers")                     Call<String> followCoworkers(@Body RequestBody body);
    @POST("/api/update_profile")                       Call<String> updateProfile(@Body RequestBody body);
    /**
     * The RequestBody is sent unchanged, with the media type it was built with as its
     * Content-Type, so the encoding and fields the server expects are chosen entirely by the
     * caller. A null body makes the request fail with an IllegalArgumentException instead of
     * sending an empty POST.
     */
    @POST("/api/register")                             Call<String> register(@Body RequestBody body);
    @POST("/api/add_notification_settings")            Call<String> addNotificationSettings(@Body RequestBody body);
    @POST("/api/profile_settings")                     Call<String> getProfileSettings(@Body RequestBody body);
    @POST("/api/add_response")                         Call<String> addResponse(@Body RequestBody body);
    @POST("/api/add_wall_settings")                    Call<String> addWallSettings(@Body RequestBody body);
    @POST("/api/add_skill")                            Call<String> addSkill(@Body RequestBody body);
    @POST("/api/register_mail")                        Call<String> registerMail(@Body RequestBody body);
    @POST("/api/add_group")                            Call<String> addGroup(@Body RequestBody body);
    @POST("/api/profile_frames")                       Call<String> getProfileFrames(@Body RequestBody body);
    @POST("/api/forgot_verification")                  Call<String> forgotVerification(@Body RequestBody body);
    @POST("/api/whatsup")                              Call<String> getWhatsup(@Body RequestBody body);
    @POST("/api/add_mood")                             Call<String> addMood(@Body RequestBody body);
    @POST("/api/login")                                Call<String> login(@Body RequestBody body);
    @POST("/api/wall_search")                          Call<String> searchWall(@Body RequestBody body);
    @POST("/api/user_availability")                    Call<String> getUserAvailability(@Body RequestBody body);
    @POST("/api/labor_user_comparative")               Call<String> getLaborUserComparative(@Body RequestBody body);
    @POST("/api/blocked_coworkers")                    Call<String> getBlockedCoworkers(@Body RequestBody body);
    @POST("/api/get_active_calendars")                 Call<String> getActiveCalendars(@Body RequestBody body);
    @POST("/api/follow")                               Call<String> follow(@Body RequestBody body);
    @POST("/api/remove_post")                          Call<String> removePost(@Body RequestBody body);
    @POST("/api/status_list")                          Call<String> getStatusList(@Body RequestBody body);
    @POST("/api/wall_item_comments")                   Call<String> getWallItemComments(@Body RequestBody body);
    @POST("/api/add_notification_range")               Call<String> addNotificationRange(@Body RequestBody body);
    @POST("/api/public_detail_wall")                   Call<String> getPublicDetailWall(@Body RequestBody body);
    @POST("/api/disable_post")                         Call<String> disablePost(@Body RequestBody body);
    @POST("/api/list_groups")                          Call<String> listGroups(@Body RequestBody body);
    @POST("/api/disable_comment")                      Call<String> disableComment(@Body RequestBody body);
    @POST("/api/remove_skill")                         Call<String> removeSkill(@Body RequestBody body);
    @POST("/api/add_legal_text")                       Call<String> addLegalText(@Body RequestBody body);
    @POST("/api/item_user_info")                       Call<String> getItemUserInfo(@Body RequestBody body);
    @POST("/api/skills")                               Call<String> getSkills(@Body RequestBody body);
    @POST("/api/add_vote")                             Call<String> addVote(@Body RequestBody body);
    @POST("/api/block_coworker")                       Call<String> blockCoworker(@Body RequestBody body);
    @POST("/api/push_settings")                        Call<String> getPushSettings(@Body RequestBody body);
    @POST("/api/list_personal_groups")                 Call<String> listPersonalGroups(@Body RequestBody body);
    /**
     * Method names do not always echo the path: forgotPassword posts to /api/forgot,
     * getGoogleToken to /api/get_token_google and verifyRegistration to
     * /api/register_verification, so search by the path string when matching a server route.
     */
    @POST("/api/forgot")                               Call<String> forgotPassword(@Body RequestBody body);
    @POST("/api/list_counter")                         Call<String> listCounter(@Body RequestBody body);
    @POST("/api/update_group")                         Call<String> updateGroup(@Body RequestBody body);
    @POST("/api/advanced_wall")                        Call<String> getAdvancedWall(@Body RequestBody body);
    @POST("/api/add_item")                             Call<String> addItem(@Body RequestBody body);
    @POST("/api/public_login")                         Call<String> publicLogin(@Body RequestBody body);
    @POST("/api/hashtags")                             Call<String> getHashtags(@Body RequestBody body);
    @POST("/api/add_admin_group")                      Call<String> addAdminGroup(@Body RequestBody body);
    @POST("/api/remove_user_info")                     Call<String> removeUserInfo(@Body RequestBody body);
    /**
     * readNotifications and markAllNotificationsRead use different paths, as do getWallItem and
     * getWallItemComments, and register and registerMail. Each is its own request, not an option
     * on a shared one.
     */
    @POST("/api/read_notifications")                   Call<String> readNotifications(@Body RequestBody body);
    @POST("/api/get_token_google")                     Call<String> getGoogleToken(@Body RequestBody body);
    @POST("/api/func_value")                           Call<String> getFuncValue(@Body RequestBody body);
    @POST("/api/logout")                               Call<String> logout(@Body RequestBody body);
    @POST("/api/wall_settings")                        Call<String> getWallSettings(@Body RequestBody body);
    @POST("/api/register_verification")                Call<String> verifyRegistration(@Body RequestBody body);
    @POST("/api/app_texts")                            Call<String> getAppTexts(@Body RequestBody body);
    @POST("/api/user_legal_text")                      Call<String> getUserLegalText(@Body RequestBody body);
    @POST("/api/notification_settings")                Call<String> getNotificationSettings(@Body RequestBody body);
    @POST("/api/join_member_group")                    Call<String> joinMemberGroup(@Body RequestBody body);
    @POST("/api/remove_comment")                       Call<String> removeComment(@Body RequestBody body);
    @POST("/api/add_comment")                          Call<String> addComment(@Body RequestBody body);
    @POST("/api/wall_read")                            Call<String> readWall(@Body RequestBody body);
    @POST("/api/follows")                              Call<String> getFollows(@Body RequestBody body);
    @POST("/api/delete_account")                       Call<String> deleteAccount(@Body RequestBody body);
    @POST("/api/subscribe_post")                       Call<String> subscribePost(@Body RequestBody body);

    // ---- GET with an arbitrary URL -----------------------------------------

    @GET
    Call<String> fetchText(@Url String url);

    @GET
    Call<ResponseBody> fetchConfig(@Url String url);

    // ---- GET for the default server experiments file -----------------------

    @GET("/storage/resources/default_server_experiments.json")
    Call<ResponseBody> getDefaultServerExperiments();
}
