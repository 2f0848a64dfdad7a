/*
 * Shows an optional coloured badge with its message and a separate field-error line, both inflated
 * through a view binding straight into this LinearLayout. setBadge and setError work
 * independently: each switches only its own views between VISIBLE and GONE, so a caller can show
 * either, both or neither.
 */
package app.form2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.GenericFormBadge;

import app.binding.GenericFieldBadgeBinding;

/**
 * Displays the badge, together with info like the validation error message.
 */
public class BadgeView extends LinearLayout {

    private GenericFieldBadgeBinding binding; // Using a View Binding to access views from the XML

    public BadgeView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true for attachToRoot adds the layout's views as direct children of this
        // LinearLayout.
        binding = GenericFieldBadgeBinding.inflate(inflater, this, true);
        setId(View.generateViewId());
    }

    public void setBadge(GenericFormBadge badge) {
        if (badge != null) {
            binding.badgeLayout.setVisibility(VISIBLE);
            binding.badgeError.setText(badge.getMessage());
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse. SRC_ATOP tints only the pixels the image already draws.
            binding.badgeColor.setColorFilter(Color.parseColor(badge.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.badgeLayout.setVisibility(GONE);
        }
    }

    public void setError(String message) {
        // Null and empty messages both hide the error line instead of showing blank text.
        if (!TextUtils.isEmpty(message)) {
            binding.fieldError.setText(message);
            binding.fieldError.setVisibility(VISIBLE);
        } else {
            binding.fieldError.setVisibility(GONE);
        }
    }
}
