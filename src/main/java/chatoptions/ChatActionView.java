/*
 * Callbacks the presenter exposes: option results and picks from the popup, list display, and
 * progress and error feedback from the repository.
 */
package chatoptions;

import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface ChatActionView {

    void onOptionResult(Bundle data);

    void showOption(PopupOption option);

    void showOptions(ArrayList<PopupItem> options, boolean search);

    void showMessage(String message);

    void errorService(HappyException error);

    void finishLoading();

}
