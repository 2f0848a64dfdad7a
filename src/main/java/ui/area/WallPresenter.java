/*
 * Declares what the wall screen asks of its presenter: setup from fragment arguments, categories
 * and the current company area, notification data, pending drafts and categories, and a hook for
 * the result of an indexed load.
 */
package ui.area;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.chat2.ChatDraft;
import app.model2.NotificationsResponse;
import app.model2.UserSession;
import app.model2.WhatsupHomeResponse;

import java.util.ArrayList;

public interface WallPresenter
{
    void start();

    void restoreArguments(Bundle args);

    ArrayList<Category> getCategories();

    UserSession getUserData();

    CompanyArea getCompanyArea();

    NotificationsResponse getWallData();

    void onItemOpened(WhatsupHomeResponse body);

    String consumeIntentToken();

    void setCompanyArea(CompanyArea selectedArea);

    Category getSelectedCategory();

    ChatDraft getPendingDraft();

    Category findCategoryById(String updatedId);

    boolean hasPendingCategory();

    void clearPending();

    void refreshAlerts();
}
