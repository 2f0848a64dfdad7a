package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.valtevel.woworker.customviews.attach.AttachPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.alerts.TabbedView;
import app.evaluation.view.EvaluationCommentsView;
import app.feed6.WallFragment;
import app.feed6.WallPresenter;
import app.form.InflaterHostActivity;
import app.form2.TextFieldView;
import app.model2.NotificationsResponse;
import app.model2.TestSessions;
import app.model2.UserProfile;
import app.model2.UserSession;
import app.model2.Survey;
import app.notifications.NotificationsFragment;
import app.notifications.NotificationsPresenterImpl;
import app.profile.data.StoryAdapter;
import app.survey2.OptionView;
import app.thumb.Thumbnail;
import app.toolbar.ToolbarView;
import app.ui.location.LocationView;
import app.ui.player.DrawableIds;
import app.util.AppUtils;
import app.util.TestTranslations;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import chatcell.ChatMessageCell;
import chatcell.OtherMessageView;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.QuestionOption;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import media.ChatItem;
import progress.LegalUtils;
import progress.ProgressTypeView;
import share.ShareOption;
import strings.StringDecoder;
import ui.cards.CardPagerAdapter;
import uc.AttachDialog;

/** The layouts in res/layout inflate through their binding classes, which find every bound view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    private ContextThemeWrapper context;
    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // The layouts read attributes from AppTheme, which the bare application context would not
        // resolve.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        inflater = LayoutInflater.from(context);
        // Supplies layout params to inflate; tests pass attachToParent false unless they check the
        // attached root.
        parent = new FrameLayout(context);
    }

    @Test
    public void bannerBindsTheIncludedImageText() {
        BannerViewBinding banner = BannerViewBinding.inflate(inflater, parent, true);

        // With attachToParent true the binding's root becomes parent's first child.
        assertSame(banner.getRootView(), parent.getChildAt(0));
        assertNotNull(banner.closeIcon);
        assertNotNull(banner.optionBanner.imageBig);
        assertNotNull(banner.optionBanner.text);
        // The included layout's root takes the include's id, option_banner, in place of its own.
        assertEquals(R.id.option_banner, banner.optionBanner.rootLayout.getId());
    }

    @Test
    public void collapsingToolbarSitsInTheAppBar() {
        ActivityListCategoriesBinding screen = ActivityListCategoriesBinding.inflate(inflater, parent, false);

        assertSame(screen.appBar, screen.toolbarLayout.getParent());
        assertSame(screen.toolbarLayout, screen.toolbar.getParent());
        assertTrue(screen.toolbarLayout instanceof CollapsingToolbarLayout);
        assertNotNull(screen.gridLayout);
        assertNotNull(screen.textViewEmpty);
    }

    @Test
    public void viewsOnceLookedUpThroughTheMsalRAreInTheAppLayout() {
        ButtonSwipeBinding swipe = ButtonSwipeBinding.inflate(inflater, parent, false);

        // The views must carry the app's own ids, since the code looks them up by these.
        assertEquals(R.id.image, swipe.image.getId());
        assertEquals(R.id.text, swipe.text.getId());
        assertNotNull(swipe.shimmerViewContainer);
    }

    @Test
    public void layoutParamsMatchWhatTheCodeCasts() {
        StaticMapViewBinding map = StaticMapViewBinding.inflate(inflater, parent, false);
        // LocationView casts the pin's layout params to RelativeLayout.LayoutParams
        assertTrue(map.locationPin.getLayoutParams() instanceof RelativeLayout.LayoutParams);

        AddVoteBinding vote = AddVoteBinding.inflate(inflater, parent, false);
        // a ScrollView holds one child: the bound views sit in one LinearLayout
        assertEquals(1, vote.getRootView().getChildCount());
        assertTrue(vote.voteUp.getParent() instanceof LinearLayout);
        assertNotNull(vote.switchAnonymous);
    }

    @Test
    public void viewsTheCodeGivesLayoutParamsLieInThatKindOfParent() throws Exception {
        TestTranslations.useSpanish();
        // setup() takes the host through create, start, resume and visible, so views set as its
        // content sit in a window.
        InflaterHostActivity host = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(host, R.style.AppTheme));
        // the own profile wall, its header row bound by StoryAdapter, which sets the user's image
        // over the banner's bottom (its context, like the app's, finds no window service by a hidden name)
        RecyclerView wall = new RecyclerView(host);
        wall.setLayoutManager(new LinearLayoutManager(host));
        // The list holds one item, so the wall shows exactly one row, as asserted further down.
        wall.setAdapter(new StoryAdapter(context, null, host, new ArrayList<>(Arrays.asList(new ChatItem(15,
                new Gson().fromJson("{\"name\":\"Ana\"}", UserProfile.class), null))), false, null, null, null, null, true));
        // profile cards, one of each style: CardPagerAdapter places the user's image and the info
        // (then stops at the card's date, whose hidden pattern the stand-in leaves no pattern)
        CardPagerAdapter cards = new CardPagerAdapter(host, new Gson().fromJson(
                "{\"name\":\"Ana\",\"cards\":[{\"style\":0},{\"style\":1},{\"style\":2}]}", UserProfile.class), 900);
        // cardView is private; reflection reads the card that each instantiateItem builds.
        Field card = CardPagerAdapter.class.getDeclaredField("cardView");
        card.setAccessible(true);
        ArrayList<View> views = new ArrayList<>(Arrays.asList(wall));
        // Styles 0, 1 and 2, one for each card in the JSON.
        for (int style = 0; style < 3; style++) {
            try {
                // The exception is expected; cardView is read after the call either way.
                cards.instantiateItem(new ViewPager(host), style);
            } catch (IllegalArgumentException hiddenDatePattern) {
            }
            // Each card is collected before the next instantiateItem replaces the field.
            views.add((View) card.get(cards));
        }
        // an event location row (mode 1): LocationView sizes the map placeholder; a survey option
        // with an image: once it loads, OptionView sizes the image to its parent's width at 16:9
        OptionView option = new OptionView(host, new Gson().fromJson(
                "{\"image\":\"android.resource://com.ecoveritas.veritaspeople/drawable/check\"}", QuestionOption.class));
        views.addAll(Arrays.asList(new LocationView(host, 1, "Oficina", "40.4", "-3.7"), option));
        View screen = null;
        // Each view is shown in turn and the main looper run so posted work happens; screen ends
        // up holding the option's screen, used in the wait below.
        for (View view : views) {
            host.setContentView(screen = onScreen(inflater, view));
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, wall.getChildCount());
        // the user's 200x200 picture keeps the avatar's size; the header band lies over the banner
        View header = wall.getChildAt(0);
        ImageView avatar = header.findViewById(R.id.image_user);
        // The avatar stays 100 dp wide whatever size its bitmap has.
        avatar.setImageBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        ImageView banner = header.findViewById(R.id.profile_header);
        // 640x240: wider than tall, the case the width check below covers.
        banner.setImageBitmap(Bitmap.createBitmap(640, 240, Bitmap.Config.ARGB_8888));
        // Laying out the window's root gives the wall, its header and the banner real sizes.
        View wallScreen = layOut(wall.getRootView());
        assertEquals(AppUtils.dpToPx(100), avatar.getWidth());
        // a banner wider than it is tall fills its row under the shadow
        assertEquals(header.findViewById(R.id.shadow).getWidth(), banner.getWidth());
        assertEquals(where(wallScreen, banner).top,
                where(wallScreen, header.findViewById(R.id.layout_header)).top);
        // the card lies over its shadow, inside the page that is sized to it
        View page = views.get(1);
        // views.get(1) is the style 0 card, after the wall at index 0; its container starts in the
        // page's upper half.
        assertTrue(page.findViewById(R.id.card_container).getTop() < page.getHeight() / 2);
        // Glide loads the option's image on its own threads
        for (int wait = 0; wait < 250 && option.findViewById(R.id.image).getHeight() == 0; wait++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            layOut(screen);
        }
        assertTrue(option.findViewById(R.id.image).getHeight() > 0);
    }

    @Test
    public void viewsTheScreensCastToOrCountOnAreThere() {
        // ButtonView asks its activity for the inflater under a hidden name
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                Robolectric.buildActivity(InflaterHostActivity.class).setup().get(), R.style.AppTheme));
        // the events list, vacations calendar, ticket lists and filter bind FAB reveal menus
        assertNotNull(EventsFragmentBinding.inflate(inflater, parent, false).fabMenu);
        assertNotNull(VacationsCalendarBinding.inflate(inflater, parent, false).fabMenu);
        assertNotNull(ListTicketBinding.inflate(inflater, parent, false).fabMenu);
        assertNotNull(FilterViewBinding.inflate(inflater, parent, false).fabMenuFilter);

        // RegisterUserActivity adds its form at index 1, after the logo
        RegisterUserBinding register = RegisterUserBinding.inflate(inflater, parent, false);
        // The form added at index 1 follows the logo only while the logo stays the first child.
        assertSame(register.logo, register.layoutContent.getChildAt(0));

        // WhatsupActivity.hideLoading casts the last row to LinearLayout and hides its separator
        View row = new ProgressTypeView(context);
        assertTrue(row instanceof LinearLayout);
        assertNotNull(row.findViewById(R.id.separator));
    }

    @Test
    public void backgroundsAndDrawablesTheCodeTintsArePresent() {
        // EventTypeAdapter casts the badge background to GradientDrawable
        EventListSelectorBinding row = EventListSelectorBinding.inflate(inflater, parent, false);
        assertTrue(row.imageContainer.getBackground() instanceof GradientDrawable);

        // BannerBinder tints the banner; the rating holders dim the faces
        BannerViewBinding banner = BannerViewBinding.inflate(inflater, parent, false);
        assertNotNull(banner.optionBanner.rootLayout.getBackground());
        QuestionFacesBinding faces = QuestionFacesBinding.inflate(inflater, parent, false);
        assertNotNull(faces.option5.getDrawable());

        // WebContentFragment tints the page's progress drawable
        FragmentExternalContentBinding page = FragmentExternalContentBinding.inflate(inflater, parent, false);
        assertNotNull(page.progressBar.getProgressDrawable());
    }

    @Test
    public void numericDrawableIdsOfThePlayerResolve() {
        // PlayerLayout loads these two by their literal values
        assertNotNull(ResourcesCompat.getDrawable(context.getResources(), DrawableIds.roundIconResId, null));
        assertNotNull(ResourcesCompat.getDrawable(context.getResources(), DrawableIds.badgeResId, null));
    }

    @Test
    public void screensFieldsAndPostCardsGetASizeOnAScreen() throws Exception {
        TestTranslations.useSpanish();
        InflaterHostActivity host = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(host, R.style.AppTheme));
        // BaseActivity.setContentView puts each screen in demo_view: the wiki's 0dp list gets a height
        assertTrue(onScreen(inflater, inflater.inflate(R.layout.activity_grouper_ywiki, null))
                .findViewById(R.id.layout_root).getHeight() > 0);

        // the post's fragment fills generic_container, so its comment bar is on the screen
        View detail = inflater.inflate(R.layout.generic_container, null);
        inflater.inflate(R.layout.detail_post, detail.findViewById(R.id.container), true);
        // inside asserts the bar ends above base_container's bottom, not behind the demo banner.
        inside(onScreen(inflater, detail), detail.findViewById(R.id.layout_comment_view));

        // a form taller than the screen scrolls above the register button
        RegisterUserBinding register = RegisterUserBinding.inflate(inflater);
        View form = new View(host);
        // 2000 px is taller than the 1920 px screen, so the button stays visible only if the form
        // scrolls.
        form.setMinimumHeight(2000);
        // Index 1, after the logo, where RegisterUserActivity places its form.
        register.layoutContent.addView(form, 1);
        inside(onScreen(inflater, register.getRootView()), register.buttonRegister);

        // the tickets' tabs lie below their toolbar
        View tickets = onScreen(inflater, inflater.inflate(R.layout.tabs_tickets_fragment, null));
        assertTrue(tickets.findViewById(R.id.tabs_tickets).getTop() >= tickets.findViewById(R.id.toolbar).getBottom());

        // main shell (a DrawerLayout, which must be measured exactly): the area toolbar is the
        // action bar's custom view; once laid out, the drawer sizes its areas and lays out again
        View shell = onScreen(inflater, inflater.inflate(R.layout.activity_main_left, null));
        ToolbarView title = new ToolbarView(host);
        title.setTitle("Sales");
        ((Toolbar) shell.findViewById(R.id.toolbar)).addView(title.getView());
        CustomNavigationView drawer = shell.findViewById(R.id.nav_view);
        ScrollView areas = shell.findViewById(R.id.scrollview);
        LinearLayout options = shell.findViewById(R.id.layout_app_options);
        drawer.setContainers(shell.findViewById(R.id.layout_groups), options, areas);
        drawer.addArea(new TextView(host), null);
        layOut(shell);
        drawer.updateLayoutSizes();
        layOut(shell);
        assertTrue(areas.getHeight() > 0);
        // The app options lie under the areas' scroll view, not over it.
        assertTrue(options.getTop() >= areas.getBottom());
        assertTrue(title.getView().findViewById(R.id.tv_title).getWidth() > 0);

        // NotificationsActivity: generic_container holds the alerts tabs, whose content holds the
        // list; a presenter hands the list 2 notifications of 2 areas: 2 headers and 2 rows show
        View alerts = inflater.inflate(R.layout.generic_container, null);
        FragmentNotificationsBinding.inflate(inflater, alerts.findViewById(R.id.container), true);
        View screen = onScreen(inflater, alerts);
        host.setContentView(screen);
        showAlertsOfTwoAreas(host, R.id.contentWallNotif);
        assertEquals(4, ((ViewGroup) layOut(screen).findViewById(R.id.listNotifications)).getChildCount());

        // VacationsActivity.showTypes: the add button, at the bottom end, opens the menu of ticket
        // types; a touch on a row picks it
        VacationsCalendarBinding vacations = VacationsCalendarBinding.inflate(inflater);
        host.setContentView(screen = onScreen(inflater, vacations.getRoot()));
        // The fab's right and bottom edges meet the root's, so it sits in the bottom end corner
        // with no margin.
        assertEquals(vacations.getRoot().getWidth(), vacations.fab.getRight());
        assertEquals(vacations.getRoot().getHeight(), vacations.fab.getBottom());
        vacations.fabMenu.setMenuItems(new ArrayList<>(Arrays.asList(
                new Thumbnail(0, "Vacaciones", null), new Thumbnail(1, "Asuntos propios", null))));
        vacations.fabMenu.bindAnchorView(vacations.fab);
        // A one-element array, since the lambda cannot assign a local variable.
        int[] picked = {-1};
        vacations.fabMenu.setOnFABMenuSelectedListener((row, id) -> picked[0] = id);
        vacations.fab.performClick();
        // Child 1 of the menu's first child is the second type's row, id 1, which picked must then
        // hold.
        touch(screen, ((ViewGroup) vacations.fabMenu.getChildAt(0)).getChildAt(1));
        assertEquals(1, picked[0]);

        // the composer's attach sheet (camera, video, gallery in 3 columns) keeps each option on the screen
        new AttachDialog(host, new ArrayList<>(Arrays.asList(101, 102, 103)), 3, 1, 6, 1, true, true,
                Robolectric.buildActivity(AttachPicker.class).get());
        // The option image's grandparent is the sheet that holds the option columns.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.iv_image_option).getParent().getParent();
        layOut(sheet);
        for (int i = 0; i < 3; i++) assertTrue(sheet.getChildAt(i).getRight() <= sheet.getWidth());

        // the text field's input shares the row with its barcode icon
        assertTrue(layOut(new TextFieldView(host, null, null).getView()).findViewById(1).getWidth() > 0);

        // a link post gives its container RelativeLayout params; the link text lies below it
        MediaPost post = new MediaPost(host);
        post.bind(false, new ShareOption("https://example.com/news", null, null, false, null));
        layOut(post);
        assertTrue(post.findViewById(R.id.content_link).getTop() >= post.findViewById(R.id.container).getBottom());
    }

    @Test
    public void sectionsTheCodeHidesHoldTheirParts() {
        InflaterHostActivity host = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(host, R.style.AppTheme));
        // a period's comments without the evaluated one: EvaluationCommentsView hides that
        // section, and its name and text go with it
        EvaluationCommentsView comments = new EvaluationCommentsView(host, new Gson().fromJson(
                "{\"evaluator_comment\":\"Buen trimestre\",\"evaluated_name\":\"Ana\",\"evaluated_comment\":\"\"}",
                UserPeriodComplete.class), null);
        host.setContentView(onScreen(inflater, comments));
        // isShown is false when the view or any ancestor is hidden, so the name and text go with
        // their section.
        assertTrue(comments.findViewById(R.id.comment_evaluator).isShown());
        assertFalse(comments.findViewById(R.id.user_evaluated).isShown());
        assertFalse(comments.findViewById(R.id.comment_evaluated).isShown());

        // the document screen: its rows lie in the options, and go when the options are hidden
        ActivityDetailDocumentBinding document = ActivityDetailDocumentBinding.inflate(inflater);
        host.setContentView(onScreen(inflater, document.getRoot()));
        document.optionsContainer.setVisibility(View.GONE);
        for (View row : new View[] {document.layoutOpen, document.layoutDownload, document.layoutShare,
                document.layoutEmail, document.layoutFavourite, document.layoutDelete}) {
            assertFalse(row.isShown());
        }
    }

    @Test
    public void containersTheViewHoldersReachHoldTheirParts() throws Exception {
        TestTranslations.useSpanish();
        InflaterHostActivity host = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(host, R.style.AppTheme));
        // a survey with a link and a document: app.survey.WallAdapter makes its row and binds its
        // info bar (the rest of its bind asks for the inflater by a hidden name); a touch on the
        // row's document button runs onFirstAlertClick, which shows its dialog
        Class<?> wall = Class.forName("app.survey.WallAdapter");
        // Only the first declared constructor is used; it takes the five arguments below.
        Constructor<?> create = wall.getDeclaredConstructors()[0];
        create.setAccessible(true);
        RecyclerView.Adapter<?> adapter = (RecyclerView.Adapter<?>) create.newInstance(null,
                Robolectric.buildActivity(SurveyScreen.class).get(), new ArrayList<>(), false, null);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 1);
        Method info = wall.getDeclaredMethod("bindInfoBar", row.getClass(), Survey.class);
        info.setAccessible(true);
        info.invoke(adapter, row, new Gson().fromJson(
                "{\"url\":\"https://example.com\",\"document_url\":\"https://example.com/a.pdf\"}", Survey.class));
        View demo = onScreen(inflater, row.itemView);
        host.setContentView(demo);
        touch(demo, row.itemView.findViewById(R.id.layout_document));
        assertNotNull(ShadowDialog.getLatestDialog());

        // SettingsNotificationsActivity hides #not_distutb in simple mode: the switch goes with it
        SettingsNotificationsActivity settings = Robolectric.buildActivity(SettingsNotificationsActivity.class).get();
        SettingsNotificationsBinding screen = SettingsNotificationsBinding.inflate(inflater);
        Field binding = SettingsNotificationsActivity.class.getDeclaredField("binding");
        binding.setAccessible(true);
        // The activity is never created, so its binding is set by hand to give setupSimpleMode
        // views to act on.
        binding.set(settings, screen);
        Method simple = SettingsNotificationsActivity.class.getDeclaredMethod("setupSimpleMode", boolean.class);
        simple.setAccessible(true);
        host.setContentView(onScreen(inflater, screen.getRoot()));
        simple.invoke(settings, false);
        assertFalse(screen.enableNotDisturb.isShown());
        assertFalse(screen.dateStarting.isShown());

        // a chat message, ours and another's, as their cells bind it: its text lies in its bubble
        MsgChat message = new Gson().fromJson("{\"message\":\"Hola\",\"sended\":true}", MsgChat.class);
        ChatBubbleRightBinding ours = ChatBubbleRightBinding.inflate(inflater, null, false);
        // Constructing the cell binds the message into the holder's views.
        new ChatMessageCell(host, null, message, null, new ChatMessageCell.MessageViewHolder(ours),
                true, false, false, false, null, null, null);
        demo = onScreen(inflater, ours.getRoot());
        // The message's whole rect must lie within the bubble's.
        assertTrue(where(demo, ours.bubble).contains(where(demo, ours.msg)));
        ChatBubbleLeftBinding theirs = ChatBubbleLeftBinding.inflate(inflater, null, false);
        new OtherMessageView(host, null, message, null, new OtherMessageView.OtherMessageViewHolder(theirs),
                false, false, false, false, null, null, null);
        demo = onScreen(inflater, theirs.getRoot());
        assertTrue(where(demo, theirs.bubble).contains(where(demo, theirs.msg)));
    }

    @Test
    public void whatsUpStoriesScrollAndThePhotoPagerKeepsItsHeight() {
        InflaterHostActivity host = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(host, R.style.AppTheme));
        // WhatsupActivity.showTypeProgress adds a row per story to #container; a drag up brings
        // the 9th row into the scroll view
        DialogWhatsupBinding whatsup = DialogWhatsupBinding.inflate(inflater);
        // Nine rows, enough that the ninth ends below the scroll view's height, as asserted.
        for (int i = 1; i <= 9; i++) {
            ProgressTypeView row = new ProgressTypeView(host);
            row.bind(new LegalUtils.Item(null, "Historia " + i, null, "Ventas", "Pendiente", 50, "10:00", null));
            whatsup.container.addView(row);
        }
        View screen = onScreen(inflater, whatsup.getRoot());
        View ninth = whatsup.container.getChildAt(8);
        assertTrue(ninth.getBottom() > whatsup.scrollView.getHeight());
        // Step 0 goes down, steps 1 to 11 move and step 12 goes up, 20 ms apart; y falls 120 px
        // per step, from 1700 to 260, a drag of 1440 px up.
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN
                    : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x 540 is the middle of the 1080 px screen.
            screen.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, action, 540, 1700 - step * 120, 0));
        }
        ShadowLooper.idleMainLooper();
        assertTrue(inside(layOut(screen), ninth).bottom <= whatsup.scrollView.getBottom());

        // FullScreenImageGalleryActivity.setBottomVisible(false) hides the comment bar: the
        // indicator stays at the bottom and the pager fills the space above it
        FullScreenImageGalleryBinding gallery = FullScreenImageGalleryBinding.inflate(inflater);
        gallery.commentView.setVisibility(View.GONE);
        onScreen(inflater, gallery.getRoot());
        assertEquals(gallery.getRoot().getHeight(), gallery.indicator.getBottom());
        assertTrue(gallery.viewPager.getHeight() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real draws end the refresh spinner's animation, which calls the listener
    public void aDragDownOnTheWallListRefreshesItAndATouchBelowTheNotificationsThrowsNothing() throws Exception {
        TestTranslations.useSpanish();
        InflaterHostActivity host = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(host, R.style.AppTheme));
        // NotificationsFragment with 2 areas' notifications: a touch below its rows throws nothing
        View screen = onScreen(inflater, inflater.inflate(R.layout.generic_container, null));
        host.setContentView(screen);
        showAlertsOfTwoAreas(host, R.id.container);
        ViewGroup rows = layOut(screen).findViewById(R.id.listNotifications);
        // 40 px under the last row's bottom, a spot on the list where no row lies.
        int below = where(screen, rows.getChildAt(rows.getChildCount() - 1)).bottom + 40;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 540, below, 0));
        }

        // the feed6 wall (area 7, category -2, signed in) with 2 stories, as a WallPresenter hands
        // them over: a finger drag of 600 px down from its first row runs the refresh its refresh() sets
        TestSessions.signIn(new Gson().fromJson(
                "{\"id\":\"42\",\"session_id\":\"s-1\",\"company\":{\"areas\":[]}}", UserSession.class));
        // Real draw traversals let the spinner's animation run to its end; finally switches them
        // off again so other tests keep the default.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            Category category = new Category();
            category.setId("-2");
            CompanyArea area = new CompanyArea();
            area.setId("7");
            Bundle args = new Bundle();
            args.putSerializable(StringDecoder.decode(1689863669931756862L), category);
            args.putSerializable(StringDecoder.decode(1689863631277051198L), area);
            host.setContentView(screen = onScreen(inflater, inflater.inflate(R.layout.generic_container, null)));
            CountedWall wall = new CountedWall();
            wall.setArguments(args);
            // commitNow attaches the fragment at once, so its list exists before the stories
            // arrive.
            host.getSupportFragmentManager().beginTransaction().add(R.id.container, wall).commitNow();
            WallPresenter stories = new WallPresenter(wall);
            stories.restoreState(args);
            stories.showStories(new ArrayList<>(Arrays.asList(new Story(), new Story())));
            Rect first = where(layOut(screen), ((ViewGroup) screen.findViewById(R.id.RecView)).getChildAt(0));
            for (int step = 0; step <= 21; step++) { // 20 moves of 30 px, beyond touch slop and trigger distance
                int action = step == 0 ? MotionEvent.ACTION_DOWN
                        : step == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // Math.min keeps step 21, the up, at the last move's point, first.top + 10 + 600.
                screen.dispatchTouchEvent(MotionEvent.obtain(0, step * 16, action,
                        first.centerX(), first.top + 10 + Math.min(step, 20) * 30, 0));
            }
            // One second of looper time lets the refresh animation end and call the listener.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(1, wall.refreshes);
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
            // The session is cleared so later tests start signed out.
            UserSession.clearInstance();
        }
    }

    /** feed6's wall, counting the refreshes that its list's refresh listener runs. */
    public static class CountedWall extends WallFragment {
        int refreshes;

        /**
         * Counts each call, then runs the fragment's own refresh.
         */
        @Override public void onRefresh() {
            refreshes++;
            super.onRefresh();
        }
    }

    /** The survey's screen, built, not started; it answers inflater lookups as InflaterHostActivity does. */
    public static class SurveyScreen extends SurveyActivity {
        @Override
        public Object getSystemService(String name) {
            return InflaterHostActivity.orInflater(this, name, super.getSystemService(name));
        }
    }

    /**
     * Adds a NotificationsFragment to the host's container, on the tab that groups by area, and has
     * its presenter hand it 2 notifications of 2 areas.
     */
    private static void showAlertsOfTwoAreas(InflaterHostActivity host, int container) {
        NotificationsFragment list = NotificationsFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(container, list).commitNow();
        list.setCallback(new TabbedView() {
            @Override public void reload() { }
            @Override public int getTab() { return 1; }
            @Override public void setBadgeCount(int counter) { }
        });
        NotificationsPresenterImpl presenter = new NotificationsPresenterImpl();
        presenter.setView(list);
        presenter.onNotificationsChanged(new Gson().fromJson(
                "{\"read\":[{\"area_id\":\"a1\"},{\"area_id\":\"a2\"}]}", NotificationsResponse.class));
    }

    /** Puts a screen in demo_view, as BaseActivity.setContentView does, and lays it out. */
    public static View onScreen(LayoutInflater inflater, View screen) {
        View demo = inflater.inflate(R.layout.demo_view, null);
        ((FrameLayout) demo.findViewById(R.id.base_container)).addView(screen);
        // Laid out before it is returned, so callers can read sizes and positions at once.
        return layOut(demo);
    }

    /** Where a view lies on the laid-out screen. */
    static Rect where(View demo, View view) {
        // Starts at the view's own origin; offsetDescendantRectToMyCoords moves it into demo's
        // coordinates and throws if view is not a descendant of demo.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) demo).offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    /** Where a view lies in demo_view; it must lie above the demo banner. */
    private static Rect inside(View demo, View view) {
        Rect rect = where(demo, view);
        // The rect's text is the failure message, so a failure shows where the view lay.
        assertTrue(rect.toShortString(), rect.bottom <= demo.findViewById(R.id.base_container).getBottom());
        return rect;
    }

    /** Lays demo_view out again and touches the view's centre, as a finger does. */
    public static void touch(View demo, View view) {
        // Laid out again first so the rect matches the current layout.
        Rect rect = inside(layOut(demo), view);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            demo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, rect.centerX(), rect.centerY(), 0));
        }
        // A view posts its click when the finger lifts, so the looper runs to deliver it.
        ShadowLooper.idleMainLooper();
    }

    private static View layOut(View view) {
        // Every test uses the same 1080x1920 px screen, measured EXACTLY as a DrawerLayout root
        // requires; the touch coordinates in the tests assume this size.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
