/*
 * Drives GroupCreatePresenter, built on a Robolectric activity, through its upload, failure and
 * area callbacks. What reaches a RecordingCallback is recorded in order. Each relevant callback
 * appends a short string to the calls list, so tests assert both which callbacks ran and in what
 * order. JUnit makes a new test instance per test, so the list starts empty each time.
 */
package app.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.model2.AttachedFile;
import app.util.TestTranslations;
import events.UploadEvent;

/**
 * Creating a group: the uploaded group image comes back as the file name (its id in the group
 * request) and url; an upload without a url is an error; a failed request ends the loading before
 * the error is shown; an answer without an area only ends the loading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupCreatePresenterTest {

    /**
     * Filled by RecordingCallback in call order. Entries are compared as exact strings, so
     * changing their format breaks the assertions.
     */
    private final ArrayList<String> calls = new ArrayList<>();
    private GroupCreatePresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestTranslations.useSpanish();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new GroupCreatePresenter(activity);
        // The callback is attached before any presenter call, since every result is read from what
        // it records.
        presenter.setCallback(new RecordingCallback());
    }

    /**
     * Builds an UploadEvent for an image with the given file name and url. The remaining arguments
     * are the same for every upload in these tests.
     */
    private static UploadEvent upload(String name, String url) {
        AttachedFile file = new AttachedFile();
        file.setFileName(name);
        file.setFileUrl(url);
        return new UploadEvent(file, "image", 10, 10, "group");
    }

    @Test
    public void uploadedImageIsHandedOnOrReportedAsError() {
        presenter.onComplete(upload("img-42", "https://x/img-42.png"));
        assertEquals("created img-42 https://x/img-42.png", calls.get(0));

        // An empty url must add just one error entry and no second creation, so the list holds two
        // entries.
        presenter.onComplete(upload("img-43", ""));
        assertEquals(2, calls.size());
        assertEquals("error ServiceBadResponseException", calls.get(1));
    }

    @Test
    public void failuresEndLoadingFirstAndEmptyAnswersOnlyEndLoading() {
        // The finish entry must come before the error entry.
        presenter.failureCall(new ServiceBadResponseException("down"));
        assertEquals("finish", calls.get(0));
        assertEquals("error ServiceBadResponseException", calls.get(1));

        calls.clear();
        // A null area records only finish; onAreaSelected does not run.
        presenter.onAreaLoaded(null);
        assertEquals(1, calls.size());
        assertEquals("finish", calls.get(0));

        calls.clear();
        // Even an empty CompanyArea goes to onAreaSelected, recorded before finish.
        presenter.onAreaLoaded(new CompanyArea());
        assertTrue(calls.get(0).startsWith("area"));
        assertEquals("finish", calls.get(1));
    }

    /**
     * Implements only what these tests check. The error entry keeps the exception's simple class
     * name, so the exception's message does not matter.
     */
    private class RecordingCallback implements GroupCreateCallback {
        @Override public void showMessage(String message) { }
        @Override public void restoreState(Bundle savedInstanceState) { }
        @Override public boolean isGuestSelected() { return false; }
        @Override public void onStart() { }
        @Override public void onImageSelected(String path) { }
        @Override public void onCreateClicked() { }
        @Override public void onAreaSelected(CompanyArea area) { calls.add("area"); }
        @Override public void onGroupCreated(String imageId, String imageUrl) { calls.add("created " + imageId + " " + imageUrl); }
        @Override public void errorService(HappyException ex) { calls.add("error " + ex.getClass().getSimpleName()); }
        @Override public void finishLoading() { calls.add("finish"); }
        @Override public void removeCoworker(Coworker coworker) { }
        @Override public void onRemoveFiles() { }
    }
}
