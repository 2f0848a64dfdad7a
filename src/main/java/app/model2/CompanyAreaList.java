/*
 * Wraps the company areas read from the areas key, and the getter always hands callers a non-null
 * list.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.CompanyArea;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class CompanyAreaList extends BaseResponse {

    @SerializedName("areas")
    ArrayList<CompanyArea> areas;

    public CompanyAreaList() {
        areas = new ArrayList<>();
    }

    public ArrayList<CompanyArea> getAreas() {
        // Gson writes an explicit null over the constructor's list, so this restores an empty one
        // and keeps it.
        if (null == areas) {
            areas = new ArrayList<>();
        }
        return areas;
    }
}
