/*
 * Drives the event type picker for a FeedView. It reads the area and an optional preselected type
 * from arguments, asks EventTypeLoader for the cached types, and replaces them when the loader
 * later calls showItems with fresh ones. Every display goes through showList, which builds a new
 * EventTypeAdapter and sets it on the view's RecyclerView. A tapped row's item goes to
 * view.addItem, and showMessage filters the full list by title text. bindArguments has to run
 * before initPresenter, because initPresenter loads only when an area is set.
 */
package app.eventtype;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.tabs.FeedView;
import app.tabs.TabView;
import strings.StringDecoder;
import app.util.TranslationManager;

import java.util.ArrayList;

public class EventTypePresenter implements TabView {

    private final FeedView view;
    private final EventTypeModel model;
    /**
     * Full, unfiltered list. showMessage filters from this list, never from the adapter's current
     * contents.
     */
    private ArrayList<EventType> eventTypes;
    private EventTypeAdapter adapter;
    private CompanyArea area;

    private EventType selectedType;

    public EventTypePresenter(FeedView view) {
        this.eventTypes = new ArrayList<EventType>();
        this.view = view;
        this.model = new EventTypeLoader(view.getContext());
        // Registering as the model's view is what lets server results come back through showItems
        // and errorService.
        this.model.attachView(this);
    }

    private void showList(ArrayList<EventType> content, EventType selected) {
        // A fresh adapter is built on every call, so getItemCount in showMessage reflects the list
        // shown most recently.
        adapter = new EventTypeAdapter(view.getActivity(), content, selected, (v) -> onItemClick(v));
        view.getRecyclerView().setAdapter(adapter);
    }

    private void onItemClick(View v) {
        // The adapter sets each row root's tag to its EventType, so the tag read here is the
        // tapped item.
        EventType mItem = (EventType) v.getTag();
        view.addItem(mItem);
    }

    @Override
    public void bindArguments(Bundle arguments) {
        if (arguments != null) {
            this.area = (CompanyArea) arguments.getSerializable(StringDecoder.decode(1689745287748177214L));
            if (arguments.containsKey(StringDecoder.decode(1689745266273340734L))) {
                this.selectedType = (EventType) arguments.getSerializable(StringDecoder.decode(1689745219028700478L));
            }
        }
    }

    @Override
    public void showMessage(String text, boolean autoSelect) {
        // With autoSelect and a single visible item, that item is chosen directly with no
        // filtering; this is skipped while no adapter has been built by showList.
        if (adapter != null && adapter.getItemCount() == 1 && autoSelect) {
            view.addItem(adapter.getItems().get(0));
            return;
        }
        ArrayList<EventType> filterList = new ArrayList<>();
        for (EventType currentItem : eventTypes) {
            // Case-insensitive substring match. For example, text "tra" keeps a title "Training",
            // and empty text keeps every item.
            if (currentItem.getTitle().toLowerCase().contains(text.toLowerCase())) {
                filterList.add(currentItem);
            }
        }

        showList(filterList, selectedType);
    }

    @Override
    public void showItems(ArrayList items) {
        eventTypes = items;
        populateList();
    }

    public void populateList() {
        if (eventTypes != null) {
            // If the preselected type is not in the loaded list (matched by id), it is inserted at
            // the front so it is still listed and checked.
            if (selectedType != null) {
                boolean hasCurrent = false;
                for (EventType curr : eventTypes) {
                    if (curr.getId().equals(selectedType.getId())) {
                        hasCurrent = true;
                        break;
                    }
                }
                if (!hasCurrent) {
                    eventTypes.add(0, selectedType);
                }
            }
            if (eventTypes.isEmpty()) {
                view.showDialog(TranslationManager.getTranslation(StringDecoder.decode(1689745171784060222L)), true);
            } else {
                showList(eventTypes, selectedType);
                view.showDialog(TranslationManager.getTranslation(StringDecoder.decode(1689745094474648894L)), false);
            }
        } else {
            view.showDialog(TranslationManager.getTranslation(StringDecoder.decode(1689745017165237566L)), true);
        }
    }

    @Override
    public void initPresenter() {
        view.showToast(TranslationManager.getTranslation(StringDecoder.decode(1689744939855826238L)));
        view.setRefreshing(false);
        if (this.area != null) {
            // This shows the cached list at once. The server response arrives later through
            // showItems, which calls populateList again.
            eventTypes = model.fetchEventTypes(this.area.getId());
            populateList();
        }
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

}
