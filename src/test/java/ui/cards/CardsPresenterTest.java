/*
 * Builds a CardsPresenter over a recording CardsScreen and an Intent with no extras, hands it one
 * parsed UserProfile through onSuccess, and checks that the very object reached showCards.
 * StoredValues, installed as a shadow by the class's Config, is reset before anything else is
 * built.
 */
package ui.cards;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.StoredValues;
import app.model2.UserProfile;

/**
 * The cards screen opened with no cards of its own shows the cards the server sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = StoredValues.class)
public class CardsPresenterTest {

    @Test
    public void showsLoadedCardsWhenNoneWereShownBefore() {
        StoredValues.reset();
        CardsScreen screen = new CardsScreen(Robolectric.buildActivity(Activity.class).setup().get());
        // The Intent carries no extras, so the presenter starts with no cards passed in, which is
        // the case under test.
        CardsPresenter presenter = new CardsPresenter(screen, new Intent());
        // The JSON holds one card with no fields, so the loaded profile has a card to show.
        UserProfile loaded = new Gson().fromJson("{\"user_id\":\"7\",\"cards\":[{}]}", UserProfile.class);

        presenter.onSuccess(loaded, "{}");

        // assertSame, not assertEquals: the presenter must pass on the loaded object itself, not a
        // copy or a merge.
        assertSame(loaded, screen.shown);
    }

    static class CardsScreen implements CardsView {
        private final Activity activity;
        /**
         * Set only by showCards; it stays null if the presenter never calls it, and then the
         * assertSame fails.
         */
        UserProfile shown;

        CardsScreen(Activity activity) {
            this.activity = activity;
        }

        @Override public void showCards(UserProfile cards) { shown = cards; }
        @Override public void setPagingEnabled(boolean enabled) { }
        @Override public void showEmptyState(boolean show) { }
        @Override public void errorService(HappyException exception) { }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
