/*
 * Display contract the presenter drives to fill the company area screen. In the fragment, each
 * setter shows or hides a section and, where needed, attaches its click or change listener.
 * getCallback gives the presenter the listener supplied when the fragment was created.
 */
package app.companyarea;

import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.feed6.CategoryListener;
import app.mvp.FormMessageView;

import java.util.ArrayList;

public interface CompanyAreaView extends FormMessageView {
    void setLocation(boolean isConversation, String participantValue, String participantLabel);

    void setAvatar(String avatarUrl);

    CategoryListener getCallback();

    void setEmail(String email, boolean isEditable);

    void showOptionsMenu(View view, String participantIdentifier, String userIdParticipant, boolean enabledUnlock, boolean enabledMute, boolean enabledLock);

    void setFavoriteVisible(boolean visible);

    void setProgressVisible(boolean visible);

    void showEditButton();

    void setSubtitle(String subtitle);

    void setPhotoButtonVisible(boolean showButton);

    void showRemoveAreaDialog(CompanyArea unirEntity);

    void setChatVisible(boolean visible);

    void setSwitchState(boolean stateEditable, boolean isChecked);

    void setCoverImage(String coverUrl);

    void setActionButton(boolean leaveEnabled, String leaveText, String participantLabel);

    void setDescription(String userDescription);

    /**
     * The ids of these items are what later comes back through presenter.selectType.
     */
    void setTypes(ArrayList<SpinnerItem> types);

    void errorService(HappyException exception);

    void setPhone(String user, boolean isEditable);

    /**
     * selected is a spinner position, and the fragment applies it only when showStatus is true.
     */
    void setNotificationState(boolean isChatAvailable, boolean showStatus, int selected, boolean isActive);
}
