/*
 * Contract through which the wall presenter drives the feed screen: navigation to search, wall and
 * survey, popups and dialogs, error handling, loading and empty states, and setup of the list
 * adapter, media and autoplay. It extends FormMessageView, so the form message methods of that
 * interface are part of the same screen contract.
 */
package app.feed5;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.feed.FeedAdapter;

import autoplay.AutoplayStatus;

import chatoptions.PopupItem;

import app.mvp.FormMessageView;

import media.ChatItem;

import java.util.ArrayList;

public interface WallFragmentView extends FormMessageView {

    Fragment getFragment();

    void openSearch(String text, String type);

    void showPopupMenu(View v, ArrayList<PopupItem> popupStoryModelArrayList);

    void errorService(HappyException ex);

    void finishLoading();

    void openWall(CompanyArea area);

    void showEmptyState(boolean show);

    void openSurvey(Story item);

    void showReactionPopup(View view, String dialogPostId, String dialogWallKey, String userName, String userImage, boolean inMyProfile);

    void showEditDialog();

    void showConfirmDialog(DialogInterface.OnClickListener listener);

    void showDeleteDialog(Document item);

    void showMedia(ArrayList<ChatItem> medias);

    void setAdapter(FeedAdapter adapter);

    void setAutoplayStatus(AutoplayStatus mediaStatus);
}
