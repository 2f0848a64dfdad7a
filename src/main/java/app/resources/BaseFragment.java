/*
 * Fragment counterpart of `BaseActivity`. It keeps a progress dialog, an `AQuery` helper and a
 * result launcher, and draws the session's decoration behind its own root view on resume.
 * `onCreate` builds the dialog and helper and captures the decoration once, and only when an
 * activity is attached. `onResume` then uses that captured value. `prepareView`,
 * `releaseResources` and `onBackPressed` are defaults for subclasses to override.
 */
package app.resources;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;

import app.model2.UserSession;

import strings.StringDecoder;

import app.util.AppUtils;
import app.util.GlideHelper;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Decoration;
import com.valtevel.woworker.customviews.empty_view.EmptyView;

public class BaseFragment extends Fragment {

    /**
     * Captured once in `onCreate`, so later changes to the session config show only in a new
     * fragment instance.
     */
    private Decoration decoration;
    /**
     * Registered in a field initializer, which satisfies the AndroidX rule that fragments register
     * before they are created. Each launch replaces the stored callback.
     */
    protected final ActivityResultHelper<Intent, ActivityResult> resultLauncher =
        ActivityResultHelper.forActivity(this);

    private ProgressDialog progressDialog;
    public AQuery storage;
    protected boolean resumed;
    private boolean showBackground = true;

    public void showBlockingProgress() {
        // Unlike the activity version, the dialog is shown at once rather than posted, and is made
        // non-cancelable just after showing.
        if (!progressDialog.isShowing() && getActivity() != null &&
            !getActivity().isFinishing() && this.isAdded()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Finds the empty view among the direct children of the given parent
     *
     * @param parent the parent view that contains the empty view.
     * @return found empty view. Null if not found.
     */
    public EmptyView findEmptyView(ViewGroup parent) {
        // Scans direct children only and returns the first `EmptyView`, or null.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof EmptyView) {
                return (EmptyView) view;
            }
        }
        return null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an attached activity, the dialog and `AQuery` stay null, and methods that use
        // the dialog must not be called.
        if (getActivity() != null) {
            progressDialog = new ProgressDialog(getActivity());
            AppUtils.tintProgressDialog(getActivity(), progressDialog);
            storage = new AQuery(getActivity());

            final UserSession session = UserSession.getInstance(getContext());
            if(session != null)
                this.decoration = session.getConfig()
                    .getDecoration();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        resumed = false;
        // The dialog is dismissed only if it is showing; unlike `hideBlockingProgress`, there is
        // no `isAdded` check.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override public void onResume() {
        super.onResume();
        resumed = true;

        // Guards against a null `Package`, then applies the same package-name and `showBackground`
        // rule as the activity.
        if (getClass().getPackage() != null &&
            !getClass().getPackage().getName().contains(StringDecoder.decode(1689694285011537214L)) && showBackground) {
            View rootView = this.getView();

            if(rootView == null) return;

            Drawable currentBg = rootView.getBackground();
            ColorDrawable colorBg =
                (currentBg instanceof ColorDrawable) ? (ColorDrawable) currentBg : null;

            // Proceeds only when the fragment's root has exactly the plain `layout_background`
            // color.
            if (colorBg == null || colorBg.getColor() != getResources().
                getColor(R.color.layout_background)) return;

            final View rv = rootView;

            // Use custom decoration.
            if (decoration != null) {
                if(getActivity() != null) {
                    GlideHelper.getAppRequestManager(getActivity().getApplicationContext())
                        .load(decoration.getBackgroundApp())
                        .dontAnimate()
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                                // The load can finish after the fragment is detached, when
                                // `getResources` would throw, so the result is then dropped.
                                if(isAdded()) {
                                    resource.setColorFilter(getResources().
                                        getColor(R.color.layout_background), PorterDuff.Mode.DST_OVER);
                                    rv.setBackground(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });
                }
            }
        }
    }

    public void hideBlockingProgress() {
        if (progressDialog != null && progressDialog.isShowing() && isAdded()) {
            progressDialog.dismiss();
        }
    }

    public void removeEmptyView(ViewGroup parent) {
        View emptyView = findEmptyView(parent);
        if (emptyView != null) {
            parent.removeView(emptyView);
        }
    }

    /**
     * Launches the given Intent with the intention to receive a result.
     * Handles callback to alleviate boilerplate
     *
     * @param intent   Intent to launch and receive the result from
     * @param callback Callback to handle the result obtained
     */
    public void launchIntent(@NonNull Intent intent,
        @NonNull ActivityResultHelper.ResultCallback<ActivityResult> callback) {
        resultLauncher.launch(intent, callback);
    }

    /**
    * Hook for subclasses; does nothing by default.
    * */
    public void prepareView(){}

    /**
    * Hook for subclasses to drop what they registered; the host calls it when it is destroyed.
    * Does nothing by default.
    * */
    public void releaseResources(){}

    /**
     * Back press hook for subclasses; returns true by default.
     * */

    public boolean onBackPressed() {
        // Returns true unless a subclass overrides it.
        return  true;
    }

    public void setProgressMessage(String message) {
        // Requires the dialog created in `onCreate`.
        progressDialog.setMessage(message);
    }

    public void showAlert(String title, String message) {
        dialogs.DialogUtils.showMessageDialog(getActivity(), title, message);
    }
}
