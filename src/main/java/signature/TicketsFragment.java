/*
 * Displays the signature documents screen: a list with two tabs, an empty state, and dialogs for
 * PIN entry and confirmation. onCreateView inflates the layout, builds a SignaturePresenter around
 * this fragment and calls showLoading on it. From then on the presenter reaches back through the
 * TicketsScreen methods here to set up the list and tabs, install the adapter, open other
 * activities and show dialogs. User actions flow the other way: tab clicks, PIN dialog results,
 * the external content result and the confirmation button are each forwarded to the presenter.
 * refreshTabs redraws the tab highlight whether a tab is picked here or reported through
 * onTabChanged.
 */
package signature;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DocumentTicket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import app.util.TranslationManager;

import app.resources.BaseActivity;
import app.resources.BaseFragment;

import dialogs.DialogUtils;

import app.binding.SignListBinding;

import app.document2.DocumentOpener;

public class TicketsFragment extends BaseFragment implements TicketsScreen{

    /**
     * Assigned in onCreateView, and every view access in this class goes through it, so those
     * methods need the view to exist first.
     */
    private SignListBinding binding;
    /**
     * Typed as TicketView, so the fragment's calls on it, such as selectTab, validatePin and
     * submitPin, are TicketView methods.
     */
    private TicketView presenter;

    /**
     * Retrieve a instance of the view
     * @return the fragment instantiated
     */
    public static TicketsFragment newInstance(){
        return new TicketsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignListBinding.inflate(inflater, container, false);
        presenter = new SignaturePresenter(this);
        // Called only after binding is assigned, because the screen methods the presenter may
        // call, such as setupList and setAdapter, read binding.
        presenter.showLoading();
        return binding.getRoot();
    }

    /**
     * Select first tabulator
     */
    private void onSelectFirstTab(View ignored) {
        selectTab(0);
    }

    /**
     * helper for selecting a tab and reloading display actions
     * @param index the index of the selected tab
     */
    private void selectTab(int index) {
        // The presenter is told first, then the tabs are restyled here, so the highlight follows
        // the click directly.
        presenter.selectTab(index);
        refreshTabs(index);
    }

    /**
     * Select second tabulator
     */
    private void onSelectSecondTab(View view) {
        selectTab(1);
    }

    /**
     * Handle result on document action called
     */
    private void onDocumentResult(String documentURL, ActivityResult result) {
        // The ActivityResult is not inspected: whatever the external content activity returns, the
        // id given to openExternalContent is passed to validatePin as the pin.
        onPinConfirmed(documentURL);
    }


    /**
     * Second callback of the pin dialog, asks the presenter for the pin request
     */
    private void onPinCancelled(Bundle bundle) {
        // The bundle is ignored; cancelling only asks the presenter for showPinRequest.
        presenter.showPinRequest();
    }


    /**
     * Pass the pin on to the presenter for validation
     */
    private void onPinConfirmed(String pin) {
        presenter.validatePin(pin);
    }

    /**
     * Take the pin from the bundle and send the ticket action
     * @param idTicket ID of the ticket selected
     * @param bundle that contains a pin
     */
    private void applyPinAndSubmit(DocumentTicket document, String idTicket, boolean hasPin, Bundle bundle) {
        // Stores the entered PIN on the document itself, using the second getString argument as
        // the default when the bundle lacks the key.
        document.setSecurityPin(bundle.getString(StringDecoder.decode(1689962415524859198L), StringDecoder.decode(1689962372575186238L)));
        // The flag is inverted: requestPin's hasPin becomes submitPin's pinNotSet, so hasPin true
        // sends false.
        presenter.submitPin(idTicket, document, !hasPin);
    }

    /**
     * Button handler of the confirmation dialog
     */
    private void onDialogCancel(DialogInterface dialog, int which) {
        // The dialog and button index are unused; reaching this handler always triggers
        // presenter.sign().
        presenter.sign();
    }

    /**
     * Highlight the selected tab and reset the others
     * @param index to select
     */
    private void refreshTabs(int index) {
        // Every child of layoutTabs is cast to TextView, so the container must hold only
        // TextViews. Index 0 and 1 are the values sent by the pending and completed tab clicks. An
        // index outside the children, such as 2, leaves every tab unselected.
        for (int loop = 0; loop < binding.layoutTabs.getChildCount(); loop++) {
            if (loop == index) {
                styleSelectedTab((TextView) binding.layoutTabs.getChildAt(loop));
            } else {
                styleUnselectedTab((TextView) binding.layoutTabs.getChildAt(loop));
            }
        }
    }

    /**
     * Apply styles to a tab
     * background and textColor changes
     */
    private void styleSelectedTab(TextView tab) {
        // Without a context the tab keeps its previous style.
        if (getContext() != null) {
            tab.setTextColor(getContext().getResources().getColor(R.color.text_white));
            // Tinting with SRC_ATOP paints profile_signature_1 over the drawable's opaque area,
            // keeping its shape.
            Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.background_button, null);
            if (background != null) {
                background.setColorFilter(getResources().getColor(R.color.profile_signature_1), PorterDuff.Mode.SRC_ATOP);
                tab.setBackground(background);
            }

        }
    }

    /**
     * Apply styles for not selected tabs
     */
    private void styleUnselectedTab(TextView tab) {
        // The reverse of the selected style: the text takes the tint colour and the background is
        // removed.
        tab.setTextColor(getResources().getColor(R.color.profile_signature_1));
        tab.setBackground(null);
    }

    @Override
    public void errorService(HappyException ex) {
        // The host activity must be a BaseActivity for the cast to work; when the fragment has no
        // activity, the error is dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(ex);
        }
    }

    @Override
    public void requestPin(String idTicket, DocumentTicket documentTicket, boolean hasPin) {
        // hasPin configures the dialog and is also carried into applyPinAndSubmit through the
        // confirm lambda.
        DialogUtils.showPinDialog((BaseActivity) getActivity(), hasPin,
                bundle -> applyPinAndSubmit(documentTicket, idTicket, hasPin, bundle),
                bundle -> onPinCancelled(bundle)

        );
    }

    @Override
    public void openExternalContent(String documentUrl, String id) {
        Intent intent = new Intent(getActivity(), ExternalContentWebviewActivity.class);
        intent.putExtra(StringDecoder.decode(1689962883676294462L), documentUrl);
        // The result callback closes over id so that onDocumentResult can pass it on, while
        // documentUrl travels as an intent extra.
        resultLauncher.launch(intent, result -> onDocumentResult(id, result));
    }

    @Override
    public void showAlert(String title, String message) {
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void
    setAdapter(SignatureAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyState(boolean show) {
        // When true, the translated title and empty-docs icon are set on every call. When false,
        // the view is only hidden.
        if(show) {
            SpannableString text = new SpannableString(TranslationManager.getTranslation(StringDecoder.decode(1689963042590084414L)));
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyView.showTitle(text, R.drawable.wow_icon_empty_state_docs);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoading() {
        // Ends the blocking progress that showMessage starts.
        hideBlockingProgress();
    }

    @Override
    public void onTabChanged(int tab) {
        // Only restyles the tabs; unlike selectTab, it does not call back into the presenter.
        refreshTabs(tab);
    }

    @Override
    public void openTicketDetail(String guid) {
        Intent intent = new Intent(getContext(), DetailTicketActivity.class);
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689962952395771198L), guid);
        // Passes 10 as a string extra next to the guid.
        args.putString(StringDecoder.decode(1689962905151130942L), String.valueOf(10));
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public void openAddTicket(TypeTicket ticket) {
        Intent intent = new Intent(getActivity(), AddTicketActivity.class);
        //crear bundle para enviar informacion
        Bundle args = new Bundle();
        // The TypeTicket goes as a serializable extra, next to a translated text under a second
        // key.
        args.putSerializable(StringDecoder.decode(1689962686107798846L), ticket);
        args.putString(StringDecoder.decode(1689962634568191294L), TranslationManager.getTranslation(StringDecoder.decode(1689962565848714558L)));
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public void showConfirmation() {
        // The title is decoded but not translated, while the message and both button labels go
        // through TranslationManager. Only the button wired to onDialogCancel leads to signing.
        DialogUtils.showConfirmDialog((BaseActivity) getActivity(),
                StringDecoder.decode(1689962849316556094L),
                TranslationManager.getTranslation(StringDecoder.decode(1689962845021588798L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689962754827275582L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689962716172569918L)),
                (dialog, i) -> onDialogCancel(dialog, i));
    }

    @Override
    public void openDocument(String to, Uri path) {
        // A new DocumentOpener is made on each call, bound to the current activity.
        DocumentOpener opener = new DocumentOpener(getActivity());
        opener.openDocument(to, path);
    }

    @Override
    public void setupList() {
        // A RecyclerView lays out nothing without a layout manager, so this is needed for the
        // adapter's rows to appear.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setupActions() {
        binding.tvPending.setText(TranslationManager.getTranslation(StringDecoder.decode(1689963119899495742L)));
        binding.tvCompleted.setText(TranslationManager.getTranslation(StringDecoder.decode(1689963085539757374L)));
        // The method references route tvPending to tab 0 and tvCompleted to tab 1.
        binding.tvPending.setOnClickListener(this::onSelectFirstTab);
        binding.tvCompleted.setOnClickListener(this::onSelectSecondTab);
    }

    @Override
    public void showMessage(String message) {
        // The message is set before the blocking progress is shown, so it appears with the
        // progress.
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void openChangePin() {
        Intent intent = new Intent(getActivity(), ChangePinActivity.class);
        Bundle args = new Bundle();
        // Opens ChangePinActivity with one boolean extra set to true.
        args.putBoolean(StringDecoder.decode(1689962462769499454L), true);
        intent.putExtras(args);
        startActivity(intent);
    }


}
