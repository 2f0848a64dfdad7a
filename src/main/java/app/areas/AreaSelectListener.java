/*
 * Declares a callback that receives the CompanyArea a user picked.
 */
package app.areas;

import com.valtevel.woworker.beans.CompanyArea;

public interface AreaSelectListener
{

    void onAreaSelected(CompanyArea area);
}
