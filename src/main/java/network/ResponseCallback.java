package network;

import retrofit2.Callback;

/**
 * The callback every request hands to Call.enqueue: the answer comes back as text.
 */
public abstract class ResponseCallback implements Callback<String> {
}
