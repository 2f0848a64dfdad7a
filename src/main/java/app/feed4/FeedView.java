/*
 * View contract for the gallery: toolbar title by mode, the grid's RecyclerView, and switching
 * between content, an empty message and a service error.
 */
package app.feed4;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface FeedView extends FormMessageView {
    void setToolbarTitle(int mode, String s);

    RecyclerView getRecyclerView();

    void errorService(HappyException e);

    void openIntent(Intent intent);

    void showContent();

    void showEmptyMessage(String translation);
}
