package app.catalog.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.binding.CatalogViewBinding;
import app.screen2.DisplayUtils;
import app.util.AppUtils;
import app.util.GlideHelper;
import strings.StringDecoder;

/**
 * RewardsAdapter is a RecyclerView adapter that displays a list of reward items.
 * It handles the binding of product data to views, loading images,
 * and managing click events for each item.
 */
public class RewardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once from the activity in the constructor, so the activity passed there must be
     * non-null.
     */
    private final LayoutInflater inflater;
    private final Activity activity;
    private Coin coin;
    private ArrayList<ProductCatalog> products;
    private View.OnClickListener itemClickListener;

    /**
     * Binds data to the view holder for the specified position.
     * This includes:
     * - Setting product image and coin icon.
     * - Setting product title and category name.
     * - Styling the category background and text colors.
     *
     * @param holder   The ItemHolder to bind.
     * @param position The position of the data item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast always holds, because onCreateViewHolder only creates ItemHolder and this
        // adapter has no footer.
        ItemHolder itemHolder = (ItemHolder) holder;

        // Every position maps to a product; getItemCount adds no extra rows.
        ProductCatalog product = products.get(position);
        // The root view is the one with the click listener, so the listener can read this product
        // back from the clicked view's tag.
        itemHolder.setTag(product);

        if (activity != null) {
            // Load product image
            GlideHelper.getAppRequestManager(activity.getApplicationContext())
                    .load(product.getImage()).into(itemHolder.image);

            // Adjust image height to maintain 16:9 aspect ratio
            int heightImage = com.valtevel.woworker.utils.AppUtils.scaleValue(
                    DisplayUtils.getScreenWidth(activity) - AppUtils.dpToPx(40), 16, 9);
            // The height is written straight into the existing layout params. The width used is
            // the screen width minus 40dp.
            itemHolder.image.getLayoutParams().height = heightImage;

            // Load coin icon
            GlideHelper.getAppRequestManager(activity.getApplicationContext())
                    .load(coin.getCoinIcon()).into(itemHolder.coinIcon);

            // Format and display coin value
            if (product.getValue() == 1) {
                // A value of exactly 1 pairs with the singular coin name. Every other value is
                // locale-grouped and uses the plural name.
                itemHolder.valueText.setText(
                        product.getValue() + StringDecoder.decode(1689943603568102718L)
                                + coin.getCoinName());
            } else {
                itemHolder.valueText.setText(NumberFormat.getNumberInstance(Locale.getDefault())
                        .format(product.getValue()) + StringDecoder.decode(1689943594978168126L)
                        + coin.getCoinNamePlural());
            }

            // Display product title and category name
            itemHolder.titleText.setText(product.getTitle());
            // getProductCatalogCategory must return non-null for every product, or binding throws
            // here.
            itemHolder.categoryText.setText(product.getProductCatalogCategory().getName());

            // Style category text and background
            itemHolder.categoryText.setTextColor(
                    activity.getResources().getColor(R.color.profile_awards_1));
            // The cast requires the tag background to be a GradientDrawable. mutate gives this
            // view its own drawable state, so the stroke change does not reach other views sharing
            // that background.
            GradientDrawable tagCategoryBackground = (GradientDrawable) itemHolder.categoryText
                    .getBackground().mutate();
            // The stroke width is 2 pixels, not dp, so it looks thinner on denser screens.
            tagCategoryBackground.setStroke(2, activity.getResources().getColor(R.color.profile_awards_1));

            // Load category icon
            if (activity != null) {
                GlideHelper.getAppRequestManager(activity.getApplicationContext())
                        .load(product.getProductCatalogCategory().getImage()).into(itemHolder.categoryIcon);
            }
            // The white filter recolors whatever category icon loads, whatever its own colors.
            itemHolder.categoryIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            // Style background drawable for category
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(activity.getResources().getColor(R.color.profile_awards_1));
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setStroke(5, Color.WHITE);
            itemHolder.background.setBackground(drawable);
        }
    }

    /**
     * Creates and inflates the view layout for each item in the RecyclerView.
     * Sets up click listener for the item view.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ItemHolder object.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CatalogViewBinding binding = CatalogViewBinding.inflate(inflater, parent, false);
        binding.getRoot().setOnClickListener(itemClickListener);

        return new ItemHolder(binding);
    }

    /**
     * Updates the data set of the adapter with a new coin and product list.
     *
     * @param coin        The new coin associated with the products.
     * @param newProducts The new list of products to be displayed.
     */
    public void updateData(Coin coin, ArrayList<ProductCatalog> newProducts) {
        this.coin = coin;
        this.products = newProducts;
        notifyDataSetChanged();
    }

    /**
     * The activity must be non-null, because it is used to obtain the inflater.
     */
    public RewardsAdapter(Activity activity, Coin coin, ArrayList<ProductCatalog> products,
                          View.OnClickListener itemClickListener) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.coin = coin;
        this.products = products;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // No footer row is added; an empty list shows nothing.
        return products.size();
    }

    /**
     * ViewHolder for each item in the RecyclerView.
     * Holds references to the image views, text views, and containers
     * used to display product and category information.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        private final View root;

        ImageView image;
        TextView titleText;
        LinearLayout container;
        ImageView coinIcon;
        TextView valueText;
        FrameLayout background;
        ImageView categoryIcon;
        TextView categoryText;

        /**
         * Constructor to initialize view references from the binding object.
         * @param binding The binding object for the item layout.
         */
        public ItemHolder(CatalogViewBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            image = binding.productImage;
            container = binding.layoutCoin;
            coinIcon = binding.coinImage;
            valueText = binding.coinName;
            titleText = binding.productTitle;
            background = binding.category;
            categoryIcon = binding.categoryImage;
            categoryText = binding.categoryTag;
        }

        /**
         * Sets a custom tag object on the root view of the item for later retrieval.
         * @param tag The custom tag object to be set.
         */
        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }
}
