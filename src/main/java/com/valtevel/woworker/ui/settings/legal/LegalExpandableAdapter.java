/*
 * Expandable list adapter for legal document histories. Each group row shows a history's title and
 * the first response of its first version. Each child row shows one more version and response pair
 * from the parallel children list. Rows are reused through view holders stored as the row tag.
 * Every row gets the same click listener. A group row's container carries its pair as a tag, and a
 * child row's holder keeps its pair as data; the activity's click handler checks for either form.
 * Index i of histories and index i of children must describe the same history.
 */
package com.valtevel.woworker.ui.settings.legal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.AdapterLegalGroupBinding;
import app.binding.AdapterLegalItemBinding;
import app.util.DateUtils;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;

import java.util.ArrayList;

import strings.StringDecoder;

import legal2.LegalPair;

public class LegalExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * The outer index is the group position, and each inner list holds that group's child rows;
     * getChildrenCount reads the inner size.
     */
    private ArrayList<ArrayList<LegalPair>> children;
    private ArrayList<LegalHistory> histories;
    private final View.OnClickListener itemClickListener;

    public LegalExpandableAdapter(Context context,
                                  ArrayList<LegalHistory> histories,
                                  ArrayList<ArrayList<LegalPair>> children,
                                  View.OnClickListener itemClickListener)
    {
        this.context = context;
        this.histories = histories;
        this.children = children;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LegalPair childText = (LegalPair) getChild(groupPosition, childPosition);
        View rowView = convertView;

        ChildViewHolder holder;

        // A new holder is inflated only for a fresh row; a recycled convertView already carries
        // its holder as its tag.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(StringDecoder.decode(1689457825587055934L));
            AdapterLegalItemBinding binding = AdapterLegalItemBinding.inflate(inflater, parent, false);

            rowView = binding.getRoot();
            holder = new ChildViewHolder(binding);

            rowView.setTag(holder);
        } else {
            holder = (ChildViewHolder) rowView.getTag();
        }

        final LegalResponse response = childText.getResponse();
        holder.date.setText(DateUtils.formatDateString(response.getDate(), StringDecoder.decode(1689457756867579198L)));

        // Accepted is compared with 1; any other value, 0 included, gets the second label and
        // color.
        if (response.getAccepted()==1) {
            holder.status.setText(TranslationManager.getTranslation(StringDecoder.decode(1689457670968233278L)));
            holder.status.setTextColor(context.getResources().getColor(R.color.info_survey));
        }
        else {
            holder.status.setText(TranslationManager.getTranslation(StringDecoder.decode(1689457632313527614L)));
            holder.status.setTextColor(context.getResources().getColor(R.color.survey_finished));
        }

        holder.icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

        // Every child gets the same listener; setData below lets the click handler recover this
        // row's pair.
        holder.container.setOnClickListener(itemClickListener);
        holder.setData(childText);

        return rowView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LegalHistory headerTitle = (LegalHistory)getGroup(groupPosition);
        View rowView = convertView;
        GroupViewHolder holder;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(StringDecoder.decode(1689457572183985470L));
            AdapterLegalGroupBinding binding = AdapterLegalGroupBinding.inflate(inflater, parent, false);

            rowView = binding.getRoot();
            holder = new GroupViewHolder(binding);

            rowView.setTag(holder);
        } else {
            holder = (GroupViewHolder) rowView.getTag();
        }

        // Reads version 0 and its response 0, so each history must have at least one version with
        // at least one response, or an IndexOutOfBoundsException is thrown.
        holder.title.setText(headerTitle.getVersions().get(0).getTitle());

        final LegalResponse response = headerTitle.getVersions().get(0).getResponses().get(0);
        holder.date.setText(DateUtils.formatDateString(response.getDate(), StringDecoder.decode(1689457503464508734L)));

        if (response.getAccepted() == 1) {
            holder.status.setText(TranslationManager.getTranslation(StringDecoder.decode(1689457417565162814L)));
            holder.status.setTextColor(context.getResources().getColor(R.color.info_survey));
        }
        else {
            holder.status.setText(TranslationManager.getTranslation(StringDecoder.decode(1689457378910457150L)));
            holder.status.setTextColor(context.getResources().getColor(R.color.survey_finished));
        }

        holder.icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

        // The arrow image is set on every bind, so a recycled row never keeps an old expanded
        // state.
        if(isExpanded)
            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_header_collapse));
        else
            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_header_expand));


        // A history with a single response has no children once the activity drops the header
        // pair, so its arrow is hidden.
        if (getChildrenCount(groupPosition) == 0)
            holder.arrow.setVisibility(View.GONE);
        else
            holder.arrow.setVisibility(View.VISIBLE);

        holder.container.setOnClickListener(itemClickListener);
        // The header's own pair goes on the container tag, so a click on the group row reports the
        // same pair the row shows.
        holder.container.setTag(new LegalPair(headerTitle.getVersions().get(0), response));

        return rowView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions and hasStableIds is false, so they do not identify rows across
        // data changes.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.histories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.histories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * The group layout embeds an item layout, layoutResponse, that holds the date, status, icon
     * and clickable container for the header's response.
     */
    public static class GroupViewHolder{
        private final View root;
        TextView title;
        TextView date;
        TextView status;
        ImageView arrow;
        ImageView icon;
        RelativeLayout container;

        public GroupViewHolder(AdapterLegalGroupBinding binding) {
            root = binding.getRoot();
            title = binding.legalTitle;
            this.arrow = binding.ivExpand;

            AdapterLegalItemBinding layoutBinding = binding.layoutResponse;
            container = layoutBinding.legalItem;
            date = layoutBinding.date;
            status = layoutBinding.status;
            icon = layoutBinding.arrow;
        }
    }

    /**
     * data holds the pair bound most recently, and it is overwritten each time getChildView reuses
     * the holder.
     */
    public static class ChildViewHolder{
        private final View root;
        TextView date;
        TextView status;
        ImageView icon;
        RelativeLayout container;

        private Object data;

        public ChildViewHolder(AdapterLegalItemBinding binding) {
            root = binding.getRoot();
            container = binding.legalItem;
            date = binding.date;
            status = binding.status;
            icon = binding.arrow;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
