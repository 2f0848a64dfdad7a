package app.catalog.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import app.binding.AwardsFooterBinding;
import app.binding.ConversionViewBinding;
import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;
import strings.StringDecoder;

/**
 * OrdersAdapter is a RecyclerView adapter for displaying a list of product catalog orders.
 * It supports different view types including regular order items and a footer item.
 * Handles binding data for both types and managing interactions like click listeners.
 */
public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When null, onBindViewHolder skips image loading and text colors, but the footer balance text
     * is still set.
     */
    private final Activity activity;
    private Coin coin;
    /**
     * Shown only in the footer. Exactly 1 uses the singular coin name; every other value,
     * including 0 and negatives, uses the plural name.
     */
    private int count;
    private ArrayList<ProductCatalog> products;
    private View.OnClickListener clickListener;

    /**
     * Constructs an OrdersAdapter with the specified data and listener.
     *
     * @param activity       The activity context for loading resources.
     * @param coin           The coin associated with the orders.
     * @param count          The total count of coins.
     * @param products       List of product catalog items to display.
     * @param clickListener  Listener for handling click events on items.
     */
    public OrdersAdapter(Activity activity, Coin coin, int count, ArrayList<ProductCatalog> products,
                         View.OnClickListener clickListener) {
        // The products list is held by reference, not copied. It must be non-null because
        // getItemCount reads its size. The coin must be non-null because its names are read on
        // every footer bind.
        this.activity = activity;
        this.coin = coin;
        this.count = count;
        this.products = products;
        this.clickListener = clickListener;
    }

    /**
     * Updates the adapter's data with new values and refreshes the RecyclerView.
     *
     * @param coin      The updated coin.
     * @param count     The updated count.
     * @param products  The updated list of products.
     */
    public void updateData(Coin coin, int count, ArrayList<ProductCatalog> products) {
        // notifyDataSetChanged rebinds every row, including the footer, so a changed count is
        // shown even when the product list is unchanged.
        this.coin = coin;
        this.count = count;
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Binds data to the specified ViewHolder at the given position.
     * Handles both FooterHolder and OrderHolder based on holder type.
     *
     * @param holder    The ViewHolder to bind data to.
     * @param position  The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer check must come first. The footer sits at index products.size(), so
        // products.get there would throw IndexOutOfBoundsException.
        if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.container.setVisibility(View.VISIBLE);
            if (activity != null) {
                GlideHelper.getAppRequestManager(activity.getApplicationContext())
                        .load(coin.getCoinIcon()).into(footerHolder.coinIcon);
                footerHolder.balanceText.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // A count of 1 is concatenated as a raw int. Other counts are grouped for the default
            // locale, so 1500 shows as "1,500" in an English locale.
            if (count == 1) {
                footerHolder.balanceText.setText(StringDecoder.decode(1689944174798753086L)
                        + count
                        + StringDecoder.decode(1689944166208818494L)
                        + coin.getCoinName());
            } else {
                footerHolder.balanceText.setText(
                        StringDecoder.decode(1689944157618883902L)
                                + NumberFormat.getNumberInstance(Locale.getDefault()).format(count)
                                + StringDecoder.decode(1689944149028949310L)
                                + coin.getCoinNamePlural());
            }
        } else if (holder instanceof OrderHolder) {
            OrderHolder itemHolder = (OrderHolder) holder;
            // Here position is always below products.size(), because the footer position was taken
            // by the branch above.
            ProductCatalog productCatalog = products.get(position);
            // The root view carries the click listener set in onCreateViewHolder, so a click
            // delivers a view whose tag is this row's product.
            itemHolder.setTag(productCatalog);

            // Title, status, date and price are all bound only when activity is non-null.
            if (activity != null) {
                GlideHelper.getAppRequestManager(activity.getApplicationContext())
                        .load(productCatalog.getImage()).into(itemHolder.image);

                itemHolder.titleText.setText(productCatalog.getTitle());

                // Status 0 is tinted orange, 1 green and 2 red. Any other value leaves the text
                // and tint from the row's previous bind.
                switch (productCatalog.getStatus()) {
                    case 0:
                        itemHolder.statusText.setText(TranslationManager
                                .getTranslation(StringDecoder
                                        .decode(1689944140439014718L)));
                        // SRC_ATOP recolors only the drawable's existing pixels, so the background
                        // keeps its shape.
                        itemHolder.statusText.getBackground()
                                .setColorFilter(
                                        activity.getResources().getColor(R.color.orange),
                                        PorterDuff.Mode.SRC_ATOP);
                        break;
                    case 1:
                        itemHolder.statusText.setText(TranslationManager
                                .getTranslation(StringDecoder
                                        .decode(1689944067424570686L)));
                        itemHolder.statusText.getBackground()
                                .setColorFilter(
                                        activity.getResources().getColor(R.color.green),
                                        PorterDuff.Mode.SRC_ATOP);
                        break;
                    case 2:
                        itemHolder.statusText.setText(TranslationManager
                                .getTranslation(StringDecoder
                                        .decode(1689944024474897726L)));
                        itemHolder.statusText.getBackground()
                                .setColorFilter(
                                        activity.getResources().getColor(R.color.red),
                                        PorterDuff.Mode.SRC_ATOP);
                        break;
                }
                // Reformats the stored date string from the first pattern to the second.
                itemHolder.dateText.setText(
                        DateUtils.reformatDate(productCatalog.getDate(),
                                StringDecoder.decode(1689943985820192062L),
                                StringDecoder.decode(1689943899920846142L)));

                GlideHelper.getAppRequestManager(activity.getApplicationContext())
                        .load(coin.getCoinIcon())
                        .into(itemHolder.coinIcon);

                // Status 2 shows the plain value in the normal text color. Every other status adds
                // a leading string and shows the value in red.
                if (productCatalog.getStatus() == 2) {
                    if (productCatalog.getValue() == 1) {
                        itemHolder.priceText.setText(productCatalog.getValue()
                                + StringDecoder.decode(1689943848381238590L)
                                + coin.getCoinName());
                    } else {
                        itemHolder.priceText
                                .setText(NumberFormat.getNumberInstance(Locale.getDefault())
                                        .format(productCatalog.getValue())
                                        + StringDecoder.decode(1689943839791303998L)
                                        + coin.getCoinNamePlural());
                    }
                    itemHolder.priceText
                            .setTextColor(activity.getResources().getColor(R.color.text_normal));
                } else {
                    if (productCatalog.getValue() == 1) {
                        itemHolder.priceText.setText(StringDecoder.decode(1689943831201369406L)
                                + productCatalog.getValue()
                                + StringDecoder.decode(1689943822611434814L)
                                + coin.getCoinName());
                    } else {
                        itemHolder.priceText.setText(StringDecoder.decode(1689943814021500222L)
                                + NumberFormat
                                .getNumberInstance(Locale.getDefault())
                                .format(productCatalog.getValue())
                                + StringDecoder.decode(1689943805431565630L)
                                + coin.getCoinNamePlural());
                    }
                    itemHolder.priceText
                            .setTextColor(activity.getResources().getColor(R.color.red));
                }
            }
        }
    }

    /**
     * Creates a new ViewHolder based on the view type.
     * Inflates the appropriate layout for FooterHolder or OrderHolder.
     *
     * @param parent    The ViewGroup into which the new View will be added.
     * @param viewType  The type of view to inflate.
     * @return A new instance of FooterHolder or OrderHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 comes only from getItemViewType for the footer. Only order rows get the click
        // listener, so tapping the footer does nothing.
        if (viewType == 2) {
            AwardsFooterBinding binding = AwardsFooterBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);

            return new FooterHolder(binding);
        } else {
            ConversionViewBinding binding = ConversionViewBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setOnClickListener(clickListener);

            return new OrderHolder(binding);
        }
    }

    /**
     * The footer is one position past the last product. With an empty list, position 0 is the
     * footer.
     */
    private boolean isFooterPosition(int position) {
        return (position == this.products.size());
    }

    /**
     * Returns the total number of items in the adapter, including the footer.
     *
     * @return The item count.
     */
    @Override
    public int getItemCount() {
        // +1 for the footer
        return products.size() + 1;
    }

    /**
     * Returns the view type for the item at the specified position.
     *
     * @param position The position of the item within the adapter's data set.
     * @return The view type of the item.
     */
    @Override
    public int getItemViewType(int position) {
        // These type values must match the check in onCreateViewHolder.
        if (isFooterPosition(position)) {
            return 2;
        }
        return 1;
    }

    /**
     * ViewHolder class for displaying order items in the RecyclerView.
     */
    public static class OrderHolder extends RecyclerView.ViewHolder {

        private final View root;

        ImageView image;
        TextView titleText;
        TextView statusText;
        TextView dateText;
        LinearLayout container;
        ImageView coinIcon;
        TextView priceText;

        /**
         * Constructor for the OrderHolder.
         *
         * @param binding  The binding object for the order item view.
         */
        public OrderHolder(ConversionViewBinding binding) {
            super(binding.getRoot());
            // Kept so setTag can reach the view that receives clicks.
            root = binding.getRoot();
            image = binding.image;
            titleText = binding.title;
            statusText = binding.status;
            dateText = binding.date;
            container = binding.layoutCoin;
            coinIcon = binding.coinImage;
            priceText = binding.coinName;
        }

        /**
         * Sets a tag object on the root view of the holder.
         *
         * @param tag Tag object.
         */
        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }

    /**
     * ViewHolder class for displaying footer in the RecyclerView.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        private final View root;

        LinearLayout container;
        ImageView coinIcon;
        TextView balanceText;

        /**
         * Constructor for the FooterHolder.
         *
         * @param binding  The binding object for the footer view.
         */
        public FooterHolder(AwardsFooterBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            container = binding.rootLayout;
            coinIcon = binding.coinImage;
            balanceText = binding.coinName;
        }
    }
}
