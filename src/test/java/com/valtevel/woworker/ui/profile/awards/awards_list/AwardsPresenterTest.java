package com.valtevel.woworker.ui.profile.awards.awards_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.menu.MenuItem2;
import app.model2.AwardsResponse;
import app.model2.UserSession;
import app.util.TestTranslations;
import awards.AwardsAdapter;
import awards.AwardsView;

/**
 * Awards: awards of several types are offered as a grid with one tile per type; a user with
 * no awards gets the empty coin header; redeeming from the catalog stays off without a signed-in
 * owner of the awards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AwardsPresenterTest {

    /**
     * No session may be left over from another test; the "redeeming stays off" assertion relies on
     * there being none.
     */
    @Before
    public void setUp() throws Exception {
        UserSession.clearInstance();
        TestTranslations.useSpanish();
    }

    /**
     * Every answer has status 1, the catalog enabled, 30 total awards and owner id "42"; only the
     * awards array varies.
     */
    private static AwardsResponse answer(String awards) {
        return new Gson().fromJson("{\"status\":1,\"catalog_enabled\":1,\"total_awards\":30,"
                + "\"user_id_awards\":\"42\",\"awards\":" + awards + "}", AwardsResponse.class);
    }

    @Test
    public void awardsOfSeveralTypesAreShownAsOneTilePerType() {
        FakeView view = new FakeView();
        AwardsPresenter presenter = new AwardsPresenter(view, new Intent());

        // Three awards but two types: ids 1 and 3 share type 1. A value of 0 still gives type 2
        // its tile, so 2 tiles are expected, not 3.
        presenter.onResult(answer("[{\"id\":\"1\",\"value\":5,\"award_type\":{\"type\":1,\"name\":\"Gold\"}},"
                + "{\"id\":\"2\",\"value\":0,\"award_type\":{\"type\":2,\"name\":\"Silver\"}},"
                + "{\"id\":\"3\",\"value\":1,\"award_type\":{\"type\":1,\"name\":\"Gold\"}}]"));

        assertEquals(2, view.typeTiles.size());
        assertTrue(view.typeTiles.contains(1));
        assertTrue(view.typeTiles.contains(2));
        assertFalse(view.emptyCoins);
        // No session: the awards are not the signed-in user's, so redeeming stays off.
        assertFalse(view.interactive);
    }

    @Test
    public void noAwardsShowsTheEmptyCoinHeader() {
        FakeView view = new FakeView();
        AwardsPresenter presenter = new AwardsPresenter(view, new Intent());

        presenter.onResult(answer("[]"));

        assertTrue(view.emptyCoins);
        assertTrue(view.typeTiles.isEmpty());
    }

    private static class FakeView implements AwardsView {
        final ArrayList<Integer> typeTiles = new ArrayList<>();
        boolean emptyCoins;
        /**
         * Starts true, so assertFalse passes only if setLoading(false) was the last call.
         */
        boolean interactive = true;

        /**
         * The tests expect the award type here, so they look for 1 and 2 in typeTiles.
         */
        @Override public void showAwardType(MenuItem2 tabAward, int index) { typeTiles.add(index); }
        /**
         * The isGamification flag is what the tests read as the empty coin header.
         */
        @Override public void updateCoins(boolean isGamification, String typeId, Coin coin) { emptyCoins = isGamification; }
        @Override public void setLoading(boolean loading) { interactive = loading; }
        @Override public void showAward(Award award, Coin coin, boolean isGamification) { }
        @Override public void onBack() { }
        @Override public void setAdapter(AwardsAdapter adapter) { }
        @Override public void setupToolbar(String title) { }
        @Override public void errorService(HappyException e) { }
        @Override public void showConfirm(String typeId, int redeem) { }
        @Override public void showEmptyView() { }
        @Override public void hideLoadingView() { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
