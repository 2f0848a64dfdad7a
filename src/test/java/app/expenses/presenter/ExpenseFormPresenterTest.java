/*
 * Drives ExpenseFormPresenter through a recording PinScreen. Each rule check fills the three
 * fields, submits, and treats the input as refused when an alert was added. The second test
 * compares two presenters that share the screen: one with default state, and one restored from
 * extras carrying a boolean flag. It checks what each does to the secondary button and to the
 * reset call. Spanish translations are loaded before each test.
 */
package app.expenses.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.TestTranslations;
import strings.StringDecoder;

/**
 * Change the PIN (ChangePinActivity's presenter): the current, new and repeated PIN must all
 * be filled, four characters long, the new one repeated exactly, and not all three the same; the
 * screen opened from "forgot PIN" (flag in its extras) asks for a different first field and hides
 * the "forgot" button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExpenseFormPresenterTest {

    /**
     * Records what the presenter does to the screen: alert messages in order, the clear, loading
     * and reset calls as short strings, and the last value passed for the secondary button.
     */
    private static class PinScreen implements FormView {
        final List<String> alerts = new ArrayList<>();
        final List<String> calls = new ArrayList<>();
        String first = "";
        String second = "";
        String third = "";
        /**
         * Boxed, so it stays null until the presenter calls setSecondaryEnabled and the test can
         * tell an unset button from a disabled one.
         */
        Boolean forgotShown;

        @Override public void clearErrors() { calls.add("clear"); }
        @Override public void showLoading() { calls.add("button"); }
        @Override public void resetFields() { calls.add("reset"); }
        @Override public void setSecondaryEnabled(boolean enabled) { forgotShown = enabled; }
        @Override public String getFirstField() { return first; }
        @Override public String getSecondField() { return second; }
        @Override public String getThirdField() { return third; }
        @Override public void showResults() { }
        @Override public void showCompletion() { }
        @Override public void errorService(HappyException exception) { }
        @Override public void navigateBack() { }
        @Override public Activity getActivity() { return null; }
        /**
         * The Robolectric application serves as the context, while getActivity gives null, so
         * these paths run without an activity.
         */
        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void showAlert(String title, String message) { alerts.add(message); }
        @Override public void finishLoading() { }
        @Override public void showMessage(String message) { }
    }

    private final PinScreen screen = new PinScreen();

    @Before
    public void translations() throws Exception {
        TestTranslations.useSpanish();
    }

    /**
     * Returns true when submit added at least one alert. The count is taken before the call
     * because alerts pile up on the shared screen across calls. A new presenter per call keeps
     * presenter state from carrying over between cases.
     */
    private boolean refused(String current, String fresh, String repeated) {
        screen.first = current;
        screen.second = fresh;
        screen.third = repeated;
        int before = screen.alerts.size();
        new ExpenseFormPresenter(screen).submit();
        return screen.alerts.size() > before;
    }

    @Test
    public void pinRules() {
        // Cases in order: empty current PIN, three-character new PIN, five-character new PIN, a
        // repeat differing in its last digit, and all three equal. The last call meets every rule
        // and must pass with no alert.
        assertTrue(refused("", "5678", "5678"));
        assertTrue(refused("1234", "567", "567"));
        assertTrue(refused("1234", "56789", "56789"));
        assertTrue(refused("1234", "5678", "5679"));
        assertTrue(refused("1234", "1234", "1234"));
        assertFalse(refused("1234", "5678", "5678"));
    }

    @Test
    public void forgotPinScreenAsksForADifferentFirstField() {
        ExpenseFormPresenter normal = new ExpenseFormPresenter(screen);
        // With no restored state, toggleSelection is expected to enable the secondary button and
        // not reset the fields.
        normal.toggleSelection();
        assertEquals(Boolean.TRUE, screen.forgotShown);
        assertFalse(screen.calls.contains("reset"));

        Bundle extras = new Bundle();
        // The flag goes in under the key that StringDecoder returns for this number, and the
        // restored presenter's behaviour depends on it being read back.
        extras.putBoolean(StringDecoder.decode(1689465268765379902L), true);
        ExpenseFormPresenter forgot = new ExpenseFormPresenter(screen);
        // The extras are restored before toggleSelection so the flag is already set when the
        // button and fields are handled.
        forgot.restoreState(extras);
        forgot.toggleSelection();
        // The calls list is shared with the first presenter, which recorded no reset, so a reset
        // found now comes from the restored one.
        assertEquals(Boolean.FALSE, screen.forgotShown);
        assertTrue(screen.calls.contains("reset"));
    }
}
