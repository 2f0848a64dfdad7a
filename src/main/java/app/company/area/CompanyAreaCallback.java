/*
 * Receives the result of an area lookup, which may be null, with the flags carried through it, or
 * the coworker variant of that result.
 */
package app.company.area;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;

public interface CompanyAreaCallback {

    void showCompanyArea(CompanyArea area, boolean areAreasInitialised,
                         boolean requestCategories, boolean requestAssets);

    void onCoworkerAreaReady(CompanyArea area, boolean areAreasInitialised, Coworker coworker);
}
