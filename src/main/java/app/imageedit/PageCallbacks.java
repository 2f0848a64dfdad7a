package app.imageedit;

import android.os.Bundle;

/**
 * Callbacks a paged screen uses to drive load, retry, refresh, close and state restore.
 */
public interface PageCallbacks {
    void onLoad();

    void onRetry();

    void restoreState(Bundle state);

    void onRefresh();

    void onClose();

    int getPosition();
}
