/*
 * Displays meeting rooms in a RecyclerView, inflating one binding per item, attaching the shared
 * click listener to its root and handing the room plus a fixed item width to a RoomViewHolder for
 * binding. setData swaps the whole list and triggers a full rebind.
 */
package app.meetingroom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

import app.binding.MeetingRoomItemBinding;
import meetings.RoomViewHolder;
import strings.StringDecoder;

public class MeetingRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final int itemWidth;
    private final View.OnClickListener clickListener;
    private ArrayList<MeetingRoom> meetingRooms;

    public MeetingRoomAdapter(
            Activity activity,
            ArrayList<MeetingRoom> meetingRooms,
            int itemWidth,
            View.OnClickListener clickListener
    ) {
        this.activity = activity;
        this.meetingRooms = meetingRooms;
        this.itemWidth = itemWidth;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same constant type, so onCreateViewHolder never branches on
        // viewType.
        return 1450;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns a RoomViewHolder, so this check always passes for
        // holders built here.
        if (holder instanceof RoomViewHolder) {
            MeetingRoom meetingRoom = meetingRooms.get(position);
            ((RoomViewHolder) holder).bind(meetingRoom, itemWidth);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(StringDecoder.decode(1689847409185574206L));
        MeetingRoomItemBinding binding = MeetingRoomItemBinding.inflate(inflater, parent, false);
        // The same listener instance is attached to every row's root view.
        binding.getRoot().setOnClickListener(clickListener);
        return new RoomViewHolder(activity, binding);
    }

    public void setData(ArrayList<MeetingRoom> meetingRooms) {
        this.meetingRooms = meetingRooms;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return this.meetingRooms.size();
    }
}
