/*
 * Builds one comparison row as a self-contained view. The constructor inflates the layout, fills
 * the avatar, admin and availability badges and, when the item is enabled, adds one colored block
 * per ComparativeDay. Blocks share the width equally and are separated by thin transparent
 * spacers; afterwards the trailing spacer is dropped and only the outer corners are rounded.
 * Everything runs once in the constructor, so a changed item needs a new instance.
 */
package app.comparative;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;

import java.util.Iterator;

import com.androidquery.AQuery;

import strings.StringDecoder;
import app.util.AppUtils;
import app.util.GlideHelper;
import app.util.WordPicker;

import app.binding.CompareVacationsViewBinding;

public class ComparativeItemView extends LinearLayout {

    private CompareVacationsViewBinding binding;

    private Context context;

    private ComparativeItem item;

    private WordPicker colorHelper;
    private AQuery badgeHelper;

    /**
     * Instantiates a new comparative item view.
     *
     * @param context the context
     * @param item    the item
     */
    public ComparativeItemView(Context context, ComparativeItem item) {
        super(context);
        this.context = context;
        this.item = item;

        colorHelper = new WordPicker();
        this.badgeHelper =  new AQuery(context);


        bindItem();
    }

    private LinearLayout createDayLayout(ComparativeDay comparativeDay) {
        LinearLayout layout = new LinearLayout(context);
        // Width 0 with weight 1 makes every day block take an equal share of the row's width.
        layout.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // All corners start square; addDayLayouts rounds only the outer ones once the full set of
        // blocks is known.
        applyDayBackground(layout,
                0,
                0,
                0,
                0,
                comparativeDay.getPrimaryColor(),
                comparativeDay.getSecondaryColor());

        return layout;
    }

    private void addDayLayouts() {
        Iterator<ComparativeDay> daysIterator = this.item.getComparativeDays().iterator();

        while (daysIterator.hasNext()) {
            ComparativeDay comparativeDay = daysIterator.next();

            LinearLayout layout = createDayLayout(comparativeDay);
            this.binding.containerMatches.addView(layout);

            // A spacer follows every block, including the last one; that extra trailing spacer is
            // removed after the loop.
            this.binding.containerMatches.addView(getMargin());
        }

        // An item with no days leaves the container empty, so there is nothing to remove or round.
        if (this.binding.containerMatches.getChildCount() == 0) {
            return;
        }
        // Children alternate block and spacer, so n days give 2n children and this leaves 2n−1:
        // blocks sit at even indexes and the last child is always a block.
        this.binding.containerMatches.removeViewAt(this.binding.containerMatches.getChildCount() - 1);

        // Example: three days leave five children, so child 0 gets its left corners rounded and
        // child 4 its right ones. A single day is rounded on all four corners.
        if (binding.containerMatches.getChildCount() == 1) {
            applyCornerRadii((LinearLayout) this.binding.containerMatches.getChildAt(0), 8, 8, 8, 8);
        } else {
            applyCornerRadii((LinearLayout) this.binding.containerMatches.getChildAt(0), 8, 0, 0, 8);
            applyCornerRadii((LinearLayout) this.binding.containerMatches
                            .getChildAt(this.binding.containerMatches.getChildCount() - 1),
                    0, 8, 8, 0);
        }
    }

    private void bindItem() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689888774015601982L));
        // Passing true attaches the inflated layout directly under this LinearLayout. The binding
        // is kept because addDayLayouts later reads containerMatches from it.
        this.binding = CompareVacationsViewBinding.inflate(inflater, this, true);

        if (this.item.isHeader()) {
            applyHeaderBackground(this.binding.layout, 8, 8, 8, 8);
        }

        // Without an image, or with one containing the string checked below, the avatar shows the
        // name's initials over a circle tinted from the name instead of a loaded picture.
        if (TextUtils.isEmpty(item.getImage())) {
            this.binding.imageUser.setVisibility(View.INVISIBLE);
            this.binding.imageNameUser.setVisibility(View.VISIBLE);
            this.binding.imageNameUser.getBackground()
                    .setColorFilter(parseItemColor(item.getName()), PorterDuff.Mode.SRC_ATOP);
            this.binding.nameUser.setText(com.valtevel.woworker.utils.AppUtils.getInitials(item.getName()));
        } else {
            if (item.getImage().contains(StringDecoder.decode(1689888705296125246L))) {
                this.binding.imageUser.setVisibility(View.INVISIBLE);
                this.binding.imageNameUser.setVisibility(View.VISIBLE);
                this.binding.imageNameUser.getBackground()
                        .setColorFilter(parseItemColor(item.getName()), PorterDuff.Mode.SRC_ATOP);
                this.binding.nameUser.setText(com.valtevel.woworker.utils.AppUtils.getInitials(item.getName()));
            } else {
                this.binding.imageUser.setVisibility(View.VISIBLE);
                this.binding.imageNameUser.setVisibility(View.GONE);
                // Only this branch loads a remote picture; the initials view is GONE, so it takes
                // no space.
                GlideHelper
                        .getAppRequestManager(context)
                        .load(item.getImage())
                        .into(binding.imageUser);
            }
        }

        if (this.item.getAdmin() == 1) {
            this.binding.admin.setVisibility(View.VISIBLE);
        } else {
            this.binding.admin.setVisibility(View.GONE);
        }

        // Zero means no availability badge. For other values, if no icon drawable comes back, the
        // badge keeps its inflated visibility.
        if (item.getUserAvailability() != 0) {
            Drawable availabilityBadge = AppUtils.getIconDrawable(context, item.getUserAvailability());

            if (availabilityBadge != null) {
                binding.userAvailability.setVisibility(View.VISIBLE);
                this.badgeHelper
                        .id(this.binding.userAvailability)
                        .image(availabilityBadge);
            }
        } else {
            binding.userAvailability.setVisibility(View.GONE);
        }

        // Day blocks are built only when the value is 1; any other value shows the disabled
        // placeholder and skips addDayLayouts.
        if (this.item.getEnabled() == 1) {
            this.binding.containerMatches.setVisibility(View.VISIBLE);
            this.binding.disabledVacations.setVisibility(View.GONE);

            addDayLayouts();
        } else {
            this.binding.containerMatches.setVisibility(View.GONE);
            this.binding.disabledVacations.setVisibility(View.VISIBLE);
        }
    }

    private void applyDayBackground(LinearLayout layout, int topLeftRadius, int topRightRadius, int bottomRightRadius,
                                    int bottomLeftRadius, String colorPrimary,
                                    String colorAccent) {

        GradientDrawable shapeDrawable = new GradientDrawable();

        // GradientDrawable takes an x and a y radius for each corner, clockwise from top-left, so
        // each radius appears twice. The values are in pixels.
        float[] corners = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        shapeDrawable.setCornerRadii(corners);
        layout.setBackground(shapeDrawable);

        // Color.parseColor throws IllegalArgumentException for a non-empty string that is not a
        // valid color. An empty or null color falls back to white.
        if (!TextUtils.isEmpty(colorPrimary)) {
            shapeDrawable.setColor(Color.parseColor(colorPrimary));
        } else {
            shapeDrawable.setColor(Color.WHITE);
        }

        if (!TextUtils.isEmpty(colorAccent)) {
            // The accent color only draws a 4-pixel border; without it the block has no outline.
            shapeDrawable.setStroke(4, Color.parseColor(colorAccent));
        }
    }

    private void applyHeaderBackground(RelativeLayout layout, int topLeftRadius, int topRightRadius, int bottomRightRadius,
                                       int bottomLeftRadius) {

        GradientDrawable shapeDrawable = new GradientDrawable();

        // Alpha 200 out of 255 gives a mostly opaque white fill, about 78 percent.
        shapeDrawable.setColor(ColorUtils.setAlphaComponent(Color.WHITE, 200));
        shapeDrawable.setStroke(2, getContext().getResources().getColor(R.color.profile_incidences_1));

        float[] corners = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        shapeDrawable.setCornerRadii(corners);
        layout.setBackground(shapeDrawable);
    }

    private void applyCornerRadii(LinearLayout layout, int topLeftRadius, int topRightRadius, int bottomRightRadius,
                                  int bottomLeftRadius) {
        GradientDrawable drawable = null;
        Drawable backgroundSrc = layout.getBackground();

        // Layouts passed here come from createDayLayout, which always installs a GradientDrawable,
        // so the radii are changed on that existing fill and stroke.
        if (backgroundSrc instanceof GradientDrawable) {
            drawable = (GradientDrawable) backgroundSrc;

            float[] corners = {topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius};

            drawable.setCornerRadii(corners);
        }

        layout.setBackground(drawable);
    }

    private LinearLayout getMargin() {
        LinearLayout separator = new LinearLayout(context);
        separator.setLayoutParams(new LayoutParams(AppUtils.dpToPx(2), ViewGroup.LayoutParams.MATCH_PARENT));
        // Color 0 is fully transparent, so the spacer appears as a 2dp gap between blocks.
        separator.setBackgroundColor(0);

        return separator;
    }

    private int parseItemColor(String text) {
        String hexColor = this.colorHelper.pickWord(context, text);
        // Throws IllegalArgumentException if the picked string is not a color that
        // Color.parseColor accepts.
        return Color.parseColor(hexColor);
    }

}
