/*
 * Gson-mapped user session that also serves as a process-wide cached instance. getInstance loads
 * the session lazily: it reads a stored key from EncryptedKeyValueDb, takes the cached session for
 * that key and then runs applyRestrictions with the same key. If the key matches a decoded
 * sentinel, applyRestrictions resets the id and sets the config flags to a limited profile. The
 * availability checks (chat, profile, personal group) combine config flags with guest status and
 * restriction, and the tab visibility and area checks build on them. isChangedFrom compares two
 * sessions on color, the selected area, decoration and tabs.
 */
package app.model2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Company;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Config;
import com.valtevel.woworker.beans.TabMain;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.prefs.BaseResponse;
import app.screen.IdListFactory;

public class UserSession extends BaseResponse {

    /**
     * Shared by every caller of getInstance until clearInstance empties it or restoreSession
     * replaces it.
     */
    private static UserSession instance;

    @SerializedName("id")
    private String id = strings.StringDecoder.decode(1689694933551598910L);

    @SerializedName("external_id")
    private String externalId = strings.StringDecoder.decode(1689694929256631614L);

    @SerializedName("guest")
    private int guest = 0;

    @SerializedName("session_id")
    private String sessionId = strings.StringDecoder.decode(1689694924961664318L);

    @SerializedName("name")
    private String name = strings.StringDecoder.decode(1689694920666697022L);

    @SerializedName("lastname")
    private String lastname = strings.StringDecoder.decode(1689694916371729726L);

    @SerializedName("image")
    private String image = strings.StringDecoder.decode(1689694912076762430L);

    @SerializedName("header")
    private String header = strings.StringDecoder.decode(1689694907781795134L);

    @SerializedName("password_expiration")
    private String passwordExpiration = strings.StringDecoder.decode(1689694903486827838L);

    @SerializedName("company")
    private Company company = new Company();

    @SerializedName("config")
    private Config config = new Config();


    /**
     * Not annotated. It is set by applyRestrictions and setDefaults, and every availability check
     * requires it to be 0.
     */
    private int restriction = 0;

    public UserSession() {}

    /**
     * Stores the given session as the shared instance, then reapplies restrictions from the stored
     * key. When the key is the sentinel, this mutates the caller's own object.
     */
    public static UserSession restoreSession(EncryptedKeyValueDb preferences, final UserSession session) {
        UserSession.instance = session;
        applyRestrictions(preferences.readValue(MessageFormatter.constantText10()));
        return UserSession.instance;
    }

    /**
     * Compares tabs by position with equals. Example: old [A,B] and new [A,C] gives true at index
     * 1. Old [A,B] and new [A] gives false, and so does old [A] and new [A,B], because only
     * indices present in both lists are compared. When either list is empty, the result is true
     * unless both are empty.
     */
    private boolean tabsChanged(final ArrayList<TabMain> newTabs) {
        boolean res = false;
        int i = 0;
        if (config.getListTabs().size() > 0 && newTabs.size() > 0) {
            while (i < newTabs.size() && !res) {
                if (i < config.getListTabs().size()
                        && !config.getListTabs().get(i).equals(newTabs.get(i))) {
                    res = true;
                }
                i++;
            }
        } else {
            res = config.getListTabs().size() > 0 || newTabs.size() > 0;
        }
        return res;
    }

    /**
     * Recurses into nested areas. The argument and every area's getAreas() must be non-null, since
     * size() is called on them. Categories are replaced in place on each area.
     */
    private void filterAreaCategories(ArrayList<CompanyArea> areas) {
        for (CompanyArea a : areas) {
            a.setCategories(UserSession.this.filterCategories(a.getCategories()));
            if (a.getAreas().size() > 0) {
                UserSession.this.filterAreaCategories(a.getAreas());
            }
        }
    }

    public static UserSession getInstance(Context context) {
        // If the cached lookup yields null, instance stays null, applyRestrictions does nothing
        // and the next call tries again.
        if (instance == null) {
            final EncryptedKeyValueDb preferences = EncryptedKeyValueDb.getInstance(context);
            final String key = preferences.readValue(MessageFormatter.constantText10());
            instance = preferences.getCachedItem(key);
            applyRestrictions(key);
        }
        return instance;
    }

    /**
     * The parameter holds the stored key, not a default. It acts only when an instance exists and
     * the key equals the sentinel checked by isDefaultValue. It makes the same flag changes as
     * setDefaults but assigns an id from its own decoded constant.
     */
    public static void applyRestrictions(String defaultValue) {
        if (instance != null && isDefaultValue(defaultValue)) {
            instance.setId(strings.StringDecoder.decode(1689694877717024062L));
            instance.setRestriction(1);
            instance.config.setAlertsEnabled(0);
            instance.config.setProfileEnabled(1);
            instance.config.setInteractiveEnabled(0);
            instance.config.setSkillsEnabled(0);
            instance.config.setAssignSkillsEnabled(0);
            instance.config.setChatEnabled(0);
            instance.config.setPersonalGroupEnabled(0);
            instance.config.setPersonalWallEnabled(0);
        }
    }

    /**
     * Clears the cached session and loads it again.
     */
    public static UserSession reloadInstance(Context context) {
        // Clearing must come first, because getInstance returns the cached instance whenever one
        // exists.
        UserSession.clearInstance();
        return UserSession.getInstance(context);
    }

    /**
     * A null input gives an empty list. The result is always a new list holding categories whose
     * type appears in IdListFactory's ids. Example: types [2,5,9] with authorized [5] gives [type
     * 5].
     */
    private ArrayList<Category> filterCategories(final ArrayList<Category> categories) {
        final ArrayList<Category> list = new ArrayList<>();
        final ArrayList<Integer> authorizedTypes = (new IdListFactory()).getTypeIds();
        if (categories != null) {
            for (Category category : categories) {
                if (authorizedTypes.contains(category.getType())) {
                    list.add(category);
                }
            }
        }
        return list;
    }

    /**
     * Any type-1 tab with hidden menu visibility hides the chat tab, even when chat is available.
     * With no tabs, only isChatAvailable decides.
     */
    public boolean isChatTabVisible() {
        boolean res = true;
        boolean allMenuVisible = true;
        for (TabMain tabMain : this.getConfig().getListTabs()) {
            if (tabMain.getType() == 1 && !tabMain.hasMenuVisibility()) {
                allMenuVisible = false;
            }
        }
        if (!isChatAvailable() || !allMenuVisible) {
            res = false;
        }
        return res;
    }

    /**
     * Same rule as the chat tab, but for type-0 tabs and isPersonalGroupAvailable.
     */
    public boolean isGroupTabVisible() {
        boolean res = true;
        boolean allMenuVisible = true;
        for (TabMain tabMain : this.getConfig().getListTabs()) {
            if (tabMain.getType() == 0 && !tabMain.hasMenuVisibility()) {
                allMenuVisible = false;
            }
        }
        if (!isPersonalGroupAvailable() || !allMenuVisible) {
            res = false;
        }
        return res;
    }

    /**
     * Checks run in order, and the first difference found returns true. Both sessions are looked
     * up by areaId before any check, and the company color must be non-null for equals.
     */
    public boolean isChangedFrom(UserSession newSession, String areaId) {
        CompanyArea currentArea = this.getCompany().getAreaById(areaId);
        CompanyArea newArea = newSession.getCompany().getAreaById(areaId);

        if (!this.getCompany().getColor().equals(newSession.getCompany().getColor())) {
            return true;
        }

        // An empty or null areaId falls back to a decoded default before parsing. A non-numeric
        // areaId throws NumberFormatException. A negative id skips the area comparison.
        final int areaIdentifier = Integer.parseInt(TextUtils.isEmpty(areaId) ?
                strings.StringDecoder.decode(1689694851947220286L) : areaId);
        if (areaIdentifier >= 0 && CompanyArea.isDistinct(currentArea, newArea)) {
            return true;
        }

        if (this.getConfig().changesDecoration(newSession.getConfig().getDecoration())) {
            return true;
        }

        if (tabsChanged(newSession.getConfig().getListTabs())) {
            return true;
        }
        return false;
    }

    /**
     * Get a formatted Full name
     *
     * @return Full name
     */
    public String getFullName() {
        // With an empty lastname, the name is returned alone, which may itself be null. Otherwise
        // the name, a decoded separator and the lastname are joined.
        String fullName = getName();
        if (!TextUtils.isEmpty(getLastname())) {
            fullName = fullName + strings.StringDecoder.decode(1689694886306958654L)
                    + getLastname();
        }
        return fullName;
    }

    /**
     * Setting restriction to 1 turns off chat, profile and personal group availability whatever
     * the config flags say. Profile stays enabled only at the config level.
     */
    public void setDefaults() {
        this.setId(strings.StringDecoder.decode(1689694864832122174L));
        this.setRestriction(1);
        this.config.setAlertsEnabled(0);
        this.config.setProfileEnabled(1);
        this.config.setInteractiveEnabled(0);
        this.config.setSkillsEnabled(0);
        this.config.setAssignSkillsEnabled(0);
        this.config.setChatEnabled(0);
        this.config.setPersonalGroupEnabled(0);
        this.config.setPersonalWallEnabled(0);
    }

    /**
     * Searches only the top-level areas, not nested ones. Every area whose id equals newArea's id
     * takes newArea's category list by reference. Area ids must be non-null.
     */
    public void updateArea(CompanyArea newArea) {
        if (company.getAreas() != null) {
            for (int i = 0; i < company.getAreas().size(); i++) {
                if (company.getAreas().get(i).getId().equals(newArea.getId())) {
                    company.getAreas().get(i).setCategories(newArea.getCategories());
                }
            }
        }
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Null or empty values are never treated as the sentinel.
     */
    private static boolean isDefaultValue(String value) {
        return !TextUtils.isEmpty(value) && value.equals(strings.StringDecoder.decode(1689694899191860542L));
    }

    public boolean isChatAvailable() {
        // Needs the chat config flag and restriction 0. Guest status does not matter here, unlike
        // the two checks below.
        return this.getConfig().isChatEnabled() && this.getRestriction() == 0;
    }

    /**
     * All five conditions must hold: the profile, interactive and personal wall flags, not a
     * guest, and restriction 0.
     */
    public boolean isProfileAvailable() {
        return this.getConfig().isProfileEnabled() && getConfig().isInteractiveEnabled()
                && getConfig().isPersonalWallEnabled() &&
                !isGuest() && this.getRestriction() == 0;
    }

    public boolean isPersonalGroupAvailable() {
        return this.getConfig().isPersonalGroupEnabled() && !isGuest() && this.getRestriction() == 0;
    }

    /**
     * Filters every area tree in place through filterAreaCategories, so company areas must be
     * non-null.
     */
    public void filterAllCategories() {
        UserSession.this.filterAreaCategories(this.getCompany().getAreas());
    }

    public Company getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Config getConfig() {
        return config;
    }

    public String getImage() {
        return image;
    }

    public int getRestriction() {
        return restriction;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPasswordExpiration() {
        return passwordExpiration;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isGuest() {
        // Guest status is decided by AppUtils.isTypeOne on the raw int.
        return AppUtils.isTypeOne(guest);
    }

    public boolean hasDefaultId() {
        return isDefaultValue(this.id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public boolean hasExternalContent() {
        // Null-safe: a missing external content list counts as none.
        return getCompany().getExternalContent() != null && getCompany().getExternalContent().size() > 0;
    }

    public boolean hasMultipleAreas() {
        // Also true with a single area when profile or personal group is available. Example: one
        // area plus the personal group available gives true.
        return isProfileAvailable()
                || isPersonalGroupAvailable()
                || getCompany().getAreas().size() > 1;
    }

}
