/*
 * Sets up a profile detail option screen from the Intent that launched it. The extras give a
 * profile, a document list, an option type and a single document. An optional path extra replaces
 * the option type with 202 and builds the document from the path. The option type then picks a
 * translated header title and a two-color gradient, and all the values go into a PresenterMap,
 * from which the screen takes the presenter matching getOptionType(). Extras must be read first,
 * since both later steps depend on the option type.
 */
package app.profile.detail;

import android.content.Intent;

import androidx.core.graphics.ColorUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserProfile;
import strings.StringDecoder;
import app.util.TranslationManager;

import java.util.ArrayList;

public class DetailOptionPresenter implements DetailOptionHost {

    private UserProfile profileType;
    /**
     * Starts empty, but readIntentExtras replaces it whenever the intent has any extras, and the
     * replacement is null if that extra is absent.
     */
    private ArrayList<DocumentProfile> documents = new ArrayList<>();
    /**
     * Keys both the header switch and PresenterMap lookups; it is 0 when no option extra is given.
     */
    private int optionType;
    private DocumentProfile document;

    private final DetailOptionListView view;
    private PresenterMap presenters;

    private final DetailOptionDataSource repository;

    public DetailOptionPresenter(final DetailOptionListView view,
                                 final Intent intent) {

        this.view = view;
        this.repository = new DetailOptionRepository(this.view.getContext());

        readIntentExtras(intent);
        applyHeaderColors();

        // pass stuff to composed presenters
        this.presenters = new PresenterMap(
                (ProfileOptionDetailActivity)view.getActivity(),
                view.getRecyclerView(),
                this.profileType,
                this.documents,
                this.document,
                this.optionType
                );
    }

    private void applyHeaderColors() {
        // Option types not listed here, including the default 0, leave the header untouched.
        switch (this.optionType) {
            // Cases 1 and 2 differ only in title; the second gradient color is the primary color
            // at alpha 150 of 255, about 59% opaque.
            case 1:
                // header gradient from the primary color
                this.view.setHeaderGradient(
                        TranslationManager.getTranslation(StringDecoder.decode(1689948147643501886L)),
                        new int[] {AppUtils.colorPrimary, ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150)}
                );
                break;
            case 2:
                // header gradient from the primary color
                this.view.setHeaderGradient(
                        TranslationManager.getTranslation(StringDecoder.decode(1689948117578730814L)),
                        new int[] {AppUtils.colorPrimary, ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150)}
                );
                break;
            // Cases 202, 203 and 205 take both gradient colors from color resources instead of the
            // primary color.
            case 202:
                // header with gradient
                this.view.setHeaderGradient(
                        TranslationManager.getTranslation(StringDecoder.decode(1689948066039123262L)),
                        new int[] {this.view.getContext().getResources().getColor(R.color.profile_documents_1),
                                this.view.getContext().getResources().getColor(R.color.profile_documents_2)}
                );
                break;
            case 203:
                // header with gradient
                this.view.setHeaderGradient(
                        TranslationManager.getTranslation(StringDecoder.decode(1689948010204548414L)),
                        new int[] {this.view.getContext().getResources().getColor(R.color.profile_score_1),
                                this.view.getContext().getResources().getColor(R.color.profile_score_2)}
                );
                break;

            // 205 gets a header but has no PresenterMap entry, so getPresenter(205) returns null.
            case 205:
                this.view.setHeaderGradient(
                        TranslationManager.getTranslation(StringDecoder.decode(1689947984434744638L)),
                        new int[] {this.view.getContext().getResources().getColor(R.color.vacations_1),
                                this.view.getContext().getResources().getColor(R.color.vacations_2)}
                );
                break;
        }

    }

    private void readIntentExtras(final Intent intent) {
        if (intent.getExtras() != null) {
            // Each value is cast from its serialized extra; a missing extra yields null, or 0 for
            // the option type.
            this.profileType = (UserProfile) intent.getSerializableExtra(StringDecoder.decode(1689948474061016382L));
            this.documents = (ArrayList<DocumentProfile>) intent.getSerializableExtra(StringDecoder.decode(1689948418226441534L));
            this.optionType = intent.getIntExtra(StringDecoder.decode(1689948340917030206L), 0);
            this.document = (DocumentProfile) intent.getSerializableExtra(StringDecoder.decode(1689948289377422654L));

            // open a document from a path
            if (intent.hasExtra(StringDecoder.decode(1689948250722716990L))) {
                String path = intent.getStringExtra(StringDecoder.decode(1689948203478076734L));
                this.optionType = 202;
                DocumentProfile docProfile = new DocumentProfile();
                docProfile.setType(0);
                docProfile.setContainer(path);

                // The path is split on a decoded pattern, and the last piece becomes the file
                // name. For pieces "x", "y", "z" the name is "z", and since split drops trailing
                // empty pieces, a path ending in the separator still yields a name. The path must
                // be non-null.
                String files[] = path.split(StringDecoder.decode(1689948156233436478L));
                String fileName = files[files.length - 1];

                docProfile.setFileName(fileName);

                this.document = docProfile;
            }
        }
    }

    @Override
    public int getOptionType() {
        return this.optionType;
    }
    @Override
    public PresenterMap getPresenters() {
        return this.presenters;
    }
}
