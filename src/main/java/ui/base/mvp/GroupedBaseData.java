/*
 * Serializable holder pairing a flat item list with items grouped under string keys. The
 * constructor stores the given collections by reference and the getters return those same objects,
 * so changes made through either side are seen by every holder.
 */
package ui.base.mvp;

import com.valtevel.woworker.beans.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GroupedBaseData implements Serializable {
    private final ArrayList<BaseData> items;
    private final HashMap<String, ArrayList<BaseData>> groups;

    public GroupedBaseData(ArrayList<BaseData> items, HashMap<String, ArrayList<BaseData>> groups) {
        this.items = items;
        this.groups = groups;
    }

    public ArrayList<BaseData> getItems() {
        return items;
    }

    public HashMap<String, ArrayList<BaseData>> getGroups() {
        return groups;
    }
}
