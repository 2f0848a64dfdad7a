package com.valtevel.woworker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.valtevel.woworker.ui.splash.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): boots the program in Robolectric as Android does, the manifest's
 * Application first, then the launcher activity, and prints the view tree that the screen shows, the
 * next screen it opens, or the exception and the line where the start stopped. Not a test: surefire
 * runs it only when named (-Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON) // the Application is made inside start(), so that its failure is reported too
public class StartProgram {

    @Test
    public void start() {
        try {
            // With lazy loading the Application is built here, inside the try, so its failure is
            // printed too.
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // setup() runs the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Runs the tasks already posted to the main looper, so work the screen queued at start
            // has run before the tree and next screen are read.
            ShadowLooper.idleMainLooper();
            System.out.println("screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            // Null when the screen started no other activity.
            android.content.Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            System.out.println("next screen: " + (next == null ? "none" : next.getComponent()));
        } catch (Throwable e) {
            System.out.println("the start stopped: " + e);
            // Walks the whole cause chain, since the first exception is often only a wrapper.
            for (Throwable t = e; t != null; t = t.getCause()) {
                for (StackTraceElement s : t.getStackTrace()) {
                    String name = s.getClassName();
                    // Leaves out frames of the runner, JUnit, the JDK and Guava, so the app's own
                    // frames remain.
                    if (!name.startsWith("org.robolectric") && !name.startsWith("org.junit") && !name.startsWith("java.")
                            && !name.startsWith("jdk.") && !name.startsWith("com.google.common")) {
                        System.out.println("    at " + s);
                    }
                }
                if (t.getCause() != null) System.out.println("caused by: " + t.getCause());
            }
        }
    }

    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views without an id have View.NO_ID (-1), so only positive ids are named.
        String id = view.getId() > 0 ? " #" + idName(view) : "";
        System.out.println(indent + view.getClass().getName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
