/*
 * Holds the detail of a process action: post, url, ticket, survey, name, image, icon and question
 * fields, plus a list of ActionQuestionProcess options, all mapped from JSON keys. The constructor
 * sets decoded string defaults, zeros for the int codes and an empty option list. The getters
 * expose these values, adding a null guard on the option list and a boolean view of the
 * open-detail flag.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class ProcessActionDetail implements Serializable {
    @SerializedName("post_id")
    private String postId;
    @SerializedName("url")
    private String url;
    @SerializedName("ticket_guid")
    private String ticketGuid;
    @SerializedName("ticket_category_id")
    private String ticketCategoryId;
    /**
     * ticketStatusId is an int, while the other ticket values are strings; it defaults to 0.
     */
    @SerializedName("ticket_status_id")
    private int ticketStatusId;
    /**
     * Raw int flag; the method openDetail(), which shares this field's name, converts it to a
     * boolean.
     */
    @SerializedName("open_detail")
    private int openDetail;
    @SerializedName("survey_id")
    private String surveyId;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("icon")
    private String icon;
    @SerializedName("question_title")
    private String questionTitle;
    @SerializedName("question_option_list")
    private ArrayList<ActionQuestionProcess> questionOptionList;

    public ProcessActionDetail() {
        this.postId = StringDecoder.decode(1689540014081232190L);
        this.url = StringDecoder.decode(1689540009786264894L);
        this.ticketGuid = StringDecoder.decode(1689540005491297598L);
        this.ticketCategoryId = StringDecoder.decode(1689540001196330302L);
        this.ticketStatusId = 0;
        this.openDetail = 0;
        this.surveyId = StringDecoder.decode(1689539996901363006L);
        this.name = StringDecoder.decode(1689539992606395710L);
        this.image = StringDecoder.decode(1689539988311428414L);
        this.icon = StringDecoder.decode(1689539984016461118L);
        this.questionTitle = StringDecoder.decode(1689539979721493822L);
        this.questionOptionList = new ArrayList<>();
    }

    /**
     * Stores a new empty list if the field is null at call time, so the result is never null and
     * is the same list the object keeps.
     */
    public ArrayList<ActionQuestionProcess> getQuestionOptionList() {
        if (this.questionOptionList == null) this.questionOptionList = new ArrayList<>();
        return questionOptionList;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPostId() {
        return postId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public String getTicketCategoryId() {
        return ticketCategoryId;
    }

    public String getTicketGuid() {
        return ticketGuid;
    }

    public int getTicketStatusId() {
        return ticketStatusId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns AppUtils.isTypeOne applied to the stored open_detail value.
     */
    public boolean openDetail () {
        return AppUtils.isTypeOne(this.openDetail);
    }
}
