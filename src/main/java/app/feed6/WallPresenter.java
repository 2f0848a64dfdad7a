/*
 * Keeps the state of one wall screen (area, categories, stories, banners, mood, summary and
 * promotions) and rebuilds a typed list of ChatItem rows for a FeedAdapter whenever that state
 * changes. The constructor creates a FeedPresenter as data source and registers this object, so
 * results come back through FeedView callbacks such as showProgress, showFeed and showStories.
 * restoreState must set initialCategory and companyArea before showProgress, because most methods
 * dereference them without checks. Sessions with restriction 1 read through loadStories; all
 * others read through loadPage. Every path that changes data ends in showFeedItems or
 * updateLoadMore.
 */
package app.feed6;

import app.feed.BannerActions;
import app.feed.FeedAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.wall.RendererRegistry;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.DaysCounter;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.customviews.ListItem;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import options.ChatOptionType;

import app.model2.HomeFeed;
import app.model2.LinkPreview;
import app.model2.UserSession;

import app.resources.BaseFragment;

import app.thumb.Thumbnail;

import app.util.TranslationManager;

import app.prefs.SecurePrefs;

import chatoptions.PopupItem;

import emptystate.EmptyStateInfo;

import media.ChatItem;
import wall.WallItemInfo;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presentador de feed (patrón Presenter de MVP).
 *
 * Responsabilidades:
 *  - recibe eventos de UI y decide delegar al repositorio,
 *  - conecta el lienzo de datos con el lienzo de UI.
 */
public class WallPresenter implements FeedView, BannerActions {

	/**
	 * Refilled in place by applyFeed, showStories and showFeed, but replaced outright by
	 * fetchCachedStories; openStory(Story) inserts new posts at index 0.
	 */
	private ArrayList<Story> stories = new ArrayList<Story>();
	/**
	 * May be null; mergePromotions then returns only the stories.
	 */
	private ArrayList<PromotionalContent> promotionalContents;
	/**
	 * Created on the first showFeedItems call; updateLoadMore, onListScrolled, onNext,
	 * showCoworkers and others use it unchecked, so they rely on that call having happened.
	 */
	private FeedAdapter adapter;
	private Category category;
	/**
	 * Set from the saved bundle; resolveCategory may replace it with its type-13 parent, while
	 * category keeps the concrete selection.
	 */
	private Category initialCategory;
	private CompanyArea companyArea;
	/**
	 * Both maps are filled in showProgress and read by findCompanyArea and findCategory.
	 */
	private HashMap<String, CompanyArea> areasById;
	private HashMap<String, Category> categoriesById;
	private Summary summary;
	private Mood mood;
	/**
	 * Rebuilt in place by setBanners and onDismiss; buildItems emits one row per entry, in list
	 * order.
	 */
	private final ArrayList<Banner> banners = new ArrayList<Banner>();
	/**
	 * Passed to every repository load; onRefresh sets it to true.
	 */
	private boolean forceRefresh = false;
	/**
	 * Snapshot taken in hideProgress; onRefresh and onListScrolled request twice this many, so 20
	 * loaded stories ask for 40.
	 */
	private int storyCount = 0; // Número de historias ya cargadas
	/**
	 * Set by updateHelpMessage and pushed to the adapter as its empty state together with
	 * helpIconRes.
	 */
	private String helpMessage;
	private int helpIconRes;
	/**
	 * Guards the scroll-triggered load: cleared when one starts, set again by onError, which
	 * showFeed also calls.
	 */
	private boolean loadMoreEnabled = true;
	/**
	 * openStory(Story) and showStoryComments clear it so the next showFeed skips the list rebuild;
	 * showFeed then sets it back to true.
	 */
	private boolean reloadEnabled = true;
	private final FeedScreen view;
	private final FeedDataSource repository;

	public WallPresenter(FeedScreen view) {
		this.view = view;
		// The data source gets this presenter through attachView and reports results through the
		// FeedView methods below.
		this.repository = new FeedPresenter(view.getContext());
		this.repository.attachView(this);
	}

	/**
	 * Row order is fixed: category header, mood, banners, summary, then merged stories and
	 * promotions with a trailing row, or a single empty-state row. The int passed to each ChatItem
	 * is its row type, and onItemAction dispatches on the same numbers.
	 */
	private ArrayList<ChatItem> buildItems() {
		ArrayList<ChatItem> items = new ArrayList<ChatItem>();

		// Only a type-1 category that is not alone gets a header row; category must be non-null
		// here.
		if (!category.isAlone() && category.getType() == 1) {
			items.add(new ChatItem(8, category, new WallItemInfo(StringDecoder.decode(1689863605507247422L), 0, 0)));
		}
		if (mood != null) {
			items.add(new ChatItem(9, mood, new WallItemInfo(StringDecoder.decode(1689863601212280126L), 0, 0)));
		}
		for (Banner banner : banners) {
			items.add(new ChatItem(10, banner, new WallItemInfo(StringDecoder.decode(1689863596917312830L), 0, 0)));
		}
		if (hasSummarySection() && summary != null) {
			items.add(new ChatItem(11, summary, new WallItemInfo(StringDecoder.decode(1689863592622345534L), 0, 0)));
		}
		// Works on a copy, so moving or inserting promotions never changes the stories field.
		List<Object> merged = mergePromotions(stories, promotionalContents);
		if (merged.isEmpty()) {
			items.add(new ChatItem(16, null, new WallItemInfo(StringDecoder.decode(1689863588327378238L), 0, 0)));
			// With category id "-2", an empty result also asks the repository to refresh the feed.
			if (category.getId().equals(String.valueOf(-2))) {
				repository.refreshFeed();
			}
		} else {
			for (Object object : merged) {
				// Row type 12 by default, 14 for DaysCounter entries; getStoryVideo attaches the
				// story video, or a default info for non-story items.
				int type = 12;
				if (object instanceof DaysCounter) {
					type = 14;
				}
				items.add(new ChatItem(type, object, getStoryVideo(object)));
			}
			// The trailing row is added only when there is content.
			items.add(new ChatItem(13, null, new WallItemInfo(StringDecoder.decode(1689863584032410942L), 0, 0)));
		}
		return items;
	}

	/**
	 * A banner URL wins; without one, only a type -2 banner acts, storing a flag under its id in
	 * SecurePrefs and resetting the view. Other objects are ignored.
	 */
	private void onBannerClicked(Object object) {
		if (object instanceof Banner) {
			Banner banner = (Banner) object;
			if (!TextUtils.isEmpty(banner.getUrl())) {
				view.openLink(banner.getUrl());
			} else if (banner.getType() == -2) {
				SecurePrefs.setFlag(getActivity(), banner.getId());
				view.resetView();
			}
		}
	}

	private void openParentCategory() {
		// No-op when the parent id is not found in the current area.
		Category parent = companyArea.findCategoryById(initialCategory.getParentId());
		if (parent != null) {
			view.showCategory(parent);
		}
	}

	private void onStoryClicked(Object object) {
		// Only StoryHolder items react; informative notes in type-10 categories do not open.
		if (object instanceof StoryHolder) {
			Story story = ((StoryHolder) object).getStory();
			if (story.getCategoryType() != 10 || !story.isInformativeNote()) {
				openStory(story, false);
			}
		}
	}

	private void applyFeed(HomeFeed feed) {
		// Appends rather than replaces, so callers that want a fresh list clear stories first, as
		// showFeed does; the other four fields are overwritten.
		stories.addAll(feed.getWall());
		mood = feed.getMood();
		summary = feed.getSummary();
		promotionalContents = feed.getPromotionalContent();
		// setBanners may insert into the list returned by feed.getBanners().
		setBanners(feed.getBanners());
	}

	/**
	 * An area id of "-7" is swapped for the repository's first area id when one exists; otherwise
	 * the id passes through unchanged.
	 */
	private String currentAreaId() {
		String id = companyArea.getId();
		if (id.equals(String.valueOf(-7))) {
			CompanyArea area = repository.getFirstArea();
			if (area != null) {
				id = area.getId();
			}
		}
		return id;
	}

	private WallItemInfo getStoryVideo(Object object) {
		WallItemInfo info = new WallItemInfo(StringDecoder.decode(1689863579737443646L), 0, 0);
		if (object instanceof Story) {
			info = ((Story) object).getVideo();
		}
		return info;
	}

	/**
	 * True when either the initial or the current category has type 6 or 7.
	 */
	private boolean hasSummarySection() {
		return initialCategory.getType() == 7 || initialCategory.getType() == 6
		|| category.getType() == 7 || category.getType() == 6;
	}

	/**
	 * Only two of the four combinations act: more to load with data removes the click listener,
	 * and nothing to load with no data makes a click trigger onRefresh. The mixed cases keep
	 * whatever listener is set.
	 */
	private void updateLoadMore() {
		if (canLoadMore() && adapter.hasData()) {
			adapter.setClickListener(null);
		} else if (!canLoadMore() && !adapter.hasData()) {
			adapter.setClickListener(view1 -> onRefresh(view1));
		}
	}

	/**
	 * True when no stories are loaded, or when the repository page is positive and the story count
	 * is below it. With page 20, 15 stories gives true and 20 stories gives false.
	 */
	private boolean canLoadMore() {
		boolean success = repository.getCurrentPage() > 0 && stories != null && stories.size() < repository.getCurrentPage();
		boolean isEmpty = stories != null && stories.size() == 0;
		return success || isEmpty;
	}

	/**
	 * Does nothing without a session; the parameter shadows the view field and is not read.
	 */
	private void onRefresh(View view) {
		forceRefresh = true;
		UserSession user = repository.getUserData();
		if (user != null) {
			if (user.getRestriction() == 1) {
				loadStoriesNow(storyCount * 2);
			} else {
				setSelectedIndex(storyCount * 2);
			}
		}
	}

	/**
	 * Actions 8, 12 and 10 match the row types buildItems gives to the header, story and banner
	 * rows; any other action is ignored.
	 */
	private void onItemAction(View view, int action, Object item) {
		if (action == 8) {
			openParentCategory();
		} else if (action == 12) {
			onStoryClicked(item);
		} else if (action == 10) {
			onBannerClicked(item);
		}
	}

	/**
	 * The adapter is built once, with the session user, the row click handler and this object for
	 * banner actions; later calls only replace its items.
	 */
	private void showFeedItems() {
		ArrayList<ChatItem> items = buildItems();
		if (adapter == null) {
			adapter = new FeedAdapter(view.getActivity(), repository.getUserData(), items, (view,
			        action, item) -> onItemAction(view, action, item), this);
			view.setAdapter(adapter);
		} else {
			adapter.showItems(items);
		}
		// The empty-state text is applied only when non-empty, so a previous one stays on the
		// adapter otherwise.
		if (!TextUtils.isEmpty(helpMessage)) {
			adapter.setEmptyState(helpMessage, helpIconRes);
		}
		updateLoadMore();
		adapter.showCategory(category);
		view.showItems(items);
		// The area tree is read back from the repository after every rebuild.
		view.showAreaTree(repository.getAreaTree());
	}

	/**
	 * Replaces the stories list with the cached wall of up to 20; mood, summary, banners and
	 * promotions keep their previous values.
	 */
	private void fetchCachedStories() {
		HomeFeed cached = repository.loadStories(currentAreaId(), category.getId(), 20, isGroupWall(), forceRefresh);
		stories = cached.getWall();
		showFeedItems();
	}

	/**
	 * Help text is computed before the load so showFeedItems can apply it; the help dialog appears
	 * only for categories other than "-2" that canSyncStory accepts.
	 */
	private void fetchRemoteStories() {
		updateHelpMessage();
		if (!category.getId().equals(String.valueOf(-2))) {
			boolean found = repository.canSyncStory(category.getId());
			if (found) {
				view.showHelpDialog(category.getHelpMsg());
			}
		}
		// The feed returned here is applied at once, unlike setSelectedIndex, which ignores the
		// return value.
		HomeFeed feed = repository.loadPage(currentAreaId(), category.getId(), 20, isGroupWall(), forceRefresh);
		applyFeed(feed);
		showFeedItems();
	}

	/**
	 * The custom banner goes first and bypasses the unseen filter; the dismissable banner is
	 * inserted at the head of the incoming list, so it is filtered. feedBanners must be non-null
	 * and mutable.
	 */
	private void setBanners(ArrayList<Banner> feedBanners) {
		banners.clear();
		if (repository.isFeatureEnabled()) {
			banners.add(AppUtils.createCustomBanner());
		}
		if (repository.needsBatteryWhitelist()) {
			feedBanners.add(0, AppUtils.createDismissableBanner());
		}
		ArrayList<Banner> newBanners = repository.filterUnseenBanners(feedBanners);
		banners.addAll(newBanners);
	}

	/**
	 * Restricted sessions read cached stories and cannot post; other sessions load a remote page
	 * and canPost decides. Without a session nothing loads.
	 */
	private void loadCategory() {
		UserSession user = repository.getUserData();
		if (user != null) {
			if (user.getRestriction() == 1) {
				fetchCachedStories();
				view.setNewPostEnabled(false);
			} else {
				fetchRemoteStories();
				view.setNewPostEnabled(canPost());
			}
		}
	}

	private void updateHelpMessage() {
		if (category.getId().equals(String.valueOf(-2))) {
			helpMessage = TranslationManager.getTranslation(StringDecoder.decode(1689863176010517822L));
			// The "-2" message is joined from two translations and fixed pieces; no icon is used.
			helpMessage += StringDecoder.decode(1689863090111171902L) + TranslationManager.getTranslation(StringDecoder.decode(1689863077226270014L)) + StringDecoder.decode(1689862995621891390L);
			helpIconRes = 0;
		} else if (category.getType() == 6 || category.getType() == 7) {
			helpIconRes = R.drawable.privategroups_icon_empty;
			if (category.getAnonymityType() == 0) {
				helpMessage = TranslationManager.getTranslation(StringDecoder.decode(1689862982736989502L));
			} else if (category.getAnonymityType() == 1) {
				helpIconRes = R.drawable.ideas_icon_empty;
				helpMessage = TranslationManager.getTranslation(StringDecoder.decode(1689862896837643582L));
			} else {
				helpMessage = TranslationManager.getTranslation(StringDecoder.decode(1689862815233264958L));
			}
		} else {
			// Every other category shows its own help text with no icon.
			helpIconRes = 0;
			helpMessage = category.getHelpMsg();
		}
	}

	/**
	 * For an area other than "-7" with an initial category of type 13, the first wall category
	 * becomes current (unchanged if the list is empty). Otherwise, if the initial category's
	 * parent has type 13, that parent becomes initialCategory while category stays as it was.
	 */
	private void resolveCategory() {
		if (!String.valueOf(-7).equals(companyArea.getId())
		        && 13 == initialCategory.getType()) {
			ArrayList<Category> list = companyArea.getCategoriesWall();
			if (list.size() > 0) {
				category = list.get(0);
			}
			view.showCategories(list);
		} else {
			Category parent = companyArea.findCategoryById(initialCategory.getParentId());
			if (parent != null && 13 == parent.getType()) {
				initialCategory = parent;
				ArrayList<Category> list = companyArea.getCategoriesWall();
				view.showCategories(list);
			}
		}
	}

	/**
	 * Promotions are applied in order, so later indexes count earlier insertions. Stories
	 * [A,B,C,D] with P at index 1 give [A,P,B,C,D]. A promotion holding C with index 0 removes C
	 * from 2 and reinserts it: [C,A,B,D]. If its index were 3 or more, C would stay put. An index
	 * past the end, or a negative one other than -1, throws IndexOutOfBoundsException and the item
	 * is appended; index -1 is skipped. Promotions with an unknown view type are dropped.
	 */
	private List<Object> mergePromotions(ArrayList<Story> stories, ArrayList<PromotionalContent> promotions) {
		List<Object> items = new ArrayList<>(stories);
		if (promotions != null) {
			for (PromotionalContent item : promotions) {
				if (RendererRegistry.isKnownViewType(item.getType())) {
					int newPosition = item.getIndex();
					if (item.getContent() instanceof Story && items.contains(item.getContent())) {
						int oldPosition = items.indexOf(item.getContent());
						if (oldPosition > newPosition) {
							items.remove(oldPosition);
						} else {
							newPosition = -1;
						}
					}
					if (newPosition != -1) {
						try {
							items.add(newPosition, item.getContent());
						} catch (IndexOutOfBoundsException ex) {
							items.add(item.getContent());
						}
					}
				}
			}
		}
		return items;
	}

	private boolean canPost() {
		// Both interactive switches are required; then either the area has a wall with a writable
		// category, or the category is not single-item, not type 4, in an area whose type is not
		// -7, and is writable (through the area for type 3, through its own flags otherwise).
		boolean isEnabled = repository.isInteractiveEnabled() && companyArea.isInteractiveEnabled()
		        && (companyArea.hasWall() && companyArea.containsCategoryWrite()
		            || !AppUtils.isSingleItem(category.getType()) && 4 != category.getType()
		            && Integer.parseInt(companyArea.getType()) != -7
		            && (3 == category.getType()
		                ? companyArea.containsCategoryWrite()
		                : category.isInteractiveEnabled() && category.isCreateEnabled()));

		return isEnabled;
	}

	/**
	 * Type-4 stories open as surveys; all others open in detail, flagged offline for sessions with
	 * restriction 1.
	 */
	private void openStory(Story story, boolean scrollToComment) {
		if (story.getCategoryType() == 4) {
			view.openSurvey(story.getId());
		} else {
			UserSession user = repository.getUserData();
			boolean offline = user != null && user.getRestriction() == 1;
			view.openStoryDetail(story, scrollToComment, offline);
		}
	}

	/**
	 * Two options with ids 0 and 4; the second label takes the first letter of one translation in
	 * upper case and the rest of another from index 1.
	 */
	private void showCommentOptions(Story story) {
		ArrayList<ListItem> list = new ArrayList<>();
		ListItem available = new ListItem();
		available.setId(0);
		available.setText(TranslationManager.getTranslation(StringDecoder.decode(1689862424391241022L)));
		ListItem hide = new ListItem();
		hide.setText(TranslationManager.getTranslation(StringDecoder.decode(1689862364261698878L)).substring(0, 1).toUpperCase()
		             + TranslationManager.getTranslation(StringDecoder.decode(1689862299837189438L)).substring(1));
		hide.setId(4);
		list.add(available);
		list.add(hide);
		view.showStoryViewers(story, list);
	}

	/**
	 * Same pattern as showCommentOptions, with ids 0 and 3.
	 */
	private void showReactionOptions(Story story) {
		ArrayList<ListItem> list = new ArrayList<>();
		ListItem available = new ListItem();
		available.setId(0);
		available.setText(TranslationManager.getTranslation(StringDecoder.decode(1689862544650325310L)));
		ListItem hide = new ListItem();
		hide.setText(TranslationManager.getTranslation(StringDecoder.decode(1689862484520783166L)));
		hide.setId(3);
		list.add(available);
		list.add(hide);
		view.showStoryMedia(story, list);
	}

	/**
	 * Runs the current list, custom banner included, through the unseen filter again and rebuilds
	 * the rows.
	 */
	@Override
	public void onDismiss() {
		ArrayList<Banner> newBanners = repository.filterUnseenBanners(banners);
		banners.clear();
		banners.addAll(newBanners);
		showFeedItems();
	}

	/**
	 * Offers ids 0 and 1 for the story.
	 */
	@Override
	public void onStoryEdit(Story story) {
		ArrayList<ListItem> list = new ArrayList<>();
		ListItem available = new ListItem();
		available.setId(0);
		available.setText(TranslationManager.getTranslation(StringDecoder.decode(1689862621959736638L)));
		ListItem hide = new ListItem();
		hide.setText(TranslationManager.getTranslation(StringDecoder.decode(1689862566125161790L)));
		hide.setId(1);
		list.add(available);
		list.add(hide);
		view.showStoryReactions(story, list);
	}

	@Override
	public void showEmptyState() {
		UserSession user = repository.getUserData();
		if (user != null) {
			view.showUser(user);
		}
	}

	/**
	 * The type argument is not used; returns null for unknown ids and needs the map loaded by
	 * showProgress.
	 */
	@Override
	public Category findCategory(String categoryId, int type) {
		if (categoriesById.containsKey(categoryId)) {
			return categoriesById.get(categoryId);
		}
		return null;
	}

	/**
	 * The end is reached when visible plus first position reaches the total, for example 10 + 30
	 * >= 40. A load starts only if canLoadMore is false, and no second one starts until onError
	 * runs.
	 */
	@Override
	public void onListScrolled(int visibleItemCount, int totalItemCount, int firstVisiblePosition) {
		if (loadMoreEnabled && (visibleItemCount + firstVisiblePosition >= totalItemCount) && !canLoadMore()) {
			loadMoreEnabled = false;
			setSelectedIndex(storyCount * 2);
			adapter.setRefreshing(true);
		}
	}

	/**
	 * Silence, block and report are offered only for another user's story outside type-1
	 * categories and not by an admin; otherwise an empty menu is still shown. Report has no
	 * callback.
	 */
	@Override
	public void onStoryMenu(Story story, View anchor) {
		ArrayList<PopupItem> popups = new ArrayList<>();
		UserSession user = repository.getUserData();
		if (user != null && !story.getUserId().equals(user.getId()) && story.getCategoryType() != 1 && !story.isAdmin()) {
			Bundle params = new Bundle();
			params.putString(StringDecoder.decode(1689862149513334078L), story.getUserName());
			params.putString(StringDecoder.decode(1689862080793857342L), story.getUserId());
			popups.add(new PopupItem(ChatOptionType.OPTION_SILENCE, params, b -> onSilenceOption(b)));
			popups.add(new PopupItem(ChatOptionType.OPTION_BLOCK, params, b -> onBlockOption(b)));
			popups.add(new PopupItem(ChatOptionType.OPTION_REPORT, params, null));
		}
		view.showMenu(popups, anchor);
	}

	/**
	 * Only types 5, 6, 7 and 10 qualify, and each needs its own interactive and create flags plus
	 * the global interactive switch; the loop variable shadows the category field.
	 */
	@Override
	public ArrayList<Category> getCategoryList() {
		ArrayList<Category> list = new ArrayList<>();
		boolean enabled = repository.isInteractiveEnabled();
		for (Category category : companyArea.getCategories()) {
			if (category.getType() == 5 || category.getType() == 7 || category.getType() == 6) {
				if (!category.isInteractiveEnabled() || !enabled || !category.isCreateEnabled()) {
					continue;
				}
				list.add(category);
			} else if (category.getType() == 10 && category.isInteractiveEnabled() && enabled && category.isCreateEnabled()) {
				list.add(category);
			}
		}
		return list;
	}

	/**
	 * Reviewed stories do nothing; with no comments the story page opens, if the user already
	 * commented the detail opens, otherwise options are shown.
	 */
	@Override
	public void onStoryClick(Story story) {
		if (!story.isReviewed()) {
			if (story.getNumberComments() <= 0) {
				openStoryPage(story);
			} else if (story.getCommented() == 1) {
				openStory(story, false);
			} else {
				showCommentOptions(story);
			}
		}
	}

	/**
	 * Every coworker becomes an item with the flag false; the tabs are placed at the adapter's
	 * empty-state position.
	 */
	@Override
	public void showCoworkers(ArrayList<Coworker> coworker) {
		ArrayList<EmptyStateInfo.CoworkerItem> list = new ArrayList<>();
		for (Coworker worker : coworker) {
			EmptyStateInfo.CoworkerItem item = new EmptyStateInfo.CoworkerItem(worker.getImage(), worker.getNumberPublications(), false);
			list.add(item);
		}
		int position = adapter.findEmptyPosition();
		view.showTabs(list, position);
	}

	/**
	 * Refills the existing list instead of replacing it.
	 */
	@Override
	public void showStories(ArrayList<Story> list) {
		stories.clear();
		stories.addAll(list);
		showFeedItems();
	}

	/**
	 * Shows the area returned for the picked position; nothing happens on null.
	 */
	@Override
	public void onPositionChanged(int position) {
		CompanyArea area = repository.openAreaPicker(position);
		if (area != null) {
			view.showAreaDetail(area);
		}
	}

	/**
	 * Drops the cache entry for the current area and category before hiding the adapter's loading
	 * row.
	 */
	@Override
	public void onNext() {
		repository.removeFromCache(companyArea.getId(), category.getId());
		adapter.hideLoading();
	}

	/**
	 * Entry point after restore: lookup maps, category resolution, view reset and loading dialog,
	 * then the category load.
	 */
	@Override
	public void showProgress() {
		areasById = repository.getAreaMap();
		categoriesById = repository.getCategories();
		resolveCategory();
		view.refresh();
		view.showLoadingDialog();
		loadCategory();
	}

	/**
	 * Also called at the end of showFeed, so it runs after success too.
	 */
	@Override
	public void onError() {
		loadMoreEnabled = true;
		adapter.setRefreshing(false);
	}

	/**
	 * Reloads a first page of 20, by cache or remote depending on the session restriction.
	 */
	@Override
	public void hideRefresh() {
		UserSession user = repository.getUserData();
		if (user != null) {
			if (user.getRestriction() == 1) {
				loadStoriesNow(20);
			} else {
				setSelectedIndex(20);
			}
		}
	}

	/**
	 * category starts equal to initialCategory; a null bundle leaves every field unchanged.
	 */
	@Override
	public void restoreState(Bundle bundle) {
		if (bundle != null) {
			initialCategory = (Category) bundle.getSerializable(StringDecoder.decode(1689863669931756862L));
			companyArea = (CompanyArea) bundle.getSerializable(StringDecoder.decode(1689863631277051198L));
			category = initialCategory;
		}
	}

	/**
	 * The new story is shown only when it belongs to the current area (matching group id, or area
	 * "-2") and to the current category by id or type, or when either category has type 3. The
	 * list is rebuilt here and reloadEnabled is cleared so the next showFeed does not redraw over
	 * it.
	 */
	@Override
	public void openStory(Story story) {
		if ((Integer.parseInt(companyArea.getId()) == story.getGroupId()
		        || companyArea.getId().equals(String.valueOf(-2)))
		        && (category.getId().equals(story.getCategoryId())
		            || category.getType() == story.getCategoryType()
		            || initialCategory.getType() == 3
		            || category.getType() == 3)) {
			stories.add(0, story);
			ArrayList<ChatItem> list = buildItems();
			adapter.showItems(list);
			view.scrollToPosition(0);
			reloadEnabled = false;
		}
	}

	/**
	 * Requests a first page of 20.
	 */
	@Override
	public void refreshList() {
		setSelectedIndex(20);
	}

	@Override
	public void onTagSelected(String tag) {
		view.openSearch(tag, repository.getSessionKey());
	}

	@Override
	public void showDocument(Document doc) {
		repository.openDocument(doc);
	}

	/**
	 * Actions 5, 6 and 7 share a title and carry the share URL only for single-item categories;
	 * action 10 appends the event date to the title. Other actions show no popup.
	 */
	@Override
	public void onStoryAction(int action, Story story, View anchor) {
		String title = story.getTitle();
		String id = story.getId();
		String url = null;
		String summaryTitle = null;
		if (action == 5 || action == 7 || action == 6) {
			summaryTitle = StringDecoder.decode(1689862235412679998L);
			if (AppUtils.isSingleItem(story.getCategoryType()) && !TextUtils.isEmpty(story.getShareUrl())) {
				url = story.getShareUrl();
			}
		} else if (action == 4) {
			summaryTitle = StringDecoder.decode(1689862213937843518L);
		} else if (action == 10) {
			summaryTitle = StringDecoder.decode(1689862183873072446L);
			title += StringDecoder.decode(1689862158103268670L) + story.getIdEventDate();
		}
		if (summaryTitle != null) {
			view.showPopup(anchor, summaryTitle, title, url, id);
		}
	}

	/**
	 * Action 0 opens the story; any other action opens the vote dialog with the user's name and
	 * image, but only with a session.
	 */
	@Override
	public void updateStory(int action, Story story) {
		if (action == 0) {
			openStory(story, false);
		} else {
			UserSession user = repository.getUserData();
			if (user != null) {
				String image = user.getImage();
				String name = user.getFullName();
				view.showVoteDialog(story, name, image);
			}
		}
	}

	@Override
	public void removeStoryAt(int action, Story story) {
		if (action == 0) {
			openStory(story, false);
		} else {
			openStoryPage(story);
		}
	}

	/**
	 * The first thumbnail has id -1 and the primary color; each category after it uses its list
	 * index as id.
	 */
	@Override
	public ArrayList<Thumbnail> mapCategories(ArrayList<Category> categories) {
		ArrayList<Thumbnail> indicators = new ArrayList<Thumbnail>();
		indicators.add(new Thumbnail(-1, TranslationManager.getTranslation(StringDecoder.decode(1689863566852541758L)), 0, AppUtils.colorPrimary));
		for (int i = 0; i < categories.size(); i++) {
			Category cat = categories.get(i);
			indicators.add(new Thumbnail(i, cat.getName(), 0, 0));
		}
		return indicators;
	}

	/**
	 * Events are marked by event id with type 1 and surveys by story id with type 4; the adapter
	 * position is always looked up by story id.
	 */
	@Override
	public void showStoryDetail(Story story) {
		String id = story.getId();
		int type = 0;
		if (story.isEvent()) {
			type = 1;
			id = String.valueOf(story.getEventId());
		} else if (story.getCategoryType() == 4) {
			type = 4;
		}
		int position = adapter.indexOf(story.getId());
		repository.markStory(id, type, position);
	}

	/**
	 * The preview opens only when validateDocument returns false for the document's cache name.
	 */
	@Override
	public void onLinkClick(String from) {
		Document document = new Document();
		document.setName(StringDecoder.decode(1689862020664315198L));
		document.setType(StringDecoder.decode(1689861994894511422L));
		document.setUrl(from);
		boolean isCached = repository.validateDocument(document.getNameCache());
		if (!isCached) {
			view.showDocumentPreview(document);
		}
	}

	/**
	 * Mirrors onStoryClick for reactions: no reactions opens the dialog, an existing reaction
	 * opens the detail scrolled to comments, otherwise options.
	 */
	@Override
	public void onStoryLike(Story story) {
		if (!story.isReviewed()) {
			if (story.getNumberReactions() <= 0) {
				onStoryBound(story, -1);
			} else if (story.getReacted() == 1) {
				openStory(story, true);
			} else {
				showReactionOptions(story);
			}
		}
	}

	/**
	 * The field must change before loadCategory, which reads it for every request.
	 */
	@Override
	public void selectCategory(Category category) {
		this.category = category;
		stories.clear();
		loadCategory();
	}

	/**
	 * Empty title or message falls back to translations, then a first page is reloaded.
	 */
	@Override
	public void showDialog(String title, String message) {
		String titleText = TextUtils.isEmpty(title)
		                   ? TranslationManager.getTranslation(StringDecoder.decode(1689863352104176958L)) : title;
		String messageText = TextUtils.isEmpty(message)
		                     ? TranslationManager.getTranslation(StringDecoder.decode(1689863296269602110L)) : message;

		view.showMessageDialog(messageText, titleText);
		refreshList();
	}

	/**
	 * Opens profiles only when the user's config enables them and never for the user's own id.
	 */
	@Override
	public void onAuthorClick(String userId, String userName, String image) {
		UserSession user = repository.getUserData();
		if (user != null && user.getConfig().isProfileEnabled()
		        && !userId.equals(user.getId())) {
			view.openProfile(userId, userName, image);
		}
	}

	/**
	 * With no area, an alert appears only when hideTabing is set.
	 */
	@Override
	public void showArea(CompanyArea area, boolean hideTabing) {
		if (area != null) {
			view.showAreaDetail(area);
		} else if (hideTabing) {
			view.showAlert(TranslationManager.getTranslation(StringDecoder.decode(1689863523902868798L)), TranslationManager.getTranslation(StringDecoder.decode(1689863416528686398L)));
		}
	}

	@Override
	public void showStoryAt(int action, Story story) {
		if (action == 0) {
			openStory(story, true);
		} else {
			onStoryBound(story, -1);
		}
	}

	/**
	 * One reserved id always returns a freshly created network area; other ids come from the map,
	 * or null.
	 */
	@Override
	public CompanyArea findCompanyArea(String id) {
		if (!id.equals(StringDecoder.decode(1689862630549671230L))) {
			if (areasById.containsKey(id)) {
				return areasById.get(id);
			} else {
				return null;
			}
		} else {
			return AppUtils.createNetworkArea();
		}
	}

	@Override
	public void showFeed(HomeFeed feed) {
		// Sustituye las historias anteriores por las del feed recibido
		stories.clear();
		applyFeed(feed);
		// The rows are redrawn unless the first new story belongs to another category and the
		// current category is neither type 3 nor one of the special ids. In that case the stories
		// are still replaced but only the load-more state updates.
		boolean shouldUpdate = !(stories.size() > 0 && !stories.get(0).getCategoryId().equals(category.getId())
		                       && category.getType() != 3
		                       && !category.getId().equals(StringDecoder.decode(1689863575442476350L))
		                       && !category.getId().equals(String.valueOf(-2))
		                       && !category.getId().equals(String.valueOf(-7)));
		if (shouldUpdate && reloadEnabled) {
			showFeedItems();
		} else {
			updateLoadMore();
		}
		onError();
		if (adapter != null) {
			adapter.setRefreshing(false);
		}
		reloadEnabled = true;
	}

	/**
	 * Cancelled stories and those past their event confirmation limit do nothing.
	 */
	@Override
	public void onStoryFavorite(boolean newVersion, Story story) {
		if (story.getCancelled() == 0 && !story.isAfterEventConfirmationLimitDate()) {
			if (newVersion) {
				view.showStoryDetails(story);
			} else {
				view.showStoryShare(story);
			}
		}
	}

	/**
	 * Clears reloadEnabled so the next showFeed leaves this adapter state alone.
	 */
	@Override
	public void showStoryComments(Story story) {
		adapter.showStory(story);
		reloadEnabled = false;

	}

	/**
	 * Silence and block both reload a first page after their dialog.
	 */
	private void onSilenceOption(Bundle params) {
		refreshAfterDialog();
	}

	private void onBlockOption(Bundle params) {
		refreshAfterDialog();
	}

	/**
	 * The returned feed is not read here, unlike fetchCachedStories.
	 */
	private void loadStoriesNow(int page) {
		repository.loadStories(currentAreaId(), category.getId(), page, isGroupWall(), forceRefresh);
	}

	/**
	 * Still true when currentAreaId has swapped "-7" for the first area's id.
	 */
	private boolean isGroupWall() {
		return companyArea.getId().equals(String.valueOf(-7));
	}

	/**
	 * The action argument is not read.
	 */
	@Override
	public void onStoryBound(Story story, int action) {
		String title = TranslationManager.getTranslation(StringDecoder.decode(1689862733628886334L));
		view.showStoryDialog(story, title, story.isPublic());
	}

	/**
	 * True when the initial category has type 3 or 13.
	 */
	@Override
	public boolean isLoadingMore() {
		return 3 == initialCategory.getType() || 13 == initialCategory.getType();
	}

	@Override
	public void onPageChanged(int page) {
		adapter.toggleFavourite(page);
	}

	/**
	 * Requests storyCount, not the doubled count used by onRefresh.
	 */
	@Override
	public void showLoading() {
		setSelectedIndex(storyCount);
	}

	public void refreshAfterDialog() {
		refreshList();
	}

	@Override
	public void reloadStories() {
		loadStoriesNow(20);
	}

	public void openStoryPage(Story story) {
		String title = TranslationManager.getTranslation(StringDecoder.decode(1689862682089278782L));
		view.showStoryAction(story, title, story.isPublic());
	}

	@Override
	public void showMessage(String message) {
		view.showMessage(message);
	}

	@Override
	public void errorService(HappyException exception) {
		view.errorService(exception);
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	@Override
	public String getDescription() {
		return companyArea.getId();
	}

	@Override
	public LinkPreview toMedia(String cacheVideo) {
		return repository.loadCategoryData(cacheVideo);
	}

	@Override
	public Activity getActivity() {
		return view.getActivity();
	}

	/**
	 * The view must be a BaseFragment or the cast throws ClassCastException.
	 */
	@Override
	public Lifecycle getLifecycle() {
		return ((BaseFragment) view).getLifecycle();
	}

	@Override
	public UserSession getUserData() {
		return repository.getUserData();
	}

	@Override
	public boolean hasStories() {
		return stories != null && !stories.isEmpty();
	}

	@Override
	public void sendEventReply(int eventId, int eventDateId, int option) {
		repository.sendEventReply(eventId, eventDateId, option);
	}

	@Override
	public void showVoteResult(Story story, Vote result) {
		repository.sendVote(story.getId(), result);
	}

	@Override
	public void onStoryShare(Story story) {
		view.showStoryMenu(story);
	}

	@Override
	public void showNoConnection() {
		repository.deleteFromCache(category.getId());
	}

	@Override
	public void openAttachment(String description, String getStoryAttachment) {
		repository.saveToCache(description, getStoryAttachment);
	}

	@Override
	public void hideEmptyState() {
		repository.clearCache();
	}

	@Override
	public void onFilterChanged(String publication, String pollId, boolean voteOption, boolean response) {
		repository.sendStoryAction(publication, pollId, voteOption, response);
	}

	/**
	 * Records how many stories are loaded; later page requests are derived from this.
	 */
	@Override
	public void hideProgress() {
		storyCount = stories.size();
	}

	/**
	 * The int passes in the same position where other loads pass 20 or storyCount-derived counts;
	 * the returned feed is ignored.
	 */
	@Override
	public void setSelectedIndex(int page) {
		repository.loadPage(currentAreaId(), category.getId(), page,
		                    isGroupWall(), forceRefresh);
	}

	/**
	 * Removes one fixed cache key regardless of the current category.
	 */
	@Override
	public void scrollToTop() {
		repository.deleteFromCache(StringDecoder.decode(1689863227550125374L));
	}

}
