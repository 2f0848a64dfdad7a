package evaluation.ui;

/**
 * Callbacks raised as an evaluation is loaded, paged and edited, each identified by the affected
 * position.
 */
public interface EvaluationChangeListener {
    void onEvaluationLoaded(EvaluationView evaluationView);
    void onPageSelected(int position);
    void onValueSet(int position, String value, boolean b);
    void onSelected(int position, String message);
    void onOptionSelected(int position, String option);
    void onScoreChanged(int position, int pos, int newValue);
    void onItemChanged(int position, String text, int newValue);
    String getLocalizedText(String key);
}
