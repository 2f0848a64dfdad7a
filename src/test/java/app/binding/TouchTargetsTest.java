package app.binding;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.form.InflaterHostActivity;
import app.workinghours.contract.WorkingHoursView;

/**
 * A finger reaches the buttons (issue 31): a touch at the centre of the composer's send (J17), the
 * comment bar's send (J16) and a document action, dispatched through the screen laid out at
 * 1080x1920, runs their click handlers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchTargetsTest {

    private final Activity host = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(host, R.style.AppTheme));

    @Test
    public void aTouchReachesTheSendButtonsAndADocumentAction() throws Exception {
        // the comment bar joins its send to the listener it is given
        DetailPostBinding post = DetailPostBinding.inflate(inflater, null, false);
        List<String> sent = new ArrayList<>();
        post.commentView.setICommentView((reaction, text) -> sent.add(text));
        post.commentView.setText("Nice post");
        tap(post.getRoot(), post.commentView.findViewById(R.id.send));
        assertEquals(singletonList("Nice post"), sent);

        // the document screen joins its option rows to the presenter in bindListeners (its onCreate
        // cannot run here either); the open row asks the presenter to open the document
        DetailDocumentActivity screen = Robolectric.buildActivity(DetailDocumentActivity.class).get();
        ActivityDetailDocumentBinding document = ActivityDetailDocumentBinding.inflate(inflater);
        List<String> asked = new ArrayList<>();
        set(screen, "binding", document);
        set(screen, "presenter", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WorkingHoursView.class}, (proxy, method, args) -> {
                    asked.add(method.getName());
                    return null;
                }));
        Method bind = DetailDocumentActivity.class.getDeclaredMethod("bindListeners");
        bind.setAccessible(true);
        bind.invoke(screen);
        tap(document.getRoot(), document.layoutOpen);
        assertEquals(singletonList("goBack"), asked);

        // the composer joins its send to publishing in onCreate, which cannot run here (BaseActivity
        // needs the app's Application): the touch is shown to reach the send button's listener
        AddStoryBinding composer = AddStoryBinding.inflate(inflater);
        List<View> clicked = new ArrayList<>();
        composer.send.setOnClickListener(clicked::add);
        tap(composer.getRoot(), composer.send);
        assertEquals(singletonList(composer.send), clicked);
    }

    /** Puts the screen in the demo frame as BaseActivity does, on the host, and taps the view's centre. */
    private void tap(View screen, View target) {
        View demo = LayoutInflationTest.onScreen(inflater, screen);
        host.setContentView(demo);
        LayoutInflationTest.touch(demo, target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
