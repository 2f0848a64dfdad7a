/*
 * A single counter box. It inflates its item layout into itself, shows the BoxItem's title as the
 * number in the primary color and the subtitle lowercased as the label, and forwards taps to the
 * supplied listener. The view id is set to the item id so ItemListView can find and reuse it with
 * findViewById. The setters change the shown number and label later without touching the BoxItem.
 */
package app.ui.wallcell;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.DashboardHeaderItemBinding;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class NumberBoxView extends LinearLayout {
    private Context context;
    private BoxItem item;
    private DashboardHeaderItemBinding binding;
    private View.OnClickListener clickListener;

    public NumberBoxView(Context context, BoxItem item,  View.OnClickListener clickListener) {
        super(context);

        this.context = context;
        this.item = item;
        this.clickListener = clickListener;

        bind();
    }

    private void bind(){
        // on Inflate layout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689517693136194878L));
        binding = DashboardHeaderItemBinding.inflate(inflater, this, true);
        // The id makes the view findable through findItem in ItemListView, which uses ids 100 to
        // 103.
        setId(this.item.getId());

        // color
        binding.numberBox.setTextColor(AppUtils.colorPrimary);
        // count
        binding.numberBox.setText(this.item.getTitle());
        // label
        binding.textBox.setText(this.item.getSubtitle().toLowerCase());
        // listener
        setOnClickListener(clickListener);
    }

    public void setBackgroundCorners(int topCornerLeft, int topCornerRight, int bottomCornerLeft, int bottomCornerRight, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);

        // Each corner value is repeated to give the x and y radius of one corner, which makes that
        // corner circular.
        float[] radius = {
                topCornerLeft,topCornerLeft,
                topCornerRight,topCornerRight,
                bottomCornerLeft, bottomCornerLeft,
                bottomCornerRight, bottomCornerRight
        };

        shape.setCornerRadii(radius);

        binding.backgroundBox.setBackground(shape);
    }

    /**
     * Shows the count as its decimal string, so 7 is shown as "7".
     */
    public void setNumberBox(int text) {
        binding.numberBox.setText(String.valueOf(text));
    }

    public void setNumberBoxColor(int color) {
        binding.numberBox.setTextColor(color);
    }

    public void setTextBox(String text) {
        binding.textBox.setText(text.toLowerCase());
    }

    public void setTextBoxColor(String colorResource) {
        binding.textBox.setText(colorResource);
    }
}
