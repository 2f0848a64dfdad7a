/*
 * Binds two favourite rows through the same recycled view and checks that the second favourite,
 * which has no text, does not keep the first one's description.
 */
package favourites;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Favourite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.util.TestTranslations;

/**
 * A favourites row reused for a favourite without text shows no text, not the previous one's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavouritesAdapterTest {

    @Test
    public void aReusedRowForAFavouriteWithoutTextShowsNoText() throws Exception {
        TestTranslations.useSpanish();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The first favourite has title and text, the second only a title, so after parsing its
        // text field is not set.
        ArrayList<Favourite> favourites = new Gson().fromJson("[{\"title\":\"Plan de verano\",\"text\":\"Vacaciones\",\"type\":0},"
                + "{\"title\":\"Comida\",\"type\":0}]", new TypeToken<ArrayList<Favourite>>() { }.getType());
        // FavouritesData gets the list and null as its second argument, and both rows are read
        // from group 0 at child positions 0 and 1.
        FavouritesAdapter adapter = new FavouritesAdapter(activity, new FavouritesData(favourites, null));
        FrameLayout parent = new FrameLayout(activity);

        // A null convertView makes the adapter create a new row, which the next call reuses.
        View row = adapter.getChildView(0, 0, false, null, parent);
        // The row from the first call is passed back in as convertView, the way a list recycles
        // rows; the assertion then reads that same view object.
        adapter.getChildView(0, 1, true, row, parent);

        // An empty string passes; text left over from "Vacaciones" would fail.
        assertEquals("", ((TextView) row.findViewById(R.id.description)).getText().toString());
    }
}
