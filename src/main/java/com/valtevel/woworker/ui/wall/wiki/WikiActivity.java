/*
 * Lists the records of one category in a RecordListFragment. The category comes from the session's
 * company by the id in the launch intent, or, when there is no session or no match, is built from
 * the intent's id and name extras. The toolbar shows the category name with a tinted back arrow,
 * and the activity closes at once if it has no intent.
 */
package com.valtevel.woworker.ui.wall.wiki;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.AppUtils;

import app.model2.UserSession;

import app.binding.GenericContainerBinding;

import app.resources.BaseActivity;

import dm.RecordListFragment;

import strings.StringDecoder;

public class WikiActivity extends BaseActivity {

    private GenericContainerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GenericContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        if (getIntent() != null) {
            // The id may be null when the extra is absent; it is used both for the lookup and for
            // the fallback category.
            String recordId = getIntent().getStringExtra(StringDecoder.decode(1689836066176945470L));

            UserSession userSession = UserSession.getInstance(this);
            Category category = null;
            // Without a session the lookup is skipped, so the fallback below is used; getCompany's
            // result is used unchecked.
            if (userSession != null) {
                category = userSession.getCompany().getCategoryById(recordId);
            }
            // The fallback keeps only the id and the name from the intent, so the fragment gets a
            // category with nothing else set.
            if (category == null) {
                category = new Category();
                category.setId(recordId);
                category.setName(getIntent().getStringExtra(StringDecoder.decode(1689836018932305214L)));
            }

            setToolbarTitle(category.getName());

            // Added only on first creation; a recreated activity keeps the restored fragment.
            if (savedInstanceState == null) {
                RecordListFragment wikiRecordsFragment =
                        RecordListFragment.newInstance(category, null);

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, wikiRecordsFragment).commit();
            }
        } else {
            finish();
        }
    }

    /**
     * Also installs binding.toolbar as the action bar, so it must run after setContentView.
     */
    private void setToolbarTitle(String recordTitle) {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A null or empty name falls back to a fixed title.
            if (TextUtils.isEmpty(recordTitle)) {
                actionBar.setTitle(StringDecoder.decode(1689835975982632254L));
            } else {
                actionBar.setTitle(recordTitle);
            }
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_back, null);
            if (drawable != null) {
                // The back arrow is tinted with the app's primary colour before it becomes the up
                // indicator.
                drawable.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }
    }
}
