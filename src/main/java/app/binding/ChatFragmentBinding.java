/*
 * Collects twelve views of the fragment_chat layout, among them a VideoPlayerRecyclerView, a
 * SwipeRefreshLayout, a CommentView, a WritingView, a ProgressBar and two nested RelativeLayouts,
 * together with its RelativeLayout root, into one object. inflate builds that layout and hands the
 * root to bind. bind looks up the twelve descendants one at a time and constructs the binding only
 * after every lookup succeeds. The same bind can wrap a tree inflated by other code, and any
 * absent view stops binding with a NullPointerException that names its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ecoveritas.veritaspeople.R;
import com.happydonia.exoplayer.views.recyclerview.VideoPlayerRecyclerView;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.chat.chat_writing.WritingView;

import androidx.viewbinding.ViewBindings;

public final class ChatFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout autoScroll;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CommentView commentText;

  @NonNull
  public final LinearLayout connecting;

  @NonNull
  public final TextViewCF countNewMsg;

  @NonNull
  public final LinearLayout layoutCommentView;

  /**
   * Filled from the view with ID progressBar2, so the field name and the layout ID differ.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VideoPlayerRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final WritingView writing;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  private ChatFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout autoScroll,
      @NonNull ImageView background, @NonNull CommentView commentText,
      @NonNull LinearLayout connecting, @NonNull TextViewCF countNewMsg,
      @NonNull LinearLayout layoutCommentView, @NonNull ProgressBar progressBar,
      @NonNull VideoPlayerRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull WritingView writing, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout bodyLayout) {
    this.rootView = rootView;
    this.autoScroll = autoScroll;
    this.background = background;
    this.commentText = commentText;
    this.connecting = connecting;
    this.countNewMsg = countNewMsg;
    this.layoutCommentView = layoutCommentView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.writing = writing;
    this.contentLayout = contentLayout;
    this.bodyLayout = bodyLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached so bind receives the layout root; parent only supplies layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // id always holds the ID of the lookup in progress; breaking out leaves it on the first
    // missing view, which is the only one reported even if later ones are also absent.
    missingId: {
      id = R.id.auto_scroll;
      LinearLayout autoScroll = ViewBindings.findChildViewById(rootView, R.id.auto_scroll);
      if (autoScroll == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.comment_text;
      CommentView commentText = ViewBindings.findChildViewById(rootView, R.id.comment_text);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.connecting;
      LinearLayout connecting = ViewBindings.findChildViewById(rootView, R.id.connecting);
      if (connecting == null) {
        break missingId;
      }

      id = R.id.count_new_msg;
      TextViewCF countNewMsg = ViewBindings.findChildViewById(rootView, R.id.count_new_msg);
      if (countNewMsg == null) {
        break missingId;
      }

      id = R.id.layout_comment_view;
      LinearLayout layoutCommentView = ViewBindings.findChildViewById(rootView, R.id.layout_comment_view);
      if (layoutCommentView == null) {
        break missingId;
      }

      // The ID here is progressBar2, not progressBar; renaming either the field's source ID or the
      // layout entry alone makes this lookup fail.
      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar2);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Declared as VideoPlayerRecyclerView, so a plain RecyclerView with this ID passes the null
      // check but throws ClassCastException on assignment.
      VideoPlayerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.writing;
      WritingView writing = ViewBindings.findChildViewById(rootView, R.id.writing);
      if (writing == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Passes id instead of the R constant; the two are equal because id was set on the line
      // above, so the lookup and the ID reported on failure stay the same.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      // Same pattern as content_layout: id doubles as the lookup argument and the value reported
      // if this view is missing.
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ChatFragmentBinding((RelativeLayout) rootView, autoScroll, background,
          commentText, connecting, countNewMsg, layoutCommentView, progressBar, recyclerView,
          swipeRefresh, writing, contentLayout, bodyLayout);
    }
    // Resolves the numeric ID left in id into its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
