/*
 * The test builds ProfileOptionSkillsPresenter for a profile with id 7 while the signed-in session
 * has id 42. The profile holds one validated competence. The test fires the adapter's action
 * listener, read through reflection, on a view tagged with that competence. It waits for
 * /api/remove_skill to be sent, then parses that request's body with keys from the same decoded
 * constants. The body must carry the competence id "c1" and the 2 that was passed to the
 * presenter's constructor.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.data.StoredValues;
import app.model2.TestSessions;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.profile.detail.DetailOptionListView;
import app.util.TestTranslations;
import network.LocalAnswers;
import strings.StringDecoder;

/**
 * Another user's competences: touching the check of a validated competence asks the server to
 * remove that competence's validation. The request's field names are hidden strings: the body is
 * read by the same constants that write it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProfileOptionSkillsPresenterTest {

    /**
     * The session and the recorded answers are static, so they are cleared after each test.
     */
    @After
    public void signOut() {
        UserSession.clearInstance();
        LocalAnswers.reset();
    }

    @Test
    @Config(shadows = StoredValues.class)
    public void removingAValidationOfACompetenceSendsTheCompetenceType() throws Exception {
        StoredValues.reset();
        TestTranslations.useSpanish();
        TestSessions.signIn(new Gson().fromJson("{\"id\":\"42\",\"session_id\":\"s-1\",\"config\":{\"interactive_enabled\":1}}", UserSession.class));
        // Queues an empty 200 answer for the removal request.
        LocalAnswers.answer(200, "{}");
        UserProfile profile = new Gson().fromJson("{\"id\":\"7\",\"competences\":[{\"id\":\"c1\",\"name\":\"Liderazgo\",\"validated\":1}]}", UserProfile.class);
        FakeView view = new FakeView();
        // The presenter sets its adapter on this list, and the list's getAdapter call below reads
        // it back.
        RecyclerView list = new RecyclerView(view.activity);
        new ProfileOptionSkillsPresenter(view, list, profile, 2).initPresenter();

        // The check icon of the row carries its competence as its tag, and the adapter's action listener.
        View check = new View(view.activity);
        check.setTag(profile.getCompetences().get(0));
        // listenerAction is private, so it is read through reflection. Renaming the field makes
        // getDeclaredField throw NoSuchFieldException.
        Field action = ProfileCompetencesAdapter.class.getDeclaredField("listenerAction");
        action.setAccessible(true);
        ((View.OnClickListener) action.get(list.getAdapter())).onClick(check);
        // The request is sent asynchronously, so the test waits until its path shows up among the
        // sent paths.
        LocalAnswers.waitFor(() -> LocalAnswers.sent.contains("/api/remove_skill"));

        // sent and bodies are read by the same index, so the body is taken from the position of
        // the remove_skill path, whatever other requests came first.
        JSONObject sent = new JSONObject(LocalAnswers.bodies.get(LocalAnswers.sent.indexOf("/api/remove_skill")));
        assertEquals("c1", sent.getString(StringDecoder.decode(1689609747170250046L)));
        // The 2 here is the fourth argument given to the presenter's constructor.
        assertEquals(2, sent.getInt(StringDecoder.decode(1689609708515544382L)));
    }

    private static class FakeView implements DetailOptionListView {
        /**
         * The activity is built but not taken through its lifecycle, and it serves only as the
         * context for the views.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).get();

        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return activity; }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        /**
         * Returns null, because the test hands the list to the presenter's constructor instead.
         */
        @Override public RecyclerView getRecyclerView() { return null; }
        @Override public void errorService(HappyException exception) { }
        @Override public void setEmptyState(boolean active) { }
        @Override public void showDialog(String msg, int requestType) { }
        @Override public void setButtonColor(int color) { }
        @Override public void setHeaderGradient(String headerTitle, int[] colors) { }
        @Override public void setResultOk() { }
        @Override public void setEditable(boolean mayEdit) { }
        @Override public void collapseAppBar() { }
        @Override public void showList() { }
    }
}
