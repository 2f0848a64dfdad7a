package app.binding;

import static app.binding.LayoutInflationTest.where;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.CommentView;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsActivity;
import com.valtevel.woworker.ui.profile.vacations.VacationsAdapter;
import com.valtevel.woworker.ui.wall.add_comment.AddCommentActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.comment.CommentPresenter;
import app.documents.DocumentActions;
import app.documents.list.DocumentAdapter;
import app.evaluation.EvaluationListAdapter;
import app.feed2.FeedActions;
import app.form.InflaterHostActivity;
import app.model2.CalendarResponse;
import app.model2.PostComments;
import app.model2.UserSession;
import app.util.TestTranslations;
import app.workinghours.contract.WorkingHoursView;
import media.ChatItem;

/**
 * A finger reaches the buttons: a touch at the centre of the composer's send, the
 * comment bar's send and a document action, dispatched through the screen laid out at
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
        // on the post screen its reaction button opens the reaction picker
        DetailPostBinding picker = DetailPostBinding.inflate(inflater, null, false);
        picker.commentView.setICommentView(new CommentView.Callback() {
            @Override public void onReactionSelected(Reaction reaction, String text) { }
            @Override public void addPhoto(Uri uri) { }
            @Override public void openReactions() { sent.add("reactions"); }
        });
        tap(picker.getRoot(), picker.commentView.findViewById(R.id.reaction));
        assertEquals(Arrays.asList("Nice post", "reactions"), sent);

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
        assertEquals(singletonList("openDocument"), asked);

        // the composer joins its send to publishing in onCreate, which cannot run here (BaseActivity
        // needs the app's Application): the touch is shown to reach the send button's listener
        AddStoryBinding composer = AddStoryBinding.inflate(inflater);
        List<View> clicked = new ArrayList<>();
        composer.send.setOnClickListener(clicked::add);
        tap(composer.getRoot(), composer.send);
        assertEquals(singletonList(composer.send), clicked);
    }

    @Test
    public void scrollingScreensLayTheirPartsOneBelowAnother() throws Exception {
        // VacationsActivity as its presenter drives it (onCreate gives the list its manager): the
        // calendar leads the list, the requests button lies below it and leaves the month title free
        TestTranslations.useSpanish();
        VacationsCalendarBinding calendar = VacationsCalendarBinding.inflate(inflater);
        VacationsActivity vacations = vacationsOn(calendar);
        vacations.showRequestsButton();
        vacations.setAdapter(months(null));
        vacations.showList();
        View demo = LayoutInflationTest.onScreen(inflater, calendar.getRoot());
        View month = calendar.recyclerView.getChildAt(0);
        Rect title = where(demo, month.findViewById(R.id.name));
        assertTrue(title.toShortString(), title.top >= where(demo, calendar.appBar).bottom && title.height() > 0);
        assertTrue(where(demo, calendar.requestsButton).top >= where(demo, month).bottom);

        // EvaluationsListActivity with 3 evaluations of 2 periods each: the header lies above the
        // groups and the list, in the scroll view, shows every row; a touch reaches the 3rd group
        EvaluationsListActivity evaluations = Robolectric.buildActivity(EvaluationsListActivity.class).get();
        ActivityListEvaluationsBinding list = ActivityListEvaluationsBinding.inflate(inflater);
        set(evaluations, "binding", list);
        ArrayList<EvaluationHeader> headers = new ArrayList<>();
        HashMap<EvaluationHeader, ArrayList<Period>> periods = new HashMap<>();
        for (String name : new String[] {"annual", "quarterly", "objectives"}) {
            EvaluationHeader header = new EvaluationHeader(name, null);
            headers.add(header);
            periods.put(header, new ArrayList<>(Arrays.asList(new Period(), new Period())));
        }
        evaluations.setAdapter(new EvaluationListAdapter(host, headers, periods, 206));
        evaluations.expandGroups(3);
        List<Integer> groups = new ArrayList<>();
        list.list.setOnGroupClickListener((parent, row, group, id) -> groups.add(group));
        demo = LayoutInflationTest.onScreen(inflater, list.getRoot());
        host.setContentView(demo);
        assertEquals(9, list.list.getChildCount());
        assertTrue(where(demo, list.list.getChildAt(0)).top >= where(demo, list.appBar).bottom);
        list.nestedScroll.scrollTo(0, list.list.getHeight());
        LayoutInflationTest.touch(demo, list.list.getChildAt(6));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list clicks after its pressed state
        assertEquals(singletonList(2), groups);
    }

    @Test
    public void iconsTheCodeListensOnShowAndTakeATouch() throws Exception {
        // The vacations calendar as above, on a fixed day (15 June 2024, so that the next
        // month lies in the same year): a touch on #next shows July
        TestTranslations.useSpanish();
        VacationsCalendarBinding calendar = VacationsCalendarBinding.inflate(inflater);
        vacationsOn(calendar).setAdapter(months(new GregorianCalendar(2024, Calendar.JUNE, 15).getTimeInMillis()));
        View demo = LayoutInflationTest.onScreen(inflater, calendar.getRoot());
        host.setContentView(demo);
        View month = calendar.recyclerView.getChildAt(0);
        LayoutInflationTest.touch(demo, month.findViewById(R.id.next));
        assertEquals("Julio 2024", ((TextView) month.findViewById(R.id.name)).getText().toString());

        // the documents list binds a row (DocumentAdapter tints #text_open's left drawable), and a
        // touch on its share icon asks for the share menu
        List<String> asked = new ArrayList<>(); // calls by name; a question (boolean) is answered yes
        InvocationHandler noted = (proxy, method, args) -> {
            if (method.getReturnType() == boolean.class) {
                return true;
            }
            asked.add(method.getName());
            return null;
        };
        // (a folder, as the server sends it: a file's cache name needs a hidden digest name)
        Document folder = new Gson().fromJson(
                "{\"name\": \"Payslips\", \"size\": \"2048\", \"external_id\": \"\", \"is_folder\": 1}", Document.class);
        RecyclerView documents = new RecyclerView(host);
        documents.setLayoutManager(new LinearLayoutManager(host));
        documents.setAdapter(new DocumentAdapter(host, new UserSession(), new ArrayList<>(singletonList(folder)),
                null, null, (DocumentActions) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DocumentActions.class}, noted), null, null));
        demo = LayoutInflationTest.onScreen(inflater, documents);
        host.setContentView(demo);
        LayoutInflationTest.touch(demo, documents.getChildAt(0).findViewById(R.id.icon_share));
        assertEquals(singletonList("onMenu"), asked);

        // a coworker's comment on the post screen, bound by its FeedAdapter for a user who validates
        // and manages: a touch on #options_comment opens the comment's menu
        PostComments post = new PostComments();
        post.setPost(new Story());
        post.addComments(new ArrayList<>(singletonList(new Comment("c1", "Nice", ""))), false);
        DetailPostActivity screen = Robolectric.buildActivity(DetailPostActivity.class).get();
        app.feed2.FeedAdapter feed = new app.feed2.FeedAdapter(screen, new ArrayList<>(Collections.nCopies(3,
                new ChatItem(3, post, null))), new UserSession(), (FeedActions) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {FeedActions.class}, noted), true, true);
        RecyclerView.ViewHolder row = feed.onCreateViewHolder(new FrameLayout(host), 3);
        feed.onBindViewHolder(row, 2);
        asked.clear();
        tap(row.itemView, row.itemView.findViewById(R.id.options_comment));
        assertEquals(singletonList("onCommentMenu"), asked);

        // the comment form with a picked reaction, as CommentPresenter drives it: a touch on
        // #remove_reaction removes the reaction
        AddCommentActivity form = Robolectric.buildActivity(AddCommentActivity.class).get();
        AddCommentBinding comment = AddCommentBinding.inflate(inflater);
        CommentPresenter presenter = new CommentPresenter(form);
        set(form, "binding", comment);
        set(form, "presenter", presenter);
        form.storage = new AQuery(host);
        form.showContent();
        presenter.setReaction(new Reaction());
        tap(comment.getRoot(), comment.removeReaction);
        assertEquals(View.GONE, comment.removeReaction.getVisibility());
    }

    /** VacationsActivity on the calendar, as its onCreate joins them (the list gets its manager). */
    private VacationsActivity vacationsOn(VacationsCalendarBinding calendar) throws Exception {
        VacationsActivity vacations = Robolectric.buildActivity(VacationsActivity.class).get();
        set(vacations, "binding", calendar);
        calendar.recyclerView.setLayoutManager(new LinearLayoutManager(host));
        return vacations;
    }

    /** The calendar's months, their title in a plain pattern (the real one is a hidden string), on the given day if any. */
    private VacationsAdapter months(Long day) {
        return new VacationsAdapter(host, new CalendarResponse(), new ArrayList<>(), "", "", null) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                RecyclerView.ViewHolder row = super.onCreateViewHolder(parent, type);
                CalendarEvents month = row.itemView.findViewById(R.id.calendar_view);
                if (month != null) {
                    month.setFormatTitle("MMMM yyyy");
                    if (day != null) {
                        month.setDate(day);
                    }
                }
                return row;
            }
        };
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
