/*
 * Presenter for a company-area screen. The constructor creates an interactor, registers itself for
 * its callbacks, restores the area from the saved Bundle and fills the type menu, then
 * refreshViews pushes the state to the view. Each update method works out visibility or
 * editability from the area's admin, personal, individual and private flags and the session
 * config, then calls one view setter. User actions go to repository.saveSettings with one argument
 * filled in. Results come back through showArea, which replaces the area, refreshes the view and
 * notifies the callback and the host activity.
 */
package app.companyarea;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;
import app.model2.UserSession;

import app.util.TranslationManager;

import strings.StringDecoder;

import share.ShareOptionsView;

import app.areas.AreaSelectListener;

import java.util.ArrayList;

class CompanyAreaPresenterImpl implements CompanyAreaPresenter {

    private CompanyAreaView view;
    private CompanyAreaInteractor repository;
    private UserSession userData;
    private ServerExperiments experiments;
    private CompanyArea area;
    /**
     * Profile loaded for individual areas, in the constructor or later through onUserLoaded;
     * openLink shows its menu only while this is non-null.
     */
    private UserProfile chatPermission;
    /**
     * Written by updateChatAvailability and passed to setNotificationState and setProgressVisible.
     */
    private boolean chatAllowed = false;
    /**
     * Built once in the constructor; findMenuIndex turns a type id into its position in this list.
     */
    private final ArrayList<SpinnerItem> menuItems = new ArrayList<>();
    /**
     * Set when notifications are switched on, read by the next showArea to open the chat category,
     * then cleared there.
     */
    private boolean pendingChatOpen = false;

    public CompanyAreaPresenterImpl(
        CompanyAreaView view,
        Bundle bundle) {

        this.view = view;
        this.repository = new CompanyAreaInteractorImpl(view.getContext());
        // Registering the presenter routes the interactor's results to showArea, onUserLoaded,
        // errorService and finishLoading.
        this.repository.attachView(this);

        this.experiments = ServerExperiments.getInstace(view.getContext());
        this.userData = this.repository.getUserData();
        // This must run before area is used. With a null bundle, area stays null and the next line
        // throws a NullPointerException.
        restoreState(bundle);

        if (area.isIndividual()) {
            // The returned profile decides which contact options openLink offers.
            this.chatPermission = this.repository.loadCompanyArea(area.getUserId());
        }

        // The menu has to exist before refreshViews, because updateChatButton looks up positions
        // in it.
        buildMenuItems();
        view.setTypes(this.menuItems);
        refreshViews();

    }

    private void updateChatButton() {
        boolean isVisible = false;
        int initialPosition = 0;
        // The button shows only for an admin of a non-individual, interactive area whose session
        // config enables chat. An area without chat still shows it when personal, starting at
        // position 0.
        if (this.area.isAdmin() && !this.area.isIndividual() && this.area.isInteractiveEnabled() && this.userData.getConfig().isChatEnabled()) {
            if (this.area.hasChat()) {
                isVisible = true;
                // The start position is the menu index of the create restriction on the type-8
                // category; see findMenuIndex for the lookup.
                initialPosition = findMenuIndex(this.area.findCategoryByType(8).getCreateRestriction());
            } else if (this.area.isPersonal()) {
                isVisible = true;
            }
        }
        // refreshViews calls updateChatAvailability after this method, so chatAllowed here still
        // holds the value from the earlier refresh.
        view.setNotificationState(isVisible, this.area.hasChat(), initialPosition, chatAllowed);
    }

    private void updateSecondaryActions() {
        boolean isVisible = this.area.isAdmin() && this.area.isPersonal() && !this.area.isIndividual();
        view.setPhotoButtonVisible(isVisible);
        view.setFavoriteVisible(isVisible);
    }

    private void updateChatAvailability() {

        if (!area.isIndividual() && area.isInteractiveEnabled() && area.isAdmin()) {
            // A create restriction of -1 on the type-8 category leaves chatAllowed unchanged.
            if (area.hasChat() && area.findCategoryByType(8).getCreateRestriction() != -1) {
                chatAllowed = true;
            }
        }
        view.setProgressVisible(chatAllowed);
    }

    private void updateDescription() {
        // Individual areas keep this default text and are never editable.
        String description = StringDecoder.decode(1689454647311256894L);
        boolean isEditable = false;
        if (!this.area.isIndividual()) {
            description = this.area.getDescription();
            if (this.area.isAdmin() && this.area.isPersonal()) {
                isEditable = true;
                // An editable personal area with no description shows a translated placeholder in
                // its place.
                if (TextUtils.isEmpty(this.area.getDescription())) {
                    description = TranslationManager.getTranslation(StringDecoder.decode(1689454643016289598L));
                }
            }
        }
        // The description and its editability go to setEmail.
        this.view.setEmail(description, isEditable);
    }

    private void updateName() {
        boolean isEditable = this.area.isAdmin() && this.area.isPersonal() && !this.area.isIndividual();
        this.view.setPhone(this.area.getName(), isEditable);
    }

    private void updateHeader() {
        String url = "";
        // Header fallback order: the area's own header URL, then the company home header for
        // non-personal areas, then the company groups header.
        if (!TextUtils.isEmpty(this.area.getHeaderUrl())) {
            url = this.area.getHeaderUrl();
        }
        else if (!this.area.isPersonal()) {
            url = this.userData.getCompany().getHeaderHome();
        }
        else {
            url = this.userData.getCompany().getHeaderGroups();
        }
        this.view.setCoverImage(url);
    }

    private void updateTitles() {
        String degradeTitle = StringDecoder.decode(1689455248606678334L);
        String degradeSubtitle = StringDecoder.decode(1689455244311711038L);
        boolean isVisible = false;
        // Non-personal areas hide the action button and keep the default texts. Personal areas
        // pick one of two translated title pairs, depending on isIndividual.
        if (this.area.isPersonal()) {
            isVisible = true;
            if (this.area.isIndividual()) {
                degradeSubtitle = TranslationManager.getTranslation(StringDecoder.decode(1689455240016743742L));
                degradeTitle = TranslationManager.getTranslation(StringDecoder.decode(1689455162707332414L));
            }
            else {
                degradeSubtitle = TranslationManager.getTranslation(StringDecoder.decode(1689455029563346238L));
                degradeTitle = TranslationManager.getTranslation(StringDecoder.decode(1689454947958967614L));
            }
        }
        this.view.setActionButton(isVisible, degradeTitle, degradeSubtitle);
    }

    private void updateInteractive() {
        UserSession userSession = this.repository.getUserData();
        // With no session the chat stays hidden.
        boolean interactive = userSession != null ? userSession.getConfig().isInteractiveEnabled() : false;
        this.view.setChatVisible(interactive);
    }

    private void updateHint() {
        String hint = StringDecoder.decode(1689455252901645630L);
        // The privacy hint appears only to non-admins viewing a personal, non-individual area.
        if (!this.area.isAdmin() && this.area.isPersonal() && !this.area.isIndividual()) {
            hint = getPrivacyMessage();
        }
        this.view.setSubtitle(hint);
    }

    private void updateCreateOptions() {
        boolean isVisible = false;
        boolean isPrivada = false;

        // The switch appears only when the config allows both personal and private personal
        // groups. It starts checked when the area is not private.
        if (!this.area.isIndividual() && this.area.isAdmin() && area.isPersonal() && this.userData.getConfig().isCreatePersonalGroupEnabled()
                && this.userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
            isVisible = true;
            if(!this.area.isPrivate()) {
                isPrivada = true;
            }
        }
        this.view.setSwitchState(isVisible, isPrivada);
    }

    private void updateCreateMessage() {
        String message = StringDecoder.decode(1689454819109948734L);
        if (!this.area.isIndividual() &&
                (this.area.isAdmin())) {
            // The message is set only when at least one of the two creation permissions is off,
            // which is the case where updateCreateOptions hides the switch.
            if (!this.userData.getConfig().isCreatePersonalGroupEnabled() || !this.userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
                if (this.area.isPrivate()) {
                    message = TranslationManager.getTranslation(StringDecoder.decode(1689454814814981438L));
                }
                else {
                    message = TranslationManager.getTranslation(StringDecoder.decode(1689454728915635518L));
                }
            }
        }
        this.view.setDescription(message);
    }

    private void buildMenuItems() {
        // The ids are 1, 2 and 3, and id 2 is left out for personal areas. So a personal area's
        // menu is [1, 3], where id 3 sits at index 1.
        this.menuItems.add(new SpinnerItem(1, TranslationManager.getTranslation(StringDecoder.decode(1689454535642107198L))));
        if (!this.area.isPersonal()) {
            this.menuItems.add(new SpinnerItem(2, TranslationManager.getTranslation(StringDecoder.decode(1689454505577336126L))));
        }
        this.menuItems.add(new SpinnerItem(3, TranslationManager.getTranslation(StringDecoder.decode(1689454458332695870L))));
    }

    @Override
    public void setNotifications(boolean showNotifications) {

        int showEvents = 0;

        // Enabling notifications also arms pendingChatOpen, so the next area result opens the chat
        // category.
        if (showNotifications) {
             showEvents = 1;
             pendingChatOpen = true;
        }

        // Each saveSettings call here fills a single position and passes null or -1 in all the
        // others. This call uses the seventh position, with 1 for on and 0 for off.
        this.repository.saveSettings(area.getId(), null, null, null, null, -1, showEvents, -1);
    }

    @Override
    public void onMoreClick(View anchor) {

        String text = StringDecoder.decode(1689453912871849278L);
        String id = this.area.getId();
        // Individual areas share their user id with a different text; the others share the area
        // id.
        if (this.area.isIndividual()) {
            text = StringDecoder.decode(1689453947231587646L);
            id = area.getUserId();
        }

        new ShareOptionsView(view.getActivity(), anchor, text, this.area.getName(), null, id, false);
    }

    @Override
    public void openLink(View anchor, String title, String url) {

        if (chatPermission != null) {

            boolean showChat = false;
            boolean showCall = false;
            boolean showMail = false;


            // Block type 0 offers call and mail, 1 offers chat and mail, and 2 offers chat and
            // call. Any other value leaves all three off, but the menu is still shown.
            if (this.chatPermission.getBlockType() == 0) {
                showChat = false;
                showCall = true;
                showMail = true;
            }
            else if (this.chatPermission.getBlockType() == 1) {
                showChat = true;
                showCall = false;
                showMail = true;
            }
            else if (this.chatPermission.getBlockType() == 2) {
                showChat = true;
                showCall = true;
                showMail = false;
            }
            view.showOptionsMenu(anchor, title, url, showChat, showCall, showMail);
        }
    }

    @Override
    public void setOptionEnabled(boolean isChecked) {
        // The sixth position gets 0 when the resolved flag is true and 1 when it is false.
        this.repository.saveSettings(this.area.getId(), null, null, null, null, resolvePersonalGroupFlag(isChecked) ? 0 : 1, -1, -1);
    }

    // When only one kind of personal group may be created, the flag follows that permission
    private boolean resolvePersonalGroupFlag(boolean isChecked) {
        boolean result = isChecked;
        // With both permissions on, the checkbox decides. Otherwise the flag is fixed. Example:
        // personal allowed but private denied gives true, so 0 is saved; personal denied gives
        // false, so 1 is saved whatever the checkbox says.
        if (!this.userData.getConfig().isCreatePersonalGroupEnabled() || !this.userData.getConfig().isCreatePrivatePersonalGroupEnabled()) {
            if (this.userData.getConfig().isCreatePersonalGroupEnabled()) {
                result = true;
            }
            else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public CompanyArea getArea() {
        return this.area;
    }

    @Override
    public void selectType(int type) {
        this.repository.saveSettings(this.area.getId(), null, null, null, null, -1, -1, type);
    }

    @Override
    public String getName() {
        // The translated template depends on isIndividual, and replaceTokens puts the area name
        // into it.
        String title = area.isIndividual() ?
                AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689454157684985150L)), area.getName()) :
                AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689454058900737342L)), area.getName());
        return title;
    }

    private void updateIcon() {
        this.view.setAvatar(area.getIcon());
    }

    @Override
    public boolean hasPermission() {
        // Only non-individual areas, and only when the user has more than one area.
        return this.userData.hasMultipleAreas() && !area.isIndividual();
    }

    @Override
    public void reload() {
        this.view.showRemoveAreaDialog(this.area);
    }

    private void notifyReady() {
        this.view.showEditButton();
    }

    @Override
    public void resetState() {
        // Reports the current chat-category position to the view callback.
        this.view.getCallback().onPositionChanged(getChatCategoryPosition());
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The area is read from the Bundle as a Serializable and cast to CompanyArea.
            this.area = (CompanyArea) savedInstanceState.getSerializable(StringDecoder.decode(1689455278671449406L));
        }
    }

    @Override
    public String getAreaId() {
        return area.getName();
    }

    @Override
    public void uploadPhoto(Uri imgPath, String path) {
        this.repository.uploadImage(imgPath, path);
    }


    @Override
    public void setAvatar(String photoUrl) {
        this.repository.saveSettings(this.area.getId(), photoUrl, null, null, null, -1, -1, -1);
    }

    @Override
    public void updatePhone(String phone) {
        this.repository.saveSettings(this.area.getId(), null, null, null, phone, -1, -1, -1);
    }

    @Override
    public void setCover(String photoUrl) {
        this.repository.saveSettings(this.area.getId(), null, photoUrl, null, null, -1, -1, -1);
    }

    @Override
    public void updateTitle(String title) {
        this.repository.saveSettings(this.area.getId(), null, null, title, null, -1, -1, -1);
    }

    @Override
    public boolean isActive() {
        return area.isPersonal();
    }

    @Override
    public void showArea(CompanyArea area) {
        // A null result just redraws the current area and still clears pendingChatOpen below.
        if (area == null) {
            refreshViews();
        }
        else {
            this.area = area;
            // A non-personal area is stored in the session, reported to the callback, and the
            // updated session is passed to shareUser.
            if (!this.area.isPersonal()) {
                this.userData.updateArea(this.area);
                this.view.getCallback().onAreaChanged(this.area);
                this.repository.shareUser(this.userData);
            }
            refreshViews();
            // The host activity must implement AreaSelectListener or this cast throws. The null
            // check only covers a missing activity.
            AreaSelectListener listener = (AreaSelectListener) this.view.getActivity();
            if(listener != null) {
                listener.onAreaSelected(this.area);
            }
            if (pendingChatOpen) {
                // The chat category's position depends on whether the session restriction is 0,
                // the same rule getChatCategoryPosition uses.
                this.view.getCallback().onCategoryChanged(this.area.findCategoryByType(8), this.area.getCategoryPosition(8, this.userData.getRestriction() ==0));
            }
        }
        // Cleared on every call, including a null area, so the chat opens at most once per enable.
        pendingChatOpen = false;
    }

    @Override
    public void errorService(HappyException exception) {
        this.view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    private int findMenuIndex(int type) {
        int result = 0;
        // Returns the last index whose id matches, or 0 when none does. Example: with menu [1, 2,
        // 3], type 3 gives 2 and type 5 gives 0.
        for (int i = 0; i < this.menuItems.size(); i++) {
            if (menuItems.get(i).getId() == type) {
                result = i;
            }
        }
        return  result;
    }

    /**
     * Redraws every part of the view from the current area and session.
     */
    private void refreshViews() {
        updateHeader();
        updateIcon();
        updateName();
        updateDescription();
        updateCreateOptions();
        updateCreateMessage();
        updateTitles();
        updateSecondaryActions();
        updateChatButton();
        updateChatAvailability();
        updateHint();
        notifyReady();
        updateProfileButton();
        updateInteractive();
    }

    private void updateProfileButton() {
        UserSession userSession = this.repository.getUserData();
        // The profile button needs a session with interactive and profile enabled, and applies
        // only to individual areas.
        boolean profile = userSession != null && userSession.getConfig().isInteractiveEnabled() && userSession.getConfig().isProfileEnabled() && area.isIndividual();

        view.setLocation(profile, this.area.getUserId(), this.area.getName());
    }

    public int getChatCategoryPosition() {
        // The second argument is true when the session restriction equals 0.
        return this.area.getCategoryPosition(8, this.userData.getRestriction() == 0);
    }

    private String getPrivacyMessage() {
        String result;
        if (!this.area.isPrivate()) {
            result = TranslationManager.getTranslation(StringDecoder.decode(1689454393908186430L));
        }
        else {
            result = TranslationManager.getTranslation(StringDecoder.decode(1689454277944069438L));
        }
        return result;
    }

    @Override
    public void deleteArea() {
        this.repository.requestAreaRemoval(this.area.getId());
    }

    @Override
    public void startLoading(String mess, boolean share) {
        // Only the message is shown; the share flag is not used.
        this.view.showMessage(mess);
    }

    @Override
    public Activity getActivity() {
        return this.view.getActivity();
    }

    @Override
    public void onUserLoaded(UserProfile userProfile) {
        this.chatPermission = userProfile;
    }
}
