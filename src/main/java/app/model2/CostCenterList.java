/*
 * Gson wrapper that carries the "costcenters" array as CostCenter beans, next to the fields of
 * BaseResponse.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.CostCenter;

import app.prefs.BaseResponse;

import java.util.ArrayList;

public class CostCenterList extends BaseResponse {

    @SerializedName("costcenters")
    private ArrayList<CostCenter> costCenters;

    public CostCenterList() {
        costCenters = new ArrayList<>();
    }

    public ArrayList<CostCenter> getCostCenters() {
        // An explicit JSON null overwrites the constructor's list. The getter then stores a new
        // empty list, so callers never receive null.
        if (costCenters == null) costCenters = new ArrayList<>();
        return costCenters;
    }
}
