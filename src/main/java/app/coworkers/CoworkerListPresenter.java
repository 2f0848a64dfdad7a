/*
 * Drives a scrolling coworker list on screen: it fills a RecyclerView adapter first from a payload
 * cached in EncryptedKeyValueDb, then from network loaders, and keeps paging as the user scrolls.
 * Each init method builds the adapter, sets a mode (1 for plain lists, 2 for group search, 3 for
 * the following list), reads the matching cache and starts the first fetch of 50. Paging does not
 * append: each later request re-fetches the whole list at twice the loaded count, and the results
 * replace the shown list. The shared fields canLoadMore, pageSize, loadedCount, cachedPayload and
 * groupKey link the scroll listener, the fetch methods and the loader callbacks. Tapping a follow
 * button posts a follow change, and its callback re-fetches the list that raised it.
 */
package app.coworkers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.UserSession;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.api2.CoworkerListLoader;
import app.api2.CoworkerListLoader2;
import app.api2.CoworkersLoader;
import app.api2.RemoveRequest;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;

import strings.StringDecoder;

/**
 * Acts as the callback for four loaders, so every result lands on this one object and its shared
 * list and adapter. Each list-loading callback, whether it succeeds or fails, ends by setting
 * canLoadMore back to true and turning off the adapter's footer spinner.
 */
public class CoworkerListPresenter implements CoworkerListLoader2.Callback, CoworkersLoader.CoworkersCallback, CoworkerListLoader.CoworkerListCallback, RemoveRequest.RemoveCallback {

    private static final String LOG_TAG = StringDecoder.decode(1689931122393140542L);
    public static final String KEY_1 = StringDecoder.decode(1689931405860982078L);
    public static final String KEY_2 = StringDecoder.decode(1689931367206276414L);
    public static final String KEY_3 = StringDecoder.decode(1689931328551570750L);
    public static final String KEY_4 = StringDecoder.decode(1689931272716995902L);
    public static final String KEY_5 = StringDecoder.decode(1689931216882421054L);
    public static final String KEY_6 = StringDecoder.decode(1689931182522682686L);

    private Activity activity;

    /**
     * Values compared against mode; initGroupList sets 2 and initFollowersList sets 3.
     */
    private int MODE_SEARCH = 2;
    private int MODE_PROFILE = 3;

    private ArrayList<Coworker> coworkers;

    private int groupId;
    private int sortType;
    /**
     * Size asked for in the last request; isEmptyOrFull compares the list against it, and 0 turns
     * that comparison off.
     */
    private int pageSize = 0;
    /**
     * Item count recorded by updateList or by a group result; paging asks for twice this number.
     */
    private int loadedCount;
    private RecyclerView recyclerView;

    private ProgressDialog progressDialog;
    private View emptyView;
    /**
     * Gate for scroll-triggered loads: the scroll listener clears it before fetching and the
     * loader callbacks set it again, so only one such load is in flight at a time.
     */
    private boolean canLoadMore;
    private String scope;
    private String listId;
    private String filter;
    private int mode = 0; // 0: none, 1: coworkers, 2: group, 3: following
    private int viewType;
    private String query;
    private CoworkerAdapter adapter;
    private AlertDialog alertDialog;
    private EncryptedKeyValueDb coworkerStore;
    private UserSession session;

    /**
     * Raw payload last shown or read from the store; a response with an equal payload is not
     * rendered again.
     */
    private String cachedPayload;
    /**
     * Key of the most recent fetchGroupPage; group results tagged with any other key are ignored.
     */
    private String groupKey;

    /**
     * Set only by initLoadingList; when non-null it is shown instead of the progress dialog.
     */
    private ProgressBar progressBar;

    /**
     * Builds the presenter with a default list id and no sort (-1); the scroll listener is
     * attached at once, but it calls the adapter, which only an init or show method creates.
     */
    public CoworkerListPresenter(Activity activity, RecyclerView recyclerView, UserSession session, int type) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.listId = StringDecoder.decode(1689932453833002302L);
        this.loadedCount = 0;
        this.session = session;
        this.viewType = type;
        this.canLoadMore = true;
        this.scope = StringDecoder.decode(1689932458127969598L);
        this.sortType = -1;
        this.filter = StringDecoder.decode(1689932449538035006L);
        this.coworkerStore = EncryptedKeyValueDb.getInstance(activity);
        setupScrollListener();
    }

    /**
     * Same as the other constructor, except that the caller's listId becomes the id sent with
     * fetches and the id that results must carry to be accepted.
     */
    public CoworkerListPresenter(Activity activity, RecyclerView recyclerView, UserSession session, int type, String listId) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.listId = listId;
        this.loadedCount = 0;
        this.session = session;
        this.viewType = type;
        this.canLoadMore = true;
        this.scope = StringDecoder.decode(1689932445243067710L);
        this.sortType = -1;
        this.filter = StringDecoder.decode(1689932440948100414L);
        this.coworkerStore = EncryptedKeyValueDb.getInstance(activity);
        setupScrollListener();
    }

    private void setupScrollListener() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    final int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    final int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    final int pastVisibleItems = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Fires when the last item is on screen, e.g. 10 children visible from
                    // position 40 of 50 items gives 10 + 40 >= 50.
                    if (canLoadMore && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        canLoadMore = false;
                        // Returning here leaves canLoadMore false, so further scrolls do nothing
                        // until a loader callback sets it back.
                        if (isEmptyOrFull()) return;
                        if (mode == 1) {
                            // Asks for twice what is loaded, e.g. 50 shown leads to a request for
                            // 100, replacing the whole list.
                            fetchCoworkers(listId, loadedCount * 2, false, true, sortType);
                        } else if (mode == MODE_SEARCH) {
                            fetchGroupPage(StringDecoder.decode(1689930675716541758L), query, groupId, loadedCount * 2, false);
                        } else if (mode == MODE_PROFILE) {
                            fetchCoworkersByKey(StringDecoder.decode(1689930671421574462L), loadedCount * 2, false, true);
                        }
                        adapter.setFooterLoading(true);
                    }
                }
            }
        });
    }

    // True when the list is empty or the last request returned fewer items than asked for,
    // so there is nothing more to load.
    private boolean isEmptyOrFull() {
        // A null list counts as neither empty nor full, so paging stays allowed; e.g. with
        // pageSize 100 and 73 items this is true, and with pageSize 0 only emptiness counts.
        return coworkers != null && (coworkers.size() == 0 || pageSize > 0 && coworkers.size() < pageSize);
    }

    /**
     * Sets up a sortable list whose follow button reports option 4 and whose footer re-fetches the
     * list; sortType must be stored before the first fetch, which uses it.
     */
    public void initFollowList(View emptyView, View.OnClickListener callback, String filter, boolean hasSearch, String scope, int sortType) {
        this.sortType = sortType;
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        this.filter = filter;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Coworker coworker = (Coworker)view.getTag();
                int act = 0;
                // act 1 asks to follow someone not yet followed; act 0 asks to unfollow.
                if (!coworker.isFollow()) {
                    act = 1;
                }
                requestFollowChange(coworker.getId(), act, 4);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadCoworkers();
            }
        }, hasSearch);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(callback);
        this.scope = scope;
        // scope must already be set because the cache key is built from it; loadCachedList returns
        // true only when nothing cached was shown, so the progress indicator appears only then.
        boolean isSync = loadCachedList();
        mode = 1;
        fetchCoworkers(listId, 50, isSync, true, this.sortType);
    }

    /**
     * Variant without follow buttons that uses the given ProgressBar instead of a dialog and sorts
     * by the current sortType field (-1 unless changed).
     */
    public void initLoadingList(View emptyView, View.OnClickListener callback, String scope, ProgressBar progressBar) {
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, false, true, null, session, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadCoworkers();
            }
        }, false);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(callback);
        this.scope = scope;
        this.progressBar = progressBar;
        boolean isSync = loadCachedList();
        mode = 1;
        fetchCoworkers(listId, 50, isSync, true, sortType);
    }

    public void initSearchList(View emptyView, View.OnClickListener callback, String filter, boolean hasSearch, String scope) {
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        this.filter = filter;
        boolean enabled = true;
        // Follow actions are turned off when profiles are disabled or the session's quarantined
        // flag is 1.
        if (!session.getConfig().isProfileEnabled() || session.getConfig().getQuarantined() == 1) {
            enabled = false;
        }
        adapter = new CoworkerAdapter(activity, coworkers, viewType, enabled, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Coworker coworker = (Coworker)view.getTag();
                int act = 0;
                if (!coworker.isFollow()) {
                    act = 1;
                }
                requestFollowChange(coworker.getId(), act, 4);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadCoworkers();
            }
        }, hasSearch);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(callback);
        this.scope = scope;
        boolean isSync = loadCachedList();
        mode = 1;
        fetchCoworkers(listId, 50, isSync, true, sortType);
    }

    /**
     * Sets up the following list: the follow button reports option 5, the footer loads more
     * through fetchCoworkersByKey, and the cache comes from the following key.
     */
    public void initFollowersList(View emptyView, View.OnClickListener callback, String filter, boolean hasSearch, String scope) {
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        this.filter = filter;
        boolean enabled = session.getConfig().isProfileEnabled();
        adapter = new CoworkerAdapter(activity, coworkers, viewType, enabled, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Coworker coworker = (Coworker)view.getTag();
                int act = 0;
                if (!coworker.isFollow()) {
                    act = 1;
                }
                requestFollowChange(coworker.getId(), act, 5);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMoreCoworkers();
            }
        }, hasSearch);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(callback);
        this.scope = scope;
        boolean isSync = loadCachedFollowing();
        mode = MODE_PROFILE;
        fetchCoworkersByKey(listId, 50, isSync, true);
    }

    /**
     * Same as initSearchList but marks the given ids as selected in the adapter before it is
     * attached.
     */
    public void initFilteredList(View emptyView, View.OnClickListener callback, String filter, boolean hasSearch, String scope, ArrayList<String> filterWords) {
        coworkers = new ArrayList<>();
        this.emptyView = emptyView;
        this.filter = filter;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Coworker coworker = (Coworker)view.getTag();
                int act = 0;
                if (!coworker.isFollow()) {
                    act = 1;
                }
                requestFollowChange(coworker.getId(), act, 4);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadCoworkers();
            }
        }, hasSearch);
        adapter.setSelectedIds(filterWords);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(callback);
        this.scope = scope;
        boolean isSync = loadCachedList();
        mode = 1;
        fetchCoworkers(listId, 50, isSync, true, sortType);
    }

    /**
     * Shows a caller-supplied list with no actions, no footer handler and no network fetch; paging
     * fields are left unchanged.
     */
    public void showCoworkers(final ArrayList<Coworker> coworkers) {
        this.coworkers = coworkers;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, false, false, null, session, null, false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Group search setup: the adapter must exist before loadCachedTeam, which pushes cached items
     * straight into it; its follow button reports option 2.
     */
    public void initGroupList(String query, int groupId, AlertDialog alertDialog, View emptyView, View.OnClickListener callback, String scope) {
        coworkers = new ArrayList<>();
        this.query = query;
        this.groupId = groupId;
        this.emptyView = emptyView;
        this.alertDialog = alertDialog;
        adapter = new CoworkerAdapter(activity, coworkers, viewType, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Coworker coworker = (Coworker)view.getTag();
                int act = 0;
                if (!coworker.isFollow()) {
                    act = 1;
                }
                requestFollowChange(coworker.getId(), act, 2);
            }
        }, session, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMoreGroup();
            }
        }, false);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(callback);
        this.scope = scope;
        boolean isSync = loadCachedTeam();
        mode = MODE_SEARCH;
        fetchGroupPage(StringDecoder.decode(1689932436653133118L), query, groupId, 50, isSync);
    }

    /**
     * Re-fetches the plain list at double the loaded size with progress shown, unless it is empty
     * or was short last time.
     */
    public void reloadCoworkers() {
        if (isEmptyOrFull()) return;
        fetchCoworkers(listId, loadedCount * 2, true, true, this.sortType);
    }

    /**
     * Reloads at least 50 items, e.g. 30 loaded requests 50 and 120 loaded requests 120.
     */
    public void loadPage(boolean progress, boolean replace) {
        if (loadedCount < 50) {
            fetchCoworkers(listId, 50, progress, replace, this.sortType);
        } else {
            fetchCoworkers(listId, loadedCount, progress, replace, this.sortType);
        }
    }

    /**
     * Paging path for the following list.
     */
    private void loadMoreCoworkers() {
        if (isEmptyOrFull()) return;
        fetchCoworkersByKey(StringDecoder.decode(1689932428063198526L), loadedCount * 2, true, true);
    }

    /**
     * Paging path for the group list, without a progress dialog.
     */
    private void loadMoreGroup() {
        if (isEmptyOrFull()) return;
        fetchGroupPage(StringDecoder.decode(1689932432358165822L), query, groupId, loadedCount * 2, false);
    }

    /**
     * Showing the footer wires it to reloadCoworkers and hiding it removes the handler; both
     * branches redraw the whole adapter.
     */
    private void setFooterVisible(boolean visible) {
        if (visible) {
            adapter.setFooterClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reloadCoworkers();
                }
            });
            adapter.notifyDataSetChanged();
        } else {
            adapter.setFooterClickListener(null);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Records pageSize and groupKey before sending, so the group callback can match the response
     * to this request and isEmptyOrFull can judge it.
     */
    private void fetchGroupPage(String key, String query, int groupId, int pageSize, boolean progress) {
        this.pageSize = pageSize;
        this.groupKey = key;
        String url = RequestBodyBuilder.buildTwoIntBodyV2(
                session.getSessionId(),
                query,
                groupId,
                pageSize,
                key,
                com.valtevel.woworker.utils.AppUtils.getLanguageCode(),
                AppUtils.getAppVersion(activity));

        if (progress) {
            showProgressDialog();
        }

        CoworkerListLoader.loadCoworkerList(url, key, this);
    }

    /**
     * Local removal only; the new size is passed as the total, so updateList does not clear the
     * footer for a short list.
     */
    public void removeCoworker(Coworker coworker) {
        coworkers.remove(coworker);
        updateList(coworkers.size());
    }

    /**
     * Orders coworkers by full name using the default locale's collation rules, so accents and
     * case sort as that locale expects, not by raw char codes.
     */
    public class CoworkerComparator implements Comparator<Coworker> {
        @Override
        public int compare(Coworker c1, Coworker c2) {
            return Collator.getInstance().compare(c1.getCompleteName(), c2.getCompleteName());
        }
    }

    /**
     * Stores the text as the list id; in mode 1 it re-fetches the plain list, and in any other
     * mode it runs a group fetch using the text as the key.
     */
    public void search(String text, boolean progress) {
        listId = text;
        if (mode == 1) {
            fetchCoworkers(listId, 50, progress, true, sortType);
        } else {
            fetchGroupPage(listId, query, groupId, 50, progress);
        }
    }

    /**
     * Case-sensitive substring match on first or last name; only the adapter gets the filtered
     * list, so coworkers and loadedCount keep the full set.
     */
    public void filterByName(String text) {
        ArrayList<Coworker> list= new ArrayList<>();
        for (Coworker coworker : coworkers) {
            if (coworker.getName().contains(text) || coworker.getLastName().contains(text)) {
                list.add(coworker);
            }
        }
        adapter.updateCoworkers(list);
    }

    /**
     * Appends and re-sorts the whole list by name; duplicates are kept, and the new size becomes
     * the total.
     */
    public void addCoworkers(ArrayList<Coworker> newCoworkers) {
        coworkers.addAll(newCoworkers);
        Collections.sort(coworkers, new CoworkerComparator());
        updateList(coworkers.size());
    }

    /**
     * loadedCount is always synced to the list here, and the empty view is swapped with the list
     * when there are no items.
     */
    private void updateList(int total) {
        loadedCount = coworkers.size();
        adapter.updateCoworkers(coworkers);
        if (coworkers.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // With a known total larger than what arrived, e.g. total 120 and 50 items, or with an
        // empty list, the footer gets no handler; otherwise it pages through the mode's own
        // load-more path.
        if (total > 0 && coworkers != null && (coworkers.size() < total || coworkers.size() == 0)) {
            adapter.setFooterClickListener(null);
        } else if (coworkers != null && coworkers.size() == 0) {
            adapter.setFooterClickListener(null);
        } else {
            if (total == 0) {
                adapter.setFooterClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mode == MODE_PROFILE) loadMoreCoworkers(); else reloadCoworkers();
                    }
                });
            } else {
                adapter.setFooterClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mode == MODE_PROFILE) loadMoreCoworkers(); else reloadCoworkers();
                    }
                });
            }
        }
    }

    /**
     * Only hides the dialog; paging flags are not touched here.
     */
    @Override
    public void failureCall(HappyException exception) {
        hideProgressDialog();
    }

    @Override
    public void onRemoved(Bundle info) {
        int opt = info.getInt(StringDecoder.decode(1689931431630785854L));
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            hideProgressDialog();
            if (opt == 2) {
                fetchGroupPage(StringDecoder.decode(1689931410155949374L), query, groupId, loadedCount, true);
            } else if (opt == 4) {
                fetchCoworkers(listId, loadedCount, true, true, this.sortType);
            } else if (opt == 5) {
                fetchCoworkersByKey(listId, loadedCount, true, true);
            }
        }
    }

    /**
     * Keeps the new dialog in progressDialog so hideProgressDialog can dismiss it; the user cannot
     * cancel it.
     */
    public void showProgressDialog() {
        this.progressDialog = new ProgressDialog(activity);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(TranslationManager.translate(StringDecoder.decode(1689931740868431166L)));
            this.progressDialog.show();
            this.progressDialog.setCancelable(false);
        }
    }

    private void hideProgressDialog() {
        // Skipped when the activity is finishing or destroyed, and when no dialog was ever
        // created.
        if (activity.isFinishing() || activity.isDestroyed() || this.progressDialog == null) return;
        if ( this.progressDialog.isShowing() ) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Sends a follow or unfollow for userId; option names the list to refresh and travels in the
     * bundle given to RemoveRequest.
     */
    private void requestFollowChange(final String userId, final int act, final int option) {
        String url = RequestBodyBuilder.buildIntThirdBodyP1(session.getSessionId(), userId, act,
                com.valtevel.woworker.utils.AppUtils.getLanguageCode(),
                AppUtils.getAppVersion(activity));

        new ProgressDialog(activity);
        showProgressDialog();

        Bundle info = new Bundle();
        info.putInt(StringDecoder.decode(1689932148890324286L), option);
        RemoveRequest.fetch(url, info, this);
    }

    /**
     * The request body uses the listId field, while the parameter only tags the bundle; the
     * callback accepts the result only if that tag still equals the field.
     */
    private void fetchCoworkers(String listId, int pageSize, boolean progress, boolean replace, int sortType) {

        this.pageSize = pageSize;

        String url;

        // Without a filter, the body is built without the filter value.
        if (TextUtils.isEmpty(this.filter)) {
            url = RequestBodyBuilder.buildTwoIntBodyZ1(
                    session.getSessionId(),
                    this.listId,
                    pageSize,
                    sortType,
                    com.valtevel.woworker.utils.AppUtils.getLanguageCode(),
                    AppUtils.getAppVersion(activity));
        } else {
            url = RequestBodyBuilder.buildOptionalIntBodyZ(
                    session.getSessionId(),
                    this.listId,
                    pageSize,
                    sortType,
                    com.valtevel.woworker.utils.AppUtils.getLanguageCode(),
                    this.filter, AppUtils.getAppVersion(activity));
        }

        // A given ProgressBar takes priority over the modal dialog.
        if (progress) {
            if (this.progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                this.showProgressDialog();
            }
        }

        Bundle info = new Bundle();
        info.putString(StringDecoder.decode(1689932423768231230L), listId);
        info.putInt(StringDecoder.decode(1689932372228623678L), pageSize);
        info.putBoolean(StringDecoder.decode(1689932329278950718L), replace);
        CoworkerListLoader2.loadCoworkers(url, info, this);
    }

    /**
     * Fetch for the following list; like fetchCoworkers, the body uses the listId field and the
     * parameter only tags the bundle.
     */
    private void fetchCoworkersByKey(String listId, int pageSize, boolean progress, boolean replace) {

        this.pageSize = pageSize;

        String url;

        url = RequestBodyBuilder.buildIntSecondBodyX(
                session.getSessionId(),
                this.listId,
                pageSize,
                com.valtevel.woworker.utils.AppUtils.getLanguageCode(),
                AppUtils.getAppVersion(activity));

        if (progress) {
            if (this.progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                this.showProgressDialog();
            }
        }

        Bundle info = new Bundle();
        info.putString(StringDecoder.decode(1689932286329277758L), listId);
        info.putInt(StringDecoder.decode(1689932234789670206L), pageSize);
        info.putBoolean(StringDecoder.decode(1689932191839997246L), replace);
        CoworkersLoader.loadCoworkers(url, info, this);
    }

    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> array, String payload, Bundle info) {
        if (info != null) {
            String listId = info.getString(StringDecoder.decode(1689931569069739326L));
            int total = info.getInt(StringDecoder.decode(1689931517530131774L), 0);
            boolean replace = info.getBoolean(StringDecoder.decode(1689931474580458814L), false);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // Drops null results, payloads identical to the one shown, and responses for a
                // list id that has changed since the request.
                if (array != null && payload != null && !payload.equals(cachedPayload) && this.listId.equals(listId)) {
                    // Only the default, empty-id list is cached; searched lists are never written
                    // to the store.
                    if (TextUtils.isEmpty(this.listId)) {
                        coworkerStore.putValue(MessageFormatter.getFollowingKey(scope, session.getId()), payload);
                    }
                    cachedPayload = payload;
                    // With replace false the payload is remembered but the shown list stays the
                    // same.
                    if (replace) {
                        coworkers = array;
                        updateList(total);
                    }
                }

                if (isEmptyOrFull()) {
                    setFooterVisible(false);
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    hideProgressDialog();
                }
            }
            // Runs even when the activity is gone, so paging is not left blocked.
            canLoadMore = true;
            adapter.setFooterLoading(false);
        }
    }

    @Override
    public void onCoworkersLoaded2(ArrayList<Coworker> array, String payload, Bundle info) {
        if (info != null) {
            String listId = info.getString(StringDecoder.decode(1689931706508692798L));
            int total = info.getInt(StringDecoder.decode(1689931654969085246L), 0);
            boolean replace = info.getBoolean(StringDecoder.decode(1689931612019412286L), false);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (array != null && payload != null && !payload.equals(cachedPayload) && this.listId.equals(listId)) {
                    if (TextUtils.isEmpty(this.listId)) {
                        coworkerStore.putValue(MessageFormatter.getCoworkersKey(scope, session.getId()), payload);
                    }
                    cachedPayload = payload;
                    if (replace) {
                        coworkers = array;
                        updateList(total);
                    }
                }

                if (isEmptyOrFull()) {
                    setFooterVisible(false);
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    hideProgressDialog();
                }
            }
            canLoadMore = true;
            adapter.setFooterLoading(false);
        }
    }

    @Override
    public void onCoworkersFailure(HappyException exception) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            } else {
                hideProgressDialog();
            }
        }
        canLoadMore = true;
        adapter.setFooterLoading(false);
    }

    @Override
    public void onLoadFailed(HappyException exception) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            } else {
                hideProgressDialog();
            }
        }
        canLoadMore = true;
        adapter.setFooterLoading(false);
    }

    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> array, String payload, String listId) {
        if (!activity.isFinishing() && !activity.isDestroyed() && TextUtils.equals(listId, groupKey)) {
            hideProgressDialog();

            coworkers = array;

            if (coworkers.size() > 0) {
                loadedCount = coworkers.size();
                coworkerStore.putValue(MessageFormatter.getGroupKey(scope, session.getId()), payload);
            } else {
                // An empty result for an empty key closes the dialog that hosts the group search.
                if (alertDialog != null && listId.isEmpty()) {
                    alertDialog.dismiss();
                }
            }

            adapter.updateCoworkers(coworkers);
            // loadedCount changes only for a non-empty result here, and updateList is not called,
            // so the empty view is not toggled.
            if (isEmptyOrFull()) {
                setFooterVisible(false);
            }
        }
        canLoadMore = true;
        adapter.setFooterLoading(false);
    }

    @Override
    public void onCoworkersFailed(HappyException exception) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            hideProgressDialog();
        }
        canLoadMore = true;
        pageSize = pageSize / 2;
        if (pageSize < 50) {
            pageSize = 0;
        }
        adapter.setFooterLoading(false);
    }

    /**
     * Shows the cached plain list and returns false, or returns true when nothing could be shown
     * so the first fetch displays progress. The init methods have already set coworkers to an
     * empty list, so if parsing throws it stays non-null and this branch still runs.
     */
    private boolean loadCachedList() {
        String key = MessageFormatter.getCoworkersKey(scope, session.getId());
        boolean sync = true;
        cachedPayload = coworkerStore.readValue(key);
        try {
            coworkers = ResponseParser.parseCoworkers(cachedPayload);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689932127415487806L), StringDecoder.decode(1689932045811109182L), e);
        }
        if (coworkers != null) {
            updateList(0);
            sync = false;
        }
        return sync;
    }

    /**
     * Same as loadCachedList, but it reads the following key that onCoworkersLoaded writes.
     */
    private boolean loadCachedFollowing() {
        String key = MessageFormatter.getFollowingKey(scope, session.getId());
        boolean sync = true;
        cachedPayload = coworkerStore.readValue(key);
        try {
            coworkers = ResponseParser.parseCoworkers(cachedPayload);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689931869717450046L), StringDecoder.decode(1689931788113071422L), e);
        }
        if (coworkers != null) {
            updateList(0);
            sync = false;
        }
        return sync;
    }


    /**
     * Group cache: items go to the adapter directly, without updateList, so loadedCount and the
     * empty view stay as they were.
     */
    private boolean loadCachedTeam() {
        String key = MessageFormatter.getGroupKey(scope, session.getId());
        boolean sync = true;
        cachedPayload = coworkerStore.readValue(key);
        try {
            coworkers = ResponseParser.parseCoworkers(cachedPayload);
        } catch (HappyException e) {
            Logger2.error(StringDecoder.decode(1689931998566468926L), StringDecoder.decode(1689931916962090302L), e);
        }
        if (coworkers != null) {
            adapter.updateCoworkers(coworkers);
            sync = false;
        }
        return sync;
    }
}
