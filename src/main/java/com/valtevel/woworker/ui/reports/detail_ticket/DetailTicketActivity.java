/*
 * Shows one ticket's detail screen and serves as the view for a presenter that holds the ticket
 * state and decides what appears. onCreate inflates the binding, creates the document storage and
 * the presenter, hands over the intent extras, then calls onViewReady. From then on the presenter
 * calls back into the view methods here to set up the toolbar, list, comment box, dialogs and
 * other screens. Menu clicks, dialog choices and results from launched screens go back to the
 * presenter, which may reload the ticket. Menu visibility is re-read from the presenter whenever
 * the menu is prepared, and the document cache is deleted in onDestroy.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import static app.util.AppUtils.takeScreenshot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import app.resources.BaseActivity;
import app.binding.ActivityDetailTicketBinding;
import app.document2.DocumentOpener;
import lifecycle.ListenerRegistry;
import app.model2.TicketResponse;
import app.storage.FileStorage;
import app.util.DateUtils;
import app.util.TranslationManager;
import app.util.pair.Pair;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes.AddNotesActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket.TicketCodeActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;

import dialogs.DatePickerUtils;
import dialogs.DialogUtils;

import ticketdetail.DetailTicketPresenter;

import strings.StringDecoder;

import com.google.zxing.integration.android.IntentIntegrator;

/** Activity that shows the detail of a ticket. */
public class DetailTicketActivity extends BaseActivity implements TicketDetailView {

    private static final String keyTag = StringDecoder.decode(1689881386671852862L);

    /**
     * Owns the ticket state; almost every view method here either reads from it or reports a user
     * action to it.
     */
    private DetailTicketPresenter presenter;

    private ActivityDetailTicketBinding binding;

    /**
     * File storage tied to this activity: openSavedDocument reads cached files through it, and
     * onDestroyCleanup empties its cache directory.
     */
    private FileStorage documentStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before setContentView, and before the presenter starts,
        // because the view callbacks reach every widget through it.
        this.binding = ActivityDetailTicketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        documentStorage = new FileStorage(this);
        presenter = new TicketDetailPresenter2(this);
        if (getIntent() != null) {
            // Extras are passed before onViewReady, so the presenter already has them when it
            // begins driving the view; getExtras may be null when the intent carries none.
            presenter.loadArguments(getIntent().getExtras());
        }
        presenter.onViewReady();
    }

    //region MENU

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_qrcode, menu);
        return true;
    }

    /**
     * The confirm button only hides the presenter's progress, through onDialogOk; it does not
     * close the screen.
     */
    @Override
    public void showSuccess() {
        DialogUtils.showConfirmDialog(this, StringDecoder.decode(1689882610737532222L),
                TranslationManager.get(StringDecoder.decode(1689882606442564926L)),
                TranslationManager.get(StringDecoder.decode(1689882516248251710L)),
                TranslationManager.get(StringDecoder.decode(1689882477593546046L)),
                this::onDialogOk);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns at once through onBackPressed, so it never reaches the superclass handler
        // below.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.qrcode) {
            openTicketCode();
        }
        if (item.getItemId() == R.id.send) {
            presenter.onSendToClicked();
        }
        if (item.getItemId() == R.id.edit) {
            // A null action makes showActionDetail leave out the action extra, so the form opens
            // without a preselected action.
            showActionDetail(null);
        }
        if (item.getItemId() == R.id.cancel) {
            this.presenter.onCancelClicked();
        }
        if (item.getItemId() == R.id.options_icon) {
            // The menu item's own view is found by the same id and passed to the presenter, which
            // uses it for the action menu.
            View v = getActivity().findViewById(R.id.options_icon);
            this.presenter.showActionMenu(v);
        }

        // Every item except home still falls through to the superclass, and its return value is
        // what the menu receives.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean visibility = super.onPrepareOptionsMenu(menu);
        // Each item's visibility comes from presenter state; invalidateOptionsMenu in
        // refreshMenu makes this run again after that state changes.
        updateMenuItem(menu.findItem(R.id.qrcode), presenter.canShowQr());
        updateMenuItem(menu.findItem(R.id.send), presenter.canSendTo());
        updateMenuItem(menu.findItem(R.id.edit), presenter.canShowFieldValues());
        updateMenuItem(menu.findItem(R.id.cancel), presenter.canReturn());
        updateMenuItem(menu.findItem(R.id.options_icon), presenter.hasActions());
        return visibility;
    }

    @Override
    public void onBackPressed() {
        // Listeners are paused before leaving when the presenter asks for it; closeScreen then
        // finishes the activity, so back never goes through the default handling.
        if (presenter.isFromBundle()) {
            ListenerRegistry.pauseAll();
        }

        closeScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDestroyCleanup();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBackIcon();
    }

    //endregion

    //region VIEWS

    @Override
    public void closeScreen() {
        // RESULT_OK is set only once the presenter reports the ticket as loaded; otherwise the
        // caller gets the default result, which is RESULT_CANCELED.
        if (presenter.isLoaded()) {
            setResult(Activity.RESULT_OK);
        }

        finish();
    }

    @Override
    public void showAlert(String title, String message) {
        // Dialogs are skipped once the activity is finishing or destroyed, because a late callback
        // could otherwise try to show a window on a dead activity.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showMessageDialog(this, title, message);
        }
    }

    @Override
    public void setupToolbar() {
        this.setSupportActionBar(this.binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689883697364258110L)
                    + TranslationManager.get(StringDecoder.decode(1689883598580010302L))
                    + StringDecoder.decode(1689883568515239230L)));
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // color without its alpha channel
            final String hex = String.format(StringDecoder.decode(1689883534155500862L),
                    0xFFFFFF & presenter.getColor());

            // For a color of 0x80FF5722 the mask leaves 0xFF5722, so the action bar is built from
            // only the RGB part, while setStatusBarColor below still receives the full value.
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(hex)));
            setStatusBarColor(presenter.getColor());
        }
    }

    @Override
    public void openVacations(Ticket ticket) {
        Intent intent = new Intent(this, VacationsActivity.class);
        intent.putExtra(StringDecoder.decode(1689882112521325886L), ticket);
        startActivity(intent);
    }

    @Override
    public void openCompareVacations(Ticket ticket, int color) {
        Intent intent = new Intent(this, CompareVacationsActivity.class);
        intent.putExtra(StringDecoder.decode(1689882082456554814L), ticket);
        intent.putExtra(StringDecoder.decode(1689882052391783742L), color);
        startActivity(intent);
    }

    @Override
    public void setCommentFooterVisible(boolean isVisible) {
        if (isVisible) {
            binding.footerComment.setVisibility(View.VISIBLE);
        } else {
            binding.footerComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void openScanner() {
        IntentIntegrator helper = new IntentIntegrator(this);
        helper.setPrompt(StringDecoder.decode(1689882026621979966L));
        // The scan result is handled by onStringResult, which hands any scanned text to the
        // presenter.
        resultLauncher.launch(helper.createScanIntent(), result -> this.onStringResult(result));
    }

    @Override
    public void showTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(1689883508385697086L) + title
                    + StringDecoder.decode(1689883409601449278L)));
        }
    }

    @Override
    public void showMessage(String message) {
        this.setProgressMessage(message);
        this.showBlockingProgress();
    }

    @Override
    public void openChangePin() {
        Intent intent = new Intent(this, ChangePinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode(1689882224190475582L), true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void setupList() {
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getActivity());
        this.binding.recyclerView.setLayoutManager(layoutManager);
    }

    public void openAddNotes() {
        Intent intent = new Intent(this, AddNotesActivity.class);
        // getTicketResponse must already be non-null when notes are opened; the returned result is
        // handled by onLevelResult.
        intent.putExtra(StringDecoder.decode(1689882928565112126L), presenter.getTicketResponse().getTicket());
        intent.putExtra(StringDecoder.decode(1689882838370798910L), presenter.getLevel());
        intent.putExtra(StringDecoder.decode(1689882782536224062L), presenter.getColor());
        resultLauncher.launch(intent, result -> this.onLevelResult(result));
    }

    @Override
    public void showDocumentPreview(DocumentTicket document) {
        DocumentOpener documentOpener = new DocumentOpener(this);

        // The same URL string serves both as the path and as the parsed Uri given to the opener.
        documentOpener.openDocument(document.getUrl(),
                Uri.parse(document.getUrl()));
    }

    @Override
    public void setupCommentView() {
        binding.commentText.setICommentView(presenter.getCommentListener());
        binding.commentText.setAttachEnabled(false);
        binding.commentText.setup();
        binding.commentText.setRecordEnabled(false);
        binding.commentText.setColor(presenter.getColor());
    }

    @Override
    public void openSavedDocument(DocumentTicket ticket) {

        Uri file = documentStorage.getCacheUri(ticket.getName());
        // When the storage has no cached file for the document name, nothing is opened and no
        // message is shown.
        if (file != null) {
            DocumentOpener documentOpener =
                    new DocumentOpener(this);
            documentOpener.openDocument(file.getPath(), file);
        }
    }

    @Override
    public void clearComment() {
        this.binding.commentText.clearComment();
        ((BaseActivity) getActivity()).hideSoftKeyboard();
    }

    @Override
    public void setupAddNotesButton() {
        this.binding.observations.setColorFilter(presenter.getColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);
        // The notes button is tinted with the presenter's color; a tap opens the notes screen
        // through onAddNotesClicked.
        this.binding.observations.setOnClickListener(this::onAddNotesClicked);
    }

    @Override
    public void setCommentVisible(boolean enabled) {
        if (enabled) {
            binding.commentText.setVisibility(View.VISIBLE);
        } else {
            binding.commentText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAddNotesVisible(boolean visible) {
        if (visible) {
            binding.observations.setVisibility(View.VISIBLE);
        } else {
            binding.observations.setVisibility(View.GONE);
        }
    }
    //endregion

    //region EVENTS

    @Override
    public void showDatePicker(Calendar date) {
        // With no date given, the picker starts on today.
        if (date == null) {
            date = Calendar.getInstance();
        }

        DatePickerUtils.showDatePicker(
                this,
                this::onDatePicked,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH),
                0,
                System.currentTimeMillis());
    }

    @Override
    public void showTicketType(TypeTicket type) {
        Intent intent = new Intent(this, AddTicketActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(1689882447528774974L), type);
        bundle.putString(StringDecoder.decode(1689882395989167422L),
                TranslationManager.get(StringDecoder.decode(1689882327269690686L)));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showActionDetail(ActionTicket action) {
        Intent intent = new Intent(this, AddTicketActivity.class);
        // Ticket id, type, fields and color are always sent; the extras below depend on the ticket
        // type and on whether an action was chosen.
        intent.putExtra(StringDecoder.decode(1689883272162495806L), presenter.getTicketResponse().getTicket().getIdTicket());
        intent.putExtra(StringDecoder.decode(1689883242097724734L), presenter.getTicketType());
        intent.putExtra(StringDecoder.decode(1689883199148051774L), presenter.getFields());
        intent.putExtra(StringDecoder.decode(1689883096068836670L), presenter.getColor());

        // Only tickets of type 1002 get the extra flag and the presenter's action layout.
        if (presenter.getTicketType() == 1002) {
            intent.putExtra(StringDecoder.decode(1689883070299032894L), true);
            intent.putExtra(StringDecoder.decode(1689883023054392638L), presenter.getActionLayout());
        }
        if (action != null) {
            intent.putExtra(StringDecoder.decode(1689882984399686974L), action);
        }
        // When the form returns, onTicketFormResult decides whether to reload the ticket from
        // local or remote data.
        resultLauncher.launch(intent, result -> this.onTicketFormResult(result));
    }

    @Override
    public void openExternalContent(String url) {
        Intent intent = new Intent(this, ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(1689881515520871742L), url);
        resultLauncher.launch(intent, result -> this.onWebviewResult(result));
    }

    @Override
    public void refreshMenu() {
        // Makes Android call onPrepareOptionsMenu again, so the item visibility is re-read from
        // the presenter.
        invalidateOptionsMenu();
    }

    @Override
    public void showAssignDialog(int title, String assignableTitle, ArrayList<AssignableTicket> list, int color, DialogUtils.AssignableListener listener) {
        DialogUtils.showAssignDialog(this, title, assignableTitle, list, color, listener);
    }

    //region DIALOGS

    @Override
    public void showConfirmDialog(String title, String text, DialogInterface.OnClickListener l) {
        DialogUtils.showConfirmDialog(this, title, text, TranslationManager.get(StringDecoder.decode(1689882146881064254L)), l);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        this.hideBlockingProgress();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // This returns the application context, not the activity; dialogs and launches here use
        // this or getActivity instead.
        return this.getApplicationContext();
    }

    @Override
    public void showActionList(ArrayList<Pair> users) {
        // The selected entry is passed to onUserSelected, which acts only on UserInfo objects.
        DialogUtils.showListDialog(
                this,
                TranslationManager.get(StringDecoder.decode(1689881738859171134L)),
                TranslationManager.get(StringDecoder.decode(1689881678729628990L)),
                StringDecoder.decode(1689881549880610110L),
                TranslationManager.get(StringDecoder.decode(1689881545585642814L)),
                AppUtils.colorPrimary,
                users,
                this::onUserSelected);
    }

    @Override
    public void confirmPinRetry(DocumentTicket document) {
        // Accepting leads through onPinRetryConfirmed to requestPin with activated set to true, so
        // a retry always submits with the flag false.
        DialogUtils.showConfirmDialog(
                this,
                TranslationManager.get(StringDecoder.decode(1689881919247797566L)), // title
                TranslationManager.get(StringDecoder.decode(1689881893477993790L)), // Text
                TranslationManager.get(StringDecoder.decode(1689881794693745982L)), // acceptText
                TranslationManager.get(StringDecoder.decode(1689881768923942206L)), // cancelText
                (dialog, which) -> this.onPinRetryConfirmed(document, dialog, which) // listener
        );
    }

    @Override
    public void showAlertDialog(String title, String text, DialogInterface.OnClickListener listener) {
        DialogUtils.showConfirmDialog(
                this,
                title,
                text,
                TranslationManager.get(StringDecoder.decode(1689882176945835326L)), // acceptText
                TranslationManager.get(StringDecoder.decode(1689882159765966142L)), // cancelText
                listener);

    }

    @Override
    public void requestPin(DocumentTicket document, boolean activated) {
        // On submit, the entered PIN is stored on the document and sent on; on cancel, the
        // presenter's onAddUserRequested runs.
        DialogUtils.showPinDialog(
                this,
                activated,
                bundle -> this.setPinAndSubmit(document, activated, bundle),
                this::onPinCancelled);
    }

    @Override
    public void showSnackbar(String title, String action, int color, boolean indefinite, View.OnClickListener listener) {
        DialogUtils.showSnackbar(this, title, action, TranslationManager.get(StringDecoder.decode(1689882129701195070L)), color, indefinite, listener);
    }

    @Override
    public void showTicketInfo(TicketDetailAdapter adapter) {
        this.binding.recyclerView.setAdapter(adapter);
    }

    //endregion
    //endregion

    //region PRIVATE

    private void applyBackIcon() {
        // Runs on every resume, so the back arrow is tinted white again each time the screen
        // returns to the foreground.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Resources res = getResources();
            Drawable icon = ResourcesCompat.getDrawable(res, R.drawable.ic_action_back, null);

            if (icon != null) {
                icon.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(icon);
            }
        }
    }

    private void setPinAndSubmit(DocumentTicket document, boolean activated, Bundle data) {
        // If the bundle has no value under the key, the decoded default string is used as the PIN.
        String pin = data.getString(StringDecoder.decode(1689881433916493118L),
                StringDecoder.decode(1689881390966820158L));

        document.setSecurityPin(pin);

        // The flag is inverted: a dialog opened with activated true submits false, and the
        // reverse.
        this.presenter.onDocumentAction(document, !activated);
    }

    private void openTicketCode() {
        // The screenshot is taken before the code screen starts, so it captures this screen as it
        // stands.
        takeScreenshot(this, StringDecoder.decode(1689883375241710910L));

        Intent intent = new Intent(this, TicketCodeActivity.class);

        intent.putExtra(StringDecoder.decode(1689883327997070654L),
                presenter.getTicketResponse().getTicket());

        intent.putExtra(StringDecoder.decode(1689883297932299582L),
                presenter.getColor());

        startActivity(intent);

        // Replaces the default window animation with the card fade pair for this transition only.
        overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
    }

    private void updateMenuItem(MenuItem item, boolean enabled) {
        if (enabled) {
            item.setVisible(true);
            Drawable drawable = item.getIcon();
            // Visible items need an icon, because getIcon's result is tinted without a null check.
            drawable.setColorFilter(Color.WHITE,
                    android.graphics.PorterDuff.Mode.SRC_ATOP);
        } else {
            item.setVisible(false);
        }
    }

    private void onAddNotesClicked(View v) {
        this.openAddNotes();
    }

    private void onDestroyCleanup() {
        // Deletes the whole cache directory recursively, including any documents opened through
        // openSavedDocument during this screen's lifetime.
        documentStorage.deleteRecursive(documentStorage.getCacheDir());
    }

    private void onDialogOk(DialogInterface dialog, int button) {
        this.presenter.hideProgress();
    }

    private void onUserSelected(Object user) {
        if (user instanceof UserInfo) {
            // Entries of any other type are ignored and the presenter is not called.
            this.presenter.onUserRemoved((UserInfo) user);
        }
    }

    private void onDatePicked(DatePicker datePicker, int year, int month, int day) {
        Calendar date = Calendar.getInstance();
        // Calendar months are zero-based, so the picker's month is passed in unchanged; hour,
        // minute and second stay at the current time from getInstance.
        date.set(year, month, day);
        presenter.onSendNoteText(DateUtils.format(date.getTime(),
                StringDecoder.decode(1689881481161133374L)));
    }

    private void onLevelResult(ActivityResult result) {
        // Only result code 152 with data is used; the response and level are read from their
        // extras and handed to the presenter together.
        if (result.getResultCode() == 152) {
            Intent intent = result.getData();
            if (intent != null) {
                TicketResponse response = (TicketResponse) intent
                        .getSerializableExtra(StringDecoder.decode(1689882756766420286L));
                LevelTicket level = (LevelTicket) intent
                        .getSerializableExtra(StringDecoder.decode(1689882666572107070L));
                presenter.onLevelTicketLoaded(response, level);
            }
        }
    }

    private void onWebviewResult(ActivityResult result) {
        // Whatever the webview returns, the presenter clears the comments.
        presenter.onClearComments();
    }

    private void onTicketFormResult(ActivityResult result) {
        if (result.getResultCode() == 147 || result.getResultCode() == Activity.RESULT_OK) {
            // Codes 147 and RESULT_OK both trigger a reload; a ticket of type 1001 reloads
            // locally, and every other type reloads remotely.
            if (presenter.getTicketType() == 1001) {
                presenter.loadTicketLocal();
            } else {
                presenter.loadTicketRemote();
            }
        }
    }

    private void onStringResult(ActivityResult result) {
        Intent data = result.getData();
        // The result is ignored when no data came back or the expected extra is missing, for
        // example when the scan was cancelled.
        if (data != null && data.hasExtra(StringDecoder.decode(1689882022327012670L))) {
            this.presenter.onQrScanned(data.getStringExtra(StringDecoder.decode(1689881970787405118L)));
        }
    }

    private void onPinRetryConfirmed(DocumentTicket document, DialogInterface dialog, int button) {
        // The retry reopens the PIN dialog with activated set to true, whatever flag the first
        // attempt used.
        this.requestPin(document, true);
    }

    private void onPinCancelled(Bundle data) {
        // Cancelling the PIN dialog does not drop the document action silently; it asks the
        // presenter to add a user instead.
        this.presenter.onAddUserRequested();
    }

    //endregion
}
