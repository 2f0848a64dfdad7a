/*
 * Drives the working-hours intro pager. onStart asks the model to load cards, showCards builds the
 * pager adapter, and page selection and Next clicks use currentPage to set the button text or
 * finish the intro. The presenter creates its own WorkingHoursIntroModelImpl and registers itself
 * as that model's presenter.
 */
package app.workinghours;

import android.os.Bundle;

import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.WorkingHourCardsResponse;
import app.util.TranslationManager;

import java.util.ArrayList;

public class WorkingHoursIntroPresenterImpl implements WorkingHoursIntroPresenter{
    private final WorkingHoursView view;
    private final WorkingHoursIntroModel model;
    /**
     * Set only from the saved bundle, defaulting to false.
     */
    private boolean allowDismiss;
    private ArrayList<WorkingHourCard> cards;
    /**
     * One-based number of the selected page; stays 0 until a page is selected.
     */
    private int currentPage;

    public WorkingHoursIntroPresenterImpl(WorkingHoursView view) {
        this.view = view;
        this.model = new WorkingHoursIntroModelImpl(view.getContext());
        this.model.attachPresenter(this);
    }

    @Override
    public void onStart() {
        model.loadCards();
    }

    @Override
    public void onPageSelected(int position) {
        // With three cards, selecting position 2 gives currentPage 3, which equals the size, so
        // the button reads FINISH.
        currentPage = position + 1;
        String text;
        if (currentPage == cards.size()) {
            text = TranslationManager.get("FINISH");
        } else {
            text = TranslationManager.get("NEXT");
        }
        view.setNextButtonText(text);
    }

    @Override
    public void showCards(WorkingHourCardsResponse onStatusLoaded) {
        cards = onStatusLoaded.getCards();
        WorkingHoursPagerAdapter adapter = new WorkingHoursPagerAdapter(view.getActivity(), cards);
        view.setAdapter(adapter);
    }

    @Override
    public void onNextClicked() {
        // cards must already be set by showCards. On the last page the intro is marked viewed and
        // closed; otherwise the one-based currentPage is the zero-based index of the next page, so
        // position 0 scrolls to 1.
        if (currentPage == cards.size()) {
            model.markIntroViewed();
            view.finishIntro();
        } else {
            view.scrollToPage(currentPage);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            allowDismiss = savedInstanceState.getBoolean("allow_dismiss", false);
        }
    }

    @Override
    public boolean isDismissAllowed() {
        return allowDismiss;
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }
}
