/*
 * Screen for searching company areas and choosing one to join. It builds a JoinGroupPresenter,
 * whose constructor already requests the first page and later hands back a CompanyAreaAdapter
 * through showAreaData. The keyboard's search key starts a fresh query, and scrolling near the end
 * asks for a bigger page. Tapping an area opens a confirm dialog whose positive choice submits
 * that area. On success, showCompanyArea returns the area with RESULT_OK.
 */
package com.valtevel.woworker.ui.personal_groups.join_group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.JoinGroupActivityBinding;
import app.company.CompanyAreaEditView;
import app.company.CompanyAreaView;
import app.resources.BaseActivity;
import app.util.TranslationManager;

import companyarea.CompanyAreaAdapter;

import strings.StringDecoder;

import dialogs.DialogUtils;

public class JoinGroupActivity
        extends BaseActivity
        implements CompanyAreaEditView {

    /**
     * Gate for scroll paging. It is cleared when a page request starts so further scrolling sends
     * no more, and set again through setLoading when the presenter gets a response or an error.
     */
    private boolean hasMore = true;
    private CompanyAreaView presenter;
    private JoinGroupActivityBinding binding;

    /**
     * Only the search action starts a query, sending the field text to presenter.showAreaName;
     * returning false lets the field handle the key as usual.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = v.getText().toString();
            this.presenter.showAreaName(query);
        }
        return false;
    }

    public void setupToolbar() {
        setSupportActionBar(this.binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689451043833695550L)));
            Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (back != null) {
                back.setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(back);
            }
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = JoinGroupActivityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setupToolbar();
        // The constructor already sends the first list request, so the binding must exist before
        // this line.
        this.presenter = new JoinGroupPresenter(this);

        AppUtils.applyDefaultTint(this.binding.searchCoworker);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.binding.recyclerView.setLayoutManager(layoutManager);

        this.binding.searchCoworker.setOnEditorActionListener(this::onEditorAction);

        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls count. For example, 10 visible children starting at
                // position 40 of 50 items gives 10 + 40 >= 50, so the last row is on screen and
                // one page request goes out.
                if (dy > 0) {
                    int met = layoutManager.getChildCount();
                    int mett = layoutManager.getItemCount();
                    int vieww = layoutManager.findFirstVisibleItemPosition();

                    // Near the end of the list: request the next page once
                    if (hasMore ) {
                        if (met + vieww >= mett) {
                            hasMore = false;

                            // More is asked for only when the last response filled the page. The
                            // request runs without a blocking overlay, and the adapter shows its
                            // loading footer instead. If the page was not full, hasMore stays
                            // false until the presenter re-arms it.
                            if (presenter.isEditable()) {
                                presenter.setSaveEnabled(false);

                                if (recyclerView.getAdapter() != null) {
                                    ((CompanyAreaAdapter) recyclerView.getAdapter()).setLoading(true);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@androidx.annotation.NonNull MenuItem item) {
        // The toolbar home arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onJoinConfirmed(CompanyArea area, DialogInterface dialogInterface, int i) {
        // Called from the confirm dialog's positive choice; the presenter keeps the area and
        // submits it.
        this.presenter.showArea(area);
    }

    @Override
    public void showCompanyArea(CompanyArea area) {
        // Ends the screen with RESULT_OK and the chosen area under the decoded key.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(StringDecoder.decode(1689450743185984830L), area);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void showCompanyAreaDetail(CompanyArea area) {
        // The area's name is put into the translated message through replaceTokens.
        DialogUtils.showConfirmDialog(this,
                TranslationManager.getTranslation(StringDecoder.decode(1689450914984676670L)),
                AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689450867740036414L)), area.getName()),
                TranslationManager.getTranslation(StringDecoder.decode(1689450803315526974L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689450773250755902L)),
                (dialogInterface, i) -> onJoinConfirmed(area, dialogInterface, i));
    }

    @Override
    public void showAreaData(CompanyAreaAdapter adapter) {
        this.binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMessage(String message) {
        setProgressMessage(message);
        showBlockingProgress();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Here true means the list is empty, so the empty view appears with its translated text;
        // false hides it.
        if (enabled) {
            this.binding.empty.setVisibility(View.VISIBLE);
            this.binding.textEmpty.setText(
                    TranslationManager.getTranslation(StringDecoder.decode(1689450996589055294L)));
        } else {
            this.binding.empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The presenter passes true here to re-arm scroll paging.
        this.hasMore = loading;
    }

    @Override
    public void errorService(HappyException happyException) {
        this.handleError(happyException);
    }

    @Override
    public void finishLoading() {
        hideBlockingProgress();
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the presenter and data source use to build the
        // adapter and to read stored data.
        return getApplicationContext();
    }
}
