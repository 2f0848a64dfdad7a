/*
 * Shows the documents of one category in a DocumentListFragment, under a custom action bar with
 * the category's name, icon and provider logo. The category and its company area come from
 * serialized extras. When a non-zero category id is passed and a session exists, they come from
 * the session's company data instead. Nothing is set up unless both end up non-null.
 */
package com.valtevel.woworker.ui.wall.documentary_area;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import app.resources.BaseActivity;
import app.binding.GenericContainerBinding;
import app.documents.DocumentListFragment;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.UrlConstants;

import com.valtevel.woworker.utils.AppUtils;

public class DocumentaryAreaActivity extends BaseActivity {

  private GenericContainerBinding binding;

  /**
   * Fills the custom action bar. The icon and provider logo load through storage with an extra
   * parameter injected into their URLs, and the icon is drawn white. The logo container is tinted
   * with the primary color, which requires its background to be a GradientDrawable, or the cast
   * throws ClassCastException.
   */
  public void setupActionBar(final String name, final String icon, final String logo) {
    View view = getLayoutInflater().inflate(R.layout.action_bar_documentary_area, null);
    ImageView imgLogo = view.findViewById(R.id.logo);
    TextView title = view.findViewById(com.ecoveritas.veritaspeople.R.id.title);
    ImageView imgProvider = view.findViewById(R.id.provider);
    LinearLayout layoutLogo = view.findViewById(R.id.layout_logo);

    storage.id(imgLogo).image(UrlConstants.injectParam(icon, StringDecoder.decode(1689841477835738430L)), true, true);
    imgLogo.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    title.setText(name);
    storage.id(imgProvider).image(UrlConstants.injectParam(logo, StringDecoder.decode(1689841452065934654L)), true, true);
    ((GradientDrawable) layoutLogo.getBackground()).setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

    setSupportActionBar(binding.toolbar);

    final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {

      actionBar.setCustomView(view);

      Drawable myIcon = ResourcesCompat.getDrawable(this.getResources(), R.drawable.ic_action_back, null);
      if (myIcon != null) {
        myIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(myIcon);
      }

      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);

      // The custom view replaces the standard title and subtitle, and zero elevation removes the
      // bar's shadow.
      getSupportActionBar().setSubtitle(null);
      getSupportActionBar().setDisplayShowCustomEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      actionBar.setElevation(0);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = GenericContainerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRootView());

    Category category = (Category) getIntent().getSerializableExtra(StringDecoder.decode(1689841671109266750L));
    CompanyArea companyArea = (CompanyArea) getIntent().getSerializableExtra(StringDecoder.decode(1689841632454561086L));
    String externalId =
        getIntent().getStringExtra(StringDecoder.decode(1689841576619986238L));
    int categoryId = getIntent().getIntExtra(StringDecoder.decode(1689841525080378686L), 0);
    UserSession session = UserSession.getInstance(getApplicationContext());
    // A category id of 3, for example, overrides any serialized values with the area and category
    // that the session's company maps to "3".
    if (session != null && categoryId != 0) {
      companyArea = session.getCompany().getGroupByCategoryId(String.valueOf(categoryId));
      category = companyArea.findCategoryById(String.valueOf(categoryId));
    }
    if (category != null && companyArea != null) {
      // An external id from the intent is written onto the category only when it is non-empty, and
      // this happens before the fragment receives the category.
      if (!TextUtils.isEmpty(externalId)) {
        category.setExternalId(externalId);
      }
      setupActionBar(category.getName(), category.getImage(), category.getProviderIcon());

      // The fragment manager restores the fragment on recreation, so it is added only on first
      // creation.
      if (savedInstanceState == null) {
        DocumentListFragment fragment = DocumentListFragment.newInstance(category, companyArea, false);
        getSupportFragmentManager().beginTransaction()
            .add(binding.container.getId(), fragment)
            .commit();
      }
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home arrow behaves like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
