/*
 * Shows one post in a DetailPostFragment under a toolbar with a tinted back arrow. onCreate reads
 * the intent in one of two layouts: when a marker extra is present, values arrive as strings and
 * the screen counts as opened from an intent; otherwise they arrive as typed extras. Both paths
 * end in the same fragment arguments. Scan results from zxing's IntentIntegrator are forwarded to
 * that fragment, and leaving an intent-opened screen pauses ListenerRegistry.
 */
package com.valtevel.woworker.ui.wall.detail_post;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Story;

import app.resources.BaseActivity;
import app.binding.GenericContainerBinding;
import lifecycle.ListenerRegistry;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import strings.StringDecoder;
import app.util.TranslationManager;

import com.valtevel.woworker.utils.AppUtils;

public class DetailPostActivity extends BaseActivity {

  private GenericContainerBinding binding;
  /**
   * Set in onCreate; onActivityResult forwards scan contents to it.
   */
  DetailPostFragment fragment;
  private boolean openedFromIntent = false;

  private void setupToolbar() {
    setSupportActionBar(binding.toolbar);

    final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(TranslationManager.getTranslation(StringDecoder.decode(1689821317259251006L)));

      // The back icon is tinted with the primary color only if the drawable loads; a null drawable
      // leaves the default arrow.
      Drawable myIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_action_back, null);
      if (myIcon != null) {
        myIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(myIcon);
      }

      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    IntentResult activityResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

    // parseActivityResult returns null for results that are not from a zxing scan, and null
    // contents mean the scan was cancelled, so only real scans reach the fragment.
    if (activityResult != null && activityResult.getContents() != null) {
      fragment.handleResult(activityResult.getContents());
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Runs after super, and pauses listeners only for screens started through the string-extra
    // path.
    if (openedFromIntent) ListenerRegistry.pauseAll();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = GenericContainerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRootView());

    getWindow().setBackgroundDrawable(null);

    String storyId = null;
    boolean isNotificationNews;
    boolean showReads;
    Story story;
    int workflowId;
    int currentPos;
    // Defaults kept by the string-extra path; the typed path overwrites messageId.
    String messageId = StringDecoder.decode(1689822043108724030L);
    String titleToolbar = StringDecoder.decode(1689822038813756734L);
    String subtitleToolbar = StringDecoder.decode(1689822034518789438L);

    if (getIntent().hasExtra(StringDecoder.decode(1689822030223822142L))) {
      openedFromIntent = true;
      storyId = getIntent().getStringExtra(StringDecoder.decode(1689821982979181886L));

      // Position and workflow arrive as strings here. "3" and "12" give currentPos 3 and
      // workflowId 12, an empty workflow string keeps -1, and a non-numeric position makes
      // parseInt throw NumberFormatException.
      if (getIntent().hasExtra(StringDecoder.decode(1689821935734541630L))) {
        String currentPosStr = getIntent().getStringExtra(StringDecoder.decode(1689821897079835966L));
        currentPos = Integer.parseInt(currentPosStr);
        workflowId = -1;
        if (getIntent().hasExtra(StringDecoder.decode(1689821849835195710L))) {
          String workflowIdStr = getIntent().getStringExtra(StringDecoder.decode(1689821819770424638L));
          if (!TextUtils.isEmpty(workflowIdStr)) workflowId = Integer.parseInt(workflowIdStr);
        }
      } else {
        // Without a position, only the toolbar title and subtitle may be overridden, and position
        // and workflow fall back to 0 and -1.
        if (getIntent().hasExtra(StringDecoder.decode(1689821789705653566L))) {
          titleToolbar = getIntent().getStringExtra(StringDecoder.decode(1689821742461013310L));
          subtitleToolbar = getIntent().getStringExtra(StringDecoder.decode(1689821695216373054L));
        }
        currentPos = 0;
        workflowId = -1;
      }
    } else {
      storyId = getIntent().getStringExtra(StringDecoder.decode(1689821665151601982L));
      currentPos = getIntent().getIntExtra(StringDecoder.decode(1689821635086830910L), 0);
      workflowId = getIntent().getIntExtra(StringDecoder.decode(1689821600727092542L), -1);
      messageId = getIntent().getStringExtra(StringDecoder.decode(1689821549187484990L));
      // An absent or empty message id becomes "0", so the fragment never gets null from this path.
      if (TextUtils.isEmpty(messageId)) messageId = String.valueOf(0);
    }

    isNotificationNews = getIntent().getBooleanExtra(StringDecoder.decode(1689821493352910142L), false);
    showReads = getIntent().getBooleanExtra(StringDecoder.decode(1689821437518335294L), false);
    // getSerializableExtra returns null when the extra is missing, and that null is passed to the
    // fragment unchanged.
    story = (Story) getIntent().getSerializableExtra(StringDecoder.decode(1689821373093825854L));

    setupToolbar();
    fragment = (DetailPostFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    // Reuses a fragment already in the container, as after recreation, and builds and adds one
    // only when none exists, so the post is never added twice.
    if (fragment == null) {
      fragment = DetailPostFragment.newInstance(storyId, isNotificationNews, showReads, currentPos, workflowId, messageId, story, titleToolbar, subtitleToolbar);

      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, fragment)
          .commit();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // Reapplies the tinted back icon each time the screen resumes.
      Drawable myIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_action_back, null);
      if (myIcon != null) {
        myIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(myIcon);
      }
    }
  }
}
