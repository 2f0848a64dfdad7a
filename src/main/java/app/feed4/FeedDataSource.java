/*
 * Contract for loading feed pages, reading a feed's stored value, and reporting results to one
 * FeedListener.
 */
package app.feed4;

import app.mvp.FormDataSource;

public interface FeedDataSource extends FormDataSource {
    void loadFeed(boolean cache, String feedId, int page, int maxFeed, boolean show_top);
    String buildShareLink(String feedId);
    void setListener(FeedListener listener);
}
