/*
 * A single-line text field with optional barcode scanning and a BadgeView under it for errors and
 * badges. The constructor inflates the layout and fills the container with an EditText (id 1), a
 * barcode icon (id 3) and the badge. setField sets the hint, tint and editability, and shows the
 * scan icon when the field has a barcode type. A scan launches a ZXing intent through the
 * activity's resultLauncher, and onScanResult writes the scanned text into the EditText. getAnswer
 * reads the EditText on each call. isValid checks the text against the field's regex when one is
 * set and stores a message for getError.
 */
package app.form2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Pattern;

import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;

import app.binding.GenericFieldBinding;

import app.resources.BaseActivity;

import app.screen2.DisplayUtils;
import app.util.TranslationManager;

import com.google.zxing.integration.android.IntentIntegrator;

import strings.StringDecoder;

public class TextFieldView implements FieldItem{
    private GenericField field;
    private final FormSection host;
    /**
     * View id of the BadgeView, which isValid, showApiError and showApiBadge use to find it again.
     */
    private int layoutId;
    //UI
    protected final GenericFieldBinding binding;
    //OTHER
    private final SectionListener listener;
    /**
     * Overwritten only when the regex check fails, and returned by getError.
     */
    private String error = StringDecoder.decode(1689524247256288574L);
    private String alias = StringDecoder.decode(1689524242961321278L);

    /**
     * Builds a ZXing scan intent with a prompt, a beep and a set of barcode formats, all fixed. It
     * launches the intent through the activity's resultLauncher, with onScanResult as the
     * callback. The view's context must be a BaseActivity for both casts.
     */
    private void openScanner() {
        final IntentIntegrator helper = new IntentIntegrator((BaseActivity)binding.getRootView().getContext());
        helper.setPrompt(StringDecoder.decode(1689524053982760254L));
        helper.setBeepEnabled(true);
        helper.setDesiredBarcodeFormats(StringDecoder.decode(1689524049687792958L));
        final Intent intent = helper.createScanIntent();
        ((BaseActivity)binding.getRootView().getContext()).resultLauncher.launch(intent, this::onScanResult);
    }

    private void addContainer() {
        final LinearLayout badgeLayout = new BadgeView(binding.getRootView().getContext());
        // The badge's id is kept here so it can be found by findViewById after the constructor
        // returns.
        layoutId = badgeLayout.getId();
        //Add it to parent layout
        binding.getRootView().addView(badgeLayout);
        //Add constraints
        final ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first copies the constraints the other children already have, so applyTo changes
        // only the badge's. The connects place the badge under the container and stretch it across
        // the root.
        constraintSet.clone(binding.getRootView());
        constraintSet.connect(badgeLayout.getId(), ConstraintSet.TOP, binding.container.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(badgeLayout.getId(), ConstraintSet.START, binding.getRootView().getId(), ConstraintSet.START);
        constraintSet.connect(badgeLayout.getId(), ConstraintSet.END, binding.getRootView().getId(), ConstraintSet.END);
        constraintSet.applyTo(binding.getRootView());
    }

    private void applyConditional() {
        // The section is shown when the field's conditional is 0; otherwise the listener decides.
        // This reads field, so it must run after setField assigns it.
        host.setSectionShown(field.getConditional() == 0 || (listener.isFieldAllowed(field)));
    }

    public TextFieldView(Context context,  SectionListener listener, FormSection host) {
        this.listener = listener;
        this.host = host;

        // The service returned is cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689524238666353982L));
        binding = GenericFieldBinding.inflate(inflater, null, false);

        binding.getRootView().setTag(this);
        // Built in the constructor, so the views with ids 1 and 3 exist before setField and
        // getAnswer look them up.
        buildInput();
    }

    private String getLabel() {
        final String name = field.getName();
        // TextUtils.isEmpty treats null and "" alike, so a missing name also falls back to the
        // translated text.
        return TextUtils.isEmpty(name) ? TranslationManager.getTranslation(StringDecoder.decode(1689523766219951422L)) : name;
    }

    private void buildInput() {
        EditText cv = new EditText(binding.getRootView().getContext());
        cv.setId(1);
        cv.setSingleLine(true);
        cv.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Width 0 with weight 1 lets the EditText take whatever width the 35dp icon leaves in the
        // container.
        cv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        //Icon
        ImageView iv = new ImageView(binding.getRootView().getContext());
        // setField finds the barcode icon through this id.
        iv.setId(3);
        iv.setImageDrawable(ResourcesCompat.getDrawable(binding.getRootView().getContext().getResources(), R.drawable.form_icon_barcode, null));
        iv.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx( 35), DisplayUtils.dpToPx( 35)));
        //Add views
        addContainer();
        binding.container.addView(cv);
        binding.container.addView(iv);
        binding.container.setGravity(Gravity.CENTER);
    }

    private void onScanResult(ActivityResult result){
        Intent data = result.getData();
        // A result with no data, or without the expected extra, leaves the text unchanged.
        if(data != null && data.hasExtra(StringDecoder.decode(1689524011033087294L))){
            String resultBarCode = data.getStringExtra(StringDecoder.decode(1689523959493479742L));
            EditText cv = binding.container.findViewById(1);
            cv.setText(resultBarCode);
        }
    }

    @Override
    public boolean isValid(){
        // With a regex set, the text must be non-empty and match as a whole, since Pattern.matches
        // tests the full string. Example: regex \d{4} accepts "1234" and rejects "12a4", which
        // puts the validation message on the badge and returns false. Without a regex, any
        // non-empty text is valid.
        if (!TextUtils.isEmpty(field.getValidation())) {
            //do validation
            final BadgeView badge  = (BadgeView) binding.getRootView().findViewById(layoutId);
            if(!TextUtils.isEmpty(getAnswer().getValue()) && Pattern.matches(field.getValidation(), getAnswer().getValue())) {
                badge.setError(StringDecoder.decode(1689523796284722494L));
                return true;
            } else {
                badge.setError(field.getValidationMsg());
                // The message stored for getError is a fixed prefix, the label from getLabel, a
                // fixed separator and the field's validation message.
                error = StringDecoder.decode(1689523791989755198L) + getLabel() + StringDecoder.decode(1689523779104853310L) + field.getValidationMsg();
                return false;
            }
        } else
            return (!TextUtils.isEmpty(getAnswer().getValue()));
    }

    @Override
    public void clear(){
        EditText cv = binding.container.findViewById(1);
        // Sets the input text to a fixed value.
        cv.setText(StringDecoder.decode(1689523645960867134L));
    }

    @Override
    public boolean isFilled(){
        return (!TextUtils.isEmpty(getAnswer().getValue()));
    }

    @Override
    public GenericFieldAnswer getAnswer(){
        // A new answer is built on each call from the current text, and field must already be set.
        final EditText cv = binding.container.findViewById(1);
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setValue(cv.getText().toString());
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer){
        final EditText cv = binding.container.findViewById(1);
        // Only the value is copied into the input; the answer's other properties are ignored.
        cv.setText(answer.getValue());
    }

    @Override
    public void showApiError(String error){
        ((BadgeView) binding.getRootView().findViewById(layoutId)).setError(error);
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public void setRequired(boolean required) {
        // When required, the hint becomes the placeholder or, without one, a translated text
        // between fixed parts, and the delete icon is shown. When not required, only the icon is
        // hidden and the hint set by setField stays.
        if (required){
            final EditText cv = binding.container.findViewById(1);
            if(TextUtils.isEmpty(field.getPlaceholder())){
                cv.setHint(StringDecoder.decode(1689523852119297342L) + TranslationManager.getTranslation(StringDecoder.decode(1689523843529362750L)) + StringDecoder.decode(1689523804874657086L));
            }else{
                cv.setHint(field.getPlaceholder());
            }
            binding.iconDelete.setVisibility(View.VISIBLE);
        } else
            binding.iconDelete.setVisibility(View.GONE);
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        applyConditional();
        //label
        final EditText cv = binding.container.findViewById(1);
        // The input is tinted with the listener's view color.
        com.valtevel.woworker.utils.AppUtils.applyTintWithAlpha(cv, listener.getViewColor());
        String hint = field.getPlaceholder();
        // Only a field without a placeholder gets a built hint. A min above 0, for example 3,
        // picks the first translated text; a min of 0 or less picks the second.
        if(TextUtils.isEmpty(hint)){
            if(field.getMin() > 0){
                hint = StringDecoder.decode(1689524169946877246L) + TranslationManager.getTranslation(StringDecoder.decode(1689524161356942654L)) + StringDecoder.decode(1689524118407269694L);
            }else{
                hint = StringDecoder.decode(1689524109817335102L) + TranslationManager.getTranslation(StringDecoder.decode(1689524101227400510L)) + StringDecoder.decode(1689524062572694846L);
            }
        }
        cv.setHint(hint);
        //Remove item
        binding.iconDelete.setOnClickListener(this::onLabelClick);
        //type
        cv.setEnabled(field.isEditable());
        //Set barcode options
        final ImageView icon = binding.container.findViewById(3);
        // A non-zero barcode type shows the icon in the primary color and makes it start the
        // scanner; 0 hides it.
        if (field.getBarcodeType() != 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary);
            icon.setOnClickListener(this::onScanClick);
        } else
            icon.setVisibility(View.GONE);
    }

    @Override
    public void showApiBadge(GenericFormBadge badge){
        ((BadgeView) binding.getRootView().findViewById(layoutId)).setBadge(badge);
    }

    @Override
    public View getView() {
        return binding.getRootView();
    }

    @Override
    public void init() {

    }

    @Override
    public void clearAnswer() {
        // The input takes focus and the keyboard is shown. The service is cast to
        // InputMethodManager, and SHOW_IMPLICIT asks for the keyboard without forcing it.
        EditText cv = binding.container.findViewById(1);
        cv.requestFocus();
        InputMethodManager imgr = (InputMethodManager) binding.getRootView().getContext().getSystemService(StringDecoder.decode(1689523907953872190L));
        imgr.showSoftInput(cv, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onLabelClick(View v) {
        // Removal is left to the listener, which gets both the section and this item.
        listener.onFieldRemoved(host, this);
    }

    private void onScanClick(View v) {
        openScanner();
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public FormSection getSection() {
        return host;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers(){
        return null;
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void refresh() {
        // Every call creates a new random alias, which later answers and getFieldId then report.
        alias = UUID.randomUUID().toString();
    }
}
