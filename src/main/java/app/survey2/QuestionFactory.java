/*
 * Maps question type numbers to the cell that renders them, building every cell once up front.
 */
package app.survey2;

import android.content.Context;

import java.util.HashMap;

public class QuestionFactory {

    private Context context;
    /**
     * Each type keeps a single instance, so getCell hands back the same cell, and the same view,
     * for every question of that type.
     */
    private HashMap<Integer, QuestionCell> cells;

    public QuestionFactory(Context context, SurveyHost host) {
        this.context = context;
        createCells(host);
    }

    // one cell per question type
    private void createCells(SurveyHost host) {
        cells = new HashMap<>();
        cells.put(1, new FiveLevelRatingHolder(context, host));
        cells.put(2, new SliderQuestionView(context, host));
        cells.put(3, new YesNoQuestionView(context, host));
        cells.put(4, new MultipleChoiceHolder(context, host, false));
        // Types 4 and 5, and 12 and 13 below, share a class and differ only by the flag passed in.
        cells.put(5, new MultipleChoiceHolder(context, host, true));
        cells.put(6, new TextAnswerHolder(context, host));
        cells.put(7, new IndicatorSliderQuestionView(context, host));
        cells.put(8, new DateQuestionCell(context, host));
        cells.put(9, new TimeQuestionCell(context, host));
        cells.put(10, new MultipleChoiceQuestionView(context, host));
        cells.put(11, new FourLevelRatingHolder(context, host));
        cells.put(12, new NumberQuestionView(context, host, false));
        cells.put(13, new NumberQuestionView(context, host, true));
    }

    public QuestionCell getCell(int type) {
        // A type outside 1 to 13 gives null.
        return cells.get(type);
    }
}
