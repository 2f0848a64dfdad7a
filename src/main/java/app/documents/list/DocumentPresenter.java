/*
 * Drives a RecyclerView of one category's documents. bind() takes a category's documents,
 * reapplies options-panel state kept from before a reload, rebuilds the image list the gallery
 * uses, and either creates the adapter or swaps in new data. Tapping a row either opens a new
 * screen for a folder or animates that row's options panel open or shut. Option callbacks open,
 * share, favourite or delete documents; most build a request body from the session id, version
 * code and stored session, show a loading state through the loader, and end in a callback that
 * stops loading and updates the adapter. The adapter stays null until bind() first runs, so the
 * handlers that use it depend on bind() having run.
 */
package app.documents.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.wall.documentary_area.DocumentaryAreaActivity;
import com.valtevel.woworker.ui.wall.documentary_area.pdf_view.PdfViewActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.util.AppUtils;
import app.util.DocumentDownloader;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;

import app.documents.DocumentActions;
import app.documents.DocumentListener;
import app.documents.DocumentsPresenter;

import app.model2.CategoryDocuments;
import app.model2.UserSession;

import app.requests2.ActionRequest;
import app.requests2.SummaryRequest;
import app.requests2.ViewRequest;

import app.api2.BundleItemLoader;
import app.api2.ItemBundleLoader;

import app.prefs.BaseResponse;
import app.resources.BaseActivity;
import app.document2.DocumentOpener;
import app.storage.FileStorage;

import share.ShareOptionsView;

import dialogs.DialogUtils;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Objects;

public class DocumentPresenter
        implements app.documents.DocumentAdapter, DocumentListener, DocumentActions, ActionRequest.ActionCallback,
        SummaryRequest.SummaryCallback, ViewRequest.ViewCallback, BundleItemLoader.BundleItemCallback,
        ItemBundleLoader.ItemBundleCallback {

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final UserSession service;
    private final CompanyArea companyArea;
    private final DocumentsPresenter loader;
    private final FileStorage fileManager;
    /**
     * Copy of the adapter's documents taken in onDocumentRemoved just before a reload.
     * restoreOptionsState uses it to carry each document's options-visible flag over to the fresh
     * list. It is only cleared and refilled there.
     */
    private final ArrayList<Document> expandedDocuments = new ArrayList<>();

    private Category category;
    /**
     * Null until the first bind(); later binds reuse it and only replace its data.
     */
    private DocumentAdapter adapter;
    /**
     * Handed to the adapter only when the adapter is created, so a listener set after the first
     * bind() does not reach it.
     */
    private View.OnClickListener clickListener;
    /**
     * Row last tapped in onItemClick; onDownloadConfirmed collapses this row.
     */
    private View anchorView;
    /**
     * Null before bind(); rebuilt on every bind().
     */
    private ArrayList<MultimediaFile> multimediaFiles;

    public DocumentPresenter(
            Activity activity,
            UserSession service,
            Category category,
            CompanyArea area,
            RecyclerView recyclerView,
            DocumentsPresenter loader
    ) {
        this.category = category;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.service = service;
        this.loader = loader;
        this.companyArea = area;
        this.fileManager = new FileStorage(activity);
    }

    /**
     * Keeps only documents whose type counts as an image extension, in list order, so gallery
     * indexes differ from adapter positions. Example: documents [pdf, jpg, png] give [jpg, png],
     * and the png is gallery index 1 but adapter position 2.
     */
    private void buildMultimediaFiles(ArrayList<Document> docs) {
        multimediaFiles = new ArrayList<>();
        for (Document doc : docs) {
            if (com.valtevel.woworker.utils.AppUtils.isImageExtension(doc.getType())) {
                multimediaFiles.add(new MultimediaFile(doc.getUrl(), doc.getType(), true));
            }
        }
    }

    /**
     * Linear search by exact URL equality that skips null entries. With duplicate URLs the first
     * match wins; -1 means no match.
     */
    private int findMultimediaIndex(String url) {
        for (int i = 0; i < multimediaFiles.size(); i++) {
            MultimediaFile file = multimediaFiles.get(i);
            if (file != null && file.getUrl().equals(url)) return i;
        }
        return -1;
    }

    private void collapseOptions(View view) {
        RelativeLayout itemContainer = view.findViewById(R.id.layout);
        LinearLayout optionsContainer = view.findViewById(R.id.layout_options);
        LinearLayout options = view.findViewById(R.id.layout_options_container);

        // difference = options height minus item height, so finalHeight works out to the item's
        // own height. Example: options 200, item 156 gives a difference of 44 and a finalHeight of
        // 156, shrinking the panel back to the item.
        int difference = (optionsContainer.getMeasuredHeight() - itemContainer.getMeasuredHeight());
        int finalHeight = (optionsContainer.getMeasuredHeight() - difference);

        ValueAnimator normalAnim = ValueAnimator.ofInt(optionsContainer.getMeasuredHeight(), finalHeight);
        normalAnim.addUpdateListener(valueAnimator -> applyHeightAnimation(optionsContainer, valueAnimator));
        // Once the panel is shut, all corners are rounded again, the panel is hidden, and its
        // option views stop taking clicks so hidden buttons can't be tapped.
        normalAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.WHITE);
                gradientDrawable.setCornerRadius(4);
                // setCornerRadii overrides the single radius set just above. Its eight values are
                // x/y pairs for top-left, top-right, bottom-right and bottom-left, all 8 here.
                gradientDrawable.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
                itemContainer.setBackground(gradientDrawable);
                optionsContainer.setVisibility(View.INVISIBLE);
                setChildrenClickable(options, false);
            }
        });
        normalAnim.setDuration(400);
        normalAnim.start();
    }

    /**
     * Confirm handler for onEdit's dialog: sends the request, collapses the last tapped row and
     * dismisses the dialog.
     */
    private void onDownloadConfirmed(Document doc, DialogInterface d, int which) {
        requestDownload(doc);
        collapseOptions(anchorView);
        d.dismiss();
    }

    private void onRemoveConfirmed(Document doc, DialogInterface d, int which) {
        deleteFile(doc);
        d.dismiss();
    }

    /**
     * Runs on each animation frame and writes the animated value into the layout params as a
     * height; setLayoutParams makes the layout redraw at that height.
     */
    private static void applyHeightAnimation(LinearLayout layout, ValueAnimator a) {
        int val = (Integer) a.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = val;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Folders open a new activity that receives the category, the area and the folder's external
     * id. Other rows flip the options flag on the document itself, so restoreOptionsState can read
     * it later, and animate the panel to match.
     */
    private void onItemClick(View v, Document document) {
        this.anchorView = v;
        if (document.isFolder()) {
            Intent intent = new Intent(activity, DocumentaryAreaActivity.class);
            intent.putExtra(StringDecoder.decode(1689843238772329790L), category);
            intent.putExtra(StringDecoder.decode(1689843200117624126L), companyArea);
            intent.putExtra(StringDecoder.decode(1689843144283049278L), document.getExternalId());
            activity.startActivity(intent);
        } else {
            if (document.isOptionsVisible()) {
                document.setOptionsVisible(false);
                collapseOptions(v);
            } else {
                document.setOptionsVisible(true);
                expandOptions(v);
            }
        }
    }

    /**
     * Same as applyHeightAnimation, but it also sets the panel VISIBLE on every frame, which
     * undoes the INVISIBLE that collapseOptions leaves behind.
     */
    private static void applyVisibleHeightAnimation(LinearLayout layout, ValueAnimator a) {
        int val = (Integer) a.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = val;
        layout.setLayoutParams(layoutParams);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a send-style intent for the locally downloaded copy, with a MIME type looked up from
     * what getBaseName returns for the URL. It goes through a chooser; if no activity can handle
     * it, a translated toast is shown instead.
     */
    private void openWithExternalApp(Document document) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        Intent iIntent = new Intent(StringDecoder.decode(1689845326126435646L));
        String extension = com.valtevel.woworker.utils.AppUtils.getBaseName(document.getUrl());
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
        Uri uri = fileManager.getDownloadUri(document.getNameCache());
        try {
            iIntent.setType(mimeType);
            iIntent.putExtra(StringDecoder.decode(1689845210162318654L), Uri.parse(uri.toString()));
            iIntent.putExtra(StringDecoder.decode(1689845089903234366L), StringDecoder.decode(1689844965349182782L));
            iIntent.putExtra(StringDecoder.decode(1689844896629706046L), StringDecoder.decode(1689844784960556350L));
            activity.startActivity(Intent.createChooser(iIntent, StringDecoder.decode(1689844716241079614L)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, TranslationManager.getTranslation(StringDecoder.decode(1689844668996439358L)), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The file is already in downloads, so DocumentOpener opens it from its local Uri. Only
     * documents with an empty external id also get a mark-as-read request, which is the same rule
     * openImageGallery, onDownload and showConfirmDialog follow.
     */
    private void downloadDocument(Document doc) {
        Uri uri = fileManager.getDownloadUri(doc.getNameCache());
        DocumentOpener opener = new DocumentOpener(activity);
        opener.openDocument(doc.getUrl(), uri);
        if (TextUtils.isEmpty(doc.getExternalId())) {
            String body = RequestBodyBuilder.buildThreeFieldBodyG1(service.getSessionId(), doc.getId(), AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
            ActionRequest.markDocumentRead(body, this);
        }
    }

    private void openImageGallery(Document doc) {
        // A URL missing from the gallery list passes -1 through as the start position.
        int position = findMultimediaIndex(doc.getUrl());
        FullScreenImageGalleryActivity.openGallery(activity, multimediaFiles, null, false, position, 0);
        if (TextUtils.isEmpty(doc.getExternalId())) {
            String body = RequestBodyBuilder.buildThreeFieldBodyG1(service.getSessionId(), doc.getId(), AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
            ActionRequest.markDocumentRead(body, this);
        }
    }

    private void expandOptions(View v) {
        RelativeLayout docLayout = v.findViewById(R.id.layout);
        LinearLayout optionsWrapper = v.findViewById(R.id.layout_options);
        LinearLayout container = v.findViewById(R.id.layout_options_container);
        // offset = wrapper height minus document height, so finalHeight = wrapper + (dpToPx(44) -
        // offset) = document height + dpToPx(44), whatever the wrapper's current height. Example:
        // wrapper 156, document 156, dpToPx(44) = 88 gives a final height of 244.
        int offset = optionsWrapper.getMeasuredHeight() - docLayout.getMeasuredHeight();
        int height = AppUtils.dpToPx(44) - offset;
        int finalHeight = optionsWrapper.getMeasuredHeight() + height;
        ValueAnimator anim = ValueAnimator.ofInt(optionsWrapper.getMeasuredHeight(), finalHeight);
        anim.addUpdateListener(animation -> applyVisibleHeightAnimation(optionsWrapper, animation));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.WHITE);
                gradientDrawable.setCornerRadius(4);
                // Only the top corners are rounded, so the item joins flat onto the open panel
                // below it. Option clicks are enabled only after the animation ends.
                gradientDrawable.setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0});
                docLayout.setBackground(gradientDrawable);
                setChildrenClickable(container, true);
            }
        });
        anim.setDuration(400);
        anim.start();
    }

    /**
     * The adapter position is looked up by id now and carried in the request bundle, so the reply
     * toggles whichever row sits at that position. The current favourite flag picks between remove
     * and add, and the type is always 5.
     */
    private void toggleFavourite(Document doc) {
        String docId = doc.getId();
        int position = adapter.positionOfId(doc.getId());
        if (doc.isFavourite()) removeFavourite(docId, 5, position);
        else addFavourite(docId, 5, position);
    }

    /**
     * Sent through BundleItemLoader; the reply arrives in onBundleItemLoaded.
     */
    private void addFavourite(String uuid, int type, int position) {
        String url = RequestBodyBuilder.buildFieldBodyJ(service.getSessionId(), uuid, type, StringDecoder.decode(1689843689743895870L), AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        loader.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689843685448928574L)), false);
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(1689843655384157502L), position);
        BundleItemLoader.addFavourite(url, bundle, this);
    }

    /**
     * Sent through ItemBundleLoader; the reply arrives in onItemBundleLoaded. Both replies toggle
     * the same adapter row.
     */
    private void removeFavourite(String uuid, int type, int position) {
        String url = RequestBodyBuilder.buildIntFieldBody(service.getSessionId(), uuid, type, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        loader.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689843599549582654L)), false);
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(1689843560894876990L), position);
        ItemBundleLoader.fetchItemWithBundle(url, bundle, this);
    }

    /**
     * Nested scan matching documents by id with Objects.equals, so two null ids also match. If a
     * saved list holds the same id twice, the later entry's flag wins. Example: saved A(open),
     * B(shut) and new A, C leave the new A open and C unchanged.
     */
    private void restoreOptionsState(ArrayList<Document> documents) {
        if(expandedDocuments.size() > 0) {
            for(int i = 0; i < documents.size(); i++){
                for(int j = 0; j < expandedDocuments.size(); j++) {
                    if (Objects.equals(documents.get(i).getId(), expandedDocuments.get(j).getId())) {
                        documents.get(i).setOptionsVisible(expandedDocuments.get(j).isOptionsVisible());
                    }
                }
            }
        }
    }

    /**
     * The list refreshes only when FileStorage reports that the deletion succeeded.
     */
    private void deleteFile(Document doc) {
        if (fileManager.deleteDownload(doc.getNameCache()))
            adapter.notifyDataSetChanged();
    }

    /**
     * Mode 100 picks the first translated message; any other mode gets a second translation with a
     * decoded suffix. The mode also goes to DocumentDownloader. On confirm, documents without an
     * external id are first marked read, then the download starts with this presenter as listener,
     * and the dialog is dismissed.
     */
    private void showConfirmDialog(Document doc, int mode) {
        String msg = mode == 100
                ? TranslationManager.getTranslation(StringDecoder.decode(1689845592414407998L))
                : TranslationManager.getTranslation(StringDecoder.decode(1689845497925127486L)) + StringDecoder.decode(1689845433500618046L);
        DialogUtils.showConfirmDialog(
                (BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689845424910683454L)),
                msg,
                TranslationManager.getTranslation(StringDecoder.decode(1689845386255977790L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689845356191206718L)),
                (d, which) -> {
                    if (TextUtils.isEmpty(doc.getExternalId())) {
                        String actionBody = RequestBodyBuilder.buildThreeFieldBodyG1(service.getSessionId(), doc.getId(), AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
                        ActionRequest.markDocumentRead(actionBody, DocumentPresenter.this);
                    }
                    new DocumentDownloader(activity, doc, this, mode)
                            .startDownload();
                    d.dismiss();
                });
    }

    /**
     * Changes only direct children of the container, not nested views.
     */
    private void setChildrenClickable(LinearLayout container, boolean clickable) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View optionView = container.getChildAt(i);
            optionView.setClickable(clickable);
        }
    }

    /**
     * Reply to addFavourite: flips the favourite state of the row stored in the bundle, then stops
     * loading.
     */
    @Override
    public void onBundleItemLoaded(BaseResponse response, Bundle bundle) {
        adapter.toggleFavourite(bundle.getInt(StringDecoder.decode(1689843350441479486L)));
        loader.finishLoading();
    }

    /**
     * The body includes the external id. The request goes to SummaryRequest.removeDocument with
     * this presenter as callback, and onDocumentRemoved handles the reply.
     */
    public void requestDownload(Document d) {
        String url = RequestBodyBuilder.buildFourFieldBodyT0(service.getSessionId(), d.getId(), d.getExternalId(), AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        loader.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689844621751799102L)), false);
        SummaryRequest.removeDocument(url, this);
    }

    /**
     * Stops loading, then shows a dialog built from two strings in the bundle. onShare stores the
     * destination and the document name in that bundle.
     */
    @Override
    public void onDocumentShared(BaseResponse response, Bundle data) {
        loader.finishLoading();
        DialogUtils.showMessageDialog(
                (BaseActivity) activity,
                data.getString(StringDecoder.decode(1689843505060302142L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689843466405596478L)) + StringDecoder.decode(1689843384801217854L) + data.getString(StringDecoder.decode(1689843376211283262L))
        );
    }

    @Override
    public void bind(CategoryDocuments item) {
        // Order matters: saved flags are applied to the new documents before the adapter sees
        // them, and the gallery list is rebuilt before any image can be opened from the new data.
        this.category = item.getCategory();
        restoreOptionsState(item.getDocuments());
        buildMultimediaFiles(item.getDocuments());
        if (adapter == null) {
            adapter = new DocumentAdapter(activity, service, item.getDocuments(), companyArea, category, this, clickListener, this::onItemClick);
            recyclerView.setAdapter(adapter);
        } else
            adapter.setData(item.getDocuments());
    }

    @Override
    public void onShare(Document doc, String destination, String message) {
        // The body includes the current category's id, so it uses whatever category the last
        // bind() set.
        String url = RequestBodyBuilder.buildSevenFieldBodyD2(service.getSessionId(), doc.getId(), category.getId(), doc.getExternalId(), destination, message, AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        loader.startLoading(TranslationManager.getTranslation(StringDecoder.decode(1689844200845004094L)), false);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(1689844166485265726L), destination);
        bundle.putString(StringDecoder.decode(1689844140715461950L), doc.getName());
        ViewRequest.shareDocument(url, bundle, this);
    }

    @Override
    public void onDelete(Document doc) {
        // A locally stored copy gets a removal confirm that deletes the file. Without one,
        // showConfirmDialog runs in mode 100, which downloads the document instead.
        if(fileManager.existsInDownloads(doc.getNameCache())) {
            DialogUtils.showConfirmDialog(
                    (BaseActivity) activity,
                    TranslationManager.getTranslation(StringDecoder.decode(1689844385528597822L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689844355463826750L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689844299629251902L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689844269564480830L)),
                    (d, which) -> {
                        onRemoveConfirmed(doc, d, which);
                    });
        } else {
            showConfirmDialog(doc, 100);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        ((BaseActivity) activity).handleError(e);
        loader.finishLoading();
    }

    @Override
    public void onDownload(Document doc) {
        // Images always open in the gallery. Other types open the local copy if one exists; if
        // not, they open by URL.
        if (com.valtevel.woworker.utils.AppUtils.isImageExtension(doc.getType())) {
            openImageGallery(doc);
        } else {
            if (fileManager.existsInDownloads(doc.getNameCache())) {
                downloadDocument(doc);
            } else {
                if (TextUtils.isEmpty(doc.getExternalId())) {
                    String actionBody = RequestBodyBuilder.buildThreeFieldBodyG1(service.getSessionId(), doc.getId(), AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
                    ActionRequest.markDocumentRead(actionBody, this);
                }
                Intent intent;
                // Documents that allow downloading open the remote URL through an intent with a
                // decoded action. Others open in PdfViewActivity with the URL and name as extras.
                if (doc.isCanDownload()) {
                    intent = new Intent(StringDecoder.decode(1689844557327289662L), Uri.parse(doc.getUrl()));
                } else {
                    intent = new Intent(activity, PdfViewActivity.class);
                    intent.putExtra(StringDecoder.decode(1689844441363172670L), doc.getUrl());
                    intent.putExtra(StringDecoder.decode(1689844407003434302L), doc.getName());
                }
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Copies the current documents, along with their options flags, before reloading, so the next
     * bind() can reopen the same panels.
     */
    @Override
    public void onDocumentRemoved(BaseResponse response) {
        loader.finishLoading();
        expandedDocuments.clear();
        expandedDocuments.addAll(adapter.getDocuments());
        loader.reload();
    }

    /**
     * Removing a favourite needs confirmation; adding one happens right away.
     */
    @Override
    public void onOpen(Document doc) {
        if (doc.isFavourite())
            showRemoveFavouriteDialog(doc);
        else toggleFavourite(doc);
    }

    /**
     * Opens the document through the external-app chooser, then refreshes the list.
     */
    @Override
    public void onDocumentDeleted(Document document) {
        openWithExternalApp(document);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemBundleLoaded(BaseResponse response, Bundle bundle) {
        adapter.toggleFavourite(bundle.getInt(StringDecoder.decode(1689843294606904638L)));
        loader.finishLoading();
    }

    /**
     * Reached only from showRemoveFavouriteDialog, so the document is a favourite here and the
     * toggle removes it.
     */
    private void onFavouriteConfirmed(Document doc, DialogInterface dialog, int which) {
        toggleFavourite(doc);
    }

    private void showRemoveFavouriteDialog(Document doc) {
        // Unlike the other confirm dialogs here, this one passes three translated strings instead
        // of four.
        DialogUtils.showConfirmDialog(
                (BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689843921672129854L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689843844362718526L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689843719808666942L)),
                (dialog, which) -> onFavouriteConfirmed(doc, dialog, which)
        );
    }

    @Override
    public void onDocumentSelected(Document document) {
        // Redraws every row so they pick up the selection change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setOnItemClick(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onEdit(Document doc) {
        // Confirming here runs onDownloadConfirmed, which sends requestDownload and collapses the
        // row last tapped.
        DialogUtils.showConfirmDialog(
                (BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689844102060756286L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689844071995985214L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689843981801671998L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689843951736900926L)),
                (dialog, which) -> onDownloadConfirmed(doc, dialog, which)
        );
    }

    @Override
    public void onMenu(Document doc, View view) {
        // The view is built and not kept; it gets the anchor view, a decoded label, the document's
        // name and id, a null and false.
        new ShareOptionsView(
                activity,
                view,
                StringDecoder.decode(1689844239499709758L),
                doc.getName(),
                null,
                doc.getId(),
                false
        );
    }

    @Override
    public void onQueryChanged(String message) {
        // Shows the given text under a translated title.
        DialogUtils.showMessageDialog(
                (BaseActivity) activity,
                TranslationManager.getTranslation(StringDecoder.decode(1689844583097093438L)),
                message
        );
    }
}
