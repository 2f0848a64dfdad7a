package app.coworkers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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

import app.model2.UserSession;

/**
 * J22, coworker directory: the coworkers the server sent are listed (plus the footer row), and the
 * name filter keeps those whose first or last name contains the text, case-sensitively, always
 * starting again from the full list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoworkerListPresenterTest {

    private static final String COWORKERS_JSON = "[{\"id\":\"1\",\"name\":\"Ana\",\"lastname\":\"Ruiz\"},"
            + "{\"id\":\"2\",\"name\":\"Luis\",\"lastname\":\"Anaya\"},"
            + "{\"id\":\"3\",\"name\":\"Eva\",\"lastname\":\"Diaz\"}]";

    @Test
    public void listsCoworkersAndFiltersThemByName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        CoworkerListPresenter presenter = new CoworkerListPresenter(activity, recyclerView, new UserSession(), 0);
        ArrayList<Coworker> coworkers = new Gson().fromJson(COWORKERS_JSON, new TypeToken<ArrayList<Coworker>>() { }.getType());

        presenter.showCoworkers(coworkers);
        // three coworkers and the footer row
        assertEquals(4, recyclerView.getAdapter().getItemCount());

        // "Ana" matches Ana by first name and Anaya by last name, giving two rows plus the footer.
        presenter.filterByName("Ana");
        assertEquals(3, recyclerView.getAdapter().getItemCount());

        // The match is case-sensitive: no name contains "ana", so only the footer is left.
        presenter.filterByName("ana");
        assertEquals(1, recyclerView.getAdapter().getItemCount());

        // Eva comes back although the previous filter dropped her, so each filter starts again
        // from the full list.
        presenter.filterByName("Eva");
        assertEquals(2, recyclerView.getAdapter().getItemCount());
    }
}
