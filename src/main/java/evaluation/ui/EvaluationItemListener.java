/*
 * Actions the rows hand off to the host: image, document, attachment and evaluation opening, block
 * clicks, links and comments.
 */
package evaluation.ui;

import android.widget.ImageView;

public interface EvaluationItemListener {
    void loadImage(ImageView imageView, String imageUrl);
    void showAttachment();
    void openDocument(String url);
    void openEvaluation(String evaluationId, String evaluatedId, String evaluatedName);
    void onBlockClick(int position, String title, int type);
    void openUrl(String url);
    void showComment(String intent);
}
