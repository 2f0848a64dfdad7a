/*
 * Screen side of the process detail: it receives the list adapter, intents to open, service errors
 * and one action's status summary.
 */
package app.process.ui;

import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

public interface ProcessDetailView extends FormMessageView {

    void setupList();

    void setAdapter(ProcessAdapter processAdapter);

    void openIntent(Intent intent);

    void errorService(HappyException exception);

    void showActionStatus(String title, String status, int drawableRes);
}
