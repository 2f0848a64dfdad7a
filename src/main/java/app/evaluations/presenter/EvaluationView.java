/*
 * Link between the two presenters: load, search, mode toggling and state restore are driven from
 * the screen; the rest are callbacks carrying counts, lists, errors and messages.
 */
package app.evaluations.presenter;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.HashtagList;
import app.model2.WallContent;

public interface EvaluationView {
    String getSubtitle();

    boolean hasResults();

    void toggleViewMode();

    void restoreState(Bundle bundle);

    void setQuery(String text);

    void load();

    void showCounts(WallContent wallContent);

    void showList(HashtagList hashtagList);

    void updateViewIcon();

    void errorService(HappyException happyException);

    void finishLoading();

    void showMessage(String message);
}
