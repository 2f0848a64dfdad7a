/*
 * Callback that passes on a RecyclerView holder that has changed.
 */
package app.survey2;

import androidx.recyclerview.widget.RecyclerView;

public interface HolderListener {
    void onHolderChanged(RecyclerView.ViewHolder holder);
}
