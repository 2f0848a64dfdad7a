/*
 * Callbacks a company area screen receives: whether it is editable, the saved notice, errors,
 * loading start and end, save button state, and an area, its name or the area selection response.
 */
package app.company;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.CompanyAreasResponse;

public interface CompanyAreaView {
    boolean isEditable();

    void onAreaSaved();

    void errorService(HappyException e);

    void finishLoading();

    void setSaveEnabled(boolean enabled);

    void showArea(CompanyArea area);

    void showAreaSelection(CompanyAreasResponse response);

    void showAreaName(String name);

    void startLoading(String message, boolean cancelable);
}
