/*
 * Stores, finds, copies and deletes files in three places: the app's external Documents folder, a
 * folder under its external cache, and the shared Downloads collection. On Android Q and later,
 * Downloads is reached through MediaStore queries, inserts and deletes on the ContentResolver.
 * Earlier versions use plain File objects in the public Downloads directory. copyToDownloads and
 * saveToDownloads first call getDownloadUri, so an entry with a matching name is written over
 * before a new one is inserted. The only shared state is the Context, and each method resolves its
 * directories again on every call.
 */
package app.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import androidx.documentfile.provider.DocumentFile;
import strings.StringDecoder;
import app.util.Logger2;

/**
 * Holds a Context and no other instance state, so the same instance can be reused for every
 * operation below.
 */
public class FileStorage {

    /**
     * These constants are decoded once, when the class is first loaded.
     */
    public static final String CACHE_FOLDER = StringDecoder.decode(1689626231254732094L);
    public static final String DOCUMENTS_FOLDER = StringDecoder.decode(1689626158240288062L);
    private static final String MIME_SEPARATOR = StringDecoder.decode(1689626132470484286L);
    private static final String LOG_TAG = StringDecoder.decode(1689626020801334590L);

    /**
     * On the content-resolver path, getDownloadUri, copyToDownloads and saveToDownloads check this
     * for null before using it.
     */
    private final Context context;

    public FileStorage(Context context) {
        this.context = context;

        // The folder is created eagerly here, so it already exists before any later write that
        // targets it.
        createCacheDir();
    }

    private void createCacheDir() {
        // The path is built by string concatenation. mkdirs also creates any missing parent
        // folders, and its boolean result is ignored.
        File cache = new File(context.getExternalFilesDir(null) + StringDecoder.decode(1689626858319957310L)
                + StringDecoder.decode(1689626849730022718L));
        if (!cache.exists()) {
            cache.mkdirs();
        }
    }

    /**
     * Borra un documento.
     */
    public boolean deleteDocument(String fileName) {
        // File.delete returns false when the file does not exist or when the name resolves to a
        // non-empty directory.
        File documents = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(documents, fileName);
        return file.delete();
    }

    /**
     * Borra un archivo en cualquier ruta.
     */
    public boolean deleteRecursive(File fileOrDirectory) {

        // listFiles returns null for a plain file or on an I/O error, which ends the recursion.
        // Children are deleted before their parent because File.delete cannot remove a non-empty
        // directory. For example, for a/b/c.txt the order is c.txt, then b, then a. Only the
        // result of deleting the top-level entry is returned.
        File[] contents = fileOrDirectory.listFiles();
        if (contents != null) {
            for (File file : contents) {
                deleteRecursive(file);
            }
        }
       return fileOrDirectory.delete();
    }

    /**
     * Borra un archivo en Descargas.
     */
    public boolean deleteDownload(String fileName) {

        boolean deleted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Builds a second spelling of the name by replacing every occurrence of one decoded
            // substring with another. Both spellings are bound as selection arguments, so a row
            // stored under either form matches.
            String afterChange = fileName.replace(StringDecoder.decode(1689627777442958654L), StringDecoder.decode(1689627768853024062L));
            String[] projection = new String[] {
                    StringDecoder.decode(1689627743083220286L),
                    StringDecoder.decode(1689627682953678142L)
            };

            String selection = StringDecoder.decode(1689627665773808958L);
            String sortOrder = StringDecoder.decode(1689627489680149822L);
            // query can return null, which leaves deleted false.
            Cursor cursor = context.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, selection, new String[]{fileName, afterChange}, sortOrder);

            if (cursor != null) {

                // Every matching row is deleted separately, using the value of the second
                // projected column as the argument of a second selection. The method returns true
                // if at least one delete removed a row.
                while (cursor.moveToNext()) {
                    String fileSelection = StringDecoder.decode(1689627420960673086L);

                    if (context.getContentResolver().delete(MediaStore.Downloads.EXTERNAL_CONTENT_URI, fileSelection, new String[]{cursor.getString(1)}) > 0) {
                        deleted = true;
                    }
                }
                // The cursor is closed only after every row has been visited.
                cursor.close();
            }

        } else {
            // Before Q, the name is resolved directly against the public Downloads directory and
            // deleted as a single file.
            String path = (Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)).toString();
            File file = new File(path, fileName);
            deleted = file.delete();
        }
        return deleted;
    }

    public boolean existsInDownloads(String fileName) {

        boolean exists = false;
        // Uses the same two-spelling query as deleteDownload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            String afterChange = fileName.replace(StringDecoder.decode(1689628142515178814L), StringDecoder.decode(1689628133925244222L));
            String[] projection = new String[] {
                    StringDecoder.decode(1689628108155440446L),
                    StringDecoder.decode(1689628048025898302L)
            };

            String selection = StringDecoder.decode(1689628030846029118L);
            String sortOrder = StringDecoder.decode(1689627854752369982L);
            Cursor cursor = context.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, selection, new String[]{fileName, afterChange}, sortOrder);

            if (cursor != null) {

                // The loop stops at the first row whose document reports that it exists. A row
                // that is indexed but whose DocumentFile returns false from exists() does not
                // count.
                while (cursor.moveToNext() && !exists) {
                    // The content URI is formed by appending a decoded separator and the row's
                    // second projected column to the Downloads collection URI.
                    Uri contentUri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + StringDecoder.decode(1689627786032893246L) + cursor.getString(1));
                    if(contentUri != null) {
                        DocumentFile download = DocumentFile.fromSingleUri(this.context, contentUri);
                        if (download != null) {
                            exists = download.exists();
                        }
                    }
                }
                cursor.close();
            }

        } else {
            String path = (Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)).toString();
            File file = new File(path, fileName);
            exists = file.exists();
        }

        return exists;
    }

    /**
     * Recupera el Uri de un documento.
     */
    public Uri getDocumentUri(String fileName) {
        // getExternalFilesDir can return null when shared storage is unavailable. In that case,
        // and when the file is missing, the method returns null.
        File documents = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (documents != null) {
            File file = new File(documents, fileName);
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return FileProvider.getUriForFile(context, StringDecoder.decode(1689626806780349758L), file);
                }
                return Uri.fromFile(file);
            }
        }
        return null;
    }

    /**
     * Recupera el Uri de una Descarga.
     */
    public Uri getDownloadUri(String fileName) {
        // Stays null when nothing matches, so callers treat null as "not in Downloads yet".
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            String afterChange = fileName.replace(StringDecoder.decode(1689627390895902014L), StringDecoder.decode(1689627382305967422L));
            String[] projection = new String[] {
                    StringDecoder.decode(1689627356536163646L),
                    StringDecoder.decode(1689627296406621502L)
            };

            String selection = StringDecoder.decode(1689627279226752318L);
            String sortOrder = StringDecoder.decode(1689627103133093182L);
            if (this.context != null) {
                Cursor cursor = context.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, selection, new String[]{fileName, afterChange}, sortOrder);

                if (cursor != null) {

                    // Keeps the URI built from the first matching row, formed the same way as in
                    // existsInDownloads.
                    while (cursor.moveToNext() & uri == null) {
                        uri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + StringDecoder.decode(1689627034413616446L) + cursor.getString(1));
                    }
                    cursor.close();
                }
            }

        } else {
            String path = (Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)).toString();

            if (this.context != null) {
                // The authority is the package name plus a decoded suffix. No existence check is
                // made, so a URI is returned even for a missing file. FileProvider.getUriForFile
                // throws IllegalArgumentException if the path is outside the provider's configured
                // roots.
                uri = FileProvider.getUriForFile(context, this.context.getApplicationContext().getPackageName() + StringDecoder.decode(1689627025823681854L), new File(path, fileName));
            }
        }
        return uri;
    }

    /**
     * Recupera el Uri de un archivo en cache.
     */
    public Uri getCacheUri(String fileName) {
        // The URI is built without checking that the file exists.
        File cacheDir = new File(context.getExternalCacheDir().getAbsolutePath() + StringDecoder.decode(1689626982874008894L)
                + StringDecoder.decode(1689626974284074302L));
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + StringDecoder.decode(1689626901269630270L), new File(cacheDir, fileName));
    }

    /**
     * Mueve un archivo de la carpeta documents a descargas
     *
     * @param fileName nombre del archivo (*.pdf, *.png, etc...)
     */
    public void copyToDownloads(String fileName) {

        // Both streams are declared outside the try block so the finally block can close whichever
        // ones were opened.
        FileInputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName);
            inputStream = new FileInputStream(file);
            // The value returned by AppUtils.getBaseName selects the MIME type below.
            String ext = AppUtils.getBaseName(fileName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (this.context != null) {
                    ContentResolver contentValues = context.getContentResolver();
                    // Reusing an existing matching entry means a second copy overwrites it instead
                    // of adding another row.
                    Uri uri = getDownloadUri(fileName);

                    if (uri == null) {
                        ContentValues fileProperties = new ContentValues();

                        fileProperties.put(StringDecoder.decode(1689626643571592510L), fileName);
                        fileProperties.put(StringDecoder.decode(1689626583442050366L), file.length());

                        // Only three cases set a MIME type; for any other value, no MIME type is
                        // put into the values.
                        if (StringDecoder.decode(1689626557672246590L).equals(ext)) {
                            fileProperties.put(StringDecoder.decode(1689626540492377406L), StringDecoder.decode(1689626497542704446L));
                        } else if (AppUtils.isImageExtension(ext)) {
                            fileProperties.put(StringDecoder.decode(1689626463182966078L), StringDecoder.decode(1689626420233293118L));
                        } else if (StringDecoder.decode(1689626385873554750L).equals(ext)) {
                            fileProperties.put(StringDecoder.decode(1689626368693685566L), StringDecoder.decode(1689626325744012606L));
                        }

                        // insert can return null. Then no stream is opened, nothing is copied, and
                        // the source file stays in Documents.
                        uri = contentValues.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, fileProperties);
                    }
                    if (uri != null) {
                        outputStream = contentValues.openOutputStream(uri);
                    }
                }

            } else {
                String path = (Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)).toString();
                File readyFile = new File(path, fileName);
                outputStream = new FileOutputStream(readyFile);
            }

            // Copies in 1024-byte chunks. For a 2500-byte file, read returns 1024, 1024 and 452,
            // then -1 ends the loop.
            byte[] buffer = new byte[1024];
            int length;
            if (outputStream != null) {
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }

                // After a completed copy, the source in Documents is deleted, which makes this a
                // move. The deletion is skipped when no output stream was opened.
                File temp = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + StringDecoder.decode(1689626257024535870L) + fileName);
                temp.delete();
            }

        } catch (Exception e) {
            // Every exception is logged by its message and swallowed, so the caller gets no signal
            // of failure.
            Log.e(StringDecoder.decode(1689626248434601278L), e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The output is flushed before it is closed, so buffered bytes reach the target.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Guarda un archivo en descargas
     * ATENCIÓN: Es necesario el permiso de escritura para Android 9 o inferior.
     *
     * @param fileName nombre del archivo (*.pdf, *.png, etc...)
     */
    public boolean saveToDownloads(byte[] data, String fileName) {

        boolean success = false;
        OutputStream os = null;
        Uri uri = null;
        // Passed to MimeTypeMap below. When there is no mapping, no MIME type is stored.
        String ext = AppUtils.getBaseName(fileName);

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if (this.context != null) {
                    ContentResolver contentValues = context.getContentResolver();
                    // As in copyToDownloads, a matching existing entry is opened for writing
                    // instead of inserting a new row.
                    uri = getDownloadUri(fileName);

                    if (uri == null) {
                        ContentValues fileProperties = new ContentValues();

                        fileProperties.put(StringDecoder.decode(1689628851184782654L), fileName);
                        fileProperties.put(StringDecoder.decode(1689628791055240510L), data.length);

                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                        if(mimeType != null) {
                            fileProperties.put(StringDecoder.decode(1689628765285436734L), mimeType);
                        }
                        uri = contentValues.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, fileProperties);
                    }
                    if (uri != null) {
                        os = contentValues.openOutputStream(uri);
                    }
                }

            } else {
                String path = (Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)).toString();
                File readyFile = new File(path, fileName);
                os = new FileOutputStream(readyFile);
            }

            // success becomes true only when there is data and an open stream. A null data array
            // or a failed insert leaves it false.
            if (data != null && os != null) {
                os.write(data);
                os.flush();
                success = true;
            }

        } catch (Exception e) {
            // El fallo no se registra; sólo se registran los errores al cerrar
            if (os != null) {
                // Even on failure, the stream is closed and the media scanner is still told about
                // the URI before returning false.
                try {
                    os.close();
                    if(uri != null) {
                        app.util.AppUtils.notifyMediaScanner(uri, this.context);
                    }
                } catch (Exception closeError) {
                    Logger2.error(StringDecoder.decode(1689628529062235454L), StringDecoder.decode(1689628417393085758L), closeError);
                }
            }
            return false;
        } catch (Throwable t) {
            // Covers throwables that are not Exceptions, such as Errors. The same cleanup runs and
            // the throwable is then rethrown.
            if (os != null) {
                try {
                    os.close();
                    if(uri != null) {
                        app.util.AppUtils.notifyMediaScanner(uri, this.context);
                    }
                } catch (Exception closeError) {
                    Logger2.error(StringDecoder.decode(1689628335788707134L), StringDecoder.decode(1689628224119557438L), closeError);
                }
            }
            throw t;
        }

        // On the normal path, the stream is closed before the scanner is notified. A failure while
        // closing turns the result into false even if the write itself succeeded.
        if (os != null) {
            try {
                os.close();
                if(uri != null) {
                    app.util.AppUtils.notifyMediaScanner(uri, this.context);
                }
            } catch (Exception e) {
                Logger2.error(StringDecoder.decode(1689628722335763774L), StringDecoder.decode(1689628610666614078L), e);
                return false;
            }
        }

        return success;
    }

    /**
     * Guarda un archivo en la cache de la app.
     *
     * @return Indica si el archivo se almacenó correctamente.
     */
    public boolean saveToCache(byte[] data, String fileName) {

        // Creates the folder on demand, so this method does not depend on any earlier setup.
        File cacheDir = new File(context.getExternalCacheDir().getAbsolutePath() + StringDecoder.decode(1689629473955040574L)
                + StringDecoder.decode(1689629465365105982L));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        boolean success = false;
        OutputStream os = null;
        try {
            File tempFile = new File(cacheDir, fileName);
            // FileOutputStream truncates an existing file with the same name. With null data, an
            // empty file is left behind and the method returns false.
            os = new FileOutputStream(tempFile);

            if (data != null) {
                os.write(data);
                os.flush();
                success = true;
            }

        } catch (IOException e) {
            // El fallo no se registra; sólo se registran los errores al cerrar
            if (os != null) {
                try {
                    os.close();
                } catch (IOException closeError) {
                    Logger2.error(StringDecoder.decode(1689629211962035518L), StringDecoder.decode(1689629100292885822L), closeError);
                }
            }
            return false;
        } catch (Throwable t) {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException closeError) {
                    Logger2.error(StringDecoder.decode(1689629031573409086L), StringDecoder.decode(1689628919904259390L), closeError);
                }
            }
            throw t;
        }

        try {
            // os cannot be null here, because any failure while opening it is handled by the catch
            // blocks, which return or rethrow.
            os.close();
        } catch (IOException e) {
            Logger2.error(StringDecoder.decode(1689629392350661950L), StringDecoder.decode(1689629280681512254L), e);
            return false;
        }

        return success;
    }

    /**
     * Guarda un archivo en la carpeta documents de la app.
     *
     * @param fileName Nombre del archivo que se guarda.
     */
    public void saveToDocuments(byte[] data, String fileName) throws IOException {
        // Unlike the other save methods, this one lets IOException reach the caller. An existing
        // file with the same name is overwritten.
        File files = this.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(files, fileName);
        FileOutputStream outputStream = new FileOutputStream(file);
        outputStream.write(data);
        outputStream.flush();
        outputStream.close();

        // Runs only after a write that did not throw, passing the same Context.
        ServerExperiments.resetInstance(context);

        try {
            outputStream.close();
        } catch (IOException ignored) {
            // engullido
        }
    }

    /**
     * Recupera la carpeta de cache de la app
     *
     * @return carpeta
     */
    public File getCacheDir() {

        // Returns the File without creating the directory, so a caller writing there needs the
        // folder to exist already, for example after saveToCache.
        String cacheDir = context.getExternalCacheDir().getAbsolutePath()
                + StringDecoder.decode(1689629555559419198L) + StringDecoder.decode(1689629546969484606L);

        return new File(cacheDir);
    }
}
