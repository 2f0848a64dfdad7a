/*
 * Drives FilterTicketsPresenter with an empty Intent and a recording FilterTicketsView that keeps
 * each FormView passed to addFormView and the list passed to finishWithResult. One test confirms
 * before any form exists and expects no result; the other passes a one-field FormFields parsed
 * from JSON to showFormData and expects one form view. JUnit builds a new test instance for each
 * test, so each starts with an empty form list and a null result.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.form.FormView;
import app.form.InflaterHostActivity;
import app.model2.FormFields;
import app.util.TestTranslations;

/**
 * The ticket filter screen opened with no earlier answers and no category: confirming before any
 * form has come does nothing, and a form that comes is shown empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterTicketsPresenterTest {

    private final Screen screen = new Screen();

    @Test
    public void confirmingBeforeTheFormCameDoesNothing() {
        FilterTicketsPresenter presenter = new FilterTicketsPresenter(screen, new Intent());

        presenter.onConfirm();

        // result stays null unless finishWithResult ran; even an empty list would fail here, so
        // the presenter must not finish at all.
        assertNull(screen.result);
    }

    @Test
    public void theFormIsShownWhenNoEarlierAnswersWereSent() throws Exception {
        // Set before the presenter is built, so it and the forms it creates run with a fixed
        // language.
        TestTranslations.useSpanish();
        FilterTicketsPresenter presenter = new FilterTicketsPresenter(screen, new Intent());

        // showFormData is called directly instead of through a request, so the test needs no
        // network answer.
        presenter.showFormData(new Gson().fromJson("{\"fields\":[{\"id\":\"state\",\"name\":\"State\","
                + "\"type\":0,\"min\":0,\"max\":1,\"conditional\":0,\"validation\":\"\"}]}", FormFields.class));

        // One field in, one FormView out: the form is added even though no earlier answers came
        // with the Intent.
        assertEquals(1, screen.forms.size());
    }

    private static class Screen implements FilterTicketsView {
        /**
         * setup() takes the host activity from create through resume, so form views built against
         * it have a running activity; getContext still returns the Application.
         */
        final Activity activity = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        final ArrayList<FormView> forms = new ArrayList<>();
        ArrayList<GenericFieldAnswer> result;

        @Override public void addFormView(FormView formView) { forms.add(formView); }
        @Override public void setColor(int color) { }
        @Override public void errorService(HappyException exception) { }
        @Override public void finishWithResult(ArrayList<GenericFieldAnswer> answers) { result = answers; }
        @Override public Activity getActivity() { return activity; }
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }
}
