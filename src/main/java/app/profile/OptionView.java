/*
 * Builds one clickable dashboard tile from an OptionItem. The constructor stores its arguments and
 * calls initViews, which inflates the binding into this layout, uses optionId as the view id, puts
 * the click listener on the inner option layout and then binds the item. Binding sets the name
 * text and loads the icon. It also tints the shadow with the first colour and paints the tile
 * background as a diagonal gradient through all of the item's colours.
 */
package app.profile;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;

import app.binding.DashboardBodyViewItemBinding;

import com.androidquery.AQuery;

import strings.StringDecoder;

import app.util.UrlConstants;

public class OptionView extends LinearLayout {

    private int optionId;
    private View.OnClickListener clickListener;
    private Context context;
    private DashboardBodyViewItemBinding binding;
    private OptionItem option;

    public OptionView(Context context, int optionId, OptionItem option, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.optionId = optionId;
        this.option = option;
        this.clickListener = clickListener;
        // initViews has to run after the fields are assigned, because it reads optionId,
        // clickListener and option.
        initViews();
    }

    private void bindOption(final OptionItem option) {
        binding.optionText.setText(option.getName());
        loadIcon(binding.optionIcon, option.getSubtitle());
        // Only index 0 is read here, so colors needs at least one entry; an empty array throws
        // ArrayIndexOutOfBoundsException.
        binding.shadow.getBackground().setColorFilter(option.getColors()[0], PorterDuff.Mode.SRC_ATOP);
        // mutate() gives this view its own drawable state, so changing orientation, colours and
        // radius does not change other views that share the same background resource.
        GradientDrawable bg = (GradientDrawable) binding.layoutProfileOption.getBackground().mutate();
        bg.setOrientation(GradientDrawable.Orientation.BL_TR);
        bg.setColors(option.getColors());
        // setCornerRadius takes pixels, so the corners stay 8 px on every screen density.
        bg.setCornerRadius(8);
    }

    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689517624416718142L));
        binding = DashboardBodyViewItemBinding.inflate(inflater, this, true);
        this.setId(optionId);
        this.binding.layoutProfileOption.setOnClickListener(clickListener);
        setTypeOption(option);
    }

    // The icon is either a drawable resource id or a remote image address
    private void loadIcon(ImageView imgIcon, String icon) {
        try {
            // A numeric subtitle is used as a drawable resource id. Any string that fails to
            // parse, null included, raises NumberFormatException and goes to the remote branch.
            int resID = Integer.parseInt(icon);
            imgIcon.setImageDrawable(getContext().getResources().getDrawable(resID));
        } catch (NumberFormatException nfe) {
            // Non-numeric values are loaded through AQuery after UrlConstants.injectParam adds a
            // decoded parameter to the address, and the loaded icon is tinted white.
            AQuery inst = new AQuery(context);
            AQuery targeted = inst.id(imgIcon);
            targeted.image(UrlConstants.injectParam(icon, StringDecoder.decode(1689517555697241406L)));
            imgIcon.setColorFilter(getResources().getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Rebinds the existing binding with another item; nothing is inflated again.
     */
    public void setTypeOption(OptionItem option) {
        bindOption(option);
    }

    /**
     * subtitle carries the icon, either a numeric drawable id or an image address, and colors
     * holds the gradient stops, with entry 0 also used for the shadow.
     */
    public static class OptionItem {
        private final String name;
        private final String subtitle;
        private final int[] colors;

        public OptionItem(String name, String subtitle, int[] colors) {
            this.name = name;
            this.subtitle = subtitle;
            this.colors = colors;
        }

        public int[] getColors() {
            return colors;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getName() {
            return name;
        }
    }

}
