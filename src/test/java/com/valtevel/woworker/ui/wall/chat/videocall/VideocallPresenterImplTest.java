package com.valtevel.woworker.ui.wall.chat.videocall;

import static org.junit.Assert.assertTrue;
import org.robolectric.shadows.ShadowLooper;
import network.LocalAnswers;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.profile2.ProfileView;
import strings.StringDecoder;

/**
 * Video call from a chat: the call page given in the screen's extras is opened in the web
 * view once the waiting screen has been set up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideocallPresenterImplTest {

    private final FakeView view = new FakeView();

    @Test
    public void callPageFromTheExtrasIsLoadedAfterTheWaitingScreen() throws Exception {
        // The presenter is built before the extras exist; it only gets them in onRestore.
        VideocallPresenterImpl presenter = new VideocallPresenterImpl(view);
        Bundle extras = new Bundle();
        // the extras are read under the keys the chat screen writes them with
        extras.putString(StringDecoder.decode(1689798012766702910L), "https://meet.example/room-7");
        extras.putString(StringDecoder.decode(1689797978406964542L), "room-7");
        extras.putString(StringDecoder.decode(1689797944047226174L), "token");

        // onRestore must run before onStart, so that onStart has the link to load.
        presenter.onRestore(extras);
        presenter.onStart();

        // The order matters: progress is shown, then hidden, and only then is the page loaded.
        assertEquals(Arrays.asList("showProgress", "hideProgress", "load https://meet.example/room-7"), view.calls);
        // leaving the call without a session sends nothing and does not fail
        LocalAnswers.refuse();
        presenter.onFinish();
        // Runs anything onFinish posted to the main looper before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(LocalAnswers.nothingSent());
        // Clears the refusal and the record of sent requests for later tests.
        LocalAnswers.reset();
    }

    private static class FakeView implements ProfileView {
        final ArrayList<String> calls = new ArrayList<>();

        @Override public void showProgress() { calls.add("showProgress"); }
        @Override public void hideProgress() { calls.add("hideProgress"); }
        @Override public void loadUrl(String url) { calls.add("load " + url); }
        /**
         * Null is enough here, because none of the steps in this test asks for an activity.
         */
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
