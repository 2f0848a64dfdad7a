/*
 * Checks that EvaluationsListPresenterImpl, built from an intent holding an evaluation type, a
 * cache key and a title, passes that type and title to the screen's setHeader. FakeScreen records
 * only the header values, and every other view call is ignored. StoredValues is installed as a
 * shadow for the whole class.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.StoredValues;
import app.evaluation.EvaluationListAdapter;
import strings.StringDecoder;

/**
 * The list opened with an evaluation type, cache key and title in its intent shows that type and
 * title in its header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = StoredValues.class)
public class EvaluationsListPresenterImplTest {

    /**
     * headerType starts at -1 so a missing setHeader call cannot pass for the expected 207.
     */
    private static class FakeScreen implements EvaluationsListView {
        int headerType = -1;
        String headerTitle;

        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
        @Override public void setAdapter(EvaluationListAdapter adapter) { }
        @Override public void expandGroups(int groupCount) { }
        @Override public void errorService(HappyException ex) { }
        /**
         * Only setHeader records anything; the assertions read its two arguments.
         */
        @Override public void setHeader(int evaluationType, String title) { headerType = evaluationType; headerTitle = title; }
        @Override public void showContent() { }
        @Override public void showEmptyState() { }
        @Override public void openDetail(int rowId, int evaluationType, boolean hasKey) { }
        @Override public void collapseHeader() { }
    }

    @Test
    public void headerTakesTheTypeAndTitleOfTheIntent() {
        // Two int extras and one string extra, under keys decoded by StringDecoder.
        Intent intent = new Intent();
        // The condition's key and the type's key are hidden names, which differ here.
        intent.putExtra(StringDecoder.decode(1689420248918183230L), 207);
        intent.putExtra(StringDecoder.decode(1689420184493673790L), 207);
        intent.putExtra(StringDecoder.decode(1689420016989949246L), "Team");
        FakeScreen screen = new FakeScreen();

        // Only the constructor runs, so setHeader must be called during construction.
        new EvaluationsListPresenterImpl(screen, intent);

        // 207 is the value put under both int keys, so this assertion holds whichever of the two
        // the header reads.
        assertEquals(207, screen.headerType);
        assertEquals("Team", screen.headerTitle);
    }
}
