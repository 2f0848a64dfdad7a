/*
 * Checks RequestDetailPresenter with a fake view whose setters record each value. One test can
 * then assert that showDetail filled every part of the dialog and that openNextScreen passes on a
 * bundle. Spanish test translations are loaded before the presenter runs. The texts are only
 * checked for being non-null, so the test does not depend on their wording.
 */
package app.request3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import app.model2.MeetingResponse;
import app.util.TestTranslations;
import strings.StringDecoder;

/**
 * Meeting room invitation: the invitation read from the server fills the dialog (shown only
 * now, with the room icon and its three buttons), and accepting it opens the invited room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestDetailPresenterTest {

    @Test
    public void invitationFillsTheDialogAndOpensTheRoom() throws Exception {
        TestTranslations.useSpanish();
        FakeView view = new FakeView();
        RequestDetailPresenter presenter = new RequestDetailPresenter(view);
        // The invitation is parsed from JSON with a room id, name and icon plus a host; only the
        // id and icon are asserted later.
        MeetingResponse invitation = new Gson().fromJson(
                "{\"meeting_room\":{\"id\":\"12\",\"name\":\"Sala\",\"icon\":\"https://x/sala.png\"},"
                        + "\"host\":{\"name\":\"Ana\",\"lastname\":\"Ruiz\"}}", MeetingResponse.class);

        presenter.showDetail(invitation);

        // The fake keeps only the last setLoading value, so true here means the last call made
        // during showDetail passed true.
        assertTrue(view.loading);
        assertEquals("https://x/sala.png", view.icon);
        assertNotNull(view.title);
        assertNotNull(view.message);
        assertNotNull(view.approve);
        assertNotNull(view.cancel);
        assertNotNull(view.reject);

        // openNextScreen takes no argument, so it relies on the room kept from the earlier
        // showDetail call.
        presenter.openNextScreen();
        // The room is read back from the bundle under a decoded key and cast, so a different type
        // stored there would fail here with a ClassCastException.
        MeetingRoom room = (MeetingRoom) view.next.getSerializable(StringDecoder.decode(1689853624003251518L));
        assertEquals("12", room.getId());
    }

    /**
     * Every setter stores into its own field. showError, close and errorService are no-ops, so
     * failures reported through them leave the fields unset.
     */
    private static class FakeView implements RequestDetailView {
        boolean loading;
        String icon;
        String title;
        String message;
        String approve;
        String cancel;
        String reject;
        Bundle next;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showError(HappyException happyException) { }
        @Override public void openNextScreen(Bundle extras) { next = extras; }
        @Override public void close() { }
        @Override public void errorService(HappyException exception) { }
        @Override public void setMessage(String proMessage) { message = proMessage; }
        @Override public void setIcon(String icon) { this.icon = icon; }
        @Override public void setApproveLabel(String proApprove) { approve = proApprove; }
        @Override public void setCancelLabel(String proCancel) { cancel = proCancel; }
        @Override public void setRejectLabel(String noReject) { reject = noReject; }
        @Override public void setTitle(String reservationRequest) { title = reservationRequest; }
        @Override public void setLoading(boolean loading) { this.loading = loading; }
    }
}
