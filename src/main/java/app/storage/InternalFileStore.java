/*
 * Reads and writes files under the app's private files directory, optionally inside a named
 * subdirectory, and reads text from bundled assets. The file methods resolve their folder through
 * getDirPath, and the writers create that folder first with ensureDir. I/O failures are logged or
 * swallowed instead of thrown, so callers see a null string or a file that is absent rather than
 * an exception.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.util.Logger2;

public class InternalFileStore {
    private final Context context;

    public InternalFileStore(Context context) {
        this.context = context;
    }

    /**
     * An empty or null dirName yields the files directory itself; "docs" yields that path plus
     * "/docs".
     */
    private String getDirPath(String dirName) {
        StringBuilder builder = new StringBuilder()
                .append(context.getFilesDir().getPath());

        if(!TextUtils.isEmpty(dirName)) {
            builder.append("/").append(dirName);
        }

        return builder.toString();
    }

    private void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int read;

        while ((read = input.read(buffer)) != -1) {
            // Only the count returned by read is written, because the last chunk usually fills
            // just part of the buffer.
            output.write(buffer, 0, read);
        }

    }

    private void ensureDir(String path) {
        File dir = new File(path);

        if(!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The caller's inputStream is closed here on success, and an existing file with the same name
     * is truncated and overwritten.
     */
    public void saveStream(InputStream inputStream, String directoryName, String fileName) {
        try {
            String baseDirPath = getDirPath(directoryName);

            ensureDir(baseDirPath);

            File outFile = new File(baseDirPath, fileName);
            OutputStream output = new FileOutputStream(outFile);

            copyStream(inputStream, output);

            inputStream.close();
            output.flush();
            output.close();
        } catch (IOException e) {
            Logger2.error("InternalFiles", "Failed to copy asset file: " + fileName, e);
        }
    }

    public boolean fileExists(String path, String fileName) {
        String baseDirPath = getDirPath(path);
        return new File(baseDirPath, fileName).exists();
    }

    public String readAsset(String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            try (is) {
                // The buffer is sized from available() and filled by as many reads as it takes.
                byte[] buffer = new byte[is.available()];
                com.valtevel.woworker.utils.AppUtils.readFully(is, buffer);

                // The bytes become a String with the platform default charset, unlike readFile's
                // explicit UTF-8.
                json = new String(buffer);
            }
        } catch (IOException e){
            // An unreadable asset leaves the result as it is
        }

        return json;
    }

    public String readFile(String path, String fileName) {
        String json = null;
        try {
            String baseDirPath = getDirPath(path);
            File file = new File(baseDirPath, fileName);

            try (InputStream is = new FileInputStream(file)) {
                // An empty file gives a zero-length buffer, so read returns 0, the loop body never
                // runs and null is returned; a file that doesn't exist is logged and also yields
                // null.
                byte[] buffer = new byte[is.available()];
                while (is.read(buffer) > 0) {
                    json = new String(buffer, StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            Logger2.error("InternalFiles", "IOException " + fileName, e);
        }

        return json;
    }

    public void writeFile(byte[] data, String path, String fileName) {
        FileOutputStream out = null;

        try {
            String baseDirPath = getDirPath(path);

            ensureDir(baseDirPath);

            File file = new File(baseDirPath, fileName);
            out = new FileOutputStream(file.getPath());
            out.write(data);
            out.close();
            // Setting the stream to null after close keeps the finally block from closing it
            // again; if write throws, finally does the close.
            out = null;
        } catch (IOException e) {
            Logger2.error("InternalFiles", "IOException " + fileName, e);
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Ignore exception
                }
            }
        }
    }

    public String getFilePath(String path, String fileName) {
        String baseDirPath = getDirPath(path);
        // Only builds the string; neither the folder nor the file has to exist.
        return baseDirPath + "/" + fileName;
    }
}
