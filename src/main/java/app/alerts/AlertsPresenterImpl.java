/*
 * Holds the alerts screen's state (filter, tab, last response) and mediates between AlertsView and
 * a NotificationModel it builds and attaches to itself. Data reaches applyData either from the
 * cache in loadCached or from the model's sync callback through showData, and in both cases the
 * filter icon is shown only when WhatsupHelper finds content. The tab value is read from the model
 * in showLoading and written back by selectTab, so a choice persists across screens.
 */
package app.alerts;

import android.os.Bundle;
import android.view.View;

import app.model2.WhatsupHomeResponse;
import strings.StringDecoder;
import app.util.TranslationManager;
import app.whatsup.ResultListener;
import app.whatsup.WhatsupHelper;
import chatoptions.PopupItem;
import options.ChatOptionType;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class AlertsPresenterImpl implements AlertsPresenter {
    private final AlertsView view;
    private final ModelContract model;

    /**
     * Tag of the selected tab, set by the fragment's listener and passed to each new child list.
     */
    private int selectedFilter = 0;

    /**
     * Makes refresh sync only once per presenter instance.
     */
    private boolean firstLoad = true;
    /**
     * Stays 1 until showLoading replaces it with the stored value.
     */
    private int selectedTab = 1;

    public AlertsPresenterImpl(AlertsView view) {
        this.view = view;
        // The view's activity serves as the model's context, so the view must be attached when the
        // presenter is built.
        model = new NotificationModel(this.view.getActivity());
        model.attach(this);
    }

    private WhatsupHomeResponse currentItem;

    private void applyData(WhatsupHomeResponse data) {
        // Kept for openDetail; it stays null until some data is applied.
        currentItem = data;

        WhatsupHelper helper = new WhatsupHelper(view.getContext());

        boolean isVisible = helper.hasContent(data);

        view.setFilterVisible(isVisible);
    }

    @Override
    public void loadCached() {
        WhatsupHomeResponse cached = model.load();
        if (cached != null) {
            applyData(cached);
        }
    }

    @Override
    public void refresh() {
        if (firstLoad) {
            model.sync();
            firstLoad = false;
        }
    }

    @Override
    public int getSelectedTab() {
        return selectedTab;
    }

    @Override
    public int getSelectedFilter() {
        return selectedFilter;
    }

    @Override
    public void setSelectedFilter(int selectedFilter) {
        this.selectedFilter = selectedFilter;
    }

    @Override
    public void openDetail() {
        WhatsupHelper helper = new WhatsupHelper(view.getContext());
        // The host activity must implement ResultListener; currentItem is passed even when still
        // null.
        helper.showIfNeeded(currentItem, (ResultListener) view.getActivity());
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showLoading() {
        // Read before the tabs are built so getTab reports the stored choice from the start.
        selectedTab = model.getCounter();

        view.setupTabListener();
        view.setupTabs();
    }

    @Override
    public void showData(WhatsupHomeResponse data) {
        applyData(data);
    }

    @Override
    public void showOptions(View v) {
        ArrayList<PopupItem> options = new ArrayList<>();

        // Two popup entries: each callback ignores its bundle, the first choosing tab 1 and the
        // second tab 2.
        options.add(new PopupItem(new PopupOption(
                ChatOptionType.OPTION_ORDER_GROUP,
                TranslationManager.getTranslation(StringDecoder.decode(1689903939545124158L)),
                StringDecoder.decode(1689903875120614718L),
                StringDecoder.decode(1689903870825647422L),
                AppUtils.colorPrimary
        ), ChatOptionType.OPTION_ORDER_GROUP, null, bundle -> AlertsPresenterImpl.this.selectOrderGroup(bundle)));

        options.add(new PopupItem(new PopupOption(
                ChatOptionType.OPTION_DEFAULT,
                TranslationManager.getTranslation(StringDecoder.decode(1689903866530680126L)),
                StringDecoder.decode(1689903806401137982L),
                StringDecoder.decode(1689903802106170686L),
                AppUtils.colorPrimary
        ), ChatOptionType.OPTION_DEFAULT, null, bundle -> AlertsPresenterImpl.this.selectDefault(bundle)));

        view.showPopup(options, v);
    }
    private void selectOrderGroup(Bundle data) {
        selectTab(1);
    }

    private void selectDefault(Bundle data) {
        selectTab(2);
    }

    private void selectTab(int value) {
        // The value is saved first so later screens read it through getCounter, then the child
        // list is updated in place.
        model.saveCount(value);

        selectedTab = value;

        view.refreshContent();
    }

}
