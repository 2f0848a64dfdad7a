/*
 * Feeds category documents to a RecyclerView through DocumentAdapter and carries out what the user
 * does with them. bind creates the adapter on its first call and afterwards only swaps the data.
 * Each bind also rebuilds the list of non-folder files, which openDocument searches to find the
 * gallery's starting index. Tapping a folder opens DocumentaryAreaActivity for that folder,
 * tapping a file opens the full-screen gallery, and a long press offers share and delete. Delete
 * and share requests show a non-cancelable progress dialog kept in a field and dismissed by the
 * matching success callback or by failureCall.
 */
package app.wall.documentary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.BaseResponse;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DialogPopupOption;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.documents.DocumentsPresenter;

import app.requests2.ActionRequest;
import app.requests2.SummaryRequest;
import app.requests2.ViewRequest;

import app.model2.UserSession;
import app.model2.CategoryDocuments;

import java.util.ArrayList;

import share.ShareOptionsView;

import app.util.AppUtils;
import app.util.OptionsDialog;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import dialogs.DialogUtils;

import app.resources.BaseActivity;

import strings.StringDecoder;

public class DocumentaryAreaPresenter implements
        app.documents.DocumentAdapter,
        ShareOptionsView.LinkCallback,
        ActionRequest.ActionCallback,
        SummaryRequest.SummaryCallback,
        ViewRequest.ViewCallback {
    /**
     * Must be set through setOnItemClick before the first bind: the adapter captures it when
     * created, and it decides whether a header row appears.
     */
    private View.OnClickListener clickListener;
    private final DocumentsPresenter callback;

    private UserSession session;
    private Activity activity;
    private final CompanyArea companyArea;
    /**
     * Created anew by deleteDocument and updateDocument; the request callbacks dismiss whichever
     * dialog was created last.
     */
    private ProgressDialog progressDialog;
    private Category category;
    private DocumentAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Non-folder documents only, so indices here can differ from adapter positions.
     */
    private ArrayList<MultimediaFile> multimediaFiles;

    private ServerExperiments experiments;

    public DocumentaryAreaPresenter(Activity activity, UserSession session, Category category, CompanyArea companyArea, RecyclerView recyclerView, DocumentsPresenter callback) {
        this.category = category;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.session = session;
        this.callback = callback;
        this.companyArea = companyArea;

        experiments = ServerExperiments.getInstace(activity);
    }

    @Override
    public void setOnItemClick(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void bind(CategoryDocuments categoryDocuments) {
        // Taking the category before the adapter is built means a newly created adapter uses this
        // category.
        this.category = categoryDocuments.getCategory();

        loadMultimediaFiles(categoryDocuments.getDocuments());

        if (adapter == null) {
            // The company id is passed as the adapter's folderId, and long presses are routed to
            // the options menu.
            adapter = new DocumentAdapter(activity, categoryDocuments.getDocuments(), category, this.clickListener, session.getCompany().getId(), new DocumentAdapter.DocumentActionListener() {
                @Override
                public void onItemClick(View view, Document document) {
                    onDocumentClick(view, document);
                }

                @Override
                public void onItemLongClick(View view, Document document) {
                    showDocumentOptions(view, document);
                }
            });

            recyclerView.setAdapter(adapter);
        } else {
            // Later binds keep the existing adapter and its captured listener and only swap the
            // list.
            adapter.setData(categoryDocuments.getDocuments());
        }
    }

    @Override
    public void onDocumentRemoved(BaseResponse response) {
        // After removal the owner reloads, so the grid is refreshed from new data rather than
        // edited here.
        progressDialog.dismiss();
        callback.reload();
    }

    @Override
    public void onDocumentShared(BaseResponse response, Bundle bundle) {
        // The title and part of the message come from the bundle that updateDocument attached to
        // the share request.
        progressDialog.dismiss();
        // Show alert dialog
        String msg = TranslationManager.getTranslation(StringDecoder.decode(1689841787073383742L)) + StringDecoder.decode(1689841705469005118L) + bundle.getString(StringDecoder.decode(1689841696879070526L));
        DialogUtils.showMessageDialog((BaseActivity) activity, bundle.getString(StringDecoder.decode(1689841825728089406L)), msg);
    }

    /**
     * Folders are skipped, e.g. [folder, fileA, fileB] becomes [fileA, fileB], so fileB is at
     * index 1 here although it is at index 2 in the document list.
     */
    private void loadMultimediaFiles(ArrayList<Document> documents) {
        this.multimediaFiles = new ArrayList<>();
        for(Document document: documents) {
            if(document.isFolder()) continue;

            this.multimediaFiles.add(new MultimediaFile(document.getUrl(), document.getType(), document, true));
        }
    }

    /**
     * A folder opens a new DocumentaryAreaActivity with the category, the area and the folder's
     * external id; any other document goes to the gallery.
     */
    protected void onDocumentClick(View view, Document document) {
        if(document.isFolder()) {
            Intent intent = new Intent(this.activity, DocumentaryAreaActivity.class);
            intent.putExtra(StringDecoder.decode(1689842328239263038L), category);
            intent.putExtra(StringDecoder.decode(1689842289584557374L), companyArea);
            intent.putExtra(StringDecoder.decode(1689842233749982526L), document.getExternalId());
            activity.startActivity(intent);
            return;
        }

        openDocument(document);
    }

    /**
     * Returns the first non-null entry with an equal URL, so duplicate URLs resolve to the
     * earliest one; -1 if nothing matches.
     */
    private int indexOfUrl(String url) {
        for(int i = 0; i < multimediaFiles.size(); i++) {
            MultimediaFile element = multimediaFiles.get(i);
            if(element == null) continue;

            if(element.getUrl().equals(url)) {
                return i;
            }
        }

        return -1;
    }

    private void openDocument(Document document) {
        int imgPreSelectedIndex = indexOfUrl(document.getUrl());
        // The last argument is 1 when the document cannot be downloaded and 0 otherwise.
        FullScreenImageGalleryActivity.openForCategory(activity, category, imgPreSelectedIndex, !document.isCanDownload() ? 1 : 0);

        // Only documents without an external id are marked as read, and this presenter receives
        // the result.
        if (TextUtils.isEmpty(document.getExternalId())) {
            String body = RequestBodyBuilder.buildFourFieldBodyB0(session.getSessionId(), document.getId(), AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
            ActionRequest.markDocumentRead(body, this);
        }
    }

    /**
     * Reports the error through the hosting BaseActivity, then closes the progress dialog.
     */
    @Override
    public void failureCall(HappyException error) {
        ((BaseActivity) activity).handleError(error);
        progressDialog.dismiss();
    }

    /**
     * Owners, and documents that allow email, get an options dialog. Share is always offered
     * there, and delete in red only to owners. Otherwise the share view opens directly if the
     * external id is empty, and nothing happens if it is set.
     */
    protected void showDocumentOptions(View view, Document document) {
        boolean isOwner = session.getId().equals(document.getUserId());
        if (isOwner || document.isCanEmail()) {
            DocumentaryAreaPresenter that = this;
            ArrayList<DialogPopupOption> options = new ArrayList<>();
            options.add(new DialogPopupOption(-1, TranslationManager.getTranslation(StringDecoder.decode(1689842525807758654L)), com.valtevel.woworker.utils.AppUtils.colorPrimary, clickView -> that.onShareClicked(view, document, clickView)));
            if (isOwner) options.add(new DialogPopupOption(-1, TranslationManager.getTranslation(StringDecoder.decode(1689842422728543550L)), Color.RED, clickView -> that.onDeleteClicked(document, clickView)));

            OptionsDialog optionsDialog = new OptionsDialog(activity, TranslationManager.getTranslation(StringDecoder.decode(1689842392663772478L)), StringDecoder.decode(1689842332534230334L), options, true, false, false);
            optionsDialog.show();

            return;
        }

        if(TextUtils.isEmpty(document.getExternalId())) createShareDialog(view, document);
    }

    private void onShareClicked(View view, Document document, View clickView) {
        createShareDialog(view, document);
    }

    /**
     * Passes this presenter as the callback argument, next to the document id, when building the
     * share view.
     */
    protected ShareOptionsView createShareDialog(View view, Document document) {
        return new ShareOptionsView(activity, view, StringDecoder.decode(1689842001821748542L), document.getName(), null, this, document.getId(), true);
    }

    private void onDeleteClicked(Document document, View clickView) {
        showDeleteConfirmation(document);
    }

    /**
     * Shows a confirmation dialog with four translated texts; its listener starts the deletion.
     */
    protected void showDeleteConfirmation(Document document) {
        DocumentaryAreaPresenter that = this;
        DialogUtils.showConfirmDialog(
            ((BaseActivity)activity),
            TranslationManager.getTranslation(StringDecoder.decode(1689842182210374974L)),
            TranslationManager.getTranslation(StringDecoder.decode(1689842152145603902L)),
            TranslationManager.getTranslation(StringDecoder.decode(1689842061951290686L)),
            TranslationManager.getTranslation(StringDecoder.decode(1689842031886519614L)),
            (dialog, i) -> that.onDeleteConfirmed(document, dialog, i)
        );
    }

    /**
     * The button index is ignored, so any button that triggers this listener deletes the document,
     * and the dialog is dismissed afterwards.
     */
    private void onDeleteConfirmed(Document document, DialogInterface dialogInterface, int i) {
        deleteDocument(document);
        dialogInterface.dismiss();
    }

    /**
     * The body repeats the stored session value in two of its fields. The progress dialog is made
     * non-cancelable so it stays up until onDocumentRemoved or failureCall.
     */
    public void deleteDocument(Document document) {
        String body = RequestBodyBuilder.buildFourFieldBodyL2(session.getSessionId(), document.getId(), AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity), AppUtils.getStoredSession(activity));

        progressDialog = new ProgressDialog(activity);
        AppUtils.tintProgressDialog(activity, progressDialog);
        progressDialog.setMessage(TranslationManager.getTranslation(StringDecoder.decode(1689841963167042878L)));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        SummaryRequest.removeDocument(body, this);
    }

    /**
     * Scans the adapter's current list for the id. There is no break, so every document with that
     * id opens its own email dialog, and each dialog's result goes to updateDocument.
     */
    @Override
    public void onLinkAction(String id) {
        for(Document document: adapter.getDocuments()) {
            if(document.getId().equals(id)) {
                DialogUtils.showEmailDialog((BaseActivity) activity, document, this::updateDocument);
            }
        }
    }

    /**
     * Sends the chosen departments and users together with the document, its category and its
     * external id, under a non-cancelable progress dialog.
     */
    protected void updateDocument(Document doc, String deptos, String users) {
        String body = RequestBodyBuilder.buildSevenFieldBodyD2(session.getSessionId(), doc.getId(), category.getId(), doc.getExternalId(), deptos, users, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        progressDialog = new ProgressDialog(activity);
        AppUtils.tintProgressDialog(activity, progressDialog);
        progressDialog.setMessage(TranslationManager.getTranslation(StringDecoder.decode(1689841924512337214L)));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        // The bundle goes along with the request and comes back in onDocumentShared, which reads
        // these values to build its message.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689841890152598846L), deptos);
        bundle.putString(StringDecoder.decode(1689841864382795070L), doc.getName());

        ViewRequest.shareDocument(body, bundle, this);
    }
}
