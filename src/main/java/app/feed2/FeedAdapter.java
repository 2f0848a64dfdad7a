/*
 * RecyclerView adapter for a single post's detail screen. Position 0 is always the post; later
 * rows are comments, an action-button footer and a reactions row, chosen by each ChatItem's view
 * type (1 post, 3 comment, 4 button, anything else reactions). Comment rows read their Comment
 * from the shared PostComments with getComment(expanded, position - 2), so the index arithmetic
 * assumes two rows come before the first comment. Post rows are drawn by a renderer picked from
 * RendererRegistry by category type, and comment rows by a new CommentRowBinder on each bind.
 * updateItems swaps the list and sends range notifications, and media players are released when
 * rows detach.
 */
package app.feed2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCommentBinding;
import app.binding.OptionWallDetailBinding;
import app.binding.ReactionsItemBinding;
import app.binding.VoteFooterBinding;
import app.links.LinkifiedText;
import app.model2.PostComments;
import app.model2.UserSession;
import app.util.Logger2;
import app.wall.CellBinder;
import app.wall.RendererRegistry;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;

import java.util.ArrayList;

import strings.StringDecoder;

import media.ChatItem;

import com.androidquery.AQuery;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced as a whole by updateItems. Binding casts every row's payload to PostComments, so
     * each item must carry one.
     */
    private ArrayList<ChatItem> items;

    private final Activity activity;

    private final UserSession user;

    /**
     * One AQuery per adapter, shared by the renderers and every comment binder.
     */
    private final AQuery sessionHelper;

    private final FeedActions actions;

    /**
     * Passed to getComment and to the reactions row, so it must match the list given to
     * updateItems.
     */
    private boolean expanded;

    /**
     * Passed to the post renderer and the reactions row; in the reactions row, true hides the
     * whole row.
     */
    private final boolean canInteract;

    private final RendererRegistry renderers;

    public FeedAdapter(Activity activity,
                       ArrayList<ChatItem> items,
                       UserSession user,
                       FeedActions actions,
                       boolean fullComments,
                       boolean canInteract) {
        this.activity = activity;
        this.sessionHelper = new AQuery(activity);
        this.items = items;
        this.user = user;
        this.actions = actions;
        this.expanded = fullComments;
        this.canInteract = canInteract;
        // Reads user.getId(), so user must be non-null, and the keys are loaded before the
        // renderers are built.
        LinkifiedText.loadKeys(activity, user.getId());
        this.renderers = new RendererRegistry(activity, actions, sessionHelper, user);
    }

    /**
     * Scans comment rows (type 3) for a matching id and returns the first match's position. When
     * nothing matches it returns 0, the post row. Example: with comment rows at 2..6, an id held
     * by comment index 2 is found at position 4, which is returned.
     */
    public int findCommentPosition(String commentId) {
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            ChatItem item = items.get(i);
            if (item.getViewType() == 3) {
                if (((PostComments) item.getData()).getComment(expanded, i - 2).getCommentId().equals(commentId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    public void updateItems(ArrayList<ChatItem> items, boolean expanded, boolean keepScroll) {
        int oldCount = this.items.size();
        this.items = items;
        this.expanded = expanded;
        // With keepScroll the post row at index 0 is not re-bound. Rows past the old count are
        // inserted, and rows past the new count removed.
        int start = keepScroll ? 1 : 0;
        // Example: going from 5 rows to 8 with keepScroll changes rows 1 to 4 (count 4) and
        // inserts 3 rows at 5. Going from 8 rows to 5 without keepScroll changes rows 0 to 4 and
        // removes 3 rows from 5.
        notifyItemRangeChanged(start, Math.min(oldCount, items.size()) - start);
        if (items.size() > oldCount) {
            notifyItemRangeInserted(oldCount, items.size() - oldCount);
        } else if (items.size() < oldCount) {
            notifyItemRangeRemoved(items.size(), oldCount - items.size());
        }
        Logger2.info(StringDecoder.decode(1689816511190846782L), StringDecoder.decode(1689816429586468158L));
    }

    /**
     * Flips the favourite flag in the shared model and re-binds only that row. A comment row
     * toggles the comment at position - 2 and the post row toggles the post; other row types and
     * non-PostComments data are ignored.
     */
    public void toggleFavourite(int position) {
        ChatItem item = items.get(position);
        Object element = items.get(position).getData();
        if (element instanceof PostComments) {
            PostComments postComments = (PostComments) element;
            if (item.getViewType() == 3) {
                Comment comment = ((PostComments) item.getData()).getComment(expanded, position - 2);
                comment.setIsFavourite(!comment.isFavourite());
                notifyItemChanged(position);
            } else if (item.getViewType() == 1) {
                postComments.getPost().setIsFavourite(!postComments.getPost().isFavourite());
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is bound as the post whatever its view type, so the list must put the post
        // first with type 1 for the cast to succeed.
        if (position == 0) {
            StoryViewHolder storyHolder = (StoryViewHolder) holder;
            Story story = ((PostComments) items.get(position).getData()).getPost();
            // The category type is mapped to a renderer key; when no renderer exists, the row is
            // only tagged.
            int type = renderers.mapViewType(story.getCategoryType());
            CellBinder binder = renderers.getRenderer(type);
            if (binder != null) {
                binder.bindStoryItemFlagged(story, storyHolder, canInteract);
            }
            storyHolder.markTagged();
            return;
        }
        if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).bindButton((PostComments) items.get(position).getData(), actions);
            return;
        }
        if (holder instanceof ReactionsViewHolder) {
            ((ReactionsViewHolder) holder).bindItem((PostComments) items.get(position).getData(), actions, canInteract, expanded);
            return;
        }
        // Everything left is treated as a comment row, and a new binder is built on each bind
        // instead of being cached.
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        commentHolder.tagItemView();
        ChatItem chatItem = items.get(position);
        Story story = ((PostComments) chatItem.getData()).getPost();
        Comment comment = ((PostComments) chatItem.getData()).getComment(expanded, position - 2);
        CommentRowBinder binder = new CommentRowBinder(activity, commentHolder, sessionHelper, actions, user, story);
        // A comment whose id equals one fixed string gets the highlighted layout, which also needs
        // the post's category type.
        if (StringDecoder.decode(1689816524075748670L).equals(comment.getCommentId())) {
            binder.bindHighlightedComment(comment, story.getCategoryType());
        } else {
            binder.bindComment(comment);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than 1, 4 and 3 falls through to the reactions row.
        if (viewType == 1) {
            OptionWallDetailBinding binding = OptionWallDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new StoryViewHolder(binding);
        } else if (viewType == 4) {
            VoteFooterBinding binding = VoteFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ButtonViewHolder(binding);
        } else if (viewType == 3) {
            ItemCommentBinding binding = ItemCommentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CommentViewHolder(binding);
        }
        ReactionsItemBinding binding = ReactionsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReactionsViewHolder(binding);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof CommentViewHolder) {
            View child = ((CommentViewHolder) holder).mediaContainer.getChildAt(0);
            if (child instanceof MediaPost) {
                ((MediaPost) child).releasePlayer();
            }
        }

        if (holder instanceof StoryViewHolder) {
            View child = ((StoryViewHolder) holder).headerLayout.getChildAt(0);
            if (child instanceof MediaPost) {
                ((MediaPost) child).releasePlayer();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }
}
