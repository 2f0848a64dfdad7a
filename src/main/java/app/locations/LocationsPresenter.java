/*
 * Drives the locations picker tab. It creates a LocationsLoader as its model and registers itself
 * as that loader's view. Cached results therefore come back synchronously in initPresenter, and
 * network results arrive later through showItems. Every list change ends in showList, which builds
 * a new LocationsAdapter whose row clicks hand the tagged event to the FeedView. bindArguments
 * must run before initPresenter, because the area id is read there.
 */
package app.locations;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;
import app.tabs.FeedView;
import app.tabs.TabView;

import java.util.ArrayList;
import java.util.Objects;

import app.util.TranslationManager;

public class LocationsPresenter implements TabView {

    private final LocationsPresenterContract model;
    private final FeedView view;
    private ArrayList<LocationEvent> locations = new ArrayList<>();
    private LocationsAdapter adapter;
    private CompanyArea companyArea;
    private LocationEvent selectedLocation;

    public LocationsPresenter(FeedView view) {
        this.view = view;
        this.model = new LocationsLoader(view.getContext());
        model.setView(this);
    }

    /**
     * True when at least one item has a non-empty latitude. The adapter then uses compact
     * fixed-height rows for the whole list.
     */
    private boolean hasCoordinates(ArrayList<LocationEvent> list) {
        boolean result = false;
        for (LocationEvent item : list) {
            if (!TextUtils.isEmpty(item.getLatitude()))
                result = true;
        }
        return result;
    }

    private void showList(ArrayList<LocationEvent> locations, LocationEvent selectedLocation) {
        adapter = new LocationsAdapter(view.getActivity(), locations, selectedLocation, hasCoordinates(locations), this::onItemClick);

        view.getRecyclerView().setAdapter(adapter);
    }

    /**
     * The tag is the row's LocationEvent, set by the adapter when the row was bound.
     */
    private void onItemClick(View view) {
        LocationEvent event = (LocationEvent) view.getTag();
        this.view.addItem(event);
    }

    @Override
    public void bindArguments(Bundle arguments) {
        if (arguments != null) {
            this.companyArea = (CompanyArea) arguments.getSerializable(StringDecoder.decode(1689746348605099326L));

            if (arguments.containsKey(StringDecoder.decode(1689746327130262846L))) {
                selectedLocation = (LocationEvent) arguments.getSerializable(StringDecoder.decode(1689746288475557182L));
                if (selectedLocation != null)
                    selectedLocation.setTemporalLocation(true);
            }
        }
    }

    @Override
    public void showMessage(String message, boolean simulateClick) {

        // Filtering always runs over the full list, while the single-item shortcut looks at what
        // the adapter currently shows. Example: with titles "North Gate" and "South Gate", the
        // message "north" shows one row, and a later call with simulateClick true then picks
        // "North Gate" directly.
        if (locations != null && !locations.isEmpty() && adapter != null) {
            if (adapter.getItemCount() == 1 && simulateClick) {
                view.addItem(adapter.getItems().get(0));
            } else {

                ArrayList<LocationEvent> temporalLocations = new ArrayList<>();

                for (LocationEvent item : locations) {
                    // This is a case-insensitive substring match, so an empty message keeps every
                    // item.
                    if (item.getTitle().toLowerCase().contains(message.toLowerCase()))
                        temporalLocations.add(item);
                }

                showList(temporalLocations, selectedLocation);
            }
        }
    }

    @Override
    public void showItems(ArrayList value) {
        // This replaces the cached list from initPresenter with the network result, and any
        // earlier filter is dropped.
        locations = value;
        refreshList();
    }

    public void refreshList() {
        if (locations != null) {

            // Add the temporal location when is not in the list.
            if (selectedLocation != null) {
                // Example: server ids 1 and 2 with selected id 3 become 3, 1, 2, while a selected
                // id of 2 leaves the list unchanged. The insert changes the list in place, so a
                // second refresh finds the item and does not add it twice.
                boolean found = false;
                for (LocationEvent item : locations) {
                    if (Objects.equals(item.getId(), selectedLocation.getId())) {
                        found = true;
                    }
                }
                if (!found) {
                    locations.add(0, selectedLocation);
                }
            }

            // An empty list and a null list both show a dialog with true; a shown list shows a
            // different message with false.
            if (locations.isEmpty()) {
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689746249820851518L));
                view.showDialog(message, true);
            } else {
                showList(locations, selectedLocation);
                String message = TranslationManager.getTranslation(StringDecoder.decode(1689746176806407486L));
                view.showDialog(message, false);
            }
        } else {
            String message = TranslationManager.getTranslation(StringDecoder.decode(1689746103791963454L));
            view.showDialog(message, true);
        }
    }

    @Override
    public void initPresenter() {

        // Show loader and load locations
        view.showToast(TranslationManager.getTranslation(StringDecoder.decode(1689746030777519422L)));
        view.setRefreshing(true);

        // Returns the cached events at once. The network result arrives later through showItems
        // and refreshes the list again.
        locations = model.loadLocations(companyArea.getId());

        refreshList();
    }

    @Override
    public void errorService(HappyException exx) {
        view.errorService(exx);
    }
}
