/*
 * Holds one category's settings as read from JSON and turns them into the answers callers need.
 * The single interaction code in interactiveEnabled is split into separate comment, reaction and
 * any-interaction checks. Several int flags are exposed as booleans through AppUtils.isTypeOne.
 * isDistinct compares a chosen subset of fields against another category. Every field starts with
 * a default, and getExternalId and getHelpMsg also replace a null with a decoded default when
 * read.
 */
package com.valtevel.woworker.beans;

import java.io.Serializable;
import java.util.Objects;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

/**
 * Bean for one category as delivered in JSON; each field is filled from the key named in its
 * SerializedName annotation and keeps its initial value when that key is absent.
 */
public class Category implements Serializable {
    public static final String KEY = StringDecoder.decode(1689535049099038014L);
    /**
     * Codes for interactiveEnabled: 0 means none, 1 comments and reactions, 2 reactions only and 3
     * comments only, as read by isCommentsEnabled, isReactionsEnabled and isInteractiveEnabled.
     * NO_INTERACTION is also reused as the 0 default for several unrelated int fields below.
     */
    public static final int NO_INTERACTION = 0;
    public static final int ALL_INTERACTION = 1;
    public static final int ONLY_REACTION = 2;
    public static final int ONLY_COMMENT = 3;
    @SerializedName("id")
    private String id = StringDecoder.decode(1689535100638645566L);
    @SerializedName("name")
    private String name = StringDecoder.decode(1689535096343678270L);
    @SerializedName("image")
    private String image = StringDecoder.decode(1689535092048710974L);
    @SerializedName("interactive_enabled")
    private int interactiveEnabled = NO_INTERACTION;
    @SerializedName("help_msg")
    private String helpMsg = StringDecoder.decode(1689535087753743678L);
    @SerializedName("type")
    private int type = NO_INTERACTION;
    @SerializedName("gallery")
    private int gallery = NO_INTERACTION;
    @SerializedName("global")
    private boolean global = false;
    @SerializedName("isAlone")
    private boolean isAlone = false;
    @SerializedName("create_enabled")
    private int createEnabled = NO_INTERACTION;
    /**
     * Starts at -1 rather than the 0 used by most int fields, so a missing key stays
     * distinguishable from an explicit 0.
     */
    @SerializedName("create_restriction")
    private int createRestriction = -1;
    @SerializedName("category_informative")
    private int categoryInformative = NO_INTERACTION;
    /**
     * Defaults to 2 when the key is absent, unlike the 0 default of the other int fields.
     */
    @SerializedName("anonymity_type")
    private int anonymityType = 2;
    @SerializedName("url")
    private String url = StringDecoder.decode(1689535083458776382L);
    @SerializedName("fullscreen_position")
    private int fullscreenPosition = NO_INTERACTION;
    @SerializedName("parent_id")
    private String parentId = StringDecoder.decode(1689535079163809086L);
    @SerializedName("provider_icon")
    private String providerIcon = StringDecoder.decode(1689535074868841790L);
    @SerializedName("external_id")
    private String externalId = StringDecoder.decode(1689535070573874494L);
    /**
     * Kept as the raw int from JSON; isOpenInBrowser converts it through AppUtils.isTypeOne, and
     * allowRotation below is handled the same way.
     */
    @SerializedName("open_in_browser")
    private int openInBrowser = NO_INTERACTION;
    @SerializedName("allow_rotation")
    private int allowRotation = NO_INTERACTION;
    @SerializedName("mailbox_target")
    private String mailboxTarget = StringDecoder.decode(1689535066278907198L);
    @SerializedName("mailbox_procedure")
    private String mailboxProcedure = StringDecoder.decode(1689535061983939902L);

    /**
     * Lazily replaces a null externalId, for example after setExternalId(null), with a decoded
     * default and stores it in the field. Later calls therefore return that stored value without
     * decoding again.
     */
    public String getExternalId() {
        if (externalId == null) {
            externalId = StringDecoder.decode(1689535053394005310L);
        }
        return externalId;
    }

    /**
     * Returns true as soon as one compared field differs, and also for a null argument. Strings go
     * through Objects.equals, so two nulls count as equal. helpMsg, isAlone, fullscreenPosition,
     * parentId, providerIcon, externalId, openInBrowser, allowRotation and both mailbox fields are
     * not compared, so two categories that differ only there are reported as not distinct.
     * Example: all compared fields equal except gallery 0 against 1 gives true at the gallery
     * check.
     */
    public boolean isDistinct(Category cat) {
        if (cat != null) {
            if (!Objects.equals(id, cat.getId())) {
                return true;
            }
            if (!Objects.equals(name, cat.getName())) {
                return true;
            }
            if (!Objects.equals(image, cat.getImage())) {
                return true;
            }
            if (interactiveEnabled != cat.getInteractiveEnabled()) {
                return true;
            }
            if (type != cat.getType()) {
                return true;
            }
            if (gallery != cat.getGallery()) {
                return true;
            }
            if (global != cat.isGlobal()) {
                return true;
            }
            if (createEnabled != cat.getCreateEnabled()) {
                return true;
            }
            if (createRestriction != cat.getCreateRestriction()) {
                return true;
            }
            if (categoryInformative != cat.getCategoryInformative()) {
                return true;
            }
            if (anonymityType != cat.getAnonymityType()) {
                return true;
            }
            // Once every earlier field matched, url alone decides the result.
            return !Objects.equals(url, cat.getUrl());
        }
        // A null category always counts as distinct.
        return true;
    }

    public int getAnonymityType() {
        return anonymityType;
    }

    public int getCategoryInformative() {
        return categoryInformative;
    }

    public int getCreateEnabled() {
        return createEnabled;
    }

    public int getCreateRestriction() {
        return createRestriction;
    }

    public int getFullscreenPosition() {
        return fullscreenPosition;
    }

    public int getGallery() {
        return gallery;
    }

    public String getHelpMsg() {
        // Unlike getExternalId, the decoded default is returned but not stored, so a null helpMsg
        // stays null in the field.
        return helpMsg == null ? StringDecoder.decode(1689535057688972606L) : helpMsg;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getInteractiveEnabled() {
        return interactiveEnabled;
    }

    public String getMailboxProcedure() {
        return mailboxProcedure;
    }

    public String getMailboxTarget() {
        return mailboxTarget;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getProviderIcon() {
        return providerIcon;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowRotation() {
        return AppUtils.isTypeOne(allowRotation);
    }

    public boolean isAlone() {
        return isAlone;
    }

    /**
     * True only for codes 1 and 3. Example: 2 (reactions only) gives false, as do 0 and any code
     * outside 0 to 3.
     */
    public boolean isCommentsEnabled() {
        return interactiveEnabled == ALL_INTERACTION || interactiveEnabled == ONLY_COMMENT;
    }

    public boolean isCreateEnabled() {
        return AppUtils.isTypeOne(createEnabled);
    }

    public boolean isGlobal() {
        return global;
    }

    /**
     * Any nonzero code counts, including values outside 0 to 3. With code 5 this returns true
     * while isCommentsEnabled and isReactionsEnabled both return false.
     */
    public boolean isInteractiveEnabled() {
        return this.interactiveEnabled != NO_INTERACTION;
    }

    public boolean isOpenInBrowser() {
        return AppUtils.isTypeOne(openInBrowser);
    }

    /**
     * True only for codes 1 and 2; code 3 enables comments but not reactions.
     */
    public boolean isReactionsEnabled() {
        return interactiveEnabled == ALL_INTERACTION || interactiveEnabled == ONLY_REACTION;
    }

    public void setAlone(boolean alone) {
        this.isAlone = alone;
    }

    public void setAnonymityType(int anonymityType) {
        this.anonymityType = anonymityType;
    }

    public void setCreateEnabled(int createEnabled) {
        this.createEnabled = createEnabled;
    }

    public void setCreateRestriction(int createRestriction) {
        this.createRestriction = createRestriction;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setGallery(int gallery) {
        this.gallery = gallery;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public void setHelpMsg(String helpMsg) {
        this.helpMsg = helpMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInteractiveEnabled(int interactiveEnabled) {
        this.interactiveEnabled = interactiveEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
