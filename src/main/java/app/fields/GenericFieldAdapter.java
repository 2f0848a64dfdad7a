/*
 * Binds a list of GenericField rows into a RecyclerView, each row showing an optional image, name,
 * sub-option count, check mark, price, description and attribute icons, with each part hidden when
 * its data is empty. Every row's root view gets the same click listener when created, and each
 * bind stores the row's field as that root's tag so the listener can tell which field was tapped.
 * setData swaps the list and redraws all rows, and getFields returns the list currently shown,
 * which the picker presenter uses for its single-result shortcut.
 */
package app.fields;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GenericListProductsBinding;
import strings.StringDecoder;
import app.util.GlideHelper;
import app.util.TranslationManager;
import app.util.UrlConstants;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class GenericFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private ArrayList<GenericField> fields;
    /**
     * Shared by all rows; it reads the tapped field from the view tag rather than a position.
     */
    private View.OnClickListener clickListener;
    /**
     * Tints the sub-option arrow and the check mark.
     */
    private int tintColor;

    public GenericFieldAdapter(Context context, ArrayList<GenericField> fields, int color,
                               View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);

        this.context = context;
        // The list is held by reference; getFields returns this same object until setData replaces
        // it.
        this.fields = fields;
        this.tintColor = color;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        GenericListProductsBinding binding = GenericListProductsBinding.inflate(inflater, parent, false);
        // Set once per holder; since holders are reused, the tag set on each bind keeps the
        // listener pointed at the current field.
        binding.getRoot().setOnClickListener(clickListener);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        final GenericField field = fields.get(position);

        // Must be refreshed on every bind, because a recycled row still carries the previous
        // field's tag.
        holder.setTag(field);

        if (!TextUtils.isEmpty(field.getImage())) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            // Tapping the image opens the full-screen gallery with a single file built from the
            // image URL and its base name; context is cast to Activity, so the adapter needs an
            // Activity context.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<MultimediaFile> files = new ArrayList();
                    files.add(new MultimediaFile(field.getImage(), AppUtils.getBaseName(field.getImage()), false));
                    FullScreenImageGalleryActivity.openGallery((Activity) context, files, holder.image,
                            false, 0, 0);
                }
            });

            if (context != null) {
                // The image URL gets a fixed decoded parameter injected before loading, and the
                // request manager is taken from the application context.
                GlideHelper.getAppRequestManager(context.getApplicationContext()).load(UrlConstants.injectParam(field.getImage(), StringDecoder.decode(1689455424700337470L)))
                        .into(holder.image);
            }
        } else {
            holder.cardView.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        }

        holder.name.setText(field.getName());

        // A row with sub-options shows their count and an arrow; with none both are hidden.
        if (field.getOptions().size() > 0) {
            holder.optionsCount.setVisibility(View.VISIBLE);
            // Exactly one option uses one decoded and translated pair, other counts another; for
            // example 3 options show "3" followed by the plural pair.
            if (field.getOptions().size() == 1) {
                holder.optionsCount.setText(field.getOptions().size() + StringDecoder.decode(1689455398930533694L) +
                        TranslationManager.getTranslation(StringDecoder.decode(1689455390340599102L)));
            } else {
                holder.optionsCount.setText(field.getOptions().size() + StringDecoder.decode(1689455360275828030L) +
                        TranslationManager.getTranslation(StringDecoder.decode(1689455351685893438L)));
            }
            holder.optionsIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            holder.optionsIcon.setVisibility(View.VISIBLE);
        } else {
            holder.optionsCount.setVisibility(View.GONE);
            holder.optionsIcon.setVisibility(View.GONE);
        }

        // The check follows the field's selected flag, which FieldPickerPresenter flips before
        // calling setData.
        if (field.isSelected()) {
            holder.selectedIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(field.getPrice())) {
            holder.price.setVisibility(View.VISIBLE);
            // The price is prefixed with a translated label and a decoded string.
            holder.price.setText(TranslationManager.getTranslation(StringDecoder.decode(1689455317326155070L)) + StringDecoder.decode(1689455291556351294L) +
                    field.getPrice());
        } else {
            holder.price.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(field.getDescription())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(field.getDescription());
        } else {
            holder.description.setVisibility(View.GONE);
        }

        // Attribute icons are appended to the layout on every bind after existing children are
        // removed, so a recycled row shows only the current field's icons.
        holder.attributes.removeAllViews();
        // Each attribute becomes a 30 dp square icon that shows its ticket description in a toast
        // when tapped.
        if (field.getAttributes().size() > 0) {
            holder.attributes.setVisibility(View.VISIBLE);
            for (final TypeTicket ticket : field.getAttributes()) {
                ImageView icon = new ImageView(context);
                icon.setLayoutParams(new ViewGroup.LayoutParams(
                        app.util.AppUtils.dpToPx(30),
                        app.util.AppUtils.dpToPx(30)
                ));
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, ticket.getDescription(), Toast.LENGTH_SHORT).show();
                    }
                });
                holder.attributes.addView(icon);

                if (context != null) {
                    // Loading is skipped when there is no context, leaving the added icon blank.
                    GlideHelper.getAppRequestManager(context.getApplicationContext()).load(ticket.getIcon()).into(icon);
                }
            }
        } else {
            holder.attributes.setVisibility(View.GONE);
        }
    }

    public void setData(ArrayList<GenericField> fields) {
        this.fields = fields;
        // Rebinds every row, which is how check marks appear after a toggle.
        notifyDataSetChanged();
    }

    public ArrayList<GenericField> getFields() {
        return fields;
    }

    @Override
    public int getItemCount() {
        // fields must not be null, since its size is read directly.
        return fields.size();
    }

    /**
     * Holds the row's views from the binding so onBindViewHolder can set them without lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView optionsCount;
        TextView price;
        TextView description;
        ImageView optionsIcon;
        ImageView image;
        ImageView selectedIcon;
        CardView cardView;
        LinearLayout attributes;

        /**
         * Root view of the row; setTag marks it with the bound field.
         */
        private final View itemView;

        public ViewHolder(GenericListProductsBinding binding) {
            super(binding.getRoot());

            this.itemView = binding.getRoot();
            this.cardView = binding.productImageCard;
            this.image = binding.productImage;
            this.name = binding.productName;
            this.optionsCount = binding.productChilds;
            this.price = binding.productPrice;
            this.description = binding.productDescription;
            this.attributes = binding.productAttributes;
            this.selectedIcon = binding.check;
            this.optionsIcon = binding.next;
        }

        public void setTag(Object field) {
            this.itemView.setTag(field);
        }
    }
}
