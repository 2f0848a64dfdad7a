/*
 * Binds one process-action row. The bound item is stored as the view tag so that shared click
 * listeners can find it. An item with detailId 15 is drawn as an anonymous entry, with its own
 * background, text colour and a remote icon, and its row cannot be clicked. Rows with order 0 are
 * never clickable and are dimmed when the list is inactive. Every visual property is set in both
 * branches, because recycled holders keep values from their previous item.
 */
package app.process3;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ProcessActionDetail;

import java.util.ArrayList;

import app.util.GlideHelper;

import app.binding.ProcessActionItemBinding;

import app.process.ProcessActionItem;

public class ProcessActionViewHolder extends RecyclerView.ViewHolder {

    private final ProcessActionItemBinding binding;

    private static final Integer TYPE_ANONYMOUS = 1;
    private static final Integer TYPE_NORMAL    = 2;

    public ProcessActionViewHolder(final ProcessActionItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private void applyAlpha(final ProcessActionItem item, final boolean inactive) {
        // Only rows with order 0 are dimmed, and only when the list is marked inactive.
        if (inactive && item.getOrder() == 0) {
            this.binding.getRoot().setAlpha(0.4f);
        } else {
            // Resetting to full opacity clears the dimming a recycled row may carry.
            this.binding.getRoot().setAlpha(1.0f);
        }
    }

    private void setBackgroundForType(final int type) {
        if (type == ProcessActionViewHolder.TYPE_ANONYMOUS) {
            this.binding.getRoot().setBackground(this.binding.getRoot().getContext().getResources().getDrawable(R.drawable.background_anonymous_survey));
        } else {
            this.binding.getRoot().setBackground(this.binding.getRoot().getContext().getResources().getDrawable(R.drawable.background_layout_white));
        }
    }

    private void bindRowClick(final ProcessActionItem item, final View.OnClickListener listener) {
        // Nunca abrir la ficha -> order == 0
        if (item.getOrder() == 0) {
            // The listener is cleared explicitly, because a reused row could still hold one from
            // an earlier item.
            this.binding.getRoot().setOnClickListener(null);
        } else {
            // The item is put in the tag so that one listener shared by all rows can tell which
            // item was tapped.
            this.binding.getRoot().setTag(item);
            this.binding.getRoot().setOnClickListener(listener);
        }
    }

    /* ============================================================
     *  Icons & Other Bindings
     * ============================================================ */
    private void bindImage(final ProcessActionDetail detail) {
        if (detail != null && !TextUtils.isEmpty(detail.getImage())) {
            this.binding.image.setVisibility(View.VISIBLE);
            final ArrayList<String> data = new ArrayList<>();
            data.add(detail.getImage());
            // The image view takes a list, so the single image is wrapped in one. The boolean
            // argument is passed as false.
            this.binding.image.setImages(data, false);
        } else {
            this.binding.image.setVisibility(View.GONE);
        }
    }

    private void bindIcon(final ProcessActionItem item, final View.OnClickListener listener) {

        // The listener is attached first; the blocked case below removes it again.
        this.binding.icon.setTag(item);
        this.binding.icon.setOnClickListener(listener);

        // Caso custom icon
        if (item.getDetailId() == 15) {
            GlideHelper.getAppRequestManager(this.binding.getRoot().getContext()).load(item.getDetail().getIcon()).into(this.binding.icon);
        } else {
            // Defaults por estado
            int drawableId = R.drawable.process_action_status_2;

            // Precedence: blocked (-1) or order -2 pick a drawable first, then order 0 or 1
            // overrides it. For example, detailId -1 with order 0 shows status_0 but keeps the
            // icon click disabled.
            if (item.getDetailId() == -1) {
                drawableId = R.drawable.process_action_status_blocked;
                this.binding.icon.setOnClickListener(null);
            } else if (item.getOrder() == -2) {
                drawableId = R.drawable.process_action_status_3;
            }

            // Order-dependent defaults
            if (item.getOrder() == 0) drawableId = R.drawable.process_action_status_0;
            else if (item.getOrder() == 1) drawableId = R.drawable.process_action_status_1;
            GlideHelper.getAppRequestManager(this.binding.getRoot().getContext()).load(drawableId).into(this.binding.icon);
        }
    }

    private void bindTitle(final ProcessActionItem item) {
        this.binding.description.setText(item.getDisplayName());
        // Anonymous rows (detailId 15) use their own text colour. All other rows reset to normal,
        // so recycled views do not keep it.
        if (item.getDetailId() == 15) {
            this.binding.description.setTextColor(this.binding.getRoot().getContext().getResources().getColor(R.color.anonymous_text));
        } else {
            this.binding.description.setTextColor(this.binding.getRoot().getContext().getResources().getColor(R.color.text_normal));
        }
    }

    /* ============================================================
     *  MAIN BIND
     * ============================================================ */
    public void bind(final ProcessActionItem item, final boolean lastInactive, final View.OnClickListener onClickListener, final View.OnClickListener iconLinkListener) {

        // Tipo anonimo
        if (item.getDetailId() == 15) {
            this.setBackgroundForType(TYPE_ANONYMOUS);
            // Anonymous rows pass a null listener, so they are never clickable, whatever their
            // order.
            this.bindRowClick(item, null);
        }
        // Tipo normal
        else {
            this.setBackgroundForType(TYPE_NORMAL);
            this.bindRowClick(item, onClickListener);
        }


        // The icon uses its own listener, separate from the row click.
        this.bindIcon(item, iconLinkListener);
        this.bindImage(item.getDetail());
        this.bindTitle(item);
        this.applyAlpha(item, lastInactive);
    }
}
