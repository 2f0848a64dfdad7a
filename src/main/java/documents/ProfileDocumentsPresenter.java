/*
 * Runs the profile documents screen: it builds a backing presenter, loads cached and then fresh
 * documents for the screen's profile into a grid, and sends clicks to PIN dialogs, downloads,
 * removals, file opening or a detail screen. Results come back through the view callbacks
 * (documents loaded, saved, moved, detail loaded), which feed the same helpers again. The user,
 * document list and backing presenter are shared across these paths, and initPresenter must run
 * before any path that reaches the backing presenter. Local file state is checked through
 * FileStorage using the name built from each document.
 */
package documents;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.document2.DocumentOpener;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.prefs.SecurePrefs;
import app.profile.detail.DetailOptionListView;
import app.profile.detail.DetailOptionView;
import app.resources.BaseActivity;
import app.storage.FileStorage;
import app.util.DateUtils;
import app.util.TranslationManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import strings.StringDecoder;

import dialogs.DialogUtils;

import tickets.TicketRequest;

import java.util.ArrayList;

/**
 * Acts as the document view for the backing presenter and as the option view for the screen, so it
 * both drives requests and receives their results.
 */
public class ProfileDocumentsPresenter implements DocumentProfileView, DetailOptionView
{
    /**
     * Placeholder threshold: addPlaceholderItem counts type-1 items up to spanCount - 1, which is
     * 2 for this value.
     */
    private final int spanCount = 3;
    private final DetailOptionListView view;
    private UserProfile user;
    private RecyclerView recyclerView;
    private ArrayList<DocumentProfile> documents = new ArrayList<>();
    private final FileStorage fileManager;
    private DocumentProfileAdapter documentsAdapter;
    /**
     * Assigned only in initPresenter; each call replaces the previous instance and sets this class
     * as its view again.
     */
    private DocumentProfileContract presenter;
    private int mode;
    private DocumentProfile profile;
    /**
     * Set once cached documents are shown, and sent with every documents request so the backing
     * presenter can tell the list is already on screen.
     */
    private boolean listShown = false;

    public ProfileDocumentsPresenter(DetailOptionListView view, RecyclerView recyclerView, UserProfile user, ArrayList<DocumentProfile> documents, DocumentProfile profile, int mode)
    {
        this.view = view;
        this.recyclerView = recyclerView;
        this.user = user;
        this.documents = documents;
        this.mode = mode;
        this.profile = profile;
        // FileStorage is bound to the view's context here, so the download and URI checks below
        // always refer to that context.
        this.fileManager = new FileStorage(view.getContext());
    }

    @Override
    public void addActionButton()
    {

    }

    /**
     * Any document list delivered by the backing presenter goes through the same display path as
     * the cached list.
     */
    @Override
    public void onDocumentsLoaded(DocumentProfile profile, ArrayList<DocumentProfile> downloaded)
    {
        this.showDocuments(downloaded);
    }

    /**
     * An empty or null list shows the empty-state dialog instead of the list. Otherwise the
     * placeholder is appended to the given list in place. The adapter is built only on the first
     * non-empty result and later results go through setData, so the click handlers are attached
     * once.
     */
    private void showDocuments(ArrayList<DocumentProfile> documents)
    {
        if (documents != null && !documents.isEmpty())
        {
            this.view.showList();
            this.addPlaceholderItem(documents);
            if (this.documentsAdapter == null)
            {
                this.documentsAdapter = new DocumentProfileAdapter(this.view.getContext(), documents, new DocumentProfileAdapter.OnDocumentClickListener()
                {
                    @Override
                    public void onItemClick(View view, DocumentProfile profile)
                    {
                        // Type 0 items open details; every other type, including the -1
                        // placeholder, goes to the file path.
                        if (profile.getType() == 0)
                            ProfileDocumentsPresenter.this.onDetailClick(profile);
                        else
                            ProfileDocumentsPresenter.this.handleDocumentClick(profile);
                    }

                    @Override
                    public void onOptionClick(View view, DocumentProfile profile, int type)
                    {
                        ProfileDocumentsPresenter.this.onItemAction(profile, type);
                    }
                });
                this.recyclerView.setAdapter(this.documentsAdapter);
            }
            else
            {
                this.documentsAdapter.setData(documents);
            }
        } else
        {
            this.view.showDialog(TranslationManager.translate(StringDecoder.decode(1689956836362341694L)), R.drawable.wow_icon_empty_state_docs);
        }
    }

    /**
     * Private items go through the PIN dialog in non-preview mode, and the user's security-PIN
     * flag decides whether the dialog asks for confirmation. Public items open their detail screen
     * at once.
     */
    private void onDetailClick(DocumentProfile profile)
    {
        if (profile.isPrivateAccess())
        {
            this.onDocumentDisplayed(profile, false, this.user.isSecurityPin());
        }
        else
        {
            this.openDetail(profile);
        }
    }

    private void handleDocumentClick(DocumentProfile profile)
    {
        // A file already in downloads, or one with a document URI, opens without any prompt.
        if (this.fileManager.existsInDownloads(AppUtils.buildDocumentFileName(profile)) || this.fileManager.getDocumentUri(AppUtils.buildDocumentFileName(profile)) != null)
        {
            this.openFile(profile);
            return;
        }

        String title = TranslationManager.translate(StringDecoder.decode(profile.isTypeAllDocuments() ? 1689955530692283710L : 1689955436203003198L));
        String content = StringDecoder.decode(1689955397548297534L);
        boolean shouldShowTicket = profile.isTypeAllDocuments();
        if (profile.isTypeAllDocuments())
        {
            content = TranslationManager.translate(StringDecoder.decode(1689955393253330238L));
        }

        // The confirm dialog appears only for all-documents items whose translated text is
        // non-empty; in every other case the download starts straight away with the same flag.
        if (shouldShowTicket && !TextUtils.isEmpty(content))
        {
            // Copied into a final local so the lambda can capture it.
            final boolean confirm = shouldShowTicket;
            DialogUtils.showConfirmDialog((BaseActivity) this.view.getActivity(), title, content, TranslationManager.translate(StringDecoder.decode(1689955333123788094L)), TranslationManager.translate(StringDecoder.decode(1689955303059017022L)), (d, i) -> this.onConfirmDownload(profile, confirm, d, i));
        }
        else
        {
            this.downloadFile(profile, true, shouldShowTicket);
        }
    }

    /**
     * Type 2 is the option on a document's menu and type 1 is open-or-download; other types do
     * nothing.
     */
    private void onItemAction(DocumentProfile profile, int type)
    {
        if (type == 2)
        {
            // For type 2, a file already in downloads gets a remove confirmation, a file with only
            // a document URI goes to downloadDocument, and anything else gets a retry dialog.
            if (this.fileManager.existsInDownloads(AppUtils.buildDocumentFileName(profile)))
            {
                String title = TranslationManager.translate(StringDecoder.decode(1689956754757963070L));
                String content = profile.isTypeAllDocuments() ? TranslationManager.translate(StringDecoder.decode(1689956724693191998L)) : TranslationManager.translate(StringDecoder.decode(1689956643088813374L));

                DialogUtils.showConfirmDialog((BaseActivity) this.view.getActivity(), title, content, TranslationManager.translate(StringDecoder.decode(1689956587254238526L)), TranslationManager.translate(StringDecoder.decode(1689956557189467454L)), (d, i) -> this.onConfirmRemove(profile, d, i));
            }
            else if (this.fileManager.getDocumentUri(AppUtils.buildDocumentFileName(profile)) != null)
            {
                this.downloadDocument(profile);
            }
            else
            {
                String title = TranslationManager.translate(StringDecoder.decode(profile.isTypeAllDocuments() ? 1689956527124696382L : 1689956432635415870L));

                String content = StringDecoder.decode(1689956393980710206L);
                if (profile.isTypeAllDocuments())
                {
                    content = TranslationManager.translate(StringDecoder.decode(1689956389685742910L));
                }
                else
                {
                    boolean canDownload;
                    // Reads a stored counter; the message below is chosen only while it is under
                    // 3. onDocumentSaved raises it, so after a third same-day save (2 becomes 3)
                    // the other message is shown.
                    canDownload = SecurePrefs.getInt(this.view.getContext(), StringDecoder.decode(1689956329556200766L)) < 3;
                    boolean isSameDay = !DateUtils.isExpired(SecurePrefs.getString(this.view.getContext(), StringDecoder.decode(1689956205002149182L)));
                    // Uses the screen's profile for private access, not the clicked item, and also
                    // needs the stored date to be unexpired.
                    if (canDownload && this.profile.isPrivateAccess() && isSameDay)
                    {
                        content = TranslationManager.translate(StringDecoder.decode(1689956076153130302L));
                    }
                    else {
                        content = TranslationManager.translate(StringDecoder.decode(1689955977368882494L));
                    }
                }
                DialogUtils.showConfirmDialog((BaseActivity) this.view.getActivity(), title, content, TranslationManager.translate(StringDecoder.decode(1689955882879601982L)), TranslationManager.translate(StringDecoder.decode(1689955852814830910L)), (d, i) -> this.onRetryDownload(profile, d, i));
            }
        }
        else if (type == 1)
        {
            if (this.fileManager.existsInDownloads(AppUtils.buildDocumentFileName(profile)) || this.fileManager.getDocumentUri(AppUtils.buildDocumentFileName(profile)) != null)
                this.openFile(profile);
            else
                this.downloadFile(profile, true, false);
        }
    }

    /**
     * A null ticket type shows an alert; otherwise AddTicketActivity starts with the type and a
     * translated text in its extras.
     */
    private void onTicketChosen(TypeTicket type)
    {
        if (type != null)
        {
            Intent i = new Intent(this.view.getActivity(), AddTicketActivity.class);
            Bundle b = new Bundle();
            b.putSerializable(StringDecoder.decode(1689953817000332606L), type);
            b.putString(StringDecoder.decode(1689953765460725054L), TranslationManager.translate(StringDecoder.decode(1689953696741248318L)));
            i.putExtras(b);
            this.view.getActivity().startActivity(i);
        }
        else
        {
            this.view.showAlert(TranslationManager.translate(StringDecoder.decode(1689953593662033214L)), TranslationManager.translate(StringDecoder.decode(1689953559302294846L)));
        }
    }

    /**
     * Users with mail get a confirmation whose positive button reloads documents through the
     * backing presenter. Others get a ticket request built from the session ID, and this needs
     * initPresenter to have run. A null session ends the call silently.
     */
    private void onAddTicket()
    {
        if (this.user.hasUserMail())
        {
            DialogUtils.showConfirmDialog((BaseActivity) this.view.getActivity(), StringDecoder.decode(1689953980209089854L), TranslationManager.translate(StringDecoder.decode(1689953975914122558L)), TranslationManager.translate(StringDecoder.decode(1689953885719809342L)), TranslationManager.translate(StringDecoder.decode(1689953847065103678L)), (d, i) -> this.onPinDialogConfirm(d, i));
        }
        else
        {
            UserSession session = this.presenter.getUserData();
            if (session != null)
            {
                new TicketRequest((type) -> this.onTicketChosen(type), this.view).requestTicket(2, 2, session.getSessionId());
            }
        }
    }

    /**
     * When a PIN was confirmed, a dialog first lets the user go on to the preview PIN dialog or
     * leave the screen; without confirmation the preview PIN dialog opens directly.
     */
    @Override
    public void onDocumentOpened(DocumentProfile profile, boolean confirmedPin)
    {
        if (confirmedPin)
        {
            DialogUtils.showConfirmDialog((BaseActivity) this.view.getActivity(), TranslationManager.translate(StringDecoder.decode(1689953417568374078L)),
                    TranslationManager.translate(StringDecoder.decode(1689953391798570302L)), TranslationManager.translate(StringDecoder.decode(1689953293014322494L)), TranslationManager.translate(StringDecoder.decode(1689953267244518718L)), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            ProfileDocumentsPresenter.this.onDocumentDisplayed(profile, true, confirmedPin);
                        }
                    }, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            ProfileDocumentsPresenter.this.goBack();
                        }
                    });
        }
        else
        {
            this.onDocumentDisplayed(profile, true, confirmedPin);
        }
    }

    public void goBack()
    {
        this.view.getActivity().onBackPressed();
    }

    /**
     * Opens the change-PIN screen with a single boolean extra set to true.
     */
    @Override
    public void onDocumentsUnavailable()
    {
        Intent intent = new Intent(this.view.getActivity(), ChangePinActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean(StringDecoder.decode(1689953237179747646L), true);
        intent.putExtras(extras);
        this.view.getActivity().startActivity(intent);
    }

    @Override
    public void onDetailLoaded(UserProfile user, String profilePicture)
    {
        // The user is replaced even with null; the folder and document requests happen only for a
        // non-null user.
        this.user = user;
        if (user != null)
        {
            this.presenter.storeDocumentFolder(profilePicture);
            this.loadDocuments(this.profile);
        }
    }

    @Override
    public void errorService(HappyException error)
    {
        this.view.errorService(error);
    }

    @Override
    public void finishLoading()
    {
        this.view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean showLoader)
    {
        this.view.showMessage(message);
    }

    /**
     * The dialog and button arguments exist to fit the click-listener shape and are ignored.
     */
    private void onConfirmDownload(DocumentProfile profile, boolean placeholder, DialogInterface dialog, int which)
    {
        this.downloadFile(profile, true, placeholder);
    }

    /**
     * Removal uses the same built file name that the existence checks use, so the item's state
     * changes after the adapter refreshes.
     */
    private void onConfirmRemove(DocumentProfile profile, DialogInterface dialog, int which)
    {
        String path = AppUtils.buildDocumentFileName(profile);
        this.onFileRemoved(path);
    }

    private void onRetryDownload(DocumentProfile profile, DialogInterface dialog, int which)
    {
        this.downloadFile(profile, false, true);
    }

    private void onPinDialogConfirm(DialogInterface dialog, int which)
    {
        this.presenter.loadDocuments();
    }

    /**
     * The bundle is ignored; this PIN-dialog callback always leads to onAddTicket.
     */
    private void onPinEntered(Bundle data)
    {
        this.onAddTicket();
    }

    /**
     * The adapter is refreshed only when the delete reports success; it must already exist, which
     * is true once a non-empty list has been shown.
     */
    private void onFileRemoved(String filePath)
    {
        if (this.fileManager.deleteDownload(filePath))
        {
            this.documentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The entered PIN, or a default when the bundle has none, is stored on the profile. The
     * confirmed flag is inverted before continuing: an unconfirmed dialog leads to openWithPin, a
     * confirmed one to a reload or the detail screen.
     */
    private void applySecurityPin(DocumentProfile profile, boolean confirmedPin, boolean shouldOpen, Bundle data)
    {
        String pin = data.getString(StringDecoder.decode(1689953189935107390L), StringDecoder.decode(1689953146985434430L));
        profile.setSecurityPin(pin);
        this.continueWithProfile(profile, !confirmedPin, shouldOpen);
    }

    /**
     * Order matters: the PIN flag is checked before shouldOpen. For example, (true, true) sends
     * the PIN, (false, true) rebuilds the presenter, and (false, false) opens the detail screen.
     */
    public void continueWithProfile(DocumentProfile profile, boolean confirmedPin, boolean shouldOpen)
    {
        if (confirmedPin)
        {
            this.openWithPin(profile, shouldOpen);
        }
        else if (shouldOpen)
        {
            this.initPresenter();
        }
        else {
            this.openDetail(profile);
        }
    }

    @Override
    public void initPresenter()
    {
        this.presenter = new DocumentProfilePresenter(this.view.getContext());
        this.presenter.setView(this);
        this.view.setEmptyState(false);

        // With a screen profile, the header shows its file name on a two-color gradient, the app
        // bar collapses and editing is off.
        if (this.profile != null)
        {
            this.view.setHeaderGradient(this.profile.getFileName(), new int[]{this.view.getContext().getResources().getColor(R.color.profile_documents_1), this.view.getContext().getResources().getColor(R.color.profile_documents_2)});
            this.view.collapseAppBar();
            this.view.setEditable(false);
            // The condition holds only when the profile has no security PIN and a user is known;
            // then cached documents for the container replace the list. Otherwise the current list
            // is cleared so no documents from before stay visible.
            if (!(!TextUtils.isEmpty(this.profile.getSecurityPin()) || this.user == null))
            {
                this.documents = this.presenter.loadCachedDocuments(this.profile.getContainer());
            } else if (this.documents != null)
            {
                this.documents.clear();
            }
        }

        // Cached documents appear before the network request, and listShown records that for
        // loadDocuments.
        if (this.documents != null && this.documents.size() > 0)
        {
            this.showDocuments(this.documents);
            this.listShown = true;
        }

        if (this.profile != null)
        {
            // Without a user, the detail comes from the backing presenter, and documents are
            // requested only when it returns a user with a non-empty ID.
            if (this.user == null)
            {
                this.user = this.presenter.getDocumentDetail();
                if (this.user != null && !TextUtils.isEmpty(this.user.getId()))
                {
                    this.loadDocuments(this.profile);
                }
            }
            else {
                this.loadDocuments(this.profile);
            }
        }
    }

    /**
     * The profile's current security PIN goes with the request, so a PIN set by applySecurityPin
     * is used on the next load.
     */
    private void loadDocuments(DocumentProfile profile)
    {
        this.presenter.requestDocuments(profile.getContainer(), profile.getSecurityPin(), this.listShown, profile);
    }

    @Override
    public void onDocumentDisplayed(DocumentProfile profile, boolean preview, boolean hasConfirmed)
    {
        // The first callback receives the entered PIN; the second leads into the ticket flow.
        DialogUtils.showPinDialog((BaseActivity) this.view.getActivity(), hasConfirmed, data -> this.applySecurityPin(profile, hasConfirmed, preview, data), data -> this.onPinEntered(data));
    }

    @Override
    public void onDocumentSaved(DocumentProfile profile, boolean saved)
    {
        // The same-day counter read in onItemAction goes up only for a private screen profile
        // while the stored date is unexpired, and the stored date is reset to now each time.
        if (this.profile.isPrivateAccess())
        {
            if (!DateUtils.isExpired(SecurePrefs.getString(this.view.getContext(), StringDecoder.decode(1689954512785034558L))))
            {
                int mTimeCounter = SecurePrefs.getInt(this.view.getContext(), StringDecoder.decode(1689954383936015678L)) + 1;
                SecurePrefs.putInt(this.view.getContext(), StringDecoder.decode(1689954259381964094L), mTimeCounter);
                SecurePrefs.putString(this.view.getContext(), StringDecoder.decode(1689954134827912510L), DateUtils.now());
            }
        }
        if (saved)
        {
            this.openFile(profile);
        }
        // Runs whether or not the save worked, so item state reflects what is on disk now; it
        // needs the adapter to exist.
        this.documentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDocumentMoved(DocumentProfile profile, boolean unsuccessful)
    {
        // A failed move rebuilds the backing presenter and reloads. A success sets the user's
        // security-PIN value to 1 and opens the detail screen.
        if (unsuccessful)
        {
            this.initPresenter();
        }
        else
        {
            this.user.setSecurityPin(1);
            this.openDetail(profile);
        }
    }

    /**
     * Runs only after the permission is granted: it deletes the stored document for the built name
     * and refreshes that one item. A denial does nothing.
     */
    private void downloadDocument(DocumentProfile profile)
    {
        PermissionListener dialogListener = new PermissionListener()
        {
            @Override
            public void onPermissionGranted()
            {
                ProfileDocumentsPresenter.this.fileManager.deleteDocument(AppUtils.buildDocumentFileName(profile));
                ProfileDocumentsPresenter.this.documentsAdapter.refreshItem(profile);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> list)
            {

            }
        };
        new TedPermission(this.view.getActivity()).setPermissionListener(dialogListener).setDeniedMessage(TranslationManager.translate(StringDecoder.decode(1689955822750059838L))).setPermissions(StringDecoder.decode(1689955711080910142L)).check();
    }

    private void downloadFile(DocumentProfile profile, boolean removeProgressView, boolean shouldConfirmPin)
    {
        // Below 100 MB of free space only a message appears; for example, 99.5 stops here and no
        // request or permission check happens.
        float spaceAvailable = AppUtils.getAvailableStorageMb();
        if (spaceAvailable < 100)
        {
            DialogUtils.showMessageDialog((BaseActivity) this.view.getActivity(), TranslationManager.translate(StringDecoder.decode(1689954929396862270L)), TranslationManager.translate(StringDecoder.decode(1689954895037123902L)));
        }
        else
        {
            // The flag both gates the permission check and is forwarded to saveDocument.
            // All-documents items send a fixed decoded value in place of the file name.
            if (shouldConfirmPin)
            {
                PermissionListener dialogListener = new PermissionListener()
                {
                    @Override
                    public void onPermissionGranted()
                    {
                        String pin = profile.isTypeAllDocuments() ? StringDecoder.decode(1689951948689558846L) : profile.getFileName();
                        ProfileDocumentsPresenter.this.presenter.saveDocument(profile.getContainer(), pin, profile, removeProgressView, shouldConfirmPin);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> list)
                    {

                    }
                };
                new TedPermission(this.view.getActivity()).setPermissionListener(dialogListener).setDeniedMessage(TranslationManager.translate(StringDecoder.decode(1689954813432745278L))).setPermissions(StringDecoder.decode(1689954701763595582L)).check();
            }
            else
            {
                this.presenter.saveDocument(profile.getContainer(), profile.isTypeAllDocuments() ? StringDecoder.decode(1689954521374969150L) : profile.getFileName(), profile, removeProgressView, shouldConfirmPin);
            }
        }
    }

    /**
     * Downloads take priority: a local file opens by its download URI, with all-documents items
     * named from the last token of their container plus a fixed suffix. Otherwise the document URI
     * is used with the plain file name, and when neither exists nothing opens.
     */
    private void openFile(DocumentProfile profile)
    {
        String path = AppUtils.buildDocumentFileName(profile);

        if (this.fileManager.existsInDownloads(path))
        {
            Uri localUri;
            localUri = this.fileManager.getDownloadUri(path);

            DocumentOpener documentOpener = new DocumentOpener(this.view.getActivity());
            String fileName = profile.isTypeAllDocuments() ? AppUtils.getLastToken(profile.getContainer()) + StringDecoder.decode(1689955174209998142L) : profile.getFileName();
            documentOpener.openDocument(fileName, localUri);
        }
        else
        {
            Uri remoteUri = this.fileManager.getDocumentUri(path);
            if (remoteUri != null)
            {
                new DocumentOpener(this.view.getActivity()).openDocument(profile.getFileName(), remoteUri);
            }
        }
    }

    // Appends a placeholder entry once the list holds at least two files.
    private void addPlaceholderItem(ArrayList<DocumentProfile> items)
    {
        // Screens without a profile, or with an external one, never get a placeholder.
        if (this.profile == null || this.profile.isExternal())
        {
            return;
        }

        boolean placeholderAdded = false;
        int currentFiles = 0;
        // Only type-1 items count, and counting stops once the threshold is reached. For example,
        // types [0, 1, 2, 1] reach 2 at the last item.
        for (int i = 0; i < items.size(); i++)
        {
            if (!placeholderAdded)
            {
                DocumentProfile item = items.get(i);
                if (item.getType() == 1)
                {
                    if (++currentFiles == spanCount - 1)
                        placeholderAdded = true;
                }
            }
        }

        if (placeholderAdded)
        {
            // The placeholder takes the first item's container and type -1, so a click sends it to
            // the file path and not to details.
            DocumentProfile item = new DocumentProfile();
            item.setContainer(items.get(0).getContainer());
            item.setFileName(TranslationManager.translate(StringDecoder.decode(1689955272994245950L)));
            item.setType(-1);
            items.add(items.size(), item);
        }
    }

    /**
     * The detail screen gets the user, the full current list, the chosen profile and the fixed
     * code 202 as extras.
     */
    private void openDetail(DocumentProfile profile)
    {
        Intent i = new Intent(this.view.getActivity(), ProfileOptionDetailActivity.class);
        i.putExtra(StringDecoder.decode(1689955152735161662L), user);
        i.putExtra(StringDecoder.decode(1689955096900586814L), documents);
        i.putExtra(StringDecoder.decode(1689955019591175486L), profile);
        i.putExtra(StringDecoder.decode(1689954980936469822L), 202);
        this.view.getActivity().startActivity(i);
    }

    /**
     * The PIN is sent as an MD5 hex digest with the preview flag, and the response comes back
     * through the view callbacks.
     */
    private void openWithPin(DocumentProfile profile, boolean preview)
    {
        this.presenter.sendDocument(StringDecoder.decode(1689954517080001854L), AppUtils.md5Hex(profile.getSecurityPin()), profile, preview);
    }
}
