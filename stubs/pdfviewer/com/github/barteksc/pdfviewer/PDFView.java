package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.IOException;

/**
 * Stand-in for barteksc's android-pdf-viewer PDFView (com.github.barteksc:android-pdf-viewer),
 * which no package registry serves here. It has only the members the app calls:
 * fromUri(uri).load() renders every page of the document with android.graphics.pdf.PdfRenderer
 * into a vertical, scrolling list of images as wide as the view.
 */
public class PDFView extends ScrollView {

    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Starts the set-up of a document read from a content or file uri; nothing shows until load(). */
    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** Number of pages shown. */
    public int getPageCount() {
        return pages.getChildCount();
    }

    private void render(Uri uri) {
        pages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(uri, "r");
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pages.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.e("PDFView", "cannot render " + uri, e);
        }
    }

    /** Set-up of one document, as the library's Configurator. */
    public class Configurator {
        private final Uri uri;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /** Renders the document's pages into the view. */
        public void load() {
            // Renders every page at once, on the calling thread. Barteksc's PDFView decodes in the
            // background and draws pages as they scroll into view.
            render(uri);
        }
    }
}
