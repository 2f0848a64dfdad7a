/*
 * Hosts an area wall: a tab strip of categories over a child-fragment container, plus a toolbar
 * menu with an animated alerts icon. onCreateView creates an AreaPresenter, restores it from the
 * arguments built by newInstance and starts it. The AreaView methods loadCategory, showAreas,
 * showIndividual and showCategory then set up either the tabs or a single view. Tab selection
 * leads to showCategoryFragment, which builds the child through IdListFactory, passes on any
 * pending chat draft and swaps the child in with replaceWallFragment. Add-story and add-event
 * screens answer through onAddStoryResult, which forwards the story, or a refresh, to the current
 * child.
 */
package ui.area;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ecoveritas.veritaspeople.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;
import com.valtevel.woworker.ui.personal_groups.settings.SettingsGroupActivity;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.working_hours.wh_introduction.WorkingHoursIntroductionActivity;

import app.binding.FragmentWallBinding;
import app.binding.OptionTabBinding;
import app.chat.menu.ChatMenuBuilder;
import app.chat2.ChatDraft;
import app.chat2.ChatListener;
import app.chat3.ChatFragment;
import app.companyarea2.CompanyAreasFragment;
import app.feed6.CategoryListener;
import app.feed6.StoryCallback;
import app.listeners.EventType2;
import app.listeners.ListenerRegistry;
import app.listeners.ResultListener;
import app.model2.WhatsupHomeResponse;
import app.renderer.registry.ItemRendererRegistry;
import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.screen.IdListFactory;
import app.screen2.DisplayUtils;
import app.util.AppUtils;
import app.util.TranslationManager;
import app.whatsup.WhatsupHelper;
import dialogs.DialogUtils;
import drawer.action.MenuView;
import drawer.action.NotificationsAction;
import home.menu.HomeView;
import lifecycle.LifecycleListener;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class WallFragment extends BaseFragment implements AreaView, CategoryListener, LifecycleListener, ResultListener
{
    /**
     * The child shown in contentWall. Before it is replaced, prepareView is called on the old one
     * if it is a BaseFragment. onBackPressed, reloadCurrentFragment and onAddStoryResult all
     * delegate to it.
     */
    public Fragment currentFragment;

    private HomeView categoryFilter;

    private WallPresenter presenter;
    /**
     * Created by showProgress and handed to the alerts item in onCreateOptionsMenu and
     * showContent; it stays null until showProgress has run.
     */
    private Animation pendulumAnimation;
    /**
     * When false, the next onTabSelected skips loading a fragment once and then resets to true.
     * selectCategoryTab clears it when it has already shown the fragment itself.
     */
    private boolean tabSelectionEnabled = true;
    private FragmentWallBinding binding;

    /**
     * Holds a subcategory id whose parent tab is being selected. showCategoryFragment swaps the
     * tab's category for it once and then resets it.
     */
    private String selectedCategoryId = StringDecoder.decode(1689787481506893118L);

    /**
     * The alerts item created in onCreateOptionsMenu. It stays null when the company area has no
     * id, and refreshNotificationState, onPause and onDestroy check for that.
     */
    private MenuItem notificationMenuItem;

    /**
     * Selects the tab for a category id. An empty id selects the first tab. Otherwise it picks a
     * tab whose category is the target or the target's parent. Failing that, it picks the first
     * tab whose category has the same type.
     */
    private void selectCategoryTab(String id)
    {
        if(TextUtils.isEmpty(id))
        {
            TabLayout.Tab tab;
            tab = binding.tabs.getTabAt(0);
            if(tab != null)
            {
                tab.select();
            }
        }
        else
        {
            boolean categoryFound = false;
            int count = binding.tabs.getTabCount();
            // An id the presenter cannot resolve gives null and leaves the selection unchanged.
            Category filterCategory = presenter.findCategoryById(id);

            if(filterCategory != null)
            {
                // The !categoryFound condition stops the loop at the first match.
                for (int i= 0; i < count && !categoryFound; i++)
                {
                    TabLayout.Tab tab = binding.tabs.getTabAt(i);
                    if (tab != null && tab.getTag() != null && tab.getTag() instanceof Category)
                    {
                        Category category = (Category)tab.getTag();
                        if (category.getId().equals(filterCategory.getId()) || category.getId().equals(filterCategory.getParentId()))
                        {
                            // When the match is on the parent, the child id is remembered so that
                            // showCategoryFragment, triggered by the selection, opens the child
                            // instead of the parent. Example: id 42 with parent 7 among the tabs
                            // selects tab 7 and stores 42.
                            if(!category.getId().equals(filterCategory.getId()))
                            {
                                selectedCategoryId = id;
                            }

                            // The index is copied into a local for the lambda. Posting runs the
                            // scroll and the selection on a later pass of the UI thread, after the
                            // current work.
                            int index = i;
                            binding.tabs.post(() -> scrollToTabAndSelect(index, tab));
                            categoryFound = true;
                        }
                    }
                }

                // Fallback when no tab holds the category or its parent: the category is shown
                // directly and the first tab of the same type is selected.
                if(!categoryFound)
                {
                    for (int i= 0; i < count && !categoryFound; i++)
                    {
                        TabLayout.Tab tab = binding.tabs.getTabAt(i);
                        if (tab != null && tab.getTag() != null && tab.getTag() instanceof Category)
                        {
                            Category category = (Category)tab.getTag();
                            if (category.getType()==filterCategory.getType())
                            {
                                showCategoryFragment(filterCategory);
                                // If the tab is not yet selected, the flag becomes false so the
                                // onTabSelected fired by select() does not load the fragment a
                                // second time. If the tab is already selected, select() only
                                // reaches onTabReselected and the flag stays true.
                                tabSelectionEnabled = tab.isSelected();
                                tab.select();
                                categoryFound = true;

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds and shows the child fragment for a category. A stored selectedCategoryId overrides
     * the given category once, then is reset.
     */
    private void showCategoryFragment(Category category)
    {
        if(category != null)
        {
            if(!TextUtils.isEmpty(selectedCategoryId))
            {
                category = presenter.findCategoryById(selectedCategoryId);
                selectedCategoryId = StringDecoder.decode(1689787176564215102L);
            }

            ItemRendererRegistry factory = new IdListFactory(category, presenter.getCompanyArea());
            // The outgoing child gets prepareView before it is replaced.
            if (currentFragment != null && currentFragment instanceof BaseFragment)
            {
                ((BaseFragment) currentFragment).prepareView();
            }

            // IdListFactory picks the fragment by category type, with this fragment passed as the
            // host.
            currentFragment = factory.renderItem(category.getType(), this);

            // A pending draft is flagged as a draft and delivered to a child that is a
            // ChatListener. When the draft's destination category has type 5, the add-story screen
            // is also opened with it.
            ChatDraft draft = presenter.getPendingDraft();
            if(draft != null)
            {
                draft.setDraft(true);
                if (currentFragment instanceof ChatListener)
                {
                    ((ChatListener) currentFragment).onDraftReady(draft);
                }

                if(draft.getDestination().getCategory().getType() == 5)
                {
                    openAddStory(draft.getDestination().getCategory(), draft);
                }
            }
        }

        // getChildFragmentManager needs an attached fragment, so a detached fragment only updates
        // currentFragment.
        if (isAdded())
        {
            replaceWallFragment(currentFragment);
        }
    }

    private void openAddEvent(Category category)
    {
        Intent intent = new Intent(getActivity(), AddEventActivity.class);
        intent.putExtra(StringDecoder.decode(1689786837261798718L), presenter.getCompanyArea());
        intent.putExtra(StringDecoder.decode(1689786815786962238L), category);
        // The result comes back through onAddStoryResult, the same handler the add-story screen
        // uses.
        resultLauncher.launch(intent, result -> onAddStoryResult(result));
    }

    /**
     * Sends the category name, the category and the current company area. The draft is attached
     * only when one is given, and the result goes to onAddStoryResult.
     */
    private void openAddStory(Category category, ChatDraft chatDraft)
    {
        Intent intent = new Intent(getActivity(), AddStoryActivity.class);
        intent.putExtra(StringDecoder.decode(1689787167974280510L), category.getName());
        intent.putExtra(StringDecoder.decode(1689787142204476734L), category);
        intent.putExtra(StringDecoder.decode(1689787103549771070L), presenter.getCompanyArea());
        if(chatDraft != null)
        {
            intent.putExtra(StringDecoder.decode(1689787082074934590L), chatDraft);
        }

        resultLauncher.launch(intent, result -> onAddStoryResult(result));
    }

    private void openNotifications()
    {
        // Ignores clicks that arrive after the fragment has left its activity, when getActivity
        // would be null.
        if(isAdded() && getActivity() != null)
        {
            Intent intent = new Intent(getActivity(), NotificationsActivity.class);
            startActivity(intent);
        }
    }

    private void replaceWallFragment(Fragment fragment)
    {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.contentWall, fragment);
        try
        {
            // A plain commit throws once state has been saved, so the commit allows state loss
            // unless the resumed flag is set. An IllegalStateException raised anyway is swallowed,
            // which leaves the old child in place.
            if (resumed)
            {
                transaction.commit();
            }
            else
            {
                transaction.commitAllowingStateLoss();
            }
        }
        catch (IllegalStateException e)
        {

        }
    }

    @Override
    public void finishLoading()
    {
        hideBlockingProgress();
    }

    private void refreshNotificationState()
    {
        // Alerts are refreshed only once the options menu has created the alerts item.
        if (notificationMenuItem != null)
        {
            presenter.refreshAlerts();
        }
    }

    /**
     * Claims only WALL events and reports every other type as not handled; the bundle is not read.
     */
    @Override
    public boolean onResult(EventType2 type, Bundle data)
    {
        return type == EventType2.WALL;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stops the pendulum animation on the alerts icon while the fragment is paused.
        if (notificationMenuItem != null)
        {
            notificationMenuItem.getActionView().clearAnimation();
        }
    }

    /**
     * Measures the tabs after the next layout pass and chooses the tab mode. If the tabs plus
     * spacing fit in 85% of the screen, the strip uses fixed mode at full width. Otherwise it
     * scrolls, and if the tabs still fit the full screen, the leftover width is spread evenly over
     * them.
     */
    private void adjustTabLayoutWidth()
    {
        binding.tabs.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // The listener is removed first, so the measurement runs only once per call.
                binding.tabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int percentage = 15;
                // Example: a 1080 px screen gives 1080 - 162 = 918 px of budget.
                int tabScreenWidth = AppUtils.getScreenWidth(getContext()) - ((AppUtils.getScreenWidth(getContext()) * percentage) / 100);
                int tabTotalWidth = 0;
                for(int i = 0; i < binding.tabs.getTabCount(); i++)
                {
                    TabLayout.Tab tab = binding.tabs.getTabAt(i);
                    if (tab == null)
                    {
                        continue;
                    }

                    View view = tab.getCustomView();
                    if (view != null)
                    {
                        // Each tab counts its custom view width plus 20 dp of spacing.
                        int tabSpacing = DisplayUtils.dpToPx(getContext(), 20);
                        tabTotalWidth += view.getWidth() + tabSpacing;
                    }
                }

                if(tabTotalWidth < tabScreenWidth)
                {
                    binding.tabs.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams tabMatchParentParams = binding.tabs.getLayoutParams();
                    tabMatchParentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.tabs.setLayoutParams(tabMatchParentParams);
                }
                else
                {
                    binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

                    if(tabTotalWidth < AppUtils.getScreenWidth(getContext()))
                    {
                        // Example: tabs totalling 1000 px on a 1080 px screen exceed the 918 px
                        // budget; with 4 tabs each tab grows by 80 / 4 = 20 px.
                        int extraSpacing = AppUtils.getScreenWidth(getContext()) - tabTotalWidth;
                        int tabCount = binding.tabs.getTabCount();
                        extraSpacing = extraSpacing / tabCount;

                        for(int i = 0; i < binding.tabs.getTabCount(); i++)
                        {
                            TabLayout.Tab tab = binding.tabs.getTabAt(i);
                            if (tab != null)
                            {
                                LinearLayout view = (LinearLayout) tab.getCustomView();
                                if (view != null)
                                {
                                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                    layoutParams.width = view.getWidth() + extraSpacing;
                                    view.setLayoutParams(layoutParams);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // The menu is rebuilt from scratch each time. Items are added only when the area and its
        // id are present; otherwise the menu stays empty and notificationMenuItem keeps its
        // previous value.
        menu.clear();
        CompanyArea companyArea = presenter.getCompanyArea();

        if(companyArea != null && companyArea.getId()!=null) {

            ChatMenuBuilder builder = new ChatMenuBuilder(presenter.getUserData(), companyArea, false, menu);
            builder.addFollowItem();
            builder.addSearchItem();

            builder.addAddUserItem();

            // The alerts item receives the wall data, the token, the pendulum animation and a
            // click handler that opens the notifications screen. The returned item is kept for
            // later icon updates.
            notificationMenuItem = builder.addAlertsItem(
                    presenter.getWallData(),
                    presenter.consumeIntentToken(),
                    getActivity(),
                    pendulumAnimation,
                    this::onNotificationsClick
            );

            builder.addIndividualSettingsItem();
            builder.addTabSettingsItem();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void onNotificationsClick(View v)
    {
        openNotifications();
    }

    /**
     * Assumes the host is an AppCompatActivity. The title is skipped when the fragment is detached
     * or the activity has no support action bar.
     */
    private void setToolbarTitle(String title)
    {
        if (getActivity() != null)
        {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setTitle(title);
            }
        }
    }

    /**
     * Serves as the retry callback of the user dialog and refreshes the current child.
     */
    private void onRetryClick(View v)
    {
        reloadCurrentFragment();
    }

    /**
     * Adds one tab per presenter category, at its list index.
     */
    private void addAllTabs()
    {
        ArrayList<Category> categories = presenter.getCategories();
        for(int i = 0; i < categories.size(); i++)
        {
            Category category = categories.get(i);
            addTab(i, category);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentWallBinding.inflate(inflater, container, false);

        if (getActivity() != null)
        {
            getActivity().getWindow().setBackgroundDrawable(null);
        }

        presenter = new AreaPresenter(this);
        if (getArguments() != null)
        {
            presenter.restoreArguments(getArguments());
        }

        presenter.start();

        // Registered here and again in onStart; unregistered in both onStop and onDestroy.
        ListenerRegistry.register(this);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true);
        lifecycle.ListenerRegistry.register(this);

        return binding.getRoot();
    }

    /**
     * Stops the alerts animation, drops both registry entries and lets the current child run
     * prepareView.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (notificationMenuItem != null)
        {
            notificationMenuItem.getActionView().clearAnimation();
        }

        lifecycle.ListenerRegistry.unregister(this);
        ListenerRegistry.unregister(this);
        if (currentFragment != null)
        {
            if (currentFragment instanceof BaseFragment)
            {
                ((BaseFragment)currentFragment).prepareView();
            }
        }
    }

    /**
     * Back handling goes to the current child, which is cast to BaseFragment. The base behaviour
     * runs only when there is no child.
     */
    @Override
    public boolean onBackPressed()
    {
        if (currentFragment != null)
        {
            BaseFragment baseFragment = (BaseFragment) currentFragment;
            return baseFragment.onBackPressed();
        }

        return super.onBackPressed();
    }

    /**
     * Dispatches on fixed item ids, where each branch opens a screen or dialog. The base
     * implementation runs afterwards in every case, and its return value is the result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(1 == item.getItemId())
        {
            Intent intent = new Intent(getContext(), GeneralSearchActivity.class);
            CompanyArea companyArea = presenter.getCompanyArea();
            // A negative area id sends the fixed value -7 instead of the area's id and name.
            if(Integer.parseInt(companyArea.getId()) < 0)
            {
                intent.putExtra(StringDecoder.decode(1689786777132256574L), String.valueOf(-7));
            }
            else
            {
                intent.putExtra(StringDecoder.decode(1689786755657420094L), companyArea.getId());
                intent.putExtra(StringDecoder.decode(1689786734182583614L), companyArea.getName());
            }

            startActivity(intent);
        }
        else if(item.getItemId() == 0)
        {
            DialogUtils.showUserDialog((BaseActivity) getActivity(), presenter.getUserData(), this::onRetryClick);
        }
        else if(3 == item.getItemId())
        {
            Intent intent = new Intent(getActivity(), SettingsGroupActivity.class);
            intent.putExtra(StringDecoder.decode(1689786691232910654L), presenter.getCompanyArea());
            startActivity(intent);
        }
        else if(2 == item.getItemId())
        {
            // Notifications are routed through the host only when it is a MenuView; otherwise the
            // click does nothing.
            if (getActivity() instanceof MenuView)
            {
                ((MenuView) getActivity()).performAction(
                        new NotificationsAction(presenter.getUserData())
                );
            }
        }
        else if(4 == item.getItemId())
        {
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            startActivity(intent);
        }
        else if(6 == item.getItemId())
        {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra(StringDecoder.decode(1689786669758074174L), true);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshNotificationState();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        ListenerRegistry.register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        ListenerRegistry.unregister(this);
    }

    /**
     * Only prepares the endlessly repeating pendulum animation; showContent is what starts it on
     * the alerts icon.
     */
    @Override
    public void showProgress()
    {
        pendulumAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pendulum);
        pendulumAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Switches the alerts icon to the unread drawable, tints it with the primary colour and swings
     * it. The options menu must have been created before this runs.
     */
    @Override
    public void showContent()
    {
        ((ImageView)notificationMenuItem.getActionView()).setImageResource(R.drawable.wow_icon_alerts_unread);
        ((ImageView)notificationMenuItem.getActionView()).setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        notificationMenuItem.getActionView().startAnimation(pendulumAnimation);
    }

    /**
     * Builds a tab whose tag is the category and whose custom view shows the upper-cased name, or
     * a fixed default title when the name is empty.
     */
    private void addTab(int index, Category category)
    {
        TabLayout.Tab tab = binding.tabs.newTab();
        tab.setTag(category);

        OptionTabBinding tabBinding = OptionTabBinding.inflate(getLayoutInflater(), null, false);

        String title = StringDecoder.decode(1689787172269247806L);
        if(!TextUtils.isEmpty(category.getName()))
        {
            title = category.getName().toUpperCase();
        }
        tabBinding.tabTitle.setText(title);
        tabBinding.tabTitle.setTextColor(getResources().getColor(R.color.tabs_text));
        tabBinding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        tab.setCustomView(tabBinding.getRoot());

        // An index past the end is pulled back by one, and the tab is added without being
        // selected. Example: with 3 tabs, index 4 becomes 3, the end position.
        if(binding.tabs.getTabCount() < index)
        {
            index -= 1;
        }
        binding.tabs.addTab(tab, index, false);
    }

    @Override
    public void onNotificationsChanged()
    {
        refreshNotificationState();
    }

    @Override
    public void onPause2()
    {
    }

    /**
     * Removes the tab at position, relays out widths, then selects by the fixed id -6.
     */
    @Override
    public void onPositionChanged(int currentPosition)
    {
        binding.tabs.removeTabAt(currentPosition);
        adjustTabLayoutWidth();
        selectCategoryTab(String.valueOf(-6));
    }

    /**
     * Hides the tabs, lets the old child run prepareView, and shows the company-areas list as the
     * only child.
     */
    @Override
    public void showAreas()
    {
        binding.contentWall.setPadding(0, 0, 0, 0);
        binding.tabs.setVisibility(View.GONE);
        if (isAdded())
        {
            if (currentFragment != null)
            {
                if (currentFragment instanceof BaseFragment)
                {
                    ((BaseFragment) currentFragment).prepareView();
                }
            }

            currentFragment = CompanyAreasFragment.newInstance(presenter.getCompanyArea());
            replaceWallFragment(currentFragment);
        }
    }

    @Override
    public void onCategorySelected(Category category)
    {
        showCategoryFragment(category);
    }

    /**
     * Chooses which add-story screen to open from the selected tab. Types 7, 6 and 5 open it for
     * that tab's category. Any other type opens it only when the area's filtered categories leave
     * exactly one, and then for that one. With no selected tab, the category from
     * createFeedbackCategory is used.
     */
    @Override
    public void onCategoriesCleared()
    {
        int position = binding.tabs.getSelectedTabPosition();
        if (position != -1)
        {
            TabLayout.Tab tab = binding.tabs.getTabAt(position);
            if (tab != null)
            {
                Category category = (Category) tab.getTag();
                if (category != null)
                {
                    if(category.getType() == 7 || category.getType() == 6 || category.getType() == 5)
                    {
                        openAddStory(category, null);
                    }
                    else
                    {
                        List<Category> filteredCategories = com.valtevel.woworker.utils.AppUtils.filterCategories(presenter.getCompanyArea().getCategories());
                        if(filteredCategories.size() == 1)
                        {
                            openAddStory(filteredCategories.get(0), null);
                        }
                    }
                }
            }
        }
        else
        {
            Category category = com.valtevel.woworker.utils.AppUtils.createFeedbackCategory();
            openAddStory(category, null);
        }
    }

    /**
     * Always hides the blocking progress first. Result code 129 carries a Story. Any other code
     * makes a StoryCallback child refresh.
     */
    private void onAddStoryResult(ActivityResult result)
    {
        finishLoading();
        if (result.getResultCode() == 129)
        {
            Intent data = result.getData();
            if(data != null)
            {
                Story story = (Story) data.getSerializableExtra(StringDecoder.decode(1689787026240359742L));
                if(story != null)
                {
                    CompanyArea companyArea = presenter.getCompanyArea();
                    // The story goes to the child only when it has a user id and either its group
                    // id matches the area id or the area id is -2 and the story is public.
                    // Example: group id 15 in area "15" matches; in area "-2" it matches only if
                    // public. A story without a user id shows a translated message dialog instead.
                    boolean correctID = String.valueOf(story.getGroupId()).equals(companyArea.getId());
                    boolean generalPublic = String.valueOf(-2).equals(companyArea.getId()) &&
                            story.isPublic();
                    boolean validUserId = !TextUtils.isEmpty(story.getUserId());


                    if((correctID || generalPublic) && validUserId)
                    {
                        if (currentFragment instanceof StoryCallback)
                        {
                            ((StoryCallback) currentFragment).onStorySelected(story);
                        }
                    }

                    if(!validUserId)
                    {
                        DialogUtils.showMessageDialog((BaseActivity) getActivity(),
                                TranslationManager.getTranslation(StringDecoder.decode(1689787000470555966L)),
                                TranslationManager.getTranslation(StringDecoder.decode(1689786948930948414L)));
                    }
                }
            }
        }
        else
        {
            if (currentFragment instanceof StoryCallback)
            {
                ((StoryCallback) currentFragment).onRefresh();
            }
        }
    }

    /**
     * Delegates to WhatsupHelper. Because of the cast, the host activity must implement
     * app.whatsup.ResultListener.
     */
    @Override
    public boolean isNewPost(WhatsupHomeResponse body)
    {
        WhatsupHelper whatsupHelper = new WhatsupHelper(getActivity());
        return whatsupHelper.showIfNeeded(body, (app.whatsup.ResultListener) getActivity());
    }

    /**
     * Works like showAreas, but also titles the toolbar and shows a ChatFragment for the area,
     * handing over any pending draft.
     */
    @Override
    public void showIndividual(String areaName)
    {
        binding.contentWall.setPadding(0, 0, 0, 0);
        binding.tabs.setVisibility(View.GONE);
        setToolbarTitle(areaName);
        if (isAdded())
        {
            if (currentFragment != null)
            {
                if (currentFragment instanceof BaseFragment)
                {
                    ((BaseFragment) currentFragment).prepareView();
                }
            }

            currentFragment = new ChatFragment().newInstance(presenter.getCompanyArea(), true);
            ChatDraft draft = presenter.getPendingDraft();
            if (draft != null)
            {
                draft.setDraft(true);
                ((ChatListener)currentFragment).onDraftReady(draft);
            }

            replaceWallFragment(currentFragment);
        }
    }

    /**
     * True while the overflow menu of the screen's toolbar is showing.
     */
    public boolean isOptionsOpen()
    {
        androidx.appcompat.widget.Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        return toolbar != null && toolbar.isOverflowMenuShowing();
    }

    public void closeOptions()
    {
        androidx.appcompat.widget.Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        if (toolbar != null)
        {
            toolbar.hideOverflowMenu();
        }
    }

    /**
     * True when the child fragments have a back stack entry to return to.
     */
    public boolean canGoBack()
    {
        return getChildFragmentManager().getBackStackEntryCount() > 0;
    }

    public void goBack()
    {
        getChildFragmentManager().popBackStack();
    }

    /**
     * Requires the current child to be a StoryCallback.
     */
    public void reloadCurrentFragment()
    {
        ((StoryCallback) currentFragment).onRefresh();
    }

    @Override
    public void showMessage(String message)
    {
        // The message is set before the blocking progress is shown; finishLoading hides the
        // progress again.
        this.setProgressMessage(message);
        this.showBlockingProgress();
    }

    @Override
    public void showEmpty()
    {
        Intent intent = new Intent(getActivity(), WorkingHoursIntroductionActivity.class);
        intent.putExtra(StringDecoder.decode(1689786579563760958L), false);
        this.startActivity(intent);
    }

    /**
     * Scrolls the strip to the tab before selecting it. The selection fires onTabSelected when the
     * tab was not already selected.
     */
    private void scrollToTabAndSelect(int index, TabLayout.Tab tab)
    {
        binding.tabs.setScrollPosition(index, 0, true);
        tab.select();
    }

    /**
     * Sets up tabbed mode. The listener is attached before the tabs are added, the tabs are added
     * unselected and measured, and only then is the optional initial category selected.
     */
    @Override
    public void loadCategory(String filterCategoryId, String companyAreaName)
    {
        setToolbarTitle(companyAreaName);
        binding.tabs.setSmoothScrollingEnabled(true);
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // The selected title takes the primary colour; onTabUnselected restores the
                // default tab colour.
                if(tab.getCustomView() != null)
                {
                    ((TextViewCF)tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
                }

                Category category = (Category) tab.getTag();
                if(tabSelectionEnabled)
                {
                    // A pending category is consumed once and replaces the tab's own category. If
                    // the presenter returns none, the tab's category is used.
                    if (presenter.hasPendingCategory())
                    {
                        presenter.clearPending();
                        category = presenter.getSelectedCategory();
                        if(category == null)
                        {
                            category = (Category) tab.getTag();
                        }
                    }

                    showCategoryFragment(category);
                }

                // The flag is reset after every selection, so a suppressed selection skips only
                // one load.
                tabSelectionEnabled = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                if(tab.getCustomView() != null)
                {
                    ((TextViewCF)tab.getCustomView().findViewById(R.id.tabTitle)).setTextColor(getResources().getColor(R.color.tabs_text));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        addAllTabs();
        adjustTabLayoutWidth();
        // Without an id, this method selects no tab.
        if (filterCategoryId != null)
        {
            selectCategoryTab(filterCategoryId);
        }

        binding.tabs.setSelectedTabIndicatorColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        binding.tabs.setTabTextColors(getResources().getColor(R.color.text_tab_unselected), com.valtevel.woworker.utils.AppUtils.colorPrimary);
    }

    /**
     * Type 10 opens the add-event screen; every other type opens the add-story screen.
     */
    @Override
    public void onCategoryRemoved(Category filterCategory)
    {
        if(filterCategory.getType() == 10)
        {
            openAddEvent(filterCategory);
        }
        else
        {
            openAddStory(filterCategory, null);
        }
    }

    @Override
    public void showNoContent()
    {
        ((ImageView)notificationMenuItem.getActionView()).setImageResource(R.drawable.wow_icon_alerts_read);
        ((ImageView)notificationMenuItem.getActionView()).setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);

        notificationMenuItem.getActionView().clearAnimation();
    }

    /**
     * Inserts the tab at the given index, re-measures the strip, and then reselects the same way
     * onPositionChanged does.
     */
    @Override
    public void onCategoryChanged(Category category, int fromIndex)
    {
        addTab(fromIndex, category);
        adjustTabLayoutWidth();
        selectCategoryTab(String.valueOf(-6));
    }

    /**
     * Single-category mode: hides the tabs, titles the toolbar with the category name and shows
     * that category's fragment directly.
     */
    @Override
    public void showCategory(Category category)
    {
        binding.contentWall.setPadding(0, 0, 0, 0);
        binding.tabs.setVisibility(View.GONE);
        setToolbarTitle(category.getName());
        showCategoryFragment(category);
    }

    @Override
    public void onAreaChanged(CompanyArea companyArea)
    {
        presenter.setCompanyArea(companyArea);
    }

    @Override
    public HomeView getPostListView()
    {
        return categoryFilter;
    }

    /**
     * Packs the area, the flags, the initial tab index and the draft into the arguments that
     * onCreateView passes to presenter.restoreArguments.
     */
    public static WallFragment newInstance(CompanyArea companyArea, boolean openMyPosts, boolean isGeneral, boolean isIndividual, int initialTab, ChatDraft draft)
    {
        WallFragment fragment = new WallFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(1689787477211925822L), companyArea);
        args.putBoolean(StringDecoder.decode(1689787455737089342L), openMyPosts);
        args.putBoolean(StringDecoder.decode(1689787412787416382L), isGeneral);
        args.putBoolean(StringDecoder.decode(1689787361247808830L), isIndividual);
        args.putInt(StringDecoder.decode(1689787288233364798L), initialTab);
        args.putSerializable(StringDecoder.decode(1689787236693757246L), draft);
        fragment.setArguments(args);
        return fragment;
    }
}
