/*
 * Opens a company area from the side menu. It first turns the host's ToolbarView into the action
 * bar's custom view, filled with the area's name, icon and either a tap-to-change subtitle or a
 * header click listener, depending on configuration. It then replaces the content with a
 * WallFragment for the area. A fixed set of negative area ids marks special areas: these get a
 * primary-tinted icon that may be a drawable resource, and they are passed to the fragment with
 * its second argument false. The two-argument constructor leaves the badge and multi-select flags
 * off and sets the selected index to -1.
 */
package drawer.action;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserSession;
import app.toolbar.ToolbarView;
import app.util.TranslationManager;
import app.util.UrlConstants;
import ui.area.WallFragment;

public class CompanyAreaAction implements MenuAction {

    private final CompanyArea area;
    private final UserSession session;
    private final boolean showBadge;
    private final boolean multiSelect;
    private final int selectedIndex;

    public CompanyAreaAction(
            CompanyArea area,
            UserSession session
    ) {
        this.area = area;
        this.session = session;
        this.showBadge = false;
        this.multiSelect = false;
        this.selectedIndex = -1;
    }

    public CompanyAreaAction(
            CompanyArea area,
            UserSession session,
            boolean showBadge,
            boolean multiSelect,
            int selectedIndex
    ) {
        this.area = area;
        this.session = session;
        this.showBadge = showBadge;
        this.multiSelect = multiSelect;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Fills the toolbar view before installing it as the custom view and hiding the standard
     * title. The back arrow and zero elevation apply only when the host reports back navigation.
     */
    private void configureToolbar(MenuView view) {

        ToolbarView toolbarView = view.getToolbarView();

        bindAreaView(toolbarView, view.getHeaderView(), view.createClickListener(area));

        androidx.appcompat.app.ActionBar actionBar = view.getMainActionBar();

        if (actionBar != null) {

            // Clears any subtitle left on the action bar by a previous menu action.
            actionBar.setSubtitle(null);

            actionBar.setCustomView(toolbarView.getView());

            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            if (view.isBackEnabled()) {

                Drawable back =
                        androidx.core.content.res.ResourcesCompat.getDrawable(
                                view.getContext().getResources(),
                                R.drawable.ic_action_back,
                                null
                        );

                // If the drawable cannot be loaded, the default up indicator stays, but home-as-up
                // is still enabled below.
                if (back != null) {
                    back.setColorFilter(
                            AppUtils.colorPrimary,
                            PorterDuff.Mode.SRC_ATOP
                    );

                    actionBar.setHomeAsUpIndicator(back);
                }

                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);

                actionBar.setElevation(0f);
            }
        }
    }

    /**
     * Compares the id text exactly with "-2", "-5", "-8", "-7", "-9" and "-10". For example, "-5"
     * matches, while "5" or "-5 " do not.
     */
    private boolean isSpecialArea() {
        return area.getId().equals(
                String.valueOf(-2)
        )
                ||
                area.getId().equals(
                        String.valueOf(-5)
                )
                ||
                area.getId().equals(
                        String.valueOf(-8)
                )
                ||
                area.getId().equals(
                        String.valueOf(-7)
                )
                ||
                area.getId().equals(
                        String.valueOf(-9)
                )
                ||
                area.getId().equals(
                        String.valueOf(-10)
                );
    }

    private void bindAreaView(ToolbarView areaView, ToolbarView.Header areaHeader, View.OnClickListener areaHeaderListener) {

        areaView.setIconUserAvailabilityVisibility(
                false
        );

        if (isSpecialArea()) {

            areaView.setTitle(
                    area.getName()
            );

            // For special areas, the icon string is first read as a drawable resource id. Text
            // that is not an integer lands in the catch block and is loaded as a URL with "72x72"
            // injected instead.
            try {
                areaView.setIcon(
                        androidx.core.content.res.ResourcesCompat.getDrawable(
                                areaView.getContext().getResources(),
                                Integer.parseInt(area.getIcon()),
                                null
                        )
                );
            } catch (NumberFormatException e) {

                areaView.setIcon(
                        UrlConstants.injectParam(
                                area.getIcon(),
                                "72x72"
                        )
                );
            }

            // Special-area icons are tinted with the primary color; other areas pass 0 below.
            areaView.setIconColor(
                    AppUtils.colorPrimary
            );

        } else {

            areaView.setTitle(
                    area.getName()
            );

            areaView.setIcon(
                    UrlConstants.injectParam(
                            area.getIcon(),
                            "66x66"
                    )
            );

            areaView.setIconColor(
                    0
            );
        }

        // A group area with interactive mode on shows the translated subtitle and binds the header
        // when one exists. With no session, interactive mode off or an individual area, the
        // subtitle is hidden, and only individual areas get the header click listener.
        if (session != null &&
                session.getConfig().isInteractiveEnabled() &&
                !area.isIndividual()) {

            areaView.setSubtitleVisibility(
                    true
            );

            areaView.setSubtitle(
                    TranslationManager.getTranslation(
                            "GROUP_TAP_CHANGE"
                    )
            );

            if (areaHeader != null) {
                areaView.bindHeader(areaHeader);
            }

        } else {

            areaView.setSubtitleVisibility(
                    false
            );

            if (areaHeaderListener != null &&
                    area.isIndividual()) {

                areaView.setOnClickListener(
                        areaHeaderListener
                );
            }
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return area;
    }

    @Override
    public void execute(MenuView view) {

        configureToolbar(view);

        // The second argument is the inverse of isSpecialArea, so special areas receive false. The
        // host's chat draft is passed through to the fragment.
        view.replaceFragment(
                WallFragment.newInstance(
                        area,
                        !isSpecialArea(),
                        showBadge,
                        multiSelect,
                        selectedIndex,
                        view.getChatDraft()
                )
        );
    }
}
