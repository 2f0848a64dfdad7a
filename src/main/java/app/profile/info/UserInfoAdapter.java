/*
 * Feeds an ExpandableListView with profile entries. Each group is a UserInfoParent shown as a
 * capitalized heading, and its rows are the UserInfo list stored for that group in the children
 * map. A child row shows a remote icon, a label-and-value span, an optional link or document
 * marker, a forward arrow for editable entry types and a verification badge. The collections are
 * held by reference and replaced together through updateData, which also redraws the list. The
 * readOnly flag is fixed at construction and hides every forward arrow.
 */
package app.profile.info;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;
import java.util.HashMap;

import app.binding.GroupSearchBinding;
import app.binding.ProfileInfoItemBinding;
import strings.StringDecoder;
import app.util.GlideHelper;
import app.util.ShortcutConstants;
import app.util.TranslationManager;
import app.util.UrlConstants;

public class UserInfoAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * When true, getChildView hides the next arrow on every row, whatever the entry type.
     */
    private final boolean readOnly;
    private ArrayList<UserInfoParent> groups;
    /**
     * Keyed by the group objects themselves, so every element of groups needs an entry here.
     * getChild and getChildrenCount look the group up and call methods on the result without a
     * null check.
     */
    private HashMap<UserInfoParent, ArrayList<UserInfo>> children;

    public UserInfoAdapter(Context context, boolean readOnly, ArrayList<UserInfoParent> groups, HashMap<UserInfoParent, ArrayList<UserInfo>> children) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.readOnly = readOnly;
        this.groups = groups;
        this.children = children;
    }

    /**
     * Builds the row text as the label, then a decoded joining string, then the resolved value.
     * The label is drawn in the validation color at 70% size. The value keeps full size and takes
     * the validation color when the entry is hidden (with extra decoded and translated text
     * appended), or the normal text color otherwise.
     */
    private SpannableString buildTitleSpan(UserInfo info) {
        String value = resolveValue(info);
        String label = info.getTitle();
        int valueColor;

        if (info.isHidden()) {
            value += StringDecoder.decode(1689950849177931070L)
                    + TranslationManager.getTranslation(StringDecoder.decode(1689950836293029182L))
                    + StringDecoder.decode(1689950806228258110L);
            valueColor = context.getResources()
                    .getColor(R.color.text_color_skill_validations);
        }
        else {
            valueColor = context.getResources()
                    .getColor(R.color.text_normal);
        }

        String content = label + StringDecoder.decode(1689950797638323518L) + value;

        SpannableString spannableString =
                new SpannableString(content);

        // The value spans start one character past the label. For example, with label "Phone"
        // (length 5) the label spans cover [0,5) and the value spans cover [6, length), so index 5
        // gets neither color nor size.
        spannableString.setSpan(
                new ForegroundColorSpan(
                        context.getResources()
                                .getColor(R.color.text_color_skill_validations)),
                0,
                label.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(
                new ForegroundColorSpan(
                        valueColor),
                label.length() + 1,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // RelativeSizeSpan scales against the TextView's own text size, so the label renders at
        // 0.7 of it, while the 1.0 span leaves the value at full size.
        spannableString.setSpan(
                new RelativeSizeSpan(0.7f),
                0,
                label.length(),
                0);

        spannableString.setSpan(
                new RelativeSizeSpan(1.0f),
                label.length() + 1,
                spannableString.length(),
                0);

        return spannableString;
    }

    /**
     * Maps the stored value through the entry's option list: the first DefaultContent whose key
     * equals the raw value supplies the displayed text. For example, raw "2" with options
     * ("1","Yes") and ("2","No") yields "No". With no options, or no matching key, the raw value
     * is returned unchanged.
     */
    private String resolveValue(UserInfo info) {
        String rawValue = info.getValueInfo();

        if (!info.getValues().isEmpty()) {
            for (DefaultContent item :
                    info.getValues()) {
                if (item.getKey().equals(rawValue)) {
                    rawValue = item.getValue();
                    break;
                }
            }
        }

        return rawValue;
    }

    /**
     * Replaces both references and then notifies the list, so a group list and the map that
     * belongs to it must be passed together. The adapter keeps the caller's collections, not
     * copies.
     */
    public void updateData(ArrayList<UserInfoParent> source, HashMap<UserInfoParent, ArrayList<UserInfo>> mapping) {
        this.groups = source;
        this.children = mapping;

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.children.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are bare positions, which matches hasStableIds() returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        final UserInfo userInfo = (UserInfo) getChild(groupPosition, childPosition);
        UserInfoAdapter.ChildViewHolder viewHolder;

        // A recycled row already carries its ChildViewHolder in its tag. A new row is inflated
        // without attaching it to the parent, because the list attaches row views itself.
        if (convertView == null) {
            ProfileInfoItemBinding userInfoItemBinding = ProfileInfoItemBinding.inflate(this.inflater, viewGroup, false);
            convertView = userInfoItemBinding.getRoot();
            viewHolder = new UserInfoAdapter.ChildViewHolder(userInfoItemBinding);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserInfoAdapter.ChildViewHolder) convertView.getTag();
        }

        // With no context, icon loading, tinting and the info marker are all skipped.
        if (this.context != null) {
            GlideHelper.getAppRequestManager(this.context.getApplicationContext())
                    .load(UrlConstants.injectParam(userInfo.getIcon(), StringDecoder.decode(1689950973731982654L)))
                    .into(viewHolder.typeIcon);
            // All three icons get the same profile color via SRC_ATOP, which recolors opaque
            // pixels and keeps transparent ones.
            viewHolder.typeIcon.setColorFilter(this.context.getResources().getColor(R.color.profile_personal_data_1), PorterDuff.Mode.SRC_ATOP);
            viewHolder.infoIcon.setColorFilter(this.context.getResources().getColor(R.color.profile_personal_data_1), PorterDuff.Mode.SRC_ATOP);
            viewHolder.nextIcon.setColorFilter(this.context.getResources().getColor(R.color.profile_personal_data_1), PorterDuff.Mode.SRC_ATOP);

            // A URL takes precedence: the link icon shows whenever getUrl() is non-empty. The
            // document icon shows only when there is no URL but a document id or document URL
            // exists. The marker is hidden when all three are empty.
            if (!TextUtils.isEmpty(userInfo.getUrl())) {
                viewHolder.infoIcon.setVisibility(View.VISIBLE);
                viewHolder.infoIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.wallcell_icon_url, null));
            } else if (TextUtils.isEmpty(userInfo.getDocument_id()) && TextUtils.isEmpty(userInfo.getDocument_url())) {
                viewHolder.infoIcon.setVisibility(View.GONE);
            } else {
                viewHolder.infoIcon.setVisibility(View.VISIBLE);
                viewHolder.infoIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.wallcell_icon_document, null));
            }
        }

        // The arrow appears only on editable screens, for entries visible to the user whose type
        // is in the listed set. Both branches set the visibility explicitly so a recycled row
        // never keeps the previous entry's arrow.
        if (!this.readOnly && userInfo.isVisibleToUser()) {
            if (userInfo.getType() == ShortcutConstants.one || userInfo.getType() == ShortcutConstants.two || userInfo.getType() == ShortcutConstants.three || userInfo.getType() == ShortcutConstants.four || userInfo.getType() == ShortcutConstants.seven || userInfo.getType() == ShortcutConstants.eight || userInfo.getType() == 10 || userInfo.getType() == 11 || userInfo.getType() == 15)
                viewHolder.nextIcon.setVisibility(View.VISIBLE);
            else
                viewHolder.nextIcon.setVisibility(View.GONE);
        } else {
            viewHolder.nextIcon.setVisibility(View.GONE);
        }
        SpannableString textView = buildTitleSpan(userInfo);
        viewHolder.textView.setText(textView);
        // The badge applies only to verifiable entries of type one or two. Verified entries get a
        // decoded prefix plus translated text, the info_survey tint and the chatcell_icon_sent
        // drawable. Unverified ones get other translated text, the survey_finished tint and no
        // icon.
        if (userInfo.isVerifiable() && (userInfo.getType() == ShortcutConstants.one || userInfo.getType() == ShortcutConstants.two)) {
            String verifiedText;
            int verifiedColor;
            Drawable verifiedIcon;

            if (userInfo.isVerified()) {
                verifiedText = StringDecoder.decode(1689950947962178878L) + TranslationManager.getTranslation(StringDecoder.decode(1689950939372244286L));
                verifiedColor = this.context.getResources().getColor(R.color.info_survey);
                verifiedIcon = ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.chatcell_icon_sent, null);

                if (verifiedIcon != null) {
                    // -1 is the color int 0xFFFFFFFF, so the icon is painted opaque white.
                    verifiedIcon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                verifiedText = TranslationManager.getTranslation(StringDecoder.decode(1689950900717538622L));
                verifiedColor = this.context.getResources().getColor(R.color.survey_finished);
                verifiedIcon = null;
            }

            viewHolder.verifiedBadge.setVisibility(View.VISIBLE);
            // The background tint is applied on every bind so a recycled row never shows the
            // previous entry's color.
            viewHolder.verifiedBadge.getBackground().setColorFilter(verifiedColor, PorterDuff.Mode.SRC_ATOP);
            viewHolder.verifiedBadge.setText(verifiedText);
            // A null icon clears any drawable left from a previously bound verified row.
            viewHolder.verifiedBadge.setCompoundDrawablesWithIntrinsicBounds(verifiedIcon, null, null, null);
        } else {
            viewHolder.verifiedBadge.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.children.get(this.groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        String text = ((UserInfoParent) this.getGroup(groupPosition)).getParentName();
        UserInfoAdapter.GroupViewHolder viewHolder;

        if (convertView == null) {
            GroupSearchBinding groupSearchBinding = GroupSearchBinding.inflate(this.inflater, viewGroup, false);
            convertView = groupSearchBinding.getRoot();
            viewHolder = new UserInfoAdapter.GroupViewHolder(groupSearchBinding);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserInfoAdapter.GroupViewHolder) convertView.getTag();
        }

        // Uppercases only the first character and lowercases the rest; for example, "PERSONAL
        // data" becomes "Personal data". Null or empty names pass through unchanged.
        text = TextUtils.isEmpty(text) ? text : text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
        viewHolder.titleView.setText(text);
        viewHolder.titleView.setTextSize(17.0f);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns true for every row regardless of readOnly, so rows stay clickable even when
        // their arrow is hidden.
        return true;
    }


    /**
     * Caches the subviews of a ProfileInfoItemBinding row so rebinding skips view lookups. This
     * adapter stores it as the row's tag and uses none of the RecyclerView machinery.
     */
    public static class ChildViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        ImageView typeIcon;
        TextViewCF textView;
        ImageView infoIcon;
        ImageView nextIcon;
        TextView verifiedBadge;

        public ChildViewHolder(ProfileInfoItemBinding binding) {
            super(binding.getRoot());
            this.itemView = binding.getRoot();

            this.typeIcon = binding.actionType;
            this.textView = binding.actionText;
            this.infoIcon = binding.iconInfo;
            this.nextIcon = binding.actionNext;
            this.verifiedBadge = binding.verified;

        }
    }

    /**
     * Holds the heading view of a GroupSearchBinding row, stored in the row's tag the same way.
     */
    public static class GroupViewHolder {

        TextViewCF titleView;

        public GroupViewHolder(GroupSearchBinding binding) {
            titleView = binding.title;
        }

    }
}
