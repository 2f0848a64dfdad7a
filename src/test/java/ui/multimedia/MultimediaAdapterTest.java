/*
 * Makes a MultimediaAdapter with empty lists and a tap counter, creates one holder for view type 3
 * and binds it, then calls replaceItems with new paging values, rebinds the same holder and clicks
 * it.
 */
package ui.multimedia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.util.TestTranslations;

/**
 * The gallery's footer: shown inert while everything seems loaded, it loads more again once a
 * later answer tells of more pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultimediaAdapterTest {

    @Test
    public void footerLoadsMoreAgainOnceMorePagesAppear() throws Exception {
        TestTranslations.useSpanish();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] taps = {0};
        MultimediaAdapter adapter = new MultimediaAdapter(activity, new ArrayList<>(), new ArrayList<>(), 0, 1, v -> taps[0]++);
        RecyclerView.ViewHolder footer = adapter.createViewHolder(new FrameLayout(activity), 3);
        // On this first bind the footer is inert, so a click here would not be counted.
        adapter.bindViewHolder(footer, 0);

        adapter.replaceItems(new ArrayList<>(), new ArrayList<>(), 0, 3, true);
        adapter.bindViewHolder(footer, 0);
        // The same holder is rebound rather than made again, so the count shows that binding alone
        // turned the click back on.
        footer.itemView.performClick();

        // Only one click is performed, so 1 means it reached the callback exactly once.
        assertEquals(1, taps[0]);
    }
}
