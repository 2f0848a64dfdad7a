/*
 * Builds side-menu rows from view bindings and hands each one to the navigation view as soon as it
 * is built. addItem and addExternalItem share addRow, which hides the subtitle, counter and extra
 * icon and attaches the action as the tag. addProfileItem builds a circular row the same way, and
 * addSeparator inserts a one-dp white line. One click listener serves every row and tells the rows
 * apart by their tag.
 */
package sidemenu;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.customviews.CustomNavigationView;

import app.binding.OptionMenuBinding;
import app.binding.OptionMenuCircleBinding;
import app.screen2.DisplayUtils;
import app.util.GlideHelper;
import drawer.action.ExternalContentAction;
import drawer.action.MenuAction;
import drawer.action.ProfileAction;

/**
 * Adds the option rows of the side menu to the drawer. Each row carries its MenuAction as the tag,
 * which the shared click listener hands to the menu view.
 */
public class MenuBuilder {

    /**
     * Parent of every row; it also supplies the context used for inflating and for Glide.
     */
    private final CustomNavigationView navigationView;
    /**
     * Shared by all rows. It receives the clicked row view, whose tag is that row's action.
     */
    private final View.OnClickListener clickListener;

    public MenuBuilder(CustomNavigationView navigationView, View.OnClickListener clickListener) {
        this.navigationView = navigationView;
        this.clickListener = clickListener;
    }

    private OptionMenuBinding addRow(String title, MenuAction action) {
        OptionMenuBinding row = OptionMenuBinding.inflate(LayoutInflater.from(navigationView.getContext()));
        row.title.setText(title);
        row.subtitle.setVisibility(View.GONE);
        row.countNotification.setVisibility(View.GONE);
        row.complementaryIcon.setVisibility(View.GONE);
        // The tag is the only link between a row and its action; the shared listener keeps no
        // other per-row state.
        row.getRoot().setTag(action);
        row.getRoot().setOnClickListener(clickListener);
        navigationView.addItem(row.getRoot());
        return row;
    }

    public View addItem(int icon, String title, MenuAction action) {
        OptionMenuBinding row = addRow(title, action);
        row.icon.setImageResource(icon);
        return row.getRoot();
    }

    public View addExternalItem(String icon, String title, ExternalContentAction action, int scroll) {
        OptionMenuBinding row = addRow(title, action);
        // The icon is a URL loaded by Glide through the application context, so the request is not
        // tied to the activity's lifecycle.
        GlideHelper.getAppRequestManager(navigationView.getContext().getApplicationContext()).load(icon).into(row.icon);
        return row.getRoot();
    }

    public View addProfileItem(String image, String title, ProfileAction action) {
        // Builds its own row instead of calling addRow, so none of addRow's hiding steps run here.
        OptionMenuCircleBinding row = OptionMenuCircleBinding.inflate(LayoutInflater.from(navigationView.getContext()));
        row.title.setText(title);
        GlideHelper.getAppRequestManager(navigationView.getContext().getApplicationContext()).load(image).into(row.icon);
        row.getRoot().setTag(action);
        row.getRoot().setOnClickListener(clickListener);
        navigationView.addItem(row.getRoot());
        return row.getRoot();
    }

    public void addSeparator() {
        View separator = new View(navigationView.getContext());
        separator.setBackgroundColor(Color.WHITE);
        // The height is 1 dp converted to pixels, and the width fills the menu.
        separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(1)));
        // Separators go through addItemView, while the rows go through addItem.
        navigationView.addItemView(separator);
    }
}
