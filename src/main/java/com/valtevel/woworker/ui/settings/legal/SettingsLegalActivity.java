/*
 * Screen that shows the user's legal document history as an expandable list and opens a chosen
 * response in a detail screen. The presenter delivers histories to showHistoryList. That method
 * flattens each history's versions and responses into child pairs, drops the first pair and builds
 * a new adapter each time. A click gets its pair from either a group container tag or a child
 * holder. It then launches the detail screen with the version id, the response and a flag saying
 * whether this is the first response of the first version. An OK result makes the presenter
 * reload.
 */
package com.valtevel.woworker.ui.settings.legal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;

import app.resources.BaseActivity;
import app.binding.LegalSettingsBinding;
import app.legal.LegalHistoryListView;
import app.legal.LegalHistoryPresenter;
import strings.StringDecoder;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;
import com.valtevel.woworker.beans.LegalVersion;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import legal2.LegalPair;

import java.util.ArrayList;

/**
 *  View for Legal history
 */
public class SettingsLegalActivity extends BaseActivity implements LegalHistoryListView {

    private LegalSettingsBinding binding;

    private ArrayList<ArrayList<LegalPair>> children;
    private ArrayList<LegalHistory> histories;
    private LegalHistoryPresenter presenter;
    private LegalExpandableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LegalSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupView();

        presenter = new LegalHistoryPresenter(this);
    }

    private void setupView() {
        setSupportActionBar(binding.toolbar);

        setStyledToolbarTitle(TranslationManager.getTranslation(StringDecoder.decode(1689458031745486142L)), AppUtils.colorPrimary);
    }

    /**
     * True only when the version is at index 0 of a history's version list and the response is at
     * index 0 of that version's responses. Matching uses contains and indexOf, so equals decides,
     * and if several histories hold the version the last match wins. Example: version at index 0
     * with its response at index 1 gives false.
     */
    private boolean isFirstResponse(ArrayList<LegalHistory> list, LegalVersion version, LegalResponse response) {
        LegalVersion result = null;
        int firstVersionPosition = -1;
        int versionIndex = -1;
        for (LegalHistory l : list) {
            if (l.getVersions().contains(version)) {
                versionIndex = l.getVersions().indexOf(version);
                result = l.getVersions().get(versionIndex);
            }
        }
        // When no history contains the version, responseIndex is -1 and the method returns false.
        int responseIndex = result != null ? result.getResponses().indexOf(response) : firstVersionPosition;
        if ((versionIndex == 0) && (responseIndex == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds both fields so that positions in histories and children match one to one for the
     * adapter.
     */
    private void buildChildren(ArrayList<LegalHistory> histories) {
        this.histories = new ArrayList<>();
        this.children = new ArrayList<ArrayList<LegalPair>>();

        for (LegalHistory legal : histories) {
            ArrayList<LegalPair> child = new ArrayList<>();

            this.histories.add(legal);

            // Pairs follow version order, then response order within each version. Example:
            // versions A(r1, r2) and B(r3) give A-r1, A-r2, B-r3.
            if (legal.getVersions().size() > 0) {
                for (int i = 0; i < legal.getVersions().size(); i++) {
                    for (LegalResponse legalResponse : legal.getVersions().get(i).getResponses()) {
                        child.add(new LegalPair(legal.getVersions().get(i), legalResponse));
                    }
                }
            }

            // The first pair is removed because, when the first version has responses, it is the
            // pair the group header already shows; the example above leaves A-r2 and B-r3 as
            // children.
            if (child.size() > 0)
                child.remove(0);

            this.children.add(child);
        }
    }

    private void onLegalResult(ActivityResult result) {
        // Only RESULT_OK triggers a reload; a cancel or any other code leaves the list as it is.
        switch (result.getResultCode()) {
            case RESULT_OK:
                presenter.reload();
                break;
        }
    }

    @Override
    public void showHistoryList(ArrayList<LegalHistory> data) {
        // An empty list shows the empty view, hides the list and keeps the previous adapter.
        if (data.size() == 0)
            showEmpty();
        else {
            showContent();
            buildChildren(data);
            adapter = new LegalExpandableAdapter(this, this.histories, this.children, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the histories from this delivery, which isFirstResponse searches.
                    onItemClick(v, data);
                }
            });
            binding.list.setAdapter(adapter);
        }
    }

    protected void onItemClick(View view, ArrayList<LegalHistory> histories) {
        LegalPair tagGroup = null;

        // A tag holding a ChildViewHolder gives the pair stored in its data; any other tag is cast
        // to a pair directly, which matches how the group container is tagged.
        if(view.getTag() instanceof LegalExpandableAdapter.ChildViewHolder)
            tagGroup = (LegalPair) ((LegalExpandableAdapter.ChildViewHolder) view.getTag()).getData();
        else
            tagGroup = (LegalPair) view.getTag();

        Intent intent = new Intent(SettingsLegalActivity.this, LegalActivity.class);
        intent.putExtra(StringDecoder.decode(1689457980205878590L), tagGroup.getVersion().getId());
        intent.putExtra(StringDecoder.decode(1689457937256205630L), tagGroup.getResponse());
        intent.putExtra(StringDecoder.decode(1689457872831696190L), isFirstResponse(histories, tagGroup.getVersion(), tagGroup.getResponse()));

        // The detail screen's result is handled in onLegalResult.
        resultLauncher.launch(intent, this::onLegalResult);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    public void showContent() {
        binding.emptyView.setVisibility(View.GONE);
        binding.list.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.list.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
