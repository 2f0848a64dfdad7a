/*
 * Holds default and custom text entries along with a last_update string, which starts as the empty
 * string rather than null.
 */
package app.model2;

import app.prefs.BaseResponse;
import com.valtevel.woworker.beans.BaseData;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public class TextContainer extends BaseResponse {

    @SerializedName("default_text")
    ArrayList<BaseData> defaultTexts;

    @SerializedName("custom_text")
    ArrayList<BaseData> customTexts;

    @SerializedName("last_update")
    String lastUpdate;

    public TextContainer() {
        defaultTexts = new ArrayList<>();
        customTexts = new ArrayList<>();
        lastUpdate = "";
    }

    public ArrayList<BaseData> getCustomTexts() {
        // Both text getters replace a null list with an empty one and keep it, so later calls
        // return that same list.
        if (customTexts == null)
            customTexts = new ArrayList<>();
        return customTexts;
    }

    public ArrayList<BaseData> getDefaultTexts() {
        if (defaultTexts == null)
            defaultTexts = new ArrayList<>();
        return defaultTexts;
    }

    /**
     * Unlike the lists, this has no null guard, so a null from the response is returned as is.
     */
    public String getLastUpdate() {
        return lastUpdate;
    }

}
