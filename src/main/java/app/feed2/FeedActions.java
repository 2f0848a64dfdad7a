/*
 * Callbacks and permission queries that the post-detail rows use to reach their host.
 * ButtonViewHolder reads getArea and calls openStory. ReactionsViewHolder checks canValidate,
 * canManage and canReview and calls showProgress and getReactionsText. FeedAdapter hands the same
 * object to its story renderers and comment binders. The interface also inherits StoryListener.
 */
package app.feed2;

import android.view.View;

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Hashtag;
import com.valtevel.woworker.beans.Story;

import app.feed3.StoryListener;

public interface FeedActions extends StoryListener {

    boolean canReview();

    void onHashtagClick(Hashtag hashtag);

    void openStory(Story story);

    boolean isUnreviewed();

    void retry();

    void onCommentMenu(View view, Comment comment);

    void refresh();

    void loadMore();

    void openCoworker(Coworker coworker);

    CompanyArea getArea();

    void openLink(String url);

    void openStoryAt(Story story, int position);

    void onCommentLike(View view, Comment comment);

    void openHashtag(Hashtag hashtag);

    void showProgress();

    boolean getReactionsText();

    void openReactions(int storyId, String storyType);

    void showMenu();

    boolean canManage();

    boolean canValidate();
}
