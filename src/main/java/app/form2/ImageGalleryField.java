/*
 * Wraps an image picker view and reports each image it holds as a separate answer. setField
 * configures the picker for images only, with the field's maximum count, the section's delivery
 * type and permanent visibility. getAnswers builds one answer per image the view returns, carrying
 * the field id, the image string as filename and the current alias. setAnswer restores a saved
 * image by its URL and also records that URL in uploadedUrls, which getUploadedUrls exposes.
 */
package app.form2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.binding.GenericFieldImageBinding;
import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;

public class ImageGalleryField implements FieldItem {

    // VARIABLES
    private GenericField field;
    /**
     * Starts from a decoded constant; refresh replaces it with a random UUID used as field id and
     * answer alias.
     */
    private String alias = strings.StringDecoder.decode(1689525170674257214L);


    /**
     * Grows by one URL per setAnswer call and is never cleared here.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();

    // CALLBACK
    private final FormSection callback;
    private final SectionListener formListener;
    private final GenericFieldImageBinding binding;

    public ImageGalleryField(Context context, SectionListener formListener, FormSection callback) {
        this.formListener = formListener;
        this.callback = callback;
        this.binding = GenericFieldImageBinding.inflate((LayoutInflater) context.getSystemService(strings.StringDecoder.decode(1689525166379289918L)),null,false);
        // Tagged with this object so the field can be recovered from its view.
        this.binding.getRoot().setTag(this);
    }

    private void updateRequired() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(this.formListener.isFieldAllowed(this.field));
        }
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
        return null;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        final ArrayList<GenericFieldAnswer> genericFieldAnswers = new ArrayList<>();
        // One answer per image, in the order the view returns them; with no images the list is
        // empty, not null.
        for (String groupUrl : binding.getRoot().getImages()) {
            GenericFieldAnswer genericFieldAnswer = new GenericFieldAnswer();
            genericFieldAnswer.setFieldId(this.field.getId());
            genericFieldAnswer.setFilename(groupUrl);
            genericFieldAnswer.setAlias(alias);

            genericFieldAnswers.add(genericFieldAnswer);
        }

        return genericFieldAnswers;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // Each call hands the view a list holding only this answer's URL.
        this.uploadedUrls.add(answer.getUrl());
        ArrayList<String> urls = new ArrayList<>();
        urls.add(answer.getUrl());
        this.binding.getRoot().setImagePaths(urls);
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
        return this.binding.getRoot();
    }

    @Override
    public boolean isFilled() {
        // Filled once the view holds at least one image.
        return this.binding.getRoot().getImages().size()>0;
    }

    @Override
    public GenericField getField() {
        return this.field;
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;
        // Section visibility is settled before the picker is configured.
        updateRequired();
        binding.getRoot().setAlwaysVisible(true);
        // The image limit comes from field.getMax.
        binding.getRoot().setMaxImages(field.getMax());
        binding.getRoot().refreshImageList();
        binding.getRoot().setActiveImages(true);
        // Videos are turned off, so the picker offers images only.
        binding.getRoot().setActiveVideos(false);
        // Delivery type comes from the owning section.
        binding.getRoot().setDeliveryType(this.callback.getDeliveryType());
    }

    @Override
    public String getFieldId() {
        return alias;
    }

    @Override
    public void setRequired(boolean required) {

    }

    @Override
    public void clearAnswer() {

    }


    @Override
    public void refresh() {
        alias = UUID.randomUUID().toString();
    }


    public ArrayList<String> getUploadedUrls() {
        return uploadedUrls;
    }



    @Override
    public void showApiBadge(GenericFormBadge badge) {

    }

    @Override
    public FormSection getSection() {
        return this.callback;
    }
}
