package app.imageedit;

import android.os.Bundle;

/**
 * Callbacks the image editor uses to load, undo, rotate, save and restore state.
 */
public interface PageCallbacks {
    void onLoad();

    void undo();

    void restoreState(Bundle state);

    void onRotate();

    void save();

    int getPosition();
}
