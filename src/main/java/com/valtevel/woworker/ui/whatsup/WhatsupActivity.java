/*
 * Presents a sliding overlay that lists progress rows and clickable item rows supplied by a
 * presenter, and opens the follow-up screens or dialogs the presenter asks for. init creates
 * WhatsupPresenter2 and hands it the launching intent's extras. From then on the activity acts as
 * its view: presenter calls add rows, open detail, legal, survey or working-hours screens, and
 * show dialogs, while row clicks, back, taps and a downward fling go back to the presenter. Most
 * child screens report back through onChildResultReceived, which only clears the presenter's
 * progress. The activity closes through showSuccess, which slides the content away and may set
 * result code 149, or through navigateToMain with code 154.
 */
package com.valtevel.woworker.ui.whatsup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.annotation.IdRes;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.whatsup.LegalView;
import app.whatsup.WhatsupPresenter2;
import app.whatsup.WhatsupView;

import app.model2.UserSession;
import app.model2.WorkingDayStatus;

import app.login.session.LogoutReason;

import app.workinghours2.WorkingHoursDialog;
import app.workinghours2.WorkingHoursDialogListener;

import app.util.TranslationManager;

import app.binding.DialogWhatsupBinding;

import app.resources.BaseActivity;

import app.listeners.EventType2;

import strings.StringDecoder;

import dialogs.DialogUtils;

import progress.LegalUtils;
import progress.ProgressTypeView;
import progress.ProgressValueView;

import java.util.ArrayList;

/**
 * Implements LegalView for the presenter's callbacks and WorkingHoursDialogListener for the dialog
 * opened in showDetail.
 */
public class WhatsupActivity extends BaseActivity implements LegalView, WorkingHoursDialogListener {

    /**
     * Static, so every instance shares it; it holds the last onStart or onStop call of any
     * instance: false after onStart, true after onStop.
     */
    private static boolean visible = true;
    public static final String argumentKey = StringDecoder.decode(1689724349782609214L);
    public static final String stateKey = StringDecoder.decode(1689724285358099774L);
    /**
     * Declared as the WhatsupView interface but created as WhatsupPresenter2 in init; user actions
     * and child results are forwarded to it.
     */
    private WhatsupView presenter;

    private GestureDetector gestureDetector;

    /**
     * Kept current by the scroll listener registered in init and read by FlingListener, so a
     * downward fling only acts when the list is scrolled fully up.
     */
    private boolean atTop = true;

    /**
     * Set when the survey message dialog opens and cleared when it closes; while true, refresh
     * leaves the activity open.
     */
    private boolean dialogPending = false;

    /**
     * Shared by showSnackbar and showSuccess: showSnackbar replaces it with a new intent holding
     * the message, and showSuccess adds the selected item to whatever intent is already here, so
     * both extras can reach the caller under code 149.
     */
    private Intent resultIntent;

    private DialogWhatsupBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogWhatsupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Fade fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);

        init();

        // Animate the content apparition
        binding.getRoot().setVisibility(View.INVISIBLE);
        // The root's height is unknown until the first layout pass, and animateContentIn needs it
        // as the start offset; the listener waits for that pass and removes itself so the slide
        // runs once rather than on every relayout.
        final ViewTreeObserver viewTreeObserver = binding.getRoot().getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                animateContentIn();
            }
        });
    }

    private void init() {
        // The presenter must exist before restoreState and before any listener below can forward
        // clicks to it.
        presenter = new WhatsupPresenter2(this);

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        gestureDetector = new GestureDetector(getContext(), new FlingListener());
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateAtTop);
        // Taps on the root, the close button, back presses and the fling all end in hideEmpty,
        // leaving the closing decision to the presenter.
        binding.getRoot().setOnClickListener(this::onHeaderClicked);
        binding.close.setOnClickListener(this::onFooterClicked);
        binding.iconWhatsup.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Waits 200 ms, then moves scrollLayout from an offset equal to the root's height down to 0
     * over 350 ms; for example, a 1800 px root starts the content 1800 px away. The root is made
     * visible only when the animation starts, so the content never appears in its final place
     * first.
     */
    public void animateContentIn() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animation = ObjectAnimator.ofFloat(binding.scrollLayout, (StringDecoder.decode(1689724225228557630L)), binding.getRoot().getHeight(), 0);
                animation.setDuration(350);
                animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        binding.getRoot().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animation.start();
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including returns from child screens; child results and
        // DATA_LOADED hide the progress again.
        presenter.showProgress();
        binding.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onStart() {
        super.onStart();

        visible = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        visible = true;
    }

    private void updateAtTop() {
        // True only at offset exactly 0; one pixel of scroll counts as not at top.
        atTop = binding.scrollView.getScrollY() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch reaches the gesture detector before any view; when the detector reports it
        // handled, the scroll view and rows do not get it. The null check covers touches that
        // arrive before init.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showProgressValue(int value, String title, float alpha) {
        // Each call appends a new row; earlier rows stay until clearList.
        ProgressValueView progressValueView = new ProgressValueView(this);
        progressValueView.bind(value, title);
        progressValueView.setAlpha(alpha);
        binding.container.addView(progressValueView);
    }

    @Override
    public void showTypeProgress(LegalUtils.Item type, String tag, float alphaForHidden) {
        // The click lambda captures this row's tag and item, so a click sends exactly that pair to
        // the presenter.
        ProgressTypeView progressTypeView = new ProgressTypeView(this);
        progressTypeView.bind(type);
        progressTypeView.setTag(tag);
        progressTypeView.setOnClickListener(v -> onItemClicked(tag, type, v));
        progressTypeView.setAlpha(alphaForHidden);
        binding.container.addView(progressTypeView);
    }

    @Override
    public void showTitle(String title) {
        // Null or empty titles show nothing; the dialog's button callback is ignoreClick, which
        // does nothing.
        if (!TextUtils.isEmpty(title)) {
            DialogUtils.showDialogWithIcon(
                    this,
                    (StringDecoder.decode(1689724732034698558L)),
                    title,
                    String.valueOf(R.drawable.wh_register_ok),
                    TranslationManager.getTranslation((StringDecoder.decode(1689724727739731262L))),
                    AppUtils.colorPrimary,
                    WhatsupActivity::ignoreClick);
        }
    }

    public static boolean isVisible() {
        return visible;
    }

    private void onItemClicked(String tag, LegalUtils.Item type, View v) {
        presenter.sendResult(tag, type.getValue());
    }

    @Override
    public void hideLoading() {
        // Precondition: the container holds at least one child, its last child is a LinearLayout
        // containing a view with the separator id; with no children getChildAt returns null. Only
        // the last row's separator is hidden.
        @IdRes int SEPARATOR = R.id.separator;

        LinearLayout root = binding.container;
        LinearLayout lastChild = (LinearLayout) root.getChildAt(root.getChildCount() - 1);
        FrameLayout separator = lastChild.findViewById(SEPARATOR);
        separator.setVisibility(View.GONE);
    }

    private static void ignoreClick(View view) {
        // Ignore click
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; whether and when to close is left to the presenter.
        presenter.hideEmpty();
    }

    private void onHeaderClicked(View view) {
        presenter.hideEmpty();
    }

    private void onFooterClicked(View view) {
        presenter.hideEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Relies on init having created the detector before any touch reaches the activity.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void showMessage(String detailUrl) {
        // The URL travels as an extra; the child's result only clears progress.
        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(1689725067042147646L), detailUrl);

        resultLauncher.launch(intent, this::onChildResultReceived);
    }

    @Override
    public void showRetry() {
        // The first callback only dismisses; the second hides the presenter's progress.
        DialogUtils.showConfirmDialog(this,
                (StringDecoder.decode(1689725243135806782L)),
                TranslationManager.getTranslation(StringDecoder.decode(1689725238840839486L)),
                getString(android.R.string.ok),
                TranslationManager.getTranslation((StringDecoder.decode(1689725097106918718L))),
                WhatsupActivity::dismissDialogOnCancel,
                this::resetOnDialogCancel);
    }

    private static void dismissDialogOnCancel(DialogInterface dialog, int which) {
        // Dismiss
        dialog.dismiss();
    }

    private void resetOnDialogCancel(DialogInterface dialog, int which) {
        presenter.hideProgress();
    }

    @Override
    public void clearList() {
        binding.container.removeAllViews();
    }

    @Override
    public void showSuccess() {
        // Timeline from the call: 200 ms wait, then the content slides from 0 down by the root's
        // height over 400 ms. 300 ms after the slide starts, about 500 ms in, the result is set
        // and finish runs, before the slide's 400 ms have passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animation = ObjectAnimator.ofFloat(binding.scrollLayout, (StringDecoder.decode(1689729671247088958L)), 0, binding.getRoot().getHeight());
                animation.setDuration(400);
                animation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Without a selected status no result is set here, so the caller
                                // gets any result set earlier, such as by showSnackbar, or the
                                // default.
                                if (selectedItem != null) {
                                    if (resultIntent == null) {
                                        resultIntent = new Intent();
                                    }
                                    resultIntent.putExtra((StringDecoder.decode(1689729615412514110L)), selectedItem);
                                    setResult(149, resultIntent);
                                }
                                finish();
                                overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
                            }
                        }, 300);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animation.start();
            }
        }, 200);
    }

    @Override
    public void showUrl(String detailUrl) {
        Intent intent = new Intent(this, ProcessDetailActivity.class);
        // Same pattern as showMessage, with ProcessDetailActivity as the target.
        intent.putExtra((StringDecoder.decode(1689724779279338814L)), detailUrl);

        resultLauncher.launch(intent, this::onChildResultReceived);
    }

    @Override
    public void showHtml(String html) {
        // The html string is passed as the dialog body; the second callback hides progress and
        // then dismisses.
        DialogUtils.showConfirmDialog(
                this,
                TranslationManager.getTranslation(StringDecoder.decode(1689724908128357694L)),
                html,
                getString(android.R.string.ok),
                TranslationManager.getTranslation(StringDecoder.decode(1689724873768619326L)),
                WhatsupActivity::dismissDialog,
                this::onErrorDialogConfirm);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        // Dismiss
        dialog.dismiss();
    }

    @Override
    public void onWorkingHoursUpdated(WorkingDayStatus selected) {
        // Stored before showLegal so showSuccess can return it later.
        this.selectedItem = selected;

        // Show the legal
        presenter.showLegal(selected);
    }

    private void onErrorDialogConfirm(DialogInterface dialog, int which) {
        notifyDialogClosed();
        dialog.dismiss();
    }

    @Override
    public void showLegals(ArrayList<Legal> legals) {
        Intent intent = new Intent(this, LegalActivity.class);
        // The list goes through the Serializable overload of putExtra, so each Legal must be
        // serializable for the extra to be written.
        intent.putExtra((StringDecoder.decode(1689724994027703614L)), legals);
        intent.setAction((StringDecoder.decode(1689724968257899838L)));

        resultLauncher.launch(intent, this::onChildResultReceived);
    }

    @Override
    public void dismiss() {
        // Opens ChangePasswordActivity; its result, like the other child screens', only clears
        // progress.
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        resultLauncher.launch(intent, this::onChildResultReceived);
    }

    @Override
    public void navigateToMain(UserSession session, LogoutReason reason) {
        // session and reason are not used; the caller tells this exit apart by result code 154.
        setResult(154);
        finish();
    }

    private void notifyDialogClosed() {
        presenter.hideProgress();
    }

    @Override
    public void onDialogClosed() {
        // After the working-hours dialog closes, the detail tabs screen opens and its result goes
        // to onWorkingHoursResult instead of the generic handler.
        Intent intent = new Intent(this, WorkingHoursDetailTabsActivity.class);
        resultLauncher.launch(intent, this::onWorkingHoursResult);
    }

    @Override
    public boolean onResult(EventType2 action, Bundle bundle) {
        // DATA_LOADED is always reported handled, even if the base class returned false; other
        // events keep the base result.
        boolean result = super.onResult(action, bundle);

        if (action == EventType2.DATA_LOADED) {
            presenter.hideProgress();
            result = true;
        }

        return result;
    }

    @Override
    public void showDetail(WorkingDayStatus workingHours, UserSession session) {
        // Prevents stacking a second dialog while one is showing, and showing one on a finishing
        // activity. When the session config disables working hours nothing is shown and no
        // callback follows.
        if ((workingHoursDialog == null || !workingHoursDialog.isDialogShowing()) && !isFinishing()) {
            if (session.getConfig().isWorkingHoursEnabled()) {
                workingHoursDialog = new WorkingHoursDialog(
                        this,
                        session,
                        workingHours,
                        this,
                        1,
                        0,
                        null);
                workingHoursDialog.show();
            }
        }
    }

    @Override
    public void showSnackbar(String noConnection) {
        // Displays nothing itself; the message is stored in a fresh result intent with code 149
        // for the caller.
        resultIntent = new Intent();
        resultIntent.putExtra((StringDecoder.decode(1689724843703848254L)), noConnection);
        setResult(149, resultIntent);
    }

    @Override
    public void refresh() {
        // The close button of the survey dialog calls onSuccessDialogClosed, which clears the flag
        // and asks the presenter to showEmpty.
        if (dialogPending) {
            // Wait until the user hit close from the dialog
        } else {
            finish();
        }
    }

    private void onWorkingHoursResult(ActivityResult result) {
        // Only RESULT_OK with data carrying a WorkingDayStatus continues the flow; a cancel or a
        // missing extra leaves selectedItem unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                WorkingDayStatus workingDayStatus = (WorkingDayStatus) intent.getSerializableExtra((StringDecoder.decode(1689724697674960190L)));
                if (workingDayStatus != null) {
                    onWorkingHoursUpdated(workingDayStatus);
                }
            }
        }
    }

    private void onChildResultReceived(ActivityResult result) {
        presenter.hideProgress();
    }

    private void onSuccessDialogClosed(View v) {
        dialogPending = false;
        presenter.showEmpty();
    }

    private void onSurveyResult(ActivityResult result) {
        presenter.hideProgress();

        // Only code 105 with data shows a message; other codes just hide progress.
        if (result.getResultCode() == 105) {
            Intent intent = result.getData();
            if (intent != null) {
                String title = (StringDecoder.decode(1689724607480646974L));
                String msg = (StringDecoder.decode(1689724603185679678L));

                // When extras exist, both values are replaced, even with null if a key is missing.
                // The empty checks below then fall back to translations; for example, extras
                // holding only a title keep that title and use the translated default message.
                if (intent.getExtras() != null) {
                    title = intent.getExtras().getString((StringDecoder.decode(1689724598890712382L)));
                    msg = intent.getExtras().getString((StringDecoder.decode(1689724564530974014L)));
                }

                if (TextUtils.isEmpty(title)) {
                    title = TranslationManager.getTranslation((StringDecoder.decode(1689724521581301054L)));
                }

                if (TextUtils.isEmpty(msg)) {
                    msg = TranslationManager.getTranslation((StringDecoder.decode(1689724465746726206L)));
                }

                // Set before the dialog opens so a refresh arriving meanwhile does not finish the
                // activity.
                dialogPending = true;
                DialogUtils.showMessageDialog(this, msg, title,
                        TranslationManager.getTranslation((StringDecoder.decode(1689724397027249470L))),
                        AppUtils.colorPrimary,
                        this::onSuccessDialogClosed);
            }
        }
    }

    @Override
    public void showDescription(String description) {
        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra((StringDecoder.decode(1689725036977376574L)), description);

        // Survey results go to onSurveyResult, the only child path that can show a message.
        resultLauncher.launch(intent, this::onSurveyResult);
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; dialogs are built with this activity
        // instead.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Set by onWorkingHoursUpdated and read in showSuccess; stays null until the working-hours
     * flow returns a status.
     */
    private WorkingDayStatus selectedItem;

    /**
     * Gets every event through dispatchTouchEvent, so it sees a fling that starts on the scroll
     * view too.
     */
    private class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Example: at top, down at y=300 and up at y=450 with velocityY 900 px/s gives 150 >
            // 120 and 900 > 200, so hideEmpty runs and true is returned. An upward swipe gives a
            // negative difference and is ignored.
            boolean flingConsumed = false;

            // The overlay closes only when the scroll view is at its top, the finger moved more
            // than 120 px downward, and the vertical speed is above 200 px/s. e1 can be null
            // when the gesture's down event was not seen.
            if (atTop && e1 != null && e2 != null && e2.getY() - e1.getY() > 120 && Math.abs(velocityY) > 200) {
                // Close the overlay
                presenter.hideEmpty();
                flingConsumed = true;
            }

            return flingConsumed;
        }
    }
}
