/*
 * Backs an ExpandableListView in which each EvaluationHeader is a group, and the Period list
 * stored for it in periodsByHeader supplies its children. Group and child rows reuse their
 * convertView through a view holder kept in the view's tag, so every bind must set each field it
 * relies on. Child rows show the evaluator, the period title, a translated, color-coded state and,
 * depending on mode, the evaluated person's avatar. Group rows show a capitalised title and a help
 * icon that opens the header's document URL. updateData replaces both collections together and
 * redraws the list.
 */
package app.evaluation;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import app.binding.GroupEvaluationsBinding;
import app.binding.ItemEvaluationBinding;
import app.util.AppUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;

import strings.StringDecoder;

public class EvaluationListAdapter extends BaseExpandableListAdapter {

    private final Activity activity;

    private ArrayList<EvaluationHeader> headers;
    /**
     * Looked up by header object; every header in headers needs an entry here, or getChild and
     * getChildrenCount throw NullPointerException.
     */
    private HashMap<EvaluationHeader, ArrayList<Period>> periodsByHeader;

    /**
     * Set once at construction; getChildView compares it with 206 to decide whether the avatar is
     * shown.
     */
    private int mode;

    public EvaluationListAdapter(Activity activity,
                                 ArrayList<EvaluationHeader> headers,
                                 HashMap<EvaluationHeader, ArrayList<Period>> periods,
                                 int mode) {

        this.activity = activity;
        this.headers = headers;
        this.periodsByHeader = periods;

        this.mode = mode;
    }

    /**
     * Both references are replaced together so that group positions and map keys stay consistent.
     * Neither collection is copied.
     */
    public void updateData(ArrayList<EvaluationHeader> headers, HashMap<EvaluationHeader, ArrayList<Period>> periods) {
        this.headers = headers;
        this.periodsByHeader = periods;

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group's header by position, then its period list through the map, then the
        // child by position.
        return this.periodsByHeader.get(this.headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Children are the Period objects stored for the group's header. The returned view is
     * convertView, whether it was just inflated or recycled.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Period child = (Period) getChild(groupPosition, childPosition);
        ChildViewHolder childViewHolder;

        // On first use a row inflates the layout and stores the holder in the root's tag. Recycled
        // rows get the holder back from that tag instead of looking up the views again.
        if (convertView == null) {
            ItemEvaluationBinding binding = ItemEvaluationBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRootView();

            childViewHolder = new ChildViewHolder(binding);
            binding.getRootView().setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        childViewHolder.nameText.setText(child.getEvaluatorName());

        childViewHolder.titleText.setText(child.getTitle());
        // The black30 tint is applied on every bind, so recycled rows all show the same state-icon
        // color.
        childViewHolder.stateIcon.setColorFilter(activity.getResources()
                .getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);

        // Mode 206 hides the evaluated person's avatar
        if (mode == 206) {
            childViewHolder.avatarImage.setVisibility(View.GONE);
        } else {
            if (activity != null) {
                childViewHolder.avatarImage.setVisibility(View.VISIBLE);
                GlideHelper
                        .getAppRequestManager(activity.getApplicationContext())
                        .load(child.getEvaluatedImage())
                        .into(childViewHolder.avatarImage);
            }
        }

        // Each state from 0 to 9 gets its own translated label and color, and some states share a
        // color, for example 3 and 7. A value outside that range matches no case, so this bind
        // leaves the label's text and color unchanged.
        switch (child.getState()) {
            case 0:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421954020199742L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.blue));
                break;
            case 1:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421919660461374L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.turquoise));
                break;
            case 2:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421846646017342L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.orange));
                break;
            case 3:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421765041638718L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 4:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421683437260094L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.green));
                break;
            case 5:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421644782554430L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.red));
                break;
            case 6:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421601832881470L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.pink));
                break;
            case 7:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421571768110398L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 8:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421507343600958L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.red));
                break;
            case 9:
                childViewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689421417149287742L)));
                childViewHolder.stateText.setTextColor(activity.getResources().getColor(R.color.green));
                break;
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same header-to-list lookup as getChild; this size is the upper bound for
        // childPosition there.
        return this.periodsByHeader.get(this.headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.headers.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.headers.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final EvaluationHeader header = (EvaluationHeader) getGroup(groupPosition);
        GroupViewHolder groupViewHolder;

        if (convertView == null) {
            GroupEvaluationsBinding binding = GroupEvaluationsBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRootView();

            groupViewHolder = new GroupViewHolder(binding);
            binding.getRootView().setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Capitalises only the first character and lowers the rest, so "ANNUAL REVIEW" becomes
        // "Annual review". An empty title makes substring(0, 1) throw
        // StringIndexOutOfBoundsException.
        String title = header.getTitle().substring(0, 1).toUpperCase() + header.getTitle().substring(1).toLowerCase();

        groupViewHolder.titleText.setText(title);
        // setTextSize with a bare float uses scaled pixels.
        groupViewHolder.titleText.setTextSize(17);

        // A null or empty URL hides the icon. Otherwise the icon is tinted, shown and given a new
        // listener, which replaces any listener left by a recycled row.
        if (TextUtils.isEmpty(header.getHelpDocumentUrl())) {
            groupViewHolder.helpIcon.setVisibility(View.GONE);
        } else {
            groupViewHolder.helpIcon.setColorFilter(activity.getResources()
                    .getColor(R.color.Grey_500), PorterDuff.Mode.SRC_ATOP);
            groupViewHolder.helpIcon.setVisibility(View.VISIBLE);
            // The lambda captures this call's header, so a click opens the URL of the group the
            // row currently shows.
            groupViewHolder.helpIcon.setOnClickListener(v -> {
                openHelpDocument(header, v);
            });
        }

        return convertView;
    }

    private void openHelpDocument(EvaluationHeader header, View view) {
        // The URL is non-empty here, because the icon, the only caller, is shown only in that
        // case.
        AppUtils.openUrl(activity, header.getHelpDocumentUrl());
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver clicks on child rows.
        return true;
    }

    /**
     * Holds the group row's views so that recycled rows skip the binding lookup.
     */
    public static class GroupViewHolder {
        TextViewCF titleText;
        ImageView helpIcon;

        public GroupViewHolder(GroupEvaluationsBinding binding) {
            this.titleText = binding.title;
            this.helpIcon = binding.moreInfo;
        }
    }

    public static class ChildViewHolder {
        private final View root;

        CircleImageView avatarImage;
        TextView nameText;
        TextView titleText;
        TextView stateText;
        ImageView stateIcon;

        public ChildViewHolder(ItemEvaluationBinding binding) {
            this.root = binding.getRootView();
            this.avatarImage = binding.imageUser;
            this.nameText = binding.evaluator;
            this.titleText = binding.period;
            this.stateText = binding.status;
            // The state icon tinted in getChildView is the binding's nextButton view.
            this.stateIcon = binding.nextButton;
        }
    }
}
