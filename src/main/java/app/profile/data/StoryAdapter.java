/*
 * Fills a profile wall from a list of ChatItem, where each item's own view type picks the row: a
 * profile header card, a footer text row, an empty-state message or, for any other type, a story
 * card. The header is sized from the screen width when created and gets the UserProfile again on
 * every bind. Story cards are filled by the renderer that RendererRegistry maps from the story's
 * category. Story taps go to the menu listener and footer taps to the click listener, and story
 * media players are released when a card leaves the window.
 */
package app.profile.data;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FooterRecyclerviewBinding;
import app.binding.OptionWallAdapterBinding;
import app.binding.ProfileHeaderBinding;
import app.feed.BannerActions;
import app.feed.FeedAdapter;
import app.feed6.StoryHolder;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.post.form.ProfileCardHolder;
import app.util.AppUtils;
import app.util.TranslationManager;
import app.wall.CellBinder;
import app.wall.RendererRegistry;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

import emptystate.EmptyStateInfo;
import strings.StringDecoder;
import media.ChatItem;
import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.HashSet;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Held by reference: setItems clears and refills this same list, so the caller's list changes
   * too.
   */
  private ArrayList<ChatItem> items;

  private Context context;
  private Activity activity;
  private ProfileCardHolder.CardActions postListener;
  private final AQuery imageLoader;
  private boolean showEmptyPosts;

  private boolean showActions = false;
  /**
   * Passed to the header's setTouched on each bind; only ever set to true here, when the adapter
   * starts without actions or actions are turned off.
   */
  private boolean refreshNeeded = false;

  private View.OnClickListener clickListener;
  private UserSession userInfo;
  private FeedAdapter.OnItemActionListener menuListener;
  private BannerActions mediaCallback;
  /**
   * Last profile header bound, kept so setProfileImage can reach it; null until a header row is
   * bound.
   */
  private ProfileCardHolder currentHolder;
  /**
   * Built once and reused to pick the renderer for each story's category.
   */
  private final RendererRegistry storyBinder;

  public StoryAdapter(Context context, ProfileCardHolder.CardActions postListener, Activity activity,
      ArrayList<ChatItem> items,
      boolean showEmptyPosts, UserSession userInfo, FeedAdapter.OnItemActionListener menuListener,
      View.OnClickListener clickListener, BannerActions mediaCallback, boolean showActions) {
    this.postListener = postListener;
    this.context = context;
    this.activity = activity;
    this.items = items;
    this.userInfo = userInfo;
    this.showEmptyPosts = showEmptyPosts;

    this.menuListener = menuListener;
    this.imageLoader = new AQuery(activity);
    this.mediaCallback = mediaCallback;
    this.showActions = showActions;
    // Starting without actions counts like turning them off, so the header gets the refresh flag
    // from its first bind.
    if (!showActions) {
      refreshNeeded = true;
    }
    this.clickListener = clickListener;
    storyBinder =
        new RendererRegistry(activity, mediaCallback, imageLoader, userInfo);

  }

  /**
   * Header height follows the screen width. The banner and header get scaledHeight and the shadow
   * gets 30% of it, so 600 px gives 180 px. The avatar's top margin is scaledHeight minus 50 dp,
   * placing it over the banner's lower edge.
   */
  private void applyHeaderSize(View headerBinding) {
    int scaledHeight =
        (int) com.valtevel.woworker.utils.AppUtils.scaleByFactor(AppUtils.getScreenWidth(context));
    LinearLayout layoutHeader = headerBinding.findViewById(R.id.layout_header);
    ViewGroup.LayoutParams lpHeader = layoutHeader.getLayoutParams();
    lpHeader.height = scaledHeight;
    layoutHeader.setLayoutParams(lpHeader);

    ImageView bannerView = headerBinding.findViewById(R.id.profile_header);
    bannerView.getLayoutParams().height = scaledHeight;

    LinearLayout shadowLayout = headerBinding.findViewById(R.id.shadow);
    ViewGroup.LayoutParams shadowParams = shadowLayout.getLayoutParams();
    shadowParams.height = (int) (scaledHeight * 0.3);
    shadowLayout.setLayoutParams(shadowParams);

    ImageView profileImage = headerBinding.findViewById(R.id.image_user);

    ViewGroup.MarginLayoutParams layoutParams =
        new ViewGroup.MarginLayoutParams(profileImage.getLayoutParams());
    layoutParams.setMargins(
        AppUtils.dpToPx(12),
        scaledHeight - AppUtils.dpToPx(50),
        0,
        0);

    profileImage.setLayoutParams(new RelativeLayout.LayoutParams(layoutParams));
  }

  /**
   * Does nothing before any header has been bound.
   */
  public void setProfileImage(Uri uri) {
    if (currentHolder != null) {
      currentHolder.setImageUri(uri);
    }
  }

  /**
   * Only a change from shown to hidden raises the refresh flag; showing actions again leaves it
   * set.
   */
  public void setShowActions(boolean show) {
    if (showActions && !show) {
      refreshNeeded = true;
    }
    this.showActions = show;
  }

  /**
   * Lists are compared as sets using ChatItem equality, so a reordered list or one with extra
   * duplicates of the same members keeps the old order. The adapter is notified either way.
   */
  public void setItems(ArrayList<ChatItem> items) {
    if (!new HashSet<>(this.items).equals(new HashSet<>(items))) {
      this.items.clear();
      this.items.addAll(items);
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    if (holder instanceof ProfileCardHolder) {
      currentHolder = (ProfileCardHolder) holder;
      currentHolder.bindItemTag();
      // Header data is applied only when the row carries a UserProfile; otherwise the holder is
      // remembered and tagged but not refilled.
      if (items.get(position).getData() instanceof UserProfile) {
        UserProfile userProfile = (UserProfile) items.get(position).getData();
        currentHolder.bindUser(userProfile);
        currentHolder.setTouched(refreshNeeded);
        currentHolder.refreshData();
      }
    }

    if (holder instanceof TextHolder) {
      TextHolder h = (TextHolder) holder;
      h.attachTag();
      h.itemView.setOnClickListener(clickListener);
      h.textView.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
      // With no items the footer text is hidden; otherwise its wording depends on whether a click
      // listener is set.
      if (items.size() == 0) {
        h.textView.setVisibility(View.GONE);
      } else if (clickListener == null) {
        h.textView.setVisibility(View.VISIBLE);
        h.textView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689941322940468542L)));
      } else {
        h.textView.setVisibility(View.VISIBLE);
        h.textView.setText(TranslationManager.getTranslation(
            StringDecoder.decode(1689941271400860990L)));
      }
    } else if (holder instanceof FeedAdapter.StoryViewHolder) {

      FeedAdapter.StoryViewHolder viewHolder = (FeedAdapter.StoryViewHolder) holder;
      viewHolder.tagView();

      // A recycled card can still carry text watchers from its previous story, kept in the views'
      // tags. Removing them first stops them reacting to the new text.
      viewHolder.dateText.removeTextChangedListener((TextWatcher) viewHolder.dateText.getTag());
      viewHolder.bodyText.removeTextChangedListener((TextWatcher) viewHolder.bodyText.getTag());

      if (items.get(position).getData() instanceof Story) {
        ChatItem item = items.get(position);
        Story story = (Story) item.getData();

        // The category maps to a view type and that to a renderer. With no renderer nothing is
        // bound, but the click handler is still set.
        int viewType = storyBinder.mapViewType(story.getCategoryType());
        CellBinder renderer = storyBinder.getRenderer(viewType);
        if (renderer != null) {
          renderer.bindStoryItem(story, viewHolder);

        }
        // A new StoryHolder per bind pairs the story with this view holder; it is what the menu
        // listener receives on a tap.
        StoryHolder storyHolder = new StoryHolder();
        storyHolder.setListener(viewHolder);
        storyHolder.setStory(story);

        viewHolder.getRootView().setOnClickListener(
            view -> onStoryClick(item, storyHolder, view));
      }

    } else if (holder instanceof EmptyViewHolder) {
      EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

      // Both cases use the same icon; showEmptyPosts only picks which translated message appears.
      if (showEmptyPosts) {
        emptyViewHolder.bindEmpty(
            TranslationManager.getTranslation(StringDecoder.decode(1689941228451188030L)),
            R.drawable.wow_icon_empty_state_posts);
      } else {
        emptyViewHolder.bindEmpty(
            TranslationManager.getTranslation(StringDecoder.decode(1689941133961907518L)),
            R.drawable.wow_icon_empty_state_posts);
      }
    }
  }

  /**
   * The view type from getItemViewType picks the row: 15 header, 13 footer, 16 empty state. Every
   * other value, including unknown ones, inflates a story card.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Profile header
    if (viewType == 15) {
      ProfileHeaderBinding headerBinding =
          ProfileHeaderBinding.inflate(LayoutInflater.from(
              parent.getContext()), parent, false);
      applyHeaderSize(headerBinding.getRoot());
      ProfileCardHolder holder = new ProfileCardHolder(headerBinding);
      // Gives the header the card actions, empty-posts flag, activity and media callback before
      // any bind.
      holder.init(context, postListener, showEmptyPosts, activity, mediaCallback);
      return holder;
    // Footer
    } else if (viewType == 13) {
      FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(
          LayoutInflater.from(
              parent.getContext()), parent, false);
      // onBindViewHolder sets the listener again on the same root, so a listener changed through
      // setClickListener reaches footers once they are rebound.
      binding.getRootView().setOnClickListener(clickListener);

      return new TextHolder(binding);
    // Empty state
    } else if (viewType == 16) {
      EmptyView emptyView = new EmptyView(parent.getContext());
      emptyView.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      emptyView.setPadding(0, 0, 0, AppUtils.dpToPx(50));
      return new EmptyViewHolder(emptyView);
    } else {
      OptionWallAdapterBinding binding =
          OptionWallAdapterBinding.inflate(LayoutInflater.from(
              parent.getContext()), parent, false);
      return new FeedAdapter.StoryViewHolder(binding);
    }
  }

  /**
   * Only the first child of the media container is checked. If it is a MediaPost, its player is
   * released when the card leaves the window.
   */
  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    if (holder instanceof FeedAdapter.StoryViewHolder) {
      FeedAdapter.StoryViewHolder storyViewHolder = (FeedAdapter.StoryViewHolder) holder;
      View child = storyViewHolder.mediaContainer.getChildAt(0);

      if (child instanceof MediaPost) {
        MediaPost mediaPost = (MediaPost) child;
        mediaPost.releasePlayer();
      }
    }
  }

  /**
   * The menu listener must be set; it gets the tapped view, the item's view type and the
   * StoryHolder.
   */
  private void onStoryClick(ChatItem item, StoryHolder storyHolder, View view) {
    menuListener.onItemAction(view, item.getViewType(), storyHolder);
  }

  public void setClickListener(View.OnClickListener onClickListener) {
    clickListener = onClickListener;
  }

  @Override
  public int getItemCount() {

    return items.size();
  }

  /**
   * onCreateViewHolder maps this value to a holder kind.
   */
  @Override
  public int getItemViewType(int position) {
    return items.get(position).getViewType();
  }

  public static class TextHolder extends RecyclerView.ViewHolder {

    TextViewCF textView;
    private final View rootView;

    public TextHolder(FooterRecyclerviewBinding binding) {
      super(binding.getRootView());
      rootView = binding.getRootView();
      textView = binding.text;
    }

    public void attachTag() {
      itemView.setTag(this);
    }
  }

  /**
   * Wraps an EmptyView, which both bind methods cast itemView to; bindEmpty also tags the view
   * with the holder, and bindEmptyAction does not.
   */
  public static class EmptyViewHolder extends RecyclerView.ViewHolder {

    public void bindEmpty(String text, int drawable) {
      itemView.setTag(this);
      ((EmptyView) itemView).showEmptyMessage(text,drawable);
    }

    public void bindEmptyAction(EmptyStateInfo emptyStateInfo, View.OnClickListener listener) {
      ((EmptyView) itemView).addTopView(emptyStateInfo);
      ((EmptyView) itemView).setTextListener(listener);
    }

    public EmptyViewHolder(EmptyView itemView) {
      super(itemView);
    }
  }
}
