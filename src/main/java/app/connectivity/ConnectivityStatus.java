package app.connectivity;

/**
 * Represents the connectivity to the {@link Endpoint}.
 */
public class ConnectivityStatus {

    /**
     * Private, so callers can only create instances through available() and unavailable().
     */
    private enum Status2 {
        AVAILABLE,
        UNAVAILABLE
    }

    private final Status2 status;

    private ConnectivityStatus(Status2 status) {
        this.status = status;
    }

    public static ConnectivityStatus available() {
        return new ConnectivityStatus(Status2.AVAILABLE);
    }

    public static ConnectivityStatus unavailable() {
        return new ConnectivityStatus(Status2.UNAVAILABLE);
    }

    /**
     * Whether this instance represents an available state, or an unavailable state.
     * @return true if this status denotes the there is connectivity to the endpoint or not.
     */
    public boolean isAvailable() {
        // The constructor is private and both factories pass a non-null value, so status is never
        // null here.
        return status.equals(Status2.AVAILABLE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConnectivityStatus that = (ConnectivityStatus) o;

        // Compares by value, so two separately created available() instances are equal.
        return status == that.status;
    }

    @Override
    public int hashCode() {
        return status != null ? status.hashCode() : 0;
    }
}
