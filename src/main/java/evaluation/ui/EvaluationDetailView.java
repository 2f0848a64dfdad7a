package evaluation.ui;

import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

/**
 * Detail screen contract: receives the adapter, shows or hides the notes button and the menu
 * items, and opens the block detail and files.
 */
public interface EvaluationDetailView extends FormMessageView {
    void setAdapter(EvaluationAdapter evaluationAdapter);

    void setNotesButtonVisible(boolean visible);

    void errorService(HappyException error);

    void setupActionBar(int type);

    void openBlockDetail(Bundle extras);

    void showFile(String fileName, Uri documentUri);

    void setCancelVisible(boolean visible);

    void setInfoVisible(boolean visible);
}
