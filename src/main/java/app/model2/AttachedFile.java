package app.model2;

import android.net.Uri;
import android.text.TextUtils;

import app.prefs.BaseResponse;
import com.google.gson.annotations.SerializedName;
import strings.StringDecoder;

/**
 * A file reference by name or url. title, uri and visible have no SerializedName, are set only through
 * setters, and are not read from the response.
 */
public class AttachedFile extends BaseResponse {

    @SerializedName("file_name")
    String fileName;

    @SerializedName("file_url")
    String fileUrl;

    String title;

    Uri uri;
    private boolean visible;

    public AttachedFile() {
        fileName = StringDecoder.decode(1689695320098655550L);
        fileUrl = StringDecoder.decode(1689695315803688254L);
        title = StringDecoder.decode(1689695311508720958L);
        // Files are visible unless setVisible(false) is called.
        visible = true;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Null until setUri is called.
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * True only when both name and url are null or empty. One of them alone counts as having a
     * file.
     */
    public boolean hasNoFile() {
        return TextUtils.isEmpty(fileName) && TextUtils.isEmpty(fileUrl);
    }

    /**
     * True for a picked file still on its way up: it has a uri but no url yet.
     */
    public boolean isUploading() {
        return uri != null && TextUtils.isEmpty(fileUrl);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
