/*
 * Implements a filter button that opens a FABRevealMenu listing options drawn from a mixed list of
 * Category, String, CompanyArea and ProductCatalogCategory objects. configureMenu builds the
 * entries with buildMenuItems: a "none" entry with id -1 first, then one entry per recognised item
 * whose id is its index in items. When an entry is picked, onMenuItemSelected maps the id back
 * into items, applySelection dispatches on the runtime type, and each apply method passes the
 * object to FilterListener.onSelected and restyles the button. The "none" look is a white button
 * with an accent-tinted icon and hidden label; the selected look is an accent button with a white
 * icon and a visible label. Opening and closing the menu is forwarded to the listener as
 * onOverlayChanged.
 */
package app.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ProductCatalogCategory;

import java.util.ArrayList;

import app.binding.FilterViewBinding;
import com.hlab.fabrevealmenu.enums.Direction;
import strings.StringDecoder;
import app.thumb.Thumbnail;
import app.util.TranslationManager;

public class CategoryFilterView extends LinearLayout {

    /**
     * Holds the binding's views so the apply methods can restyle the icon, button background and
     * label without going back to the binding.
     */
    public static class ViewHolder {

        FABRevealMenu menu;
        LinearLayout container;
        TextView label;
        RelativeLayout button;
        ImageView icon;

        public ViewHolder(FilterViewBinding binding) {
            menu = binding.fabMenuFilter;
            container = binding.layoutTextFab;
            label = binding.text;
            button = binding.backgroundIcon;
            icon = binding.icon;
        }
    }

    private ViewHolder views;
    private FilterListener listener;
    /**
     * Entries are built from this list once, in configureMenu, so their ids only stay valid while
     * its order and contents are unchanged.
     */
    private ArrayList<Object> items;
    /**
     * Colour int used both for the "none" icon tint and for the selected button background.
     */
    private int accentColor;

    public CategoryFilterView(Context context, ArrayList<Object> items, FilterListener listener, int accentColor) {
        super(context);

        this.items = items;
        this.listener = listener;
        this.accentColor = accentColor;

        setupViews();
    }

    private ArrayList<Thumbnail> buildMenuItems(String noneLabel, ArrayList<Object> items) {
        ArrayList<Thumbnail> entries = new ArrayList<>();
        // The "none" entry alone carries accentColor; every item entry passes 0 for both numeric
        // fields.
        entries.add(new Thumbnail(-1, noneLabel, 0, accentColor));

        // Items of any other type are skipped, but i still advances, so ids always equal list
        // positions: items [Category, Integer, String] give entries with ids -1, 0 and 2.
        for (int i = 0; i < items.size(); ++i) {
            Object item = items.get(i);

            if (item instanceof Category) {
                Category category = (Category) item;
                entries.add(new Thumbnail(i, category.getName(), 0, 0));
            } else if (item instanceof String) {
                String text = (String) item;
                entries.add(new Thumbnail(i, text, 0, 0));
            } else if (item instanceof CompanyArea) {
                CompanyArea area = (CompanyArea) item;
                entries.add(new Thumbnail(i, area.getName(), 0, 0));
            } else if (item instanceof ProductCatalogCategory) {
                ProductCatalogCategory category = (ProductCatalogCategory) item;
                entries.add(new Thumbnail(i, category.getName(), 0, 0));
            }
        }

        return entries;
    }

    /**
     * An object of any other type matches no branch, so nothing is reported and the button keeps
     * its current look.
     */
    private void applySelection(Object item) {
        if (item instanceof Category) {
            applyCategory((Category) item);
        } else if (item instanceof String) {
            applyText((String) item);
        } else if (item instanceof CompanyArea) {
            applyCompanyArea((CompanyArea) item);
        } else if (item instanceof ProductCatalogCategory) {
            applyProductCategory((ProductCatalogCategory) item);
        }
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689466565845503294L));
        FilterViewBinding binding = FilterViewBinding.inflate(inflater, this, true);
        views = new ViewHolder(binding);

        // Starts in the "none" look: accent-tinted icon on a white button with the label hidden.
        views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_none));
        views.icon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        views.container.getBackground().setColorFilter(this.accentColor, PorterDuff.Mode.SRC_ATOP);
        views.button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        views.label.setVisibility(GONE);
        // Tapping the label pill forwards to the button, which is the menu's anchor, so either
        // part opens the menu.
        views.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                views.button.performClick();
            }
        });

        this.configureMenu();
    }

    /**
     * The menu reports the item's id, used directly as an index into items (buildMenuItems gives
     * entry i the id i); the "none" entry has id -1, which is out of range for items.
     */
    private void onMenuItemSelected(View view, int index) {
        if (index == -1) {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_none));
            views.icon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(GONE);
            return;
        }
        Object item = this.items.get(index);
        applySelection(item);
    }

    /**
     * The container follows the menu's reported visibility, and the listener gets true for any
     * value other than View.VISIBLE (0).
     */
    private void onMenuVisibilityChanged(int visibility) {
        views.container.setVisibility(visibility);
        listener.onOverlayChanged(visibility != 0);
    }

    /**
     * The listener is told of the choice before the restyle, even for the type that shows the
     * "none" look.
     */
    private void applyCategory(Category category) {
        listener.onSelected(category);

        // Type 3 gets the "none" look; its label text is still set, though the label stays hidden.
        if (category.getType() == 3) {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_none));
            views.icon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(GONE);
            views.label.setText(StringDecoder.decode(1689466458471320894L));
        } else {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_selected));
            views.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(this.accentColor, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(VISIBLE);
            views.label.setText(category.getName());
        }
    }

    private void applyCompanyArea(CompanyArea area) {
        listener.onSelected(area);

        views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_selected));
        views.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        views.button.getBackground().setColorFilter(this.accentColor, PorterDuff.Mode.SRC_ATOP);
        views.label.setVisibility(VISIBLE);

        // Names longer than 20 characters are cut: a 25-character name shows its first 20
        // characters followed by a decoded suffix.
        if (area.getName().length() > 20) {
            views.label.setText(area.getName().substring(0, 20) + StringDecoder.decode(1689466454176353598L));
        } else {
            views.label.setText(area.getName());
        }
    }

    private void applyProductCategory(ProductCatalogCategory category) {
        listener.onSelected(category);

        // An id of -1 is treated like the "none" entry and restores the unselected look, still
        // after the listener has been called.
        if (category.getId() == -1) {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_none));
            views.icon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(GONE);
            views.label.setText(StringDecoder.decode(1689466436996484414L));
        } else {
            views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_selected));
            views.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            views.button.getBackground().setColorFilter(this.accentColor, PorterDuff.Mode.SRC_ATOP);
            views.label.setVisibility(VISIBLE);

            if (category.getName().length() > 20) {
                views.label.setText(category.getName().substring(0, 20) + StringDecoder.decode(1689466432701517118L));
            } else {
                views.label.setText(category.getName());
            }
        }
    }

    private void applyText(String text) {
        listener.onSelected(text);

        views.icon.setImageDrawable(getResources().getDrawable(R.drawable.wow_filter_icon_selected));
        views.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        views.button.getBackground().setColorFilter(this.accentColor, PorterDuff.Mode.SRC_ATOP);
        views.label.setVisibility(VISIBLE);
        views.label.setText(text);
    }

    private void configureMenu() {
        // The "none" entry's title is a translation looked up with a decoded key.
        ArrayList<Thumbnail> entries = buildMenuItems(TranslationManager.getTranslation(StringDecoder.decode(1689466497126026558L)), this.items);

        views.menu.setMenuItems(entries);
        // Binding the anchor makes taps on the button open the menu.
        views.menu.bindAnchorView(views.button);
        // Both listeners route back to this view, tying menu events to the selection and overlay
        // logic above.
        views.menu.setOnFABMenuSelectedListener((view, index) -> onMenuItemSelected(view, index));
        views.menu.setOnFABMenuChangeListener((visibility) -> onMenuVisibilityChanged(visibility));
        views.menu.setMenuDirection(Direction.UP);
        views.menu.setTitleVisible(true);
        views.menu.setShowOverlay(true);
        views.menu.setOverlayBackground(R.color.colorWhite);
        views.menu.setMenuBackground(R.color.colorBlack);
    }

    /**
     * Returns false when an open menu was closed, so the caller should consume the back press;
     * true means nothing was open.
     */
    public Boolean handleBackPress() {
        boolean exit = true;

        if (views.menu != null && views.menu.isShowing()) {
            views.menu.closeMenu();
            exit = false;
        }

        return exit;
    }

    /**
     * Disabling the button and menu together stops the menu from being opened while controls are
     * off.
     */
    public void setControlsEnabled(boolean enabled) {
        views.button.setEnabled(enabled);
        views.icon.setEnabled(enabled);
        views.menu.setEnabled(enabled);
        views.container.setEnabled(enabled);
    }

    /**
     * Applies a preselected item without going through the menu, so the listener also receives
     * onSelected for it; unrecognised types leave only the container made visible.
     */
    public void setInitialOption(Object item) {
        views.container.setVisibility(VISIBLE);
        applySelection(item);
    }

}
