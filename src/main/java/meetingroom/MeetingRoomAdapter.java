package meetingroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

import app.binding.CoworkerOptionBinding;
import app.binding.GroupNotificationBinding;

/**
 * Feeds an expandable list with company areas as groups and each area's meeting rooms as children.
 * Group rows are drawn by AreaViewHolder from the area's name and icon, and child rows by
 * MeetingRoomViewHolder. Both kinds of row reuse a recycled view by keeping their holder in the
 * view's tag. The adapter stores the list reference it is given, and setAreas swaps that reference
 * and triggers a redraw.
 */
public class MeetingRoomAdapter extends BaseExpandableListAdapter {

    private ArrayList<CompanyArea> areas;

    public MeetingRoomAdapter(ArrayList<CompanyArea> areas) {
        this.areas = areas;
    }

    /**
     * notifyDataSetChanged makes the list requery counts and views; without it the screen keeps
     * showing the old areas.
     */
    public void setAreas(ArrayList<CompanyArea> areas) {
        this.areas = areas;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Indexes straight into the area's room list, so positions must be within getChildrenCount
        // for that group.
        return this.areas.get(groupPosition).getMeetingRoomList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds returns false below.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MeetingRoom item = (MeetingRoom) getChild(groupPosition, childPosition);
        MeetingRoomViewHolder holder;
        // A new row is inflated only when nothing is recycled. Otherwise the holder stored in the
        // tag is reused, so bind must reset every view it touches.
        if (convertView == null) {
            CoworkerOptionBinding binding = CoworkerOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder = new MeetingRoomViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (MeetingRoomViewHolder) convertView.getTag();
        }
        holder.bind(item);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.areas.get(groupPosition).getMeetingRoomList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.areas.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.areas.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Like child ids, this is just the position and changes when the list changes.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CompanyArea item = (CompanyArea) getGroup(groupPosition);
        AreaViewHolder holder;
        if (convertView == null) {
            GroupNotificationBinding binding = GroupNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRootView();
            holder = new AreaViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (AreaViewHolder) convertView.getTag();
        }
        // A fresh AreaHeader is built per bind from the area's name and icon.
        holder.bind(new AreaViewHolder.AreaHeader(item.getName(), item.getIcon()));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so taps on any meeting room can reach a child click
        // listener.
        return true;
    }
}
