/*
 * Keeps the root view and the caption text view of an inflated ChatHeaderItemBinding, so an
 * adapter can set the caption and reach the row's root view.
 */
package ui.multimedia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.ChatHeaderItemBinding;

public class CaptionViewHolder extends RecyclerView.ViewHolder {

    private final View root;
    public TextViewCF caption;

    public CaptionViewHolder(ChatHeaderItemBinding binding) {
        super(binding.getRoot());
        root = binding.getRoot();
        caption = binding.dateView;
    }

    public View getRoot() {
        return root;
    }

}
