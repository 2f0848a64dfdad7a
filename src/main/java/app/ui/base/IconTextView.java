/*
 * A chip view that inflates DefaultStandOutBinding into itself and wraps the inflated container,
 * icon and text in ChipViews. It then tints the icon and gives the container a rounded, outlined
 * background in the primary color. Subclasses such as EventDateView reach the children through the
 * protected views field, which is set once setupViews has run in the constructor.
 */
package app.ui.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.DefaultStandOutBinding;
import strings.StringDecoder;

public class IconTextView extends LinearLayout {

    protected ChipViews views;

    public IconTextView(Context context) {
        super(context);
        setupViews();
    }

    protected void setupViews() {
        // Inflating with attach set to true makes this view the parent of the inflated layout.
        DefaultStandOutBinding binding = DefaultStandOutBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689470285287181630L)), this, true);
        views = new ChipViews(binding);

        views.icon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        GradientDrawable background = new GradientDrawable();
        // The fill is the primary color at 10% alpha, with a 4dp corner radius and a 1dp
        // primary-color stroke. dpToPx converts those dp values to pixels for the screen density.
        background.setColor(AppUtils.withAlpha(AppUtils.colorPrimary, 0.1f));
        background.setCornerRadius(app.util.AppUtils.dpToPx(4));
        background.setStroke(app.util.AppUtils.dpToPx(1), AppUtils.colorPrimary);
        views.container.setBackground(background);
    }

    public void setText(String title) {
        views.text.setText(title);
    }

    public void setText(Spannable title) {
        views.text.setText(title);
    }

    public void setIcon(int icon) {
        views.icon.setImageDrawable(getContext().getResources().getDrawable(icon));
    }

    /**
     * Holds direct references to the inflated children for the setters and for subclasses.
     */
    public static class ChipViews {
        public LinearLayout container;
        public ImageView icon;
        public TextViewCF text;

        public ChipViews(DefaultStandOutBinding binding) {
            this.container = binding.container;
            this.icon = binding.imgCalendar;
            this.text = binding.date;
        }
    }
}
