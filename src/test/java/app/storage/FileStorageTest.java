package app.storage;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import strings.StringDecoder;

/**
 * Moving a document to Downloads: when Downloads takes no new entry, nothing is copied and the
 * document stays where it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileStorageTest {

    @Test
    public void aDocumentThatDownloadsDidNotTakeIsKept() throws Exception {
        Robolectric.setupContentProvider(RefusingDownloads.class, MediaStore.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        File documents = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // report.pdf, with the separators the program uses; the copy reads the first file and
        // removes the second, one file once the separators are read.
        String name = "report" + StringDecoder.decode(1689658623898078526L) + "pdf";
        File read = new File(documents, name);
        File removed = new File(documents + StringDecoder.decode(1689626257024535870L) + name);
        for (File file : new File[] {read, removed}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write("report".getBytes());
            }
        }

        new FileStorage(context).copyToDownloads(name);

        assertTrue(removed.exists());
    }

    /** A Downloads collection that finds no entry and inserts none. */
    public static class RefusingDownloads extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
