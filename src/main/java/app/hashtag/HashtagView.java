/*
 * Receiving side of hashtag loading: it reacts to text changes and shows lists, including null on
 * failure.
 */
package app.hashtag;

import com.valtevel.woworker.beans.Hashtag;

import java.util.ArrayList;

public interface HashtagView {

    void onTextChanged();

    void showHashtags(ArrayList<Hashtag> hashtags);

    void setChangeListener(TextChangeListener listener);

    void setQuery(String query);
}
