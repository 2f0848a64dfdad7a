package favourites;

import android.content.DialogInterface;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

/**
 * Screen-level UI actions: dialogs, progress, toasts, URLs and the adapter.
 */
public interface FavouritesScreen extends FormMessageView {
    void showCount(int unreadNotifications);
    void showLoading();
    void hideProgress();
    void showWarning(String message, boolean isHtml);
    void showToast(String message);
    void openUrl(String url);
    void refreshList();
    void showEmptyState();
    void errorService(HappyException e);
    void showAlert2(String title, String message);
    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener onClickListener);
    void setAdapter(FavouritesAdapter adapter);
}
