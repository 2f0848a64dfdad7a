/*
 * Contract for the feed screen's UI, extending FormMessageView. It covers showing stories with
 * their details, shares, votes, viewers, reactions, media and menus. It also shows categories,
 * areas, tabs and users, opens profiles, links, surveys and search, and controls refreshing,
 * scrolling, the list adapter and the new-post control.
 */
package app.feed6;

import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ListItem;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.feed.FeedAdapter;
import app.mvp.FormMessageView;
import app.model2.UserSession;

import emptystate.EmptyStateInfo;
import media.ChatItem;
import chatoptions.PopupItem;
import autoplay.AutoplayStatus;

import java.util.ArrayList;

public interface FeedScreen extends FormMessageView {
    void showDocumentPreview(Document document);

    void resetView();

    /**
     * Two booleans in order, focusComments then reloadOnReturn; swapping them still compiles.
     */
    void openStoryDetail(Story story, boolean focusComments, boolean reloadOnReturn);

    void showTabs(ArrayList<EmptyStateInfo.CoworkerItem> tabs, int selectedTabIndex);

    void showStoryShare(Story story);

    void showVoteDialog(Story story, String name, String image);

    void showCategory(Category category);

    void showAreaTree(AutoplayStatus response);

    void showLoadingDialog();

    void openSurvey(String storyId);

    void showMessageDialog(String title, String message);

    /**
     * Takes the author's id, then name, then last name, in that order.
     */
    void openProfile(String id, String name, String lastName);

    void showStoryViewers(Story story, ArrayList<ListItem> viewsItem);

    void scrollToPosition(int position);

    void refresh();

    void showStoryReactions(Story story, ArrayList<ListItem> reactions);

    /**
     * The reaction index is passed as a String, not an int.
     */
    void showStoryAction(Story story, String reactionItemIndex, boolean bottom);

    void errorService(HappyException exception);

    void showStoryMenu(Story story);

    void showHelpDialog(String msg);

    void showItems(ArrayList<ChatItem> items);

    void showUser(UserSession userData);

    void showStoryMedia(Story story, ArrayList<ListItem> files);

    void showCategories(ArrayList<Category> response);

    void showAreaDetail(CompanyArea area);

    void openLink(String url);

    void showMenu(ArrayList<PopupItem> popupItems, View anchor);

    /**
     * Four strings follow the anchor in the order subject, name, link, text; a mix-up still
     * compiles.
     */
    void showPopup(View anchor, String subject, String name, String link, String text);

    void showStoryDetails(Story story);

    void showStoryDialog(Story story, String action, boolean bottom);

    void setAdapter(FeedAdapter adapter);

    void setRefreshing(boolean refreshing);

    void setNewPostEnabled(boolean enabled);

    /**
     * The tag comes first, then the session key.
     */
    void openSearch(String tag, String sessionKey);
}
