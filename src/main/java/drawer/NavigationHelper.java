package drawer;

import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.CustomNavigationView;

import java.util.ArrayList;

import app.binding.OptionMenuBinding;
import app.model2.UserSession;
import app.presenters.DetailPresenter;
import app.util.GlideHelper;
import app.util.UrlConstants;
import drawer.action.CompanyAreaAction;
import sidemenu.MenuBuilder;

/**
 * Fills the drawer for a session (findArea): one row per company area, then the side-menu options
 * of the presenter. Rows are clicked through the presenter's listener.
 */
public class NavigationHelper {

    private static final int CHAT_CATEGORY_TYPE = 8;

    private final CustomNavigationView navigationView;
    private final DetailPresenter presenter;
    private UserSession session;
    private final ArrayList<OptionMenuBinding> chatRows = new ArrayList<>();

    public NavigationHelper(CustomNavigationView navigationView, UserSession session, DetailPresenter presenter) {
        this.navigationView = navigationView;
        this.presenter = presenter;
        this.session = session;
    }

    public void setSession(UserSession session) {
        this.session = session;
    }

    /** The areas shown in the drawer, in the company's order. */
    public ArrayList<CompanyArea> getAreas() {
        return session.getCompany().getAreas();
    }

    /**
     * Fills the cleared drawer: one row per area (tagged with its CompanyAreaAction), then the
     * presenter's menu options. Returns the area with the given id, looked up in the sub-areas
     * too; without a match the first area, or null for an empty list.
     */
    public CompanyArea findArea(ArrayList<CompanyArea> areas, String areaId) {
        // Rows from an earlier fill are dropped first, so setCounters only reaches the rows built
        // by this fill.
        chatRows.clear();
        // One listener serves every area row and the menu options; each row is told apart by the
        // tag set below.
        View.OnClickListener listener = presenter.createClickListener();
        for (CompanyArea area : areas) {
            OptionMenuBinding row = OptionMenuBinding.inflate(LayoutInflater.from(navigationView.getContext()));
            row.title.setText(area.getName());
            row.subtitle.setVisibility(View.GONE);
            row.countNotification.setVisibility(View.GONE);
            row.complementaryIcon.setVisibility(View.GONE);
            GlideHelper.getAppRequestManager(navigationView.getContext().getApplicationContext())
                    .load(UrlConstants.injectParam(area.getIcon(), "66x66")).into(row.icon);
            // The action holds the session current at this fill; a later setSession does not reach
            // rows already built.
            row.getRoot().setTag(new CompanyAreaAction(area, session));
            row.getRoot().setOnClickListener(listener);
            navigationView.addArea(row.getRoot(), area);
            // Only areas with a category of type 8 show the unread chat count.
            if (area.findCategoryByType(CHAT_CATEGORY_TYPE) != null) {
                chatRows.add(row);
            }
        }
        // The menu options are added after all area rows.
        presenter.addMenu(new MenuBuilder(navigationView, listener));

        CompanyArea found = findById(areas, areaId);
        // A null or unknown id falls back to the first top-level area.
        if (found == null && !areas.isEmpty()) {
            found = areas.get(0);
        }
        return found;
    }

    /**
     * Depth first: an area is checked before its sub-areas, and the first match in list order
     * wins.
     */
    private CompanyArea findById(ArrayList<CompanyArea> areas, String areaId) {
        if (areaId == null) {
            return null;
        }
        for (CompanyArea area : areas) {
            if (areaId.equals(area.getId())) {
                return area;
            }
            CompanyArea child = findById(area.getAreas(), areaId);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Unread chat messages, shown on the rows of the areas that have a chat; 0 hides the count. */
    public void setCounters(int count) {
        for (OptionMenuBinding row : chatRows) {
            row.countNotification.setText(String.valueOf(count));
            // A negative count hides the number just as 0 does.
            row.countNotification.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
