/*
 * Drives the process detail screen: it loads a process through ProcessModel, turns its actions
 * into list items and feeds them to a ProcessAdapter. loadProcess takes any cached copy at once
 * while the model also asks the server, whose answer arrives through showProcess and refreshes the
 * list. Row taps open an intent built from the item, and certain items also send a status update.
 * Detail taps show a status summary.
 */
package app.process.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ProcessAction;
import com.valtevel.woworker.beans.ProcessActionDetail;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.intent.IntentFactory;
import app.model2.ProcessResponse;
import app.process.ProcessActionItem;
import app.util.TranslationManager;

import strings.StringDecoder;

import java.util.ArrayList;

public class ProcessDetailPresenter implements ProcessModelCallback {

    private final ProcessDetailView view;
    private final ProcessModel model;
    private String processId;
    private com.valtevel.woworker.beans.Process process;
    /**
     * Only the first loadProcess call renders the cached copy; later updates come through
     * showProcess.
     */
    private boolean firstLoad = true;
    private ProcessAdapter adapter;

    public ProcessDetailPresenter(ProcessDetailView view) {
        this.view = view;
        this.model = new ProcessModelImpl(view.getContext());
        model.setView(this);
    }

    /**
     * Does nothing until a process is known. The adapter is bound to the view once and only
     * updated after that.
     */
    private void refreshList() {
        if (process != null) {
            ArrayList<ProcessActionItem> items = buildItems();
            if (adapter == null) {
                adapter = new ProcessAdapter(process, items,
                        this::onItemClick, this::onDetailClick);
                view.setAdapter(adapter);
            } else {
                adapter.updateData(process, items);
            }
        }
    }

    /**
     * Each ProcessActionDetail of an action becomes one row, so an action with three details gives
     * three rows and one with none gives none. For a blocked process, one notice row carrying the
     * blocked message, built with -1 in both numeric slots, goes before the details of the first
     * action whose status is 0.
     */
    private ArrayList<ProcessActionItem> buildItems() {
        ArrayList<ProcessActionItem> items = new ArrayList<>();
        boolean firstBlocked = true;
        for (ProcessAction action : process.getConfig()) {
            // a blocked process gets one notice before its first pending action
            if (process.isBlocked() && firstBlocked && action.getStatus() == 0) {
                firstBlocked = false;
                ProcessActionItem item = new ProcessActionItem(process.getId(),
                        StringDecoder.decode(1689814952117718334L), -1, -1,
                        StringDecoder.decode(1689814947822751038L), null, process.getBlockedMsg());
                items.add(item);
            }
            for (ProcessActionDetail detail : action.getDetail()) {
                items.add(new ProcessActionItem(
                        process.getId(), action.getActionId(), action.getTypeId(),
                        getItemStatus(action, detail), action.getStartDate(), detail,
                        StringDecoder.decode(1689814943527783742L)));
            }
        }
        return items;
    }

    /**
     * Checks run in priority order: status 1 or a closed ticket gives 1; status 0 gives 0; a
     * type-4 action with status 2 and ticket status other than 13 gives -2; anything else gives 2.
     * Example: status 2, type 4, ticket status 3 gives 1, because the closed check runs first even
     * though 3 is not 13.
     */
    private int getItemStatus(ProcessAction action, ProcessActionDetail detail) {
        if (action.getStatus() == 1 || isClosedTicket(action, detail)) {
            return 1;
        } else if (action.getStatus() == 0) {
            return 0;
        } else if (isPendingTicket(action, detail)) {
            return -2;
        } else {
            return 2;
        }
    }

    private boolean isPendingTicket(ProcessAction action, ProcessActionDetail detail) {
        return action.getStatus() == 2 && action.getTypeId() == 4
                && detail.getTicketStatusId() != 13;
    }

    /**
     * Only ticket statuses 3, 4 and 15 count as closed, and only for type-4 actions with status 2.
     */
    private boolean isClosedTicket(ProcessAction action, ProcessActionDetail detail) {
        return action.getStatus() == 2 && action.getTypeId() == 4
                && (detail.getTicketStatusId() == 3
                || detail.getTicketStatusId() == 4 || detail.getTicketStatusId() == 15);
    }

    private void onItemClick(View view) {
        ProcessActionItem item = (ProcessActionItem) view.getTag();
        openItemDetail(item);
    }

    private void openItemDetail(ProcessActionItem item) {
        if (item != null) {
            IntentFactory factory = new IntentFactory(this.view.getActivity());
            // An item with detail id 3 and order 2 also sends a status update before the intent
            // opens, with the item title as the confirm value.
            if (item.getDetailId() == 3 && item.getOrder() == 2) {
                model.updateStatus(process.getId(), item.getTitle());
            }
            view.openIntent(factory.buildIntent(item, view.getContext()));
        }
    }

    private void onDetailClick(View view) {
        ProcessActionItem item = (ProcessActionItem) view.getTag();
        showItemStatus(item);
    }

    /**
     * Order -2 is checked before order 1, and the detail-id -1 case applies only when neither
     * matches. Anything else keeps the default text and the status_2 drawable.
     */
    private void showItemStatus(ProcessActionItem item) {
        String status = TranslationManager.getTranslation(StringDecoder.decode(1689815441743990078L));
        int drawable = R.drawable.process_action_status_2;
        if (item.getOrder() == -2) {
            status = TranslationManager.getTranslation(StringDecoder.decode(1689815334369807678L));
            drawable = R.drawable.process_action_status_3;
        } else if (item.getOrder() == 1) {
            status = TranslationManager.getTranslation(StringDecoder.decode(1689815184045952318L));
            drawable = R.drawable.process_action_status_1;
        }  else if (item.getDetailId() == -1) {
            status = TranslationManager.getTranslation(StringDecoder.decode(1689815059491900734L));
            drawable = R.drawable.process_action_status_0;
        }
        view.showActionStatus(item.getDetail().getName(), status, drawable);
    }

    /**
     * A restored process overrides the saved id, so processId matches it whenever a process was
     * saved. A null state changes nothing.
     */
    @Override
    public void onRestore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            process = (com.valtevel.woworker.beans.Process) savedInstanceState.getSerializable(
                    StringDecoder.decode(1689815527643335998L));
            processId = savedInstanceState.getString(StringDecoder.decode(1689815493283597630L),
                    StringDecoder.decode(1689815446038957374L));
            if (process != null) {
                processId = process.getId();
            }
        }
    }

    @Override
    public void loadProcess() {
        // Without an id there is nothing to load, and no request is made.
        if (!TextUtils.isEmpty(processId)) {
            // raw call will retrieve process from cache and launch API call
            ProcessResponse response = model.getProcess(processId);
            if (response != null && response.getResponse() != null) {
                process = response.getResponse();
            }
            if (firstLoad) {
                firstLoad = false;
                refreshList();
            }
        }
    }

    @Override
    public void showProcess(ProcessResponse response) {
        // A null inner process clears the current one, and refreshList then leaves the list as it
        // is.
        this.process = response.getResponse();
        refreshList();
    }

    @Override
    public void setupList() {
        view.setupList();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
