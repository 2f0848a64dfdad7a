/*
 * Actions a postpone dialog asks of its presenter; readArguments should run first so the actions
 * see the survey id.
 */
package app.postpone;

import android.os.Bundle;

public interface PostponeView {
    void readArguments(Bundle bundle);

    void postpone();

    void remindLater();

    void dismiss();

    void postponeFor(int milliseconds);

    void setPostponeFlags(boolean canSkip, boolean canPostpone);

    void openSurvey();

    boolean isDismissed();
}
