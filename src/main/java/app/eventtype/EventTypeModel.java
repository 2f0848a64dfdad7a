/*
 * Contract for loading an area's event types and for attaching the TabView that receives the
 * asynchronous results.
 */
package app.eventtype;

import com.valtevel.woworker.beans.EventType;

import app.mvp.FormDataSource;
import app.tabs.TabView;

import java.util.ArrayList;

public interface EventTypeModel extends FormDataSource {

    ArrayList<EventType> fetchEventTypes(String areaId);

    void attachView(TabView tabView);
}
