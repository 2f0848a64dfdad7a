package favourites;

import android.content.DialogInterface;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.mvp.FormMessageView;

/**
 * Screen-level UI actions: dialogs, progress, the empty view, the screens a favourite opens and the adapter.
 */
public interface FavouritesScreen extends FormMessageView {
    void expandGroups(int count);
    void showEmptyView();
    void setupSearch();
    void openPost(String id, boolean isEvent);
    void openDocument(String id);
    void openSurvey(String id);
    void setupListListeners();
    void hideEmptyView();
    void errorService(HappyException e);
    void openWall(String id, String companyId);
    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener onClickListener);
    void setAdapter(FavouritesAdapter adapter);
}
