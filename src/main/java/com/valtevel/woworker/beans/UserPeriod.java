/*
 * Gson-mapped evaluation period extending BaseResponse. It holds a title, the evaluator and the
 * evaluated person, the objective and result date ranges as strings, an unfinished evaluation
 * count and a state code. getStateName turns states 0 to 9 into translated labels and any other
 * value into an untranslated StringDecoder constant. Every field has a setter, so an instance can
 * be built or changed in code as well as parsed.
 */
package com.valtevel.woworker.beans;

import app.prefs.BaseResponse;

import app.util.TranslationManager;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Class for get the data of the period
 */
public class UserPeriod extends BaseResponse {

    public static final String KEY = StringDecoder.decode(1689533636054797630L);

    /**
     * Stays -1 until the JSON or setId supplies an id.
     */
    @SerializedName("id")
    private int id = -1;

    @SerializedName("title")
    private String title = StringDecoder.decode(1689534306069695806L);

    @SerializedName("evaluator_name")
    private String evaluatorName = StringDecoder.decode(1689534301774728510L);

    @SerializedName("evaluated_id")
    private String evaluatedId = StringDecoder.decode(1689534297479761214L);

    @SerializedName("evaluated_name")
    private String evaluatedName = StringDecoder.decode(1689534293184793918L);

    @SerializedName("evaluated_image")
    private String evaluatedImage = StringDecoder.decode(1689534288889826622L);

    /**
     * The four dates are kept as raw strings with no parsing or checks, and their setters store
     * whatever they receive.
     */
    @SerializedName("date_start_objectives")
    private String dateStartObjectives = StringDecoder.decode(1689534284594859326L);

    @SerializedName("date_finish_objectives")
    private String dateFinishObjectives = StringDecoder.decode(1689534280299892030L);

    @SerializedName("date_start_result")
    private String dateStartResult = StringDecoder.decode(1689534276004924734L);

    @SerializedName("date_finish_result")
    private String dateFinishResult = StringDecoder.decode(1689534271709957438L);

    /**
     * A plain count from the JSON or setUnfinishedEvaluations; nothing here checks that it is zero
     * or more.
     */
    @SerializedName("unfinished_evaluations")
    private int unfinishedEvaluations = 0;

    /**
     * Read by getStateName; 0 is both the default and a known state, so a period without a state
     * shows the label for state 0.
     */
    @SerializedName("state")
    private int state = 0;

    public UserPeriod(){

    }

    /**
     * Each known state looks up its label through TranslationManager on every call, so the text
     * follows the translations loaded at that moment. Example: state 3 returns the translation of
     * its key, while state 10 or -1 falls to the default.
     */
    public String getStateName() {
        final String result;
        switch (state) {
            case 0:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689534267414990142L));
                break;
            case 1:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689534233055251774L));
                break;
            case 2:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689534160040807742L));
                break;
            case 3:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689534078436429118L));
                break;
            case 4:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689533996832050494L));
                break;
            case 5:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689533958177344830L));
                break;
            case 6:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689533915227671870L));
                break;
            case 7:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689533885162900798L));
                break;
            case 8:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689533820738391358L));
                break;
            case 9:
                result = TranslationManager.getTranslation(StringDecoder.decode(1689533730544078142L));
                break;
            default:
                // The default skips TranslationManager and returns the constant as it is.
                result = StringDecoder.decode(1689533640349764926L);
                break;
        }

        return result;
    }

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

    public String getEvaluatedId() {
        return evaluatedId;
    }

    public String getEvaluatedImage() {
        return evaluatedImage;
    }

    public String getEvaluatedName() {
        return evaluatedName;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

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

    public void setEvaluatedId(String evaluatedId) {
        this.evaluatedId = evaluatedId;
    }

    public void setEvaluatedImage(String evaluatedImage) {
        this.evaluatedImage = evaluatedImage;
    }

    public void setEvaluatedName(String evaluatedName) {
        this.evaluatedName = evaluatedName;
    }

    public void setEvaluatorName(String evaluatorName) {
        this.evaluatorName = evaluatorName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Any int is accepted; values outside 0 to 9 make getStateName return the default.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnfinishedEvaluations(int unfinishedEvaluations) {
        this.unfinishedEvaluations = unfinishedEvaluations;
    }
}
