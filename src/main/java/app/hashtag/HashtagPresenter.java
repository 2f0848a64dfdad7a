/*
 * Requests hashtag suggestions when the input's text first contains a marker string, and shows the
 * result as an autocomplete list. The presenter creates its own HashtagFetcher and registers
 * itself as that fetcher's view. canFetch and hashtags together allow only one request at a time,
 * and no more once a list has arrived. Each text change is also forwarded to an optional listener.
 */
package app.hashtag;

import android.widget.ArrayAdapter;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Hashtag;

import java.util.ArrayList;

import strings.StringDecoder;

public class HashtagPresenter implements HashtagView {

    private final HashtagInput input;
    private final HashtagProvider provider;
    private TextChangeListener listener;

    /**
     * Set to false when a request starts and back to true when any result or failure reaches
     * showHashtags, so requests never overlap.
     */
    private boolean canFetch = true;

    /**
     * Stays null until a list arrives; once it is set, onTextChanged sends no more requests.
     */
    private ArrayList<Hashtag> hashtags = null;
    /**
     * Default query sent with the first request until setQuery replaces it.
     */
    private String query = StringDecoder.decode(1689490115151187262L);

    public HashtagPresenter(HashtagInput input) {
        this.input = input;
        provider = new HashtagFetcher(input.getContext());
        provider.setView(this);
    }

    @Override
    public void onTextChanged() {
        String value = input.getValue();
        // A request is sent only if no list is held, none is pending, and the current text
        // contains the marker; for example, a second change made while a request is pending sends
        // nothing.
        if ((hashtags == null) && canFetch && value.contains(StringDecoder.decode(1689490110856219966L))) {
            canFetch = false;
            provider.fetchHashtags(query);
        }
        if (listener != null) {
            listener.onTextChanged();
        }
    }

    @Override
    public void showHashtags(ArrayList<Hashtag> hashtags) {
        this.hashtags = hashtags;
        canFetch = true;
        // On null, only canFetch is reset, and the input keeps whatever adapter it had before.
        if (hashtags != null) {
            // Copies the tag text of each Hashtag into an array of the same length, in order, to
            // back the autocomplete adapter.
            String[] data = new String[hashtags.size()];
            for (int pos = 0; pos < this.hashtags.size(); pos++) {
                data[pos] = this.hashtags.get(pos).getHashtag();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(input.getContext(), R.layout.item_tt, data);
            input.setAdapterAutoComplete(adapter);
        }
    }

    @Override
    public void setChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }
}
