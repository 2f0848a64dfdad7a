/*
 * Builds a profile dashboard as a grid of tappable cards, one per feature, and hands each tap to a
 * ContentBinder. Construction or setProfile stores the profile and session, then buildCards runs.
 * loadFlags decides from them which cards to show. Existing card views are found by fixed view ids
 * or offset content ids, the grid is cleared, and each enabled card is re-added in a fixed order,
 * either reused or newly built. Card width comes from the screen width split over two or three
 * columns, chosen once in init.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserProfile;
import app.model2.UserSession;
import app.profile.data.ActivityWrapper;
import app.profile.data.ContentBinder;
import strings.StringDecoder;
import app.screen2.DisplayUtils;
import app.util.TranslationManager;
import app.binding.DashboardBodyBinding;
import app.screen2.DisplayUtils;

import java.util.ArrayList;

/**
 * Extends GridLayout but inflates DashboardBodyBinding into itself, so cards go into the inner
 * binding.gridLayout, not into this view directly.
 */
public class ProfileView extends GridLayout  {

    private Context context;
    /**
     * Used only to build the ActivityWrapper instances that loadFlags consults.
     */
    private Activity activity;
    private UserProfile profile;
    private UserSession currentUser;
    /**
     * Receives every card tap; each on...Click handler forwards the tapped view to one of its open
     * or show methods.
     */
    private ContentBinder listener;

    /**
     * Assigned in init before buildCards runs, since findCardView and addCard both read
     * binding.gridLayout.
     */
    private DashboardBodyBinding binding;

    // Flags deciding which cards are shown
    private boolean hasProfileCard = false;
    private boolean hasCards = false;
    private boolean hasContacts = false;
    private boolean hasIncidences = false;
    private boolean hasDocuments = false;
    private boolean hasAwards = false;
    private boolean hasScoreCard = false;
    private boolean hasSettings = false;
    private boolean hasLabor = false;
    private boolean hasMyEvaluations = false;
    private boolean hasOtherEvaluations = false;
    private boolean hasEvaluations = false;
    private boolean hasProcess = false;
    private boolean hasExternalContent = false;
    private boolean hasExpenses = false;
    private boolean hasSignature = false;
    /**
     * Despite its name, this holds the usable width of the whole row in pixels. addCard divides it
     * by columnCount to size each card.
     */
    private int columnWidth;
    private int columnCount;


    /**
     * Fields are assigned before init because init calls buildCards, and loadFlags reads profile,
     * currentUser and activity.
     */
    public ProfileView(Context context, Activity activity, UserProfile profile, UserSession currentUser, ContentBinder listener) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.profile = profile;
        this.currentUser = currentUser;
        this.listener = listener;
        init();
    }

    /**
     * Shows a card when value is true, reusing card if it was found in the grid, or builds a new
     * OptionView with the given id. A false value with an existing card hides it instead. The
     * listener argument is used only for a newly built view.
     */
    private void addOrUpdateCard(OptionView card, boolean value, int id, OptionView.OptionItem item, OnClickListener listener) {
        if (value) {
            if (card == null) {
                OptionView view = new OptionView(context, id, item, listener);
                addCard(view);
            } else {
                // A reused view keeps its view id and its earlier click listener; only its item is
                // replaced before it is re-added.
                card.setTypeOption(item);
                addCard(card);
            }
        } else if (card != null) {
            // This card is not re-added, and buildCards has already removed all views, so it
            // simply stays out of the grid.
            card.setVisibility(View.GONE);
        }
    }

    private void addCard(LinearLayout card) {
        // Each card gets an equal share of the row. For example, a 1080 px screen at density 3
        // gives 1080 − 36 = 1044 px; with 3 columns each card is 348 px wide.
        card.setLayoutParams(new ViewGroup.LayoutParams(columnWidth / columnCount, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.gridLayout.addView(card);
    }

    /**
     * Sets which cards appear. Own profile and other users' profiles take different branches. On
     * another user's profile, every flag other than contacts and awards is false.
     */
    private void loadFlags() {
        if (isOwnProfile()) {
            // The profile card is shown only when ActivityWrapper can build an intent for it.
            this.hasProfileCard = new ActivityWrapper(activity, isOwnProfile()).createIntent() != null;
            this.hasCards = profile.getCards().size() > 0;
            this.hasContacts = true;
            this.hasAwards = profile.isConvertiblesEnabled();
            this.hasIncidences = true;
            this.hasLabor = profile.isLaborEnabled();
            this.hasSettings = true;
            this.hasDocuments = profile.getDocuments().size() > 0;
            this.hasMyEvaluations = profile.isEvaluatedEnabled();
            this.hasOtherEvaluations = profile.isEvaluatorEnabled();
            this.hasEvaluations = profile.isReviewerEnabled();
            // The score card needs a positive total score, and neither the viewed profile nor the
            // current session may be a guest.
            this.hasScoreCard = profile.getScoreDetail().getTotalScore() > 0 && !profile.isGuest() && !currentUser.isGuest();
            // The process card depends only on the company having a category of that type, not on
            // the profile.
            this.hasProcess = currentUser.getCompany().getCategoryByType(20) != null;
            this.hasExternalContent = true;
            this.hasSignature = profile.getNumSign() > 0;
            this.hasExpenses = profile.hasExpenses();
        } else {
            // Contacts show on another user's profile only if at least one of their user infos
            // survives the visibility filter.
            this.hasContacts = new ActivityWrapper(activity, isOwnProfile()).filterVisible(profile.getUserInfos()).size() > 0;
            this.hasAwards = profile.isConvertiblesEnabled() && profile.hasAssignedAwards();
            this.hasProfileCard = false;
            this.hasLabor = false;
            this.hasIncidences = false;
            this.hasSettings = false;
            this.hasDocuments = false;
            this.hasScoreCard = false;
            this.hasCards = false;
            this.hasMyEvaluations = false;
            this.hasOtherEvaluations = false;
            this.hasEvaluations = false;
            this.hasProcess = false;
            this.hasExternalContent = false;
            this.hasSignature = false;
            this.hasExpenses = false;
        }
    }

    /**
     * Rebuilds the whole grid. loadFlags must run first so each addOrUpdateCard call sees current
     * flags.
     */
    private void buildCards() {
        loadFlags();
        // On the first build the grid is empty, so every lookup returns null and addOrUpdateCard
        // creates fresh views.
        OptionView hoursCard = (OptionView) findCardView(211);
        OptionView cardsCard = (OptionView) findCardView(208);
        OptionView contactCard = (OptionView) findCardView(200);
        OptionView awardsCard = (OptionView) findCardView(209);
        OptionView incidencesCard = (OptionView) findCardView(201);
        OptionView documentsCard = (OptionView) findCardView(202);
        OptionView processCard = (OptionView) findCardView(212);
        OptionView myCoursesCard = (OptionView) findCardView(205);
        OptionView myEvaluationsCard = (OptionView) findCardView(206);
        OptionView otherEvaluationsCard = (OptionView) findCardView(207);
        OptionView inEvaluationsCard = (OptionView) findCardView(210);
        OptionView scoreCard = (OptionView) findCardView(203);
        OptionView settingsCard = (OptionView) findCardView(204);
        OptionView signCard = (OptionView) findCardView(213);
        OptionView expensesCard = (OptionView) findCardView(214);
        // Index i here matches index i of profile.getExternalContents(), which the later loop
        // relies on when pairing views with content.
        final ArrayList<OptionView> externalContentCards = new ArrayList<>();
        for (ExternalContent content : profile.getExternalContents()) {
            externalContentCards.add((OptionView) findCardView(toContentId(content.getId())));
        }
        // All lookups happen before this clear, so the local references keep the old views alive
        // for reuse after they leave the grid.
        binding.gridLayout.removeAllViews();

        // Cards enter the grid in the order of these calls, so reordering the calls reorders the
        // dashboard.
        addOrUpdateCard(hoursCard, hasProfileCard, 211, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689517461207960894L)), String.valueOf(R.drawable.profile_dashboard_hours), new int[]{AppUtils.colorPrimary, ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150)}), new OnClickListener() {
            @Override
            public void onClick(View v) {
                onHoursClick(v);
            }
        });

        // With exactly one card, its own name becomes the title; with any other count a translated
        // label is used.
        String title = profile.getCards().size() == 1 ?
                profile.getCards().size() > 0 ? profile.getCards().get(0).getName() : StringDecoder.decode(1689517418258287934L)
                : TranslationManager.get(StringDecoder.decode(1689517413963320638L));
        addOrUpdateCard(cardsCard, hasCards, 208, new OptionView.OptionItem(title, String.valueOf(R.drawable.profile_dashboard_card), new int[]{AppUtils.colorPrimary, ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150)}), new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardClick(v);
            }
        });

        addOrUpdateCard(contactCard, hasContacts, 200, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689517375308614974L)), String.valueOf(R.drawable.profile_dashboard_contact), new int[]{getResources().getColor(R.color.profile_personal_data_1), getResources().getColor(R.color.profile_personal_data_2)}),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onContactClick(v);
                    }
                });

        addOrUpdateCard(awardsCard, hasAwards, 209, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689517323769007422L)), String.valueOf(R.drawable.profile_dashboard_awards), new int[]{getResources().getColor(R.color.profile_awards_1), getResources().getColor(R.color.profile_awards_2)}), new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAwardsClick(v);
            }
        });

        addOrUpdateCard(incidencesCard, hasIncidences, 201, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689517259344497982L)), String.valueOf(R.drawable.profile_dashboard_incidences), new int[]{getResources().getColor(R.color.profile_incidences_1), getResources().getColor(R.color.profile_incidences_2)}), new OnClickListener() {
            @Override
            public void onClick(View v) {
                onIncidencesClick(v);
            }
        });
        addOrUpdateCard(signCard, hasSignature, 213, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689517220689792318L)), String.valueOf(R.drawable.profile_dashboard_signature), new int[]{getResources().getColor(R.color.profile_signature_1), getResources().getColor(R.color.profile_signature_2)}), new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignatureClick(v);
            }
        });
        addOrUpdateCard(expensesCard, hasExpenses, 214, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689517160560250174L)), String.valueOf(R.drawable.profile_dashboard_expenses), new int[]{getResources().getColor(R.color.profile_expenses_1), getResources().getColor(R.color.profile_expenses_2)}), new OnClickListener() {
            @Override
            public void onClick(View v) {
                onExpensesClick(v);
            }
        });

        addOrUpdateCard(documentsCard, hasDocuments, 202, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689517096135740734L)), String.valueOf(R.drawable.profile_dashboard_documents), new int[]{getResources().getColor(R.color.profile_documents_1), getResources().getColor(R.color.profile_documents_2)}), new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDocumentsClick(v);
            }
        });

        addOrUpdateCard(processCard, hasProcess, 212, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689517040301165886L)), String.valueOf(R.drawable.profile_dashboard_process), new int[]{AppUtils.colorPrimary, ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150)}), new OnClickListener() {
            @Override
            public void onClick(View v) {
                onProcessClick(v);
            }
        });

        addOrUpdateCard(myCoursesCard, hasLabor, 205, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689516984466591038L)), String.valueOf(R.drawable.profile_dashboard_labor), new int[]{getResources().getColor(R.color.vacations_1), getResources().getColor(R.color.vacations_2)}),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLaborClick(v);
                    }
                });

        addOrUpdateCard(myEvaluationsCard, hasMyEvaluations, 206, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689516920042081598L)), String.valueOf(R.drawable.profile_dashboard_evaluations), new int[]{getResources().getColor(R.color.my_evaluations_1), getResources().getColor(R.color.my_evaluations_2)}),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMyEvaluationsClick(v);
                    }
                });

        addOrUpdateCard(otherEvaluationsCard, hasOtherEvaluations, 207, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689516855617572158L)), String.valueOf(R.drawable.profile_dashboard_evaluations), new int[]{getResources().getColor(R.color.other_evaluations_1), getResources().getColor(R.color.other_evaluations_2)}),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOtherEvaluationsClick(v);
                    }
                });

        addOrUpdateCard(inEvaluationsCard, hasEvaluations, 210, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689516752538357054L)), String.valueOf(R.drawable.profile_dashboard_evaluations), new int[]{getResources().getColor(R.color.other_evaluations_1), getResources().getColor(R.color.other_evaluations_2)}),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEvaluationsClick(v);
                    }
                });

        addOrUpdateCard(scoreCard, hasScoreCard, 203, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689516670933978430L)), String.valueOf(R.drawable.profile_dashboard_score), new int[]{getResources().getColor(R.color.profile_score_1), getResources().getColor(R.color.profile_score_2)}),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onScoreClick(v);
                    }
                });

        // Every external content card shares the single hasExternalContent flag, so on another
        // user's profile all of them are hidden.
        for (int i = 0; i < externalContentCards.size(); i++) {
            final ExternalContent content = profile.getExternalContents().get(i);
            // Each external card's view id comes from toContentId, so for example content id "7"
            // becomes view id 10007.
            addOrUpdateCard(externalContentCards.get(i), hasExternalContent, toContentId(content.getId()), new OptionView.OptionItem(content.getName(), content.getIcon(), new int[]{AppUtils.colorPrimary, ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150)}), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onExternalContentClick(content, v);
                }
            });
        }

        // Settings is added after everything else, so it always ends the grid when shown.
        addOrUpdateCard(settingsCard, hasSettings, 204, new OptionView.OptionItem(TranslationManager.get(StringDecoder.decode(1689516627984305470L)), String.valueOf(R.drawable.profile_dashboard_settings), new int[]{AppUtils.colorPrimary, ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 150)}), new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingsClick(v);
            }
        });
    }

    /**
     * Order matters here. binding must exist, and columnWidth and columnCount must be set, before
     * buildCards calls addCard. A zero columnCount would make its division throw.
     */
    private void init() {
        // The service name comes from StringDecoder, and the result is cast to LayoutInflater for
        // the binding.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689517529927437630L));
        binding = DashboardBodyBinding.inflate(inflater, this, true);
        // The 12 dp subtracted from the screen width is left out of the card width, so all columns
        // fit in what remains.
        columnWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(12);
        columnCount = getNumColumns();
        // Column count is decided once here. setProfile rebuilds the cards but keeps this count
        // and width.
        binding.gridLayout.setColumnCount(columnCount);
        binding.gridLayout.setRowCount(2);
        buildCards();
    }

    /**
     * Swaps in a new profile and session and rebuilds the cards. Views with matching ids are
     * reused rather than recreated.
     */
    public void setProfile(UserProfile profile, UserSession currentUser) {
        this.profile = profile;
        this.currentUser = currentUser;
        buildCards();
    }

    /**
     * Every click handler casts the tapped view to RelativeLayout and passes it to one listener
     * method. A card delivering another view type would throw ClassCastException.
     */
    private void onMyEvaluationsClick(View view) {
        listener.openCard((RelativeLayout) view);
    }

    private void onOtherEvaluationsClick(View view) {
        listener.openEvaluationsGroup((RelativeLayout) view);
    }

    private void onEvaluationsClick(View view) {
        listener.openEvaluationsReview((RelativeLayout) view);
    }

    private void onScoreClick(View view) {
        listener.openScore((RelativeLayout) view);
    }

    /**
     * content is the object captured when the card's listener was created, which for a reused card
     * is the one from its first build.
     */
    private void onExternalContentClick(ExternalContent content, View view) {
        listener.showExternalContent((RelativeLayout) view, content);
    }

    private void onSettingsClick(View view) {
        listener.openSettings((RelativeLayout) view);
    }

    private void onContactClick(View view) {
        listener.openContactInfo((RelativeLayout) view);
    }

    private void onAwardsClick(View view) {
        listener.openAwards((RelativeLayout) view);
    }

    private void onIncidencesClick(View view) {
        listener.openIncidences((RelativeLayout) view);
    }

    private void onSignatureClick(View view) {
        listener.openDigitalSign((RelativeLayout) view);
    }

    private void onExpensesClick(View view) {
        listener.openExpenses((RelativeLayout) view);
    }

    private void onDocumentsClick(View view) {
        listener.openDocuments((RelativeLayout) view);
    }

    private void onProcessClick(View view) {
        listener.openProcesses((RelativeLayout) view);
    }

    private void onLaborClick(View view) {
        listener.openVacations((RelativeLayout) view);
    }

    private void onCardClick(View view) {
        listener.openEvaluationsList((RelativeLayout) view);
    }

    private void onHoursClick(View view) {
        listener.openHours((RelativeLayout) view);
    }

    /**
     * The threshold is converted to pixels for the current density. At density 2, 350 dp is 700
     * px, so a 720 px screen gets 3 columns and a 700 px one gets 2.
     */
    private int getNumColumns() {
        if (DisplayUtils.getScreenWidth(context) <= DisplayUtils.dpToPx(350)) {
            return 2;
        }
        return 3;
    }

    /**
     * Returns null when no card with that id is in the grid; callers cast the result further to
     * OptionView.
     */
    private LinearLayout findCardView(int id) {
        return (LinearLayout) binding.gridLayout.findViewById(id);
    }

    // External content ids are offset so they don't collide with the fixed card ids
    private int toContentId(String id) {
        // Integer.parseInt throws NumberFormatException for a non-numeric id, and that would abort
        // buildCards.
        return Integer.parseInt(id) + 10000;
    }

    /**
     * Compares session and profile ids with equals, so a null session id throws instead of
     * returning false.
     */
    private boolean isOwnProfile() {
        return currentUser.getId().equals(profile.getId());
    }
}
