/*
 * Model side of the locations tab: loadLocations returns data immediately, and later results go to
 * the view given through setView.
 */
package app.locations;

import com.valtevel.woworker.beans.LocationEvent;

import app.mvp.FormDataSource;
import app.tabs.TabView;

import java.util.ArrayList;

public interface LocationsPresenterContract extends FormDataSource {
      ArrayList<LocationEvent> loadLocations(String id);

      void setView(TabView view);
}
