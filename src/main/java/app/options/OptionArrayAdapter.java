/*
 * Fills a popup list with mixed option objects (CompanyArea, ExternalContent, StoryOption and
 * PopupOption), each laid out in the same PopupWindowBinding row with its own setup. The row holds
 * a round icon, a left icon, a title, a right-side infoIcon and a divider. The items sit in a
 * field that getCount and getItem read directly, because super gets only the context and resource.
 * Rows are recycled through an OptionViewHolder kept in the view's tag. selectedId marks the
 * matching CompanyArea with a bold title and a tinted check icon, and showIcons decides whether
 * PopupOption left and right icons are loaded. Icons may be given as resource ids or as URLs.
 */
package app.options;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.beans.StoryOption;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.screen2.DisplayUtils;
import app.util.UrlConstants;

import app.binding.PopupWindowBinding;

import strings.StringDecoder;

import com.androidquery.AQuery;

public class OptionArrayAdapter extends ArrayAdapter<Object> {
    private final ArrayList<Object> items;
    private final LayoutInflater inflater;
    private final AQuery imageLoader;
    private final String selectedId;
    private final boolean showIcons;

    public OptionArrayAdapter(Context context, int resource, ArrayList<Object> items, String selectedId, boolean
            showIcons) {
        super(context, resource);

        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new AQuery(context);
        this.selectedId = selectedId;
        this.showIcons = showIcons;
    }

    /**
     * Used only for CompanyArea rows: a match with selectedId gives a bold title and a visible
     * infoIcon in the primary color; any other id hides infoIcon.
     */
    private void highlightSelected(String id, OptionViewHolder optionViewHolder) {
        if (selectedId.equals(id)) {
            optionViewHolder.title.setTypeface(optionViewHolder.title.getTypeface(), Typeface.BOLD);
            optionViewHolder.infoIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            optionViewHolder.infoIcon.setVisibility(View.VISIBLE);
        } else {
            optionViewHolder.infoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (items != null) return items.size();
        else return 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids change whenever the list order changes.
        return i;
    }

    @Override
    public boolean isEmpty() {
        // Reports not empty even when the count is zero.
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup group) {
        Object item = getItem(i);

        OptionViewHolder optionViewHolder;
        // A new row inflates the binding and keeps its holder in the tag; a recycled row takes the
        // holder back from that tag.
        if (view == null) {
            PopupWindowBinding binding = PopupWindowBinding.inflate(inflater, group, false);
            view = binding.getRoot();
            optionViewHolder = new OptionViewHolder(binding);
            view.setTag(optionViewHolder);
        } else {
            optionViewHolder = (OptionViewHolder) view.getTag();
        }

        // Default title, a decoded string, kept when the item matches none of the four types.
        String title = StringDecoder.decode(1689613810209312062L);
        if (item instanceof CompanyArea) {
            CompanyArea option = (CompanyArea) getItem(i);
            title = option.getName();
            optionViewHolder.icon.setVisibility(View.VISIBLE);
            // Entries with these reserved ids carry a local drawable resource id as icon
            if (!String.valueOf(-7).equals(option.getId()) &&
                    !String.valueOf(-2).equals(option.getId()) &&
                    !String.valueOf(-5).equals(option.getId()) &&
                    !String.valueOf(-8).equals(option.getId()) &&
                    !String.valueOf(-9).equals(option.getId()) &&
                    !String.valueOf(-10).equals(option.getId())) {
                // An ordinary id such as "12": the icon is a URL with a decoded parameter added,
                // and any tint is cleared because a recycled row may still carry one.
                imageLoader.id(optionViewHolder.icon)
                        .image(UrlConstants.injectParam(option.getIcon(), StringDecoder.decode(1689613780144540990L)));
                optionViewHolder.icon.setColorFilter(null);
            } else {
                // A reserved id such as "-2": the icon text is read as a drawable resource id and
                // tinted in the primary color; a non-numeric icon throws NumberFormatException and
                // is loaded as a cached URL.
                try {
                    imageLoader.id(optionViewHolder.icon).image(Integer.parseInt(option.getIcon()));
                    optionViewHolder.icon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                } catch (NumberFormatException e) {
                    imageLoader.id(optionViewHolder.icon)
                            .image(UrlConstants.injectParam(option.getIcon(), StringDecoder.decode(1689613805914344766L)),
                                    true, true);
                }
            }
            // CompanyArea is the only type compared with selectedId.
            highlightSelected(option.getId(), optionViewHolder);
        } else if (item instanceof ExternalContent) {
            ExternalContent option = (ExternalContent) getItem(i);
            title = option.getName();
            optionViewHolder.icon.setVisibility(View.VISIBLE);

            imageLoader.id(optionViewHolder.icon)
                    .image(UrlConstants.injectParam(option.getIcon(), StringDecoder.decode(1689613754374737214L)));
            // The tint is cleared and infoIcon hidden, since a recycled row may still show a
            // CompanyArea's tint or check.
            optionViewHolder.icon.setColorFilter(null);
            optionViewHolder.infoIcon.setVisibility(View.GONE);
        } else if (item instanceof StoryOption) {
            StoryOption option = (StoryOption) getItem(i);
            title = option.getTitle();
            // StoryOption rows use 14sp text in text_normal with both icons hidden.
            optionViewHolder.title.setTextSize(14);
            optionViewHolder.title.setTextColor(getContext().getResources().getColor(R.color.text_normal));
            optionViewHolder.icon.setVisibility(View.GONE);
            optionViewHolder.infoIcon.setVisibility(View.GONE);
        } else if (item instanceof PopupOption) {
            PopupOption option = (PopupOption) getItem(i);
            title = option.getTitle();
            optionViewHolder.icon.setVisibility(View.GONE);
            optionViewHolder.title.setTextSize(14);

            // Colors may be either resource ids or raw color values
            int textColor;
            try {
                // getColor throws NotFoundException when the int is not a color resource id; then
                // the int is used as an ARGB value, for example 0xFFFF0000 gives red.
                textColor = getContext().getResources().getColor(option.getTextColor());
            } catch (Resources.NotFoundException e) {
                textColor = option.getTextColor();
            }
            int iconColor;
            // The same fallback for the icon color, which loadIcon applies as a tint.
            try {
                iconColor = getContext().getResources().getColor(option.getIconColor());
            } catch (Resources.NotFoundException e) {
                iconColor = option.getIconColor();
            }
            optionViewHolder.title.setTextColor(textColor);

            // Non-empty info turns infoIcon into a 40dp info button with 10dp padding, tinted
            // tabs_text, whose tap shows the info in a long Toast.
            if (!TextUtils.isEmpty(((PopupOption) item).getInfo())) {
                optionViewHolder.infoIcon.setVisibility(View.VISIBLE);
                optionViewHolder.infoIcon
                        .setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(40), DisplayUtils.dpToPx(40)));
                optionViewHolder.infoIcon.setPadding(DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(10),
                        DisplayUtils.dpToPx(10));
                optionViewHolder.infoIcon.setImageDrawable(getContext().getResources().getDrawable(
                        R.drawable.share_info));
                optionViewHolder.infoIcon.setColorFilter(getContext().getResources().getColor(R.color.tabs_text),
                        PorterDuff.Mode.SRC_ATOP);
                optionViewHolder.infoIcon.setOnClickListener((View v) -> {
                    showInfo(item, v);
                });
            } else {
                optionViewHolder.infoIcon.setVisibility(View.GONE);
            }

            if (showIcons) {
                // The left icon is loaded whenever showIcons is set; infoIcon takes the right icon
                // only when there is no info, because the info button already fills that view.
                loadIcon(optionViewHolder.leftIcon, option.getLeftIcon(), option.getSize(), iconColor);
                if (TextUtils.isEmpty(option.getInfo())) {
                    loadIcon(optionViewHolder.infoIcon, option.getRightIcon(), option.getSize(), iconColor);
                }
            } else {
                // With showIcons off only the left icon is hidden; infoIcon stays as the info step
                // above set it.
                optionViewHolder.leftIcon.setVisibility(View.GONE);
                if (TextUtils.isEmpty(option.getInfo())) {
                    optionViewHolder.leftIcon.setVisibility(View.GONE);
                }
            }
        }

        optionViewHolder.title.setText(title);

        // The first row's divider view is hidden.
        if (i == 0) {
            optionViewHolder.root.setVisibility(View.GONE);
        }

        return view;
    }

    private void showInfo(Object item, View v) {
        // Attached only for PopupOption rows, so the cast holds.
        Toast.makeText(getContext(), ((PopupOption) item).getInfo(), Toast.LENGTH_LONG).show();
    }

    // The icon is either a drawable resource id or a URL
    private void loadIcon(ImageView imageView, String icon, int size, int iconColor) {
        // An empty or null icon hides the view; a numeric string is loaded as a drawable resource,
        // and anything else is loaded as a URL with a decoded parameter added.
        if (!TextUtils.isEmpty(icon)) {
            imageView.setVisibility(View.VISIBLE);
            try {
                int drawableId = Integer.parseInt(icon);
                imageView.setImageDrawable(getContext().getResources().getDrawable(drawableId));
            } catch (NumberFormatException e) {
                imageLoader.id(imageView).image(UrlConstants.injectParam(icon, StringDecoder.decode(1689613728604933438L)));
            }
            // The tint is applied in both branches, so drawables and downloaded images get the
            // same color.
            imageView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            imageView.setVisibility(View.VISIBLE);
            // A size of -1 keeps the layout's size; a size of 24 sets width and height to
            // dpToPx(24), and requestLayout applies the change.
            if (size != -1) {
                imageView.getLayoutParams().width = DisplayUtils.dpToPx(size);
                imageView.getLayoutParams().height = DisplayUtils.dpToPx(size);
                imageView.requestLayout();
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * root is the divider, not the whole row; infoIcon is the check view, which serves as the
     * selection mark, the info button or the right icon.
     */
    public static class OptionViewHolder {
        de.hdodenhof.circleimageview.CircleImageView icon;
        TextViewCF title;
        View root;
        ImageView infoIcon;
        ImageView leftIcon;

        public OptionViewHolder(PopupWindowBinding binding) {
            this.root = binding.divider;
            this.icon = binding.logoCircle;
            this.leftIcon = binding.logo;
            this.title = binding.title;
            this.infoIcon = binding.check;
        }
    }
}
