/*
 * Shows one change-log entry by filling a shared comment row with the entry's author, a relative
 * date and the description, then hiding the row's actions, answer and options controls so the
 * entry reads as a plain note. Every bind sets all of these fields again, so a recycled row keeps
 * nothing from the entry it showed before.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ChangeLog;

import app.binding.ItemCommentBinding;
import app.util.AppUtils;
import app.util.DateUtils;

public class ChangeLogViewHolder extends RecyclerView.ViewHolder {
    private final ItemCommentBinding binding;

    public ChangeLogViewHolder(ItemCommentBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(ChangeLog item) {

        binding.optionComment.layoutRoot.setBackgroundResource(R.drawable.background_layout_white);
        binding.optionComment.userName.setText(item.getUserName());
        binding.optionComment.date.setText(DateUtils.getRelativeTime(item.getDate()));
        binding.optionComment.body.setText(item.getDescription());
        // The padding is 8 dp on the left, right and bottom and zero on top, turned into pixels so
        // the spacing is the same on every screen density.
        binding.optionComment.layoutRoot.setPadding(AppUtils.dpToPx(8),0,AppUtils.dpToPx(8),AppUtils.dpToPx(8));
        binding.optionComment.containerActions.setVisibility(View.GONE);
        binding.optionComment.answer.setVisibility(View.GONE);
        binding.optionComment.optionsComment.setVisibility(View.GONE);
    }
}
