/*
 * Holds one evaluation period as read from a server response: ids, participant names, objective
 * and result date strings, three comments with their dates, score strings, URLs and a list of
 * PeriodBlock entries. Most members are plain accessors. A few add logic: the four *Date getters
 * parse the stored strings on every call through DateUtils, getPeriodBlocks and getEvaluatorNotes
 * substitute values for missing data, and hasReviewer derives a flag from reviewerId. Setters
 * overwrite fields in place, so later getter calls, including the parsed-date ones, reflect them.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import app.prefs.BaseResponse;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Response bean for one evaluation period; fields are filled from JSON by the SerializedName names and
 * keep their declared defaults when a key is absent.
 */
public class UserPeriodComplete extends BaseResponse {

    public static final String KEY = StringDecoder.decode(1689538974699146558L);

    @SerializedName("id")
    private int id = 0;
    @SerializedName("title")
    private String title = StringDecoder.decode(1689539271051889982L);
    @SerializedName("evaluation_id")
    private int evaluationId = 0;
    @SerializedName("evaluation_title")
    private String evaluationTitle = StringDecoder.decode(1689539266756922686L);
    @SerializedName("evaluator_name")
    private String evaluatorName = StringDecoder.decode(1689539262461955390L);
    @SerializedName("evaluated_id")
    private int evaluatedId = 0;
    @SerializedName("evaluated_name")
    private String evaluatedName = StringDecoder.decode(1689539258166988094L);
    @SerializedName("evaluated_image")
    private String evaluatedImage = StringDecoder.decode(1689539253872020798L);
    @SerializedName("date_start_objectives")
    private String dateStartObjectives = StringDecoder.decode(1689539249577053502L);
    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives = StringDecoder.decode(1689539245282086206L);
    @SerializedName("date_start_result")
    private String dateStartResult = StringDecoder.decode(1689539240987118910L);
    @SerializedName("date_finish_result")
    private String dateFinishResult = StringDecoder.decode(1689539236692151614L);
    @SerializedName("evaluator_comment")
    private String evaluatorComment = StringDecoder.decode(1689539232397184318L);
    @SerializedName("evaluated_comment")
    private String evaluatedComment = StringDecoder.decode(1689539228102217022L);
    @SerializedName("reviewer_comment")
    private String reviewerComment = StringDecoder.decode(1689539223807249726L);
    @SerializedName("date_evaluator_comment")
    private String dateEvaluatorComment = StringDecoder.decode(1689539219512282430L);
    @SerializedName("date_evaluated_comment")
    private String dateEvaluatedComment = StringDecoder.decode(1689539215217315134L);
    @SerializedName("date_reviewer_comment")
    private String dateReviewerComment = StringDecoder.decode(1689539210922347838L);
    @SerializedName("state")
    private int state = 0;
    /**
     * Score and its maximum stay strings; nothing in this class converts them to numbers, so any
     * arithmetic or comparison is left to the caller.
     */
    @SerializedName("score")
    private String score = StringDecoder.decode(1689539206627380542L);
    @SerializedName("max_score")
    private String maxScore = StringDecoder.decode(1689539202332413246L);
    @SerializedName("ask_evaluated")
    private int askEvaluated = 0;
    @SerializedName("help_document_url")
    private String helpDocumentUrl = StringDecoder.decode(1689539198037445950L);
    @SerializedName("report_url")
    private String reportUrl = StringDecoder.decode(1689539193742478654L);
    @SerializedName("date_review")
    private String dateReview = StringDecoder.decode(1689539189447511358L);

    /**
     * Unlike the int ids above, this id is a String; hasReviewer treats a null or empty value here
     * as having no reviewer.
     */
    @SerializedName("reviewer_id")
    private String reviewerId = StringDecoder.decode(1689539185152544062L);
    @SerializedName("reviewer_name")
    private String reviewerName = StringDecoder.decode(1689539180857576766L);

    @SerializedName("document_dpt")
    private String documentDpt = StringDecoder.decode(1689539176562609470L);
    @SerializedName("evaluator_notes")
    private String evaluatorNotes = StringDecoder.decode(1689539172267642174L);
    /**
     * Gson stores null here when the JSON carries an explicit null for "blocks", and
     * setPeriodBlocks can store null too; getPeriodBlocks re-creates the list in that case.
     */
    @SerializedName("blocks")
    private ArrayList<PeriodBlock> periodBlocks = new ArrayList<>();

    /**
     * Linear scan in list order that returns the first block whose getId equals id, or null when
     * none matches. With duplicate ids the earlier block wins.
     */
    public PeriodBlock findPeriodBlockById(int id) {
        for (PeriodBlock periodBlock : periodBlocks) {
            if (periodBlock.getId() == id) {
                return periodBlock;
            }
        }

        return null;
    }

    /**
     * Replaces a null list with a new empty one and keeps it in the field, so the caller can
     * iterate or add without a null check. The returned list is the live field, so blocks added to
     * it are later found by findPeriodBlockById.
     */
    public ArrayList<PeriodBlock> getPeriodBlocks() {
        if (periodBlocks == null) {
            periodBlocks = new ArrayList<>();
        }
        return periodBlocks;
    }

    public int getAskEvaluated() {
        return askEvaluated;
    }

    public String getDateEvaluatedComment() {
        return dateEvaluatedComment;
    }

    public String getDateEvaluatorComment() {
        return dateEvaluatorComment;
    }

    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    /**
     * Parses dateFinishObjectives on each call with a pattern decoded by StringDecoder; nothing is
     * cached. How an empty or malformed string is handled is decided by DateUtils.parseDate.
     */
    public Date getDateFinishObjectivesDate() {
        return DateUtils.parseDate(dateFinishObjectives, StringDecoder.decode(1689539120728034622L));
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    /**
     * Same per-call parse as getDateFinishObjectivesDate, but for dateFinishResult and with its
     * own decoded pattern.
     */
    public Date getDateFinishResultDate() {
        return DateUtils.parseDate(dateFinishResult, StringDecoder.decode(1689539026238754110L));
    }

    public String getDateReview() {
        return dateReview;
    }

    public String getDateReviewerComment() {
        return dateReviewerComment;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    /**
     * Same per-call parse for dateStartObjectives; the pattern comes from its own StringDecoder
     * constant.
     */
    public Date getDateStartObjectivesDate() {
        return DateUtils.parseDate(dateStartObjectives, StringDecoder.decode(1689539167972674878L));
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    /**
     * Same per-call parse for dateStartResult, with its own decoded pattern.
     */
    public Date getDateStartResultDate() {
        return DateUtils.parseDate(dateStartResult, StringDecoder.decode(1689539073483394366L));
    }

    public String getDocumentDpt() {
        return documentDpt;
    }

    public String getEvaluatedComment() {
        return evaluatedComment;
    }

    public int getEvaluatedId() {
        return evaluatedId;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public int getEvaluationId() {
        return evaluationId;
    }

    public String getEvaluationTitle() {
        return evaluationTitle;
    }

    public String getEvaluatorComment() {
        return evaluatorComment;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string. In either case this
     * returns a decoded fallback instead of the stored value, so the result is never null.
     */
    public String getEvaluatorNotes() {
        return TextUtils.isEmpty(evaluatorNotes) ? StringDecoder.decode(1689538978994113854L) : evaluatorNotes;
    }

    public String getHelpDocumentUrl() {
        return helpDocumentUrl;
    }

    public int getId() {
        return id;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getReviewerComment() {
        return reviewerComment;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public String getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Goes through getReviewerId, so it is false for a null or empty id and true for any other
     * value, including whitespace.
     */
    public boolean hasReviewer() {
        return !TextUtils.isEmpty(getReviewerId());
    }

    public void setAskEvaluated(int askEvaluated) {
        this.askEvaluated = askEvaluated;
    }

    public void setDateEvaluatedComment(String dateEvaluatedComment) {
        this.dateEvaluatedComment = dateEvaluatedComment;
    }

    public void setDateEvaluatorComment(String dateEvaluatorComment) {
        this.dateEvaluatorComment = dateEvaluatorComment;
    }

    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }

    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }

    public void setDateReview(String dateReview) {
        this.dateReview = dateReview;
    }

    public void setDateReviewerComment(String dateReviewerComment) {
        this.dateReviewerComment = dateReviewerComment;
    }

    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }

    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }

    public void setDocumentDpt(String documentDpt) {
        this.documentDpt = documentDpt;
    }

    public void setEvaluatedComment(String evaluatedComment) {
        this.evaluatedComment = evaluatedComment;
    }

    public void setEvaluatedId(int evaluatedId) {
        this.evaluatedId = evaluatedId;
    }

    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }

    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }

    public void setEvaluationId(int evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setEvaluationTitle(String evaluationTitle) {
        this.evaluationTitle = evaluationTitle;
    }

    public void setEvaluatorComment(String evaluatorComment) {
        this.evaluatorComment = evaluatorComment;
    }

    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    public void setEvaluatorNotes(String evaluatorNotes) {
        this.evaluatorNotes = evaluatorNotes;
    }

    public void setHelpDocumentUrl(String helpDocumentUrl) {
        this.helpDocumentUrl = helpDocumentUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list are
     * seen here. A null argument is replaced by the next getPeriodBlocks call.
     */
    public void setPeriodBlocks(ArrayList<PeriodBlock> periodBlocks) {
        this.periodBlocks = periodBlocks;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setReviewerComment(String reviewerComment) {
        this.reviewerComment = reviewerComment;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
