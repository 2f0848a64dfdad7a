/*
 * Adapts a FavouritesData snapshot to an expandable list. Each group is a translated category name
 * and each child a Favourite. Views are recycled through a holder kept in each row's tag, so a
 * row's binding is inflated once and then refilled. Child rows show the title, a relative date, a
 * description from bindText and an image loaded through the app's Glide request manager.
 * updateData swaps in a new snapshot and refreshes the list. Groups cannot be selected, children
 * can, and ids are plain positions.
 */
package favourites;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.expandable.ExpandableAdapterBase;

import app.util.DateUtils;
import app.util.GlideHelper;
import app.util.ListTagHandler;

import com.valtevel.android.swipe.allen.expandablelistview.ItemViewResult;

import app.binding.GroupNotificationBinding;
import app.binding.SearchGeneralBinding;

public class FavouritesAdapter extends ExpandableAdapterBase {

    private FavouritesData data;
    private final Activity activity;

    public FavouritesAdapter(Activity activity, FavouritesData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.getChild(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and hasStableIds returns false, so the list cannot follow an item
        // across data changes.
        return childPosition;
    }

    @Override
    public ItemViewResult newChildHolder(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {
        final Favourite favourite = (Favourite) getChild(groupPosition, childPosition);

        ChildHolder holder;
        // A recycled row reuses its holder. Every field is set again below, so nothing from the
        // previous favourite stays visible.
        if (convertView == null) {
            SearchGeneralBinding binding = SearchGeneralBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder = new ChildHolder(binding);
            convertView.setTag(holder);
        } else
            holder = (ChildHolder) convertView.getTag();

        holder.binding.title.setText(favourite.getTitle());
        // The stored date is shown relative to now, computed each time the row is bound.
        holder.binding.date.setText(DateUtils.getRelativeTime(favourite.getDate()));

        bindText(holder.binding.description, favourite.getText(), favourite.getType());


        // With no image, a reused row drops the image it last showed and any pending load.
        if (!TextUtils.isEmpty(favourite.getImage())) {
            GlideHelper.getAppRequestManager(activity.getApplicationContext())
                    .load(favourite.getImage())
                    .into(holder.binding.image);
        } else
            GlideHelper.getAppRequestManager(activity.getApplicationContext())
                    .clear(holder.binding.image);
        return new ItemViewResult(convertView, true);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.getChildrenCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.getGroupName(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return data.getGroupCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public ItemViewResult newGroupHolder(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String title = (String) getGroup(groupPosition);
        GroupHolder holder;
        // A recycled view without a holder tag is inflated again instead of being cast.
        if (convertView == null || convertView.getTag() == null) {
            GroupNotificationBinding binding = GroupNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRootView();
            holder = new GroupHolder(binding);
            convertView.setTag(holder);
        } else
            holder = (GroupHolder) convertView.getTag();

        holder.binding.title.setText(title);
        // The icon is hidden on every bind, including recycled views, so favourite groups never
        // show it.
        holder.binding.icon.setVisibility(View.GONE);
        return new ItemViewResult(convertView, true);
    }

    @Override
    public boolean hasStableIds() {
        // Positions shift whenever updateData gives a new grouping, so ids are not declared
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isChildItemSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isGroupSelectable(int groupPosition) {
        // Tapping a category header does not select it. Only favourites are selectable.
        return false;
    }

    /**
     * Type 5 (document) shows its size as "<n> MB". Text containing paragraph or break tags is
     * rendered as HTML, and other text as is. Empty text clears the view text.
     */
    private void bindText(TextViewCF headerTitle, String title, int type) {
        // Null or empty text takes the else branch and clears the view, so a recycled row never
        // keeps an old description.
        if (!TextUtils.isEmpty(title)) {
            // Documents show their size instead of a text
            if (type == 5) {
                headerTitle.setText(AppUtils.formatMicros(title) + " MB");
                return;
            }
            // Detection is a plain substring test. Text containing only "<div>" is shown raw,
            // while "<pre>" matches "<p" and is rendered as HTML.
            if (title.contains("<p") || title.contains("<br")) {
                // Non-breaking space entities are turned into spaces before the other clean-up
                // steps, then the result is passed through three AppUtils transforms before
                // parsing.
                String content = AppUtils.escapeSpecialChars(AppUtils.normalizeMarkup(AppUtils.stripTrailingMarkers(title.replace("&nbsp;", " "))));
                // ListTagHandler is given the list tags that Html.fromHtml does not handle itself.
                Spanned texto = Html.fromHtml(content, null, new ListTagHandler());
                headerTitle.setText(texto, TextView.BufferType.SPANNABLE);
            } else
                headerTitle.setText(title);
        } else
            headerTitle.setText("");
    }

    /**
     * The caller builds a new FavouritesData, for example with another query. notifyDataSetChanged
     * makes the list ask again for group counts, child counts and views.
     */
    public void updateData(FavouritesData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Kept in a child row's tag so a recycled view reuses its binding without inflating again.
     */
    public static class ChildHolder {
        private final SearchGeneralBinding binding;

        public ChildHolder(SearchGeneralBinding binding) {
            this.binding = binding;
        }
    }

    /**
     * Kept in a group row's tag for the same reuse as ChildHolder.
     */
    public static class GroupHolder {
        private final GroupNotificationBinding binding;

        public GroupHolder(GroupNotificationBinding binding) {
            this.binding = binding;
        }
    }
}
