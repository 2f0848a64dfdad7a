/*
 * Holds one question as Gson maps it: id, type, text, right and left strings, limit and scoring
 * ints, and lists of decisions, options and answers. The list getters never return null, and
 * setters let callers swap the options and answers lists after parsing.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Question implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private int type;

    @SerializedName("question")
    private String question;

    @SerializedName("right")
    private String right;

    @SerializedName("left")
    private String left;

    @SerializedName("question_max")
    private int questionMax;

    @SerializedName("score")
    private int score;

    @SerializedName("required")
    private int required;

    @SerializedName("decisions")
    private ArrayList<Decision> decisions;

    @SerializedName("options")
    private ArrayList<QuestionOption> options;

    @SerializedName("answers")
    private ArrayList<Answer> answers;

    /**
     * Gson calls this constructor first, so fields missing from the JSON keep these defaults; all
     * three lists start empty.
     */
    public Question() {
        id = StringDecoder.decode(1689545580358847806L);
        type = 0;
        question = StringDecoder.decode(1689545576063880510L);
        right = StringDecoder.decode(1689545571768913214L);
        left = StringDecoder.decode(1689545567473945918L);
        questionMax = 0;
        score = 0;
        required = 0;
        decisions = new ArrayList<>();
        options = new ArrayList<>();
        answers = new ArrayList<>();
    }

    /**
     * Replaces a null list with a stored empty one, so setAnswers(null) followed by getAnswers()
     * yields an empty list rather than null.
     */
    public ArrayList<Answer> getAnswers() {

        if( answers == null )
            this.answers = new ArrayList<Answer>();

        return answers;
    }

    /**
     * Same null guard as getAnswers; decisions has no setter, so only the JSON or the constructor
     * set it.
     */
    public ArrayList<Decision> getDecisions() {

        if( decisions == null )
            this.decisions = new ArrayList<Decision>();

        return decisions;
    }

    public ArrayList<QuestionOption> getOptions() {

        if( options == null )
            this.options = new ArrayList<QuestionOption>();

        return options;
    }

    public String getId() {
        return id;
    }

    public String getLeft() {
        return left;
    }

    public String getQuestion() {
        return question;
    }

    public int getQuestionMax() {
        return questionMax;
    }

    public int getRequired() {
        return required;
    }

    public String getRight() {
        return right;
    }

    public int getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show through
     * getAnswers.
     */
    public void setAnswers(ArrayList<Answer> answers) {
        this.answers = answers;
    }

    public void setOptions(ArrayList<QuestionOption> options) {
        this.options = options;
    }
}
