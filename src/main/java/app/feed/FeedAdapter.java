/*
 * Binds a mixed list of feed rows (moods, a summary panel, categories, stories, banners, day
 * counters, an empty-state row and a footer) to RecyclerView cells. Each ChatItem's view type
 * picks a holder in onCreateViewHolder, and onBindViewHolder fills that holder from the item's
 * data, handing stories and day counters to renderers from a RendererRegistry and moods and
 * banners to presenter objects. Taps go to OnItemActionListener along with the tapped row's view
 * type, while a footer tap goes to the listener given to setClickListener. The FeedView methods
 * let a caller replace the list, switch the loading state that animates the footer, and remove
 * single story or mood rows with item-level notifications.
 */
package app.feed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.wall.CellBinder;
import app.wall.RendererRegistry;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.RoundedImageView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

import app.model2.UserSession;

import java.util.ArrayList;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.TranslationManager;
import app.util.UrlConstants;

import app.binding.ImageTextBinding;
import app.binding.PublicationItemBinding;
import app.binding.DayCounterBinding;
import app.binding.MoodViewBinding;
import app.binding.OptionWallAdapterBinding;
import app.binding.FooterRecyclerviewBinding;
import app.binding.SatisfactionOptionsBinding;
import app.binding.MoodViewBinding2;
import app.binding.BannerViewBinding;

import strings.StringDecoder;
import com.androidquery.AQuery;
import media.ChatItem;
import mailbox.MailboxView;
import app.ui.wallcell.BoxItem;
import app.feed6.StoryHolder;
import app.profile.data.StoryAdapter;
import app.timeoff.CounterAdapter;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FeedView {
    private final Activity activity;
    /**
     * Passed on to the renderer registry and the mood presenter; the adapter itself never reads
     * it.
     */
    private final UserSession mediaLoader;
    private final AQuery imageCache;
    /**
     * Holds the caller's list by reference, so rows removed here are also removed from the list
     * the caller passed in.
     */
    private ArrayList<ChatItem> items;

    private final OnItemActionListener actionListener;
    private final BannerActions callback;
    private final RendererRegistry typeHelper;
    /**
     * Null until showCategory is called; read when a summary view is created or bound, and when
     * the footer decides whether to show an empty view.
     */
    private Category category;
    /**
     * Besides handling footer taps, whether this is null picks the footer's mode in
     * onBindViewHolder and is the value hasData reports.
     */
    private View.OnClickListener footerClickListener;
    /**
     * Set by setRefreshing and cleared by showItems; while true, footer taps are dropped and the
     * footer text animates.
     */
    private boolean loading = false;
    /**
     * Default text and icon for view type 16 rows until setEmptyState replaces them.
     */
    private String emptyText = TranslationManager.getTranslation(StringDecoder.decode(1689861977714642238L));
    private int emptyIconRes = R.drawable.wow_icon_empty_state_posts;

    public FeedAdapter(Activity act, UserSession mediaLoader, ArrayList<ChatItem> mItems, OnItemActionListener mActionListener, BannerActions callback) {
        activity = act;
        this.mediaLoader = mediaLoader;
        items = new ArrayList<>();
        this.imageCache = new AQuery(act);
        actionListener = mActionListener;
        this.callback = callback;
        items = mItems;
        // The registry gets the same AQuery instance, so image loads from renderers and from this
        // adapter share one loader.
        typeHelper = new RendererRegistry(activity, callback, imageCache, mediaLoader);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        if (viewType == 8) {
            PublicationItemBinding binding = PublicationItemBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
            return new FeedAdapter.CategoryViewHolder(binding);
        } else if (viewType == 11) {
            // The summary view is built in code rather than inflated, with whatever category is
            // set at creation time; the bind step passes the current category again through
            // setData.
            MailboxView summaryView = new MailboxView(activity, category, new ArrayList<>());
            return new FeedAdapter.SummaryViewHolder(summaryView);
        } else if (viewType == 13) {
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
            return new FeedAdapter.FooterViewHolder(binding);
        } else if (viewType == 12) {
            OptionWallAdapterBinding binding = OptionWallAdapterBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
            return new FeedAdapter.StoryViewHolder(binding);
        } else if (viewType == 9) {
            MoodViewBinding2 binding = MoodViewBinding2.inflate(LayoutInflater.from(group.getContext()), group, false);
            return new FeedAdapter.MoodViewHolder(binding);
        } else if (viewType == 10) {
            BannerViewBinding binding = BannerViewBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
            return new FeedAdapter.BannerViewHolder(binding);
        } else if (viewType == 16) {
            EmptyView emptyView = new EmptyView(group.getContext());
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The 50 dp bottom padding keeps the empty-state content clear of the bottom of the
            // list.
            emptyView.setPadding(0, 0, 0, AppUtils.dpToPx(50));
            return new StoryAdapter.EmptyViewHolder(emptyView);
        } else {
            DayCounterBinding binding = DayCounterBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
            return new CounterAdapter.CounterViewHolder(binding);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof StoryViewHolder) {
            StoryViewHolder storyHolder = (StoryViewHolder) holder;
            View view = storyHolder.mediaContainer.getChildAt(0);
            if (view instanceof MediaPost) {
                ((MediaPost) view).releasePlayer();
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedAdapter.MoodViewHolder) {
            FeedAdapter.MoodViewHolder moodHolder = (FeedAdapter.MoodViewHolder) holder;
            // Storing the holder in the item view's tag lets code that only has the view get back
            // to its holder.
            moodHolder.tagView();
            if (items.get(position).getData() instanceof Mood) {
                Mood mood = ((Mood) items.get(position).getData());
                // A new presenter is made on every bind; it receives the holder and does all the
                // filling of the mood card.
                MoodCardPresenter presenter = new MoodCardPresenter(activity, mood, mediaLoader, moodHolder, imageCache, callback);
                presenter.bind();
            }
        } else if (holder instanceof FeedAdapter.SummaryViewHolder) {
            FeedAdapter.SummaryViewHolder summaryHolder = (FeedAdapter.SummaryViewHolder) holder;
            summaryHolder.tagView();
            if (items.get(position).getData() instanceof Summary) {
                Summary summary = ((Summary) items.get(position).getData());
                MailboxView summaryView = ((MailboxView) summaryHolder.rootView);
                // Three count boxes from the summary come first, then a fourth box of kind 1,
                // which is the one selectItem may mark as selected.
                ArrayList<BoxItem> boxes = new ArrayList<>();
                boxes.add(new BoxItem(0, String.valueOf(summary.getSent()), TranslationManager.getTranslation(StringDecoder.decode(1689861930470001982L))));
                boxes.add(new BoxItem(0, String.valueOf(summary.getPublished()), TranslationManager.getTranslation(StringDecoder.decode(1689861874635427134L))));
                boxes.add(new BoxItem(0, String.valueOf(summary.getReviewed()), TranslationManager.getTranslation(StringDecoder.decode(1689861797326015806L))));
                BoxItem selectedItem = new BoxItem(1, StringDecoder.decode(1689861724311571774L), TranslationManager.getTranslation(StringDecoder.decode(1689861715721637182L)));
                boxes.add(selectedItem);
                // Uses the adapter's current category field, not the one the view was created
                // with.
                summaryView.setData(category, boxes);
                if (items.size() == 0) {
                    summaryView.selectItem(selectedItem);
                }
            }
        } else if (holder instanceof FeedAdapter.CategoryViewHolder) {
            FeedAdapter.CategoryViewHolder categoryHolder = (FeedAdapter.CategoryViewHolder) holder;
            categoryHolder.tagView();
            if (items.get(position).getData() instanceof Category) {
                Category category = ((Category) items.get(position).getData());
                // The category image URL gets an extra parameter through UrlConstants.injectParam
                // before AQuery loads it into the icon.
                this.imageCache.id(categoryHolder.icon)
                        .image(UrlConstants.injectParam(category.getImage(), StringDecoder.decode(1689861672771964222L)));
                categoryHolder.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                ((GradientDrawable) categoryHolder.iconContainer.getBackground()).setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                categoryHolder.nameText.setText(category.getName());

                categoryHolder.clickableContainer.setOnClickListener(v -> {
                    // The position is read at click time, so a removal made without rebinding
                    // does not leave it pointing at a different row.
                    int clickedPosition = categoryHolder.getAdapterPosition();
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        onCategoryClick(clickedPosition, v);
                    }
                });
            }
        } else if (holder instanceof FeedAdapter.FooterViewHolder) {
            FeedAdapter.FooterViewHolder footerHolder = (FeedAdapter.FooterViewHolder) holder;
            footerHolder.tagView();
            // The listener calls onFooterClick, which checks the loading flag and the current
            // footer listener at tap time, not at bind time.
            footerHolder.rootView.setOnClickListener(v -> {
                this.onFooterClick(v);
            });
            footerHolder.footerText.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);

            // With no footer listener the footer only marks the end of the list: when rows exist
            // it shows a text and drops any empty view, and when the list is empty it may add an
            // empty view above its text.
            if (footerClickListener == null) {// Empty view
                if (items.size() > 0) {
                    footerHolder.footerText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689861647002160446L)));
                    removeEmptyView(((LinearLayout) footerHolder.rootView));
                } else {
                    footerHolder.footerText.setText(StringDecoder.decode(1689861595462552894L));
                    showEmptyView(((LinearLayout) footerHolder.rootView));
                }
            } else {
                // While loading, a Runnable first fires after 300 ms and then every 600 ms. Its
                // step goes 1, 2, 3 and is reset to 0 after 3, so at 300, 900, 1500 and 2100 ms
                // the texts shown are the first, second, third, then the first again.
                if (loading) {
                    // Cycles the footer text through three steps while loading
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        int step = 0;

                        @Override
                        public void run() {
                            step++;
                            // Once loading turns false the Runnable stops posting itself, so the
                            // cycle ends at its next tick.
                            if (loading) {
                                if (step == 1) {
                                    footerHolder.footerText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689860985577196862L)) + StringDecoder.decode(1689860951217458494L));
                                } else if (step == 2) {
                                    footerHolder.footerText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689860942627523902L)) + StringDecoder.decode(1689860908267785534L));
                                } else if (step == 3) {
                                    footerHolder.footerText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689860895382883646L)) + StringDecoder.decode(1689860861023145278L));
                                }
                                if (step == 3) step = 0;
                                handler.postDelayed(this, 600);
                            }
                        }
                    }, 300);
                } else {
                    // Not loading and a listener is set: the footer shows a single fixed text.
                    footerHolder.footerText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689861591167585598L)));
                }
            }
        } else if (holder instanceof FeedAdapter.BannerViewHolder) {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            bannerHolder.tagView();
            if (items.get(position).getData() instanceof Banner) {
                Banner banner = ((Banner) items.get(position).getData());
                // BannerBinder fills the banner card; this method only wires the tap.
                BannerBinder bannerWrapper = new BannerBinder(activity, banner, bannerHolder, imageCache, callback);
                bannerWrapper.bind();
                bannerHolder.rootView.setOnClickListener(v -> {
                    int clickedPosition = bannerHolder.getAdapterPosition();
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        // Unlike category taps, banner taps also pass the Banner object to the
                        // action listener.
                        onBannerClick(clickedPosition, banner, v);
                    }
                });
            }
        } else if (holder instanceof FeedAdapter.StoryViewHolder) {
            StoryViewHolder storyHolder = (StoryViewHolder) holder;
            storyHolder.tagView();
            TextViewEllipsable dateText = storyHolder.dateText;
            // The watchers kept in each text view's tag are removed before the new story is bound,
            // so a watcher added for an earlier story does not react to the text set for this one.
            TextWatcher dateTextWatcher = (TextWatcher) dateText.getTag();
            dateText.removeTextChangedListener(dateTextWatcher);

            TextViewEllipsable bodyText = storyHolder.bodyText;
            TextWatcher bodyTextWatcher = (TextWatcher) bodyText.getTag();
            bodyText.removeTextChangedListener(bodyTextWatcher);
            if (items.get(position).getData() instanceof Story) {
                Story story = ((Story) items.get(position).getData());
                // The story's category type is first mapped to a renderer type; when no renderer
                // exists for it, nothing is drawn by a renderer but the tap is still wired below.
                int rendererType = typeHelper.mapViewType(story.getCategoryType());
                CellBinder renderer = typeHelper.getRenderer(rendererType);
                if (renderer != null) {
                    renderer.bindStoryItem(story, storyHolder);
                }

                // The wrapper carries the story and uses this holder as its listener; it is what
                // the action listener receives on a tap.
                StoryHolder storyWrapper = new StoryHolder();
                storyWrapper.setListener(storyHolder);
                storyWrapper.setStory(story);
                storyHolder.rootView.setOnClickListener(v -> {
                    int clickedPosition = storyHolder.getAdapterPosition();
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        this.onStoryActionClick(clickedPosition, storyWrapper, v);
                    }
                });
            }
        } else if (holder instanceof CounterAdapter.CounterViewHolder) {
            // The counter holder has no tagView method, so the tag is set directly.
            holder.itemView.setTag(holder);
            if (items.get(position).getData() instanceof DaysCounter) {
                DaysCounter counter = (DaysCounter) items.get(position).getData();
                // Day counters always use renderer 6, whatever their own fields say.
                CellBinder renderer = typeHelper.getRenderer(6);
                if (renderer != null) {
                    renderer.bindStoryItem(counter, holder);
                }

            }
        } else if (holder instanceof StoryAdapter.EmptyViewHolder) {
            ((StoryAdapter.EmptyViewHolder) holder).bindEmpty(emptyText, emptyIconRes);
        }
    }

    /**
     * Taps made while loading are dropped, and nothing happens when no footer listener is set.
     */
    private void onFooterClick(View v) {
        if (!loading) {
            View.OnClickListener listener = footerClickListener;
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    /**
     * Category taps report the row's view type and no data.
     */
    private void onCategoryClick(int position, View v) {
        actionListener.onItemAction(v, items.get(position).getViewType(), null);
    }

    private void onBannerClick(int position, Banner banner, View v) {
        actionListener.onItemAction(v, items.get(position).getViewType(), banner);
    }

    /**
     * Story taps hand over the StoryHolder wrapper built at bind time, not the Story itself.
     */
    private void onStoryActionClick(int position, StoryHolder storyWrapper, View v) {
        actionListener.onItemAction(v, items.get(position).getViewType(), storyWrapper);
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        footerClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Returns the index of the first view type 16 row. When there is no such row the result is 0,
     * the same as for an empty row at the top.
     */
    public int findEmptyPosition() {
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getViewType() == 16) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Only stores the values; nothing is notified, so visible empty rows keep their old content
     * until rebound.
     */
    public void setEmptyState(String text, int resId) {
        emptyText = text;
        emptyIconRes = resId;
    }

    /**
     * Flips the favourite flag of a story in place and rebinds just that position; positions
     * holding other data are left alone and nothing is notified.
     */
    public void toggleFavourite(int position) {
        Object rawData = items.get(position).getData();
        if (rawData instanceof Story) {
            Story story = (Story) rawData;
            story.setIsFavourite(!story.isFavourite());
            notifyItemChanged(position);
        }
    }

    @Override
    public void showCategory(Category category) {
        this.category = category;
    }

    /**
     * Rebinds the last row, so a footer that is the last item picks up the new loading state.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        loading = isRefreshing;
        // With an empty list there is no row to rebind, so only the flag changes.
        if (getItemCount() > 0) {
            notifyItemRangeChanged(getItemCount() - 1, 1);
        }
        Logger2.info(StringDecoder.decode(1689861488088370494L), StringDecoder.decode(1689861389304122686L));
    }

    @Override
    public void showItems(ArrayList items) {
        this.items = items;
        // Clearing the flag here stops any footer animation at its next tick and re-enables footer
        // taps.
        loading = false;
        notifyDataSetChanged();
        Logger2.info(StringDecoder.decode(1689861165965823294L), StringDecoder.decode(1689861067181575486L));
    }

    @Override
    public boolean hasData() {
        return footerClickListener != null;
    }

    @Override
    public void showStory(Story story) {
        boolean found = false;
        for (int i = 0; i < items.size() && !found; i++) {
            ChatItem item = items.get(i);
            Object rawData = item.getData();
            if (rawData instanceof Story) {
                Story itemStory = (Story) rawData;
                if (itemStory.compare(story)) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    found = true;
                }
            }
        }
    }

    @Override
    public int indexOf(String postId) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            ChatItem item = items.get(i);
            Object rawData = item.getData();
            if (rawData instanceof Story) {
                String itemId = ((Story) rawData).getId();
                if (itemId.equals(postId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Removes the first Mood item. When there is none, nothing is removed and nothing is
     * notified.
     */
    @Override
    public void hideLoading() {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            ChatItem item = items.get(i);
            if (item.getData() instanceof Mood) {
                // Breaking right after the removal keeps the loop from reading indices that have
                // just shifted down by one.
                items.remove(i);
                position = i;
                break;
            }
        }

        if (position >= 0) {
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns the first EmptyView child of the footer, or null when it has none.
     */
    private EmptyView findEmptyView(LinearLayout footer) {
        EmptyView empty = null;
        for (int i = 0; i < footer.getChildCount(); i++) {
            View child = footer.getChildAt(i);
            if (child instanceof EmptyView) {
                empty = (EmptyView) child;
                break;
            }
        }
        return empty;
    }

    /**
     * Removing the found view lets a footer cell reused for a list with rows lose an empty view it
     * showed before.
     */
    private void removeEmptyView(LinearLayout footer) {
        EmptyView empty = findEmptyView(footer);
        if (empty != null) {
            footer.removeView(empty);
        }
    }

    /**
     * Only categories of type 6 or 7 get an empty view. The icon is the ideas one when the
     * anonymity type is 1 and the private groups one for any other value. An existing empty view
     * is reused as it is, so rebinding does not stack a second one or update its message.
     */
    private void showEmptyView(LinearLayout footer) {
        if (category == null || !(category.getType() == 6 || category.getType() == 7)) {
            return;
        }

        int emptyImage = R.drawable.privategroups_icon_empty;
        if (category.getAnonymityType() != 0 && category.getAnonymityType() == 1) {
            emptyImage = R.drawable.ideas_icon_empty;
        }

        EmptyView empty = findEmptyView(footer);
        if (empty == null) {
            empty = new EmptyView(activity);
            empty.showEmptyMessage(TranslationManager.getTranslation(StringDecoder.decode(1689861548217912638L)), emptyImage);
            // Index 0 puts the empty view above the footer's own text.
            footer.addView(empty, 0);
        }
    }

    /**
     * type is the tapped row's view type; data is null for categories, the Banner for banners and
     * a StoryHolder for stories.
     */
    public interface OnItemActionListener {
        void onItemAction(View v, int type, Object data);
    }

    /**
     * Its view fields are public so that renderers outside this class can fill them when given the
     * holder. The constructor ties each field to a view of the inflated story layout, and the
     * field names do not always follow the binding names.
     */
    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        public ImageView authorAvatar;
        public ImageView favouriteIcon;
        public TextViewCF titleText;
        public TextViewCF subtitleText;
        public TextViewEllipsable bodyText;
        public TextViewEllipsable dateText;
        public TextViewCF likesText;
        public TextViewCF commentCount;
        public ImageView moreIcon;

        public RelativeLayout footerContainer;
        public LinearLayout reactionBar;
        public ActionsView actionsView;

        public RelativeLayout mediaContainer;

        public LinearLayout infoRow;
        public LinearLayout tagsRow;
        public GroupStory groupView;
        public DateEventSmallView dateEventView;

        public LinearLayout optionsRow;
        public ImageView thumbnail;
        public ImageView pinIcon;

        public LinearLayout actionsRow;
        public ImageView shareIcon;

        public StoryViewHolder(OptionWallAdapterBinding binding) {
            // rootView and itemView refer to the same view; rootView is kept for getRootView and
            // the story tap listener.
            super(binding.getRootView());

            this.rootView = itemView;

            authorAvatar = binding.optionWall.userImage;
            titleText = binding.optionWall.userName;

            ImageView moreIcon = binding.shadow;
            this.moreIcon = moreIcon;
            subtitleText = binding.optionWall.date;

            mediaContainer = binding.optionWall.imagesLayout;
            bodyText = binding.optionWall.title;
            dateText = binding.optionWall.body;

            infoRow = binding.optionWall.additionalInfo;
            groupView = binding.optionWall.groupStory;
            dateEventView = binding.optionWall.dateEvent;

            favouriteIcon = binding.optionWall.statusImage;
            likesText = binding.optionWall.statusEvent;

            commentCount = binding.optionWall.editDate;
            reactionBar = binding.optionWall.itemLayout;
            footerContainer = binding.optionWall.reactionsLayout;
            tagsRow = binding.optionWall.containerBelowBody;

            actionsRow = binding.optionWall.layoutUrl;
            shareIcon = binding.optionWall.url;

            optionsRow = binding.optionWall.layoutDocument;
            pinIcon = binding.optionWall.document;
            thumbnail = binding.optionWall.userAvailability;

            actionsView = binding.optionWall.actionsView;
        }

        public View getRootView() {
            return rootView;
        }

        public void tagView() {
            itemView.setTag(this);
        }
    }

    /**
     * Holds the footer text; the rootView is cast to LinearLayout in onBindViewHolder, so the
     * footer layout's root must be a LinearLayout.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextViewCF footerText;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRootView());

            this.rootView = itemView;

            footerText = binding.text;
        }

        public void tagView() {
            itemView.setTag(this);
        }
    }

    /**
     * clickableContainer receives the tap listener, and iconContainer's background is tinted with
     * the primary color.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        ImageView icon;
        TextViewCF nameText;

        LinearLayout clickableContainer;
        LinearLayout iconContainer;

        public CategoryViewHolder(PublicationItemBinding binding) {
            super(binding.getRoot());

            this.rootView = itemView;
            iconContainer = binding.imageLayout;
            icon = binding.imageCategory;
            nameText = binding.nameCategory;
            clickableContainer = binding.contentLayout;
        }

        public void tagView() {
            itemView.setTag(this);
        }
    }

    /**
     * Its fields are package-private and filled by MoodCardPresenter; they come from the inner
     * mood layout and its three satisfaction options.
     */
    public static class MoodViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        ImageView moodIcon;
        ImageView moodImage;
        TextViewCF moodTitle;
        LinearLayout moodContainer;

        ImageView emojiOne;
        ImageView emojiTwo;
        ImageView emojiThree;

        TextView moodLabel;
        TextView moodDetail;
        TextView moodFooter;

        public MoodViewHolder(MoodViewBinding2 binding) {
            super(binding.getRoot());

            this.rootView = itemView;

            MoodViewBinding moodBinding = binding.moodContainer;

            moodIcon = moodBinding.imageBig;
            moodImage = moodBinding.imageSmall;
            moodTitle = moodBinding.text;
            moodContainer = moodBinding.layoutText;

            SatisfactionOptionsBinding moodSettings = moodBinding.moodSettings;

            emojiOne = moodSettings.happyIcon;
            emojiTwo = moodSettings.normalIcon;
            emojiThree = moodSettings.sadIcon;

            moodLabel = moodSettings.happyTitle;
            moodDetail = moodSettings.normalTitle;
            moodFooter = moodSettings.sadTitle;
        }

        public View getRootView() {
            return rootView;
        }

        public void tagView() {
            itemView.setTag(this);
        }
    }

    /**
     * Its fields are package-private and filled by BannerBinder; the badge is the close icon of
     * the outer layout, the rest come from the inner image-and-text layout.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        RoundedImageView bannerImage;
        ImageView bannerIcon;
        TextViewCF bannerTitle;

        ImageView bannerBadge;
        RelativeLayout bannerContainer;
        LinearLayout bannerBody;

        public BannerViewHolder(BannerViewBinding binding) {
            super(binding.getRootView());
            this.rootView = itemView;
            ImageTextBinding bannerBinding = binding.optionBanner;
            bannerImage = bannerBinding.imageBig;
            bannerIcon = bannerBinding.imageSmall;
            bannerTitle = bannerBinding.text;
            bannerBadge = binding.closeIcon;
            bannerContainer = bannerBinding.rootLayout;
            bannerBody = bannerBinding.layoutText;
        }

        public void tagView() {
            itemView.setTag(this);
        }
    }

    /**
     * Wraps the MailboxView built in onCreateViewHolder; onBindViewHolder casts rootView back to
     * MailboxView to set its boxes.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        public SummaryViewHolder(View view) {
            super(view);
            rootView = view;
        }

        public void tagView() {
            itemView.setTag(this);
        }
    }
}
