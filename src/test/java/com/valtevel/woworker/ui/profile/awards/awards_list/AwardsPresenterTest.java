package com.valtevel.woworker.ui.profile.awards.awards_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.data.StoredValues;
import app.form.InflaterHostActivity;
import app.menu.MenuItem2;
import app.model2.AwardsResponse;
import app.model2.TestSessions;
import app.model2.UserSession;
import app.util.AppUtils;
import app.util.TestTranslations;
import awards.AwardsAdapter;
import awards.AwardsView;
import strings.StringDecoder;

/**
 * Awards: awards of several types are offered as a grid with one tile per type; a user with
 * no awards gets the empty coin header; redeeming from the catalog stays off without a signed-in
 * owner of the awards, and with one, a type screen's cached list leaves room for the catalog button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AwardsPresenterTest {

    @Before
    public void setUp() throws Exception {
        UserSession.clearInstance();
        TestTranslations.useSpanish();
    }

    private static AwardsResponse answer(String awards) {
        return new Gson().fromJson("{\"status\":1,\"catalog_enabled\":1,\"total_awards\":30,"
                + "\"user_id_awards\":\"42\",\"awards\":" + awards + "}", AwardsResponse.class);
    }

    @Test
    public void awardsOfSeveralTypesAreShownAsOneTilePerType() {
        FakeView view = new FakeView();
        AwardsPresenter presenter = new AwardsPresenter(view, new Intent());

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

    /**
     * A grid tile opens the screen filtered to its type, which draws the cached awards and fetches
     * nothing: for the signed-in owner with the catalog on, the list keeps room below its last row
     * for the catalog button from the start.
     */
    @Test
    @Config(shadows = StoredValues.class)
    public void typeScreenOfOwnCachedAwardsLeavesRoomForTheCatalogButton() throws Exception {
        StoredValues.reset();
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"config\":{\"interactive_enabled\":1}}", UserSession.class));
        // The cached envelope, by the parser's field names: status 1 and the awards.
        String awards = "{\"catalog_enabled\":1,\"total_awards\":30,\"user_id_awards\":\"42\",\"awards\":"
                + "[{\"id\":\"1\",\"value\":0,\"award_type\":{\"type\":1,\"name\":\"Gold\"}}]}";
        String cached = new org.json.JSONObject().put(StringDecoder.decode(1689562339321236798L), 1)
                .put(StringDecoder.decode(1689562309256465726L), 1).put(StringDecoder.decode(1689561828220128574L), 1)
                .put(StringDecoder.decode(1689551528888552766L), awards).toString();
        EncryptedKeyValueDb.getInstance(RuntimeEnvironment.getApplication()).putValue(MessageFormatter.buildKey("42"), cached);
        FakeView view = new FakeView();
        view.activity = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();

        new AwardsPresenter(view, new Intent().putExtra(StringDecoder.decode(1689945738166848830L), "42")
                .putExtra(StringDecoder.decode(1689945690922208574L), 1));

        assertTrue(view.interactive);
        RecyclerView.ViewHolder footer = view.adapter.onCreateViewHolder(new FrameLayout(view.activity), 2);
        view.adapter.onBindViewHolder(footer, 2);
        assertEquals(AppUtils.dpToPx(64), footer.itemView.getLayoutParams().height);
    }

    private static class FakeView implements AwardsView {
        final ArrayList<Integer> typeTiles = new ArrayList<>();
        boolean emptyCoins;
        boolean interactive = true;
        Activity activity;
        AwardsAdapter adapter;

        @Override public void showAwardType(MenuItem2 tabAward, int index) { typeTiles.add(index); }
        @Override public void updateCoins(boolean isGamification, String typeId, Coin coin) { emptyCoins = isGamification; }
        @Override public void setLoading(boolean loading) { interactive = loading; }
        @Override public void showAward(Award award, Coin coin, boolean isGamification) { }
        @Override public void onBack() { }
        @Override public void setAdapter(AwardsAdapter adapter) { this.adapter = adapter; }
        @Override public void setupToolbar(String title) { }
        @Override public void errorService(HappyException e) { }
        @Override public void showConfirm(String typeId, int redeem) { }
        @Override public void showEmptyView() { }
        @Override public void hideLoadingView() { }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
