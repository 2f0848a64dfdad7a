/*
 * Shows a WebView full screen, taking it from the shared WebViewHolder instead of creating one.
 * The WebView is added to the root layout on resume and removed from its parent on pause, so the
 * same instance can move between screens; if the holder has no WebView at either point, the
 * activity finishes. Intent extras choose a corner code from 1 to 4 for the exit button and
 * whether the screen may rotate. Back steps through the web history before it closes the activity.
 */
package com.valtevel.woworker.ui.wall.external_content;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import java.util.HashMap;

import app.resources.BaseActivity;
import app.binding.FragmentExternalContentBinding;
import app.webview.WebViewHolder;

import com.ecoveritas.veritaspeople.R;

import strings.StringDecoder;

public class FullScreenExternalContent extends BaseActivity {

    private FragmentExternalContentBinding binding;

    /**
     * Maps the corner codes 1 to 4 to pairs of RelativeLayout rules; it is filled in onCreate,
     * before onResume reads it.
     */
    private HashMap<Integer, int[]> positionRules;
    private int position;

    private void initRules() {
        positionRules = new HashMap<>();
        //Place the fullscreen button in the top left corner
        positionRules.put(1, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT});
        //Place the fullscreen button in the top right corner
        positionRules.put(2, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT});
        //Place the fullscreen button in the bottom right corner
        positionRules.put(3, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        //Place the fullscreen button in the bottom left corner
        positionRules.put(4, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT});
    }

    /**
     * Child 1 of the root is raised first. A code outside 1 to 4, such as the default 0, makes the
     * button INVISIBLE, so it keeps its layout space. For example, code 3 adds ALIGN_PARENT_BOTTOM
     * and ALIGN_PARENT_RIGHT to the button's layout params.
     */
    private void applyPosition(int pos) {
        binding.rootRelativeLayout.getChildAt(1).bringToFront();
        if (pos > 0 && pos < 5) {
            int[] rules = positionRules.get(pos);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) binding.fullscreen.getLayoutParams();
            for (int rule : rules) params.addRule(rule);
            binding.fullscreen.setLayoutParams(params);
            binding.fullscreen.setVisibility(View.VISIBLE);
        } else {
            binding.fullscreen.setVisibility(View.INVISIBLE);
        }
    }

    public void goBack() {
        if (WebViewHolder.getInstance().getWebView() != null) {
            WebViewHolder.getInstance().getWebView().goBack();
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (hasWebHistory()) {
            goBack();
        } else {
            super.onBackPressed();
        }
    }

    public boolean hasWebHistory() {
        return WebViewHolder.getInstance().getWebView() != null
                && WebViewHolder.getInstance().getWebView().canGoBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, which is why this call comes
        // first.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        binding = FragmentExternalContentBinding.inflate(getLayoutInflater());

        setContentView(binding.getRootView());

        // When the extra is missing, the default 0 hides the exit button in applyPosition.
        position = getIntent().getIntExtra(
                StringDecoder.decode(1689786519434218814L), 0);

        boolean allowRotation = getIntent().getBooleanExtra(
                StringDecoder.decode(1689786455009709374L), false);

        if (allowRotation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        binding.fullscreenImg.setImageDrawable(getResources().getDrawable(R.drawable.menucell_icon_normalscreen));
        // The exit button only finishes the activity; it does not step through web history as back
        // does.
        binding.fullscreen.setOnClickListener(this::onCloseClicked);

        // The rules are built here, so they exist before onResume first calls applyPosition.
        initRules();
    }

    @Override
    public void onPause() {
        super.onPause();

        // A View can have only one parent, so the WebView is removed here to free it for other
        // screens and for the addView in the next onResume.
        if (WebViewHolder.getInstance().getWebView() == null) {
            finish();
        } else {
            ((ViewGroup) WebViewHolder.getInstance().getWebView().getParent()).removeView(WebViewHolder.getInstance().getWebView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (WebViewHolder.getInstance().getWebView() == null) {
            finish();
        } else {
            // The WebView is appended as the last child, and the bringToFront calls after it
            // reorder the children, which decides which views are drawn above it.
            binding.rootRelativeLayout.addView(WebViewHolder.getInstance().getWebView());
            applyPosition(position);
            binding.rootRelativeLayout.getChildAt(0).bringToFront();
        }
    }
}
