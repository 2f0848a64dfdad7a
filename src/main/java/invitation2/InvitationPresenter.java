/*
 * Connects the invitation screen, its repository and its adapter. It registers itself as the
 * repository's view and asks for schedule pages of 20 by page index. It receives each page in
 * onInvitationsLoaded and keeps a list that the adapter reads directly. Every load and action
 * reads the event and date from story, which is set only by restoreState, so restoreState must run
 * before any load. Taps on a row toggle that coworker's state, and a scanned QR result registers
 * assistance for the coworker it names.
 */
package invitation2;

import android.app.Activity;
import android.os.Bundle;

import options.ChatOptionType;

import chatoptions.PopupItem;

import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.model2.InvitationList;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class InvitationPresenter implements InvitationView, InvitationAdapter.Listener {

    private final InvitationScreen view;
    private final InvitationModel model;

    private Story story;

    private InvitationAdapter adapter;
    /**
     * Sent with every schedule request as the page size. Paging relies on total, not on this
     * value.
     */
    private final int pageSize = 20;
    /**
     * A zero-based page index. Search and clearList reset it to 0, onLoadMore raises it, and
     * errorService lowers it again.
     */
    private int page = 0;

    /**
     * The server's total count. It is handed to the adapter so the footer knows whether more pages
     * exist.
     */
    private int total = 0;

    /**
     * This is the same list object the adapter holds, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    ArrayList<Invitation> invitations = new ArrayList<>();

    public InvitationPresenter(InvitationScreen view) {
        this.view = view;
        this.model = new InvitationRepository(view.getContext());
        this.model.setView(this);
    }

    /**
     * Builds a JSON object with the story's event id and event-date id. If building it throws, the
     * decoded default string is returned instead.
     */
    private String buildQrPayload() {
        String data = StringDecoder.decode(1689732454385896766L);
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(1689732450090929470L), story.getEventId());
            object.put(StringDecoder.decode(1689732411436223806L), story.getIdEventDate());
            data = object.toString();
        } catch (JSONException ignored) {
        }
        return data;
    }

    /**
     * The first loaded page creates the adapter and gives it to the screen. Later pages only
     * update the count, which rebinds every row.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new InvitationAdapter(invitations, total, this);
            view.setAdapter(adapter);
        } else {
            adapter.setCount(total);
        }
    }

    private void showQr() {
        String data = buildQrPayload();
        view.openQr(data);
    }

    @Override
    public void onLoadError(HappyException e) {
        view.errorService(e);
        if (adapter != null) {
            adapter.setCount(total);
        }
    }

    /**
     * Requests the page at the current index with the decoded search string. page is not reset
     * here.
     */
    @Override
    public void showLoading() {
        view.hideContent();
        view.showLoadingState();
        model.loadSchedule(story.getEventId(), story.getIdEventDate(), page, pageSize, StringDecoder.decode(1689732497335569726L));
    }

    @Override
    public void onSearch(String search, boolean reload) {
        // Resetting to page 0 makes onInvitationsLoaded replace the list rather than append to it.
        page = 0;
        model.loadSchedule(story.getEventId(), story.getIdEventDate(), page, pageSize, search);
    }

    @Override
    public void onLoadMore() {
        page++;
        model.loadSchedule(story.getEventId(), story.getIdEventDate(), page, pageSize, StringDecoder.decode(1689732351306681662L));
    }

    @Override
    public void clearList() {
        page = 0;
        model.loadSchedule(story.getEventId(), story.getIdEventDate(), page, pageSize, StringDecoder.decode(1689732458680864062L));
    }

    @Override
    public void onInvitationClick(Invitation invitation) {
        // An invitation already in assistance state sends 0, any other sends 3, so each tap asks
        // for the opposite state.
        int status = invitation.isStateAssistance() ? 0 : 3;
        model.loadInvitations(invitation.getCoworker().getId(), story.getEventId(), story.getIdEventDate(), status, false);
    }

    @Override
    public ArrayList<PopupItem> getOptions() {
        ArrayList<PopupItem> items = new ArrayList<>();
        // Each popup item ignores the Bundle it receives and runs the matching screen action.
        items.add(new PopupItem(ChatOptionType.OPTION_EVENT_SHOW_QR, null, this::onShowQr));
        items.add(new PopupItem(ChatOptionType.OPTION_EVENT_READ_USER_CARD, null, this::onReadUserCard));
        items.add(new PopupItem(ChatOptionType.OPTION_EVENT_ADD_ASSISTANCE, null, this::onAddAssistance));
        return items;
    }

    @Override
    public void onInvitationChanged(String id, boolean confirm) {
        // Every invitation whose coworker id matches is flipped, so a coworker listed twice flips
        // in both rows.
        for (Invitation invitation : invitations) {
            if (invitation.getCoworker().getId().equals(id)) {
                invitation.changeStateInvitation();
            }
        }
        adapter.setCount(total);
        if (confirm) {
            view.showConfirmation();
        }
    }

    @Override
    public void onInvitationsLoaded(InvitationList invitations) {
        // Paging example: page 0 returns 20 of 45, so the list is replaced and the footer offers
        // more. Page 1 brings the list to 40, and page 2 to 45, after which the footer stops
        // loading.
        if (page == 0) {
            this.invitations.clear();
        }
        this.invitations.addAll(invitations.getInvitations());
        this.total = invitations.getTotalInvitations();
        refreshAdapter();
    }

    @Override
    public void onQrPayload(String result) {
        String id;
        try {
            // JSONObject.get throws when the key is missing, and a string that is not JSON also
            // throws. In both cases the whole raw result is used as the coworker id.
            id = (String) new JSONObject(result).get(StringDecoder.decode(1689732493040602430L));
        } catch (JSONException e) {
            id = result;
        }

        // State 2 with registerAssistance true makes the repository show a message and flag the
        // change, so the screen shows a confirmation.
        model.loadInvitations(id, story.getEventId(), story.getIdEventDate(), 2, true);
    }

    private void onShowQr(Bundle bundle) {
        showQr();
    }
    private void onReadUserCard(Bundle bundle) {
        openUserCard();
    }
    private void onAddAssistance(Bundle bundle) {
        openAddAssistance();
    }

    private void openAddAssistance() {
        view.openAddAssistance(
                story.getGroupId(),
                story.getEventId(),
                story.getIdEventDate()
        );
    }

    private void openUserCard() {
        view.openUserCard();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A null bundle leaves story as it is.
            story = (Story) savedInstanceState.getSerializable(StringDecoder.decode(1689732523105373502L));
        }
    }

    @Override
    public void errorService(HappyException e) {
        // Failed schedule loads come here (onLoadError is for assistance changes); stepping back
        // lets the next load-more ask for the failed page again.
        if (page > 0) {
            page--;
        }
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public Activity getContext() {
        // The adapter uses this activity's application context for its image loads.
        return view.getActivity();
    }
}
