/*
 * Models one ticket as Gson maps it from the server: ids, category and status data, several dates,
 * level, user, plus lists of levels, actions, assignable users, file names, messages, images,
 * image sizes and documents. Each list getter swaps a null list for a stored empty one, so callers
 * can iterate without null checks. containsAction and getActionByType search the action list by
 * id. getLastMessage returns an empty message when none is set. isChecked carries no
 * @SerializedName and is changed only through setChecked and toggleChecked.
 */
package com.valtevel.woworker.beans;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import com.google.gson.annotations.SerializedName;

public class Ticket implements Serializable {

    public static final String KEY = StringDecoder.decode(1689537351201508670L);

    @SerializedName("id_ticket")
    private int idTicket = 0;
    @SerializedName("id_usuario")
    private int idUser = 0;
    @SerializedName("guid")
    private String guid = StringDecoder.decode(1689537415626018110L);
    @SerializedName("created_at")
    private String createdAt = StringDecoder.decode(1689537411331050814L);
    @SerializedName("receipt_date")
    private String receiptDate = StringDecoder.decode(1689537407036083518L);
    @SerializedName("show_qr")
    private boolean showQr = false;
    @SerializedName("id_ticketcategory")
    private int idTicketCategory = 0;
    @SerializedName("ticketcategory_type_id")
    private int ticketCategoryTypeId = 0;
    @SerializedName("id_status")
    private int idStatus = 0;
    @SerializedName("can_interactive")
    private int canInteractive = 0;
    @SerializedName("categoryname")
    private String categoryName = StringDecoder.decode(1689537402741116222L);
    @SerializedName("statuscolor")
    private String statusColor = StringDecoder.decode(1689537398446148926L);
    @SerializedName("statusname")
    private String statusName = StringDecoder.decode(1689537394151181630L);
    @SerializedName("platform")
    private String platform = StringDecoder.decode(1689537389856214334L);
    @SerializedName("version")
    private String version = StringDecoder.decode(1689537385561247038L);
    /**
     * Starts at -1, where the other ids start at 0. A ticket whose JSON lacks level_id therefore
     * keeps -1.
     */
    @SerializedName("level_id")
    private int levelId = -1;
    @SerializedName("levelname")
    private String levelname = StringDecoder.decode(1689537381266279742L);
    @SerializedName("username")
    private String userName = StringDecoder.decode(1689537376971312446L);
    /**
     * Kept as a raw int. Callers read it as a yes/no value through hasSecurityPin.
     */
    @SerializedName("security_pin")
    private int securityPin = 0;
    @SerializedName("levels")
    private ArrayList<LevelTicket> levels = new ArrayList<>();
    @SerializedName("actions")
    private ArrayList<ActionTicket> actions = new ArrayList<>();
    @SerializedName("assignable_users")
    private ArrayList<AssignableTicket> assignableUsers = new ArrayList<>();
    @SerializedName("filenames")
    private ArrayList<AssignableTicket> filenames = new ArrayList<>();
    @SerializedName("messages")
    private ArrayList<MessageTicket> messages = new ArrayList<>();
    @SerializedName("images")
    private ArrayList<ImageTicket> images = new ArrayList<>();
    @SerializedName("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();
    @SerializedName("documents_info")
    private ArrayList<DocumentTicket> documentsInfo = new ArrayList<>();
    @SerializedName("documents")
    private ArrayList<DocumentTicket> documents = new ArrayList<>();
    @SerializedName("labor_request_start_date")
    private String laborRequestStartDate = StringDecoder.decode(1689537372676345150L);
    @SerializedName("labor_request_finish_date")
    private String laborRequestFinishDate = StringDecoder.decode(1689537368381377854L);
    @SerializedName("calendar_start_date")
    private String calendarStartDate = StringDecoder.decode(1689537364086410558L);
    @SerializedName("calendar_end_date")
    private String calendarEndDate = StringDecoder.decode(1689537359791443262L);
    @SerializedName("calendar_color")
    private String calendarColor = StringDecoder.decode(1689537355496475966L);
    /**
     * Has no initializer, so it stays null until the JSON or setLastMessage supplies a message.
     * getLastMessage shields callers from that null.
     */
    @SerializedName("last_message")
    private MessageTicket lastMessage;
    @SerializedName("hide_block_comments")
    private int hideBlockComments = 0;
    /**
     * Has no JSON key of its own and starts false for every new ticket.
     */
    private boolean isChecked = false;

    /**
     * Goes through getActions, so a null list is replaced before the loop. It returns true at the
     * first action whose id equals actionId, and false for an empty list.
     */
    public boolean containsAction(int actionId) {
        for (ActionTicket actionTicket : getActions()) {
            if (actionTicket.getId() == actionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first action whose id equals the given type, or null when none matches. It
     * iterates the field directly, so it expects actions to be non-null, as it is after getActions
     * has run or after JSON with no null there.
     */
    public ActionTicket getActionByType(int type) {
        for (ActionTicket action : actions) {
            if (action.getId() == type) {
                return action;
            }
        }
        return null;
    }

    public ArrayList<ActionTicket> getActions() {
        // Every list getter below follows this rule: a null from the JSON is replaced by a new
        // empty list that is stored. Repeated calls then return the same instance.
        if (actions == null) {
            actions = new ArrayList<>();
        }
        return actions;
    }

    public ArrayList<AssignableTicket> getAssignableUsers() {
        if (assignableUsers == null) {
            assignableUsers = new ArrayList<>();
        }
        return assignableUsers;
    }

    public ArrayList<DocumentTicket> getDocuments() {
        if (documents == null) {
            documents = new ArrayList<>();
        }
        return documents;
    }

    public ArrayList<DocumentTicket> getDocumentsInfo() {
        if (documentsInfo == null) {
            documentsInfo = new ArrayList<>();
        }
        return documentsInfo;
    }

    public ArrayList<AssignableTicket> getFilenames() {
        if (filenames == null) {
            filenames = new ArrayList<>();
        }
        return filenames;
    }

    public ArrayList<ImageTicket> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
        return images;
    }

    public ArrayList<ImageSize> getImagesSizes() {
        if (imagesSizes == null) {
            imagesSizes = new ArrayList<>();
        }
        return imagesSizes;
    }

    public ArrayList<LevelTicket> getLevels() {
        if (levels == null) {
            levels = new ArrayList<>();
        }
        return levels;
    }

    public ArrayList<MessageTicket> getMessages() {
        if (messages == null) {
            messages = new ArrayList<>();
        }
        return messages;
    }

    /**
     * Appends to the field directly rather than through getMessages. It therefore expects messages
     * to be non-null, as it is after the initializer or a prior getMessages call.
     */
    public void addMessage(MessageTicket message) {
        messages.add(message);
    }

    public String getCalendarColor() {
        return calendarColor;
    }

    public String getCalendarEndDate() {
        return calendarEndDate;
    }

    public String getCalendarStartDate() {
        return calendarStartDate;
    }

    public int getCanInteractive() {
        return canInteractive;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGuid() {
        return guid;
    }

    public int getHideBlockComments() {
        return hideBlockComments;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public int getIdTicket() {
        return idTicket;
    }

    public int getIdTicketCategory() {
        return idTicketCategory;
    }

    public int getIdUser() {
        return idUser;
    }

    public String getLaborRequestFinishDate() {
        return laborRequestFinishDate;
    }

    public String getLaborRequestStartDate() {
        return laborRequestStartDate;
    }

    public MessageTicket getLastMessage() {
        // A fresh empty MessageTicket is built on every call and not stored. Two calls give
        // different objects, and changes made to one are not kept on the ticket.
        if (lastMessage == null) {
            return new MessageTicket();
        }
        return lastMessage;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getLevelname() {
        return levelname;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getTicketCategoryTypeId() {
        return ticketCategoryTypeId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Whether the pin counts as set is decided by AppUtils.isTypeOne on the stored int.
     * setSecurityPin writes that raw int back.
     */
    public boolean hasSecurityPin() {
        return AppUtils.isTypeOne(securityPin);
    }

    public void setChecked(boolean _checked) {
        isChecked = _checked;
    }

    public void setLastMessage(MessageTicket lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setSecurityPin(int securityPin) {
        this.securityPin = securityPin;
    }

    public boolean showQr() {
        return showQr;
    }

    /**
     * Flips the flag in place. Two calls return it to where it started.
     */
    public void toggleChecked() {
        isChecked = !isChecked;
    }

}
