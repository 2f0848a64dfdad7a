/*
 * Holds one answer given to a form field as a Serializable bean mapped with Gson. It carries field
 * and option strings, a count, the answered value, a file name and url, a badge and a validation
 * message. Constructors start the string fields from StringDecoder constants and then overwrite
 * the ones they receive. The unmapped data and originalField members tie the answer to a
 * SubformData and to the GenericField it answers, and they are set only through setters.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import strings.StringDecoder;

import form.subform.SubformData;

import com.google.gson.annotations.SerializedName;

public class GenericFieldAnswer implements Serializable {

    public static final String KEY = StringDecoder.decode(1689540555247111486L);

    @SerializedName(value = "field_id")
    private String fieldId;

    @SerializedName(value = "option_id")
    private String optionId;

    @SerializedName(value = "count")
    private int count;

    @SerializedName(value = "value")
    private String value;

    @SerializedName(value = "filename")
    private String filename;

    @SerializedName(value = "alias")
    private String alias;

    @SerializedName(value = "validation_api_msg")
    private String validationApiMsg;

    @SerializedName(value = "url")
    private String url;

    /**
     * Has no SerializedName mapping. Java serialization of an answer also walks data, badge and
     * originalField when they are set, so their classes must be Serializable as well.
     */
    private SubformData data;

    @SerializedName(value = "badge")
    private GenericFormBadge badge;

    /**
     * Reference to the GenericField being answered, set only through setOriginalField; it stays
     * null until then.
     */
    private GenericField originalField;

    /**
     * fieldId, optionId, data, badge and originalField start as null here.
     */
    public GenericFieldAnswer() {
        count = 0;
        value = StringDecoder.decode(1689540619671620926L);
        filename = StringDecoder.decode(1689540615376653630L);
        alias = StringDecoder.decode(1689540611081686334L);
        validationApiMsg = StringDecoder.decode(1689540606786719038L);
        url = StringDecoder.decode(1689540602491751742L);
    }

    /**
     * count is taken only from the argument, and alias and validationApiMsg keep their
     * StringDecoder defaults; a null _value or _filename replaces the default and is stored as
     * null.
     */
    public GenericFieldAnswer(String _fieldId, String _optionId, int _count, String _value, String
            _filename) {

        value = StringDecoder.decode(1689540598196784446L);
        filename = StringDecoder.decode(1689540593901817150L);
        alias = StringDecoder.decode(1689540589606849854L);
        validationApiMsg = StringDecoder.decode(1689540585311882558L);
        url = StringDecoder.decode(1689540581016915262L);
        fieldId = _fieldId;
        optionId = _optionId;
        count = _count;
        value = _value;
        filename = _filename;
    }

    /**
     * count stays 0 and optionId stays null; only fieldId, value, filename and url come from the
     * arguments.
     */
    public GenericFieldAnswer(String _fieldId, String _value, String _filename, String _url) {

        value = StringDecoder.decode(1689540576721947966L);
        filename = StringDecoder.decode(1689540572426980670L);
        alias = StringDecoder.decode(1689540568132013374L);
        validationApiMsg = StringDecoder.decode(1689540563837046078L);
        url = StringDecoder.decode(1689540559542078782L);
        fieldId = _fieldId;
        value = _value;
        filename = _filename;
        url = _url;
    }

    public String getAlias() {
        return alias;
    }

    public GenericFormBadge getBadge() {
        return badge;
    }

    public int getCount() {
        return count;
    }

    public SubformData getData() {
        return data;
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getFilename() {
        return filename;
    }

    public String getOptionId() {
        return optionId;
    }

    public GenericField getOriginalField() {
        return originalField;
    }

    public String getUrl() {
        return url;
    }

    /**
     * There is no setter, so this returns either the constructor default or what deserialization
     * put in validation_api_msg.
     */
    public String getValidationApiMsg() {
        return validationApiMsg;
    }

    public String getValue() {
        return value;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBadge(GenericFormBadge badge) {
        this.badge = badge;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(SubformData data) {
        this.data = data;
    }

    public void setFieldId(String _fieldId) {
        fieldId = _fieldId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setOptionId(String _optionId) {
        optionId = _optionId;
    }

    public void setOriginalField(GenericField _originalField) {
        originalField = _originalField;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
