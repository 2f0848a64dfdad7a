/*
 * Screen-side operations the presenter calls: confirm dialogs, the option list, error display and
 * opening the ticket screen, plus the form message methods it inherits.
 */
package chatoptions;

import android.content.DialogInterface;
import android.net.Uri;

import app.mvp.FormMessageView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface PopupView extends FormMessageView {

    void showConfirm(String title, String message, DialogInterface.OnClickListener callback);

    void errorService(HappyException error);

    void showOptionList(ArrayList<Object> list, boolean search);

    void openAddTicket(Uri imageUri);

}
