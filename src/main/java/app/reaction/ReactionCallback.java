package app.reaction;

import android.os.Bundle;

import com.valtevel.woworker.beans.Reaction;

/**
 * What the reaction picker screen asks of its presenter.
 */
public interface ReactionCallback {

    /**
     * Must run before start, because start reads the title stored here.
     */
    void loadExtras(Bundle extras);

    void start();

    void selectReaction(Reaction reaction);

    void onReactionAnimationEnd(Reaction reaction);
}
