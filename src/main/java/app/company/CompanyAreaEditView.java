/*
 * Company area edit screen contract: besides form messages, it shows an area adapter, a loaded
 * area or its detail, loading and enabled state, and service errors.
 */
package app.company;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;
import companyarea.CompanyAreaAdapter;

public interface CompanyAreaEditView extends FormMessageView {
    void showAreaData(CompanyAreaAdapter adapter);

    void setLoading(boolean loading);

    void setEnabled(boolean enabled);

    void showCompanyArea(CompanyArea result);

    void errorService(HappyException error);

    void showCompanyAreaDetail(CompanyArea companyArea);
}
