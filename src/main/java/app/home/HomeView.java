/*
 * Display operations driven by HomePresenterImpl, mostly one setter per screen element, each
 * taking a flag or a text the presenter computes.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.model2.UserSession;
import app.mvp.FormMessageView;

import java.util.ArrayList;

public interface HomeView extends FormMessageView {

    void showPlaceholder();

    void setProfileVisible(boolean visible);

    /**
     * backgroundAllowed is true only when location is on and the model allows background use.
     */
    void setLocationState(boolean enabled, boolean backgroundAllowed);

    void setMultiAccountVisible(boolean visible);

    void setFavoritesVisible(boolean visible);

    void setTutorialVisible(boolean visible);

    void setInteractiveVisible(boolean visible);

    void setSectionVisible(boolean visible);

    void setTabs(int selected, ArrayList<String> labels);

    void clearUserList();

    void setAccessVisible(boolean visible);

    void setNotificationBanner(boolean visible, String text);

    void setRefreshEnabled(boolean enabled);

    /**
     * listener is null when there are no options to pick from.
     */
    void setActionButton(String text, View.OnClickListener listener);

    void resetLayout();

    void setFavoriteState(boolean enabled);

    void showUserMessage(String message);

    void showHelpScreen();

    /**
     * Receives the three flags from updatePermissionPrompt; whitelist is false only when a user in
     * the experiment already ignores battery optimizations.
     */
    void setPermissionPrompt(boolean visible, boolean reenable, boolean whitelist, String message);

    void setActiveAccount(boolean visible, boolean enabled);

    void showToast(String message);

    /**
     * selected is true for each session other than the current one, as set in populateUserList.
     */
    void addUserItem(String imageUrl, String label, boolean selected, UserSession session);

    void showOptions(String[] labels);

    void startActivityForIntent(Intent intent);

    void hideContent();

}
