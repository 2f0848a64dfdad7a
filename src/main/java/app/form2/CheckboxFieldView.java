/*
 * Shows a field's options as a vertical column of CheckBoxes and keeps at most one option id as
 * the selection. setField stores the field, updates the host section's visibility and rebuilds the
 * boxes. Each box's tag holds its option id, and clicks, checkOption and setAnswer all match boxes
 * through that tag. getAnswer packs the field id, the selected option id and the current alias
 * into a new answer, and isValid and isFilled both read the option id from it. refresh swaps the
 * alias for a random UUID, which getFieldId returns.
 */
package app.form2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;

import app.util.Logger2;
import app.screen2.DisplayUtils;

import strings.StringDecoder;

public class CheckboxFieldView implements FieldItem {
    private static final String TAG = StringDecoder.decode(1689522984535903550L);
    private GenericField mField;
    private final FormSection host;
    //UI elements
    private final LinearLayout mLayout;
    //OTHER
    private final SectionListener listener;
    /**
     * Only one id is held, so selecting another option replaces the previous one; it is compared
     * against each box's tag.
     */
    private String selectedOptionId = StringDecoder.decode(1689523173514464574L);
    /**
     * Copied into every answer and returned by getFieldId; replaced on each refresh call.
     */
    private String alias = StringDecoder.decode(1689523164924529982L);

    /**
     * The section is shown when the field's conditional is 0; otherwise the listener decides. This
     * reads mField, so it may run only after setField has assigned it.
     */
    private void applyConditional() {
        host.setSectionShown(mField.getConditional() == 0 || (listener.isFieldAllowed(mField)));
    }

    public CheckboxFieldView(Context mContext,  SectionListener listener, FormSection host) {
        this.listener = listener;
        this.host = host;
        mLayout = new LinearLayout(mContext);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        // The layout's tag points back to this object, so the view alone is enough to reach its
        // field item.
        mLayout.setTag(this);
    }

    /**
     * A click on the box whose id is already selected resets selectedOptionId to a fixed value. A
     * click on any other box selects it. Example: with "a" selected, clicking "b" sets the id to
     * "b", checks b and unchecks a. The listener is told through openField in both cases.
     */
    private void onOptionClicked(CheckBox cb) {
        boolean found = TextUtils.equals(selectedOptionId, (String) cb.getTag());
        if (found)
            selectedOptionId = StringDecoder.decode(1689523160629562686L);
        else {
            selectedOptionId = (String) cb.getTag();
            // CheckBoxes toggle on their own, so this step is what unchecks the box that was
            // selected before.
            checkOption((String) cb.getTag());
        }

        listener.openField(mField);
    }

    private void addOptions(ArrayList<GenericField> options) {
        // Clearing first means calling setField again replaces the boxes rather than appending a
        // second set.
        mLayout.removeAllViews();

        // View ids start at 200 and go up by one per option, so three options get 200, 201 and
        // 202.
        int i = 200;
        for(final GenericField option : options) {
            final CheckBox cb = new CheckBox(mLayout.getContext());
            cb.setText(option.getName());
            cb.setId(i);
            // The option id stored here is what onOptionClicked and checkOption compare against.
            cb.setTag(option.getId());
            //Set height
            cb.setMinHeight(DisplayUtils.dpToPx(40));
            //Set text color
            cb.setTextColor(mLayout.getResources().getColor(R.color.text_normal));
            cb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            //Set margins
            cb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // These are the params set just above, so the margins apply to this box: 4dp above and
            // below.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cb.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtils.dpToPx(4), 0, DisplayUtils.dpToPx(4)); // left,top,right,bottom
            com.valtevel.woworker.utils.AppUtils.tintCheckBox(cb);
            mLayout.addView(cb);
            // The lambda captures this box, so every listener reports its own CheckBox.
            cb.setOnClickListener(view -> onBoxClick(cb, view));
            i++;
        }
    }

    /**
     * Checks each box whose tag equals optionId and unchecks every other one. Every child is cast
     * to CheckBox, which holds because addOptions adds only CheckBoxes. A null optionId throws
     * NullPointerException at equals.
     */
    private void checkOption(final String optionId) {
        for(int i = 0; i < mLayout.getChildCount(); i ++) {
            View child = mLayout.getChildAt(i);
            ((CheckBox)child).setChecked(optionId.equals(child.getTag()));
        }
    }

    @Override
    public boolean isValid(){
        // Same test as isFilled: the field counts as valid once an option id is present.
        return (!TextUtils.isEmpty(getAnswer().getOptionId()));
    }

    @Override
    public void clear(){
        // Only the stored id is reset; the boxes keep their checked state.
        selectedOptionId = StringDecoder.decode(1689522993125838142L);
    }

    @Override
    public boolean isFilled(){
        return (!TextUtils.isEmpty(getAnswer().getOptionId()));
    }

    @Override
    public GenericFieldAnswer getAnswer(){
        // A new answer is built on each call from the current state, and mField must already be
        // set.
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(mField.getId());
        answer.setOptionId(selectedOptionId);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer){
        // If answer is null, the exception comes before selectedOptionId changes. If its option id
        // is null, the id is stored first and checkOption then throws. Either exception is logged
        // and not rethrown.
        try {
            selectedOptionId = answer.getOptionId();
            checkOption(answer.getOptionId());
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(1689523152039628094L), StringDecoder.decode(1689523044665445694L), e);
        }
    }

    @Override
    public void showApiError(String error){
    }

    @Override
    public String getError() {
        return null;
    }

    @Override
    public void setRequired(boolean required){

    }

    @Override
    public void setField(GenericField field){
        // The field is assigned before applyConditional reads it, and field.getOptions() must not
        // be null.
        mField = field;
        applyConditional();
        addOptions(field.getOptions());
    }

    private void onBoxClick(CheckBox cb, View v) {
        onOptionClicked(cb);
    }

    @Override
    public void showApiBadge(GenericFormBadge badge){
    }

    @Override
    public View getView(){
        return mLayout;
    }

    @Override
    public void init(){

    }

    @Override
    public void clearAnswer(){

    }

    @Override
    public GenericField getField(){
        return mField;
    }

    @Override
    public FormSection getSection(){
        return host;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers(){
        return null;
    }

    @Override
    public String getFieldId(){
        return alias;
    }

    @Override
    public void refresh() {
        // Every call creates a new random alias, which later answers and getFieldId then report.
        alias = UUID.randomUUID().toString();
    }
}
