/*
 * Callback through which a detail loader reports data, messages, errors and completion, and
 * through which loading and state restore start.
 */
package app.details;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.NewsItem;

public interface LoaderCallback {

    void loadRecord();

    void restoreState(Bundle savedInstanceState);

    void showData(NewsItem data);

    void openLink(String link);

    void showMessage(String message);

    void errorService(HappyException e);

    void finishLoading();
}
