/*
 * Commands on a request, identified by its id, plus wiring of the RequestView that receives
 * results.
 */
package app.request3;

public interface RequestActions {
    void approveRequest(String meetingRoomId, String requestId);

    void cancelRequest(String requestId);

    void rejectRequest(String requestId);

    void setView(RequestView view);
}
