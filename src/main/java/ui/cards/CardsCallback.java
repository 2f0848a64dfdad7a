/*
 * Callbacks for one card load: the parsed profile with its raw response, an error, or completion.
 */
package ui.cards;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserProfile;

public interface CardsCallback {
    void onSuccess(UserProfile card, String originalResponse);

    void errorService(HappyException exception);

    void finishLoading();
}
