package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * One block of an evaluation form. It holds its score as text, an expected value, and the options
 * and questions that belong to it.
 */
public class PeriodBlock implements Serializable {
    public static final String KEY = StringDecoder.decode(1689538553792351550L);

    /**
     * Identifier for this block.
     */
    @SerializedName("id")
    private int id;
    /**
     * Title for this block.
     */
    @SerializedName("title")
    private String title;
    /**
     * Type for this block.
     */
    @SerializedName("type")
    private int type;
    /**
     * Permission flags are kept as ints exactly as received, not converted to booleans.
     */
    @SerializedName("can_edit")
    private int canEdit;
    @SerializedName("can_comment")
    private int canComment;
    /**
     * Block comment and its date, both stored as raw strings.
     */
    @SerializedName("comment")
    private String comment;
    @SerializedName("comment_date")
    private String commentDate;
    /**
     * The score of this block.
     */
    @SerializedName("score")
    private String score;
    /**
     * The max score for this block.
     */
    @SerializedName("max_score_block")
    private String maxScoreBlock;
    /**
     * Stored as received and not used by any logic in this class.
     */
    @SerializedName("max_question")
    private int maxQuestion;
    /**
     * The expected value of this block.
     */
    @SerializedName("expected_value")
    private String expectedValue;
    /**
     * The options of this block.
     */
    @SerializedName("options")
    private ArrayList<BlockOption> blockOptions;
    /**
     * The questions belonging to this block.
     */
    @SerializedName("questions")
    private ArrayList<BlockQuestion> blockQuestions;

    /**
     * Instantiates a new {@link PeriodBlock}.
     *
     * <p>
     *     All the parameters are instantiated in their default values.
     * </p>
     */
    public PeriodBlock() {
        id = 0;
        title = StringDecoder.decode(1689538579562155326L);
        type = 0;
        canEdit = 0;
        canComment = 0;
        comment = StringDecoder.decode(1689538575267188030L);
        commentDate = StringDecoder.decode(1689538570972220734L);
        score = StringDecoder.decode(1689538566677253438L);
        maxScoreBlock = StringDecoder.decode(1689538562382286142L);
        maxQuestion = 0;
        expectedValue = StringDecoder.decode(1689538558087318846L);
        // Lists start empty so callers can add to them without a null check.
        blockOptions = new ArrayList<>();
        blockQuestions = new ArrayList<>();
    }

    /**
     * Retrieves the list of options of this block.
     *
     * @return the list of options of this block.
     */
    public ArrayList<BlockOption> getBlockOptions() {
        // A setter or the data can leave the list null. It is recreated lazily so callers always
        // get a list they can modify, and it is then kept on the field.
        if (blockOptions == null) {
            blockOptions = new ArrayList<> ();
        }
        return blockOptions;
    }

    /**
     * Retrieves the list of questions of this block.
     *
     * @return the list of questions of this block.
     */
    public ArrayList<BlockQuestion> getBlockQuestions() {
        if (blockQuestions == null) {
            blockQuestions = new ArrayList<> ();
        }
        return blockQuestions;
    }

    /**
     * Checks if this block has a mandatory question without a selected option.
     *
     * @return {@code true} if this block has a mandatory question not answered, {@code false} otherwise.
     */
    public boolean hasMandatoryPendingQuestions(){
        // A selected option id of -1 means no option is chosen. Only non-optional questions count,
        // so one unanswered mandatory question makes this true.
        for(BlockQuestion blockQuestion:getBlockQuestions()){
            if ((blockQuestion.getSelectedOptionId() == -1) && !blockQuestion.isOptional()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the score of this block is not below its expected value.
     *
     * @return {@code true} if mandatory questions are pending, the score or the expected value is empty,
     * or the score is not below the expected value; {@code false} otherwise.
     */
    public boolean reachExpectedValue() {
        // The checks short-circuit in order. Pending questions or an empty score or expected value
        // return true before any parsing happens. Otherwise both strings must parse as floats, or
        // a NumberFormatException is thrown. Example: score "7.5" with expected "8" gives false,
        // and "8" with "8" gives true.
        return (hasMandatoryPendingQuestions() || TextUtils.isEmpty(getScore()) || TextUtils.isEmpty(getExpectedValue()) || (!(Float.parseFloat(getScore()) < Float.parseFloat(getExpectedValue()))));
    }

    /**
     * Permission flags are returned raw and left for the caller to interpret.
     */
    public int getCanComment() {
        return canComment;
    }

    public int getCanEdit() {
        return canEdit;
    }

    /**
     * Retrieves the comment for this block.
     *
     * @return the comment for this block.
     */
    public String getComment() {
        return comment;
    }

    /**
     * Retrieves the date of the comment for this block.
     *
     * @return the date of the comment for this block.
     */
    public String getCommentDate() {
        return commentDate;
    }

    /**
     * Retrieves the expected value for this block.
     *
     * @return the expected value for this block.
     */
    public String getExpectedValue() {
        return expectedValue;
    }

    /**
     * Retrieves the identifier for this block.
     *
     * @return the identifier for this block.
     */
    public int getId() {
        return id;
    }

    public int getMaxQuestion() {
        return maxQuestion;
    }

    /**
     * Retrieves the max score for this block.
     *
     * @return the max score for this block.
     */
    public String getMaxScoreBlock() {
        return maxScoreBlock;
    }

    /**
     * Retrieves the score of this block.
     *
     * @return the score of this block.
     */
    public String getScore() {
        return score;
    }

    /**
     * Retrieves the title for this block.
     *
     * @return the title for this block.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Retrieves the type for this block.
     *
     * @return the type for this block.
     */
    public int getType() {
        return type;
    }

    /**
     * Sets the list of options of this block.
     *
     * @param blockOptions new value for the list of options of this block.
     */
    public void setBlockOptions(ArrayList<BlockOption> blockOptions) {
        this.blockOptions = blockOptions;
    }

    /**
     * Sets the list of questions of this block.
     *
     * @param blockQuestions new value for the list of questions of this block.
     */
    public void setBlockQuestions(ArrayList<BlockQuestion> blockQuestions) {
        this.blockQuestions = blockQuestions;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * Sets the comment for this block.
     *
     * @param comment new value for the comment for this block.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Sets the date of the comment for this block.
     *
     * @param commentDate new value for the date of the comment for this block.
     */
    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    /**
     * Sets the expected value for this block.
     *
     * @param expected_value new value for the expected value for this block.
     */
    public void setExpectedValue(String expected_value) {
        this.expectedValue = expected_value;
    }

    /**
     * Sets the identifier for this block.
     *
     * @param id new value for the identifier for this block.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setMaxQuestion(int maxQuestion) {
        this.maxQuestion = maxQuestion;
    }

    /**
     * Sets the max score for this block.
     *
     * @param maxScoreBlock new value for the max score for this block.
     */
    public void setMaxScoreBlock(String maxScoreBlock) {
        this.maxScoreBlock = maxScoreBlock;
    }

    /**
     * Sets the score of this block.
     *
     * @param score new value for the score of this block.
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Sets the title for this block.
     *
     * @param title new value for the title for this block.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the type for this block.
     *
     * @param type new value for the type for this block.
     */
    public void setType(int type) {
        this.type = type;
    }
}
