package evaluation.ui;

/**
 * Requests about one evaluation period, each identified by the period id; results go to the
 * attached EvaluationView.
 */
public interface EvaluationChangeListener {
    void attachView(EvaluationView evaluationView);
    void loadAttachmentUrl(int periodId);
    void sendEvaluation(int periodId, String value, boolean approved);
    void sendComment(int periodId, String value);
    void sendObservation(int periodId, String value);
    void loadPeriod(int periodId, int targetId, int subjectId);
    void sendOption(int periodId, String value, int position);
    String readCachedPeriod(String key);
}
