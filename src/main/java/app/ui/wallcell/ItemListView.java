/*
 * Header strip of up to four counter boxes for a user profile: skills, competences and two follow
 * counts. Each refresh decides visibility from the session config and guest flags, counting
 * visible boxes in visibleRowCount. It then rebuilds the counterBox children, reusing existing
 * NumberBoxViews found by id and creating any that are missing. Box widths divide the available
 * width by that count, so the count must be computed before any box is added and is reset only
 * after the last divider is hidden. setData swaps the profile and session and refreshes.
 */
package app.ui.wallcell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ecoveritas.veritaspeople.R;

import app.model2.UserProfile;
import app.model2.UserSession;

import app.profile.data.ContentBinder;

import app.binding.DashboardHeaderViewContainerBinding;

import app.util.AppUtils;
import app.util.TranslationManager;

import app.screen2.DisplayUtils;

import strings.StringDecoder;

public class ItemListView extends RelativeLayout {

    private Context context;
    private ContentBinder listener;
    private UserProfile data;
    private UserSession session;
    private DashboardHeaderViewContainerBinding binding;

    private boolean showSkills = false;
    private boolean showGroups = false;
    private boolean showPersonalWall = false;
    private boolean showPersonalBox = false;
    /**
     * Screen width minus 24 dp, computed once in init; setData does not recompute it.
     */
    private int columnWidth;
    /**
     * Number of boxes shown by the current refresh. It is meaningful only between
     * computeVisibility and resetCount and is zero otherwise.
     */
    private int visibleRowCount;

    public ItemListView(Context context, UserProfile data, UserSession session, ContentBinder listener) {
        super(context);

        this.context = context;
        this.data = data;
        this.session = session;
        this.listener = listener;

        init();
    }

    /**
     * Example: if columnWidth is 1008 px and four boxes are visible, each gets 1008 / 4 = 252 px.
     * Integer division drops any remainder, so 1000 / 3 gives 333.
     */
    private void addItemView(LinearLayout item) {
        // equal width for each visible item
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(columnWidth / visibleRowCount, ViewGroup.LayoutParams.WRAP_CONTENT);

        item.setLayoutParams(params);
        binding.counterBox.addView(item);
    }

    /**
     * Visible and new creates a NumberBoxView from a fresh BoxItem. Visible and existing updates
     * its number and label, then re-adds it, because refresh removed every child. Hidden and
     * existing is set to GONE and not re-added. Hidden and absent does nothing.
     */
    private void updateItem(NumberBoxView existingItem, boolean canShow, int id, int value, String layer, View.OnClickListener clickListener) {
        if (canShow) {
            if (existingItem == null) {
                addItemView(new NumberBoxView(context, createItem(id, value, layer), clickListener));
            } else {
                existingItem.setNumberBox(value);
                existingItem.setTextBox(layer);

                addItemView(existingItem);
            }
        } else if (existingItem != null) {
            existingItem.setVisibility(GONE);
        }
    }

    /**
     * Increments visibleRowCount rather than assigning it, so it relies on the count starting at 0
     * or being zeroed by resetCount after the previous refresh. Skills need the feature flag,
     * neither side a guest, and one of: own profile, assign permission, or at least one skill.
     */
    private void computeVisibility() {
        if (session.getConfig().isSkillsEnabled()
                && !data.isGuest() && !session.isGuest()
                && (isSameUser() || session.getConfig().isAssignSkillsEnabled() || data.getSkills().size() > 0)) {
            visibleRowCount++;
            showSkills = true;
        } else {
            showSkills = false;
        }

        // profile competence
        if (data.getCompetences().size() > 0
                && !data.isGuest() && !session.isGuest()) {
            visibleRowCount++;
            showGroups = true;
        } else {
            showGroups = false;
        }

        // One condition controls both follow boxes, so the count rises by 2.
        if (!data.isGuest() && !session.isGuest() && session.getConfig().isPersonalWallEnabled()) {
            visibleRowCount += 2;
            showPersonalWall = true;
            showPersonalBox = true;
        } else {
            showPersonalWall = false;
            showPersonalBox = false;
        }

        // The container is hidden when no box is visible and shown otherwise.
        if (visibleRowCount == 0) {
            binding.container.setVisibility(GONE);
        } else {
            binding.container.setVisibility(VISIBLE);
        }
    }

    private void refresh() {
        // compute what item to show
        computeVisibility();

        // Existing boxes must be looked up before removeAllViews; after that, findViewById no
        // longer reaches them.
        NumberBoxView skillsItem = (NumberBoxView) findItem(100);
        NumberBoxView groupsItem = (NumberBoxView) findItem(101);
        NumberBoxView personalItem = (NumberBoxView) findItem(102);
        NumberBoxView linksItem = (NumberBoxView) findItem(103);
        binding.counterBox.removeAllViews();

        // render
        updateItem(skillsItem, showSkills, 100, data.getSkills().size(), TranslationManager.getTranslation(StringDecoder.decode(1689517890704690494L)), view -> onSkillsClick(view));
        updateItem(groupsItem, showGroups, 101, data.getCompetences().size(), TranslationManager.getTranslation(StringDecoder.decode(1689517860639919422L)), view -> onGroupsClick(view));
        updateItem(personalItem, showPersonalWall, 102, data.getNumFollowsMe(), TranslationManager.getTranslation(StringDecoder.decode(1689517809100311870L)), view -> onPersonalClick(view));
        updateItem(linksItem, showPersonalBox, 103, data.getNumFollow(), TranslationManager.getTranslation(StringDecoder.decode(1689517766150638910L)), view -> onLinkClick(view));

        // hide last divider
        hideLastDivider();
        // reset counter
        resetCount();
    }

    private void init() {
        // The service fetched by the decoded name is cast to LayoutInflater; if it is null, no
        // binding is made and nothing is rendered here.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689517959424167230L));
        if (inflater != null) {
            binding = DashboardHeaderViewContainerBinding.inflate(inflater, this, true);
            // The width is taken before refresh because addItemView divides it among the visible
            // boxes.
            columnWidth = DisplayUtils.getScreenWidth(context) - AppUtils.dpToPx(24);
            refresh();
        }
    }

    private void onSkillsClick(View view) {
        listener.openSkills();
    }

    private void onGroupsClick(View view) {
        listener.openGroups();
    }

    private void onPersonalClick(View view) {
        // Taps on a zero count are ignored, so the follower list opens only when there is at least
        // one follower.
        if (data.getNumFollowsMe() > 0) {
            listener.showFollowers();
        }
    }

    private void onLinkClick(View view) {
        // Same rule for the following count: a zero count ignores the tap.
        if (data.getNumFollow() > 0) {
            listener.showFollowing();
        }
    }

    private BoxItem createItem(int id, int number, String label) {
        return new BoxItem(id, String.valueOf(number), label);
    }

    private LinearLayout findItem(int id) {
        return binding.counterBox.findViewById(id);
    }

    private void resetCount() {
        visibleRowCount = 0;
    }

    /**
     * Must run before resetCount because it checks visibleRowCount. It hides the line_box divider
     * of whichever box was re-added last.
     */
    private void hideLastDivider() {
        if (visibleRowCount > 0) {
            LinearLayout lastItem = (LinearLayout) binding.counterBox.getChildAt(binding.counterBox.getChildCount() - 1);
            FrameLayout divider = lastItem.findViewById(R.id.line_box);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * The new profile and session drive visibility and counts; columnWidth stays as init computed
     * it.
     */
    public void setData(UserProfile data, UserSession session) {
        this.data = data;
        this.session = session;

        refresh();
    }

    /**
     * Compares ids with equals, so session.getId() must be non-null; it is reached only when
     * skills are enabled and neither side is a guest.
     */
    private boolean isSameUser() {
        return session.getId().equals(data.getId());
    }
}
