/*
 * Tests the link item of the survey options menu without running the activity's lifecycle. The
 * presenter, document item and link item are put into private fields by reflection, with the
 * presenter a proxy whose every method returns the survey. The package manager is given an
 * activity for an intent with the decoded action and the link, so a handler exists. After
 * onOptionsItemSelected the next started activity must be a chooser whose EXTRA_INTENT carries the
 * link.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MenuItem;

import com.ecoveritas.veritaspeople.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import app.model2.Survey;
import app.questions.AttachmentsView;
import app.util.TestTranslations;
import strings.StringDecoder;

/**
 * The link item of a survey that has a link and no document opens the link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DetailSurveyActivityTest {

    @Test
    public void theLinkItemOpensTheSurveysLink() throws Exception {
        TestTranslations.useSpanish();
        DetailSurveyActivity screen = Robolectric.buildActivity(DetailSurveyActivity.class).get();
        // Gson leaves every field but url at its default, so this survey has a link and no
        // document.
        Survey survey = new Gson().fromJson("{\"url\":\"https://example.com/poll\"}", Survey.class);
        // The item handler asks the presenter for nothing but the survey (getSurvey).
        set(screen, "presenter", Proxy.newProxyInstance(AttachmentsView.class.getClassLoader(),
                new Class<?>[]{AttachmentsView.class}, (proxy, method, args) -> survey));
        set(screen, "documentItem", new RoboMenuItem(R.id.action_document));
        // The same item object is stored in urlItem and then passed to onOptionsItemSelected.
        MenuItem link = new RoboMenuItem(R.id.action_url);
        set(screen, "urlItem", link);
        // Registers an activity for the link intent, so the package manager reports a handler for
        // it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(StringDecoder.decode(1689898549361167678L), Uri.parse("https://example.com/poll")), browser);

        screen.onOptionsItemSelected(link);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the intent that opens the link in EXTRA_INTENT.
        Intent opened = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/poll", opened.getData().toString());
    }

    /**
     * Looks fields up on DetailSurveyActivity itself, so only fields it declares, not inherited
     * ones, can be set.
     */
    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = DetailSurveyActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
