/*
 * Binds a company area view, loads a company's areas, saves an area and exposes the user session.
 */
package app.company;

import app.model2.UserSession;

public interface CompanyAreaPresenter {
    void setView(CompanyAreaView view);

    void loadAreas(String companyId);

    void saveArea(String areaName, int areaId, boolean isDefault);

    UserSession getUserData();
}
