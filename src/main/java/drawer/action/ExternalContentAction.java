/*
 * Launches ExternalContentActivity with the chosen ExternalContent serialized under
 * "external_content". It replaces no fragment, leaves the action bar untouched and reports no
 * company area.
 */
package drawer.action;

import android.os.Bundle;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;

public class ExternalContentAction implements MenuAction {

    private final ExternalContent content;

    public ExternalContentAction(ExternalContent content) {
        this.content = content;
    }

    @Override
    public void execute(MenuView view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("external_content", content);

        view.openActivity(
                ExternalContentActivity.class,
                bundle
        );
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
