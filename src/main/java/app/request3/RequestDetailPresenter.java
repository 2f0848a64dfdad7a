/*
 * Drives a RequestDetailView for one request. It reads the request id from the screen's extras,
 * forwards approve, cancel and reject to a RequestPresenter, and turns the results back into view
 * updates. It implements RequestView itself and registers as the RequestPresenter's view. Results
 * such as showDetail, openNextScreen and errors therefore loop through this class before reaching
 * the screen. The MeetingResponse kept from showDetail supplies the texts, icon and meeting room
 * used later.
 */
package app.request3;

import android.os.Bundle;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.MeetingResponse;

import strings.StringDecoder;

import app.util.TranslationManager;

public class RequestDetailPresenter implements RequestView {

    private final RequestDetailView view;
    private final RequestActions presenter;
    private String requestId;
    private MeetingResponse detail;

    public RequestDetailPresenter(RequestDetailView view) {
        this.view = view;
        // The inner presenter is built from the view's context and then pointed at this object.
        // RequestPresenter skips every callback while its view is null, so without setView all
        // results would be dropped.
        presenter = new RequestPresenter(view.getContext());
        presenter.setView(this);
    }

    private void bindDetail() {
        view.setLoading(true);
        view.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689853568168676670L)));
        // AppUtils.replaceNamedTokens puts the host's full name and the meeting room name into the
        // translated template.
        String message = AppUtils.replaceNamedTokens(TranslationManager
                .getTranslation(StringDecoder.decode(1689853439319657790L)),
                detail.getHost().getCompleteName(), detail.getMeetingRoom().getName());
        view.setMessage(message);
        view.setIcon(detail.getMeetingRoom().getIcon());
        view.setApproveLabel(TranslationManager
                .getTranslation(StringDecoder.decode(1689853319060573502L)));
        view.setCancelLabel(TranslationManager
                .getTranslation(StringDecoder.decode(1689853276110900542L)));
        view.setRejectLabel(TranslationManager
                .getTranslation(StringDecoder.decode(1689853246046129470L)));
    }

    @Override
    public void openNextScreen() {
        Bundle extras = new Bundle();
        // Requires detail from an earlier showDetail. The meeting room goes into the new Bundle as
        // a Serializable.
        extras.putSerializable(StringDecoder.decode(1689853624003251518L), detail.getMeetingRoom());
        view.openNextScreen(extras);
    }

    @Override
    public void showDetail(MeetingResponse detail) {
        this.detail = detail;
        bindDetail();
    }

    @Override
    public void onRejectClicked() {
        presenter.rejectRequest(requestId);
    }

    @Override
    public void onBackClicked() {
        view.close();
    }

    @Override
    public void onApproveClicked() {
        // The meeting room id comes from detail, so approval needs showDetail to have run first.
        // The request id comes from setExtras.
        presenter.approveRequest(detail.getMeetingRoom().getId(), requestId);
    }

    @Override
    public void onDismissClicked() {
        view.close();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onCancelClicked() {
        presenter.cancelRequest(requestId);
    }

    @Override
    public void showHappyError(HappyException happyException) {
        view.showError(happyException);
    }

    @Override
    public void setExtras(Bundle extras) {
        if (extras != null) {
            // With null extras, requestId keeps its previous value, which starts as null.
            requestId = extras.getString(StringDecoder.decode(1689853671247891774L));
        }
    }
}
