/*
 * Builds one presenter per supported option type and looks presenters up by type. All four are
 * created up front in the constructor, each with the same activity, recycler view, profile and
 * option type, whichever type the screen will actually use.
 */
package app.profile.detail;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences.ProfileOptionSkillsPresenter;

import app.model2.UserProfile;
import app.score.ScorePresenter;

import documents.ProfileDocumentsPresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class PresenterMap {
    /**
     * Keys are option types 1, 2, 202 and 203; types 1 and 2 hold separate skills presenter
     * instances.
     */
    private final HashMap<Integer, DetailOptionView> presenters;

    public PresenterMap(final ProfileOptionDetailActivity activity,
                        final RecyclerView recyclerView,
                        final UserProfile profileType,
                        final ArrayList<DocumentProfile> docs,
                        final DocumentProfile docOwner,
                        final int optionType) {
        this.presenters = new HashMap<>();
        this.presenters.put(1, new ProfileOptionSkillsPresenter(activity, recyclerView, profileType, optionType));
        this.presenters.put(2, new ProfileOptionSkillsPresenter(activity, recyclerView, profileType, optionType));
        this.presenters.put(202, new ProfileDocumentsPresenter(activity, recyclerView, profileType, docs, docOwner, optionType));
        this.presenters.put(203, new ScorePresenter(activity, recyclerView, profileType, optionType));
    }

    public DetailOptionView getPresenter(final int optionType) {
        // Returns null for any unmapped type, such as 0 or 205.
        return presenters.get(optionType);
    }
}
