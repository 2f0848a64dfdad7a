package app.feed4;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.MultimediaResponse;

/**
 * Presenters that implement this interface handles the service response errors
 * and after that only need to listen onFeedLoaded
 */
public interface FeedListener {
    /**
     * Called only after a successful response, just before finishLoading.
     */
    void onFeedLoaded(MultimediaResponse response);

    void updateTitle();

    void errorService(HappyException e);

    /**
     * Called after both success and failure, so the loading state always ends.
     */
    void finishLoading();

    void startLoading(String text, boolean show_text);
}
