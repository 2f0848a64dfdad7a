/*
 * The screen contract ReactionPresenter drives. It fills the screen through setTitle and
 * showReactions, and shows progress with showMessage and finishLoading. It closes the screen
 * through returnReaction, returnSelectedReaction or returnIntent.
 */
package app.reaction;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The reaction picker screen as its presenter drives it.
 */
public interface ReactionView {

    /**
     * ReactionPresenter always passes null for selectedReaction.
     */
    void showReactions(ArrayList<Reaction> reactions, Reaction selectedReaction);

    void returnReaction(Reaction reaction);

    void returnSelectedReaction(Reaction reaction);

    Context getContext();

    void showMessage(String message);

    void setTitle(String title);

    void errorService(HappyException exception);

    void returnIntent(Intent intent);

    void showPublicMessage();

    void finishLoading();

    void showLoading();

    void hideLoading();
}
