package app.profile.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model2.UserProfile;
import app.model2.UserSession;
import app.util.TestTranslations;
import autoplay.AutoplayStatus;
import chatoptions.PopupItem;
import media.ChatItem;

/**
 * J35 (view a profile): the wall of a shown profile starts with the profile header row; a viewer
 * who may not write on it (here: no signed-in session) gets the empty-state row instead of the
 * profile's stories. A failed request of the wall's data source ends the loading on the screen
 * and shows the error there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WallPresenterTest {

    @Before
    public void setUp() throws Exception {
        UserSession.clearInstance();
        TestTranslations.useSpanish();
    }

    @Test
    public void shownProfileWallStartsWithHeaderAndHidesStoriesFromAViewerWithoutSession() {
        FakeView view = new FakeView();
        WallPresenter presenter = new WallPresenter(view);
        UserProfile profile = new Gson().fromJson("{\"id\":\"42\",\"name\":\"Ana\"}", UserProfile.class);

        presenter.showDocument(profile);
        assertSame(profile, view.detail);

        ArrayList<Story> stories = new ArrayList<>();
        stories.add(new Story());
        stories.add(new Story());
        presenter.showStories(stories);

        assertNotNull(view.items);
        assertEquals(2, view.items.size());
        assertEquals(15, view.items.get(0).getViewType());
        assertSame(profile, view.items.get(0).getData());
        assertEquals(16, view.items.get(1).getViewType());
    }

    @Test
    public void aFailedWallRequestEndsLoadingAndReachesTheScreen() {
        FakeView view = new FakeView();
        WallPresenter presenter = new WallPresenter(view);
        WallRepository repository = new WallRepository(RuntimeEnvironment.getApplication());
        repository.attachView(presenter);

        HappyException error = new ConnectionServiceException();
        repository.onError(error);

        assertTrue(view.finished);
        assertSame(error, view.error);
    }

    private static class FakeView implements WallView {
        ArrayList<ChatItem> items;
        UserProfile detail;
        boolean finished;
        HappyException error;

        @Override public void showItems(ArrayList<ChatItem> items) { this.items = items; }
        @Override public void showDocumentDetail(UserProfile document) { detail = document; }
        @Override public void showMenu(View root, ArrayList<PopupItem> userProfiles) { }
        @Override public void showPopup(View root, String text, String logo, String sender, String date, boolean withMultimedia) { }
        @Override public void showUsers(ArrayList<UserSession> coworkers) { }
        @Override public void updateStory(Story story, boolean starVisible) { }
        @Override public void showStory(Story story) { }
        @Override public void showDocumentCard(UserProfile document) { }
        @Override public void showFilter(boolean isVisible, String name, int moreCounter) { }
        @Override public void resetPaging() { }
        @Override public void showSearchHint(String message) { }
        @Override public void setFilterMode(StoryAdapter adapter) { }
        @Override public void clearFilters() { }
        @Override public void showCategoryArea(Category category, CompanyArea group) { }
        @Override public void showDialog(String title, String body, String senderTag) { }
        @Override public void markStoryRead(Story story, boolean value) { }
        @Override public void showStoryTag(Story story, String color, boolean canDelete) { }
        @Override public void showPage(AutoplayStatus autoplay) { }
        @Override public void showTitleText(String text) { }
        @Override public void finishView() { }
        @Override public void setEmptyVisible(boolean visible) { }
        @Override public void clearAdapter() { }
        @Override public void showToast(String text) { }
        @Override public void errorService(HappyException cause) { error = cause; }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void onDocumentReady(Document document) { }
        @Override public void showArea(CompanyArea group) { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { finished = true; }
        @Override public void showMessage(String message) { }
    }
}
