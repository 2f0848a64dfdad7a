/*
 * Holds the app configuration that Gson fills from JSON. Integer flags from the payload become
 * booleans through AppUtils.isTypeOne, next to the app mode and quarantine data, the password
 * level, a Decoration and a list of TabMain entries. The alert and profile checks combine their
 * flag with the menu visibility of one tab type from that list. The two create-group checks treat
 * -1 as "not sent" and fall back to another flag. Setters let callers override single feature
 * flags and the mode after loading, and changesDecoration compares the stored Decoration with a
 * new one.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.ArrayList;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Config implements Serializable {

    /**
     * These are the values getMode is compared against; the field default of 0 matches neither, so
     * a payload without "mode" selects no mode.
     */
    public static final int MODE_READ = 1;
    public static final int MODE_MAINTENANCE = 2;

    @SerializedName("decoration")
    private Decoration decoration;
    @SerializedName("menu_type")
    private int menuType = 0;
    @SerializedName("alerts_enabled")
    private int alertsEnabled = 0;
    @SerializedName("profile_enabled")
    private int profileEnabled = 0;
    @SerializedName("interactive_enabled")
    private int interactiveEnabled = 0;
    @SerializedName("skills_enabled")
    private int skillsEnabled = 0;
    @SerializedName("chat_enabled")
    private int chatEnabled = 0;
    @SerializedName("assign_skills_enabled")
    private int assignSkillsEnabled = 0;
    @SerializedName("personal_group_enabled")
    private int personalGroupEnabled = 0;
    @SerializedName("personal_wall_enabled")
    private int personalWallEnabled = 0;
    @SerializedName("create_personal_group_enabled")
    private int createPersonalGroupEnabled = -1;
    @SerializedName("create_private_personal_group_enabled")
    private int createPrivatePersonalGroupEnabled = -1;
    @SerializedName("working_hours_enabled")
    private int workingHoursEnabled = 0;
    @SerializedName("convertibles_enabled")
    private int convertiblesEnabled = 0;
    @SerializedName("mode")
    private int mode = 0;
    @SerializedName("mode_msg")
    private String modeMsg = StringDecoder.decode(1689537321136737598L);
    @SerializedName("quarantined")
    private int quarantined = 0;
    @SerializedName("quarantine_msg")
    private String quarantineMsg = StringDecoder.decode(1689537316841770302L);
    @SerializedName("password_level")
    private int passwordLevel = 0;
    @SerializedName("tabs")
    private ArrayList<TabMain> listTabs = new ArrayList<>();

    public Decoration getDecoration() {
        return decoration;
    }

    public int getMenuType() {
        return menuType;
    }

    /**
     * Needs both the alerts flag and tab type 3 not hidden in the menu; a config with no type-3
     * tab at all still passes the menu part.
     */
    public boolean isAlertsEnabled() {
        // tab type of the alerts tab
        boolean isTabActiveInMenu = isActiveTabInMenu(3);
        return AppUtils.isTypeOne(alertsEnabled) && isTabActiveInMenu;
    }

    public boolean isPersonalGroupEnabled() {
        return AppUtils.isTypeOne(personalGroupEnabled);
    }

    public boolean isPersonalWallEnabled() {
        return AppUtils.isTypeOne(personalWallEnabled);
    }

    public boolean isProfileEnabled() {
        return AppUtils.isTypeOne(profileEnabled);
    }

    public boolean isInteractiveEnabled() {
        return AppUtils.isTypeOne(interactiveEnabled);
    }

    public boolean isSkillsEnabled() {
        return AppUtils.isTypeOne(skillsEnabled);
    }

    public boolean isChatEnabled() {
        return AppUtils.isTypeOne(chatEnabled);
    }

    public boolean isAssignSkillsEnabled() {
        return AppUtils.isTypeOne(assignSkillsEnabled);
    }

    public boolean isWorkingHoursEnabled() {
        return AppUtils.isTypeOne(workingHoursEnabled);
    }

    public boolean isConvertiblesEnabled() {
        return AppUtils.isTypeOne(convertiblesEnabled);
    }

    public boolean isCreatePersonalGroupEnabled() {
        // Example: JSON with personal_group_enabled but no create_personal_group_enabled leaves -1
        // here, so the answer follows personalGroupEnabled.
        if (createPersonalGroupEnabled == -1) {
            return AppUtils.isTypeOne(personalGroupEnabled);
        } else {
            return AppUtils.isTypeOne(createPersonalGroupEnabled);
        }
    }

    public boolean isCreatePrivatePersonalGroupEnabled() {
        // The copy is written back into the field, so later calls skip this branch. If
        // createPersonalGroupEnabled is also -1, then -1 itself goes to AppUtils.isTypeOne and
        // personalGroupEnabled is not consulted.
        if (createPrivatePersonalGroupEnabled == -1) {
            createPrivatePersonalGroupEnabled = createPersonalGroupEnabled;
        }
        return AppUtils.isTypeOne(createPrivatePersonalGroupEnabled);
    }

    /**
     * Same rule as isAlertsEnabled, applied to the profile flag and tab type 2.
     */
    public boolean isProfileActiveTabInMenu(){
        // tab type of the profile tab
        boolean isTabActiveInMenu = isActiveTabInMenu(2);
        return AppUtils.isTypeOne(profileEnabled) && isTabActiveInMenu;
    }

    public void setAlertsEnabled(int alertsEnabled) {
        this.alertsEnabled = alertsEnabled;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setPersonalGroupEnabled(int personalGroupEnabled) {
        this.personalGroupEnabled = personalGroupEnabled;
    }

    public void setPersonalWallEnabled(int personalWallEnabled) {
        this.personalWallEnabled = personalWallEnabled;
    }

    public void setProfileEnabled(int profileEnabled) {
        this.profileEnabled = profileEnabled;
    }

    public void setSkillsEnabled(int skillsEnabled) {
        this.skillsEnabled = skillsEnabled;
    }

    public void setChatEnabled(int chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setAssignSkillsEnabled(int assignSkillsEnabled) {
        this.assignSkillsEnabled = assignSkillsEnabled;
    }

    public void setWorkingHoursEnabled(int workingHoursEnabled) {
        this.workingHoursEnabled = workingHoursEnabled;
    }

    public void setConvertiblesEnabled(int convertiblesEnabled) {
        this.convertiblesEnabled = convertiblesEnabled;
    }

    public int getQuarantined() {
        return quarantined;
    }

    public int getMode() {
        return mode;
    }

    public String getQuarantineMsg() {
        return quarantineMsg;
    }

    public String getModeMsg() {
        return modeMsg;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getPasswordLevel() {
        return passwordLevel;
    }

    //region METHODS TABS

    public ArrayList<TabMain> getListTabs() {
        // Gson writes null into the field when the payload has "tabs": null. Replacing it here and
        // storing the new list spares every caller a null check.
        if (listTabs == null) {
            listTabs = new ArrayList<>();
        }
        return listTabs;
    }

    /**
     * True as soon as any tab has the given type; an empty list gives false.
     */
    public boolean isActiveTab(int tabType) {
        boolean isActiveTab = false;
        for (int i = 0; i < getListTabs().size(); i++) {
            if (getListTabs().get(i).getType() == tabType) {
                isActiveTab = true;
                break;
            }
        }
        return isActiveTab;
    }

    /**
     * Starts at true and only a matching tab whose hasMenuVisibility is false turns it false. A
     * tab type not in the list therefore counts as shown, and among duplicate tabs of one type a
     * single hidden one wins. Example: tabs [type 2 visible, type 3 hidden] give false for 3 and
     * true for 5, while isActiveTab(5) is false.
     */
    public boolean isActiveTabInMenu(int tabType) {
        boolean isActiveTab = true;
        for (int i = 0; i < getListTabs().size(); i++) {
            if (getListTabs().get(i).getType() == tabType) {
                if (!getListTabs().get(i).hasMenuVisibility()) {
                    isActiveTab = false;
                }
            }
        }
        return isActiveTab;
    }

    /**
     * With no current decoration, only a non-null new one counts as a change. Otherwise
     * Decoration.isDistinct decides, and it also reports a change when the new one is null.
     */
    public boolean changesDecoration(Decoration decoration) {
        if (this.decoration != null) {
            return this.decoration.isDistinct(decoration);
        }else{
            return decoration != null;
        }
    }

    //endregion

}
