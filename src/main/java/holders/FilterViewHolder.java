package holders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilterHeaderBinding;
import app.network.BaseRequest;
import app.search.SearchFilter;

/**
 * Filter header row of a list: tapping it opens the filter, and the close icon, shown only while
 * a filter is set, clears it. A set search filter shows its text, else its subcategory or
 * category.
 */
public class FilterViewHolder extends RecyclerView.ViewHolder {

    private final FilterHeaderBinding binding;

    public FilterViewHolder(FilterHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindFilter(final FilterViewHolderListener listener, BaseRequest selectedFilter) {
        // The row and the search field both open the filter, each passing its own view.
        binding.getRoot().setOnClickListener(listener::onHeaderClick);
        binding.search.setOnClickListener(listener::onHeaderClick);
        binding.close.setOnClickListener(v -> listener.onHeaderReset());

        // No filter, or an enabled one, only hides the close icon; the search text is left
        // untouched.
        if (selectedFilter == null || selectedFilter.isEnabled()) {
            binding.close.setVisibility(View.GONE);
            return;
        }
        binding.close.setVisibility(View.VISIBLE);
        // Other BaseRequest kinds show the close icon but keep whatever text the field already
        // has.
        if (selectedFilter instanceof SearchFilter) {
            SearchFilter filter = (SearchFilter) selectedFilter;
            // Text takes precedence over the subcategory, and the subcategory over the category.
            if (!TextUtils.isEmpty(filter.getText())) {
                binding.search.setText(filter.getText());
            } else if (filter.getSubcategory() != null) {
                binding.search.setText(filter.getSubcategory().getValue());
            } else if (filter.getCategory() != null) {
                binding.search.setText(filter.getCategory().getValue());
            }
        }
    }

    public interface FilterViewHolderListener {
        void onHeaderClick(View view);

        void onHeaderReset();
    }
}
