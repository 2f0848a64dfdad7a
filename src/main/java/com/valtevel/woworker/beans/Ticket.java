package com.valtevel.woworker.beans;

import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import s9.c_2;

/**
 * Ticket bean. Every list getter below replaces a null list with an empty one, so a payload that
 * sends null for a list still gives callers something they can iterate.
 */
public class Ticket implements Serializable {

    public static final String KEY = StringDecoder.decode(1689537351201508670L);

    @c_2("id_ticket")
    private int idTicket = 0;
    @c_2("id_usuario")
    private int idUser = 0;
    @c_2("guid")
    private String guid = StringDecoder.decode(1689537415626018110L);
    @c_2("created_at")
    private String createdAt = StringDecoder.decode(1689537411331050814L);
    @c_2("receipt_date")
    private String receiptDate = StringDecoder.decode(1689537407036083518L);
    @c_2("show_qr")
    private boolean showQr = false;
    @c_2("id_ticketcategory")
    private int idTicketCategory = 0;
    @c_2("ticketcategory_type_id")
    private int ticketCategoryTypeId = 0;
    @c_2("id_status")
    private int idStatus = 0;
    @c_2("can_interactive")
    private int canInteractive = 0;
    @c_2("categoryname")
    private String categoryName = StringDecoder.decode(1689537402741116222L);
    @c_2("statuscolor")
    private String statusColor = StringDecoder.decode(1689537398446148926L);
    @c_2("statusname")
    private String statusName = StringDecoder.decode(1689537394151181630L);
    @c_2("platform")
    private String platform = StringDecoder.decode(1689537389856214334L);
    @c_2("version")
    private String version = StringDecoder.decode(1689537385561247038L);
    @c_2("level_id")
    private int levelId = -1;
    @c_2("levelname")
    private String levelname = StringDecoder.decode(1689537381266279742L);
    @c_2("username")
    private String userName = StringDecoder.decode(1689537376971312446L);
    @c_2("security_pin")
    private int securityPin = 0;
    @c_2("levels")
    private ArrayList<LevelTicket> levels = new ArrayList<>();
    @c_2("actions")
    private ArrayList<ActionTicket> actions = new ArrayList<>();
    @c_2("assignable_users")
    private ArrayList<AssignableTicket> assignableUsers = new ArrayList<>();
    @c_2("filenames")
    private ArrayList<AssignableTicket> filenames = new ArrayList<>();
    @c_2("messages")
    private ArrayList<MessageTicket> messages = new ArrayList<>();
    @c_2("images")
    private ArrayList<ImageTicket> images = new ArrayList<>();
    @c_2("images_sizes")
    private ArrayList<ImageSize> imagesSizes = new ArrayList<>();
    @c_2("documents_info")
    private ArrayList<DocumentTicket> documentsInfo = new ArrayList<>();
    @c_2("documents")
    private ArrayList<DocumentTicket> documents = new ArrayList<>();
    @c_2("labor_request_start_date")
    private String laborRequestStartDate = StringDecoder.decode(1689537372676345150L);
    @c_2("labor_request_finish_date")
    private String laborRequestFinishDate = StringDecoder.decode(1689537368381377854L);
    @c_2("calendar_start_date")
    private String calendarStartDate = StringDecoder.decode(1689537364086410558L);
    @c_2("calendar_end_date")
    private String calendarEndDate = StringDecoder.decode(1689537359791443262L);
    @c_2("calendar_color")
    private String calendarColor = StringDecoder.decode(1689537355496475966L);
    @c_2("last_message")
    private MessageTicket lastMessage;
    @c_2("hide_block_comments")
    private int hideBlockComments = 0;
    /**
     * Not mapped to any JSON key. This field holds only UI selection state.
     */
    private boolean isChecked = false;

    /**
     * Matches on the action id, as getActionByType does, and returns at the first hit.
     */
    public boolean containsAction(int _id) {
        for (ActionTicket actionTicket : actions) {
            if (actionTicket.getId() == _id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first action whose id equals the given type, or null when no action matches.
     * Unlike getActions, this reads the field directly, so it is not protected against a null
     * list.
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
     * This writes to the field directly rather than through getMessages. The null replacement
     * there does not apply here.
     */
    public void addMessage(MessageTicket _mt) {
        messages.add(_mt);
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

    /**
     * A missing last message is returned as a fresh empty MessageTicket. The field stays null, and
     * setting anything on the returned object does not store it in the ticket.
     */
    public MessageTicket getLastMessage() {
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
     * securityPin is an int flag from the payload, and AppUtils.isTypeOne decides whether it
     * counts as set.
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
     * Flips the local selection state and nothing else.
     */
    public void toggleChecked() {
        isChecked = !isChecked;
    }

}
