package com.valtevel.woworker.beans;

import java.io.Serializable;

/**
 * Image or video of the device gallery, by its path, with its selection state in the picker.
 */
public class ImagePath implements Serializable {

    private String path;

    /**
     * Starts unchecked. There are no Gson keys, so the class is only built locally from a gallery
     * path.
     */
    private boolean checked;

    public ImagePath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Flips the state, so two toggles restore it.
     */
    public void toggleChecked() {
        checked = !checked;
    }
}
