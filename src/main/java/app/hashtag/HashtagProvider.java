/*
 * Source of hashtag lists; results go back to the view set through setView.
 */
package app.hashtag;

public interface HashtagProvider {

    void fetchHashtags(String query);

    void setView(HashtagView view);

}
