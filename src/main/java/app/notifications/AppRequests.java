/*
 * Feeds an expandable list from a list of NotificationSection, each holding NotificationGroup
 * children. Each row view keeps its data-binding object in its tag, so recycled rows are rebound
 * without inflating again. Images load through Glide with the adapter's own context. update swaps
 * the data and refreshes the list.
 */
package app.notifications;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtevel.android.swipe.allen.expandablelistview.ItemViewResult;
import com.valtevel.woworker.beans.Notification;

import java.util.ArrayList;

import app.binding.GroupNotificationBinding;
import app.binding.OptionNotificationBinding;
import app.expandable.ExpandableAdapterBase;
import app.util.DateUtils;
import app.util.GlideHelper;

/**
 * Notification list adapter: one group row per NotificationSection (title and area image) and
 * one child row per NotificationGroup, showing its first notification and how many more it holds.
 * Every child row can be swiped; group rows cannot.
 */
public class AppRequests extends ExpandableAdapterBase {

    /**
     * Context for the Glide request manager; row inflation uses the parent's context instead.
     */
    private final Context context;
    /**
     * Held by reference, not copied, so changes made elsewhere to this list show up after the next
     * refresh.
     */
    private ArrayList<NotificationSection> sections;

    public AppRequests(Context context, ArrayList<NotificationSection> sections) {
        this.context = context;
        this.sections = sections;
    }

    /**
     * Swaps the whole data set.
     */
    public void update(ArrayList<NotificationSection> sections) {
        // The list is replaced, not merged. notifyDataSetChanged makes the view query the counts
        // and rows again.
        this.sections = sections;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count of a section is the size of its group list, so an empty section shows as a
        // header with no rows.
        return sections.get(groupPosition).getGroups().size();
    }

    @Override
    public NotificationSection getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public NotificationGroup getChild(int groupPosition, int childPosition) {
        return sections.get(groupPosition).getGroups().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which change whenever update reorders the data; hasStableIds
        // reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so the first child of every group gets id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isGroupSelectable(int groupPos) {
        // Headers cannot be selected, while every child row can.
        return false;
    }

    @Override
    public boolean isChildItemSelectable(int groupPos, int childPos) {
        return true;
    }

    @Override
    public ItemViewResult newGroupHolder(int groupPos, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupNotificationBinding binding;
        // A recycled view without our binding in its tag was not made here.
        if (convertView == null || !(convertView.getTag() instanceof GroupNotificationBinding)) {
            binding = GroupNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The new root is stored with its binding in the tag, which the else branch reads back
            // on reuse.
            convertView = binding.getRootView();
            convertView.setTag(binding);
        } else {
            binding = (GroupNotificationBinding) convertView.getTag();
        }

        NotificationSection section = getGroup(groupPos);
        binding.title.setText(section.getTitle());
        // The subtitle holds the area image.
        if (!TextUtils.isEmpty(section.getSubtitle())) {
            binding.icon.setVisibility(View.VISIBLE);
            // Visibility is set in both branches so a recycled header never keeps the icon of the
            // section it showed before.
            GlideHelper.getAppRequestManager(context).load(section.getSubtitle()).into(binding.icon);
        } else {
            binding.icon.setVisibility(View.GONE);
        }
        return new ItemViewResult(convertView, true);
    }

    @Override
    public ItemViewResult newChildHolder(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        OptionNotificationBinding binding;
        // Same reuse check as for headers: only views tagged with the child binding are rebound.
        if (convertView == null || !(convertView.getTag() instanceof OptionNotificationBinding)) {
            binding = OptionNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (OptionNotificationBinding) convertView.getTag();
        }

        NotificationGroup group = getChild(groupPos, childPos);
        // Only the first notification of the group is drawn; the rest show up only as the count
        // below.
        Notification notification = group.getFirst();
        binding.text.setText(notification.getText());
        binding.date.setText(DateUtils.getRelativeTime(notification.getDateUtc()));
        // The unread marker follows the read flag of the first notification only.
        binding.unread.setVisibility(notification.isRead() ? View.GONE : View.VISIBLE);

        // Repeats merged into this group are counted, not listed.
        if (group.getLastIndex() > 0) {
            binding.more.setVisibility(View.VISIBLE);
            // For example, a group whose last index is 3 shows "3"; at 0 the counter is hidden.
            binding.more.setText(String.valueOf(group.getLastIndex()));
        } else {
            binding.more.setVisibility(View.GONE);
        }

        // Image and icon each get an explicit VISIBLE or GONE, so a reused row never shows the
        // previous notification's pictures.
        if (!TextUtils.isEmpty(notification.getImage())) {
            binding.image.setVisibility(View.VISIBLE);
            GlideHelper.getAppRequestManager(context).load(notification.getImage()).into(binding.image);
        } else {
            binding.image.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(notification.getIcon())) {
            binding.icon.setVisibility(View.VISIBLE);
            GlideHelper.getAppRequestManager(context).load(notification.getIcon()).into(binding.icon);
        } else {
            binding.icon.setVisibility(View.GONE);
        }
        return new ItemViewResult(convertView, true);
    }
}
