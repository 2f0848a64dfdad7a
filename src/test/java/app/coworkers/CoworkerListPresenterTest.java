package app.coworkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Coworker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.data.StoredValues;
import app.model2.UserSession;
import network.LocalAnswers;

/**
 * Coworker directory: the coworkers the server sent are listed (plus the footer row), and the
 * name filter keeps those whose first or last name contains the text, case-sensitively, always
 * starting again from the full list. In a group search only the answer to the latest query is
 * shown, and a recycled row acts on its own coworker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoworkerListPresenterTest {

    /**
     * "Ana" appears as Ana's first name and inside Luis's last name "Anaya". "Eva" matches only
     * Eva.
     */
    private static final String COWORKERS_JSON = "[{\"id\":\"1\",\"name\":\"Ana\",\"lastname\":\"Ruiz\"},"
            + "{\"id\":\"2\",\"name\":\"Luis\",\"lastname\":\"Anaya\"},"
            + "{\"id\":\"3\",\"name\":\"Eva\",\"lastname\":\"Diaz\"}]";

    @Test
    public void listsCoworkersAndFiltersThemByName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        CoworkerListPresenter presenter = new CoworkerListPresenter(activity, recyclerView, new UserSession(), 0);
        ArrayList<Coworker> coworkers = parse(COWORKERS_JSON);

        presenter.showCoworkers(coworkers);
        // three coworkers and the footer row
        assertEquals(4, recyclerView.getAdapter().getItemCount());

        // Ana Ruiz and Luis Anaya match, plus the footer row, giving 3.
        presenter.filterByName("Ana");
        assertEquals(3, recyclerView.getAdapter().getItemCount());

        // The match is case-sensitive, so "ana" matches nobody and only the footer remains.
        presenter.filterByName("ana");
        assertEquals(1, recyclerView.getAdapter().getItemCount());

        // Eva shows again after a filter that matched nobody, which proves the filter restarts
        // from the full list.
        presenter.filterByName("Eva");
        assertEquals(2, recyclerView.getAdapter().getItemCount());
    }

    @Test
    @Config(shadows = StoredValues.class)
    public void groupSearchShowsTheAnswerToTheLatestQuery() {
        StoredValues.reset();
        // Network requests are refused, so only the answers handed in below reach the list.
        LocalAnswers.refuse();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RecyclerView recyclerView = new RecyclerView(activity);
            CoworkerListPresenter presenter = new CoworkerListPresenter(activity, recyclerView, new UserSession(), 0);
            presenter.initGroupList("", 7, null, new View(activity), null, "");
            ArrayList<Coworker> all = parse(COWORKERS_JSON);

            presenter.search("Ana", false);
            // "Eva" is the latest query, so only its answer may be shown.
            presenter.search("Eva", false);
            // the answer for "Eva" comes first, the one for the older "Ana" after it
            presenter.onCoworkersLoaded(new ArrayList<>(all.subList(2, 3)), "[Eva]", "Eva");
            // This older answer arrives last and must not replace Eva's.
            presenter.onCoworkersLoaded(new ArrayList<>(all.subList(0, 2)), "[Ana]", "Ana");

            // Eva and the footer row
            assertEquals(2, recyclerView.getAdapter().getItemCount());
        } finally {
            LocalAnswers.reset();
        }
    }

    @Test
    public void recycledRowShowsDelegationsAndFollowsOnlyItsOwnCoworker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession me = new UserSession();
        me.setId("me");
        me.getConfig().setPersonalWallEnabled(1);
        // Ana is a guest and Eva carries a block_type. Luis has neither.
        ArrayList<Coworker> coworkers = parse("[{\"id\":\"1\",\"name\":\"Ana\",\"lastname\":\"Ruiz\",\"guest\":1},"
                + "{\"id\":\"2\",\"name\":\"Luis\",\"lastname\":\"Anaya\"},"
                + "{\"id\":\"3\",\"name\":\"Eva\",\"lastname\":\"Diaz\",\"block_type\":2}]");
        List<Object> followed = new ArrayList<>();
        // The click listener records the tag of the clicked view, so any follow action would
        // appear in followed.
        CoworkerAdapter adapter = new CoworkerAdapter(activity, coworkers, 0, true, true,
                v -> followed.add(v.getTag()), me, null, true);
        CoworkerAdapter.CoworkerHolder row =
                (CoworkerAdapter.CoworkerHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 1);

        // the same row shows a guest, then Luis, then the blocked Eva
        adapter.onBindViewHolder(row, 0);
        // Delegations show for Luis even though the row last showed a guest, so nothing from the
        // earlier bind carries over.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.delegations.getVisibility());
        adapter.onBindViewHolder(row, 2);
        row.actionIcon.performClick();

        // Clicking the blocked Eva's icon records nothing, and no earlier coworker on the recycled
        // row is acted on.
        assertTrue(followed.isEmpty());
    }

    private static ArrayList<Coworker> parse(String json) {
        // The TypeToken keeps the element type so Gson builds Coworker objects.
        return new Gson().fromJson(json, new TypeToken<ArrayList<Coworker>>() { }.getType());
    }
}
