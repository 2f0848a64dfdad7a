/*
 * Custom LinearLayout that inflates a menu option layout into itself and fills it from a
 * MenuItem2. bind sets the title, then the icon, which is either a local drawable or a remote
 * image loaded by Glide, then a solid gradient background and the item's click listener.
 */
package app.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;

import com.bumptech.glide.request.RequestOptions;

import app.binding.DashboardBodyViewItemBinding;
import app.menu.MenuItem2;
import app.util.AppUtils;
import app.util.GlideHelper;

public class ItemView extends LinearLayout {

    private DashboardBodyViewItemBinding binding;
    private int viewId;
    private View.OnClickListener clickListener;

    public ItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The system service name comes from a decoded constant, and the result is cast to
        // LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(strings.StringDecoder.decode(1689516589329599806L));
        // Passing true attaches the inflated layout to this view.
        binding = DashboardBodyViewItemBinding.inflate(inflater, this, true);
        // Runs from the constructor, so viewId is still 0 and clickListener still null at this
        // point. bind installs the item's own listener later.
        setId(viewId);
        binding.layoutProfileOption.setOnClickListener(clickListener);
    }

    public void bind(MenuItem2 item) {
        binding.optionText.setText(item.getTitle());
        binding.optionText.setTextColor(getContext().getResources().getColor(R.color.text_normal));
        try {
            // The subtitle serves two purposes: if it parses as an int, it is used as a drawable
            // resource id; otherwise the catch block treats it as an image address for Glide.
            final int drawableId = Integer.parseInt(item.getSubtitle());
            Drawable drawable = getResources().getDrawable(drawableId);
            // Mutating gives this view its own drawable state, so the color filter does not tint
            // other users of the same resource.
            drawable = drawable.mutate();
            // A value of 0 means no tint. Any other value is used directly as a color int, not as
            // a resource id.
            if (item.getColorRes() != 0) {
                drawable.setColorFilter(item.getColorRes(), PorterDuff.Mode.SRC_ATOP);
            }
            binding.optionIcon.setImageDrawable(drawable);
        } catch (NumberFormatException nfe) {
            // The remote image is requested at 60 dp converted to pixels.
            GlideHelper.getAppRequestManager(getContext()).load(item.getSubtitle())
                    .apply(new RequestOptions().override(AppUtils.dpToPx(60)))
                    .into(binding.optionIcon);
        }
        final int[] colors;
        // Both gradient stops use the same color, resolved from getIconRes as a color resource, so
        // the background appears solid.
        colors = new int[]{getResources().getColor(item.getIconRes()),
                getResources().getColor(item.getIconRes())};
        // The layout's background must be a GradientDrawable, or this cast throws
        // ClassCastException. It is mutated for the same reason as the icon.
        GradientDrawable background = (GradientDrawable) binding.layoutProfileOption.getBackground();
        background = (GradientDrawable) background.mutate();
        background.setOrientation(GradientDrawable.Orientation.BL_TR);
        background.setColors(colors);
        // The radius is in pixels, not dp.
        background.setCornerRadius(8);
        binding.layoutProfileOption.setOnClickListener(item.getListener());
    }
}
