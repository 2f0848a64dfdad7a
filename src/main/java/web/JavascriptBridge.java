package web;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import app.storage.FileStorage;
import strings.StringDecoder;

/**
 * Object a WebView exposes to its pages: it saves files that a page hands over (as a data URL) to
 * the Downloads folder. buildDownloadUrl makes the script that fetches a page's file and hands it
 * over under the name the external content screen registers this bridge with.
 */
public class JavascriptBridge {

    private final Context context;

    public JavascriptBridge(Context context) {
        this.context = context;
    }

    /** A javascript: URL that downloads url in the page and passes it to {@link #saveFile}. */
    public static String buildDownloadUrl(String url, String fileName) {
        // The page's script calls the bridge by this name, so it must match the name the bridge is
        // registered under on the WebView.
        String bridge = StringDecoder.decode(1689766620850736446L);
        // url and fileName sit inside single-quoted script strings, so both pass through escape.
        return "javascript:(function(){var x=new XMLHttpRequest();x.open('GET','" + escape(url) + "',true);"
                + "x.responseType='blob';x.onload=function(){var r=new FileReader();"
                + "r.onloadend=function(){" + bridge + ".saveFile(r.result,'" + escape(fileName) + "');};"
                + "r.readAsDataURL(x.response);};x.send();})()";
    }

    /** Saves a data URL (or plain base64 text) to Downloads under fileName. */
    @JavascriptInterface
    public boolean saveFile(String dataUrl, String fileName) {
        if (dataUrl == null || fileName == null) {
            return false;
        }
        // Keeps what follows the first comma, the base64 part of a data URL; with no comma indexOf
        // gives -1 and the whole text is decoded.
        String base64 = dataUrl.substring(dataUrl.indexOf(',') + 1);
        try {
            // Malformed base64 makes Base64.decode throw IllegalArgumentException, which reaches
            // the page as false.
            return new FileStorage(context).saveToDownloads(Base64.decode(base64, Base64.DEFAULT), fileName);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String escape(String text) {
        // Backslashes are doubled first; the other order would also double the backslash put
        // before each quote.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
