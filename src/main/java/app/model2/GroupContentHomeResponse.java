/*
 * Holds GroupContentHome items that setGroupContentHomes can replace. The getter turns null into
 * an empty list kept in the field. With no SerializedName, Gson matches the field by its own name.
 */
package app.model2;

import com.valtevel.woworker.beans.GroupContentHome;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class GroupContentHomeResponse extends BaseResponse {

    private ArrayList<GroupContentHome> groupContentHomes = new ArrayList<>();

    public ArrayList<GroupContentHome> getGroupContentHomes() {
        if (groupContentHomes == null) {
            groupContentHomes = new ArrayList<>();
        }
        return groupContentHomes;
    }

    public void setGroupContentHomes(ArrayList<GroupContentHome> groupContentHomes) {
        this.groupContentHomes = groupContentHomes;
    }
}
