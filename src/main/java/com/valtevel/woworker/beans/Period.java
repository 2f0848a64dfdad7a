package com.valtevel.woworker.beans;

import app.prefs.BaseResponse;

import app.util.TranslationManager;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Response bean for one evaluation period. Fields are filled by the SerializedName mapping, and the
 * constructor gives every field a default first, so absent keys keep those defaults.
 */
public class Period extends BaseResponse {
    public static final String KEY = StringDecoder.decode(1689539301116661054L);

    /**
     * Identifier for this period.
     */
    @SerializedName("id")
    private int id;
    /**
     * The title of this period.
     */
    @SerializedName("title")
    private String title;
    /**
     * The name of the evaluator.
     */
    @SerializedName("evaluator_name")
    private String evaluatorName;
    /**
     * Identifier for the evaluated person.
     */
    @SerializedName("evaluated_id")
    private String evaluatedId;
    /**
     * The name of the evaluated person.
     */
    @SerializedName("evaluated_name")
    private String evaluatedName;
    /**
     * The image of the evaluated person.
     */
    @SerializedName("evaluated_image")
    private String evaluatedImage;
    /**
     * Objective and result phases each have a start and finish date, kept as the raw strings
     * received and never parsed here.
     */
    @SerializedName("date_start_objectives")
    private String dateStartObjectives;
    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives;
    @SerializedName("date_start_result")
    private String dateStartResult;
    @SerializedName("date_finish_result")
    private String dateFinishResult;
    /**
     * The amount of unfinished evaluations for this period.
     */
    @SerializedName("unfinished_evaluations")
    private int unfinishedEvaluations = 0;
    /**
     * Code of the current state of this period.
     */
    @SerializedName("state")
    private int state = 0;
    /**
     * Link to the period's report, stored as received.
     */
    @SerializedName("report_url")
    private String reportUrl;

    /**
     * Instantiates a new {@link Period}
     *
     * <p>
     *     Instantiates all properties with default values.
     * </p>
     */
    public Period() {
        // -1 marks a period that was never filled from data, because real identifiers are expected
        // to differ from it.
        id = -1;
        title = StringDecoder.decode(1689539975426526526L);
        evaluatorName = StringDecoder.decode(1689539971131559230L);
        evaluatedId = StringDecoder.decode(1689539966836591934L);
        evaluatedName = StringDecoder.decode(1689539962541624638L);
        evaluatedImage = StringDecoder.decode(1689539958246657342L);
        dateStartObjectives = StringDecoder.decode(1689539953951690046L);
        dateFinishObjectives = StringDecoder.decode(1689539949656722750L);
        dateStartResult = StringDecoder.decode(1689539945361755454L);
        dateFinishResult = StringDecoder.decode(1689539941066788158L);
        // Repeats the field initializers on purpose, so the constructor alone states every default
        // in one place.
        unfinishedEvaluations = 0;
        state = 0;
        reportUrl = StringDecoder.decode(1689539936771820862L);
    }

    /**
     * Retrieves the translated name of the current state; unknown states get an untranslated fallback.
     *
     * @return the name of the current state.
     */
    public String getStateName() {
        // State codes 0 to 9 each map to a translation key. Any other code, including negative
        // ones, falls through to the default, which is returned without translation.
        switch (state) {
            case 0:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539932476853566L));
            case 1:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539898117115198L));
            case 2:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539825102671166L));
            case 3:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539743498292542L));
            case 4:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539661893913918L));
            case 5:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539623239208254L));
            case 6:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539580289535294L));
            case 7:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539550224764222L));
            case 8:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539485800254782L));
            case 9:
                return TranslationManager.getTranslation(StringDecoder.decode(1689539395605941566L));
            // Adding a new state code requires a new case here, or its name shows the untranslated
            // fallback.
            default:
                return StringDecoder.decode(1689539305411628350L);
        }
    }

    /**
     * Plain accessors for the phase dates. Values can be null if a setter or the data supplied
     * null.
     */
    public String getDateFinishObjectives() {
        return dateFinishObjectives;
    }

    public String getDateFinishResult() {
        return dateFinishResult;
    }

    public String getDateStartObjectives() {
        return dateStartObjectives;
    }

    public String getDateStartResult() {
        return dateStartResult;
    }

    /**
     * Retrieves the identifier of the evaluated person.
     *
     * @return the identifier of the evaluated person.
     */
    public String getEvaluatedId() {
        return evaluatedId;
    }

    /**
     * Retrieves the image of the evaluated person.
     *
     * @return the image of the evaluated person.
     */
    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    /**
     * Retrieves the name of the evaluated person.
     *
     * @return the name of the evaluated person.
     */
    public String getEvaluatedName() {
        return evaluatedName;
    }

    /**
     * Retrieves the name of the evaluator.
     *
     * @return the name of the evaluator.
     */
    public String getEvaluatorName() {
        return evaluatorName;
    }

    /**
     * Retrieves the identifier representing this period.
     *
     * @return the identifier representing this period.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the report link as stored. No check is made that it is present or well formed.
     */
    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Retrieves the code of the current state.
     *
     * @return the code of the current state.
     */
    public int getState() {
        return state;
    }

    /**
     * Retrieves the title for the {@link com.valtevel.woworker.beans.Period}
     *
     * @return the title for the {@link com.valtevel.woworker.beans.Period}.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Retrieves the amount of unfinished evaluations.
     *
     * @return the amount of unfinished evaluations.
     */
    public int getUnfinishedEvaluations() {
        return unfinishedEvaluations;
    }

    public void setDateFinishObjectives(String dateFinishObjectives) {
        this.dateFinishObjectives = dateFinishObjectives;
    }

    public void setDateFinishResult(String dateFinishResult) {
        this.dateFinishResult = dateFinishResult;
    }

    public void setDateStartObjectives(String dateStartObjectives) {
        this.dateStartObjectives = dateStartObjectives;
    }

    public void setDateStartResult(String dateStartResult) {
        this.dateStartResult = dateStartResult;
    }

    /**
     * Sets the identifier of the evaluated person.
     *
     * @param evaluatedId new value for the identifier of the evaluated person.
     */
    public void setEvaluatedId(String evaluatedId) {
        this.evaluatedId = evaluatedId;
    }

    /**
     * Sets the image of the evaluated person.
     *
     * @param evaluatedImage new value for the image of the evaluated person.
     */
    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }

    /**
     * Sets the name of the evaluated person.
     *
     * @param evaluatedName new value for the name of the evaluated person.
     */
    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }

    /**
     * Sets the name of the evaluator.
     *
     * @param evaluatorName new value for the name of the evaluator.
     */
    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    /**
     * Sets the identifier representing this period.
     *
     * @param id new value for the identifier representing this period.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * Sets the code of the current state.
     *
     * @param state new value for the code of the current state.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Sets the title for the {@link com.valtevel.woworker.beans.Period}
     *
     * @param title new value for the title for the {@link com.valtevel.woworker.beans.Period}.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the amount of unfinished evaluations.
     *
     * @param unfinishedEvaluations new value for the amount of unfinished evaluations.
     */
    public void setUnfinishedEvaluations(int unfinishedEvaluations) {
        this.unfinishedEvaluations = unfinishedEvaluations;
    }
}
