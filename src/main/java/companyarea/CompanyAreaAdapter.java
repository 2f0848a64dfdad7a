/*
 * Binds a list of CompanyArea rows into a RecyclerView, with one extra footer row at the end only
 * while a footer listener is set. Each row shows the name, then a relative time, a description or
 * nothing beneath it, plus the last message, a comment counter, an AQuery-loaded icon, an
 * availability icon and meeting controls. The footer forwards clicks unless loading is true, and
 * it animates its label while loading. setLoading and updateAreas both redraw the whole list, and
 * updateAreas also clears the loading flag. getItemViewType returns 2 for the footer and 1 for
 * rows, and onCreateViewHolder picks the binding from that value.
 */
package companyarea;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.TextViewCF;

import app.model2.UserSession;

import java.util.ArrayList;
import java.util.HashSet;

import app.util.DateUtils;
import app.util.AppUtils;
import app.util.UrlConstants;
import app.util.TranslationManager;

import app.binding.PersonalGroupItemBinding;
import app.binding.FooterRecyclerviewBinding;

import strings.StringDecoder;

import com.androidquery.AQuery;

public class CompanyAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * This list is shared with the caller. updateAreas clears and refills this same instance in
     * place rather than swapping in the argument.
     */
    private ArrayList<CompanyArea> areas;
    private final Context context;
    private final AQuery imageLoader;
    /**
     * Attached to every row root in onCreateViewHolder. Each root's tag is set to its CompanyArea
     * on bind, so the listener can recover the clicked area from the view's tag.
     */
    private View.OnClickListener itemClickListener;
    /**
     * Set on the meeting button of meeting-room rows. The button's tag carries the row's
     * CompanyArea.
     */
    private final View.OnClickListener meetingClickListener;
    /**
     * Decides whether the description is used when there is no relative time. It also decides
     * whether the last-message line is bound at all: when true, that view is left as inflated.
     */
    private final boolean showDescriptions;
    private final UserSession user;

    // Footer component
    private boolean loading;
    /**
     * A non-null value adds one footer position at index areas.size().
     */
    private View.OnClickListener footerListener;

    public CompanyAreaAdapter(final Context context,
                            final UserSession user,
                            ArrayList<CompanyArea> areas,
                            final boolean showDescriptions,
                            View.OnClickListener itemClickListener,
                            View.OnClickListener meetingClickListener)
    {
        loading = false;
        this.inflater = LayoutInflater.from(context);
        this.areas = areas;
        this.context = context;
        this.user = user;
        this.showDescriptions = showDescriptions;
        this.imageLoader = new AQuery(context);
        this.itemClickListener = itemClickListener;
        this.meetingClickListener = meetingClickListener;
    }

    /**
     * With 5 areas and a listener set, position 5 is the footer and getItemCount returns 6.
     */
    private boolean isFooterPosition(int position) {
        return (footerListener != null) && (position == areas.size());
    }

    // Footer

    private void onFooterClick(View view) {
        // Clicks are ignored while loading, so the listener is not called again until
        // setLoading(false) or updateAreas resets the flag.
        if(!loading) if(footerListener != null) footerListener.onClick(view);
    }

    public void setLoading(boolean value) {
        this.loading = value;
        // A full refresh rebinds the footer so it switches between the animated and idle labels.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = areas.size();
        if (footerListener != null) {
            count++;
        }
        return count;
    }

    public void updateAreas(ArrayList areas) {
        // Contents are compared as sets, so order and duplicates are ignored. For example, [a, b]
        // against [b, a] counts as equal and the stored order is kept. The loading flag is reset
        // and the list redrawn even when nothing changed.
        if (!new HashSet(this.areas).equals(new HashSet(areas))) {
            this.areas.clear();
            this.areas.addAll(areas);
        }
        loading = false;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaViewHolder) {
            AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
            // The root's tag is the area itself, which itemClickListener reads back.
            areaViewHolder.setTag(areas.get(position));

            CompanyArea area = areas.get(position);
            areaViewHolder.name.setText(area.getName());

            String dateFormatted;
            // A non-empty relative time from DateUtils wins over the description. It goes into the
            // same description view, and the text block is aligned to the top.
            if (!TextUtils.isEmpty( dateFormatted = DateUtils.getRelativeTime(area.getDatetimeUtc()))) {
                areaViewHolder.description.setVisibility(View.VISIBLE);
                areaViewHolder.description.setText(dateFormatted);
                areaViewHolder.textContainer.setGravity(Gravity.TOP);
            } else if (showDescriptions) {
                areaViewHolder.description.setText(area.getDescription());
                if(area.getDescription() != null){
                    if(area.getDescription().length() > 0){
                        areaViewHolder.description.setVisibility(View.VISIBLE);
                        areaViewHolder.textContainer.setGravity(Gravity.TOP);
                    }else{
                        areaViewHolder.description.setVisibility(View.GONE);
                        areaViewHolder.textContainer.setGravity(Gravity.CENTER_VERTICAL);
                    }
                }else{
                    areaViewHolder.description.setVisibility(View.GONE);
                    areaViewHolder.textContainer.setGravity(Gravity.CENTER_VERTICAL);
                }
            } else {
                areaViewHolder.description.setVisibility(View.GONE);
                areaViewHolder.textContainer.setGravity(Gravity.CENTER_VERTICAL);
            }

            if(!showDescriptions){
                if(!TextUtils.isEmpty(area.getLastMessage())){
                    StringDecoder.decode(1689450081761021246L);
                    String lastMessageFormatted;
                    // The user's own last message gets a translated prefix. Individual areas show
                    // the bare text, and group areas prefix the sender's name.
                    if(user.getId().equals(area.getUserIdLastMessage())){
                        lastMessageFormatted = TranslationManager.getTranslation(StringDecoder.decode(1689450077466053950L)) + StringDecoder.decode(1689450060286184766L) + area.getLastMessage();
                    }else{
                        if(area.isIndividual()) {
                            lastMessageFormatted = area.getLastMessage();
                        }else {
                            lastMessageFormatted = area.getUserNameLastMessage() + StringDecoder.decode(1689450047401282878L) + area.getLastMessage();
                        }
                    }

                    areaViewHolder.lastMessage.setText(lastMessageFormatted);
                    areaViewHolder.lastMessage.setVisibility(View.VISIBLE);
                } else {
                    areaViewHolder.lastMessage.setVisibility(View.GONE);
                }
            }

            // The counter badge appears only for positive counts. Its background is tinted with
            // the primary colour on each bind.
            if (area.getNumComments() > 0) {
                areaViewHolder.commentCount.setVisibility(View.VISIBLE);
                areaViewHolder.commentCount.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                areaViewHolder.commentCount.setText(String.valueOf(area.getNumComments()));
            }else{
                areaViewHolder.commentCount.setVisibility(View.GONE);
            }

            // The icon URL gets an extra parameter injected before loading. The two true flags ask
            // AQuery to use its memory and file caches.
            imageLoader.id(areaViewHolder.icon).image(UrlConstants.injectParam(area.getIcon(), StringDecoder.decode(1689450034516380990L)), true, true);

            // A zero availability hides the indicator. Any other value is mapped to a drawable
            // through AppUtils.getIconDrawable.
            if (area.getUserAvailability() != 0){
                Drawable availabilityIcon = AppUtils.getIconDrawable(context, area.getUserAvailability());
                if(availabilityIcon != null){
                    areaViewHolder.availabilityIcon.setVisibility(View.VISIBLE);
                    imageLoader.id(areaViewHolder.availabilityIcon).image(availabilityIcon);
                }
            }else{
                areaViewHolder.availabilityIcon.setVisibility(View.GONE);
            }

            // The tint is applied on every bind. The icon is shown only for recommended groups.
            areaViewHolder.meetingIcon.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            if (area.isRecommendedGroup()) {
                areaViewHolder.meetingIcon.setVisibility(View.VISIBLE);
            }else{
                areaViewHolder.meetingIcon.setVisibility(View.GONE);
            }
            // The button is shown only for meeting rooms. Its tag is the area, so
            // meetingClickListener knows which room to act on.
            if (area.isMeetingRoom()) {
                String leaveMeetingRoom = TranslationManager.getTranslation(StringDecoder.decode(1689450008746577214L));
                areaViewHolder.meetingButton.setTag(area);
                areaViewHolder.meetingButton.setText(leaveMeetingRoom);
                areaViewHolder.meetingButton.setVisibility(View.VISIBLE);
                areaViewHolder.meetingButton.setOnClickListener(meetingClickListener);
                areaViewHolder.meetingButton.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            }else{
                areaViewHolder.meetingButton.setVisibility(View.GONE);
            }
        }else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Clicks go through onFooterClick so the loading gate applies.
            footerHolder.root.setOnClickListener(this::onFooterClick);
            footerHolder.label.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);

            // With no footer listener, the label is a translated text when areas exist and a fixed
            // text when the list is empty.
            if (footerListener == null) {
                if(areas.size() > 0){
                    footerHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689449931437165886L)));
                }else{
                    footerHolder.label.setText(StringDecoder.decode(1689449879897558334L));
                }
            } else if (loading) {
                // The runnable first runs after 300 ms, then every 600 ms. It cycles step 1, 2, 3,
                // resets to 0 so the next run is 1 again, and stops reposting once loading turns
                // false.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    int step = 0;
                    @Override
                    public void run() {
                        step++;
                        if (loading) {
                            if (step == 1) {
                                footerHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689449832652918078L)) + StringDecoder.decode(1689449798293179710L));
                            } else if (step == 2) {
                                footerHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689449789703245118L)) + StringDecoder.decode(1689449755343506750L));
                            } else if (step == 3) {
                                footerHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689449742458604862L)) + StringDecoder.decode(1689449708098866494L));
                            }
                            if (step == 3) {
                                step = 0;
                            }
                            handler.postDelayed(this, 600);
                        }
                    }
                }, 300);
            } else {
                // This is the idle footer label, shown when a listener exists and nothing is
                // loading.
                footerHolder.label.setText(TranslationManager.getTranslation(StringDecoder.decode(1689449875602591038L)));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A value of 2 comes from getItemViewType for the footer position.
        if(viewType == 2) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(inflater, parent, false);
            return new FooterViewHolder(binding);
        } else {
            PersonalGroupItemBinding binding = PersonalGroupItemBinding.inflate(inflater, parent, false);
            binding.getRoot().setOnClickListener(itemClickListener);
            return new AreaViewHolder(binding);
        }
    }

    public void setFooterListener(View.OnClickListener footerListener) {
        this.footerListener = footerListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? 2 : 1;
    }

    /**
     * Caches the row's views from PersonalGroupItemBinding. The description field is the dateGroup
     * view, which shows either the time or the description.
     */
    public static class AreaViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        ImageView icon;
        TextView meetingButton;
        ImageView meetingIcon;
        TextViewCF name;
        TextViewCF description;
        TextViewCF commentCount;
        TextViewCF lastMessage;
        LinearLayout textContainer;
        ImageView availabilityIcon;

        public AreaViewHolder(PersonalGroupItemBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            icon = binding.imageGroup;
            meetingIcon = binding.recommended;
            name = binding.nameGroup;
            description = binding.dateGroup;
            commentCount = binding.countMsg;
            lastMessage = binding.lastMessage;
            textContainer = binding.layoutContainer;
            availabilityIcon = binding.userAvailability;
            meetingButton = binding.leaveMeetingRoom;
        }

        /**
         * The tag goes on the root, the same view that receives itemClickListener.
         */
        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }

    /**
     * Holds the footer root, which gets the click handler on bind, and its label.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        TextViewCF label;
        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRootView());
            root = binding.getRootView();
            label = binding.text;
        }
    }
}
