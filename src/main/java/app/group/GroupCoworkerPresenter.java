/*
 * Runs the group creation form for a preselected list of coworkers. Network work is delegated to a
 * GroupCreatePresenter, which is created with the view's activity and has this class registered as
 * its callback, so upload, creation and error results come back here. The coworker list is set
 * only through restoreState, and onStart and onCreateClicked iterate it, so it must be restored
 * first. groupImage holds the current image id: an upload replaces it, and it is sent with the
 * create request.
 */
package app.group;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;
import app.storage.ImageStore;
import app.util.TranslationManager;

import java.util.ArrayList;

import strings.StringDecoder;

public class GroupCoworkerPresenter implements GroupCreateCallback {

    private final GroupCreateView view;
    private final GroupCreateInteractor interactor;
    private final UserSession userData;
    private boolean hasGuests = false;
    /**
     * Starting image id, which is sent with the group if no upload replaces it.
     */
    private String groupImage = StringDecoder.decode(1689448836220505406L);
    private ArrayList<Coworker> coworkers;

    public GroupCoworkerPresenter(GroupCreateView view) {
        this.view = view;
        interactor = new GroupCreatePresenter(view.getActivity());
        interactor.setCallback(this);
        userData = interactor.getUserData();
    }

    private void updateGuestFlag() {
        hasGuests = false;
        // The loop stops at the first guest found; an empty list leaves the flag false.
        for (int i = 0; i < coworkers.size() && !hasGuests; i++) {
            if (coworkers.get(i).isGuest()) {
                hasGuests = true;
            }
        }
    }

    @Override
    public void onStart() {
        view.showForm();
        updateGuestFlag();
        showPersonalGroupOptions();
        view.hideProgress();
        view.showCoworkers(coworkers);
        view.showCoworkerList();
    }

    private void showPersonalGroupOptions() {
        if (userData != null) {
            // With both personal-group options on, the option is shown enabled with a fixed
            // message. With only one of them on, it is shown disabled with a translated message.
            // With neither, or with no session, nothing is shown.
            if (userData.getConfig().isCreatePersonalGroupEnabled() && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                String message = StringDecoder.decode(1689448831925538110L);
                view.showPersonalGroupOption(true, message);
            } else {
                if (userData.getConfig().isCreatePersonalGroupEnabled()) {
                    String message = TranslationManager.getTranslation(StringDecoder.decode(1689448827630570814L));
                    view.showPersonalGroupOption(false, message);
                } else {
                    if (userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                        String message = TranslationManager.getTranslation(StringDecoder.decode(1689448715961421118L));
                        view.showPersonalGroupOption(false, message);
                    }
                }
            }
        }
    }

    @Override
    public void onImageSelected(String path) {
        Uri uri = Uri.fromFile(new ImageStore(view.getContext()).getFile(path));
        interactor.uploadImage(uri);
    }

    private boolean canCreatePrivate() {
        if (userData != null) {
            // Mirrors showPersonalGroupOptions. With both options on, the user's private choice
            // decides. With only the personal-group option on, the result is true. With only the
            // private option, neither, or no session, the result is false.
            if (userData.getConfig().isCreatePersonalGroupEnabled() && userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                return view.isPrivateGroup();
            } else {
                if (userData.getConfig().isCreatePersonalGroupEnabled()) return true;
            }
        }
        return false;
    }

    @Override
    public void onCreateClicked() {
        ArrayList<String> coworkersIds = new ArrayList<>();
        for (Coworker coworker : coworkers) {
            coworkersIds.add(coworker.getId());
        }
        String name = view.getGroupName();
        String description = view.getGroupDescription();
        // TextUtils.isEmpty treats a null name as empty, so that case also blocks creation and
        // shows an alert built from translated parts. The description is not checked.
        if (!TextUtils.isEmpty(name)) {
            interactor.createGroup(name, description, coworkersIds, canCreatePrivate(), groupImage);
        } else {
            String title = TranslationManager.getTranslation(StringDecoder.decode(1689448561342598462L));
            String message = TranslationManager.getTranslation(StringDecoder.decode(1689448535572794686L)) + StringDecoder.decode(1689448471148285246L)
                    + TranslationManager.getTranslation(StringDecoder.decode(1689448458263383358L));
            view.showAlert(title, message);
        }
    }

    @Override
    public void onGroupCreated(String imageId, String imageUrl) {
        // GroupCreatePresenter calls this when an image upload completes. The uploaded file name
        // becomes the id used by onCreateClicked and onRemoveFiles.
        groupImage = imageId;
        view.setGroupImage(imageUrl);
    }

    @Override
    public boolean isGuestSelected() {
        return hasGuests;
    }

    @Override
    public void removeCoworker(Coworker coworker) {
        // Removal relies on Coworker's equals. The guest flag is then recomputed so that
        // isGuestSelected stays current.
        coworkers.remove(coworker);
        updateGuestFlag();
    }

    @Override
    public void onRemoveFiles() {
        DataRemoveFiles remove = new DataRemoveFiles();
        // Requests deletion of the current image id, which is still the starting value if nothing
        // was uploaded.
        remove.addImage(groupImage);
        interactor.removeFiles(remove);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The list is read back from the bundle under a fixed key; a null bundle leaves the
            // field unchanged.
            coworkers = (ArrayList<Coworker>) savedInstanceState.getSerializable(StringDecoder.decode(1689448599997304126L));
        }
    }

    @Override
    public void onAreaSelected(CompanyArea area) {
        view.showArea(area);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
