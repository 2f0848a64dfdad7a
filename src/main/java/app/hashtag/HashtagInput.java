/*
 * Text input the hashtag presenter reads from and fills with suggestions through an adapter.
 */
package app.hashtag;

import android.content.Context;
import android.widget.ArrayAdapter;

public interface HashtagInput {

    String getValue();

    void setAdapterAutoComplete(ArrayAdapter<String> adapter);

    Context getContext();

}
