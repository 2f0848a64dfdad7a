/*
 * Screen operations the presenter drives, next to those from FormMessageView: showing or clearing
 * dates, setting the header title and user id, reporting errors, closing, exposing the mention
 * field and photo view, and submitting.
 */
package app.zendetec;

import android.widget.MultiAutoCompleteTextView;

import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.Date;

import app.mvp.FormMessageView;

public interface AddStoryView extends FormMessageView {

    void showStartDate(Date startDate);

    void showEndDate(Date endDate);

    void clearEndDate();

    void close();

    void errorService(HappyException exception);

    void setHeaderTitle(String title);

    void setUserId(String user_id);

    MultiAutoCompleteTextView getMentionsTextView();

    AddPhotoView getAddPhotoView();

    void submitForm();
}
