package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.CompanyArea;
import java.util.ArrayList;
import s9.c_2;

/**
 * Holds the company areas from the response.
 */
public class CompanyAreaList extends BaseResponse {

    @c_2("areas")
    ArrayList<CompanyArea> areas;

    public CompanyAreaList() {
        areas = new ArrayList<>();
    }

    /**
     * Never returns null. A null list is replaced by an empty one.
     */
    public ArrayList<CompanyArea> getAreas() {
        if (null == areas) {
            areas = new ArrayList<>();
        }
        return areas;
    }
}
