/*
 * Shows a tappable row labelled with the field's signing status and, on tap, hands the field's
 * link to the form listener. setField sets section visibility, writes the status text and wires
 * the click; a badge area below the row shows API errors and badges. Tapping calls clearAnswer,
 * which shows message resource 1 when the link is empty and otherwise passes the link to
 * showError. The field holds no answer: getAnswer and getAnswers return null, isValid returns
 * false and isFilled returns true.
 */
package app.form2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.binding.GenericFieldBinding;
import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;
import app.util.TranslationManager;

import static app.util.AppUtils.dpToPx;

public class LinkField implements FieldItem {

    // VARIABLES
    private GenericField field;
    /**
     * Starts from a decoded constant; refresh replaces it with a random UUID, used as field id.
     */
    private String alias = strings.StringDecoder.decode(1689521738995387710L);

    // CALLBACK
    private final FormSection callback;
    private final SectionListener formListener;
    private final GenericFieldBinding binding;
    /**
     * Id of the BadgeView from addContainer, looked up by showApiError and showApiBadge.
     */
    private int layoutId;

    public LinkField(Context context, SectionListener formListener, FormSection callback) {
        this.formListener = formListener;
        this.callback = callback;
        // Inflated without a parent; the tag lets the field be recovered from its root view.
        this.binding = GenericFieldBinding.inflate((LayoutInflater) context.getSystemService(strings.StringDecoder.decode(1689521734700420414L)),null,false);
        this.binding.getRootView().setTag(this);
        this.buildView();
    }

    /**
     * Adds a BadgeView to the root and constrains it below the container across the full width;
     * cloning first keeps the constraints of the existing children when applyTo runs.
     */
    private void addContainer(){
        LinearLayout badgeView=new BadgeView(binding.getRootView().getContext());
        layoutId=badgeView.getId();
        binding.getRootView().addView(badgeView);
        ConstraintSet set=new ConstraintSet();
        set.clone(binding.getRootView());
        set.connect(badgeView.getId(), ConstraintSet.TOP,binding.container.getId(), ConstraintSet.BOTTOM);
        set.connect(badgeView.getId(), ConstraintSet.START,binding.getRootView().getId(), ConstraintSet.START);
        set.connect(badgeView.getId(), ConstraintSet.END,binding.getRootView().getId(), ConstraintSet.END);
        set.applyTo(binding.getRootView());
    }

    /**
     * Conditional 0 always shows the section; any other value lets the form listener decide.
     */
    private void updateRequired() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(this.formListener.isFieldAllowed(this.field));
        }
    }

    /**
     * Maps sign status to a label: 0 and 1 each have their own translation key, and any other
     * status keeps the decoded default.
     */
    private String statusText() {
        String status = strings.StringDecoder.decode(1689521665980943678L);
        if (this.field.getSignStatus() == 0)
            status = TranslationManager.getTranslation(strings.StringDecoder.decode(1689521661685976382L));
        else if (this.field.getSignStatus() == 1)
            status = TranslationManager.getTranslation(strings.StringDecoder.decode(1689521558606761278L));
        return status;
    }

    private void buildView() {

        // The row uses the calendar icon tinted with the listener's view color, followed by the
        // status label.
        ImageView imageDate = new ImageView(binding.getRootView().getContext());
        imageDate.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageDate.setImageDrawable(ResourcesCompat.getDrawable(binding.getRootView().getResources(), R.drawable.wow_icon_calendar, null));
        imageDate.setColorFilter(formListener.getViewColor(), PorterDuff.Mode.SRC_ATOP);

        TextView textView = new TextView(binding.getRootView().getContext());
        // Id 1 is how setField finds the label to write the status.
        textView.setId(1);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsText.setMargins(dpToPx(8), 0, dpToPx(8), 0);
        textView.setLayoutParams(paramsText);

        addContainer();

        binding.container.addView(imageDate);
        binding.container.addView(textView);
        binding.container.setGravity(Gravity.CENTER);
        binding.container.setBackground(ResourcesCompat.getDrawable(binding.getRootView().getResources(), R.drawable.background_layout_white_border, null));
        binding.container.setMinimumHeight(dpToPx(44));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, dpToPx(4));
        // Full-width root with a 4dp gap below it.
        binding.getRootView().setLayoutParams(params);
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        return null;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {

    }

    @Override
    public void clear() {

    }

    @Override
    public String getError() {
        // Returns a decoded constant as the error text.
        return strings.StringDecoder.decode(1689521446937611582L);
    }

    @Override
    public void showApiError(String error) {
        ((BadgeView)binding.getRootView().findViewById(layoutId)).setError(error);
    }

    @Override
    public View getView() {
        return binding.getRootView();
    }


    @Override
    public GenericField getField() {
        return this.field;
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateRequired();

        TextView textView = binding.container.findViewById(1);
        // The text is fixed when setField runs and does not track later status changes.
        textView.setText(statusText());
        textView.setTextColor(formListener.getViewColor());


        // Tapping the row runs clearAnswer through onFieldClick.
        this.binding.getRootView().setOnClickListener(this::onFieldClick);
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean required) {
        // The delete icon stays hidden whatever the flag, so this field offers no removal.
        this.binding.iconDelete.setVisibility(View.GONE);
    }

    @Override
    public void clearAnswer() {
        // A null or empty link shows message resource 1; otherwise the link text goes to
        // showError.
        if (TextUtils.isEmpty(this.field.getLink()))
            this.formListener.showMessageRes(1);
        else this.formListener.showError(this.field.getLink());
    }


    @Override
    public boolean isFilled() {
        return true;
    }


    @Override
    public void refresh() {
        // New UUID alias, reported by getFieldId from then on.
        alias = UUID.randomUUID().toString();
    }


    private void onFieldClick(View v) {
        clearAnswer();
    }

    @Override
    public void showApiBadge(GenericFormBadge badge) {
        ((BadgeView)binding.getRootView().findViewById(layoutId)).setBadge(badge);
    }

    @Override
    public FormSection getSection() {
        return this.callback;
    }
}
