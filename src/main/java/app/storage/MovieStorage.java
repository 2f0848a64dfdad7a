/*
 * Copies content from a Uri into a subdirectory of the app cache and locates the app's external
 * Movies directory. The constructor creates the cache subdirectory, and copyUriToCache writes into
 * a directory built from decoded strings. Both streams are closed on every exit path, and only a
 * fully copied file is returned.
 */
package app.storage;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.ecoveritas.veritaspeople.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.util.Logger2;

public class MovieStorage {

    public static final String copyDirName = strings.StringDecoder.decode(1689632862684237118L);
    private static final String cacheSubdirName = strings.StringDecoder.decode(1689632961468484926L);
    private final Context context;

    public MovieStorage(Context context) {
        this.context = context;
        ensureCacheDir();
    }

    /**
     * mkdirs creates any missing parent directories; an existing directory is left as it is.
     */
    private void ensureCacheDir() {
        File dir = new File(context.getCacheDir().getPath() + strings.StringDecoder.decode(1689634026620374334L) + strings.StringDecoder.decode(1689634018030439742L));
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The app's display name is turned into a file-name form and appended under the external
     * Movies directory.
     */
    public File getMoviesDir() {
        String appName = com.valtevel.woworker.utils.AppUtils.toFileName(context.getString(R.string.app_name));
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES + strings.StringDecoder.decode(1689633992260635966L) + appName);
    }

    public File copyUriToCache(String name, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        // The result is null if opening the input fails or the copy fails partway, so a
        // truncated file is never returned.
        File result = null;
        try {
            inputStream = contentResolver.openInputStream(uri);
            result = new File(context.getCacheDir().getPath() + strings.StringDecoder.decode(1689633983670701374L) + strings.StringDecoder.decode(1689633975080766782L), name);
            // Passing false truncates any existing file with the same name instead of appending.
            outputStream = new FileOutputStream(result, false);
            int read = 0;
            // Copies in 1 KB chunks; for example, a 2,500-byte stream is read as 1,024, 1,024 and
            // 452 bytes before read returns -1.
            byte[] bytes = new byte[1024];
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            Logger2.error(strings.StringDecoder.decode(1689633670138088766L), strings.StringDecoder.decode(1689633571353840958L), e);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    Logger2.error(strings.StringDecoder.decode(1689633519814233406L), strings.StringDecoder.decode(1689633421029985598L), ex);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    Logger2.error(strings.StringDecoder.decode(1689633382375279934L), strings.StringDecoder.decode(1689633283591032126L), ex);
                }
            }
            return null;
        } catch (RuntimeException | Error e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    Logger2.error(strings.StringDecoder.decode(1689633240641359166L), strings.StringDecoder.decode(1689633141857111358L), ex);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ex) {
                    Logger2.error(strings.StringDecoder.decode(1689633103202405694L), strings.StringDecoder.decode(1689633004418157886L), ex);
                }
            }
            throw e;
        }
        // Close failures after a full copy are only logged, so the copied file is still returned.
        try {
            inputStream.close();
        } catch (IOException e) {
            Logger2.error(strings.StringDecoder.decode(1689633949310963006L), strings.StringDecoder.decode(1689633850526715198L), e);
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            Logger2.error(strings.StringDecoder.decode(1689633811872009534L), strings.StringDecoder.decode(1689633713087761726L), e);
        }
        return result;
    }

}
