/*
 * Abstracts joining a room and clearing its stored per-user entry, with results reported to the
 * RoomView given to setView.
 */
package meetings;

public interface RoomRepository {

    void join(String roomId);

    void setView(RoomView view);

    void storeJoinData(String roomId);
}
