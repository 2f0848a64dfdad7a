/*
 * Builds a header row in code by adding an avatar image, a name label and a status badge to the
 * layout and tying them together with a ConstraintSet. The constructor runs `initViews`, which
 * gives the layout an id, adds the three children and only then applies the constraints, because
 * those constraints refer to the children's ids. `bind` fills the row from an immutable
 * `HeaderData`: it shows or hides the avatar, loads its image through Glide, sets both texts and
 * tints the status badge background.
 */
package com.valtevel.woworker.customviews.wall.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.AppUtils;
import app.util.GlideHelper;

public class HeaderItemWall extends ConstraintLayout {
    private CircleImageView avatarView;
    private TextView statusView;
    private TextView nameView;

    /**
     * @param context the current Context object
     * @param attrs the attribute set passed in the constructor
     */
    public HeaderItemWall(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Children and constraints are created here, so every instance is fully built before
        // `bind` can touch the child fields.
        initViews();
    }

    private void applyConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        // `clone` copies the layout params of the children already added, so this method must run
        // after all three `addView` calls.
        constraintSet.clone(this);

        // The side arguments are ConstraintSet side constants: 3 is TOP, 6 is START and 7 is END.
        constraintSet.connect(avatarView.getId(), 3, this.getId(), 3);
        constraintSet.connect(avatarView.getId(), 6, this.getId(), 6);

        constraintSet.connect(statusView.getId(), 3, this.getId(), 3);
        constraintSet.connect(statusView.getId(), 7, this.getId(), 7);

        constraintSet.connect(nameView.getId(), 3, this.getId(), 3);
        // The name label sits between the avatar's end and the status badge's start, so it fills
        // whatever width the other two leave.
        constraintSet.connect(nameView.getId(), 6, avatarView.getId(), 7);
        constraintSet.connect(nameView.getId(), 7, statusView.getId(), 6);
        // Default width 1 is the wrap mode of MATCH_CONSTRAINT, and bias 0 keeps a short name
        // against the avatar side.
        constraintSet.constrainDefaultWidth(nameView.getId(), 1);
        constraintSet.setHorizontalBias(nameView.getId(), 0f);

        constraintSet.applyTo(this);
    }

    private void initViews() {
        // `connect` targets `this.getId()` as the parent, so the layout needs a real id when none
        // came from XML.
        if (getId() == View.NO_ID) setId(View.generateViewId());

        addAvatarView();
        addStatusView();
        addNameView();

        // Constraints come last because they reference the ids assigned in the three add methods.
        applyConstraints();
    }

    private void addAvatarView() {
        avatarView = new CircleImageView(getContext());
        // Each child gets a fixed id because the ConstraintSet can address views only by id.
        avatarView.setId(85552);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(AppUtils.dpToPx(34), AppUtils.dpToPx(34));
        // The avatar starts GONE, and ConstraintLayout collapses gone views, so the name label
        // lines up with the parent's start until an image is bound.
        avatarView.setVisibility(GONE);
        avatarView.setLayoutParams(layoutParams);

        addView(avatarView);
    }

    private void addStatusView() {
        statusView = new TextView(getContext());
        statusView.setId(85554);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        statusView.setLayoutParams(layoutParams);
        statusView.setMinWidth(AppUtils.dpToPx(30));
        statusView.setMinHeight(AppUtils.dpToPx(30));
        statusView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.background_status_initial, null));
        statusView.setGravity(Gravity.CENTER);
        statusView.setTypeface(Typeface.DEFAULT_BOLD);
        statusView.setTextColor(Color.BLACK);

        addView(statusView);
    }

    private void addNameView() {
        nameView = new TextView(getContext());
        nameView.setId(85553);

        // MATCH_CONSTRAINT gives zero measured width, so the label's width comes from its start
        // and end constraints minus the 5dp margins.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AppUtils.dpToPx(5), 0, AppUtils.dpToPx(5), 0);
        nameView.setLayoutParams(layoutParams);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

        addView(nameView);
    }

    /**
     * `data` must be non-null because it is read straight away, and calling `bind` again on the
     * same row overwrites every field.
     */
    public void bind(HeaderData data) {
        // A null or empty URL hides the avatar, which also clears any image shown by an earlier
        // bind.
        if (TextUtils.isEmpty(data.getAvatarUrl())) {
            avatarView.setVisibility(GONE);
        } else {
            GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                    .load(data.getAvatarUrl())
                    .into(avatarView);
            avatarView.setVisibility(VISIBLE);
        }

        nameView.setText(data.getDisplayName());
        statusView.setText(data.getStatusText());
        // SRC_ATOP paints the status color over the badge drawable's opaque pixels, so the
        // drawable keeps its shape but takes the new color.
        statusView.getBackground().setColorFilter(data.getStatusColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Immutable value holder: every field is set once in the constructor and read by `bind`.
     */
    public static class HeaderData {
        private final String avatarUrl;
        private final SpannableString displayName;
        private final String statusText;
        private final int statusColor;

        public HeaderData(String avatarUrl, SpannableString displayName, String statusText, int statusColor) {

            this.avatarUrl = avatarUrl;
            this.displayName = displayName;
            this.statusText = statusText;
            this.statusColor = statusColor;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getStatusText() {
            return statusText;
        }

        public int getStatusColor() {
            return statusColor;
        }

        public SpannableString getDisplayName() {
            return displayName;
        }
    }
}
