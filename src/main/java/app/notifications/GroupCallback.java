/*
 * A one-method callback reporting a list position together with a destination id and type.
 */
package app.notifications;

public interface GroupCallback {
    void onResult(int position, String destinationId, String destinationType);
}
