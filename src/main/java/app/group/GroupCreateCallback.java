/*
 * Callbacks from the group form and its network helper to the presenter: lifecycle and state
 * restore, user actions such as create, image pick and coworker removal, and results such as
 * upload completion, area, messages and errors.
 */
package app.group;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface GroupCreateCallback {

    void showMessage(String message);

    void restoreState(Bundle savedInstanceState);

    boolean isGuestSelected();

    void onStart();

    void onImageSelected(String path);

    void onCreateClicked();

    void onAreaSelected(CompanyArea area);

    void onGroupCreated(String imageId, String imageUrl);

    void errorService(HappyException ex);

    void finishLoading();

    void removeCoworker(Coworker coworker);

    void onRemoveFiles();
}
