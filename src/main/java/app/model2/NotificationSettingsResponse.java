/*
 * Holds one notification setting per area and looks up the setting for a given area id. The list
 * getter replaces a JSON null, so the lookup can always iterate.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.NotificationSetting;

import app.prefs.BaseResponse;

import java.util.ArrayList;
import java.util.Objects;

public class NotificationSettingsResponse extends BaseResponse {

    @SerializedName("settings")
    private ArrayList<NotificationSetting> settings = new ArrayList<>();

    /**
     * A linear search that stops at the first setting whose area id equals the argument under
     * Objects.equals, so a null argument matches a null area id. It returns null when nothing
     * matches or the list is empty.
     */
    public NotificationSetting getSetting(String error) {
        NotificationSetting result = null;
        for (int i = 0; i < getSettings().size() && result == null; i++) {
            NotificationSetting current = getSettings().get(i);
            if (Objects.equals(current.getAreaId(), error)) {
                result = current;
            }
        }

        return result;
    }

    public ArrayList<NotificationSetting> getSettings() {
        if (settings == null) {
            settings = new ArrayList<>();
        }
        return settings;
    }

    public void setSettings(ArrayList<NotificationSetting> list) {
        this.settings = list;
    }
}
