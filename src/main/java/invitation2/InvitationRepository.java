/*
 * Carries out the invitation data calls. Each request body carries the session token, the device
 * id and the app version and goes to one of two loaders: one for schedule pages, one for state
 * changes. Loader callbacks pass results to the view and then call finishLoading. When no view is
 * set, callbacks are dropped. With no session, requests return before anything is sent or
 * reported.
 */
package invitation2;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.data.EncryptedKeyValueDb;

import app.content2.BundledItemLoader;
import app.content2.ProfileLoader;

import app.model2.InvitationList;
import app.model2.UserSession;

import app.prefs.BaseResponse;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

public class InvitationRepository implements InvitationModel, ProfileLoader.ProfileCallback, BundledItemLoader.BundledItemCallback {

    private final EncryptedKeyValueDb api;
    private InvitationView view;
    private final Context context;

    public InvitationRepository(Context context) {
        this.context = context;
        api = EncryptedKeyValueDb.getInstance(context);
    }

    @Override
    public void onProfileLoaded(InvitationList invitations){
        if (view != null){
            view.onInvitationsLoaded(invitations);
            view.finishLoading();
        }
    }

    @Override
    public void onFailure(HappyException e){
        if (view != null){
            view.onLoadError(e);
            view.finishLoading();
        }
    }

    @Override
    public void loadInvitations(
            String idCoworker,
            int idEvent,
            int idDate,
            int state,
            boolean registerAssistance
    ) {
        UserSession session = getApi();
        // Without a session the method returns quietly. The view gets neither an error nor
        // finishLoading.
        if (session == null) {
            return;
        }
        String token = session.getSessionId();
        String payload = RequestBodyBuilder.buildFiveFieldIntBodyK0(
                token,
                idCoworker,
                idEvent,
                idDate,
                state,
                AppUtils.getDeviceId(context),
                AppUtils.getAppVersion(context)
        );

        // The bundle travels through the loader so the callback can tell which coworker's row to
        // change.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689731780076031294L), idCoworker);

        // Only assistance registrations show a message and add the flag that onBundledItemLoaded
        // reads as confirm.
        if (view != null && registerAssistance) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689731711356554558L)));
            bundle.putBoolean(StringDecoder.decode(1689731664111914302L),true);
        }

        BundledItemLoader.load(
                payload,
                bundle,
                this
        );
    }

    @Override
    public void loadSchedule(int event, int date, int page, int pageSize, String search) {
        UserSession session = getApi();
        if (session == null) {
            return;
        }
        String token = session.getSessionId();
        String payload = RequestBodyBuilder.buildSixIntBodyL0(
                token,
                event,
                date,
                page,
                pageSize,
                search,
                AppUtils.getDeviceId(context),
                AppUtils.getAppVersion(context)
                );
        // The message is shown before the request is sent.
        if (view != null) {
            view.showMessage(TranslationManager.getTranslation(StringDecoder.decode(1689731814435769662L)));
        }
        ProfileLoader.load(payload, this);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onBundledItemLoaded(BaseResponse options, Bundle bundle) {
        if (view != null){
            if (options.isStatusOk()){
                String coworker = bundle.getString(StringDecoder.decode(1689731586802502974L), StringDecoder.decode(1689731518083026238L));
                boolean confirm = bundle.getBoolean(StringDecoder.decode(1689731513788058942L), false);
                view.onInvitationChanged(coworker, confirm);
            }
            else {
                view.onLoadError(new ServiceBadResponseException(options.getMsg()));
            }
            view.finishLoading();
        }
    }

    @Override
    public void setView(InvitationView view) {
        this.view = view;
    }

    /**
     * Returns the UserSession instance for the stored context. Both loads stop when it is null.
     */
    public UserSession getApi() {
        return UserSession.getInstance(context);
    }
}
