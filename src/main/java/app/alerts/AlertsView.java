/*
 * Operations the alerts presenter calls on its screen: tab setup, content refresh, filter icon
 * visibility, the options popup and error display.
 */
package app.alerts;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.mvp.FormMessageView;
import chatoptions.PopupItem;

public interface AlertsView extends FormMessageView {
    void setupTabs();
    void setupTabListener();
    void refreshContent();

    void setFilterVisible(boolean value);
    void showPopup(ArrayList<PopupItem> options, View v);

    void errorService(HappyException e);

}
