/*
 * Holds the post being shown, as a UserProfile, together with an edit flag, and turns them into
 * view state. refreshViews pushes every section to the PostView and does nothing until a post is
 * set; most other handlers read the post without checking, so setPostData or loadPost must run
 * first. Picking media runs requestImage or requestVideo, which records a mode. onFileSelected
 * then crops according to that mode, uploadFile goes through the interactor, and sendFileUrl saves
 * the returned URL into the image or video field according to the same mode.
 */
package app.post.form;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserProfile;
import app.model2.UserSession;
import app.profile.data.ActivityWrapper;
import strings.StringDecoder;
import app.util.ShortcutConstants;
import app.util.UrlConstants;

import java.util.ArrayList;

public class PostPresenterImpl implements PostPresenter {

    private final PostView view;
    private final PostInteractor interactor;
    private final ServerExperiments experiments;
    private UserProfile post;
    /**
     * Gates the enabled flags and the add and personal wall buttons, so it should be set before
     * refreshViews.
     */
    private boolean canEdit = false;

    public PostPresenterImpl(PostView v) {
        this.view = v;
        // Attaching itself lets the interactor's upload and save callbacks reach this presenter.
        interactor = new PostInteractorImpl(v.getContext());
        interactor.attachView(this);
        experiments = ServerExperiments.getInstace(v.getContext());
    }

    private void showFileName() {
        String title = UrlConstants.injectParam(post.getHeader(), StringDecoder.decode(1689429294119308606L));
        // Editable only when the post allows a photo change and the screen is in edit mode.
        boolean isEnabled = post.canChangePhoto() && canEdit;
        view.setFileName(title, isEnabled);
    }

    private void showHeader() {
        String name = buildNameWithSubtitle();
        // The header's enabled flag depends only on the block type, not on canEdit.
        boolean isEnabled =  post.getBlockType() == 0;
        view.setNotes(name, isEnabled);
    }

    private void showContent() {
        String url = UrlConstants.injectParam(post.getImage(), StringDecoder.decode(1689429362838785342L));
        boolean isEnabled = post.canChangePhoto() && canEdit;
        // The online version is offered unless the image URL contains a fixed marker string.
        boolean showOnlineVersion = !post.getImage().contains(StringDecoder.decode(1689429328479046974L));
        view.setContent(url, isEnabled, showOnlineVersion);
    }

    private void showInteractive() {
        String name = buildNameWithSubtitle();
        UserSession user = interactor.getUserData();
        boolean isEnabled = false;
        if (user != null) {
            // With no session the subtitle stays disabled; otherwise edit mode, the session's
            // interactive setting and the post's own permission must all hold.
            isEnabled = canEdit && user.getConfig().isInteractiveEnabled() && post.canChangeName();
        }
        view.setSubtitle(name, isEnabled);
    }

    private void showAvailability() {
        // Any nonzero availability counts as checked, and the raw value is passed to the view as
        // well.
        boolean isChecked = post.getUserAvailability() != 0;
        view.setAvailability(isChecked, post.getUserAvailability());
    }

    private String buildPostText(UserProfile profile) {
        String text;
        String names = buildUserNames();
        StringBuilder areas = new StringBuilder();
        if (profile.getAreas() != null) {
            for (int i = 0; i < profile.getAreas().size(); i++) {
                areas.append(profile.getAreas().get(i));
                // The area separator goes only between entries: areas A, B, C give A, sep, B, sep,
                // C, with none after C.
                if (i < profile.getAreas().size() - 1) {
                    areas.append(StringDecoder.decode(1689429414378392894L));
                }
            }
        }

        // Names and areas are joined with a separator only when both are non-empty; otherwise
        // whichever one exists is used alone.
        if (!TextUtils.isEmpty(names) && !TextUtils.isEmpty(areas.toString())) {
            text = names + StringDecoder.decode(1689429401493491006L) + areas;
        } else {
            text = names + areas;
        }
        return text;
    }
    private String buildUserNames() {
        String name = StringDecoder.decode(1689429388608589118L);
        UserInfo firstName = null;
        UserInfo lastName = null;
        // Stops once both a type-five and a type-six entry are found; until then, a later entry of
        // the same type replaces an earlier one.
        for (int i = 0; i < post.getUserInfos().size() && (firstName == null || lastName == null); i++) {

            UserInfo info = post.getUserInfos().get(i);
            if (info.getType() == ShortcutConstants.five) {
                firstName = info;
            }

            if (info.getType() == ShortcutConstants.six) {
                lastName = info;
            }

        }
        if (firstName != null) {
            name += firstName.getValue();
        }

        if (lastName != null) {

            // The joiner is added only when something already comes before the last name.
            if (TextUtils.isEmpty(name)) {
                name += lastName.getValue();
            } else {
                name += StringDecoder.decode(1689429384313621822L);
                name += lastName.getValue();
            }

        }
        return name;
    }
    private String buildNameWithSubtitle() {
        String personName = post.getName();
        if (!TextUtils.isEmpty(post.getLastname())) {
            personName = personName + StringDecoder.decode(1689429371428719934L) + post.getLastname();
        }
        return personName;
    }

    private void updateVisibility() {
        // Only block type 0 shows the edit control and the owner and user details; any other type
        // just hides the edit control.
        if(post.getBlockType() == 0) {
            view.setEditVisible(true);
            showOwnerDetails();
            showUserDetails();
        } else {
            view.setEditVisible(false);
        }
    }

    private void showUserDetails() {

        UserSession session = interactor.getUserData();
        if (session != null) {
            view.showUser(post, session);
        }
    }

    private void showOwnerDetails() {

        UserSession session = interactor.getUserData();
        if (session != null) {
            view.showOwner(post, session);
        }
    }

    private void updateAddButton() {

        boolean isVisible = !canEdit;

        UserSession session = interactor.getUserData();
        if (session != null && isVisible) {
            // The add button is hidden in edit mode; outside edit mode and with a session, it also
            // needs a followed post, no guest on either side and block type 0.
            isVisible = post.isFollowedBy() && !post.isGuest() && !session.isGuest() && post.getBlockType() == 0;
        }

        view.setAddButtonVisible(isVisible);
    }

    private void updatePersonalWall() {
        boolean isVisible = !canEdit;
        UserSession session = interactor.getUserData();
        if (session != null && isVisible) {
            // Like the add button, hidden in edit mode; otherwise it also needs the session's
            // personal wall and interactive settings to be enabled.
            isVisible = !post.isGuest() && !session.isGuest() && session.getConfig().isPersonalWallEnabled() && post.getBlockType() == 0 && session.getConfig().isInteractiveEnabled();
        }

        view.setPersonalWall(isVisible, post.isFollowing());
    }

    private void showText() {
        String text = StringDecoder.decode(1689429418673360190L);
        UserSession session = interactor.getUserData();
        // A guest on either side keeps the fixed default text instead of names and areas.
        if (session != null && !session.isGuest() && !post.isGuest()) {
            text = buildPostText(post);
        }
        view.setDescription(text);
    }

    @Override
    public void refreshViews() {
        if (post != null) {
            updateVisibility();
            showFileName();
            showContent();
            showInteractive();
            showHeader();
            showText();
            showAvailability();
            updatePersonalWall();
            updateAddButton();
        }
    }

    @Override
    public void onPreviewClick() {

        String url = post.getHeader();

        // An empty header URL shows nothing; otherwise a one-item list is built from it.
        if (!TextUtils.isEmpty(url)) {
            ArrayList<MultimediaFile> files = new ArrayList<>();
            MultimediaFile file = new MultimediaFile(url, AppUtils.getBaseName(url), true);
            files.add(file);
            view.showFiles(files);
        }

    }
    // Pending picker request (10 or 11); selects the crop size and which field gets the uploaded url
    private int mode = 0;
    @Override
    public void requestImage() {
        // The mode recorded here decides how onFileSelected crops and where sendFileUrl stores the
        // result.
        mode = 10;
        view.openPicker();
    }

    @Override
    public void setPostData(UserProfile post) {
        this.post = post;
    }

    @Override
    public void loadPost(UserProfile profile) {
        setPostData(profile);
        // Replaces the post with the saved profile and updates the title; the other sections are
        // not refreshed here.
        view.setTitle(profile.getImage());
    }

    @Override
    public void onPreviewFile() {

        ArrayList<MultimediaFile> files = new ArrayList<>();
        MultimediaFile file = new MultimediaFile(post.getImage(), AppUtils.getBaseName(post.getImage()), true);
        files.add(file);
        view.showPreview(files);

    }

    @Override
    public void requestVideo() {
        mode = 11;
        view.openPicker();
    }

    @Override
    public void onFileSelected(Uri fileUri) {

        if (mode == 10) {
            // Mode 10 crops square at 1 by 1 and mode 11 crops at 480 by 163; mode 0, before any
            // request, does nothing.
            view.cropImage(fileUri, 1 , 1, true);
        }
        if (mode == 11) {
            view.cropImage(fileUri, 480 , 163, false);
        }
    }

    @Override
    public void toggleAvailability() {
        // The new value comes from isFollowing, not from the stored availability: a followed post
        // sends 0, any other sends 1.
        int availability = post.isFollowing() ? 0 : 1;
        interactor.updateAvailability(post.getId(), availability);
    }

    @Override
    public Intent createIntent() {
        return new ActivityWrapper(view.getActivity(), canEdit).createIntent();
    }

    @Override
    public void sendFileUrl(String sUrl) {
        // mode is not cleared afterwards, so it keeps routing URLs until another request changes
        // it.
        if (mode == 10) {
            interactor.savePost(sUrl, null, null);
        } else if (mode == 11) {
            interactor.savePost(null, null, sUrl);
        }
    }

    @Override
    public void showProgress(String msg) {
        view.showMessage(msg);
    }

    @Override
    public UserProfile getPost() {
        return post;
    }

    @Override
    public void submitSubject(String text) {
        // Saves only the title; the image and video slots are null.
        interactor.savePost(null, text, null);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getActivity() {
        return view.getActivity();
    }

    @Override
    public UserSession getUserData() {
        return interactor.getUserData();
    }

    @Override
    public void setCanEdit(boolean b) {
        canEdit = b;
    }

    @Override
    public void uploadFile(Uri uri) {
        interactor.uploadFile(uri);
    }

    @Override
    public void onSaveComplete() {
        view.finishScreen();
    }
}
