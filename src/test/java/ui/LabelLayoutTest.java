/*
 * Robolectric test that builds a running activity, measures a LabelLayout at a fixed width with an
 * open height, and checks the height it picks.
 */
package ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The label of an embedded story: once its width is known it takes a 16:9 height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LabelLayoutTest {

    @Test
    public void measuringGivesTheLabelItsHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LabelLayout layout = new LabelLayout(activity, "Hola");

        // EXACTLY pins the width at 1600; the UNSPECIFIED height below leaves the layout free to
        // choose its own.
        int width = View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(width, height);
        // A second pass with identical specs, so the assertion covers the height after repeated
        // measuring.
        layout.measure(width, height);

        // 1600 * 9 / 16 = 900.
        assertEquals(900, layout.getMeasuredHeight());
    }
}
