package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.os.Bundle;

import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;

import strings.StringDecoder;

/**
 * The evaluations the user makes of others (type 207), opened from the profile card and from a
 * type 13 notification. It is the evaluations list in its "other evaluations" mode: the type goes
 * into the intent where the list's presenter reads it, unless the intent already names one.
 */
public class EvaluationsGroupActivity extends EvaluationsListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String typeKey = StringDecoder.decode(1689420184493673790L);
        // A type already in the intent wins; 207 is only the default.
        if (!getIntent().hasExtra(typeKey)) {
            getIntent().putExtra(typeKey, 207);
        }
        // The extra is set before super.onCreate, so the list finds it when it starts.
        super.onCreate(savedInstanceState);
    }
}
