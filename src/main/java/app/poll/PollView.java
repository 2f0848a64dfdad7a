/*
 * Screen contract the poll presenter drives: the option rows and their container, the end date,
 * the add-option button, loading, alerts inherited from FormMessageView, and final poll
 * submission.
 */
package app.poll;

import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.PollOptions;

import app.poll.view.PollOptionEditView;

import app.mvp.FormMessageView;

import java.util.ArrayList;
import java.util.Date;

public interface PollView extends FormMessageView {

    void hideLoading();
    LinearLayout getOptionContainer();
    /**
     * A null pollOption stands for a blank row, as submit passes; fillFromPoll passes 1-based
     * indexes.
     */
    void addOptionView(int index, PollOptions pollOption);
    Date getEndDate();
    int getOptionCount();
    ArrayList<PollOptions> getOptions();
    void hideAddOption();
    void showAddOption();
    void setEndDate(Date endDate);
    void submitPoll(Poll poll);
    void removeOption(int index);
    ArrayList<PollOptionEditView> getOptionViews();
    void initNewPoll();

}
