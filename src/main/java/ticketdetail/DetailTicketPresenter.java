/*
 * Declares the presenter of the ticket detail screen, the type DetailTicketContract.attachView
 * receives. Its calls fall into three kinds: screen events such as onSendToClicked, onQrScanned or
 * onResumed; result callbacks carrying TicketResponse, FormFields, UserInfoListResponse or
 * DocumentTicket data; and getters the screen reads to draw itself, like getLevel, getColor or
 * getActionLayout. errorService takes a HappyException.
 */
package ticketdetail;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.FormFields;
import app.model2.Link;
import app.model2.LinkPreview;
import app.model2.SignStatusResponse;
import app.model2.TicketResponse;
import app.model2.UserInfoListResponse;

import share.ShareCallback;

/**
 * Presenter of the ticket detail screen: the screen drives it, and the ticket service reports its
 * answers back through it.
 */
public interface DetailTicketPresenter {
    void loadArguments(Bundle bundle);

    void loadTicketLocal();

    void loadTicketRemote();

    /**
     * onTicketLoaded, onTicketRefreshed, onTicketReloaded, onTicketReceived and onTicketUpdated
     * all take the same TicketResponse type, so the method that is called is what tells these
     * results apart.
     */
    void onTicketLoaded(TicketResponse result);

    void onTicketRefreshed(TicketResponse result);

    void onTicketReloaded(TicketResponse result);

    /**
     * Unlike the other ticket callbacks, this one carries a LevelTicket alongside the
     * TicketResponse.
     */
    void onLevelTicketLoaded(TicketResponse result, LevelTicket levelTicket);

    void onRefreshRequested(SignStatusResponse signStatus);

    void startLoading(String message, boolean canCancel);

    void finishLoading();

    void errorService(HappyException e);

    void showEmptyError();

    void onTicketReceived(TicketResponse data);

    void onTicketUpdated(TicketResponse result);

    void onFieldsLoaded(FormFields fields, ActionTicket action, boolean openDetail);

    void onFieldsCleared();

    void onClearComments();

    void onCommentsCleared();

    boolean hasActions();

    void onFileUri(Uri uri);

    boolean canSendTo();

    void onSendToClicked();

    void onCancelClicked();

    int getTicketType();

    void onAddUserRequested();

    void onUserRemoved(UserInfo userSelected);

    void onPreviewClosed();

    void clearCache();

    LevelTicket getLevel();

    boolean isLoaded();

    void onUsersLoaded(UserInfoListResponse selectedUserInfo);

    FormFields getFields();

    void onResumed();

    LinkPreview getLinkPreview(String url);

    void onViewReady();

    boolean canShowQr();

    boolean canShowFieldValues();

    TicketResponse getTicketResponse();

    /**
     * Returns a ShareCallback from the share package, not one of this package's presenter types.
     */
    ShareCallback getCommentPresenter();

    int getColor();

    String getActionLayout();

    boolean canReturn();

    void onQrScanned(String qrData);

    CommentView.CommentListener getCommentListener();

    void onLinkReceived(Link data);

    void showActionMenu(View button);

    void onSendNoteText(String data);

    int getLevelId();

    boolean isFromBundle();

    /**
     * The caller passes signRequired alongside the document, while onDocumentDownloaded,
     * onDocumentDeleted and onDocumentPinConfirmed each take a single DocumentTicket.
     */
    void onDocumentAction(DocumentTicket item, boolean signRequired);

    void onDocumentDownloaded(DocumentTicket data);

    void onDocumentDeleted(DocumentTicket data);

    void onDocumentPinConfirmed(DocumentTicket data);

    void hideProgress();

    void onScrolled();
}
