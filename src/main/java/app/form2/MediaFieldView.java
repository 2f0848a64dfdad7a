/*
 * Wraps an inflated media picker view, which setField sets up to accept videos only. The picker
 * holds the chosen video: getAnswer reads it as the filename and isFilled checks it. setAnswer
 * keeps the answer's URL and shows it as an online thumbnail, and getUploadedUrl returns that URL.
 * isValid is always true, so this field never fails validation.
 */
package app.form2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;
import java.util.UUID;

import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;

import app.binding.GenericFieldImageBinding;

import strings.StringDecoder;

public class MediaFieldView implements FieldItem {
    private GenericField field;
    private final FormSection host;
    //UI elements
    private final GenericFieldImageBinding binding;
    /**
     * Set only by setAnswer and null before that; it is not part of getAnswer's result.
     */
    private String url;
    //OTHER
    private final SectionListener listener;
    /**
     * Copied into every answer and returned by getFieldId; replaced on each refresh call.
     */
    private String alias = StringDecoder.decode(1689523246528908606L);

    /**
     * The section is shown when the field's conditional is 0; otherwise the listener decides. This
     * reads field, so it must run after setField assigns it.
     */
    private void updateConditional() {
        host.setSectionShown(field.getConditional() == 0 || (listener.isFieldAllowed(field)));
    }

    public MediaFieldView(Context context, SectionListener listener, FormSection host) {
        this.listener = listener;
        this.host = host;
        // The service returned is cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689523242233941310L));
        binding = GenericFieldImageBinding.inflate(inflater, null, false);
        // The root's tag points back to this object, so the view alone is enough to reach its
        // field item.
        binding.getRoot().setTag(this);
    }

    @Override
    public boolean isValid(){
        // Returns true whether or not a video is set.
        return true;
    }

    @Override
    public void clear(){

    }

    @Override
    public boolean isFilled(){
        // Filled once the picker reports a non-empty video value.
        return !TextUtils.isEmpty(binding.getRoot().getVideo());
    }

    @Override
    public GenericFieldAnswer getAnswer(){
        GenericFieldAnswer answer = new GenericFieldAnswer();
        answer.setFieldId(field.getId());
        // The filename is the picker's current video value, read at the moment of the call.
        answer.setFilename(binding.getRoot().getVideo());
        answer.setAlias(alias);
        return answer;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer){
        url = answer.getUrl();
        // The URL is stored before the thumbnail is shown, so getUploadedUrl returns it even if
        // the thumbnail fails to load.
        binding.getRoot().setOnlineThumbnail(answer.getUrl());
    }

    @Override
    public void showApiError(String error) {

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
        this.field = field;
        updateConditional();
        // The picker is set up in this order: always visible, at most field.getMax() items, list
        // refreshed, images off, videos on, then delivery type 1.
        binding.getRoot().setAlwaysVisible(true);
        binding.getRoot().setMaxImages(field.getMax());
        binding.getRoot().refreshImageList();
        binding.getRoot().setActiveImages(false);
        binding.getRoot().setActiveVideos(true);
        binding.getRoot().setDeliveryType(1);
    }

    @Override
    public void showApiBadge(GenericFormBadge badge){

    }

    @Override
    public View getView(){
        return binding.getRoot();
    }

    @Override
    public void init(){

    }

    @Override
    public void clearAnswer(){

    }

    @Override
    public GenericField getField(){
        return field;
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

    public String getUploadedUrl() {
        // Null until setAnswer has run.
        return url;
    }
}
