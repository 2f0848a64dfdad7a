/*
 * Callback and input contract for the coworker picker logic: the data source reports loading,
 * errors and results through it, and the screen wires search-field, editor-action and clear events
 * to it.
 */
package app.coworkers.select;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.TextView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface CoworkerListView {

    void setup();

    void restoreArguments(Bundle arguments);

    void errorService(HappyException error);

    void showNoResults();

    void finishLoading();

    void startLoading(String message, boolean cancelable);

    void selectCoworker(Coworker coworker);

    void onEditorAction(TextView textView, int actionId);

    void onCoworkersReady(ArrayList<Coworker> coworkers);

    TextWatcher getSearchWatcher();

    void searchCurrentText();

    ClearableEditText.OnClearListener getClearListener();

    void showCoworkers(ArrayList<Coworker> selectedCoworkers);

    /**
     * Receives the id list returned by a subordinate request, to be used as the selection.
     */
    void showSelectedIds(ArrayList<String> list);

    void showStory(Story story);
}
