/*
 * Screen operations the post presenter drives: filling each section with its text and enabled
 * flag, changing visibility, opening the picker and crop step, showing previews and progress, and
 * closing the screen.
 */
package app.post.form;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.valtevel.woworker.beans.MultimediaFile;

import app.model2.UserProfile;
import app.model2.UserSession;

import java.util.ArrayList;

public interface PostView {

    void setContent(String sUrl, boolean isEnabled, boolean showOnlineVersion);

    void setFileName(String title, boolean isEnabled);

    void setSubtitle(String name, boolean isEnabled);

    void setNotes(String description, boolean isEnabled);

    void setAvailability(boolean checked, int userAvailability);

    void setDescription(String text);

    void setPersonalWall(boolean b, boolean isFollowing);

    void setAddButtonVisible(boolean b);

    void openPicker();

    /**
     * width and height set the crop ratio; the presenter asks for a 1 by 1 square crop for images
     * and 480 by 163 for video picks.
     */
    void cropImage(Uri fileUri, int width, int height, boolean isSquare);

    void showPreview(ArrayList<MultimediaFile> fileArrayList);

    Context getContext();

    void showFiles(ArrayList<MultimediaFile> files);

    void showOwner(UserProfile profile, UserSession data);

    void showUser(UserProfile profile, UserSession data);

    void showMessage(String msj);

    void setEditVisible(boolean b);

    void setTitle(String image);

    void finishLoading();

    Activity getActivity();

    void finishScreen();

}
