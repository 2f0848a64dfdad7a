/*
 * Holds one legal text the user is asked to respond to: title, body, question wording for both
 * answers, an optional document title and link, mandatory and accepted flags, and the date of the
 * response. Gson fills the fields from JSON after the no-argument constructor has set each one to
 * a decoded constant or 0, so keys missing from the payload keep those values. The two integer
 * flags are exposed only as booleans through AppUtils.isTypeOne. Accepted is the only field that
 * can be changed after loading, through setAccepted.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Legal implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("question")
    private String question;
    @SerializedName("question_negative")
    private String questionNegative;
    @SerializedName("mandatory")
    private int mandatory;
    @SerializedName("response_date")
    private String responseDate;

    @SerializedName("accepted")
    private int accepted;

    @SerializedName("document_title")
    private String documentTitle;

    @SerializedName("document_url")
    private String documentUrl;

    public Legal() {
        this.id = StringDecoder.decode(1689535946747202878L);
        this.title = StringDecoder.decode(1689535942452235582L);
        this.text = StringDecoder.decode(1689535938157268286L);
        this.question = StringDecoder.decode(1689535933862300990L);
        this.questionNegative = StringDecoder.decode(1689535929567333694L);
        this.mandatory = 0x00000000;
        this.responseDate = StringDecoder.decode(1689535925272366398L);
        this.accepted = 0x00000000;
        this.documentTitle = StringDecoder.decode(1689535920977399102L);
        this.documentUrl = StringDecoder.decode(1689535916682431806L);
    }

    public String getDocumentTitle() {
        return this.documentTitle;
    }

    public String getDocumentUrl() {
        return this.documentUrl;
    }

    public String getId() {
        return this.id;
    }

    public String getQuestion() {
        return this.question;
    }

    public String getQuestionNegative() {
        return this.questionNegative;
    }

    public String getResponseDate() {
        return this.responseDate;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isAccepted() {
        return AppUtils.isTypeOne(this.accepted);
    }

    public boolean isMandatory(){
        return AppUtils.isTypeOne(this.mandatory);
    }

    /**
     * Stores the raw integer as given; isAccepted later reads it through isTypeOne, so the value
     * passed should use the same encoding as the JSON accepted field.
     */
    public void setAccepted(int acpt) {
        this.accepted = acpt;
    }
}
