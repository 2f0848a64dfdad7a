/*
 * Contract through which the fragment and the interactor reach the presenter. The fragment passes
 * user actions and asks for area state, while the interactor pushes back loaded data, upload
 * results, loading state and errors. getActivity supplies the Activity the interactor needs for
 * uploads.
 */
package app.companyarea;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;

public interface CompanyAreaPresenter {
    CompanyArea getArea();
    void showArea(CompanyArea area);
    String getName();
    void uploadPhoto(Uri imageUri, String path);
    void startLoading(String text, boolean cancelable);
    void setAvatar(String avatarUrl);
    void setCover(String coverUrl);
    void finishLoading();
    void errorService(HappyException exception);
    void openLink(View view, String participantValue, String participantDescription);
    void onMoreClick(View x);
    /**
     * Receives the chosen SpinnerItem's id, not its position in the list.
     */
    void selectType(int statusCode);
    void setOptionEnabled(boolean isChecked);
    void setNotifications(boolean isChecked);
    void resetState();
    void updatePhone(String participantLabel);
    boolean isActive();
    void updateTitle(String userData);
    Activity getActivity();
    void deleteArea();
    String getAreaId();
    void onUserLoaded(UserProfile entity);
    boolean hasPermission();
    void reload();
}
