/*
 * Maps tab positions to presenters that share one FeedView: position 0 gets EventTypePresenter and
 * position 1 LocationsPresenter. Any other position returns null.
 */
package app.tabs;

import app.eventtype.EventTypePresenter;
import app.locations.LocationsPresenter;

import java.util.HashMap;

public class TabPresenters {

  private final HashMap<Integer, TabView> presenters;

  public TabPresenters(FeedView feedView){
    presenters = new HashMap<>();
    presenters.put(0,new EventTypePresenter(feedView));
    presenters.put(1,new LocationsPresenter(feedView));
  }

  public TabView getPresenter(int position){
    return presenters.get(position);
  }
}
