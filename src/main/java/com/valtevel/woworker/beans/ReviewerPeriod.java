/*
 * Describes one review period that pairs an evaluated person with an evaluator, parsed from JSON
 * into a BaseResponse subclass. The int state selects a display label through getStateName, which
 * looks up a translation for states 0 to 9. The other fields are plain values read through
 * getters.
 */
package com.valtevel.woworker.beans;

import app.prefs.BaseResponse;

import app.util.TranslationManager;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class ReviewerPeriod extends BaseResponse {

    /**
     * Public constant set from StringDecoder when the class loads; nothing in this class reads it.
     */
    public static final String KEY = StringDecoder.decode(1689537720568696126L);

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("id_evaluation")
    private String idEvaluation;

    @SerializedName("title_evaluation")
    private String titleEvaluation;

    @SerializedName("user_period_id")
    private String userPeriodId;

    @SerializedName("evaluated_id")
    private String evaluatedId;

    @SerializedName("evaluated_image")
    private String evaluatedImage;

    @SerializedName("evaluated_name")
    private String evaluatedName;

    @SerializedName("evaluator_id")
    private String evaluatorId;

    @SerializedName("evaluator_image")
    private String evaluatorImage;

    @SerializedName("evaluator_name")
    private String evaluatorName;

    @SerializedName("state")
    private int state;

    // Constructor
    public ReviewerPeriod() {
        // The id stays -1 when the JSON supplies none, a value that differs from any id of 0 or
        // above the JSON could set.
        this.id = -1;
        this.title = StringDecoder.decode(1689538394878561598L);
        this.idEvaluation = StringDecoder.decode(1689538390583594302L);
        this.titleEvaluation = StringDecoder.decode(1689538386288627006L);
        this.userPeriodId = StringDecoder.decode(1689538381993659710L);
        this.evaluatedId = StringDecoder.decode(1689538377698692414L);
        this.evaluatedImage = StringDecoder.decode(1689538373403725118L);
        this.evaluatedName = StringDecoder.decode(1689538369108757822L);
        this.evaluatorId = StringDecoder.decode(1689538364813790526L);
        this.evaluatorImage = StringDecoder.decode(1689538360518823230L);
        this.evaluatorName = StringDecoder.decode(1689538356223855934L);
        // Because state starts at 0, a period whose JSON lacks a state gets the label of case 0.
        this.state = 0;
    }

    // Methods
    public String getStateName() {
        // Each state from 0 to 9 has its own key, which is passed to
        // TranslationManager.getTranslation; for example, state 4 returns the translation of the
        // fifth key. Values outside 0 to 9, such as -1 or 10, reach the default branch.
        switch (state) {
            case 0:
                return TranslationManager.getTranslation(StringDecoder.decode(1689538351928888638L));
            case 1:
                return TranslationManager.getTranslation(StringDecoder.decode(1689538317569150270L));
            case 2:
                return TranslationManager.getTranslation(StringDecoder.decode(1689538244554706238L));
            case 3:
                return TranslationManager.getTranslation(StringDecoder.decode(1689538162950327614L));
            case 4:
                return TranslationManager.getTranslation(StringDecoder.decode(1689538081345948990L));
            case 5:
                return TranslationManager.getTranslation(StringDecoder.decode(1689538042691243326L));
            case 6:
                return TranslationManager.getTranslation(StringDecoder.decode(1689537999741570366L));
            case 7:
                return TranslationManager.getTranslation(StringDecoder.decode(1689537969676799294L));
            case 8:
                return TranslationManager.getTranslation(StringDecoder.decode(1689537905252289854L));
            case 9:
                return TranslationManager.getTranslation(StringDecoder.decode(1689537815057976638L));
            default:
                // The default returns the decoded string directly, without going through
                // TranslationManager, unlike every numbered case.
                return StringDecoder.decode(1689537724863663422L);
        }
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

    public String getEvaluatorId() {
        return evaluatorId;
    }

    public String getEvaluatorImage() {
        return evaluatorImage;
    }

    public String getEvaluatorName() {
        return evaluatorName;
    }

    public int getId() {
        return id;
    }

    public String getIdEvaluation() {
        return idEvaluation;
    }

    /**
     * Returns the raw state code; getStateName gives the label for it.
     */
    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEvaluation() {
        return titleEvaluation;
    }

    public String getUserPeriodId() {
        return userPeriodId;
    }
}
