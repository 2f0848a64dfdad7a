/*
 * Resolves company areas for a screen and hands them to a CompanyAreaCallback. A lookup checks the
 * session's company first, then the encrypted cache of the last area list for this user. On a miss
 * it fetches the full list, caches the raw JSON, and searches it by id or by user id depending on
 * the detail type. If the area is still absent it asks the server for that one area, and a
 * personal, non-individual area goes through a confirmation dialog and a detail request before it
 * is shown. Request flags travel in a Bundle from each request to its callback, and one
 * ProgressDialog field is shared along the chain and dismissed at its end or on failure. Separate
 * helpers flatten nested area trees into interactive leaf areas or their categories.
 */
package app.company.area;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.BundleLoader;
import app.api2.CompanyAreaBundleLoader;
import app.api2.ListRequest;
import app.composer.AreaCategory;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.model2.CompanyAreasResponse;
import app.model2.UserSession;
import app.resources.BaseActivity;
import app.util.AppUtils;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.ResponseParser;
import app.util.TranslationManager;

import strings.StringDecoder;

import dialogs.DialogUtils;

import java.util.ArrayList;

public class CompanyAreaPresenter implements ListRequest.ListCallback,
        BundleLoader.BundleCallback,
        CompanyAreaBundleLoader.CompanyAreaBundleLoaderCallback {

    private static final String keyOne = StringDecoder.decode(1689666140090846526L);
    private static final String keyTwo = StringDecoder.decode(1689666097141173566L);
    private static final String keyThree = StringDecoder.decode(1689666054191500606L);
    private static final String keyFour = StringDecoder.decode(1689666006946860350L);
    private CompanyAreaCallback callback;
    private Activity activity;
    /**
     * Holds only the most recently shown dialog; the completion and failure callbacks dismiss it
     * while it is still showing.
     */
    private ProgressDialog progressDialog;
    /**
     * Encrypted store that holds the last area-list JSON for each user, keyed by
     * MessageFormatter.formatPrefix21 of the session user id; onListLoaded writes it and findArea
     * reads it.
     */
    private EncryptedKeyValueDb cache;
    private UserSession session;
    /**
     * When non-null, onListLoaded reports through onCoworkerAreaReady instead of showCompanyArea.
     */
    private Coworker coworker;

    /**
     * Lookups and requests dereference session and cast activity to BaseActivity, and the
     * no-argument constructor leaves both null.
     */
    public CompanyAreaPresenter(Activity activity, UserSession session,
                                CompanyAreaCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.cache = EncryptedKeyValueDb.getInstance(activity);
        this.session = session;
    }

    public CompanyAreaPresenter() {}

    /**
     * Asks the server for one group by id after the list search missed. The flags ride in the
     * Bundle and come back in onAreaWithBundle. No dialog is created here, so the one left open by
     * onListLoaded stays up until that callback.
     */
    private void requestAreaSelection(String groupId, boolean areAreasInitialized,
                                      boolean requestCategories, boolean requestArea) {
        String json = RequestBodyBuilder.buildThreeFieldBodyF0(session.getSessionId(), groupId,
                AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        Bundle data = new Bundle();
        data.putSerializable(StringDecoder.decode(1689667231012539710L), groupId);
        data.putBoolean(StringDecoder.decode(1689667183767899454L), areAreasInitialized);
        data.putBoolean(StringDecoder.decode(1689667140818226494L), requestCategories);
        data.putBoolean(StringDecoder.decode(1689667097868553534L), requestArea);
        CompanyAreaBundleLoader.load(json, data, this);
    }

    /**
     * Fetches the whole area list for the session. selectedAreaId and detailType are not sent;
     * they are kept in the Bundle so that onListLoaded can search the answer. A dialog appears
     * only when useLoader is set and the activity is still alive.
     */
    private void requestAreas(String selectedAreaId, boolean areAreasInitialized,
                              boolean requestCategories, boolean requestArea, int detailType,
                              boolean useLoader) {
        String json = RequestBodyBuilder.buildTwoFieldBodyU0(session.getSessionId(),
                AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        if (((BaseActivity) activity).isAlive() && useLoader) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(TranslationManager.getTranslation(StringDecoder.decode(1689667467235740990L)));
            progressDialog.show();
            // With cancel disabled the user cannot close it while the request runs, and only the
            // callbacks dismiss it.
            progressDialog.setCancelable(false);
        }
        Bundle data = new Bundle();
        data.putString(StringDecoder.decode(1689667432876002622L), selectedAreaId);
        data.putInt(StringDecoder.decode(1689667385631362366L), detailType);
        data.putBoolean(StringDecoder.decode(1689667364156525886L), areAreasInitialized);
        data.putBoolean(StringDecoder.decode(1689667321206852926L), requestCategories);
        data.putBoolean(StringDecoder.decode(1689667278257179966L), requestArea);
        ListRequest.fetch(json, data, this);
    }

    /**
     * Linear scan of the top-level groups only, stopping at the first match; nested areas are not
     * searched. A null response or no match gives null. Example: groups with ids 7, 12, 12 and
     * areaId "12" return the first group with id 12.
     */
    private CompanyArea findAreaById(String areaId, CompanyAreasResponse response) {
        CompanyArea area = null;
        if (response != null) {
            for (int i = 0; i < response.getGroups().size() && area == null; i++) {
                CompanyArea group = response.getGroups().get(i);
                if (group.getId().equals(areaId)) {
                    area = group;
                }
            }
        }
        return area;
    }

    /**
     * Same scan as findAreaById, but it compares each group's user id; it is used whenever
     * detailType is not 1550.
     */
    private CompanyArea findAreaByUserId(String userId, CompanyAreasResponse response) {
        CompanyArea area = null;
        if (response != null) {
            for (int i = 0; i < response.getGroups().size() && area == null; i++) {
                CompanyArea group = response.getGroups().get(i);
                if (group.getUserId().equals(userId)) {
                    area = group;
                }
            }
        }
        return area;
    }

    /**
     * Zero returns null and sends no request. Any other number becomes a string and is looked up
     * by id (detail type 1550) with the dialog enabled. A miss returns null now and delivers the
     * area later through the callback. Example: 42 looks up "42".
     */
    public CompanyArea getAreaById(int nodeId) {
        if (nodeId != 0) {
            return getArea(String.valueOf(nodeId), false, false, false,
                    1550, true);
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getArea, except that a remote fetch after a miss shows no progress dialog.
     */
    public CompanyArea fetchArea(String selectedAreaId, boolean includesCategories,
                                 boolean includesAssets, boolean shouldCheckMembership, int detailType) {
        return getArea(selectedAreaId, includesCategories, includesAssets, shouldCheckMembership, detailType, false);
    }

    /**
     * Always goes to the server and skips findArea, with the dialog shown.
     */
    public void requestArea(String selectedAreaId, boolean includesCategories,
                            boolean includesAssets, boolean shouldCheckMembership, int detailType) {
        requestAreas(selectedAreaId, includesCategories, includesAssets, shouldCheckMembership, detailType, true);
    }

    /**
     * Later requests use the new session, and so does the cache write in onListLoaded, which reads
     * whichever session is current when the answer arrives.
     */
    public void setSession(UserSession session) {
        this.session = session;
    }

    // returns the locally known area; when there is none, it is requested and delivered to the callback
    public CompanyArea getArea(String selectedAreaId, boolean includesCategories,
                               boolean includesAssets, boolean shouldCheckMembership,
                               int detailType, boolean useLoader) {
        // A hit here comes from the session or the cache, and no network call is made.
        CompanyArea area = findArea(selectedAreaId, detailType);
        if (area == null) {
            requestAreas(selectedAreaId, includesCategories, includesAssets, shouldCheckMembership, detailType, useLoader);
        }
        return area;
    }

    /**
     * Depth-first flatten: an area with children contributes only the qualifying leaves beneath
     * it, never itself. A leaf qualifies when it is interactive and at least one of its categories
     * of the given type is interactive. Example: A with children B (interactive, with an
     * interactive type-3 category) and C (not interactive) yields [B] for type 3.
     */
    private ArrayList<CompanyArea> filterInteractiveAreas(ArrayList<CompanyArea> areas, int areasType) {
        ArrayList<CompanyArea> result = new ArrayList<>();
        for (CompanyArea area : areas) {
            if (area.getAreas().size() > 0) {
                result.addAll(filterInteractiveAreas(area.getAreas(), areasType));
            } else if (area.isInteractiveEnabled() && hasInteractiveCategory(area, areasType)) {
                result.add(area);
            }
        }
        return result;
    }

    /**
     * Stops at the first category that matches the type and is interactive; an empty category list
     * gives false.
     */
    private boolean hasInteractiveCategory(CompanyArea area, int areasType) {
        ArrayList<Category> categories = area.getCategories();
        boolean isInteractive = false;
        for (int i = 0; i < categories.size() && !isInteractive; i++) {
            Category category = categories.get(i);
            if (category.getType() == areasType && category.isInteractiveEnabled()) {
                isInteractive = true;
            }
        }
        return isInteractive;
    }

    /**
     * Sends a single-item request for the confirmed area and puts the area and flags in the Bundle
     * handed to BundleLoader. onBundleLoaded then reads the area to show from the result Bundle.
     */
    private void requestAreaDetail(String selectedAreaId, boolean includesCategories,
                                   boolean includesAssets, boolean shouldCheckMembership, CompanyArea selectedArea) {
        String json = RequestBodyBuilder.buildSingleItemArrayBodyL0(session.getSessionId(), selectedAreaId,
                session.getId(), AppUtils.getVersionCode(activity), AppUtils.getStoredSession(activity));
        if (((BaseActivity) activity).isAlive()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(TranslationManager.getTranslation(StringDecoder.decode(1689667050623913278L)));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        Bundle data = new Bundle();
        data.putSerializable(StringDecoder.decode(1689666990494371134L), selectedArea);
        data.putBoolean(StringDecoder.decode(1689666964724567358L), includesCategories);
        data.putBoolean(StringDecoder.decode(1689666921774894398L), includesAssets);
        data.putBoolean(StringDecoder.decode(1689666878825221438L), shouldCheckMembership);
        BundleLoader.fetchWithBundle(json, data, this);
    }

    /**
     * Two-level lookup: the area tree already held by the session's company, then the cached list
     * JSON for this user. The company lookup always uses the id, whatever detailType is. A parse
     * failure is logged and leaves response null, so the search helpers return null instead of
     * throwing. Nothing is fetched here.
     */
    public CompanyArea findArea(String selectedAreaId, int detailType) {
        CompanyArea area = session.getCompany().getAreaById(selectedAreaId);
        if (area == null) {
            String json = cache.readValue(MessageFormatter.formatPrefix21(session.getId()));
            if (json != null) {
                CompanyAreasResponse response = null;
                try {
                    response = ResponseParser.parseCompanyAreaModel(json);
                } catch (HappyException e) {
                    Logger2.error(
                            StringDecoder.decode(1689667566019988798L),
                            StringDecoder.decode(1689667514480381246L), e);
                }
                if (detailType == 1550) {
                    area = findAreaById(selectedAreaId, response);
                } else {
                    area = findAreaByUserId(selectedAreaId, response);
                }
            }
        }
        return area;
    }

    public ArrayList<CompanyArea> getInteractiveAreas(ArrayList<CompanyArea> companyAreas, int areasType) {
        return filterInteractiveAreas(companyAreas, areasType);
    }

    /**
     * An area with two matching categories appears twice, once for each category.
     */
    public ArrayList<AreaCategory> getAreaCategories(ArrayList<CompanyArea> areas, int categoriesType) {
        return collectCategories(areas, categoriesType);
    }

    /**
     * Same traversal as filterInteractiveAreas, but each interactive leaf is paired with every
     * interactive category of the requested type. Example: a leaf with interactive categories of
     * types 3, 3 and 5 gives two AreaCategory entries for type 3 and none for type 4.
     */
    private ArrayList<AreaCategory> collectCategories(ArrayList<CompanyArea> areas, int categoriesType) {
        ArrayList<AreaCategory> result = new ArrayList<>();
        for (CompanyArea area : areas) {
            if (area.getAreas().size() > 0) {
                result.addAll(collectCategories(area.getAreas(), categoriesType));
            } else if (area.isInteractiveEnabled()) {
                ArrayList<Category> categories = area.getCategories();
                for (int i = 0; i < categories.size(); i++) {
                    Category category = categories.get(i);
                    if (category.getType() == categoriesType && category.isInteractiveEnabled()) {
                        result.add(new AreaCategory(area, category));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Result of requestAreaSelection. A personal area that is not individual needs confirmation:
     * accepting fetches its detail, and refusing reports null to the callback with requestArea
     * false. Every other result, null included, goes straight to the callback.
     */
    @Override
    public void onAreaWithBundle(CompanyArea area, Bundle data) {
        String selectedAreaId = data.getString(StringDecoder.decode(1689666470803328318L));
        boolean areAreasInitialized = data.getBoolean(StringDecoder.decode(1689666423558688062L));
        boolean requestCategories = data.getBoolean(StringDecoder.decode(1689666380609015102L));
        boolean requestArea = data.getBoolean(StringDecoder.decode(1689666337659342142L));
        if (area != null && area.isPersonal() && !area.isIndividual()) {
            // personal area, ask for confirmation first
            DialogUtils.showConfirmDialog((BaseActivity) activity, area.getName(),
                    TranslationManager.getTranslation(StringDecoder.decode(1689666290414701886L)),
                    area.getIcon(), TranslationManager.getTranslation(StringDecoder.decode(1689666191630454078L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689666170155617598L)),
                    com.valtevel.woworker.utils.AppUtils.colorPrimary, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestAreaDetail(selectedAreaId, areAreasInitialized,
                                    requestCategories, requestArea, area);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callback != null) {
                                callback.showCompanyArea(null,
                                        areAreasInitialized, requestCategories, false);
                            }
                        }
                    }, true);
        } else {
            if (callback != null) {
                // The loaded area is passed on, or null when none came back.
                callback.showCompanyArea(area,
                        areAreasInitialized, requestCategories, requestArea);
            }
        }
        // Closes the dialog that onListLoaded left open. The isAlive check keeps the dialog of a
        // finished activity from being touched.
        if (((BaseActivity) activity).isAlive() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Result of requestAreas. A non-null response is cached as raw JSON under the user's key
     * before the search, so the next findArea can answer locally.
     */
    @Override
    public void onListLoaded(CompanyAreasResponse response, Bundle data, String json) {
        String selectedAreaId = data.getString(StringDecoder.decode(1689666831580581182L));
        int detailType = data.getInt(StringDecoder.decode(1689666784335940926L));
        boolean areAreasInitialized = data.getBoolean(StringDecoder.decode(1689666762861104446L));
        boolean requestCategories = data.getBoolean(StringDecoder.decode(1689666719911431486L));
        boolean requestArea = data.getBoolean(StringDecoder.decode(1689666676961758526L));
        // A null response is not cached and cannot match, so area stays null; when requestArea is
        // set, a selection request follows.
        if (response != null) {
            cache.putValue(MessageFormatter.formatPrefix21(session.getId()), json);
        }
        CompanyArea area = null;
        if (detailType == 1550) {
            area = findAreaById(selectedAreaId, response);
        } else {
            area = findAreaByUserId(selectedAreaId, response);
        }
        // Stays true unless a follow-up selection request is sent, which keeps the same dialog
        // visible until onAreaWithBundle.
        boolean dismissDialog = true;
        if (callback != null) {
            // When a coworker is held, the area goes to onCoworkerAreaReady whether it was found
            // or not, and no follow-up request is made.
            if (coworker == null) {
                if (requestArea && area == null) {
                    dismissDialog = false;
                    // not among the listed areas, request it on its own
                    requestAreaSelection(selectedAreaId, areAreasInitialized, requestCategories, requestArea);
                } else {
                    callback.showCompanyArea(area, areAreasInitialized, requestCategories, requestArea);
                }
            } else {
                callback.onCoworkerAreaReady(area, areAreasInitialized, coworker);
            }
        }
        if (((BaseActivity) activity).isAlive()) {
            if (progressDialog != null && progressDialog.isShowing() && dismissDialog) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Shared by both request listeners. It only closes the dialog, so the callback is not told
     * about the failure, and it makes no isAlive check.
     */
    @Override
    public void failureCall(HappyException e) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Result of requestAreaDetail after confirmation. With no callback set, the Bundle is not read
     * at all, but the dialog is still dismissed.
     */
    @Override
    public void onBundleLoaded(Bundle result) {
        if (callback != null) {
            CompanyArea selectedArea = (CompanyArea) result.getSerializable(StringDecoder.decode(1689666629717118270L));
            boolean areAreasInitialized = result.getBoolean(StringDecoder.decode(1689666603947314494L));
            boolean requestCategories = result.getBoolean(StringDecoder.decode(1689666560997641534L));
            boolean requestArea = result.getBoolean(StringDecoder.decode(1689666518047968574L));
            callback.showCompanyArea(selectedArea, areAreasInitialized, requestCategories, requestArea);
        }
        if (((BaseActivity) activity).isAlive()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Handled exactly like failureCall: the dialog is dismissed and nothing else happens.
     */
    @Override
    public void onError(HappyException e) {
        failureCall(e);
    }
}
