/*
 * Checks DocumentPresenter against a fake view that records the Uri it is asked to open. Each test
 * fills the presenter's state through restoreState with a bundle from extras, then calls
 * onOpenClicked. It then reads the opened Uri and getTitle; restoreState runs first so both calls
 * see the restored address, title and file.
 */
package app.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import strings.StringDecoder;

/**
 * Reading a PDF: the PDF screen's presenter opens the local file it was given when the
 * document's address is not a remote one, and titles the screen with the document's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocumentPresenterTest {

    private static class FakeView implements DocumentPreviewView {
        /**
         * Stays null unless openFile is called, which is what the second test checks.
         */
        Uri opened;

        @Override public void openFile(Uri data) { opened = data; }
        @Override public void errorService(HappyException error) { }
        @Override public Activity getActivity() { return null; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    /**
     * The three keys are decoded at run time; the url and title may be null, and the file Uri is
     * stored as a Parcelable.
     */
    private static Bundle extras(String url, String title, Uri file) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689837217228180798L), url);
        bundle.putString(StringDecoder.decode(1689837182868442430L), title);
        bundle.putParcelable(StringDecoder.decode(1689837161393605950L), file);
        return bundle;
    }

    @Test
    public void opensTheLocalFileUnderItsName() {
        FakeView view = new FakeView();
        DocumentPresenter presenter = new DocumentPresenter(view);
        Uri file = Uri.parse("content://docs/files/report.pdf");

        // A file: address counts as local, so the presenter opens the separate content Uri rather
        // than the address itself.
        presenter.restoreState(extras("file:///sdcard/report.pdf", "report.pdf", file));
        presenter.onOpenClicked();

        assertEquals(file, view.opened);
        assertEquals("report.pdf", presenter.getTitle());
    }

    @Test
    public void withoutAnAddressNothingOpensAndTheTitleIsTheDefault() {
        FakeView view = new FakeView();
        DocumentPresenter presenter = new DocumentPresenter(view);

        // With no address nothing opens even though a file Uri is present, and with no title
        // getTitle falls back to a decoded default.
        presenter.restoreState(extras(null, null, Uri.parse("content://docs/x.pdf")));
        presenter.onOpenClicked();

        assertNull(view.opened);
        assertEquals(StringDecoder.decode(1689837122738900286L), presenter.getTitle());
    }
}
