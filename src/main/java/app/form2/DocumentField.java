/*
 * Shows a read-only document row, a file-type icon beside the field name, and reports the field's
 * first attached file as its answer. setField supplies everything: it sets section visibility,
 * loads an icon chosen by the file extension of the field's image, writes the name and wires the
 * delete icon to remove the field. getAnswer reads the first DocumentTicket from the field's files
 * and copies its name, filename and URL into the answer. Nothing is entered here, so setAnswer,
 * clear and clearAnswer do nothing and isValid always returns true.
 */
package app.form2;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.binding.GenericFieldBinding;
import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;
import app.util.GlideHelper;

import static app.util.AppUtils.dpToPx;

public class DocumentField implements FieldItem {

    // VARIABLES
    private GenericField field;
    /**
     * Starts from a decoded constant until refresh swaps in a random UUID; it serves as field id
     * and answer alias.
     */
    private String alias = strings.StringDecoder.decode(1689520686728400190L);

    // CALLBACK
    private final FormSection callback;
    private final SectionListener formListener;
    private final GenericFieldBinding binding;

    public DocumentField(Context context, SectionListener formListener, FormSection callback) {
        this.formListener = formListener;
        this.callback = callback;
        // Inflated without a parent; the root is tagged with this object so the field can be found
        // from its view.
        this.binding = GenericFieldBinding.inflate((LayoutInflater) context.getSystemService(strings.StringDecoder.decode(1689520682433432894L)),null,false);
        this.binding.getRootView().setTag(this);
        this.buildView();
    }

    /**
     * Conditional 0 always shows the section; otherwise the form listener decides from the field.
     */
    private void updateRequired() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(this.formListener.isFieldAllowed(this.field));
        }
    }


    private void buildView() {

        ImageView image = new ImageView(binding.getRootView().getContext());
        // Id 2 lets setField find this icon to load the type-specific image; the label uses id 1.
        image.setId(2);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(ResourcesCompat.getDrawable(binding.getRootView().getResources(), R.drawable.wallcell_icon_document, null));


        TextView textView = new TextView(binding.getRootView().getContext());
        textView.setId(1);
        textView.setSingleLine(true);
        LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsText.setMargins(dpToPx(8), 0, dpToPx(8), 0);
        textView.setLayoutParams(paramsText);

        binding.container.addView(image);
        binding.container.addView(textView);
        // Icon and name align to the start and are centered vertically, with 4dp padding above and
        // below the row.
        binding.container.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        binding.getRootView().setPadding(0, dpToPx(4), 0, dpToPx(4));


    }

    @Override
    public void init() {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public GenericFieldAnswer getAnswer() {
        final GenericFieldAnswer genericFieldAnswer = new GenericFieldAnswer();

        // Only the first file is reported; a null or empty list yields an answer with no field id,
        // value or alias set.
        if (this.field.getFiles() != null && !this.field.getFiles().isEmpty()) {
            // A files list holding anything but DocumentTicket objects fails here with a
            // ClassCastException.
            final DocumentTicket ticket = this.field.getFiles().get(0);
            genericFieldAnswer.setFieldId(this.field.getId());
            genericFieldAnswer.setValue(ticket.getName());
            genericFieldAnswer.setFilename(ticket.getFilename());
            genericFieldAnswer.setUrl(ticket.getUrl());
            genericFieldAnswer.setAlias(alias);
        }

        return genericFieldAnswer;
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
        return null;
    }

    @Override
    public void showApiError(String error) {

    }

    @Override
    public View getView() {
        return binding.getRootView();
    }

    @Override
    public boolean isFilled() {
        // Counts as filled once a field is set, whether or not it has files.
        return this.field != null;
    }

    @Override
    public GenericField getField() {
        return this.field;
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        updateRequired();

        // The delete icon removes the field through onFileClick; its visibility follows
        // setRequired.
        this.binding.iconDelete.setOnClickListener(this::onFileClick);
        this.binding.iconDelete.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        this.binding.iconDelete.clearColorFilter();

        ImageView imageView = binding.container.findViewById(2);
        // The extension is the text after the last decoded separator in the image string,
        // lower-cased; when the separator is absent, lastIndexOf gives -1 and the whole string is
        // used. getImage must not be null.
        String extension = this.field.getImage().substring(this.field.getImage().lastIndexOf(strings.StringDecoder.decode(1689520613713956158L)) + 1).toLowerCase();

        if (binding.getRootView().getContext() != null) {

            // Glide loads an icon from a URL built by putting the extension into a decoded
            // template, sized to 35dp square; a failed load falls back to the generic document
            // drawable.
            GlideHelper.getAppRequestManager(binding.getRootView().getContext().getApplicationContext())
                  .load(com.valtevel.woworker.utils.AppUtils.replaceTokens(strings.StringDecoder.decode(1689520605124021566L), extension))
                  .error(ResourcesCompat.getDrawable(binding.getRootView().getContext().getResources(), R.drawable.wallcell_icon_document, null))
                  .apply(new com.bumptech.glide.request.RequestOptions().override(dpToPx(35), dpToPx(35)))
                  .into(imageView);

        }

        TextView textUser = binding.container.findViewById(1);
        textUser.setText(field.getName());
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean required) {
        // Required fields show the delete icon; others hide it and take no space.
        if (required) {
            this.binding.iconDelete.setVisibility(View.VISIBLE);
        } else {
            this.binding.iconDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearAnswer() {

    }


    @Override
    public void refresh() {
        // New UUID alias, so later answers and getFieldId use the new value.
        alias = UUID.randomUUID().toString();
    }

    private void onFileClick(View v) {
        this.formListener.onFieldRemoved(this.callback, this);
    }

    @Override
    public void showApiBadge(GenericFormBadge badge) {

    }

    @Override
    public FormSection getSection() {
        return this.callback;
    }
}
