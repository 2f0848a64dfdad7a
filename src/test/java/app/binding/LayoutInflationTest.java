package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.form.InflaterHostActivity;
import app.form2.TextFieldView;
import app.ui.player.DrawableIds;
import com.valtevel.woworker.customviews.MediaPost;
import progress.ProgressTypeView;
import share.ShareOption;

/** The layouts in res/layout inflate through their binding classes, which find every bound view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    private ContextThemeWrapper context;
    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        inflater = LayoutInflater.from(context);
        parent = new FrameLayout(context);
    }

    @Test
    public void bannerBindsTheIncludedImageText() {
        BannerViewBinding banner = BannerViewBinding.inflate(inflater, parent, true);

        assertSame(banner.getRootView(), parent.getChildAt(0));
        assertNotNull(banner.closeIcon);
        assertNotNull(banner.optionBanner.imageBig);
        assertNotNull(banner.optionBanner.text);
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
    public void screensFieldsAndPostCardsGetASizeOnAScreen() {
        Activity host = Robolectric.buildActivity(InflaterHostActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(host, R.style.AppTheme));
        // BaseActivity.setContentView puts each screen in demo_view: the wiki's 0dp list gets a
        // height, and the main shell's DrawerLayout (which must be measured exactly) lays out
        for (int screen : new int[] {R.layout.activity_grouper_ywiki, R.layout.activity_main_left}) {
            View demo = inflater.inflate(R.layout.demo_view, null);
            ((FrameLayout) demo.findViewById(R.id.base_container)).addView(inflater.inflate(screen, null));
            layOut(demo);
            if (screen == R.layout.activity_grouper_ywiki) {
                assertTrue(demo.findViewById(R.id.layout_root).getHeight() > 0);
            }
        }

        // the text field's input shares the row with its barcode icon
        assertTrue(layOut(new TextFieldView(host, null, null).getView()).findViewById(1).getWidth() > 0);

        // a link post gives its container RelativeLayout params; the link text lies below it
        MediaPost post = new MediaPost(host);
        post.bind(false, new ShareOption("https://example.com/news", null, null, false, null));
        layOut(post);
        assertTrue(post.findViewById(R.id.content_link).getTop() >= post.findViewById(R.id.container).getBottom());
    }

    private static View layOut(View view) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }
}
