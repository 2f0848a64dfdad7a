/*
 * Shows one subform entry inside a form section as a tappable bordered row and edits it through a
 * separate activity. The constructor inflates the binding and adds two views to the container, a
 * hidden placeholder image and a message text. setField then stores the field, decides whether the
 * host section is shown and wires the row and delete-icon clicks. Tapping the row builds an intent
 * through the SectionListener, launches it from the hosting BaseActivity and routes the result
 * back to handleSubformResult. A returned subform is kept and summarised; a missing result removes
 * the field from the section. Most methods read the field, so setField must run before getAnswer,
 * clearAnswer or a row tap.
 */
package form.subform;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import app.binding.GenericFieldBinding;
import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;
import app.resources.BaseActivity;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.UUID;

public class SubformFieldView implements FieldItem {

    protected final GenericFieldBinding binding;

    private final SectionListener listener;
    private final FormSection host;

    private GenericField field;
    /**
     * Current subform result; isFilled reports non-null, and getAnswer sends it even when it is
     * null.
     */
    private SubformData subform;

    /**
     * Returned as this item's id by getFieldId and written into answers; empty until refresh
     * stores a new random UUID string, which each later refresh replaces.
     */
    public String alias = "";

    public SubformFieldView(Context context, SectionListener listener, FormSection host) {
        this.listener = listener;
        this.host = host;

        binding = GenericFieldBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), null, false);
        // The root view's tag points back to this item, so holding only the View is enough to
        // reach it.
        binding.getRootView().setTag(this);
        buildLayout();
    }


    @Override
    public void init() {
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public GenericField getField() {
        return field;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    /**
     * A conditional value of 0 always shows the section; any other value defers to the listener's
     * isFieldAllowed check for this field.
     */
    private void refreshRequired() {
        if (field.getConditional() == 0) {
            host.setSectionShown(true);
        } else {
            host.setSectionShown(listener.isFieldAllowed(field));
        }
    }

    private ImageView createPlaceholderImage() {
        ImageView placeholderImage = new ImageView(binding.getRootView().getContext());
        // Ids 3 and 1 are how showSubformSummary finds these two views again with findViewById, so
        // they must stay in step.
        placeholderImage.setId(3);
        placeholderImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        placeholderImage.setImageDrawable(
                ResourcesCompat.getDrawable(binding.getRootView().getResources(), R.drawable.image_placeholder, null)
        );
        return placeholderImage;
    }

    private void buildLayout() {
        ImageView placeholderImage = createPlaceholderImage();
        // Starts hidden, and nothing in this class ever sets it visible; showSubformSummary can
        // only hide it again.
        placeholderImage.setVisibility(View.GONE);

        TextView messageTextView = new TextView(binding.getRootView().getContext());
        messageTextView.setId(1);
        // Zero width with weight 1 makes the text take all remaining row width, minus 8dp on the
        // left and 36dp on the right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(36), 0);
        messageTextView.setLayoutParams(params);

        binding.container.addView(placeholderImage);
        binding.container.addView(messageTextView);

        binding.container.setGravity(Gravity.CENTER);
        binding.container.setBackground(
                ResourcesCompat.getDrawable(binding.getRootView().getResources(), R.drawable.background_layout_white_border, null)
        );
        // SRC_ATOP paints the layout_background colour only where the bordered drawable already
        // has pixels, so the border shape is kept.
        binding.container.getBackground().setColorFilter(
                ResourcesCompat.getColor(binding.getRootView().getResources(), R.color.layout_background, null),
                PorterDuff.Mode.SRC_ATOP
        );

        binding.container.setMinimumHeight(AppUtils.dpToPx(44));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, AppUtils.dpToPx(10));
        binding.getRootView().setLayoutParams(layoutParams);
    }

    /**
     * Activity result callback: when the Intent or its "subform" extra is missing, the listener
     * removes this field from the host section; otherwise the returned subform replaces the
     * current one and is shown.
     */
    private void handleSubformResult(ActivityResult result) {
        Intent data = result.getData();
        if (data != null) {
            subform = (SubformData) data.getSerializableExtra("subform");
            if (subform != null) {
                showSubformSummary();
            } else {
                listener.onFieldRemoved(host, this);
            }
        } else {
            listener.onFieldRemoved(host, this);
        }
    }

    /**
     * Requires a non-null subform and the views added by buildLayout. Fills the text with the
     * description and hides the placeholder when the title is empty, then tells the listener to
     * open this field.
     */
    private void showSubformSummary() {
        TextView messageTextView = binding.container.findViewById(1);
        ImageView placeholderImage = binding.container.findViewById(3);

        messageTextView.setText(subform.getDescription());

        if (TextUtils.isEmpty(subform.getTitle())) {
            placeholderImage.setVisibility(View.GONE);
        }

        listener.openField(getField());
    }


    /**
     * Packs the field id, the current subform (possibly null) and the alias; throws if setField
     * has not run yet.
     */
    @Override
    public GenericFieldAnswer getAnswer() {
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        answer.setData(subform);
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void refresh() {
        alias = UUID.randomUUID().toString();
    }

    @Override
    public void clear() {
        // The subform is dropped before the listener removes the item, so it is already empty when
        // removal runs.
        subform = null;
        listener.onFieldRemoved(host, this);
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // A null subform leaves the row as it was drawn before.
        subform = answer.getData();
        if (subform != null) {
            showSubformSummary();
        }
    }

    @Override
    public void setRequired(boolean required) {
        // The delete icon stands for "required" here; setField hides it again, so call this after
        // setField for the value to last.
        if (required) {
            binding.iconDelete.setVisibility(View.VISIBLE);
        } else {
            binding.iconDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        refreshRequired();

        // The whole row opens the editor, and the delete icon removes the entry.
        binding.getRootView().setOnClickListener(this::onFieldClick);
        binding.iconDelete.setVisibility(View.GONE);
        binding.iconDelete.setOnClickListener(this::onClearClick);
    }

    @Override
    public void showApiError(String text) {
    }

    @Override
    public void showApiBadge(GenericFormBadge badge) {
    }

    @Override
    public String getError() {
        return "";
    }

    @Override
    public View getView() {
        return binding.getRootView();
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public boolean isFilled() {
        return subform != null;
    }

    @Override
    public void clearAnswer() {
        // Despite its name, this launches the subform editor; a null intent from the listener
        // means nothing is launched.
        Intent intent = listener.buildIntent(field);
        if (intent != null) {
            // The intent's existing extras are read, the current subform, possibly null, is added
            // under "data", and the bundle is put back so earlier extras are kept.
            Bundle extras = intent.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putSerializable("data", subform);
            intent.putExtras(extras);
            ((BaseActivity) binding.getRootView().getContext()).launchIntent(intent, this::handleSubformResult);
        }
    }

    private void onFieldClick(View view) {
        clearAnswer();
    }

    /**
     * Removes the entry through the listener without first clearing the subform, unlike clear.
     */
    private void onClearClick(View view) {
        listener.onFieldRemoved(host, this);
    }

    @Override
    public FormSection getSection() {
        return host;
    }
}
