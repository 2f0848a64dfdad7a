/*
 * Plain holder for a thumbnail's id, name and image data. The two constructors fill different
 * fields. Width and height stay 0 for items built from a `Drawable`. The drawable stays null for
 * items built with a size until `setDrawable` assigns one.
 */
package app.thumb;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class Thumbnail {
    private int id;
    private String name;
    private Drawable drawable;
    private Bitmap bitmap;

    private int width;
    private int height;

    private boolean enabled = true;

    public Thumbnail(int id, String name, int width, int height) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public Thumbnail(int id, String name, Drawable drawable) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
    }

    public int getWidth() {
        return width;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getId() {
        return id;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
