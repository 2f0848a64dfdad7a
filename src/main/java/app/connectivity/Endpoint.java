package app.connectivity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Represents the endpoint to check for connectivity
 */
public class Endpoint {

    private final String url;

    /**
     * Built once when the class loads and shared; getDefault always returns this same instance.
     */
    private static final Endpoint DEFAULT = Endpoint.of("https://connectivitycheck.android.com/generate_204");

    private Endpoint(String endpoint) {
        this.url = endpoint;
    }

    public static Endpoint getDefault() {
        return DEFAULT;
    }

    /**
     * Factory method to get an instance of the endpoint to use to check the status of the internet connection.
     * @param url The URL of the endpoint to connect to determine if there is internet access.
     * @return the {@link Endpoint} with the given URL.
     */
    public static Endpoint of(String url) {
        // No validation is done here; a malformed URL only surfaces as MalformedURLException from
        // toUrl.
        return new Endpoint(url);
    }

    /**
     * A new URL object is built on every call.
     */
    public URL toUrl() throws MalformedURLException {
        return new URL(url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Endpoint other = (Endpoint) o;
        // Two endpoints are equal when their URL strings are equal; a null URL equals only another
        // null URL.
        return url != null ? url.equals(other.url) : other.url == null;
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Endpoint{" +
                       "endpoint='" + url + '\'' +
                       '}';
    }
}
