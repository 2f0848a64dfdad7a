/*
 * Keeps the root view and text view of an inflated FooterRecyclerviewBinding, so an adapter can
 * set the label and attach listeners to the whole row.
 */
package ui.multimedia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.FooterRecyclerviewBinding;

public class LabelViewHolder extends RecyclerView.ViewHolder {

    private final View root;
    public TextViewCF label;

    public LabelViewHolder(FooterRecyclerviewBinding binding) {
        super(binding.getRootView());
        root = binding.getRootView();
        label = binding.text;
    }

    public View getRoot() {
        return root;
    }
}
