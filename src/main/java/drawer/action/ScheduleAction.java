/*
 * Shows the working-hours registry inside the host and reports no company area.
 */
package drawer.action;

import com.valtevel.woworker.beans.CompanyArea;

import app.util.TranslationManager;
import app.workinghours.ui.WorkingHoursFragment;

public class ScheduleAction implements MenuAction {
    private void configureToolbar(MenuView view) {
        androidx.appcompat.app.ActionBar toolbar = view.getMainActionBar();

        if (toolbar != null) {
            toolbar.setTitle(
                    TranslationManager.getTranslation(
                            "SCHEDULE_REGISTRY"));

            toolbar.setDisplayShowCustomEnabled(false);
            toolbar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }

    @Override
    public void execute(MenuView view) {
        // The action bar returns to a plain translated title. Then a WorkingHoursFragment, created
        // with its flag false and the host's working-hours listener, replaces the content.
        configureToolbar(view);
        view.replaceFragment(
                WorkingHoursFragment.newInstance(
                        false,
                        view.getWorkingHoursListener()
                )
        );
    }
}
